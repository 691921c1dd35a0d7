/*
 * Wires the location fragment's views from a root view. Each field is looked up by id with
 * required lookups that fail when a view is missing or of the wrong type. The detect and next
 * buttons get debounced click listeners that forward to autoDetectLocation and setLocation. unbind
 * reverses this once, nulling the fields and removing the listeners.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

public class SelectLocationFragment_ViewBinding implements Unbinder {
  private SelectLocationFragment target;

  /**
   * Kept so unbind can detach the click listener from the detect button.
   */
  private View viewDetectLocation;

  private View viewNext;

  public SelectLocationFragment_ViewBinding(final SelectLocationFragment target, View source) {
    this.target = target;

    View view;
    target.pickerLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pickerLocation, "field 'pickerLocation'", NumberPicker.class);
    target.tvChooseLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvChooseLocation, "field 'tvChooseLocation'", TextView.class);
    target.etZipCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.underLineCode = butterknife.internal.Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnDetectLocation, "field 'btnDetectLocation' and method 'autoDetectLocation'");
    target.btnDetectLocation = butterknife.internal.Utils.castView(view, R.id.btnDetectLocation, "field 'btnDetectLocation'", Button.class);
    viewDetectLocation = view;
    // Debouncing drops rapid repeat taps, so one tap runs autoDetectLocation once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.autoDetectLocation();
      }
    });
    target.tvLocationDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLocationDescription, "field 'tvLocationDescription'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'setLocation'");
    target.btnNext = butterknife.internal.Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setLocation();
      }
    });
    target.rlManualLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlManualLocation, "field 'rlManualLocation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectLocationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerLocation = null;
    target.tvChooseLocation = null;
    target.etZipCode = null;
    target.underLineCode = null;
    target.btnDetectLocation = null;
    target.tvLocationDescription = null;
    target.btnNext = null;
    target.rlManualLocation = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // listener classes.
    viewDetectLocation.setOnClickListener(null);
    viewDetectLocation = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
