/*
 * Binds the address fragment's layout views to its fields and routes six clickable views to
 * fragment methods. The constructor looks up each id in the source view and fails with a
 * descriptive message if the view is missing or of the wrong type. Each clickable view gets a
 * debouncing listener that forwards the click to the fragment. Views with listeners are also kept
 * in private fields so unbind can detach them later. unbind clears every bound field and listener
 * once and refuses a second call.
 */
package alrelio.android.consumer.service.schedule.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class AddressFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AddressFragment target;

  /**
   * Each of these six fields keeps the exact view that received a click listener, so unbind can
   * still reach it after the fragment's own field has been nulled.
   */
  private View serviceAddressView;

  private View homeButtonView;

  private View officeButtonView;

  private View othersButtonView;

  private View deliveryAddressView;

  private View saveAddressView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener: found first, then cast,
    // then stored and wired.
    View view;
    // findRequiredView throws if the id is absent from source; the description names both the
    // field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.rlServiceAddress, "field 'rlServiceAddress' and method 'changeLandmark'");
    target.rlServiceAddress = Utils.castView(view, R.id.rlServiceAddress, "field 'rlServiceAddress'", RelativeLayout.class);
    serviceAddressView = view;
    // ButterKnife's debouncing listener ignores further clicks from any debouncing listener until
    // the main looper re-enables them, so a fast double tap runs changeLandmark once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLandmark();
      }
    });
    // Views without click handling are looked up and cast in one call; a view of another type
    // fails here rather than later in the fragment.
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.etCompleteAddress = Utils.findRequiredViewAsType(source, R.id.etCompleteAddress, "field 'etCompleteAddress'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'etPinCode'", EditText.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    // The home, office and others buttons each get their own listener calling a separate fragment
    // method.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    officeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    othersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOthersClick();
      }
    });
    // The three place-tag containers are bound as plain fields with no handlers.
    target.llPlaceTag = Utils.findRequiredViewAsType(source, R.id.llPlaceTag, "field 'llPlaceTag'", LinearLayout.class);
    target.llPlaceTag1 = Utils.findRequiredViewAsType(source, R.id.llPlaceTag1, "field 'llPlaceTag1'", LinearLayout.class);
    target.llPlaceTag2 = Utils.findRequiredViewAsType(source, R.id.llPlaceTag2, "field 'llPlaceTag2'", LinearLayout.class);
    // The click handler is attached to the llDeliveryAddress container, while the
    // cbDeliveryAddress checkbox bound next gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress' and method 'cbClicked'");
    target.llDeliveryAddress = Utils.castView(view, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    deliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cbClicked();
      }
    });
    target.cbDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cbDeliveryAddress, "field 'cbDeliveryAddress'", CheckBox.class);
    // The last binding routes the save button to the fragment's saveAddress.
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'saveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the fragment's fields.
    AddressFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the views, so code that touches them after unbind
    // sees null.
    target.rlServiceAddress = null;
    target.llSearchAddress = null;
    target.tvServiceAddress = null;
    target.tvEditServiceAddress = null;
    target.etCompleteAddress = null;
    target.etPinCode = null;
    target.rlLoader = null;
    target.rlAddress = null;
    target.homeButton = null;
    target.officeButton = null;
    target.othersButton = null;
    target.llPlaceTag = null;
    target.llPlaceTag1 = null;
    target.llPlaceTag2 = null;
    target.llDeliveryAddress = null;
    target.cbDeliveryAddress = null;
    target.btnSaveAddress = null;

    // Listeners are removed through the saved view references because the fragment fields were
    // cleared above; each listener captured target, so removing it releases that reference as
    // well.
    serviceAddressView.setOnClickListener(null);
    serviceAddressView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    officeButtonView.setOnClickListener(null);
    officeButtonView = null;
    othersButtonView.setOnClickListener(null);
    othersButtonView = null;
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
