/*
 * Connects each view field of TimeSlotFragment to its view in the inflated layout, failing
 * straight away when a required view is missing or has the wrong type. The schedule button's
 * clicks are routed to schedule. unbind reverses all of this: it nulls the fields, removes the
 * click listener and drops the target, and it may only be called once.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class TimeSlotFragment_ViewBinding implements Unbinder {
  private TimeSlotFragment target;

  private View btnScheduleView;

  public TimeSlotFragment_ViewBinding(final TimeSlotFragment target, View source) {
    this.target = target;

    View view;
    target.tvServiceCenterDisclaimer = Utils
        .findRequiredViewAsType(source, R.id.tvServiceCenterDisclaimer, "field 'tvServiceCenterDisclaimer'", TextView.class);
    target.rvDateSelect = Utils
        .findRequiredViewAsType(source, R.id.rvDateSelect, "field 'rvDateSelect'", RecyclerView.class);
    target.rvSlotSelect = Utils
        .findRequiredViewAsType(source, R.id.rvSlotSelect, "field 'rvSlotSelect'", RecyclerView.class);
    // The button is looked up once as a plain View because it serves both the field and the click
    // method, then cast to Button.
    view = Utils.findRequiredView(source, R.id.btnSchedule, "field 'btnSchedule' and method 'schedule'");
    target.btnSchedule = Utils.castView(view, R.id.btnSchedule, "field 'btnSchedule'", Button.class);
    // Kept so that unbind can still remove the click listener after the target's fields are
    // nulled.
    btnScheduleView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls schedule only once.
    btnScheduleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.schedule();
      }
    });
    target.rlLoader = Utils
        .findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.tvSingleTime = Utils
        .findRequiredViewAsType(source, R.id.tvSingleTime, "field 'tvSingleTime'", TextView.class);
    target.tvPreferredTime = Utils
        .findRequiredViewAsType(source, R.id.tvPreferredTime, "field 'tvPreferredTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSlotFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceCenterDisclaimer = null;
    target.rvDateSelect = null;
    target.rvSlotSelect = null;
    target.btnSchedule = null;
    target.rlLoader = null;
    target.tvSingleTime = null;
    target.tvPreferredTime = null;

    btnScheduleView.setOnClickListener(null);
    btnScheduleView = null;

  }
}
