/*
 * Binds AddDeviceDetailsActivity's fields to the views in its layout and wires its click handlers.
 * The base binding runs first. Each field is then looked up by id in the source view, and a view
 * that is missing or of the wrong type throws with a message naming the field. Six views get a
 * DebouncingOnClickListener that forwards to an activity method; btnUpdate and tvSkip both call
 * updateDetails.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddDeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddDeviceDetailsActivity target;

  /**
   * Each of these six fields keeps the view that received one of the click listeners set below.
   */
  private View viewIvBack;

  private View viewBtnUpdate;

  private View viewRlWarrantyStatus;

  private View viewBtnYes;

  private View viewBtnNo;

  private View viewTvSkip;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public AddDeviceDetailsActivity_ViewBinding(AddDeviceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceDetailsActivity_ViewBinding(final AddDeviceDetailsActivity target, View source) {
    // Binds the base activity's views before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.etProductTag = Utils.findRequiredViewAsType(source, R.id.etProductTag, "field 'etProductTag'", EditText.class);
    // The id R.id.etProuctUniqueId fills the field etProductUniqueId, matching the activity's
    // annotation.
    target.etProductUniqueId = Utils.findRequiredViewAsType(source, R.id.etProuctUniqueId, "field 'etProductUniqueId'", EditText.class);
    target.etProductAlternateKey = Utils.findRequiredViewAsType(source, R.id.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class);
    target.etProductSerial = Utils.findRequiredViewAsType(source, R.id.etProductSerial, "field 'etProductSerial'", EditText.class);
    target.etModelNumber = Utils.findRequiredViewAsType(source, R.id.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class);
    // Clickable views are found as plain Views first so the listener can be attached, then cast
    // separately for the typed field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butterknife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateDetails'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateDetails(view);
      }
    });
    target.llIMEI1 = Utils.findRequiredViewAsType(source, R.id.llIMEI1, "field 'llIMEI1'", LinearLayout.class);
    target.llIMEI2 = Utils.findRequiredViewAsType(source, R.id.llIMEI2, "field 'llIMEI2'", LinearLayout.class);
    target.llWarrantySelector = Utils.findRequiredViewAsType(source, R.id.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class);
    // Clicking the warranty row opens the date picker through showSelectDateSheet.
    view = Utils.findRequiredView(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus' and method 'showSelectDateSheet'");
    target.rlWarrantyStatus = Utils.castView(view, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
    viewRlWarrantyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showSelectDateSheet(view);
      }
    });
    target.tvWarrantyTillDate = Utils.findRequiredViewAsType(source, R.id.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'setWarrantyYes'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    viewBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setWarrantyYes(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'setWarrantyNo'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    viewBtnNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setWarrantyNo(view);
      }
    });
    target.tvModelNumberHeader = Utils.findRequiredViewAsType(source, R.id.tvModelNumberHeader, "field 'tvModelNumberHeader'", TextView.class);
    // tvSkip shares updateDetails with btnUpdate, so skipping runs the same validation before
    // addDevice.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'updateDetails'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateDetails(view);
      }
    });
  }
}
