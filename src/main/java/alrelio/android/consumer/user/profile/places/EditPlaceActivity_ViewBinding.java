/*
 * Finds the edit-address screen's views, assigns them to its fields, and routes clicks to its
 * handler methods through debouncing listeners. The base binding runs first and binds the base
 * class's views. Each lookup is required, so a layout without one of these ids fails while
 * binding. The clickable views are also kept in fields of this binding.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class EditPlaceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPlaceActivity target;

  private View homeButtonView;

  private View officeButtonView;

  private View othersButtonView;

  private View areaView;

  private View deleteAddressView;

  private View backView;

  private View addPlaceView;

  public EditPlaceActivity_ViewBinding(EditPlaceActivity target) {
    // Uses the window's decor view as the view source, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EditPlaceActivity_ViewBinding(final EditPlaceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    homeButtonView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the main thread, so a double tap on a type button calls onHomeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHomeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    officeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOfficeClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    othersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOthersClick(view);
      }
    });
    // These views have no click handler, so they are found and cast in a single step.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etCompleteAddress, "field 'etAddress'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'etPinCode'", EditText.class);
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAreaName, "field 'tvArea' and method 'searchArea'");
    target.tvArea = Utils.castView(view, R.id.tvAreaName, "field 'tvArea'", TextView.class);
    areaView = view;
    // Tapping the area text opens the area search through searchArea.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchArea(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteAddress, "field 'tvDeleteAddress' and method 'setDeleteAddressClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tvDeleteAddress, "field 'tvDeleteAddress'", TextView.class);
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setDeleteAddressClick(view);
      }
    });
    target.tvTitleAddPlace = Utils.findRequiredViewAsType(source, R.id.tvTitleAddPlace, "field 'tvTitleAddPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exitActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // exitActivity takes no argument, so the clicked view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exitActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPlace, "field 'btnAddPlace' and method 'updatePlace'");
    target.btnAddPlace = Utils.castView(view, R.id.btnAddPlace, "field 'btnAddPlace'", Button.class);
    addPlaceView = view;
    // The submit button goes to updatePlace, which validates the form before sending anything.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updatePlace(view);
      }
    });
  }
}
