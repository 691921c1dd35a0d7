/*
 * Shows the signed-in consumer's name, mobile, email and alternate number, and switches the same
 * screen between a read-only view and an inline edit form. Displayed and pre-filled values are
 * read from dataManager, not taken from presenter callbacks. The presenter is asked to reload on
 * resume and whenever the event bus reports the app online. Edit mode hides the labels, fades in
 * the inputs and sets the editing flag, and finishEditing or Back reverses it. Saving trims and
 * cleans the inputs, validates them in a fixed order and calls the presenter only when all checks
 * pass.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.PhoneNumberFormatter;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.RxEventBus;

public class ProfileFragmentGeneral
    extends BaseFragment
    implements PhoneNumberFormatter.AfterTextChangedListener, ProfileGeneralContract.ProfileView {


    @BindView(R.id.tvProfileName)
    TextView tvName;
    @BindView(R.id.tvProfileNo)
    TextView tvMobileNumber;
    @BindView(R.id.tvProfileEmail)
    TextView tvEmailID;
    @BindView(R.id.tvProfileAltNo)
    TextView tvAlternateNumber;

    @BindView(R.id.etNameProfile)
    EditText etConsumerName;
    @BindView(R.id.etAlternateNUmberProfile)
    EditText etAlternateNumber;
    @BindView(R.id.etEmailProfile)
    AutoCompleteTextView etEmail;
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @Inject
    ProfileGeneralPresenter presenter;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.ibEditProfile)
    ImageButton ibEditProfile;
    @BindView(R.id.flLoader)
    FrameLayout flLoader;

    /**
     * Held per instance, so each fragment tracks its own edit mode. onBackPressed reads it to
     * decide whether Back only leaves edit mode.
     */
    private boolean editing = false;
    /**
     * Kept in one field so every "+ add" label gets the same listener, which leads to
     * openEditActivity just as the bound clicks do.
     */
    private final View.OnClickListener editClickListener = this::onEditClick;
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private Consumer consumer;
    private PhoneNumberFormatter phoneWatcher;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_general, container, false);
    }

    @Override protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is only a placeholder argument here. A reload happens only when
        // OfflineState.isEnabledAnd(AppUtils.isNetworkAvailable(appContext)) holds.
        refreshIfOnline(presenter);
        viewCreated = true;
        setupPhoneField();
    }


    @Override public void onResume() {
        super.onResume();
        // Subscribed here and disposed in onPause, so the online event triggers reloads only while
        // the fragment is resumed.
        RxEventBus.subscribeKeyed("appOnline", this, this::refreshIfOnline);
        final String consumerName = dataManager.getString("ConsumerName");
        com.orhanobut.logger.Logger.i(consumerName, new Object[0]);
        // The second loadProfile argument is true only when no name is stored yet: null or ""
        // gives true, and any saved name gives false.
        if (consumerName == null || consumerName.isEmpty()) {
            presenter.loadProfile(dataManager.getConsumerId(), true);
        } else {
            presenter.loadProfile(dataManager.getConsumerId(), false);
        }
        // Renders the stored values at once, without waiting for the reload.
        displayProfile();
    }

    /**
     * The argument is ignored, which lets this method serve both as an event bus callback and as a
     * direct call.
     */
    private void refreshIfOnline(Object o) {
        if (OfflineState.isEnabledAnd(AppUtils.isNetworkAvailable(appContext))) {
            com.orhanobut.logger.Logger.i("App online. Refreshing consumer profile", new Object[0]);
            presenter.loadProfile(dataManager.getConsumerId(), false);
        }
    }

    @OnClick({R.id.tvProfileAltNo, R.id.ibEditProfile}) public void openEditActivity(View view) {
        // The "flow" extra comes from the hosting activity's intent and is passed on as is, null
        // when the extra is absent.
        cleverTapTracker.trackViewClick(view, getScreenName(), getActivity().getIntent().getStringExtra("flow"));
        // Enters the inline edit mode through performAction; no activity is started here.
        performAction(this::enterEditMode, null);
    }

    public void setupPhoneField() {
        phoneWatcher = new PhoneNumberFormatter(AppUtils2.getDefaultRegion(), phoneUtil, this, true);
        etAlternateNumber.addTextChangedListener(phoneWatcher);
        // This is the fallback limit when the region has no example number. For example, a
        // national maximum of 10 and a 3-character prefix give 10 + 3 + 1 = 14.
        int maxLength = AppUtils2.getMaxNationalLength() + AppUtils2.getCountryCodePrefix().length() + 1;
        Phonenumber.PhoneNumber example = phoneUtil.getExampleNumberForType(AppUtils2.getDefaultRegion(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example != null) {
            String hint = phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            etAlternateNumber.setHint(hint);
            // When an example number exists, the cap becomes the length of the formatted hint, so
            // input is limited to the shape the hint shows.
            maxLength = hint.length();
        }
        // setFilters replaces any filters already on the field, leaving only this length cap.
        etAlternateNumber.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(maxLength)
        });
    }

    @Override public void afterTextChanged(Editable s) {}

    @Override public void hideLoading() {flLoader.setVisibility(View.VISIBLE);}

    @Override public void clearUserSession() {flLoader.setVisibility(View.GONE);}

    @Override public void showMessage(String message, boolean isError) {
        displayMessage(message, Toast.LENGTH_SHORT, isError);
    }

    @Override public void showProfile(Consumer consumer) {
        displayProfile();
    }

    @Override public void showProfileSaved(Consumer consumer) {this.consumer = consumer;}

    @Override protected BaseView getPresenter() { return this; }

    private void displayProfile() {
        final String name = dataManager.getString("ConsumerName");
        final String email = dataManager.getString("ConsumerEmail");
        String mobile = dataManager.getMobileNumber();
        String alternateNumber = dataManager.getString("ConsumerAltMobile");

        // Empty fields show the "+ add" label and become tappable to start editing; filled ones
        // show their value and are made non-clickable.
        if (name == null || name.isEmpty()) {
            tvName.setText(R.string.plus_add);
            tvName.setClickable(true);
            tvName.setOnClickListener(editClickListener);
        } else {
            tvName.setText(name);
            tvName.setClickable(false);
        }

        try {
            // The number is formatted internationally and the country-code prefix is stripped,
            // then put back in front below, so the shown text starts with the prefix. On a parse
            // failure the error is reported, and the stored raw string is shown with the prefix
            // added.
            final Phonenumber.PhoneNumber phone = phoneUtil.parse(mobile, AppUtils2.getDefaultRegion());
            mobile = phoneUtil.format(phone,
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                .replace(AppUtils2.getCountryCodePrefix(), "");
        } catch (NumberParseException e) {
            AlrelioApp.reportError(e);
        }
        tvMobileNumber.setText(String.format("%s%s", AppUtils2.getCountryCodePrefix(), mobile));

        if (email == null || email.isEmpty()) {
            tvEmailID.setText(R.string.plus_add);
            tvEmailID.setClickable(true);
            tvEmailID.setOnClickListener(editClickListener);
        } else {
            tvEmailID.setText(email);
            tvEmailID.setClickable(false);
        }

        if (alternateNumber == null || alternateNumber.isEmpty()) {
            tvAlternateNumber.setText(R.string.plus_add);
            tvAlternateNumber.setClickable(true);
            // This replaces the debounced listener the view binding put on tvAlternateNumber. Both
            // lead to openEditActivity, but this one is a plain, non-debounced listener.
            tvAlternateNumber.setOnClickListener(editClickListener);
        } else {
            try {
                // Uses the same parse, strip and re-prefix steps as the mobile number above.
                final Phonenumber.PhoneNumber phone = phoneUtil.parse(alternateNumber, AppUtils2.getDefaultRegion());
                alternateNumber = phoneUtil.format(phone,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    .replace(AppUtils2.getCountryCodePrefix(), "");
            } catch (NumberParseException e) {
                AlrelioApp.reportError(e);
            }
            tvAlternateNumber.setText(String.format("%s%s", AppUtils2.getCountryCodePrefix(), alternateNumber));
            tvAlternateNumber.setClickable(false);
        }
    }

    private void onEditClick(View view) { openEditActivity(view); }

    @OnClick(R.id.btnUpdate) void updateProfile(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getActivity().getIntent().getStringExtra("flow"));
        performAction(this::saveProfile, null);
    }

    private void saveProfile() {
        final String mobile = dataManager.getMobileNumber();
        final String consumerName = etConsumerName.getText().toString().trim();
        final String consumerEmail = etEmail.getText().toString().trim();
        // The prefix is removed as typed text, and stripSeparators then drops separators such as
        // spaces and dashes. For example, a field reading the prefix plus "98765 43210" becomes
        // "9876543210".
        String alternateNo = etAlternateNumber.getText().toString().trim().replace(String.format("%s", AppUtils2.getCountryCodePrefix()), "");
        alternateNo = PhoneNumberUtils.stripSeparators(alternateNo);
        // Validation gets both the cleaned number and the raw field text. The presenter is called
        // only when every check passes, and it receives the cleaned number.
        if (validateInputs(consumerName, consumerEmail, alternateNo, etAlternateNumber.getText().toString(), mobile))
            presenter.updateProfile(dataManager.getConsumerId(), consumerName, consumerEmail, alternateNo);
    }

    /**
     * Checks run in the order name, email, alternate number and stop at the first failure, so the
     * user sees one error message at a time.
     */
    private boolean validateInputs(String name, String email, String alternateNum, String altNo, String mobile) {
        if (name.isEmpty()) {
            showMessage(getString(R.string.name_notValid), true);
            return false;
        }
        // Email is required unless either manufacturer flag marks it optional. When it is
        // optional, an empty email passes, but a non-empty one must still match the email pattern.
        if (!ManufacturerChecks.isOptionalEmailBrand && !ManufacturerChecks.isOptionalEmailPartner) {
            if (email.isEmpty()) {
                showMessage(getString(R.string.email_empty_disclaimer), true);
                return false;
            } else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showMessage(getString(R.string.email_notValid), true);
                return false;
            }
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showMessage(getString(R.string.email_notValid), true);
            return false;
        }

        // An empty alternate number is accepted. A non-empty one needs a valid length for the
        // cleaned digits and must pass isValidMobile on the raw text; only then is it compared
        // with the registered mobile.
        if (!alternateNum.isEmpty()) {
            if (!(AppUtils2.isValidLength(alternateNum.length()) && AppUtils.isValidMobile(altNo, phoneUtil))) {
                showMessage(getString(R.string.alternate_no_not_valid), true);
                return false;
            } else if (alternateNum.equalsIgnoreCase(mobile)) {
                showMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
                return false;
            }
        }
        return true;

    }

    private void populateEditFields() {
        final String name = dataManager.getString("ConsumerName");
        final String alternateMobile = dataManager.getString("ConsumerAltMobile");
        final String email = dataManager.getString("ConsumerEmail");
        final String altNo;
        // Null or empty stored values become "", so the inputs are cleared instead of keeping
        // earlier edits.
        final String emailText = !TextUtils.isEmpty(email) ? email : "";
        final String nameText = !TextUtils.isEmpty(name) ? name : "";
        if (TextUtils.isEmpty(alternateMobile)) {
            altNo = "";
        } else {
            String formatted = AppUtils.formatPhoneInternational(alternateMobile, phoneUtil);
            // The prefix is added here because saveProfile strips it again before validation.
            altNo = String.format("%s%s", AppUtils2.getCountryCodePrefix(), formatted);
        }
        etAlternateNumber.setText(altNo);
        etConsumerName.setText(nameText);
        etEmail.setText(emailText);
    }


    private void enterEditMode() {
        tvName.setVisibility(View.GONE);
        tvEmailID.setVisibility(View.GONE);
        tvAlternateNumber.setVisibility(View.GONE);
        ibEditProfile.setVisibility(View.GONE);
        etConsumerName.setVisibility(View.VISIBLE);
        // Focus is requested before the keyboard is forced open at the end, so typing goes to the
        // name field.
        etConsumerName.requestFocus();
        // Each edit control starts transparent and fades in over 400 ms, except the
        // alternate-number input, which is shown without a fade.
        etConsumerName.setAlpha(0);
        etConsumerName.animate().alpha(1).setDuration(400).start();
        etEmail.setVisibility(View.VISIBLE);
        etEmail.setAlpha(0);
        etEmail.animate().alpha(1).setDuration(400).start();
        etAlternateNumber.setVisibility(View.VISIBLE);
        ibClose.setVisibility(View.VISIBLE);
        ibClose.setAlpha(0);
        ibClose.animate().alpha(1).setDuration(400).start();
        btnUpdate.setVisibility(View.VISIBLE);
        // The fields are refilled from dataManager each time edit mode opens, so text left from a
        // cancelled edit is overwritten.
        populateEditFields();
        editing = true;
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard is simply not shown.
        if (imm != null) {
            imm.toggleSoftInputFromWindow(etConsumerName.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Overrides a view-contract method; closeEdit and onBackPressed also call it.
     */
    @Override public void finishEditing() {
        tvName.setVisibility(View.VISIBLE);
        tvName.setAlpha(0);
        tvName.animate().alpha(1).setDuration(400).start();
        tvEmailID.setVisibility(View.VISIBLE);
        tvEmailID.setAlpha(0);
        tvEmailID.animate().alpha(1).setDuration(400).start();
        tvAlternateNumber.setVisibility(View.VISIBLE);
        tvAlternateNumber.setAlpha(0);
        tvAlternateNumber.animate().alpha(1).setDuration(400).start();
        ibEditProfile.setVisibility(View.VISIBLE);
        // displayProfile refreshes the labels from dataManager, so values stored by a save appear
        // once edit mode closes.
        displayProfile();
        editing = false;
        etConsumerName.setVisibility(View.GONE);
        etEmail.setVisibility(View.GONE);
        etAlternateNumber.setVisibility(View.GONE);
        ibClose.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        hideKeyboard();
    }

    @OnClick(R.id.ibClose) public void closeEdit(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getActivity().getIntent().getStringExtra("flow"));
        // Closing does not save the edits, and the next edit session refills the fields from
        // stored values.
        finishEditing();
    }

    /**
     * Returns true when Back was used to leave edit mode, and false so Back is handled normally
     * otherwise.
     */
    public boolean onBackPressed() {
        if (editing) {
            finishEditing();
            return true;
        }
        return false;
    }

    @Override public void onDestroy() {
        // Clears the presenter's subscriptions before super.onDestroy. The null check covers the
        // case where injection never set the field.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
        // Pairs with the subscribeKeyed call in onResume and disposes what was registered for this
        // fragment.
        RxEventBus.dispose(this);
    }

    /**
     * This name goes to every click-tracking call in the fragment.
     */
    @Override protected String getScreenName() {return "User Details";}

}
