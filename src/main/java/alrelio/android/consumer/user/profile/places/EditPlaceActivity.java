/*
 * Edits a saved address, or adds a new one when the "flow" extra is "AddAddress". onCreate reads
 * the intent extras, fills the form, and then sets the title and the back icon. The area, postcode
 * and coordinates come back from a search screen started for a result. On submit the form is
 * validated and copied into the address, the presenter is asked to add or update it, and
 * "updatedPlaces" is posted on RxEventBus. When ManufacturerChecks.enabled is set, text watchers
 * keep the submit button's enabled state and background in step with the fields.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;

public class EditPlaceActivity extends BaseActivity implements PlacesContract.PlacesView {
    /*
        Controls:
            etAddress - Address Input
            tvArea - Area / landmark
            etPinCode - PinCode
    */

    @BindView(R.id.homeButton)
    Button homeButton;
    @BindView(R.id.officeButton)
    Button officeButton;
    @BindView(R.id.othersButton)
    Button othersButton;
    @BindView(R.id.etCompleteAddress)
    EditText etAddress;
    @BindView(R.id.etPinCode)
    EditText etPinCode;
    @BindView(R.id.tvAreaName)
    TextView tvArea;
    @BindView(R.id.tvDeleteAddress)
    TextView tvDeleteAddress;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    @BindView(R.id.tvTitleAddPlace)
    TextView tvTitleAddPlace;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Empty means no type is chosen yet, and validateInputs then refuses to submit. It is set from
     * the incoming address or by the three type buttons' click handlers.
     */
    private String addressType = "";

    private ConsumerAddress consumerAddress;
    /**
     * Taken from the incoming address, replaced by each search result in onActivityResult, and
     * written back into the address on submit.
     */
    private String lat, lng, regionCode;
    /**
     * Holds its default of true until updateTitle runs, so getScreenName reports "Edit Address"
     * for any tracking done before then.
     */
    private boolean editMode = true;
    /**
     * Chooses both the back icon and the exit animation, so the screen leaves the same way it came
     * in.
     */
    private boolean isPushed = false;
    /**
     * Only "AddAddress" (in any case) switches off edit mode; null or any other value means edit.
     * It is also sent with every tracked click.
     */
    private String flow;
    private int addressRank;

    @BindView(R.id.btnAddPlace)
    Button btnAddPlace;

    @Inject
    PlacesPresenter presenter;

    /**
     * Checked against the whole text on each keystroke to trim bad input; empty turns the check
     * off and gives a phone keypad.
     */
    private String pinCodeRegex = "";
    /**
     * Checked against the full postcode before submit; empty skips this check, leaving only the
     * length and "0" rules.
     */
    private String pinCodeValidationRegex = "";

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected String getScreenName() {
        return editMode ? "Edit Address" : "Add Address";
    }

    @Override
    public void hideLoading() {

        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean etError) {
        displayMessage(msg, Snackbar.LENGTH_LONG, etError);
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself serves as the BaseView the base class works with.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_edit_address);
        baseToolbar.setVisibility(View.GONE);

        bottomSheetLayout = findViewById(R.id.bottomsheet);

        // Extras must load first because initForm reads addressType and consumerAddress.
        // updateTitle runs after initForm, so clicks tracked during initForm still see editMode as
        // true.
        loadIntentExtras();
        initForm();
        updateTitle();
        updateBackIcon();
    }

    private void loadIntentExtras() {
        final Intent intent = getIntent();
        // Null when the extra is missing; the null check below leaves the form empty in that case.
        consumerAddress = intent.getParcelableExtra("ConsumerAddress");
        addressRank = intent.getIntExtra("AddressRank", 0);
        isPushed = intent.getBooleanExtra("isPushed", false);
        flow = intent.getStringExtra("flow");

        if (consumerAddress != null) {
            // Load existing values
            if (!TextUtils.isEmpty(consumerAddress.getAddressType())) {
                addressType = consumerAddress.getAddressType();
            }
            lat = consumerAddress.getLat();
            lng = consumerAddress.getLng();
            regionCode = consumerAddress.getRegionCode();
        }
    }

    private void updateTitle() {
        // For example, flow "addaddress" gives editMode false, while null or "EditAddress" gives
        // true.
        editMode = flow == null || !flow.equalsIgnoreCase("AddAddress");
        if (editMode) {
            // Update title to "Edit Address"
            tvTitleAddPlace.setText(R.string.edit_address);
            // Show delete address button
            tvDeleteAddress.setVisibility(View.VISIBLE);
        } else {
            // Reset title to "Add Address"
            tvTitleAddPlace.setText(R.string.add_address);
            // Hide delete address button
            tvDeleteAddress.setVisibility(View.INVISIBLE);
        }
    }

    private void updateBackIcon() {
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
        }
    }

    /**
     * Selects the button for the stored type by calling its click handler with a null view, so the
     * selection also goes through cleverTapTracker.
     */
    public void initForm() {
        // addressType is never null here, because it starts as "" and is only replaced with
        // non-empty text. Any value other than the three labels goes to default.
        switch (addressType) {
            case "Home":
                onHomeClick(null);
                break;
            case "Office":
                onOfficeClick(null);
                break;
            case "Other":
                onOthersClick(null);
                break;
            default:
                // With the flag off the form preselects Home. With it on, nothing is selected, so
                // validateInputs asks the user to pick a type.
                if (!ManufacturerChecks.enabled) // Select no address type by default
                    onHomeClick(null);
                break;
        }

        // This sets the button's first state before any text is loaded.
        if (ManufacturerChecks.enabled)
            updateSubmitButton();

        // The watchers are attached here, before the stored values are set below, so setting the
        // address and postcode reruns updateSubmitButton.
        setupPinCodeInput();

        if (consumerAddress != null) {
            etAddress.setText(consumerAddress.getAddress());
            tvArea.setText(consumerAddress.getLandmark());
            if (!TextUtils.isEmpty(consumerAddress.getPostcode())) {
                etPinCode.setText(consumerAddress.getPostcode());
            }
        }

        AppUtils.bindFocusClick(tvArea, llSearchAddress);
    }

    private void setupPinCodeInput() {
        // Limits the postcode to the maximum length from AppUtils2, even for pasted text.
        InputFilter lengthFilter = new InputFilter.LengthFilter(AppUtils2.getPinCodeMaxLength());
        etPinCode.setFilters(new InputFilter[]{lengthFilter});

        pinCodeRegex = AppUtils2.getPinCodeInputRegex();
        pinCodeValidationRegex = AppUtils2.getPinCodeValidationRegex();

        if (TextUtils.isEmpty(pinCodeRegex)) {
            etPinCode.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            // With an input regex the postcode may hold letters, so a text keyboard with capitals
            // is used instead of the phone pad.
            etPinCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
        etAddress.addTextChangedListener(addressWatcher);
        etPinCode.addTextChangedListener(pinCodeWatcher);
    }

    private TextWatcher pinCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ManufacturerChecks.enabled)
                updateSubmitButton();

            // Drop the last typed character if the text doesn't match the input regex
            if (!TextUtils.isEmpty(pinCodeRegex) && !s.toString().isEmpty() && !s.toString().matches(pinCodeRegex)) {
                if (s.length() == 1) {
                    s.clear();
                } else {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }
    };

    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The address watcher only recomputes the button state; the address text itself is not
            // filtered.
            if (ManufacturerChecks.enabled)
                updateSubmitButton();
        }
    };

    @OnClick(R.id.tvAreaName)
    void searchArea(View v) {
        cleverTapTracker.trackViewClick(v, getScreenName(), flow);
        // Search Area
        startActivityForResult(SearchAreaActivity.createIntentForRank(context, 5, 0, true, false), 41);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @OnClick(R.id.tvDeleteAddress)
    public void setDeleteAddressClick(View v) {
        cleverTapTracker.trackViewClick(v, getScreenName(), flow);
        // Inflated with no parent, because the bottom sheet dialog takes the view as its content.
        View deleteView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);
        deleteView.findViewById(R.id.llBottomSheetTitle).setVisibility(View.GONE);
        ((TextView) deleteView.findViewById(R.id.tvBottomSheetDescription)).setText(R.string.sure_want_to_delete);
        ((TextView) deleteView.findViewById(R.id.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                ManufacturerChecks.enabled ? 18 : 24);
        // One listener serves both buttons, and onBottomSheetAction tells them apart by view id.
        View.OnClickListener onClickListener = this::onBottomSheetAction;
        deleteView.findViewById(R.id.btnYes).setOnClickListener(onClickListener);
        deleteView.findViewById(R.id.btnNo).setOnClickListener(onClickListener);

        bottomSheetDialog.setContentView(deleteView);
        bottomSheetDialog.show();
    }

    private void onBottomSheetAction(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                // The sheet closes as soon as the request is sent; onAddressDeleted runs later,
                // when the presenter reports the deletion.
                presenter.deleteAddress(dataManager.getConsumerId(), consumerAddress);
                bottomSheetDialog.dismiss();
                break;
            case R.id.btnNo:
                bottomSheetDialog.dismiss();
                break;
        }
    }

    @OnClick(R.id.btnAddPlace)
    void updatePlace(View v) {
        cleverTapTracker.trackViewClick(v, getScreenName(), flow);
        // Update address
        String completeAddress = etAddress.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        String postCode = etPinCode.getText().toString().trim();

        // On success validateInputs has already written the address, landmark and postcode into
        // consumerAddress; the remaining fields are set below.
        if (validateInputs(completeAddress, area, postCode)) {

            consumerAddress.setAddressType(addressType);
            consumerAddress.setConsumerID(dataManager.getConsumerId());

            consumerAddress.setLat(lat);
            consumerAddress.setLng(lng);
            consumerAddress.setRegionCode(regionCode);

            // Logs the full address as JSON just before it is sent.
            Logger.d((Object) ("Address : " + new Gson().toJson(consumerAddress)));

            if (!editMode) {
                // Add Address
                presenter.addLocation(consumerAddress);
            } else {
                // Update Address
                presenter.updateLocation(consumerAddress);
            }
            // Posted once the request is issued; the places list only marks itself for reload when
            // this event arrives.
            RxEventBus.post("updatedPlaces", consumerAddress);
        }
    }

    @Override
    public void setActionsEnabled(boolean state) {
        // Toggles only the enabled state; the background keeps whatever updateSubmitButton last
        // set.
        btnAddPlace.setEnabled(state);
    }

    @SuppressWarnings("deprecation")
    public void updateSubmitButton() {
        String completeAddress = etAddress.getText().toString().trim();
        String area = tvArea.getText().toString().trim();
        String postCode = etPinCode.getText().toString().trim();

        // For example, an empty area, a postcode of "0", a postcode whose length AppUtils2
        // rejects, or one that fails a non-empty validation regex each disable the button.
        if (completeAddress.isEmpty() || area.isEmpty() || postCode.isEmpty() || postCode.equals("0") ||
                !AppUtils2.isValidPinCodeLength(postCode.length()) ||
                (!TextUtils.isEmpty(pinCodeValidationRegex) && !postCode.matches(pinCodeValidationRegex))) {
            // Resources.getDrawable(int) is deprecated, which is why the method carries
            // @SuppressWarnings.
            Drawable rowBgDrawable = getResources().getDrawable(R.drawable.border_rectangle_border_unselected);
            btnAddPlace.setBackground(rowBgDrawable);
            btnAddPlace.setEnabled(false);
        } else {
            Drawable rowBgDrawable =
                    getResources().getDrawable(R.drawable.accent_button_ripple);
            btnAddPlace.setBackground(rowBgDrawable);
            btnAddPlace.setEnabled(true);
        }
    }

    /**
     * Returns true only if every check passes. The checks run in order and show only the first
     * failure's message. The postcode rules match updateSubmitButton, with one more check for the
     * address type. On success it writes the form values into consumerAddress.
     */
    private boolean validateInputs(String completeAddress, String area, String postCode) {

        if (completeAddress.isEmpty()) {
            // Show Address not valid message
            showMessage(getString(R.string.address_notValid), true);
        } else if (area.isEmpty()) {
            // Show Area not valid message
            showMessage(getString(R.string.landmark_notValid), true);
        } else if (postCode.isEmpty() || postCode.equals("0") ||
                !AppUtils2.isValidPinCodeLength(postCode.length())) {
            // Show PinCode not valid message
            showMessage(getString(R.string.pincode_notValid), true);
        } else if (!TextUtils.isEmpty(pinCodeValidationRegex) && !postCode.matches(pinCodeValidationRegex)) {
            // Show PinCode not valid message
            showMessage(getString(R.string.pincode_notValid), true);
        } else if (TextUtils.isEmpty(addressType)) {
            // Show Address Type not valid message
            showMessage(getString(R.string.address_type_notValid), true);
        } else {
            // All are valid
            consumerAddress.setAddress(completeAddress);
            consumerAddress.setLandmark(area);
            consumerAddress.setZipcode(postCode);
            // The same postcode is stored as both the zip code and the pin code.
            consumerAddress.setPincode(postCode); // same value as Zipcode

            return true;
        }
        return false;
    }

    @OnClick(R.id.homeButton)
    public void onHomeClick(View v) {
        // v is null when initForm calls this to restore the stored type, and that null is passed
        // to the tracker.
        cleverTapTracker.trackViewClick(v, getScreenName(), flow);
        // Set Home button selected and other two unselected
        // Set Address Type as HOME
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }

    @OnClick(R.id.officeButton)
    public void onOfficeClick(View v) {
        cleverTapTracker.trackViewClick(v, getScreenName(), flow);
        // Set Office button selected and other two unselected
        // Set Address Type as OFFICE
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        addressType = "Office";
    }

    @OnClick(R.id.othersButton)
    public void onOthersClick(View v) {
        cleverTapTracker.trackViewClick(v, getScreenName(), flow);
        // Set Others button selected and other two unselected
        // Set Address Type as OTHER
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        addressType = "Other";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the area search's result with data is handled. The returned address hides the field
        // of the same name, and only its landmark, postcode and location fields are copied in.
        if (requestCode == 41 && data != null) {
            // Set Location Address
            ConsumerAddress consumerAddress = data.getParcelableExtra("ConsumerAddress");
            tvArea.setText(consumerAddress.getLandmark());
            // Set Pincode if any
            if (!TextUtils.isEmpty(consumerAddress.getPostcode())) {
                // An empty postcode from the search keeps whatever the user already typed.
                etPinCode.setText(consumerAddress.getPostcode());
            }

            lat = consumerAddress.getLat();
            lng = consumerAddress.getLng();
            regionCode = consumerAddress.getRegionCode();

            // Focus moves to the full address field, the next field to fill in after choosing an
            // area.
            etAddress.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exitActivity also runs here so the exit animation matches how the screen was opened.
        exitActivity();
    }

    @Override
    public void onAddressAdded() {
        // Lets a caller that started this screen for a result see the add succeed.
        setResult(RESULT_OK);
        exitActivity();
    }

    /**
     * Also bound to the back icon through the view binding.
     */
    @OnClick(R.id.ivBack)
    @Override
    public void exitActivity() {
        finish();
        if (isPushed) {
            // A pushed screen slides out to the right; otherwise it slides down.
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @Override
    public void onAddressDeleted() {
        // Posting the event marks the places list for reload; this screen stays open.
        RxEventBus.post("updatedPlaces", consumerAddress);
    }
}
