/*
 * Collects the damage details needed to raise a claim on a product. Only the form sections that
 * the chosen plan's ProductDetails asks for are shown. The fragment reads the product and plan
 * from its arguments, binds the form, and asks the presenter for damage types and bill documents.
 * Every edit re-runs the same checks that validateForm applies, and the Next button is shown only
 * while they all pass. Submitting shows a disclaimer and then updates the alternate number. The
 * presenter answers through showProductUpdated and then hideLoadingWithArguments, which leads to
 * the invoice upload, the area search or a direct claim raise. The string fields, voiceFile,
 * selectedDamageIndex and uploadInvoiceRequired are the shared state that every step reads.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.LinedEditText;
import alrelio.android.consumer.common.customViews.PhoneNumberFormatter;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectTimeDialogFragment;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.RaiseClaimCallback;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.SingleActionSheet;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.FragmentNavigator;
import com.google.android.material.snackbar.Snackbar;

/**
 * Serves as the listener for the date and time pickers, which ask it for the allowed range and
 * report the picked value. It is also the view that the claim form presenter drives, and the
 * callback that ClaimRaisePresenter uses once it has raised a claim.
 */
public class ClaimRaiseFragment extends BaseFragment implements
 SelectDateFragment.DateRangeListener
 , SelectTimeFragment.TimeSelectListener
 , ClaimRaiseContract.ClaimRaiseView
 , RaiseClaimCallback {

  private ConsumerProduct consumerProduct;
  private ProductDetails productDetails;
  /**
   * dateOfDamage holds a full timestamp string built in onDateSelected or onTimeSelected, and
   * timeOfDamage holds "HH:mm:00". The place, location and alternate number fields are re-read
   * from their edit texts each time validateForm or updateSubmitVisibility runs.
   */
  private String alternateMobileNumber, dateOfDamage, timeOfDamage, placeOfDamage, locationOfDevice, detailsOfDamage, serviceCategory;
  /**
   * uploadInvoiceRequired starts true and is cleared only by checkInvoiceRequirement or
   * showAttachments. deviceSwitchedOn starts true, so bindProductDetails preselects the Yes
   * button.
   */
  private boolean uploadInvoiceRequired = true, deviceSwitchedOn = true;
  private RecyclerAdapter<DamageResponse> damageAdapter;
  /**
   * -1 means no damage type has been chosen, and both validateForm and updateSubmitVisibility
   * treat it as missing. showDamages sets it to 0 when there is nothing to choose.
   */
  private int selectedDamageIndex = -1;

  private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
  /**
   * Created in bindProductDetails before attachTextWatchers hooks it to the alternate number
   * field, so that order must be kept.
   */
  private PhoneNumberFormatter mobileNumberWatcher;
  /**
   * Voice description returned by SpeakIssueActivity. It is handed back to that activity on the
   * next recording and sent as an extra document once a claim is raised.
   */
  private AttachFile voiceFile;
  /**
   * Dial code followed by a hyphen. It prefills the alternate number field and prefixes a stored
   * number before parsing.
   */
  private String countryCodePrefix = String.format("%s-", AppUtils2.getDialCode());
  /**
   * Kept as a field so the Save and Cancel listeners created in typeText can dismiss the same
   * dialog.
   */
  private Dialog typeTextDialog;


	////////////////// butterknife //////////////////
	@BindView(R.id.rlDateOfDamage)RelativeLayout rlDateOfDamage;
	@BindView(R.id.tvDateOfDamage)TextView tvDateOfDamage;
	@BindView(R.id.rlTimeOfDamage)RelativeLayout rlTimeOfDamage;
	@BindView(R.id.tvTimeOfDamage)TextView tvTimeOfDamage;
	@BindView(R.id.rlDamageType)RelativeLayout rlDamageType;
	@BindView(R.id.gvDamages)GridView gvDamages;
	@BindView(R.id.rlPlaceOfDamage)RelativeLayout rlPlaceOfDamage;
	@BindView(R.id.etPlaceOfDamage)EditText etPlaceOfDamage;
	@BindView(R.id.llDetailsOfDamage)LinearLayout llDetailsOfDamage;
	@BindView(R.id.rlDescriptionOfDamage)RelativeLayout rlDescriptionOfDamage;
	@BindView(R.id.etDetailsOfDamage)LinedEditText etDetailsOfDamage;
	@BindView(R.id.tvDetailsOfDamage)TextView tvDetailsOfDamage;
	@BindView(R.id.rlLocationOfDevice)RelativeLayout rlLocationOfDevice;
	@BindView(R.id.etLocationOfDevice)EditText etLocationOfDevice;
	@BindView(R.id.rlDeviceSwitchingOn)RelativeLayout rlDeviceSwitchingOn;
	@BindView(R.id.btnYes)TextView btnYes;
	@BindView(R.id.btnNo)TextView btnNo;
	@BindView(R.id.rlLoader)RelativeLayout rlLoader;
	@BindView(R.id.rlClaimForm)RelativeLayout rlClaimForm;
	@BindView(R.id.btnNext)Button btnNext;
	@BindView(R.id.llAlternateMobileNumber)LinearLayout llAlternateMobileNumber;
	@BindView(R.id.etAlternateMobileNumber)EditText etAlternateMobileNumber;
	@BindView(R.id.llRecordVoice)LinearLayout llRecordVoice;
	@BindView(R.id.icRecordVoice)ImageView icRecordVoice;
	@BindView(R.id.tvRecordVoice)TextView tvRecordVoice;
	@BindView(R.id.llWriteText)LinearLayout llWriteText;
	@BindView(R.id.icWriteText)ImageView icWriteText;
	@BindView(R.id.tvWriteText)TextView tvWriteText;
  /**
   * Receives the damage type fetch, the bill document fetch, the alternate number update, the
   * claim check and the document upload. Its results come back through the view methods below.
   */
  ClaimFormPresenter presenter;


	////////////////// lifecycle //////////////////
  public static ClaimRaiseFragment newInstance(ConsumerProduct consumerProduct, ProductDetails productDetails, String category) {

    // These argument keys must match the ones read back in readArguments.
    ClaimRaiseFragment fragment = new ClaimRaiseFragment();
    Bundle args = new Bundle();
    args.putParcelable("ConsumerProduct", consumerProduct);
    args.putParcelable("SelectedProductDetails", productDetails);
    args.putString("ServiceCategory", category);
    fragment.setArguments(args);
    return fragment;
  }

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Attaching is left to the fragment machinery, so the inflater is told not to attach to the
    // container.
    View rootView = inflater.inflate(R.layout.fragment_claim_raise, container, false);
    return rootView;
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  /**
   * The fragment itself is returned as the BaseView, since it implements the view contract.
   */
  @Override protected BaseView getPresenter() {
    return this;
	}

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // readArguments runs after the toolbar is set up and before the underline style is applied,
    // because the whole form is bound from inside it.
    setupToolbar(getString(R.string.damage_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    readArguments();
    // Starts the details field with the normal focus underline. The focus listener later switches
    // it to red when the text is too short.
    etDetailsOfDamage.updateLineStyle(ContextCompat.getColor(context, R.color.editTextFocusUnderline), false);
	}

  private void readArguments() {
    Bundle bundle = getArguments();
    // The form is bound only when both parcelables are present. Otherwise the miss is just logged,
    // and no watchers, damage type fetch or invoice check are set up.
    if (bundle != null) {
      consumerProduct = bundle.getParcelable("ConsumerProduct");
      productDetails = bundle.getParcelable("SelectedProductDetails");
      serviceCategory = bundle.getString("ServiceCategory");

      if (consumerProduct != null && productDetails != null) {
        bindProductDetails();
      } else {
        com.orhanobut.logger.Logger.d("consumerProduct or productDetails not available");
      }
    } else {
      com.orhanobut.logger.Logger.d("data not received");
    }
	}


	////////////////// claim raise functionality //////////////////
  public void bindProductDetails() {
    // Each optional section is shown only when the plan's matching require flag is set. A hidden
    // section stays out of the layout because GONE is used.
    rlDateOfDamage.setVisibility(productDetails.isRequiresDateOfDamage() ? View.VISIBLE : View.GONE);
    rlTimeOfDamage.setVisibility(productDetails.isRequiresTimeOfDamage() ?  View.VISIBLE : View.GONE);
    rlDamageType.setVisibility(productDetails.isRequiresTypeOfDamage() ?  View.VISIBLE : View.GONE);
    rlPlaceOfDamage.setVisibility(productDetails.isRequiresPlaceOfDamage() ?  View.VISIBLE : View.GONE);
    rlLocationOfDevice.setVisibility(productDetails.isRequiresPlaceOfDevice() ?  View.VISIBLE : View.GONE);
    rlDeviceSwitchingOn.setVisibility(productDetails.isRequiresDeviceSwitchingOnStatus() ?  View.VISIBLE : View.GONE);

    llAlternateMobileNumber.setVisibility(productDetails.isRequiresAlternateNumber() ? View.VISIBLE : View.GONE);
    // The formatter's change callback is the no-op ignoreText, so typing in this field formats the
    // number but does not refresh the Next button by itself.
    mobileNumberWatcher = new PhoneNumberFormatter(AppUtils2.getRegionCode()
     , phoneUtil, ClaimRaiseFragment::ignoreText, true);

    // Fallback length for the field is the mobile length plus the dial code plus one for the
    // hyphen. For example, a mobile length of 10 with a three-character dial code gives 10 + 3 + 1
    // = 14.
    int maxLength = AppUtils2.getMobileNumberLength() + AppUtils2.getDialCode().length() + 1;
    // When the phone library has an example mobile number for the region, its international form
    // becomes the hint and the length cap. The focus listener later compares the typed length with
    // this hint length.
    Phonenumber.PhoneNumber swippedMobileNoParsed = phoneUtil.getExampleNumberForType(AppUtils2.getRegionCode(), PhoneNumberUtil.PhoneNumberType.MOBILE);
    if (swippedMobileNoParsed != null) {
      String formatted = phoneUtil.format(swippedMobileNoParsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
      etAlternateMobileNumber.setHint(formatted);
      maxLength = formatted.length();
    }
    etAlternateMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

    // In voice mode the whole details block is shown but the inline edit text is hidden, so the
    // description can only come from a recording or the typeText dialog. In text mode the block
    // follows the text flag, and the counter label starts at zero characters.
    if (productDetails.isRequiresDamageDescriptionVoice()) {
      llDetailsOfDamage.setVisibility(View.VISIBLE);
      etDetailsOfDamage.setVisibility(View.GONE);
    } else {
      rlDescriptionOfDamage.setVisibility(productDetails.isRequiresDamageDescriptionText()
       ? View.VISIBLE : View.GONE);
      tvDetailsOfDamage.setText(buildDescriptionHint(0));
    }

    // The watchers are attached before the alternate number text is set further down, so the
    // formatter also sees the prefilled value.
    attachTextWatchers();
    fetchDamageTypes();
    // The invoice decision is made here, once per bind. Later only the bill document answer can
    // change it.
    checkInvoiceRequirement();

    // Applies the current flag to the Yes/No buttons. Either branch also re-runs
    // updateSubmitVisibility.
    if (deviceSwitchedOn) deviceSwitchingOn();
    else deviceNotSwitchingOn();

    // A date or time already held in the fields is shown again in display form. On a first bind
    // both are null and the labels keep their layout text.
    if (!TextUtils.isEmpty(dateOfDamage)) {
      String formatted = DateUtils.formatDate(dateOfDamage, "dd MMM, yyyy", context);
      tvDateOfDamage.setText(formatted);
    }

    if (!TextUtils.isEmpty(timeOfDamage)) {
      tvTimeOfDamage.setText(DateUtils.formatTime(timeOfDamage, context));
    }

    // A stored alternate number is prefixed with the dial code and reformatted to international
    // form. If parsing fails, the error is reported and the unformatted prefixed string is shown
    // instead.
    String altNo = dataManager.getString("ConsumerAltMobile");
    if (!TextUtils.isEmpty(altNo)) {
      String formatted = String.format("%s %s", countryCodePrefix, altNo);
      try {
        Phonenumber.PhoneNumber swippedParsed = phoneUtil.parse(formatted, AppUtils2.getRegionCode());
        formatted = phoneUtil.format(swippedParsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
      } catch (NumberParseException e) {
				AlrelioApp.reportError(e);
      }
      etAlternateMobileNumber.setText(formatted);
    } else {
      // With no stored number the field holds only the prefix. isAlternateNumberValid treats that
      // as empty and valid.
      etAlternateMobileNumber.setText(countryCodePrefix);
    }
    // The three refreshes run last, after every field and selection above has been set.
    updateSubmitVisibility();
    updateTextSelection();
    updateVoiceSelection();
  }

  @Override public void showLoader() {
    rlLoader.setVisibility(View.VISIBLE);
    rlClaimForm.setVisibility(View.GONE);
	}

  /**
   * Besides swapping the loader for the form, this also dismisses any progress dialog left open by
   * hideLoading.
   */
  @Override public void hideLoader() {
		hideLoading();
    rlLoader.setVisibility(View.GONE);
    rlClaimForm.setVisibility(View.VISIBLE);
  }

  @Override
  public void showMessage(String msg, boolean isError) {
    displayMessage(msg, Snackbar.LENGTH_LONG, isError);
  }

  @Override public void hideLoading() {
    hideProgressDialog();
  }

  /**
   * Here ending a session only dismisses the progress dialog.
   */
  @Override public void clearUserSession() {
    hideProgressDialog();
  }

  /**
   * The file name is used as the progress dialog text while a document is handled.
   */
  @Override public void showFileName(String fileName) {
    showProgress(fileName, false);
  }

  /**
   * Requests damage types for the current consumer, sold plan and coverage. The answer arrives in
   * showDamages.
   */
  public void fetchDamageTypes() {
    // The coverage id falls back to 0 when there is no selected coverage or its id is null,
    // through FallbackValue.
    int soldPlanCoverageId = 0;
    if (productDetails.getSelectedSoldPlanCoverage() != null)
      soldPlanCoverageId = FallbackValue
       .of(productDetails.getSelectedSoldPlanCoverage().getSoldPlanCoverageID(), 0).get();
    // The fetch is skipped entirely when the plan does not ask for a damage type, so showDamages
    // is never called and damageAdapter stays null.
    if (productDetails.isRequiresTypeOfDamage()) {
      presenter.fetchDamageTypes(dataManager.getConsumerId()
       , productDetails != null ? productDetails.getSoldPlanID() : 0, soldPlanCoverageId);
    }
  }

  @Override public void showDamages(ArrayList<DamageResponse> list) {
    // With no damage types the section is hidden and the index is set to 0. The -1 checks in
    // validation then no longer block submission.
    if (list == null || list.size() <= 0) {
      selectedDamageIndex = 0;
      rlDamageType.setVisibility(View.GONE);
    } else {
      // The fragment is captured under a final name so the click lambda can call back into it.
      final ClaimRaiseFragment $this = this;
      // The adapter selects on click and allows one selection at a time. The selection binder
      // mirrors each item's state onto its text view, and each click updates selectedDamageIndex
      // through onDamageSelected.
      damageAdapter = new RecyclerAdapterBuilder<>(context, DamageResponse.class, R.layout.item_damage_type, VH_Damage::new)
       .setItems(list).setSelectable(true).setSelectionMode(RecyclerAdapterBuilder.SELECT_ON_CLICK).setSingleSelection(true)
       .setSelectionBinder((holder, isSelected) -> setDamageSelected(holder, isSelected))
       .setOnItemClickListener((position, object, isSelected) -> $this.onDamageSelected(position, object, isSelected)).build();
      // An index left from an earlier answer causes the new adapter's selection to be reset to
      // empty.
      if (selectedDamageIndex != -1) {
        damageAdapter.setSelectedItems(new ArrayList<>());
      }
      // A single damage type is preselected and recorded as index 0, so the user has nothing to
      // pick. With two or more types the section is shown for a choice.
      if (list.size() == 1) {
        selectedDamageIndex = 0;
        ArrayList<DamageResponse> listAdd = new ArrayList<>();
        listAdd.add(list.get(0));
        damageAdapter.setSelectedItems(listAdd);
      } else {
        rlDamageType.setVisibility(View.VISIBLE);
      }
      gvDamages.setAdapter(damageAdapter);
      // The grid is sized by hand for three columns when there is more than one row. Rows are the
      // item count divided by 3, rounded up; 7 items give 7 / 3 + 1 = 3 rows. The height is then 3
      // × the row height + 2 × the 10dp gap.
      if (list.size() > 3) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        gvDamages.measure(widthSpec, heightSpec);
        // The grid is measured with unspecified size, and the resulting height is used as the
        // height of one row.
        int viewHeight = gvDamages.getMeasuredHeight();
        int rows;
        if (list.size() % 3 == 0) rows = list.size() / 3;
        else rows = list.size() / 3 + 1;
        int total = rows * viewHeight + (rows - 1) * getResources().getDimensionPixelSize(R.dimen._10dp);
        // New layout params replace the old ones, so the below-title rule and the top margin have
        // to be set again here.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, total);
        params.addRule(RelativeLayout.BELOW, R.id.tvDamageType);
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen._10dp), 0, 0);
        gvDamages.setLayoutParams(params);
      }
    }
  }

  /**
   * Static binder. It only flips the selected state of the item's text view, which drives its
   * selected drawable.
   */
  private static void setDamageSelected(BaseViewHolder baseViewHolder, boolean selected) {
    VH_Damage viewHolder = (VH_Damage) baseViewHolder;
    viewHolder.tvDamage.setSelected(selected);
  }

  private void onDamageSelected(int position, Object obj, boolean selected) {
    // A deselect leaves selectedDamageIndex at its last value. buildInvoiceArguments reads the
    // adapter's current selection instead.
    if (selected) {
      selectedDamageIndex = position;
    }
    updateSubmitVisibility();
  }

  public void checkInvoiceRequirement() {
    // No invoice upload is needed when the product needs no invoice for activation or the plan
    // needs none for a claim. Otherwise the existing bill documents are fetched, and
    // showAttachments decides.
    if (productDetails != null && (!consumerProduct.isInvoiceRequiredForActivation() || !productDetails.isRequiresInvoiceForClaim())) {
      uploadInvoiceRequired = false;
    } else {
      presenter.fetchBillDocuments(consumerProduct.getConsumerProductID());
    }
  }

  @Override public void showAttachments(ArrayList<AttachFile> list) {
    // Any existing bill document means the upload step is skipped. An empty list leaves the upload
    // required.
    if (list.size() > 0) {
      uploadInvoiceRequired = false;
    }
  }


	////////////////// select date time //////////////////
  @Override public long getMinDate() {
    // The earliest pickable date is the purchase date in milliseconds, or 0 when the product has
    // no purchase date.
    return TextUtils.isEmpty(consumerProduct.getDateOfPurchase()) ? 0 : DateUtils.parseToCalendar(consumerProduct.getDateOfPurchase(), context).getTimeInMillis();
	}

  @Override public long getMaxDate() {
    // The latest pickable date is now, so the pickers cannot offer a future day.
    return Calendar.getInstance().getTimeInMillis();
	}

  @Override public Calendar getInitialDate() {
    return Calendar.getInstance();
  }

  @Override public void onDateSelected(Calendar date) {
    String month, day;
    // Calendar.MONTH is zero-based, hence the +1 below. Month and day are zero-padded, so month
    // index 2 becomes "03" and day 7 becomes "07". Without a time the timestamp is set to midnight
    // plus the device timezone offset.
    int currentMonth = date.get(Calendar.MONTH);
    int currentDayOfMonth = date.get(Calendar.DAY_OF_MONTH);
    int purchaseDateYear = date.get(Calendar.YEAR);
    currentMonth = currentMonth + 1;
    month = currentMonth > 9 ? "" + currentMonth : "0" + currentMonth;
    day = currentDayOfMonth > 9 ? "" + currentDayOfMonth : "0" + currentDayOfMonth;
    String dob = purchaseDateYear + "-" + month + "-" + day + "T00:00:00.000" + DateUtils.getTimezoneOffset(context);

    // When a time was already picked it goes into the timestamp, and a moment later than the
    // current time is rejected. In that case the label and dateOfDamage are left unchanged.
    if (!TextUtils.isEmpty(timeOfDamage)) {
      dob = purchaseDateYear + "-" + month + "-" + day + "T" + timeOfDamage + ".000" + DateUtils.getTimezoneOffset(context);
      String currentDateTime = DateUtils.getCurrentDateTime(context);
      Date incidentDate = DateUtils.parseDate(dob, context);
      Date serverDate = DateUtils.parseDate(currentDateTime, context);
      if (incidentDate.after(serverDate)) {
        showMessage(getString(R.string.cant_choose_future_date_time), true);
        return;
      }
    }
    // The display label uses "dd MMM, yyyy" while dateOfDamage keeps the full timestamp string.
    String formatted = DateUtils.formatDate(dob, "dd MMM, yyyy", context);
    tvDateOfDamage.setText(formatted);
    dateOfDamage = dob;
    updateSubmitVisibility();
  }

	@OnClick public void showDatePickerBottomSheet() {
		// Without a host activity there is no fragment manager to show the picker in.
		if (getActivity() == null) return;

		// ManufacturerChecks.useDialogPickers chooses the dialog or the bottom sheet picker. Both
		// get this fragment as their listener and use the same tag.
		if (ManufacturerChecks.useDialogPickers) {
			SelectDateDialogFragment dialogFragment
			 = SelectDateDialogFragment.newInstanceWithRange(this, getString(R.string.selecte_date_of_damage));
			dialogFragment.show(getActivity().getSupportFragmentManager(), "selectDate");
		} else {
			SelectDateFragment dateFragment = SelectDateFragment.newInstanceWithRange(this, getString(R.string.selecte_date_of_damage));
			dateFragment.show(getActivity().getSupportFragmentManager(), "selectDate");
		}
  }

  @Override public void onTimeSelected(Calendar calendar) {

    String hour, minute;
    // HOUR_OF_DAY gives a 24-hour value, padded to two digits. For example, 9 and 5 become
    // "09:05:00".
    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    int currentMinute = calendar.get(Calendar.MINUTE);

    hour = String.valueOf(currentHour);
    minute = String.valueOf(currentMinute);
    if (currentHour < 10) hour = "0" + currentHour;
    if (currentMinute < 10) minute = "0" + currentMinute;

    // When a date exists, the new time is merged into it. A future result is rejected and nothing
    // is stored; otherwise dateOfDamage takes the combined value. With no date yet, only
    // timeOfDamage is stored, and onDateSelected merges the two later.
    if (dateOfDamage != null && !dateOfDamage.isEmpty()) {
      String incidentDate = DateUtils.combineDateAndTime(dateOfDamage, hour + ":" +
       minute + ":00", context);
      String currentDateTime = DateUtils.getCurrentDateTime(context);
      Date inDate = DateUtils.parseDate(incidentDate, context);
      Date serverDate = DateUtils.parseDate(currentDateTime, context);
      if (inDate.after(serverDate)) {
        showMessage(getString(R.string.cant_choose_future_date_time), true);
        return;
      } else {
        dateOfDamage = incidentDate;
      }
    }
    com.orhanobut.logger.Logger.d("Incident Date " + dateOfDamage);

    timeOfDamage = hour + ":" + minute + ":00";
    tvTimeOfDamage.setText(DateUtils.formatTime(timeOfDamage, context));
    updateSubmitVisibility();
  }

  @OnClick public void showTimePicketBottomSheet() {
		// Same host-activity guard and picker choice as for the date.
		if (getActivity() == null) return;

		if (ManufacturerChecks.useDialogPickers) {
			SelectTimeDialogFragment timeFragment
			 = SelectTimeDialogFragment.newInstance(this, getString(R.string.select_time_of_damage));
			timeFragment.show(getActivity().getSupportFragmentManager(), "selectTime");
		}
		else {
			SelectTimeFragment timeFragment = SelectTimeFragment.newInstance(this, getString(R.string.select_time_of_damage));
			timeFragment.show(getActivity().getSupportFragmentManager(), "selectTime");
		}
  }

  /**
   * The Yes and No buttons are kept mutually exclusive, and their selected state is what
   * validation and buildInvoiceArguments read.
   */
  @OnClick public void deviceSwitchingOn() {
    deviceSwitchedOn = true;
    btnYes.setSelected(true);
    btnNo.setSelected(false);
    updateSubmitVisibility();
  }

  @OnClick public void deviceNotSwitchingOn() {
    deviceSwitchedOn = false;
    btnNo.setSelected(true);
    btnYes.setSelected(false);
    updateSubmitVisibility();
  }

  @OnClick public void recordVoice() {
    // The current recording is passed in so the speak screen can start from it. The request code
    // 51 must match the one checked in onActivityResult.
    Intent intent = SpeakIssueActivity.newIntent(context, 0, voiceFile
     , false, true, false, consumerProduct.getBrandID());
    startActivityForResult(intent, 51);
  }

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code is accepted as long as data comes back. A missing extra sets voiceFile
		// to null, which clears the voice highlight.
		if (data != null && requestCode == 51) {
			voiceFile = data.getParcelableExtra("IssueVoice");
			updateVoiceSelection();
			updateSubmitVisibility();
		}
	}

  @OnClick public void typeText() {
		// The dialog is built fresh on every call. It edits a copy of detailsOfDamage that is
		// saved only through Save.
		hideKeyboard();
    typeTextDialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_damage_description, true, true, true);
    TextView tvTitle = typeTextDialog.findViewById(R.id.tvTitle);
    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(getString(R.string.mention_how_device_damaged));
		TextView tvDescription = typeTextDialog.findViewById(R.id.tvDescription);
		LinedEditText etInput = typeTextDialog.findViewById(R.id.etInput);
		Button noBtn = typeTextDialog.findViewById(R.id.btnNo);
		Button yesBtn = typeTextDialog.findViewById(R.id.btnYes);

		// Save starts disabled and grey. The watcher below enables it once the text becomes
		// acceptable.
		yesBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
		yesBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
		yesBtn.setEnabled(false);
		tvDescription.setVisibility(View.VISIBLE);
    tvDescription.setText(buildDescriptionHint(0));
		etInput.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The counter label follows the trimmed length. For example, 40 characters show 60
        // remaining.
        tvDescription.setText(buildDescriptionHint(s.toString().trim().length()));
				// Save stays disabled when both the typed text and the saved details are empty, or
				// when the typed text has 1 to 99 characters. Clearing text that was saved before
				// leaves Save enabled, so an empty description can be saved.
				if ((TextUtils.isEmpty(detailsOfDamage) && TextUtils.isEmpty(s.toString().trim()))
         || (!TextUtils.isEmpty(s.toString().trim()) && etInput.getText().toString().trim().length() < 100)) {
					yesBtn.setEnabled(false);
					yesBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
					yesBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
				} else {
					yesBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
					yesBtn.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
					yesBtn.setEnabled(true);
				}
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* ignored */ }

      @Override public void afterTextChanged(Editable s) {
				// Only the last newline is removed per pass. Changing the Editable re-runs the
				// watchers, so a pasted block with several newlines is stripped one newline at a
				// time.
				for (int i = s.length() - 1; i >= 0; i--) {
					if (s.charAt(i) == '\n') {
						s.delete(i, i + 1);
						break;
					}
				}
			}
		});
		etInput.setHint(R.string.hint_type_here);
    // The saved text is set after the watcher is attached, so the counter and Save state reflect
    // it straight away.
    etInput.setText(detailsOfDamage);
    etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
    noBtn.setText(R.string.cancel);
		yesBtn.setText(R.string.save);
    // This final enabled state comes only from whether saved details exist, overriding what the
    // watcher set during setText.
    yesBtn.setEnabled(!TextUtils.isEmpty(detailsOfDamage));
    yesBtn.setOnClickListener(v -> {
      String detailsOfDamage = etInput.getText().toString().trim();
      // Text of 1 to 99 characters is refused with a message and the dialog stays open. Empty text
      // or 100 or more characters is stored and the dialog closes.
      if (!TextUtils.isEmpty(detailsOfDamage) && detailsOfDamage.length() < 100) {
        showMessage(getString(R.string.please_provide_enough_description), true);
        return;
      }
			this.detailsOfDamage = detailsOfDamage;
			typeTextDialog.dismiss();
    });
    noBtn.setOnClickListener(v -> typeTextDialog.dismiss());
    // Closing the dialog in any way hides the keyboard and refreshes the Next button and the
    // write-text highlight from the stored details.
    typeTextDialog.setOnDismissListener(v -> {
      hideKeyboard();
      updateSubmitVisibility();
      updateTextSelection();
    });
    typeTextDialog.show();
    showKeyboard(etInput);
  }


	////////////////// raise claim //////////////////
  @OnClick public void attemptToRaiseRequest() {
    // validateForm shows the first failing check's message. The disclaimer appears only once every
    // check passes.
    if (validateForm()) {
      hideKeyboard();
      showDisclaimer();
    }
  }

  private InvoiceForClaimArguments buildInvoiceArguments() {
    // Starts from the shared claim arguments built by SingleActionSheet. Only the fields the plan
    // requires are added on top.
    InvoiceForClaimArguments invoiceForClaimArguments = SingleActionSheet
     .buildClaimArguments(dataManager, productDetails, consumerProduct);

    if (productDetails.isRequiresDateOfDamage()) {
      // A date-only plan sends the date as "yyyy-MM-dd". When time is also required, the full
      // timestamp string is sent.
      if (!productDetails.isRequiresTimeOfDamage()) {
        invoiceForClaimArguments.setIncidentDate(DateUtils.formatDate(dateOfDamage, "yyyy-MM-dd", context));
      } else invoiceForClaimArguments.setIncidentDate(dateOfDamage);
    }
    if (productDetails.isRequiresTypeOfDamage()) {
      // The damage is taken from the adapter's current selection, not from selectedDamageIndex.
      // With nothing selected, no damage id or text is set.
      List<DamageResponse> damages = damageAdapter.getSelectedItems();
      DamageResponse damageResponse = (damages == null || damages.isEmpty()) ? null :
       damages.get(0);
      if (damageResponse != null) {
        invoiceForClaimArguments.setDamageId(damageResponse.getId());
        invoiceForClaimArguments.setDamage(damageResponse.getDisplayText());
      }
    }
    if (productDetails.isRequiresPlaceOfDamage()) {
      invoiceForClaimArguments.setPlaceOfDamage(placeOfDamage);
    }
    if (productDetails.isRequiresDamageDescriptionText() || productDetails.isRequiresDamageDescriptionVoice()) {
      invoiceForClaimArguments.setDescriptionOfDamage(detailsOfDamage);
    }
    if (productDetails.isRequiresPlaceOfDevice()) {
      invoiceForClaimArguments.setPlaceOfDevice(locationOfDevice);
    }
    if (productDetails.isRequiresDeviceSwitchingOnStatus()) {
      invoiceForClaimArguments.setDeviceOn(deviceSwitchedOn);
      // The switch status is sent both as the boolean flag and as "On"/"Off", the latter read from
      // the Yes button's selected state.
      invoiceForClaimArguments.setDeviceSwitchOn(btnYes.isSelected() ? "On" : "Off");
    }

    // The voice file is attached whenever one exists, even if the plan does not ask for a voice
    // description.
    if (voiceFile != null)
      invoiceForClaimArguments.setDescriptionVoice(voiceFile);
    return invoiceForClaimArguments;
  }

  @Override public void showProductUpdated() {
    // Reached after the alternate number step. The arguments are rebuilt from the current form and
    // sent for the presenter's claim check.
    presenter.submitCheckRejectClaim(buildInvoiceArguments());
  }

  @Override public void hideLoadingWithArguments() {
    // Continues the flow with freshly built arguments once the presenter's check has finished.
    proceed(buildInvoiceArguments());
  }

  private void proceed(InvoiceForClaimArguments invoiceForClaimArguments) {
    // The invoice upload screen comes first when still required. Otherwise the flow goes straight
    // to the area search or the claim raise.
    if (uploadInvoiceRequired) {
      openUploadInvoice(invoiceForClaimArguments);
    } else {
      openSearchArea(invoiceForClaimArguments);
    }
  }

  private void openSearchArea(InvoiceForClaimArguments invoiceForClaimArguments) {
    // The area search opens when there is no selected coverage, when approval is skipped, or when
    // no claim form is required. Null flags count as false through FallbackValue. Otherwise the
    // claim is raised at once, with this fragment as the callback.
    if (productDetails.getSelectedSoldPlanCoverage() == null
     || FallbackValue.of(productDetails.getSelectedSoldPlanCoverage().getSkipClaimApproval(), false).get()
     || !FallbackValue.of(productDetails.getSelectedSoldPlanCoverage().getRequiresClaimForm(), false).get()) {
      Intent intent = SearchAreaActivity.createIntentForProduct(context, consumerProduct
       , "repair", 4, false, false, invoiceForClaimArguments, false);
      startActivity(intent);
      applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    } else {
      RaiseClaimCallback callback = this;
      new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(), "repair")
       .raiseClaim(productDetails, invoiceForClaimArguments, callback);
    }
	}

  @Override public void showMessage(int consumerRequestId, String clickToCallNo) {
    // An id of 0 is not stored on the product, but the sheet is shown either way.
    if (consumerRequestId != 0)
      consumerProduct.setConsumerServiceRequestID(consumerRequestId);
    showSingleActionSheet(clickToCallNo);
  }

  public void showSingleActionSheet(String clickToCallNo) {
    if (getActivity() == null) {
      return;
    }
    // The same single-action bottom sheet layout is reused, with the click-to-call text as its
    // title and the description hidden.
    View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
    ((TextView) view.findViewById(R.id.tvBottomSheetTitle)).setText(clickToCallNo);

    view.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);

    Button btnDone = view.findViewById(R.id.btnDone);
    btnDone.setText(getString(R.string.okay));
    final ClaimRaiseFragment currentInstance = this;
    btnDone.setOnClickListener(currentInstance::openTrackRequest);

    // The sheet cannot be dismissed by back or an outside touch, so Done, which opens tracking, is
    // the only way out.
    bottomSheetDialog.setCancelable(false);
    bottomSheetDialog.setCanceledOnTouchOutside(false);
    bottomSheetDialog.setContentView(view);
    bottomSheetDialog.show();
  }

  private void openTrackRequest(View view) {
    bottomSheetDialog.dismiss();
    Context context = this.context;
    ConsumerProduct consumerProduct = this.consumerProduct;
    // The "flow" extra is read from the host activity's intent, so it carries through into
    // tracking.
    startActivity(TrackRequestActivity.newIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(), "ServiceFragment", 0, getActivity().getIntent().getStringExtra("flow")));
	}

  @Override
  public void onClaimRaised(ConsumerClaimRequest consumerClaimRequest, ProductDetails productDetails) {
    // A service request id of 0 is treated as a failed raise and reported with a message.
    if (consumerClaimRequest.getConsumerServiceRequestID() != 0) {
      consumerProduct.setConsumerServiceRequestID(consumerClaimRequest.getConsumerServiceRequestID());
      buildClaimArguments();
      // The recording is tagged with the new request id before the presenter uploads it as a
      // request document.
      if (voiceFile != null) {
        voiceFile.setConsumerServiceRequestId(consumerClaimRequest.getConsumerServiceRequestID());
        ArrayList<AttachFile> list = new ArrayList<>();
        list.add(voiceFile);
        presenter.submitRequestDocs(list);
      }
      // The response screen opens without waiting for the voice upload, and it finishes the host
      // activity.
      openRaiseRequestResponse(consumerClaimRequest);
    } else {
      showMessage(getString(R.string.could_not_raise_request), true);
    }
  }


	////////////////// input listeners //////////////////
  private static void ignoreText(Editable editable) {
			/* ignored */
  }

  /**
   * Shared by the place, location and details fields. Any edit re-runs the Next button check.
   */
  private final TextWatcher validationWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			/* ignored */
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      updateSubmitVisibility();
    }

    @Override public void afterTextChanged(Editable s) {
			/* ignored */
    }
  };

  /**
   * Attached only in text mode. It keeps detailsOfDamage equal to the trimmed inline text and
   * updates the counter label.
   */
  private final TextWatcher descriptionWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      detailsOfDamage = s.toString().trim();
      tvDetailsOfDamage.setText(buildDescriptionHint(detailsOfDamage.length()));
      updateSubmitVisibility();
    }

    @Override public void afterTextChanged(Editable s) {
      // Same newline stripping as in the typeText dialog, so the inline description stays on one
      // line.
      for (int i = s.length() - 1; i >= 0; i--) {
        if (s.charAt(i) == '\n') {
          s.delete(i, i + 1);
          break;
        }
      }
    }
  };

  private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      // Skipped once the fragment has no activity or it is finishing, since the context and views
      // may no longer be usable.
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      switch (v.getId()) {
        case R.id.etDetailsOfDamage:
          String descriptionVoice = etDetailsOfDamage.getText().toString().trim();
          // Under 100 trimmed characters, the underline turns red when focus leaves and goes back
          // to normal while focused. From 100 characters it is always normal.
          if (descriptionVoice.length() < 100) {
            if (!etDetailsOfDamage.hasFocus()) {
              etDetailsOfDamage.updateLineStyle(ContextCompat.getColor(context, R.color.errorRed), true);
            } else {
              etDetailsOfDamage.updateLineStyle(ContextCompat.getColor(context, R.color.editTextFocusUnderline), false);
            }
          } else {
            etDetailsOfDamage.updateLineStyle(ContextCompat.getColor(context, R.color.editTextFocusUnderline), false);
          }
          break;
        case R.id.etAlternateMobileNumber:
          String altNo = etAlternateMobileNumber.getText().toString().trim();
          // The expected length is the hint's length, which is the formatted example number, or
          // the plain mobile length when there is no hint. A non-empty value of any other length
          // is flagged.
          int maxLength = TextUtils.isEmpty(etAlternateMobileNumber.getHint()) ? AppUtils2.getMobileNumberLength()
           : etAlternateMobileNumber.getHint().length();
          if (altNo.length() != 0 && altNo.length() != maxLength) {
            highlightField(etAlternateMobileNumber);
            showFieldError(etAlternateMobileNumber);
          }
          break;
        case R.id.etPlaceOfDamage:
          // Place and location need at least 3 trimmed characters, the same minimum used by
          // validateForm and updateSubmitVisibility.
          if (etPlaceOfDamage.getText().toString().trim().length() < 3) {
            highlightField(etPlaceOfDamage);
            showFieldError(etPlaceOfDamage);
          }
          break;
        case R.id.etLocationOfDevice:
          if (etLocationOfDevice.getText().toString().trim().length() < 3) {
            highlightField(etLocationOfDevice);
            showFieldError(etLocationOfDevice);
          }
          break;
      }
    }
  };

  private void attachTextWatchers() {
    etPlaceOfDamage.addTextChangedListener(validationWatcher);
    etPlaceOfDamage.setOnFocusChangeListener(focusListener);
    etDetailsOfDamage.addTextChangedListener(validationWatcher);
    etDetailsOfDamage.setOnFocusChangeListener(focusListener);
    etLocationOfDevice.addTextChangedListener(validationWatcher);
    etLocationOfDevice.setOnFocusChangeListener(focusListener);
    // The alternate number gets only the formatter and the focus listener. Its validity is
    // rechecked whenever updateSubmitVisibility runs from another trigger.
    etAlternateMobileNumber.addTextChangedListener(mobileNumberWatcher);
    etAlternateMobileNumber.setOnFocusChangeListener(focusListener);
    // In voice mode the inline field does not feed detailsOfDamage; the typeText dialog sets it
    // instead.
    if (!productDetails.isRequiresDamageDescriptionVoice()) {
      etDetailsOfDamage.addTextChangedListener(descriptionWatcher);
    }
  }

  private boolean isAlternateNumberValid(String stubNo, boolean showMessage) {
    // Removes the dial code, then separators such as the hyphen and spaces. For example, a field
    // holding only countryCodePrefix becomes "-" and then empty, which counts as valid because the
    // number is optional.
    String alterNo = stubNo.replace(String.format("%s", AppUtils2.getDialCode()), "");
    alterNo = PhoneNumberUtils.stripSeparators(alterNo);
    String primaryNo = dataManager.getMobileNumber();
    if (!alterNo.isEmpty()) {
      // A non-empty number must have a valid mobile length and must differ from the primary
      // number. showMessage controls whether the reason is shown.
      if (!AppUtils2.isValidMobileLength(alterNo.length())) {
        if (showMessage)
          showMessage(getString(R.string.alternate_no_not_valid), true);
        return false;
      }
      if (alterNo.equalsIgnoreCase(primaryNo)) {
        if (showMessage)
          showMessage(getString(R.string.alternate_no_mobile_no_same_error), true);
        return false;
      }
    }
    return true;
  }

  /**
   * The minimum is 100 characters. Zero typed gives "(min 100 characters)*", 40 typed gives "(60
   * characters remaining)*", and 100 or more gives 0 remaining.
   */
  private String buildDescriptionHint(int charsAddedCount) {
    String descriptionHint;
    int charCount = 100;
    if (charsAddedCount <= charCount) {
      int charsLeft = charCount - charsAddedCount;
      String hint = getString(R.string.mention_detail_device_damage);
      if (charsLeft == charCount) {
        descriptionHint = hint + " (min " + (charsLeft <= 0 ? 0 : charsLeft) + " "
         + getString(R.string.characters) + ")*";
      } else {
        descriptionHint = hint + " (" + (charsLeft <= 0 ? 0 : charsLeft) + " "
         + getString(R.string.characters_remaining) + ")*";
      }
    } else {
      descriptionHint = String.format("%s (0 %s)*", getString(R.string.mention_detail_device_damage),
       getString(R.string.characters_remaining));
    }
    return descriptionHint;
  }

  private void updateVoiceSelection() {
    // The record-voice row, label and icon are all marked selected while a recording exists, so
    // they show their selected state.
    if (voiceFile != null) {
      llRecordVoice.setSelected(true);
      tvRecordVoice.setSelected(true);
      icRecordVoice.setSelected(true);
    } else {
      llRecordVoice.setSelected(false);
      tvRecordVoice.setSelected(false);
      icRecordVoice.setSelected(false);
    }
  }

  private void updateTextSelection() {
    // Same highlighting for the write-text option, driven by whether any description is stored.
    if (!TextUtils.isEmpty(detailsOfDamage)) {
      llWriteText.setSelected(true);
      tvWriteText.setSelected(true);
      icWriteText.setSelected(true);
    } else {
      llWriteText.setSelected(false);
      tvWriteText.setSelected(false);
      icWriteText.setSelected(false);
    }
  }

  /**
   * The checks run in a fixed order and stop at the first failure, focusing the field concerned
   * where there is one. The alternate number is checked last, only after every other check passes.
   */
  private boolean validateForm() {
    placeOfDamage = etPlaceOfDamage.getText().toString().trim();
    locationOfDevice = etLocationOfDevice.getText().toString().trim();
    alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();

    if (TextUtils.isEmpty(dateOfDamage) && productDetails.isRequiresDateOfDamage()) {
      showMessage(getString(R.string.please_provide_date_of_damage), true);
      return false;

    } else if (TextUtils.isEmpty(timeOfDamage) && productDetails.isRequiresTimeOfDamage()) {
      showMessage(getString(R.string.please_provice_time_of_damage), true);
      return false;

    } else if ((TextUtils.isEmpty(placeOfDamage) || placeOfDamage.length() < 3)
     && productDetails.isRequiresPlaceOfDamage()) {
      showMessage(getString(R.string.please_provide_place_of_damage), true);
      etPlaceOfDamage.requestFocus();
      return false;

    } else if (!isDescriptionValid()) {
      showMessage(getString(R.string.please_provide_enough_description), true);
      etDetailsOfDamage.requestFocus();
      return false;

    } else if ((TextUtils.isEmpty(locationOfDevice) || locationOfDevice.length() < 3)
     && productDetails.isRequiresPlaceOfDevice()) {
      showMessage(getString(R.string.please_provide_device_position_at_time_of_damage), true);
      etLocationOfDevice.requestFocus();
      return false;

    } else if (selectedDamageIndex == -1
     && productDetails.isRequiresTypeOfDamage()) { // Damage type validation
      showMessage(getString(R.string.please_choose_damage_type), true);
      return false;

    } else if (!btnYes.isSelected() && !btnNo.isSelected() && productDetails.isRequiresDeviceSwitchingOnStatus()) {
      showMessage(getString(R.string.please_tell_device_switching_on), true);
      return false;
    } else if (productDetails.isRequiresDateOfDamage() || productDetails.isRequiresTimeOfDamage()) {
      timeOfDamage = TextUtils.isEmpty(timeOfDamage) ? "00:00:00" : timeOfDamage;
      dateOfDamage = TextUtils.isEmpty(dateOfDamage) ? DateUtils.getCurrentDate(context) : dateOfDamage;

      String incidenceDate = DateUtils.combineDateAndTime(dateOfDamage, timeOfDamage, context);
      String currentDateTime = DateUtils.getCurrentDateTime(context);
      com.orhanobut.logger.Logger.d("inDate : " + incidenceDate + " current date : " + currentDateTime);

      Date inDate = DateUtils.parseDate(incidenceDate, context);
      Date serverDate = DateUtils.parseDate(currentDateTime, context);
      if (inDate.after(serverDate)) {
        showMessage(getString(R.string.cant_choose_future_date_time), true);
        return false;
      }
    }

    return isAlternateNumberValid(alternateMobileNumber, true);
  }

  private boolean isDescriptionValid() {
    boolean valid;
    // The description counts as valid only with at least 100 characters. In voice mode a recording
    // also satisfies it; when neither voice nor text is required it always passes.
    boolean isDetailsOfDamageValid = !(TextUtils.isEmpty(detailsOfDamage) || detailsOfDamage.length() < 100);
    if (productDetails.isRequiresDamageDescriptionVoice()) {
      valid = voiceFile != null || isDetailsOfDamageValid;
    } else {
      valid = productDetails.isRequiresDamageDescriptionText() ? isDetailsOfDamageValid : true;
    }
    return valid;
  }

  private void updateSubmitVisibility() {
    // Repeats validateForm's conditions without messages, focus changes or the future-time check.
    // Next is hidden rather than disabled while any of them fails.
    placeOfDamage = etPlaceOfDamage.getText().toString().trim();
    locationOfDevice = etLocationOfDevice.getText().toString().trim();
    alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();
    if ((TextUtils.isEmpty(dateOfDamage) && productDetails.isRequiresDateOfDamage())
     || (TextUtils.isEmpty(timeOfDamage) && productDetails.isRequiresTimeOfDamage())
     || ((TextUtils.isEmpty(placeOfDamage) || placeOfDamage.length() < 3)
     && productDetails.isRequiresPlaceOfDamage()) || ((TextUtils.isEmpty(locationOfDevice)
     || locationOfDevice.length() < 3) && productDetails.isRequiresPlaceOfDevice())
     || (selectedDamageIndex == -1 && productDetails.isRequiresTypeOfDamage())
     || !isAlternateNumberValid(alternateMobileNumber, false)
     || !isDescriptionValid()
     || ((!btnYes.isSelected() && !btnNo.isSelected()) && productDetails.isRequiresDeviceSwitchingOnStatus())) {
      btnNext.setVisibility(View.GONE);
    } else {
      btnNext.setVisibility(View.VISIBLE);
    }
  }

  private void highlightField(EditText field) {
    // The error background is applied only when the field has lost focus. A focused field gets the
    // normal selector again.
    if (!field.hasFocus()) field.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_bg_error));
    else field.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_edit_text_selector));
  }

  private void showFieldError(EditText field) {
    // Messages are shown only for fields that have lost focus, so the user is not interrupted
    // while still typing.
    if (!field.hasFocus()) {
      switch (field.getId()) {
        case R.id.etPlaceOfDamage:
        case R.id.etLocationOfDevice:
          showMessage(getString(R.string.please_provide_min_3_char), true);
          break;
        case R.id.etAlternateMobileNumber:
          showMessage(getString(R.string.please_provide_correct_mob_num), true);
          break;
        case R.id.etDetailsOfDamage:
          showMessage(getString(R.string.please_provide_enough_description), true);
          break;
      }
    }
  }

  private void submitAlternateNumber() {
    alternateMobileNumber = etAlternateMobileNumber.getText().toString().trim();
    // The number is cleaned the same way as in isAlternateNumberValid. A non-empty number goes to
    // the presenter first; an empty one skips straight to the claim check.
    alternateMobileNumber = alternateMobileNumber.replace(String.format("%s", AppUtils2.getDialCode()), "");
    alternateMobileNumber = PhoneNumberUtils.stripSeparators(alternateMobileNumber);
    if (!TextUtils.isEmpty(alternateMobileNumber)) {
      presenter.updateAlternateMobileNumber(dataManager.getConsumerId(), alternateMobileNumber);
    } else {
      showProductUpdated();
    }
  }

  private void showDisclaimer() {
    if (getActivity() == null) {
      return;
    }
    // The shared bottomSheetDialog is reused with new content. Next leads to onDisclaimerAccepted
    // and from there into the alternate number step.
    View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
    TextView tvTitle = view.findViewById(R.id.tvBottomSheetTitle);
    TextView tvDescription = view.findViewById(R.id.tvBottomSheetDescription);
    Button btnNext = view.findViewById(R.id.btnDone);
    btnNext.setText(R.string.next);
    tvTitle.setText(R.string.disclaimer);
    tvDescription.setText(getString(R.string.claim_disclaimer));

    btnNext.setOnClickListener((View v) -> onDisclaimerAccepted(v));
    bottomSheetDialog.setContentView(view);
    bottomSheetDialog.show();
  }

  private void onDisclaimerAccepted(View view) {
		// The sheet is dismissed before submitting so it does not stay over the following screens.
		bottomSheetDialog.dismiss();
    submitAlternateNumber();
  }


	////////////////// navigation //////////////////
  private void openUploadInvoice(InvoiceForClaimArguments invoiceForClaimArguments) {
    // The invoice screen receives the built claim arguments, so it can continue the claim flow
    // after the upload. It is opened through FragmentNavigator.
    UploadInvoiceFragment fragment
     = UploadInvoiceFragment.createWithClaim(11, consumerProduct
     , invoiceForClaimArguments, productDetails, true);
		hideKeyboard();
    FragmentNavigator.open(this, fragment, true);
  }

  private void openRaiseRequestResponse(ConsumerClaimRequest consumerClaimRequest) {
    Intent intent = RaiseRequestResponseActivity.newClaimIntent(context, consumerProduct
     , consumerClaimRequest, serviceCategory, productDetails, 6, "Raise a Request");
    startActivity(intent);
    applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    // The host activity finishes so that back does not return to the completed form.
    finishActivity();
  }

  @Override public void onDestroy() {
    // Pending presenter work is dropped before the fragment goes away.
    if (presenter != null) {
      presenter.clearSubscriptions();
    }
    super.onDestroy();
  }

  private void buildClaimArguments() {
    // Collects the current form values into a new argument object. The switch status comes from
    // the deviceSwitchedOn flag, and the damage text is added only when an adapter exists and has
    // a selection.
    InvoiceForClaimArguments invoiceForClaimArguments = new InvoiceForClaimArguments();

    invoiceForClaimArguments.setIncidentDate(dateOfDamage);
    invoiceForClaimArguments.setPlaceOfDamage(placeOfDamage);
    invoiceForClaimArguments.setPlaceOfDevice(locationOfDevice);
    invoiceForClaimArguments.setDescriptionOfDamage(detailsOfDamage);
    invoiceForClaimArguments.setDeviceSwitchOn(deviceSwitchedOn ? "On" : "Off");
    if (damageAdapter != null && !damageAdapter.getSelectedItems().isEmpty()) {
      DamageResponse damage = damageAdapter.getSelectedItems().get(0);
      if (damage != null) {
        invoiceForClaimArguments.setDamage(damage.getDisplayText());
      }
    }
  }
}
