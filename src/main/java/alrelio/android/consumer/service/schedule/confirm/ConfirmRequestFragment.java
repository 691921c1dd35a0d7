/*
 * Shows a confirmation screen for a service request assembled in earlier steps. It reads the
 * product, request, vendor, service centers, claim and upgrade data from the fragment arguments,
 * and fills the device, schedule, address, mode, issue and profile sections from them. The
 * consumer can edit name, email and alternate number; each keystroke re-validates the form and
 * enables or disables the confirm button, and changes are saved through the presenter before
 * submission continues. For advance-admin-fee claims and special requests, the presenter is asked
 * for a payable amount, and submission then goes through a payment screen whose result supplies
 * the payment IDs. Submission dispatches on the request's service type ID to one presenter call,
 * and the callbacks showConsumerDetails, onPaymentDetailsReceived and showServiceRequest move the
 * flow on, sharing editMode, awaitingPayment and payableAmount.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ConsumerActionListener;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.PhoneNumberFormatter;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.upgrade.chooseVarient.models.ProductVariant;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceCondition;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import alrelio.android.consumer.util.AmountFormatter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Serves both as the presenter's view and as a ConsumerActionListener that populateViews registers
 * with a hosting BaseActivity when a payment amount is fetched.
 */
public class ConfirmRequestFragment extends BaseFragment implements ConsumerActionListener,
    ConfirmRequestContract.ConfirmRequestView {

  @Inject ConfirmRequestPresenter presenter;
  @Inject Picasso picasso;

  @BindView(R.id.llDeviceCondition) LinearLayout llDeviceCondition;
  @BindView(R.id.llUpgradeData) LinearLayout llUpgradeData;
  @BindView(R.id.llUpgradeDevice) LinearLayout llUpgradeDevice;
  @BindView(R.id.tvDeviceCondition) TextView tvDeviceCondition;
  @BindView(R.id.tvDeviceConditionDescription) TextView tvDeviceConditionDescription;
  @BindView(R.id.tvUpgradedDeviceName) TextView tvUpgradedDeviceName;
  @BindView(R.id.etNameProfile) EditText etName;
  @BindView(R.id.etEmailProfile) AutoCompleteTextView etEmail;
  @BindView(R.id.etAlternateNUmberProfile) EditText etAltNo;
  @BindView(R.id.ibEditProfile) ImageButton ibEditProfile;
  @BindView(R.id.tvProfileName) TextView tvProfileName;
  @BindView(R.id.tvProfileEmail) TextView tvProfileEmail;
  @BindView(R.id.tvProfileAltNo) TextView tvProfileAltNo;
  @BindView(R.id.llAdminFee) LinearLayout llAdminFee;
  @BindView(R.id.llAmountPayable) LinearLayout llAmountPayable;
  @BindView(R.id.tvAdminFee) TextView tvAdminFee;
  @BindView(R.id.tvAmount) TextView tvAmount;
  @BindView(R.id.tvDeviceName) TextView tvDeviceName;
  @BindView(R.id.tvDeviceDescription) TextView tvDeviceDescription;
  @BindView(R.id.ivDeviceImage) ImageView ivDeviceImage;
  @BindView(R.id.tvServiceTime) TextView tvServiceTime;
  @BindView(R.id.tvServiceAddress) TextView tvServiceAddress;
  @BindView(R.id.tvServiceAddressType) TextView tvServiceAddressType;
  @BindView(R.id.tvServiceMode) TextView tvServiceMode;
  @BindView(R.id.tvServiceModeRemark) TextView tvServiceModeRemark;
  @BindView(R.id.tvAddressTitle) TextView tvAddressTitle;
  @BindView(R.id.tvServiceTimeTitle) TextView tvServiceTimeTitle;
  @BindView(R.id.tvServiceLocationPartner) TextView tvServiceLocationPartner;
  @BindView(R.id.llRequestAddress) LinearLayout llRequestAddress;
  @BindView(R.id.llRequestIssues) LinearLayout llRequestIssues;
  @BindView(R.id.tvRequestIssues) TextView tvRequestIssues;
  @BindView(R.id.llRequestDate) LinearLayout llRequestDate;
  @BindView(R.id.llCustomIssues) LinearLayout llCustomIssues;
  @BindView(R.id.rlWriteIssue) RelativeLayout rlWriteIssue;
  @BindView(R.id.rlIssueImage) RelativeLayout rlIssueImage;
  @BindView(R.id.rlIssueVoice) RelativeLayout rlIssueVoice;
  @BindView(R.id.btnConfirmRequest) Button btnConfirmRequest;

  @BindView(R.id.llDeliveryAddress) LinearLayout llDeliveryAddress;
  @BindView(R.id.tvEditDeliveryAddress) TextView tvEditDeliveryAddress;
  @BindView(R.id.tvDeliveryAddress) TextView tvDeliveryAddress;
  @BindView(R.id.tvDeliveryAddressType) TextView tvDeliveryAddressType;

  /**
   * Rebuilt by buildIssueSummary; holds one bullet line per issue and description, plus an
   * attachments label when files exist.
   */
  private StringBuilder issueText;
  /**
   * Starts as an empty list, but loadArguments replaces it with the IssueFiles argument, which is
   * null when the key is missing, so every reader checks for null.
   */
  private ArrayList<AttachFile> issueFiles;
  private final boolean isProfileLocked = false;
  /**
   * Set by checkAttachments and read afterwards by showCustomIssues, layoutIssueTiles and
   * showIssueText, so checkAttachments must run first.
   */
  private boolean hasImageAttachments = false;
  private boolean hasAudioAttachments = false;
  private boolean isFormReadOnly = false;
  private int imageAttachmentCount = 0;
  private Bundle arguments;
  /**
   * True while the editable profile fields replace the read-only labels; submit collects and saves
   * profile changes only in this mode.
   */
  private boolean editMode = false;
  /**
   * Prefix put into the alternate number field and removed again before validation and saving.
   */
  private String countryCallingCode;
  private PhoneNumberUtil phoneNumberUtil;
  private ConsumerProduct consumerProduct;
  private ConsumerServiceRequest serviceRequest;
  /**
   * Display text for the service mode; showServiceMode may overwrite it, and
   * openRaiseRequestResponse passes on whatever it holds then.
   */
  private String serviceModeType;
  private Vendor vendor;
  private Dialog dialog;
  private boolean isLogisticsPrompt;
  private ServiceCenter serviceCenter;
  private ServiceCenter dropOffCenter;
  private InvoiceForClaimArguments claimArguments;
  /**
   * Keys read here are DeviceCondition, Variant, SoldPlan and isClaimRequest; submitUpgradeRequest
   * receives the whole map.
   */
  private HashMap<String, Object> upgradeData;
  private PhoneNumberFormatter phoneNumberWatcher;
  /**
   * Stored only when a received amount is non-zero; proceedToSubmit takes the payment path only
   * while this is set.
   */
  private ConsumerPayableAmount payableAmount;
  /**
   * Set after any return from the payment screen; the next submit then refetches the amount, and
   * onPaymentDetailsReceived clears the flag and opens payment straight away instead of updating
   * the summary.
   */
  private boolean awaitingPayment;

  /**
   * Fragments are re-created through a no-argument constructor, so data arrives through
   * newInstance's bundle; the calling code is turned into a string once here and reused for
   * prefixing and stripping.
   */
  public ConfirmRequestFragment() {
    issueFiles = new ArrayList<>();
    countryCallingCode = String.format("%s", AppUtils2.getCountryCallingCode());
    phoneNumberUtil = PhoneNumberUtil.getInstance();
  }

  /**
   * The bundle must carry the keys loadArguments reads; missing keys leave the matching fields
   * null or false.
   */
  public static ConfirmRequestFragment newInstance(Bundle arguments) {
    ConfirmRequestFragment fragment = new ConfirmRequestFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_confirm_service_request, container, false);
  }

  /**
   * Returns null when consumerProduct was not supplied or has not been loaded from the arguments
   * yet.
   */
  @Override
  protected String getBrandName() {
    return consumerProduct != null ? consumerProduct.getBrandName() : null;
  }

  @Override
  protected String getSubcategoryName() {
    return consumerProduct != null ? consumerProduct.getProductSubcategoryName() : null;
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadArguments();
  }

  /**
   * Runs from onViewCreated, after the base class has set up the view, so the bound views exist
   * when populateViews fills them. Without arguments only a log line is written and every section
   * keeps its layout defaults.
   */
  private void loadArguments() {
    arguments = getArguments();
    if (arguments != null) {
      consumerProduct = arguments.getParcelable("ConsumerProduct");
      serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
      serviceModeType = arguments.getString("ServiceModeType");
      vendor = arguments.getParcelable("Vendor");
      isLogisticsPrompt = arguments.getBoolean("IsLogisticsPromt", false);
      serviceCenter = arguments.getParcelable("ServiceCenter");
      dropOffCenter = arguments.getParcelable("DropOffCenter");
      claimArguments = arguments.getParcelable("InvoiceClaimArguments");
      boolean isChangeDeliveryAddressAllowed =
          arguments.getBoolean("isChangeDeliveryAddressAllowed");
      // Replaces the constructor's empty list; a missing key makes it null.
      issueFiles = arguments.getParcelableArrayList("IssueFiles");
      tvEditDeliveryAddress.setVisibility(
          isChangeDeliveryAddressAllowed ? View.VISIBLE : View.GONE);
      // Unchecked cast of the serialized map; null when the UpgradeData key is absent.
      upgradeData =
          (HashMap<String, Object>) arguments.getSerializable("UpgradeData");
      populateViews();
    } else {
      Logger.d("Data not received in arguments");
    }
  }

  /**
   * Device and profile sections do not need the request, so they are filled even when
   * serviceRequest is null, while every request-based section is skipped then. setupTextWatchers
   * runs after setupProfileSection, so the first fill of the edit fields does not trigger
   * validation.
   */
  public void populateViews() {
    setupToolbar(getString(R.string.request_details), R.color.toolbar_text, R.color.toolbar,
        R.drawable.ic_back);
    showDeviceDetails();
    setupProfileSection();
    setupTextWatchers();
    if (serviceRequest != null) {
      showServiceDate();
      showServiceAddress();
      showDeliveryAddress();
      showServiceMode();
      buildIssueSummary();
      if (claimArguments != null && claimArguments.isAdvanceAdminFeeApplicable()) {
        // The fragment registers with the activity (it then also gets the activity's results)
        // before the fetch. The same happens for special requests below.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).registerListener(this);
        // The amount reported to onPaymentDetailsReceived is kept for proceedToSubmit, which
        // repeats this same call when awaitingPayment is set.
        presenter.createClaimInvoice(serviceRequest, claimArguments);
      }
      if(AlrelioUtilsKt.isSpecialServiceRequest(serviceRequest)) {
        showUpgradeSection();
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).registerListener(this);
        // A missing "isClaimRequest" in upgradeData falls back to whether a SoldPlan is present.
        // "SoldPlan" and "Variant" may be absent.
        SoldPlan soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
        // proceedToSubmit repeats this call after a return from payment. With a non-zero amount
        // and no advance admin fee, onPaymentDetailsReceived shows the amount in the
        // payable-amount row, because upgradeData is non-null here.
        presenter.applyPlanUpgrade((ProductVariant) upgradeData.get("Variant"), soldPlan, serviceRequest,
            FallbackValue.fallback(
                (Boolean) upgradeData.get("isClaimRequest"), soldPlan != null).get());
      }
    }
  }

  /**
   * Shows the upgrade block, then each row only when its key holds a non-null value; rows for
   * absent keys keep their layout visibility.
   */
  private void showUpgradeSection() {
    llUpgradeData.setVisibility(View.VISIBLE);
    if (upgradeData.containsKey("DeviceCondition")
        && upgradeData.get("DeviceCondition") != null) {
      llDeviceCondition.setVisibility(View.VISIBLE);
      DeviceCondition deviceCondition =
          (DeviceCondition) upgradeData.get("DeviceCondition");
      tvDeviceCondition.setText(deviceCondition.getName());
      tvDeviceConditionDescription.setText(deviceCondition.getDescription());
    }
    if (upgradeData.containsKey("Variant")
        && upgradeData.get("Variant") != null) {
      llUpgradeDevice.setVisibility(View.VISIBLE);
      ProductVariant variant = (ProductVariant) upgradeData.get("Variant");
      tvUpgradedDeviceName.setText(variant.getProductName());
    }
  }

  /**
   * Reads the stored name, email and alternate number from dataManager each time, so a call from
   * toggleEditMode resets the edit fields to the stored values and drops unsaved typing. A label
   * with no stored value reads plus_add and opens edit mode when tapped.
   */
  private void setupProfileSection() {
    String consumerName = dataManager.getString("ConsumerName");
    String consumerEmail = dataManager.getString("ConsumerEmail");
    String altMobile = dataManager.getString("ConsumerAltMobile");
    // Fallback limit is the national length plus the calling code plus one space. For example, a
    // 10-digit maximum with a 3-character code gives 14. When libphonenumber has an example mobile
    // number for the region, the length of its international form replaces this value.
    int maxLength = AppUtils2.getMaxMobileLength() + AppUtils2.getCountryCallingCode().length() + 1;
    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.getExampleNumberForType(AppUtils2.getRegionCode(),
        PhoneNumberUtil.PhoneNumberType.MOBILE);
    if (phoneNumber != null) {
      String formattedPhoneNumber =
          phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
      etAltNo.setHint(formattedPhoneNumber);
      maxLength = formattedPhoneNumber.length();
    }
    // setFilters replaces any earlier filter array, so repeated calls from toggleEditMode do not
    // stack limits.
    etAltNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

    if (editMode) {
      etName.setVisibility(View.VISIBLE);
      etEmail.setVisibility(View.VISIBLE);
      etAltNo.setVisibility(View.VISIBLE);
      tvProfileName.setVisibility(View.GONE);
      tvProfileEmail.setVisibility(View.GONE);
      tvProfileAltNo.setVisibility(View.GONE);
    } else {
      etName.setVisibility(View.GONE);
      etEmail.setVisibility(View.GONE);
      etAltNo.setVisibility(View.GONE);
      tvProfileName.setVisibility(View.VISIBLE);
      tvProfileEmail.setVisibility(View.VISIBLE);
      tvProfileAltNo.setVisibility(View.VISIBLE);
    }

    if (!TextUtils.isEmpty(consumerName)) {
      tvProfileName.setText(consumerName);
      etName.setText(consumerName);
      // A filled label stops responding to taps; only the plus_add state opens edit mode from the
      // label itself.
      tvProfileName.setClickable(false);
    } else {
      tvProfileName.setText(R.string.plus_add);
      tvProfileName.setClickable(true);
      tvProfileName.setOnClickListener(this::onProfileNameClicked);
    }

    if (!TextUtils.isEmpty(consumerEmail)) {
      tvProfileEmail.setText(consumerEmail);
      etEmail.setText(consumerEmail);
      tvProfileEmail.setClickable(false);
    } else {
      tvProfileEmail.setText(R.string.plus_add);
      tvProfileEmail.setClickable(true);
      tvProfileEmail.setOnClickListener(this::onProfileEmailClicked);
    }
    if (!TextUtils.isEmpty(altMobile)) {
      // The stored number has no calling code, so it is prefixed and then formatted in
      // international form by libphonenumber. On a parse failure, the error is reported and the
      // plain "code number" text is shown.
      altMobile = String.format("%s %s", countryCallingCode, altMobile);
      try {
        Phonenumber.PhoneNumber number = phoneNumberUtil.parse(altMobile, AppUtils2.getRegionCode());
        altMobile = phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
      } catch (NumberParseException e) {
        AlrelioApp.reportError(e);
      }
      tvProfileAltNo.setText(altMobile);
      etAltNo.setText(altMobile);
      tvProfileAltNo.setClickable(false);
    } else {
      tvProfileAltNo.setText(R.string.plus_add);
      tvProfileAltNo.setClickable(true);
      // An empty number still gets the calling code so typing starts after it; validateProfile
      // strips the code, so a field holding only the code counts as no alternate number.
      etAltNo.setText(countryCallingCode);
      tvProfileAltNo.setOnClickListener(this::onProfileAltNoClicked);
    }
  }

  /**
   * Each of the three label handlers does the same thing: switch into edit mode.
   */
  private void onProfileNameClicked(View v) {
    toggleEditMode();
  }

  private void onProfileEmailClicked(View v) {
    toggleEditMode();
  }

  private void onProfileAltNoClicked(View v) {
    toggleEditMode();
  }

  /**
   * Name and email share one plain watcher. etAltNo gets a PhoneNumberFormatter built for the
   * region with onProfileTextChanged as its callback. Both paths run the same silent validation
   * and toggle the confirm button.
   */
  private void setupTextWatchers() {
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Rereads all three fields, not just the changed one, because the button state depends on
        // the whole form.
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String altNo = etAltNo.getText().toString().trim();

        if (validateProfile(name, email, altNo, dataManager.getMobileNo(), false)) {
          enableButton(btnConfirmRequest);
        } else {
          disableButton(btnConfirmRequest);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    };
    etName.addTextChangedListener(textWatcher);
    etEmail.addTextChangedListener(textWatcher);
    phoneNumberWatcher =
        new PhoneNumberFormatter(AppUtils2.getRegionCode(), phoneNumberUtil, this::onProfileTextChanged, true);
    etAltNo.addTextChangedListener(phoneNumberWatcher);
  }

  /**
   * Same check as the shared watcher, reached from the alternate number's formatter; the Editable
   * is ignored because every field is reread.
   */
  private void onProfileTextChanged(Editable editable) {
    String name = etName.getText().toString().trim();
    String email = etEmail.getText().toString().trim();
    String altNo = etAltNo.getText().toString().trim();

    if (validateProfile(name, email, altNo, dataManager.getMobileNo(), false)) {
      enableButton(btnConfirmRequest);
    } else {
      disableButton(btnConfirmRequest);
    }
  }

  /**
   * The icon shows a cross while editing. When stored values exist, rebuilding the section calls
   * setText on the edit fields while the watchers are attached, which re-validates the form.
   */
  @OnClick public void toggleEditMode() {
    editMode = !editMode;
    ibEditProfile.setImageDrawable(
        ContextCompat.getDrawable(context,
            editMode ? R.drawable.ic_edit_back_cross : R.drawable.ic_edit));
    setupProfileSection();
  }

  /**
   * Every failed check overwrites errorMessage, so the message shown is the last failure in the
   * order name, email, alternate number, while the result is false if any check failed. For
   * example, with calling code +1, the field "+1 555 010 0199" loses the code, has its spaces
   * stripped to "5550100199", and its length of 10 is checked by isValidMobileLength.
   */
  private boolean validateProfile(String name, String email, String altNo, String consumerMobile,
      boolean showMessage) {
    altNo = altNo.replace(countryCallingCode, "");
    boolean isDataValid = true;
    String errorMessage = "";
    if (name.isEmpty()) {
      isDataValid = false;
      errorMessage = getString(R.string.name_notValid);
    }
    // Email is optional for these builds
    if (ManufacturerChecks.isEmailOptionalBrand || ManufacturerChecks.isEmailOptionalPartner) {
      if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        isDataValid = false;
        errorMessage = getString(R.string.email_notValid);
      }
    } else {
      if (email.isEmpty()) {
        isDataValid = false;
        errorMessage = getString(R.string.email_empty_disclaimer);
      } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        isDataValid = false;
        errorMessage = getString(R.string.email_notValid);
      }
    }
    // An empty alternate number is allowed and skips both number checks.
    if (!altNo.isEmpty()) {
      String parsedAltNo = altNo.replace(String.format("%s", AppUtils2.getCountryCallingCode()), "");
      parsedAltNo = PhoneNumberUtils.stripSeparators(parsedAltNo);
      if (!AppUtils2.isValidMobileLength(parsedAltNo.length())) {
        isDataValid = false;
        errorMessage = getString(R.string.alternate_no_not_valid);
      }
      // A match with the primary mobile from dataManager (ignoring case) shows its message even
      // when showMessage is false, and returns before any other error is shown.
      if (parsedAltNo.equalsIgnoreCase(consumerMobile)) {
        showMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
        return false;
      }
    }
    if (!isDataValid && showMessage) {
      showMessage(errorMessage, true);
    }
    Logger.d("isProfileDataValid : " + isDataValid);
    return isDataValid;
  }

  /**
   * Only fields that differ from the stored values go in, under the keys Name, EmailID and
   * AlternateMobileNo, and comparisons ignore letter case. The alternate number is kept without
   * calling code or separators. When validation fails, the error is shown and the map stays empty,
   * the same result as no changes.
   */
  private HashMap<String, Object> collectProfileChanges() {
    HashMap<String, Object> changes = new HashMap<>();
    String consumerName = dataManager.getString("ConsumerName");
    String consumerEmail = dataManager.getString("ConsumerEmail");
    String consumerAltMobile = dataManager.getString("ConsumerAltMobile");

    String newName = etName.getText().toString().trim();
    String newEmail = etEmail.getText().toString().trim();
    String newAltNo = etAltNo.getText().toString().trim().replace(countryCallingCode, "");
    String newMobile = dataManager.getMobileNo();
    if (validateProfile(newName, newEmail, newAltNo, newMobile, true)) {
      if (!newName.equalsIgnoreCase(consumerName)) {
        changes.put("Name", newName);
      }
      if (!newEmail.equalsIgnoreCase(consumerEmail)) {
        changes.put("EmailID", newEmail);
      }
      newAltNo = newAltNo.replace(String.format("%s", AppUtils2.getCountryCallingCode()), "");
      newAltNo = PhoneNumberUtils.stripSeparators(newAltNo);
      if (!newAltNo.equalsIgnoreCase(consumerAltMobile)) {
        changes.put("AlternateMobileNo", newAltNo);
      }
    }
    return changes;
  }

  /**
   * The one-argument form passes the text to showProgress, while the two-argument form below shows
   * a long snackbar.
   */
  @Override public void showMessage(String message) {
    showProgress(message, false);
  }

  @Override
  public void showMessage(String message, boolean isError) {
    displayMessage(message, Snackbar.LENGTH_LONG, isError);
  }

  /**
   * Here this only hides the progress dialog; the email dialog's dismiss listener calls it too.
   */
  @Override
  public void clearUserSession() {
    hideProgressDialog();
  }

  /**
   * The image starts as CENTER_INSIDE while the loading placeholder shows, and switches to
   * FIT_CENTER only after Picasso reports success; onError does nothing. The description row hides
   * when no subcategory is attached.
   */
  private void showDeviceDetails() {
    Logger.d("setConsumerProduct called");
    if (consumerProduct != null) {
      tvDeviceName.setText(consumerProduct.getConsumerProductName());
      if (consumerProduct.getProductSubCategory() != null) {
        tvDeviceDescription.setText(consumerProduct.getProductSubCategory().getProductSubCategory());
      } else {
        tvDeviceDescription.setVisibility(View.GONE);
      }
      String imageUrl = consumerProduct.getConsumerProductImageUrl();
      if (!TextUtils.isEmpty(imageUrl)) {
        ivDeviceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        picasso.load(imageUrl)
            .placeholder(R.drawable.loading_animation)
            .noFade()
            .into(ivDeviceImage, new Callback() {
              @Override
              public void onSuccess() {
                ivDeviceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
              }

              @Override
              public void onError(Exception e) {
              }
            });
      }
    } else {
      Logger.d("ConsumerProduct not received");
    }
  }

  /**
   * Method to set ServiceRequest Date
   */
  private void showServiceDate() {
    Logger.d("setServiceDate called");

    // All three values stay empty when no from-time is set, which hides the whole date row below.
    String scheduleDate = "";
    String scheduleFromTime = "";
    String scheduleToTime = "";

    if (serviceRequest.getScheduledFromTime() != null) {
      scheduleFromTime =
          DateUtils.formatStartTime(serviceRequest.getScheduledFromTime(), context);
      scheduleToTime =
          DateUtils.formatEndTime(serviceRequest.getScheduledToTime(), context);

      // Drops a single leading zero from each time, for example "09:00 AM" becomes "9:00 AM".
      if (scheduleFromTime.startsWith("0")) {
        scheduleFromTime = scheduleFromTime.substring(1, scheduleFromTime.length());
      }
      if (scheduleToTime.startsWith("0")) {
        scheduleToTime = scheduleToTime.substring(1, scheduleToTime.length());
      }
      // Reformats the server timestamp into a short weekday, day, month and two-digit-year form.
      scheduleDate =
          DateUtils.convertDate(serviceRequest.getScheduledDateTime(),
              "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "E, dd MMM yy", context);
    }

    if (TextUtils.isEmpty(scheduleDate)
        || TextUtils.isEmpty(scheduleFromTime)
        || TextUtils.isEmpty(scheduleToTime)) {
      llRequestDate.setVisibility(View.GONE);
    } else {
      String completeScheduleTime = scheduleDate;
      // Type 25 shows the date alone; every other type appends " | from - to".
      if (serviceRequest.getServiceTypeID() != 25) {
        completeScheduleTime += " | " + scheduleFromTime + " - " + scheduleToTime;
      }
      tvServiceTime.setText(completeScheduleTime);
    }

    // Types 11 and 1 use the pickup-date title; all others use the schedule-date title.
    if (serviceRequest.getServiceTypeID() == 11
        || serviceRequest.getServiceTypeID() == 1) {
      tvServiceTimeTitle.setText(R.string.pickup_date);
    } else {
      tvServiceTimeTitle.setText(R.string.schedule_date);
    }
  }

  /**
   * Method to set ServiceRequest Address
   */
  private void showServiceAddress() {
    Logger.d("setServiceAddress called");

    // Pieces are joined with ", " and empty parts are skipped. For example, address "12 High St"
    // with no landmark and postcode "AB1 2CD" gives "12 High St, AB1 2CD".
    String address = serviceRequest.getAddress();
    String landmark = serviceRequest.getLandmark();
    String postcode = serviceRequest.getPostcode();

    String fullAddress = !TextUtils.isEmpty(address) ? address + ", " : "";
    if (!TextUtils.isEmpty(landmark)) {
      fullAddress = fullAddress + landmark + ", ";
    }
    fullAddress = fullAddress + postcode;

    tvServiceAddressType.setText(serviceRequest.getAddressType());
    tvServiceAddress.setText(fullAddress);

    // set title address or pickup address or service center address
    if (serviceRequest.getServiceTypeID() == 11 ||
        serviceRequest.getServiceTypeID() == 1 ||
        serviceRequest.getServiceTypeID() == 44 ||
        serviceRequest.getServiceTypeID() == 49) {
      tvAddressTitle.setText(R.string.pickup_address);
    } else if (serviceRequest.getServiceTypeID() == 12 ||
        serviceRequest.getServiceTypeID() == 2) {
      // Without a service center the whole address block is hidden, as it is in the drop-off
      // branch when no drop-off center was passed.
      if (serviceCenter != null) {
        tvAddressTitle.setText(R.string.service_center_address);
        tvServiceAddressType.setText(serviceCenter.getServiceLocationName());
        tvServiceAddress.setText(serviceCenter.getAddress());
        tvServiceLocationPartner.setText(serviceCenter.getNameOfFirm());
        tvServiceLocationPartner.setVisibility(View.VISIBLE);
      } else {
        llRequestAddress.setVisibility(View.GONE);
      }
    } else if (serviceRequest.getServiceTypeID() == 23
        || serviceRequest.getServiceTypeID() == 17) {
      if (dropOffCenter != null) {
        tvAddressTitle.setText(R.string.drop_off__center_address);
        tvServiceAddressType.setText(dropOffCenter.getServiceLocationName());
        tvServiceAddress.setText(dropOffCenter.getAddress());
        tvServiceLocationPartner.setText(dropOffCenter.getNameOfFirm());
        // Unlike the service center branch, the partner line here hides when the firm name is
        // empty.
        tvServiceLocationPartner.setVisibility(
            TextUtils.isEmpty(dropOffCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
      } else {
        llRequestAddress.setVisibility(View.GONE);
      }
    } else {
      tvAddressTitle.setText(getString(R.string.address));
    }
  }

  /**
   * Builds the text the same way as showServiceAddress; without a delivery address the block keeps
   * its layout visibility.
   */
  private void showDeliveryAddress() {
    if (serviceRequest.getDeliveryAddress() != null) {
      ConsumerAddress address = serviceRequest.getDeliveryAddress();
      String streetLine = address.getAddress();
      String landmark = address.getLandmark();
      String postcode = address.getPostcode();

      String fullAddress = !TextUtils.isEmpty(streetLine) ? streetLine + ", " : "";
      if (!TextUtils.isEmpty(landmark)) {
        fullAddress = fullAddress + landmark + ", ";
      }
      fullAddress = fullAddress + postcode;

      tvDeliveryAddressType.setText(address.getAddressType());
      tvDeliveryAddress.setText(fullAddress);
      llDeliveryAddress.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Method to set ServiceRequest service mode
   */
  private void showServiceMode() {
    // Newlines in the incoming mode text become spaces. For types 1 and 11 with a logistics prompt
    // and a vendor, the text is replaced by the assisted-pickup string built from the app name and
    // the vendor's display name, or its vendor name when that is empty, and the vendor remark is
    // shown in parentheses below.
    Logger.d("setServiceMode called");
    serviceModeType = serviceModeType.replace("\n", " ");
    tvServiceMode.setText(serviceModeType);

    if (serviceRequest.getServiceTypeID() == 1
        || serviceRequest.getServiceTypeID() == 11) {
      if (isLogisticsPrompt && vendor != null) {
        String vendorRemark;
        String vendorName =
            (!TextUtils.isEmpty(vendor.getDisplayName()) ? vendor.getDisplayName()
                : vendor.getVendorName());
        vendorRemark = "(" + vendor.getVendorRemark() + ")";
        serviceModeType =
            String.format(getString(R.string.alrelio_assisted_pickup_by), AppUtils2.getAppName(context),
                vendorName);
        tvServiceMode.setText(serviceModeType);
        tvServiceModeRemark.setVisibility(View.VISIBLE);
        tvServiceModeRemark.setText(vendorRemark);
      }
    }
  }

  /**
   * Method to build issue summary text
   */
  private void buildIssueSummary() {
    // Order matters: attachments are counted before showCustomIssues appends their label, and
    // showIssueText reads the finished text, so an attachment label alone keeps the text row
    // visible.
    issueText = new StringBuilder();

    appendIssues();
    appendDescription();
    checkAttachments();
    showCustomIssues();
    showIssueText();
  }

  private void appendIssues() {
    ArrayList<Issue> issues = serviceRequest.getIssues();
    if (issues != null && issues.size() > 0) {
      for (Issue issue : issues) {
        if (!TextUtils.isEmpty(issue.getDisplayText())) {
          // Each entry becomes a bullet line ending in a newline; for example, issues "A" and "B"
          // give "• A\n• B\n". Issues with empty display text are skipped.
          issueText.append("\u2022 ").append(issue.getDisplayText()).append("\n");
        }
      }
    }
  }

  private void appendDescription() {
    if (!TextUtils.isEmpty(serviceRequest.getDescription())) {
      issueText.append("\u2022 ").append(serviceRequest.getDescription()).append("\n");
    }
  }

  /**
   * Type matching ignores case, and files of any other type set neither flag. A voice description
   * in the claim arguments counts as audio even when no audio file was passed.
   */
  private void checkAttachments() {
    if (issueFiles != null && issueFiles.size() > 0) {
      for (AttachFile file : issueFiles) {
        if (file.getType().equalsIgnoreCase("image")) {
          hasImageAttachments = true;
          imageAttachmentCount++;
        } else if (file.getType().equalsIgnoreCase("audio")) {
          hasAudioAttachments = true;
        }
      }
    }
    if (claimArguments != null && claimArguments.getDescriptionVoice() != null) {
      hasAudioAttachments = true;
    }
  }

  private void showCustomIssues() {
    // if either of the attachments are present
    if (hasImageAttachments || hasAudioAttachments) {
      // This label makes issueText non-empty, so showIssueText shows the text row whenever
      // attachments exist.
      issueText.append("\n ").append(getString(R.string.attachments));
      llCustomIssues.setVisibility(View.VISIBLE);
      layoutIssueTiles();
    } else {
      llCustomIssues.setVisibility(View.GONE);
    }
  }

  /**
   * Splits the screen width, minus a 55dp offset, into three tiles using integer division. For
   * example, 1080 px with a 165 px offset gives (1080 - 165) / 3 = 305 px each. One params object
   * is shared by all three tiles, and the write tile is hidden whatever the attachments.
   */
  private void layoutIssueTiles() {
    int screenWidth = AppUtils.getScreenWidth();
    int offSet = getResources().getDimensionPixelSize(R.dimen._55dp);
    int itemWidth = (screenWidth - offSet) / 3;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(2, 2, 2, 2);
    rlWriteIssue.setLayoutParams(params);
    rlIssueImage.setLayoutParams(params);
    rlIssueVoice.setLayoutParams(params);

    rlWriteIssue.setVisibility(View.GONE);
    rlIssueImage.setVisibility(hasImageAttachments ? View.VISIBLE : View.GONE);
    rlIssueVoice.setVisibility(hasAudioAttachments ? View.VISIBLE : View.GONE);
  }

  /**
   * The block hides only when there is no text and no attachments; otherwise the inner check hides
   * just the text view when issueText is empty.
   */
  private void showIssueText() {
    if (TextUtils.isEmpty(issueText.toString())
        && !hasImageAttachments
        && !hasAudioAttachments) {
      llRequestIssues.setVisibility(View.GONE);
    } else {
      tvRequestIssues.setText(issueText.toString());
      tvRequestIssues.setVisibility(
          TextUtils.isEmpty(issueText.toString()) ? View.GONE : View.VISIBLE);
      llRequestIssues.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Opens WriteIssueActivity with the existing description, or reports not_provided when there is
   * none.
   */
  @OnClick public void gotoWriteIssues() {
    if (!TextUtils.isEmpty(serviceRequest.getDescription())) {
      Intent intent =
          WriteIssueActivity.newIntent(context, serviceRequest.getDescription(), true, false);
      context.startActivity(intent);
      applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    } else {
      showMessage(getString(R.string.not_provided), true);
    }
  }

  /**
   * Passes only image files to the images screen; the brand ID is read from consumerProduct, so it
   * must have been supplied.
   */
  @OnClick public void gotoIssueImages() {
    if (issueFiles != null && issueFiles.size() > 0) {
      ArrayList<AttachFile> images = new ArrayList<>();
      for (AttachFile file : issueFiles) {
        if (file.getType().equalsIgnoreCase("image")) {
          images.add(file);
        }
      }
      if (images.size() > 0) {
        Intent intent = IssueImagesActivity.createIntent(context,
            serviceRequest.getConsumerServiceRequestID(), images, true, false, consumerProduct.getBrandID());
        context.startActivity(intent);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
      } else {
        showMessage(getString(R.string.not_provided), true);
      }
    } else {
      showMessage(getString(R.string.not_provided), true);
    }
  }

  /**
   * When several audio files exist, the last one in the list is used; the claim's voice
   * description is used only when no audio file is found.
   */
  @OnClick public void gotoIssueVoice() {
    AttachFile audio = null;
    if (issueFiles != null && issueFiles.size() > 0) {
      for (AttachFile file : issueFiles) {
        if (file.getType().equalsIgnoreCase("audio")) {
          audio = file;
        }
      }
    }
    if (audio == null && claimArguments != null && claimArguments.getDescriptionVoice() != null) {
      audio = claimArguments.getDescriptionVoice();
    }
    if (audio != null) {
      Intent intent = SpeakIssueActivity.newIntent(context,
          serviceRequest.getConsumerServiceRequestID(), audio, true, false, false, consumerProduct.getBrandID());
      context.startActivity(intent);
      applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    } else {
      showMessage(getString(R.string.not_provided), true);
    }
  }

  /**
   * In edit mode, profile changes are saved first and submission resumes when showConsumerDetails
   * is called. With an empty change map, from unchanged or invalid fields, it goes straight to
   * proceedToSubmit. Outside edit mode the fields are not read.
   */
  @OnClick public void submit() {
    if (editMode) {
      HashMap<String, Object> changes = collectProfileChanges();
      if (!changes.isEmpty()) {
        presenter.updateConsumerProfile(dataManager.getConsumerID(), changes);
      } else {
        proceedToSubmit();
      }
    } else {
      proceedToSubmit();
    }
  }

  /**
   * Hands the same arguments bundle on, so the address screen receives everything this screen was
   * given.
   */
  @OnClick public void changeDeliveryAddress() {
    FragmentNavigator.openFragment(this, AddressFragment.newInstance(arguments, true, true), true,
        "Change Delivery Address");
  }

  @Override
  public void hideLoading() {
    showProgress(getString(oppo.consumer.android.R.string.processing), false);
  }

  private void proceedToSubmit() {
    // A payment step comes before submission for advance admin fee claims or special requests,
    // when their payable amount arrived as non-zero. Everything else is submitted with null
    // payment IDs.
    if (((claimArguments != null && claimArguments.isAdvanceAdminFeeApplicable())
        || AlrelioUtilsKt.isSpecialServiceRequest(serviceRequest)) && payableAmount != null) {
      // After a return from payment, the amount is fetched again through the same presenter call
      // as in populateViews, and onPaymentDetailsReceived then opens payment directly.
      if (awaitingPayment) {
        if (AlrelioUtilsKt.isSpecialServiceRequest(serviceRequest)) {
          SoldPlan soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
          presenter.applyPlanUpgrade((ProductVariant) upgradeData.get("Variant"), soldPlan, serviceRequest,
              FallbackValue.fallback(
                  (Boolean) upgradeData.get("isClaimRequest"), soldPlan != null).get());
        } else {
          presenter.createClaimInvoice(serviceRequest, claimArguments);
        }
      } else {
        // The first submit with a known amount goes straight to payment; the request itself is
        // submitted from onActivityResult, on the request code 101 path.
        startPayment(payableAmount);
      }
    } else {
      submitRequest(null, null);
    }
  }

  /**
   * Clears the urgent flag, then picks the presenter call from the service type ID, passing the
   * payment IDs, which are null when no payment was made. For types 2 and 1, ID 0 marks a new
   * request and a non-zero ID an edit. No call is made for type 12 with claim arguments that need
   * approval, for type 12 without claim arguments on a new request, or for any type not listed.
   */
  public void submitRequest(String paymentID, String paymentProcessId) {
    serviceRequest.setIsUrgent(false);
    switch (serviceRequest.getServiceTypeID()) {
      case 1:
      case 11:
        submitForServiceType(paymentID, paymentProcessId);
        break;
      case 2:
        if (serviceRequest.getConsumerServiceRequestID() == 0) {
          // new request
          presenter.raiseCarryInRequest(serviceRequest);
        } else {
          // editing existing request
          presenter.raiseNormalRequest(serviceRequest);
        }
        break;
      case 3:
      case 5:
      case 6:
      case 7:
        presenter.raiseOnSiteRequest(serviceRequest);
        break;
      case 12:
        if (claimArguments != null) {
          if (!claimArguments.isClaimApprovalRequired()) {
            presenter.submitClaimInvoice(serviceRequest, claimArguments, paymentID, paymentProcessId);
          }
        } else {
          if (serviceRequest.getConsumerServiceRequestID() != 0) {
            // editing existing request
            presenter.raiseUnderClaimRequest(serviceRequest);
          }
        }
        break;
      case 17:
      case 23:
        presenter.submitClaimInvoice(serviceRequest, claimArguments, paymentID, paymentProcessId);
        break;
      case 25:
        presenter.scheduleRequest(serviceRequest, paymentID, paymentProcessId);
        break;
      case 44:
      case 49:
        presenter.submitUpgradeRequest(serviceRequest, upgradeData, paymentID, payableAmount, vendor, paymentProcessId);
    }
  }

  /**
   * When the vendor's document flag is 1 and no email is stored, the email dialog replaces
   * submission. Saving the email goes through updateConsumerProfile, and a later
   * showConsumerDetails call re-runs proceedToSubmit and this check.
   */
  private void submitForServiceType(String paymentID, String paymentProcessId) {
    // if consumer email id is required and not present
    if (vendor != null
        && vendor.getIsDocRequired() == 1
        && TextUtils.isEmpty(dataManager.getString("ConsumerEmail"))) {
      showEmailRequiredDialog();
    } else {
      if (serviceRequest.getServiceTypeID() == 1) {
        submitDefault();
      } else if (serviceRequest.getServiceTypeID() == 11) {
        submitClaim(paymentID, paymentProcessId);
      }
    }
  }

  /**
   * Type 1 path: a new request goes to raisePickupDropRequest and an existing one to
   * raiseNormalRequest.
   */
  private void submitDefault() {
    if (serviceRequest.getConsumerServiceRequestID() == 0) {
      // new request
      presenter.raisePickupDropRequest(serviceRequest);
    } else {
      // editing existing request
      presenter.raiseNormalRequest(serviceRequest);
    }
  }

  /**
   * Type 11 path: claims with no approval step submit the invoice with the payment IDs; otherwise
   * only existing requests are raised under claim, and a new request needing approval makes no
   * call.
   */
  private void submitClaim(String paymentID, String paymentProcessId) {
    if (claimArguments != null && !claimArguments.isClaimApprovalRequired()) {
      presenter.submitClaimInvoice(serviceRequest, claimArguments, paymentID, paymentProcessId);
    } else if (serviceRequest.getConsumerServiceRequestID() != 0) {
      // editing existing request
      presenter.raiseUnderClaimRequest(serviceRequest);
    }
  }

  /**
   * Reuses the generic input dialog with the No button hidden and Go disabled until text is typed.
   * Go validates the text and, when it is valid, saves the email and dismisses the dialog. Every
   * dismissal hides the progress dialog through clearUserSession.
   */
  private void showEmailRequiredDialog() {
    dialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, true, true);
    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
    EditText etInput = dialog.findViewById(R.id.etInput);
    Button btnNo = dialog.findViewById(R.id.btnNo);
    Button btnYes = dialog.findViewById(R.id.btnYes);
    disableButton(btnYes);
    watchEmailField(etInput, btnYes);
    etInput.setHint(R.string.hint_type_here);
    etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
    tvDescription.setVisibility(View.VISIBLE);
    btnNo.setVisibility(View.GONE);
    btnYes.setText(R.string.go);
    tvTitle.setText(getString(R.string.email_id));
    tvDescription.setText(R.string.email_required_to_send_courier_slip);
    btnYes.setOnClickListener(view -> onEmailSubmitted(etInput, view));

    dialog.setOnDismissListener(this::onDialogDismissed);
    dialog.show();
    etInput.requestFocus();
  }

  private void onEmailSubmitted(EditText etInput, View view) {
    String email = etInput.getText().toString().trim();
    submitEmail(email);
  }

  private void onDialogDismissed(DialogInterface dialogInterface) {
    clearUserSession();
  }

  /**
   * Background, text colour and enabled state change together so the button's look matches whether
   * it accepts taps.
   */
  private void disableButton(Button btnSave) {
    btnSave.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
    btnSave.setTextColor(ContextCompat.getColor(context, R.color.white));
    btnSave.setEnabled(false);
  }

  private void enableButton(Button btnSave) {
    btnSave.setEnabled(true);
    btnSave.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
    btnSave.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
  }

  /**
   * The Go button's own watcher checks only for non-empty text, so the email format is checked
   * here; invalid input keeps the dialog open with an error.
   */
  private void submitEmail(String email) {
    if (TextUtils.isEmpty(email)
        || !StringUtils.isValidEmail(email)) {
      showMessage(getString(R.string.email_notValid), true);
    } else {
      hideKeyboard();
      HashMap<String, Object> body = new HashMap<>();
      body.put("EmailID", email);
      presenter.updateConsumerProfile(dataManager.getConsumerID(), body);
      dialog.dismiss();
    }
  }

  /**
   * Enables the button on any non-empty text; the format check is left to submitEmail.
   */
  private void watchEmailField(TextView textView, Button btnSave) {
    textView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence)) {
          disableButton(btnSave);
        } else {
          enableButton(btnSave);
        }
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    });
  }

  /**
   * Reached after a profile update; the consumer object is not read, and the flow resumes with
   * proceedToSubmit, so saved changes still pass through the payment check.
   */
  @Override
  public void showConsumerDetails(Consumer consumer) {
    proceedToSubmit();
  }

  /**
   * AsyncTask.execute runs the notification scheduling on the framework's background serial
   * executor, off the main thread.
   */
  @Override
  public void showRequestSummary(final ConsumerServiceRequest serviceRequest) {
    AsyncTask.execute(() -> notifyLocalRequest(serviceRequest));
  }

  private void notifyLocalRequest(ConsumerServiceRequest serviceRequest) {
    if (serviceRequest != null) {
      LocalNotificationUtils.scheduleNotification(appContext, serviceRequest);
    }
  }

  @Override
  public void onPaymentDetailsReceived(ConsumerPayableAmount payableAmount) {
    if (awaitingPayment) {
      this.payableAmount = payableAmount;
      awaitingPayment = false;
      startPayment(payableAmount);
      return;
    }
    // A missing amount falls back to "0", and an unparseable one such as "abc" is logged and
    // leaves the amount at 0.
    double amount = 0;
    try {
      amount = Double.parseDouble(FallbackValue.fallback(payableAmount.getAmount(), "0").get());
    } catch (NumberFormatException e) {
      Logger.e(e, e.getMessage());
    }
    // Zero leaves payableAmount unset, so proceedToSubmit submits without payment. A value such as
    // "150.00" is stored and shown, and the admin fee row takes priority over the upgrade row.
    if (amount != 0) {
      this.payableAmount = payableAmount;
      if (claimArguments != null && claimArguments.isAdvanceAdminFeeApplicable()) {
        llAdminFee.setVisibility(View.VISIBLE);
        tvAdminFee.setText(
            AmountFormatter.format(amount, payableAmount.getGateway(), AppUtils2.getCountryID()));
      } else if (upgradeData != null) {
        llAmountPayable.setVisibility(View.VISIBLE);
        tvAmount.setText(AmountFormatter.format(amount, payableAmount.getGateway(), AppUtils2.getCountryID()));
      }
    }
    // The button label follows the amount even when neither amount row was shown.
    btnConfirmRequest.setText(amount == 0 ? R.string.confirm_request : R.string.confirm_n_pay);
  }

  @Override
  public void showServiceRequest(ConsumerServiceRequest serviceRequest) {
    if (serviceRequest != null) {
      consumerProduct.setConsumerServiceRequestID(
          serviceRequest.getConsumerServiceRequestID());
      linkAttachments(serviceRequest.getConsumerServiceRequestID());
      openRaiseRequestResponse(serviceRequest);
    }
  }

  private void openRaiseRequestResponse(ConsumerServiceRequest serviceRequest) {
    Logger.d("gotoRaiseRequestResponse called");
    // NEW_TASK together with CLEAR_TASK starts the response screen in a fresh task, removing this
    // screen and the rest of the flow from the back stack.
    Intent intent =
        RaiseRequestResponseActivity.newServiceIntent(context, consumerProduct, serviceRequest, serviceModeType,
            5, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, getScreenName());
    startActivity(intent);
    applyTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Stamps the request ID on each issue file before uploading them together; the claim's voice
   * description is stamped and uploaded in its own one-item list.
   */
  private void linkAttachments(int serviceRequestID) {
    if (issueFiles != null) {
      for (AttachFile file : issueFiles) {
        file.setConsumerServiceRequestId(serviceRequestID);
      }
      presenter.submitRequestDocs(issueFiles);
    }

    if (claimArguments != null && claimArguments.getDescriptionVoice() != null) {
      ArrayList<AttachFile> audios = new ArrayList<>();
      AttachFile voice = claimArguments.getDescriptionVoice();
      voice.setConsumerServiceRequestId(serviceRequestID);
      audios.add(voice);
      presenter.submitRequestDocs(audios);
    }
  }

  /**
   * A payment URL sends the user to PaymentLinkActivity under request code 1. Otherwise,
   * MakePaymentActivity is started under code 101 with parameters copied from the payable amount,
   * request and product. Only code 101 is handled in onActivityResult.
   */
  public void startPayment(ConsumerPayableAmount payableAmount) {
    // if payment link exists
    if (!TextUtils.isEmpty(payableAmount.getPaymentUrl())) {
      // goto payment link activity
      Intent intent = PaymentLinkActivity.createIntent(context, payableAmount, consumerProduct,
          0);
      startActivityForResult(intent, 1);
    } else {
      // goto payment activity
      PaymentParams params = new PaymentParams();
      params.setAmount(payableAmount.getAmount());
      params.setConsumerID(serviceRequest.getConsumerID());
      params.setConsumerProductID(consumerProduct.getConsumerProductID());
      params.setConsumerProduct(consumerProduct);
      params.setApiKey(payableAmount.getApiKey());
      params.setPaymentProcessID(payableAmount.getId());
      params.setGateway(payableAmount.getGateway());
      params.setServiceTypeID(serviceRequest.getServiceTypeID());
      // The description is the fixed prefix plus the product name, for example "Service Request -
      // " followed by the device's display name.
      params.setPaymentDescription(
          "Service Request - " +
              consumerProduct.getConsumerProductName());
      params.setCountryID(AppUtils2.getCountryID());
      params.setCurrency(payableAmount.getCurrency());
      // The order ID is copied only when non-empty, so an absent order leaves the parameter at its
      // default.
      if (!TextUtils.isEmpty(payableAmount.getOrderID())) {
        params.setOrderID(payableAmount.getOrderID());
      }

      Intent intent =
          MakePaymentActivity.createIntent(params, "ConfirmRequestFragment", context);
      startActivityForResult(intent, 101);
    }
  }

  @Override
  public void onDestroy() {
    // The pending calls are disposed before destroy, so late replies are not delivered to a dead view.
    if (presenter != null) {
      presenter.clearSubscriptions();
    }
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On success, the request is submitted with the returned payment ID and the stored process ID,
    // or an empty string when payableAmount is null. awaitingPayment becomes true after any 101
    // result, successful or not, so a later submit refetches the amount before paying again.
    if (requestCode == 101) {
      // if payment was successful
      if (resultCode == Activity.RESULT_OK && data != null) {
        if (data.getBooleanExtra("paymentSuccessful", false)) {
          String paymentID = data.getStringExtra("PaymentID");
          submitRequest(paymentID, payableAmount == null ? "" : payableAmount.getId());
        }
      }
      awaitingPayment = true;
    }
  }

  @Override
  protected String getScreenName() {
    return "Request Detail Confirmation";
  }

  /**
   * The fragment is its own BaseView for the base class.
   */
  @Override
  protected BaseView getPresenter() {
    return this;
  }
}
