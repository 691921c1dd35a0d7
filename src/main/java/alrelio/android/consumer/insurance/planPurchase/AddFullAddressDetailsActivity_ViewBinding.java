/*
 * Connects the address-entry activity to its inflated layout. Each required view is looked up by
 * id, cast to its widget type and stored on the activity's fields. Six of those views also get
 * click listeners that call the matching activity method. The base binding runs first, so
 * inherited views are bound before these. A missing id or a wrong widget type makes the lookup
 * fail at bind time, with the quoted field description in the error. Click handlers use
 * ButterKnife's debouncing listener, which suppresses extra clicks fired in the same burst.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddFullAddressDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddFullAddressDetailsActivity target;

  /**
   * Each clickable view is also held in its own field, next to the activity's typed field. This
   * constructor only assigns these fields.
   */
  private View tvAutoDetectView;

  private View etStateView;

  private View btnSaveAddressView;

  private View homeButtonView;

  private View officeButtonView;

  private View othersButtonView;

  public AddFullAddressDetailsActivity_ViewBinding(AddFullAddressDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddFullAddressDetailsActivity_ViewBinding(final AddFullAddressDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llLocationInfo = Utils.findRequiredViewAsType(source, R.id.llLocationInfo, "field 'llLocationInfo'", LinearLayout.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    tvAutoDetectView = view;
    // Tapping the auto-detect label calls autoDetectLocation on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoDetectLocation();
      }
    });
    target.etAddressLineOne = Utils.findRequiredViewAsType(source, R.id.etAddressLineOne, "field 'etAddressLineOne'", EditText.class);
    // Line two is bound as an AutoCompleteTextView, not a plain EditText. Changing its type in the
    // layout fails this cast at bind time.
    target.etLandMarkAddLineTwo = Utils.findRequiredViewAsType(source, R.id.etLandMarkAddLineTwo, "field 'etLandMarkAddLineTwo'", AutoCompleteTextView.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etState, "field 'etState' and method 'openStateSelection'");
    target.etState = Utils.castView(view, R.id.etState, "field 'etState'", EditText.class);
    etStateView = view;
    // Clicking the state field calls openStateSelection, in addition to any typing the EditText
    // allows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStateSelection();
      }
    });
    target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle, "field 'tvSavedAddressesTitle'", TextView.class);
    target.tvStateLabel = Utils.findRequiredViewAsType(source, R.id.tvStateLabel, "field 'tvStateLabel'", TextView.class);
    target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses, "field 'rvSavedAddresses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'btnSaveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    btnSaveAddressView = view;
    // The save button delegates to the activity method of the same name, btnSaveAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveAddress();
      }
    });
    // The home, office and others buttons each get their own listener, so each address type goes
    // through a separate activity method.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    officeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    othersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOthersClick();
      }
    });
  }
}
