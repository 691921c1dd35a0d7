/*
 * Declares one members-injection method for each screen class, either an activity or a fragment,
 * that the Dagger graph can fill. ConsumerComponent extends this interface and adds nothing, so
 * its generated implementation supplies every overload listed here. Each call takes an instance
 * the Android system has already created and sets its @Inject members from the graph, superclass
 * members before the subclass's own. Java picks the overload from the argument's static type at
 * compile time, so the entry that runs depends on the type of this at the call site. The order of
 * the methods has no effect.
 */
package alrelio.android.consumer;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.imei.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.imei.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.crackdetection.CrackScreenDetectionActivity;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.diagnosis.Camera2TestActivity;
import alrelio.android.consumer.diagnosis.CameraTestActivity;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisResultActivity;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionFragment;
import alrelio.android.consumer.diagnosis.MultiTouchCheckActivity;
import alrelio.android.consumer.diagnosis.StartDiagnosisActivity;
import alrelio.android.consumer.diagnosis.StartDiagnosisFragment;
import alrelio.android.consumer.diagnosis.TouchScreenCheckActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.inbox.InboxActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.IBanNumberActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragment;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.OnboardingFragment;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragment;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.issues.issueImage.IssueImagesActivity;
import alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.splash.SplashFragment;
import alrelio.android.consumer.splash.SplashKotakFragment;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivity;
import alrelio.android.consumer.user.login.SelectCountryActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Fills the injected fields of a screen that already exists: each activity and fragment calls
 * inject(this) once its screen graph is built.
 * @see DaggerConsumerComponent
 */
public interface ActivityComponent {
    /**
     * Suppose a subclass of SplashActivity had no entry of its own. Its inject(this) would still
     * compile against this overload, but only the members declared in SplashActivity and its
     * supertypes would be filled.
     */
    void inject(SplashActivity splashActivity);

    /**
     * The activity and OnboardingFragment below are separate overloads. Injecting the activity
     * does not reach the fields of fragments it hosts, so each fragment must inject itself.
     */
    void inject(OnboardingActivity onboardingActivity);

    /**
     * Passing null to any overload ends in a NullPointerException from the generated injector; the
     * call is not skipped.
     */
    void inject(OnboardingFragment onboardingFragment);

    void inject(WarrantyRegistrationActivity warrantyRegistrationActivity);

    /**
     * Calling inject a second time on the same instance assigns every injected member again.
     * Unscoped bindings then hand out fresh objects that replace the earlier ones.
     */
    void inject(LoginActivity loginActivity);

    void inject(OTPActivity oTPActivity);

    void inject(DevicePurchaseDateActivity devicePurchaseDateActivity);

    void inject(PlanActivatedActivity planActivatedActivity);

    void inject(PlanActivationActivity planActivationActivity);

    /**
     * SelectPlanFragment is listed before its activity, which is harmless because resolution goes
     * by parameter type alone.
     */
    void inject(SelectPlanFragment selectPlanFragment);

    void inject(SelectPlanActivity selectPlanActivity);

    void inject(PlanDetailsActivity planDetailsActivity);

    void inject(PlanDetailsFragment planDetailsFragment);

    void inject(PlansEligibilityActivity plansEligibilityActivity);

    void inject(SelectLocationFragment selectLocationFragment);

    void inject(InboxActivity inboxActivity);

    void inject(PurchaseSuccessfulActivity purchaseSuccessfulActivity);

    void inject(InvoiceActivity invoiceActivity);

    void inject(MakePaymentActivity makePaymentActivity);

    /**
     * Fields filled through any of these overloads must not be private, because the generated
     * injector assigns them directly.
     */
    void inject(EditProfileActivity editProfileActivity);

    void inject(SearchAreaActivity searchAreaActivity);

    void inject(EditPlaceActivity editPlaceActivity);

    void inject(AboutUsActivity aboutUsActivity);

    /**
     * DeviceBillsFragment, DeviceInfoFragment and DynamicDeviceInfoFragment have their own entries
     * below. Injecting this activity sets none of their fields.
     */
    void inject(DeviceDetailsActivity deviceDetailsActivity);

    void inject(AddDeviceDetailsActivity addDeviceDetailsActivity);

    void inject(MyDevicesActivity myDevicesActivity);

    void inject(AddUnregisteredDeviceActivity addUnregisteredDeviceActivity);

    void inject(SelectSubCategoryActivity selectSubCategoryActivity);

    void inject(SelectModelActivity selectModelActivity);

    /**
     * UploadInvoiceActivity and UploadInvoiceFragment are injected independently. Each one must
     * make its own inject(this) call to receive its members.
     */
    void inject(UploadInvoiceActivity uploadInvoiceActivity);

    void inject(FAQActivity fAQActivity);

    void inject(DiagnosisSelectionActivity diagnosisSelectionActivity);

    void inject(StartDiagnosisActivity startDiagnosisActivity);

    void inject(CaptureQRcodeActivity captureQRcodeActivity);

    void inject(DiagnosisActivity diagnosisActivity);

    void inject(TouchScreenCheckActivity touchScreenCheckActivity);

    void inject(DiagnosisResultActivity diagnosisResultActivity);

    void inject(ServiceEstimatorActivity serviceEstimatorActivity);

    void inject(ServiceModesActivity serviceModesActivity);

    void inject(ServiceLocationsActivity serviceLocationsActivity);

    /**
     * The schedule flow's AddressFragment, ConfirmRequestFragment, TimeSlotFragment and
     * PickupInstructionsFragment each have a separate entry below. Injecting ScheduleActivity does
     * not cover them.
     */
    void inject(ScheduleActivity scheduleActivity);

    void inject(BERActivity bERActivity);

    void inject(IssuesActivity issuesActivity);

    void inject(IssueImagesActivity issueImagesActivity);

    void inject(SpeakIssueActivity speakIssueActivity);

    /**
     * IssuesActivity, IssueImagesActivity, SpeakIssueActivity and this one are distinct types.
     * Each needs its own overload, and IssuesFragment has one further down.
     */
    void inject(WriteIssueActivity writeIssueActivity);

    void inject(ClaimIntroductionActivity claimIntroductionActivity);

    void inject(ClaimRaiseActivity claimRaiseActivity);

    void inject(TrackDetailsActivity trackDetailsActivity);

    void inject(TrackRequestActivity trackRequestActivity);

    void inject(RateUsActivity rateUsActivity);

    void inject(SerialIMEIActivity serialIMEIActivity);

    void inject(DocumentUploadActivity documentUploadActivity);

    void inject(RaiseRequestResponseActivity raiseRequestResponseActivity);

    /**
     * SplashKotakFragment has its own entry further down. Its inject(this) therefore resolves to
     * that overload, never to this one, and fills its own fields too.
     */
    void inject(SplashFragment splashFragment);

    void inject(InboxFragment inboxFragment);

    void inject(ProfileFragmentAbout profileFragmentAbout);

    void inject(ProfileFragmentDocuments profileFragmentDocuments);

    void inject(ProfileFragmentGeneral profileFragmentGeneral);

    void inject(DeviceBillsFragment deviceBillsFragment);

    void inject(MyDevicesFragment myDevicesFragment);

    void inject(DeviceInfoFragment deviceInfoFragment);

    void inject(SerialIMEIFragment serialIMEIFragment);

    /**
     * WebFragment and WebViewActivity further down are separate entries. A web page shown in
     * either one gets its members only through its own overload.
     */
    void inject(WebFragment webFragment);

    void inject(ProfileFragmentPlaces profileFragmentPlaces);

    void inject(ProfileFragmentSettings profileFragmentSettings);

    /**
     * ProfileFragment and the five section fragments listed above it, About, Documents, General,
     * Places and Settings, are all separate types. Each section must call inject on itself.
     */
    void inject(ProfileFragment profileFragment);

    /**
     * DiagnosisSelectionFragment and StartDiagnosisFragment pair with the
     * DiagnosisSelectionActivity and StartDiagnosisActivity entries above. Fragment and activity
     * are injected separately.
     */
    void inject(DiagnosisSelectionFragment diagnosisSelectionFragment);

    void inject(StartDiagnosisFragment startDiagnosisFragment);

    void inject(IssuesFragment issuesFragment);

    /**
     * This fragment is nested inside ClaimIntroductionActivity but is still its own type. It needs
     * this overload, because injecting the outer activity does not reach it.
     */
    void inject(ClaimIntroductionActivity.ClaimIntroductionFragment introFragment);

    void inject(ClaimRaiseFragment claimRaiseFragment);

    void inject(UploadInvoiceFragment uploadInvoiceFragment);

    void inject(DownloadPickupDocumentsFragment downloadPickupDocumentsFragment);

    /**
     * The list fragment, the map fragment and ServiceLocationsFragment further down are three
     * separate types with three entries. A new view of service locations would need a fourth.
     */
    void inject(ServiceLocationsListFragment serviceLocationsListFragment);

    void inject(ServicesFragment servicesFragment);

    void inject(AddressFragment addressFragment);

    void inject(ConfirmRequestFragment confirmRequestFragment);

    void inject(TimeSlotFragment timeSlotFragment);

    void inject(ShowImageActivity showImageActivity);

    void inject(WebViewActivity webViewActivity);

    /**
     * DownloadPickupDocumentsFragment, listed above, is a separate type from this fragment. Each
     * one picks its own overload by static type.
     */
    void inject(RaiseRequestResponseFragment raiseRequestResponseFragment);

    void inject(ServiceLocationsMapFragment serviceLocationsMapFragment);

    void inject(ImageUtilityActivity imageUtilityActivity);

    void inject(PickupInstructionsFragment pickupInstructionsFragment);

    void inject(ActivationIntroActivity activationIntroActivity);

    void inject(SelectCountryActivity selectCountryActivity);

    void inject(PagerOnboardingActivity pagerOnboardingActivity);

    void inject(PaymentLinkActivity paymentLinkActivity);

    void inject(InstructionsActivity instructionsActivity);

    void inject(ServiceLocationsFragment serviceLocationsFragment);

    /**
     * DeviceInfoFragment also has an entry above. Whatever the relation between the two types, a
     * call resolves to the entry matching the argument's exact static type.
     */
    void inject(DynamicDeviceInfoFragment dynamicDeviceInfoFragment);

    void inject(TradeInDeviceAmountActivity tradeInDeviceAmountActivity);

    /**
     * Camera2TestActivity and CameraTestActivity further down are separate entries. Each camera
     * test screen must inject through the overload of its own class.
     */
    void inject(Camera2TestActivity camera2TestActivity);

    void inject(BottomSheetActivity bottomSheetActivity);

    void inject(CourierDetailActivity courierDetailActivity);

    void inject(ChooseUpgradeActivity chooseUpgradeActivity);

    void inject(UpgradeFragment upgradeFragment);

    void inject(DeviceConditionActivity deviceConditionActivity);

    void inject(SelectVariantFragment selectVariantFragment);

    /**
     * SplashKotakFragment has an overload of its own, so it receives the members declared in its
     * own class in addition to those of its supertypes.
     */
    void inject(SplashKotakFragment splashKotakFragment);

    void inject(CameraTestActivity cameraTestActivity);

    void inject(CrackScreenIntroActivity crackScreenIntroActivity);

    void inject(CrackScreenDetectionActivity crackScreenDetectionActivity);

    void inject(PlanCustomizationActivity planCustomizationActivity);

    void inject(StandardPlanSelectionFragment standardPlanSelectionFragment);

    void inject(SSOAlrelioAuthorizeActivity sSOAlrelioAuthorizeActivity);

    void inject(AddFullAddressDetailsActivity addFullAddressDetailsActivity);

    void inject(IBanNumberActivity iBanNumberActivity);

    /**
     * MultiTouchCheckActivity and TouchScreenCheckActivity above are separate types, so each touch
     * check screen gets its own injection.
     */
    void inject(MultiTouchCheckActivity multiTouchCheckActivity);

    void inject(ClaimPlanSelectionActivity claimPlanSelectionActivity);

    /**
     * A new screen needs a new overload here; ConsumerComponent inherits it, so the generated
     * component then implements it. If an overload is removed while a class still calls
     * inject(this), the call fails to compile, unless a supertype's overload still matches. In
     * that case it compiles silently and fills only the supertype's members.
     */
    void inject(CoverageSelectionActivity coverageSelectionActivity);
}
