/*
 * Presents a bottom sheet where the user picks where a plan applies: either a state from a
 * NumberPicker or a zip code typed into a text field. The mode comes from the required parameter
 * in the payment params, which must be set before the view is created. A location finder can fill
 * either input from the device position: onLocationFound stores the detected address and admin
 * area, and updateDetectedState maps them onto the current mode. Next either hands a state code
 * straight to the host activity, which must implement LocationSelectListener, or sends a zip code
 * to the presenter. The presenter's answer arrives in showZipcodeResult, which then closes the
 * sheet.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.DaggerConsumerComponent;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.common.dialog.DialogBuilder;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.StringUtils;

public class SelectLocationFragment extends BottomSheetDialogFragment
        implements LocationFinder.LocationCallback, LocationContract.View {

  @BindView(R.id.btnDetectLocation)
  Button btnDetectLocation;
  @BindView(R.id.btnNext)
  Button btnNext;
  @BindView(R.id.pickerLocation)
  NumberPicker pickerLocation;
  @BindView(R.id.tvChooseLocation)
  TextView tvChooseLocation;
  @BindView(R.id.etZipCode)
  EditText etZipCode;
  @BindView(R.id.tvLocationDescription)
  TextView tvLocationDescription;
  @BindView(R.id.underLineCode)
  View underLineCode;
  @BindView(R.id.rlManualLocation)
  RelativeLayout rlManualLocation;
  /**
   * Set only when the hosting activity supplies a component; without it no injection happens, and
   * presenter, dataManager and picasso stay null.
   */
  private BaseFragment.ComponentProvider host;
  private Context context;

  /**
   * Turned on in onSaveInstanceState and never cleared; after that, showSafely refuses to show
   * this instance.
   */
  private boolean savedState = false;

  // Auto detection
  private FusedLocationProviderClient locationClient;
  private LocationFinder locationDetector;

  /**
   * Address text from the finder, used as the zip candidate; it starts empty so the length check
   * in updateDetectedState works before any detection.
   */
  private String detectedAddress = "";
  /**
   * Admin area of the first geocoded address, matched against state names in state mode.
   */
  private String detectedAreaName;
  private LocationRequest locationRequest;
  /**
   * The same instance is registered in onLocationServicesOk and unregistered in onDestroy, so
   * removal finds the callback that was added.
   */
  private final LocationCallback updatesCallback = new LocationCallback();

  private ArrayList<State> states;

  // Selected attributes
  private int stateCode = -1;
  private String zipCode = "";

  /**
   * True when the payment params require a state code, false for zip entry; decided in
   * configureInputMode.
   */
  private boolean stateMode = true;
  private String zipRegex;
  /**
   * Must be set through setPaymentParams before the view is created, because configureInputMode
   * and the zip watcher read it without a null check.
   */
  private RequiredPaymentParams paymentParams;
  DataManager dataManager;
  /**
   * Filled by setCountryId and passed to the presenter with each zip validation.
   */
  private int planType;
  LocationPresenter presenter;
  Picasso picasso;

  private TextWatcher zipWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Next looks enabled only when the text length is one of the allowed lengths. With allowed
    // lengths 5 and 6, four digits grey it out and the fifth brightens it. Only the look changes;
    // setLocation still runs its own checks.
    @Override
    public void afterTextChanged(Editable s) {
      if (paymentParams.getAllowedLength().contains(s.length())) {
        btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
      } else {
        btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bottomsheet_select_location, container, false);
    ButterKnife.bind(this, view);
    // The placeholder picker goes in first; in state mode, configureInputMode replaces it at once
    // with the real states.
    setupPlaceholderPicker();
    configureInputMode();
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    context = getActivity();
    if (getActivity() instanceof BaseFragment.ComponentProvider) {
      host = (BaseFragment.ComponentProvider) getActivity();
    }

    if (host != null) {
      injectDependencies(host.getComponent());
    }
  }

  private void injectDependencies(alrelio.android.consumer.base.activity.ActivityComponent component) {
    inject(DaggerConsumerComponent.builder()
        .activityComponent(component)
        .baseActivityModule(new ActivityModule(asListener()))
        .build());
  }

  private void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Expanding on show lets the whole sheet appear without the user dragging it up.
    dialog.setOnShowListener(d -> setBottomSheetExpanded(d));
    return dialog;
  }

  // Opens the bottom sheet fully once the dialog is shown
  private static void setBottomSheetExpanded(DialogInterface dialogInterface) {
    BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

    FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

    if (bottomSheet != null) {
      BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A false flag, written by onPermissionDenied, hides the auto-detect button and its label on
    // every later opening; the default is true.
    if (!com.orhanobut.hawk.Hawk.get("shouldShowAutoLocation", Boolean.valueOf(true))) {
      btnDetectLocation.setVisibility(View.GONE);
      tvChooseLocation.setVisibility(View.GONE);
    }
  }

  public void configureInputMode() {
    setupLocationDetector();
    // The mode follows the required parameter name: StateCode selects the picker, and any other
    // value selects the zip field.
    stateMode = paymentParams.getRequiredParameter().equals("StateCode");
    if (stateMode) {
      etZipCode.setVisibility(View.GONE);
      pickerLocation.setVisibility(View.VISIBLE);
      underLineCode.setVisibility(View.GONE);
      tvLocationDescription.setText(getString(R.string.gst_guideline_location_disclaimer));
      tvChooseLocation.setText(getString(R.string.choose_address_manually));
      showStates(paymentParams.getStates());
    } else {
      etZipCode.setVisibility(View.VISIBLE);
      pickerLocation.setVisibility(View.GONE);
      underLineCode.setVisibility(View.VISIBLE);
      // An app-wide zip pattern wins; otherwise the numeric pattern is used, and setLocation
      // checks the trimmed input against it.
      if (!TextUtils.isEmpty(AppUtils2.getZipcodeRegex())) {
        zipRegex = AppUtils2.getZipcodeRegex();
      } else {
        zipRegex = StringUtils.getPattern("Numeric");
      }
      if (paymentParams.getAllowedLength() != null) {
        // The last allowed length caps input: with allowed lengths 5 and 6, the field accepts at
        // most 6 characters.
        int maxLength = paymentParams.getAllowedLength().get(paymentParams.getAllowedLength().size() - 1);
        etZipCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
      }
      tvLocationDescription.setText(String.format(getString(R.string.need_your_zipcode_to_continue),
          getString(R.string.pin_code)));
      tvChooseLocation.setText(String.format(getString(R.string.enter_manually), getString(R.string.pin_code)));
      // The watcher is added only in zip mode, so the picker path never runs it.
      etZipCode.addTextChangedListener(zipWatcher);
    }
  }

  /******************************** Find location *******************************/

  private void setupLocationDetector() {
    // Only flag value 1 creates a fused location client and a request. With any other value,
    // locationClient and locationRequest stay null and are handed to the finder as such.
    int flag = AppUtils.getDefaultFlag();
    locationDetector = LocationFinder.create(flag, this);
    if (flag == 1) {
      locationClient = new FusedLocationProviderClient(getActivity());
      configureLocationRequest();
    }
  }

  protected void configureLocationRequest() {
    locationRequest = new LocationRequest();
    // Both intervals are 10000 milliseconds, so updates come no more often than every ten seconds.
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(10000L);
    locationRequest.setPriority(100);
  }

  @Override public void setAddress(Address address) {

  }

  @Override public void showSuggestions(List<PlaceSuggestion> suggestions) {

  }

  @Override public void hideLoading() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showProgress(getString(oppo.consumer.android.R.string.processing), false);
    } else {
      DialogBuilder.createWithImageLoader(context, picasso)
          .setLoadingMessage(getString(oppo.consumer.android.R.string.processing)).build();
    }
  }

  @Override public LocationRequest getLocationRequest() {
    return locationRequest;
  }

  @Override public void onLocationServicesOk() {
    // Updates are requested only when both fine and coarse permissions are granted and the default
    // flag is 1, the only case in which the fused client was created.
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      if (AppUtils.getDefaultFlag() == 1) {
        locationClient.requestLocationUpdates(locationRequest, updatesCallback, null);
      }
    }
  }

  @Override public void onPermissionDenied() {
    // Location access forbidden
    com.orhanobut.hawk.Hawk.put("shouldShowAutoLocation", Boolean.valueOf(false));
    btnDetectLocation.setVisibility(View.GONE);
    tvChooseLocation.setVisibility(View.GONE);
  }

  @Override public void onLocationUnavailable() {

  }

  @Override public void setQueryText(String message) {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showProgress(message, false);
    } else {
      DialogBuilder.createWithImageLoader(context, picasso).setLoadingMessage(message).build();
    }
  }

  @Override public void showLocationServicesError() {

  }

  @Override public void clearUserSession() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).hideProgressDialog();
    } else {
      DialogBuilder.createWithImageLoader(context, picasso).dismiss();
    }
  }

  @Override public void showMessage(String message, boolean success) {
    AppUtils.showToast(context, message, Toast.LENGTH_SHORT, success);
  }

  @Override public void showSessionExpired() {

  }

  private void setUnderlineColor(int colorId) {
    underLineCode.setBackgroundColor(ContextCompat.getColor(context, colorId));
  }

  @OnClick(R.id.btnDetectLocation) public void autoDetectLocation() {
    // Hands the fused client, null unless the flag was 1, to the finder. The finder reports back
    // through onLocationFound, onPermissionDenied and the other callbacks.
    locationDetector.detectLocation(locationClient, getActivity());
  }

  /**
   * In state mode, the first state whose lower-cased name matches the detected area name becomes
   * the selection: its code is stored, the picker moves to its index and the button shows the area
   * name. Without a match, or before states arrive, the button reports failure and the label asks
   * for a manual choice.
   */
  private void updateDetectedState() {
    if (stateMode) {
      if (states != null) {
        for (State state : states) {
          if (state.getState() != null && state.getState() != null
              && detectedAreaName != null && state.getState().toLowerCase().matches(detectedAreaName.toLowerCase())) {
            stateCode = state.getStateCode();
            btnDetectLocation.setText(detectedAreaName);
            btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
            pickerLocation.setValue(states.indexOf(state));
            return;
          }
        }
        btnDetectLocation.setText(R.string.could_nt_detect_loc);
        tvChooseLocation.setText(R.string.choose_address_manually);
      } else {
        btnDetectLocation.setText(R.string.could_nt_detect_loc);
        tvChooseLocation.setText(R.string.choose_address_manually);
      }
    } else {
      // In zip mode, a detected address longer than the last allowed length is refused with a
      // message; with a cap of 6, a 7-character result never reaches the field.
      if (detectedAddress.length() > paymentParams.getAllowedLength().get(paymentParams.getAllowedLength().size() - 1)) {
        showMessage(getString(R.string.current_zipcode_ineligible, getString(R.string.pin_code)), true);
      } else {
        // Setting the text also runs the zip watcher, which decides the button look from the
        // length.
        etZipCode.setText(detectedAddress);
        if (!detectedAddress.isEmpty()) {
          zipCode = etZipCode.getText().toString();
          btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
        }
      }
    }
  }

  @OnClick(R.id.btnNext) public void setLocation() {
    zipCode = etZipCode.getText().toString().trim();
    // Checks run in order: nothing chosen, then a zip failing the pattern, then a zip sent to the
    // presenter, else a state-only choice returned at once. In state mode the hidden zip field
    // stays empty, so only the first and last branches apply.
    if (stateCode == -1 && TextUtils.isEmpty(zipCode)) {
      showMessage(getString(R.string.please_select_location), true);
    } else if (!TextUtils.isEmpty(zipCode) && !zipCode.matches(zipRegex)) {
      showMessage(getString(R.string.pincode_notValid), true);
    } else if (!TextUtils.isEmpty(zipCode)) {
      // The answer comes back through showZipcodeResult, which does the hand-off and the dismiss.
      presenter.validateZipcode(zipCode, planType);
    } else {
      // The activity must implement LocationSelectListener, or the cast fails.
      if (getActivity() != null) {
        ((LocationSelectListener) getActivity()).onLocationSelected(stateCode, zipCode);
      }
      dismiss();
    }
  }

  @Override public void showStates(ArrayList<State> states) {
    this.states = states;
    populateStatePicker();
  }

  @Override public void showZipcodeResult(boolean isRestricted) {
    // A false result rejects the zip with a message, a shake and a greyed Next button. A true
    // result turns the underline green, reports the state code and zip to the activity and closes
    // the sheet.
    if (!isRestricted) {
      showMessage(getString(R.string.pincode_notValid), true);
      showInvalidZipAnimation();
      btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
    } else {
      setUnderlineColor(R.color.alrelioGreen);
      if (getActivity() != null) {
        ((LocationSelectListener) getActivity()).onLocationSelected(stateCode, zipCode);
      }
      dismiss();
    }
  }

  private void showInvalidZipAnimation() {
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        setUnderlineColor(R.color.red);
      }

      @Override public void onAnimationEnd(Animation animation) {
        // The red underline lasts 400 ms past the shake before reverting, while the rejected text
        // is cleared at once.
        new Handler().postDelayed(() -> resetTextColor(), 400);
        etZipCode.setText("");
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }

      private void resetTextColor() {
        setUnderlineColor(R.color.general_text);
      }
    });
    rlManualLocation.startAnimation(animation);
  }

  /**************************** Populating State picker ********************************/

  private void setupPlaceholderPicker() {
    // A single-entry range from 0 to 0 shows the select prompt until real states are supplied.
    final String[] displayedValues = new String[] { getString(R.string.select_location) };

    pickerLocation.setVisibility(View.VISIBLE);
    pickerLocation.setMinValue(0);
    pickerLocation.setMaxValue(0);
    pickerLocation.setDisplayedValues(displayedValues);
  }

  private void populateStatePicker() {
    String[] statesArray = new String[states.size()];
    for (int i = 0; i < states.size(); i++) {
      statesArray[i] = states.get(i).getState();
    }

    // Clearing the one-entry placeholder first keeps the picker from indexing that short array
    // once the maximum grows.
    pickerLocation.setDisplayedValues(null);
    pickerLocation.setVisibility(View.VISIBLE);
    pickerLocation.setMinValue(0);
    // Picker value i maps to states.get(i), the index that onStatePicked and updateDetectedState
    // rely on.
    pickerLocation.setMaxValue(states.size() - 1);
    pickerLocation.setDisplayedValues(statesArray);
    pickerLocation.setOnValueChangedListener(
        (picker, oldVal, newVal) -> onStatePicked(picker, oldVal, newVal));

    // The first state is preselected, so Next works even if the user never scrolls.
    if (states.size() > 0) {
      stateCode = states.get(0).getStateCode();
      btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
      com.orhanobut.logger.Logger.i("State code: " + stateCode);
    }
  }

  private void onStatePicked(NumberPicker picker, int oldVal, int newVal) {
    // A manual pick replaces any detected area label with the default button text.
    btnDetectLocation.setText(R.string.auto_detect_location);
    stateCode = states.get(newVal).getStateCode();
    if (stateCode == -1) {
      btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
    } else {
      btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
    }
    com.orhanobut.logger.Logger.i("State code: " + stateCode);
  }

  /**************************** Location finder callbacks **************************/

  @Override
  public void onLocationFound(double latitude, double longitude,
      List<? extends Address> addresses, String detectedAddress) {
    this.detectedAddress = detectedAddress; // For zip

    // Only the first address is read for the state name.
    detectedAreaName = addresses.get(0).getAdminArea(); // For state
    updateDetectedState();
  }

  @Override public void onDestroy() {
    // Stops presenter work and location updates so neither calls into this fragment after it is
    // destroyed.
    if (presenter != null) {
      presenter.clearSubscriptions();
    }
    if (locationClient != null) {
      locationClient.removeLocationUpdates(updatesCallback);
    }
    super.onDestroy();
  }

  public void setPaymentParams(RequiredPaymentParams paymentParams) {
    this.paymentParams = paymentParams;
  }

  /**
   * The value is stored in planType, which setLocation passes to zip validation.
   */
  public void setCountryId(int countryId) {
    this.planType = countryId;
  }

  @Override public DataManager getSettings() {
    return dataManager;
  }

  /**
   * Showing is skipped when the fragment manager has saved its state (checked on API 26 and up) or
   * this fragment has, which avoids committing a transaction after state was saved.
   */
  public void showSafely(androidx.fragment.app.FragmentManager fragmentManager, String tag) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (fragmentManager.isStateSaved()) {
        return;
      }
    }
    if (savedState) {
      return;
    }
    show(fragmentManager, tag);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    savedState = true;
    super.onSaveInstanceState(outState);
  }

  private BaseView asListener() {
    return this;
  }

  public interface LocationSelectListener {
    void onLocationSelected(int stateCode, String zipCode);
  }
}
