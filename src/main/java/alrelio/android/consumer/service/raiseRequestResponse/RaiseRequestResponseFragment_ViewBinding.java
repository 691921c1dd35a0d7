/*
 * Wires a RaiseRequestResponseFragment to its inflated layout. The constructor looks up five
 * fields and two clickable views by id, routing tvAction clicks to takeAction and ivCross clicks
 * to exitActivity through debouncing listeners. unbind nulls those fields and detaches the
 * listeners, and it may run only once per binding.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class RaiseRequestResponseFragment_ViewBinding implements Unbinder {
  private RaiseRequestResponseFragment target;

  /**
   * The clickable views are kept here because unbind must remove their listeners after the
   * target's own fields have been cleared.
   */
  private View viewTvAction;

  private View viewIvCross;

  public RaiseRequestResponseFragment_ViewBinding(final RaiseRequestResponseFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id; the same view then serves both as the tvAction
    // field and as the click source for takeAction.
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'takeAction'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeAction();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vDividerExtratext = Utils.findRequiredView(source, R.id.vDividerExtratext, "field 'vDividerExtratext'");
    target.ivRaiseRequestThumbnail = Utils.findRequiredViewAsType(source, R.id.ivRaiseRequestThumbnail, "field 'ivRaiseRequestThumbnail'", ImageView.class);
    // ivCross is looked up only to attach a click handler; no field on the fragment receives it.
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'exitActivity'");
    viewIvCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitActivity();
      }
    });
  }

  @Override
  public void unbind() {
    RaiseRequestResponseFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.tvTitle = null;
    target.tvResponse = null;
    target.tvExtraText = null;
    target.vDividerExtratext = null;
    target.ivRaiseRequestThumbnail = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewIvCross.setOnClickListener(null);
    viewIvCross = null;
  }
}
