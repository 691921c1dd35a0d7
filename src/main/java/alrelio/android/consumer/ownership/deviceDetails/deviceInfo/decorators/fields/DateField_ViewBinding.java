/*
 * Connects a DateField to its inflated layout: it finds the date row, title, description, value
 * and icon views by id, and routes taps on the row to selecteDate. The row view is also kept so
 * unbind can detach its click listener. A missing required view makes the lookup throw.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class DateField_ViewBinding implements Unbinder {
  private DateField target;

  private View view;

  public DateField_ViewBinding(final DateField target, View source) {
    this.target = target;

    View dateFieldView;
    dateFieldView = Utils.findRequiredView(source, R.id.rlDateField, "field 'rlDateField' and method 'selecteDate'");
    target.rlDateField = Utils.castView(dateFieldView, R.id.rlDateField, "field 'rlDateField'", RelativeLayout.class);
    view = dateFieldView;
    // Debounced so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selecteDate();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivCalender = Utils.findRequiredViewAsType(source, R.id.ivCalender, "field 'ivCalender'", ImageView.class);
  }

  @Override
  public void unbind() {
    DateField target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDateField = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.ivCalender = null;

    // Without this, a tap on the detached row would still call selecteDate.
    view.setOnClickListener(null);
    view = null;
  }
}
