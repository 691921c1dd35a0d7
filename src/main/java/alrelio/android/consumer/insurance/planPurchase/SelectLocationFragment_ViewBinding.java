package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import oppo.consumer.android.R;

/**
 * Wires views to SelectLocationFragment. btnDetectLocation runs autoDetectLocation and btnNext
 * runs setLocation. The view IDs must exist in bottomsheet_select_location, or binding fails.
 */
public class SelectLocationFragment_ViewBinding implements Unbinder {
  private SelectLocationFragment target;

  private View viewDetectLocation;

  private View viewNext;

  public SelectLocationFragment_ViewBinding(final SelectLocationFragment target, View source) {
    this.target = target;

    View view;
    target.pickerLocation = butterknife.a.b_2.b(source, R.id.pickerLocation, "field 'pickerLocation'", NumberPicker.class);
    target.tvChooseLocation = butterknife.a.b_2.b(source, R.id.tvChooseLocation, "field 'tvChooseLocation'", TextView.class);
    target.etZipCode = butterknife.a.b_2.b(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    // underLineCode is bound as a plain View with no cast, since only its background color is
    // changed.
    target.underLineCode = butterknife.a.b_2.a(source, R.id.underLineCode, "field 'underLineCode'");
    view = butterknife.a.b_2.a(source, R.id.btnDetectLocation, "field 'btnDetectLocation' and method 'autoDetectLocation'");
    target.btnDetectLocation = butterknife.a.b_2.c(view, R.id.btnDetectLocation, "field 'btnDetectLocation'", Button.class);
    // Click views are kept in fields alongside the bound views.
    viewDetectLocation = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.autoDetectLocation();
      }
    });
    target.tvLocationDescription = butterknife.a.b_2.b(source, R.id.tvLocationDescription, "field 'tvLocationDescription'", TextView.class);
    view = butterknife.a.b_2.a(source, R.id.btnNext, "field 'btnNext' and method 'setLocation'");
    target.btnNext = butterknife.a.b_2.c(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.setLocation();
      }
    });
    target.rlManualLocation = butterknife.a.b_2.b(source, R.id.rlManualLocation, "field 'rlManualLocation'", RelativeLayout.class);
  }
}
