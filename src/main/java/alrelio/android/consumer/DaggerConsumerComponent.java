package alrelio.android.consumer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.imei.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.imei.SerialIMEIFragment;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivityModule;
import alrelio.android.consumer.base.module.ActivityDependency;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.tracking.AttributionTracker;
import alrelio.android.consumer.common.tracking.EventTracker;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.crackdetection.CrackScreenDetectionActivity;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.api.ApiService;
import alrelio.android.consumer.data.api.upgrade.UpgradeApiService;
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
import alrelio.android.consumer.diagnosis.DiagnosisSelectionPresenter;
import alrelio.android.consumer.diagnosis.MultiTouchCheckActivityMembersInjector;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.TouchScreenCheckActivityMembersInjector;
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
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivityMembersInjector;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulPresenter;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulPresenterFactory;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationPresenter;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationPresenterFactory;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivityMembersInjector;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragmentMembersInjector;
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
import alrelio.android.consumer.util.DeviceUtility;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

public final class DaggerConsumerComponent implements ConsumerComponent {

    private MembersInjector<CrackScreenDetectionActivity> crackScreenDetectionActivityInjector;

    private MembersInjector<CrackScreenIntroActivity> crackScreenIntroInjector;

    private MembersInjector<CameraTestActivity> cameraTestInjector;

    private MembersInjector<SplashKotakFragment> splashKotakInjector;

    private Provider<alrelio.android.consumer.upgrade.chooseVarient.SelectVariantPresenter> selectVariantPresenterProvider;

    private MembersInjector<SelectVariantFragment> selectVariantInjector;

    private Provider<alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenter> deviceConditionPresenterProvider;

    private MembersInjector<DeviceConditionActivity> deviceConditionInjector;

    private Provider<alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter> upgradePresenterProvider;

    private MembersInjector<UpgradeFragment> upgradeFragmentInjector;

    private MembersInjector<ChooseUpgradeActivity> chooseUpgradeInjector;

    private Provider<alrelio.android.consumer.service.track.courierDetails.CourierDetailPresenter> courierDetailPresenterProvider;

    private MembersInjector<CourierDetailActivity> courierDetailInjector;

    private MembersInjector<BottomSheetActivity> bottomSheetInjector;

    private MembersInjector<Camera2TestActivity> camera2TestInjector;

    private Provider<alrelio.android.consumer.diagnosis.tradeIn.TradeInPresenter> tradeInPresenterProvider;

    private MembersInjector<TradeInDeviceAmountActivity> tradeInAmountInjector;

    private MembersInjector<DynamicDeviceInfoFragment> dynamicDeviceInfoInjector;

    private MembersInjector<ServiceLocationsFragment> serviceLocationsFragmentInjector;

    private Provider<alrelio.android.consumer.service.serviceCenters.ServiceLocationsPresenter> serviceLocationsPresenterProvider;

    private MembersInjector<InstructionsActivity> instructionsInjector;

    private MembersInjector<PaymentLinkActivity> paymentLinkInjector;

    private Provider<alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter> paymentLinkPresenterProvider;

    private MembersInjector<PagerOnboardingActivity> pagerOnboardingInjector;

    private MembersInjector<SelectCountryActivity> selectCountryInjector;

    private Provider<alrelio.android.consumer.user.login.SelectCountryPresenter> selectCountryPresenterProvider;

    private MembersInjector<ActivationIntroActivity> activationIntroInjector;

    private MembersInjector<CoverageSelectionActivity> coverageSelectionInjector;

    private MembersInjector<ClaimPlanSelectionActivity> claimPlanSelectionInjector;

    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionPresenter> claimPlanSelectionPresenterProvider;

    private MembersInjector<MultiTouchCheckActivity> multiTouchCheckInjector;

    private MembersInjector<IBanNumberActivity> iBanNumberInjector;

    private MembersInjector<AddFullAddressDetailsActivity> addFullAddressInjector;

    private Provider<alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsPresenter> addFullAddressPresenterProvider;

    private MembersInjector<SSOAlrelioAuthorizeActivity> ssoAuthorizeInjector;

    private Provider<alrelio.android.consumer.user.login.SSOAuthorizePresenter> ssoAuthorizePresenterProvider;

    private MembersInjector<StandardPlanSelectionFragment> standardPlanSelectionInjector;

    private MembersInjector<PlanCustomizationActivity> planCustomizationInjector;

    private Provider<alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationPresenter> planCustomizationPresenterProvider;

    private Provider<alrelio.android.consumer.crackdetection.CrackScreenDetectionPresenter> crackScreenDetectionPresenterProvider;

    private Provider<BaseActivityModule> baseActivityModuleProvider;

    private MembersInjector<StartDiagnosisFragment> startDiagnosisFragmentInjector;

    private MembersInjector<DiagnosisSelectionFragment> diagnosisSelectionFragmentInjector;

    private Provider<DiagnosisSelectionPresenter> diagnosisSelectionPresenterProvider;

    private MembersInjector<ProfileFragment> profileFragmentInjector;

    private MembersInjector<ProfileFragmentSettings> profileFragmentSettingsInjector;

    private Provider<alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenter> profileSettingsPresenterProvider;

    private MembersInjector<ProfileFragmentPlaces> profileFragmentPlacesInjector;

    private Provider<alrelio.android.consumer.user.profile.places.ProfilePlacesPresenter> profilePlacesPresenterProvider;

    private MembersInjector<WebFragment> webFragmentInjector;

    private Provider<alrelio.android.consumer.common.webView.WebPresenter> webPresenterProvider;

    private MembersInjector<SerialIMEIFragment> serialIMEIFragmentInjector;

    private Provider<alrelio.android.consumer.addDevice.imei.SerialIMEIPresenter> serialIMEIPresenterProvider;

    private MembersInjector<DeviceInfoFragment> deviceInfoInjector;

    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter> deviceInfoPresenterProvider;

    private MembersInjector<MyDevicesFragment> myDevicesFragmentInjector;

    private Provider<alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter> myDevicesPresenterProvider;

    private MembersInjector<DeviceBillsFragment> deviceBillsInjector;

    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter> deviceBillsPresenterProvider;

    private MembersInjector<ProfileFragmentGeneral> profileFragmentGeneralInjector;

    private Provider<alrelio.android.consumer.user.profile.general.ProfileGeneralPresenter> profileGeneralPresenterProvider;

    private MembersInjector<ProfileFragmentDocuments> profileFragmentDocumentsInjector;

    private Provider<alrelio.android.consumer.user.profile.documents.ProfileDocumentsPresenter> profileDocumentsPresenterProvider;

    private MembersInjector<ProfileFragmentAbout> profileFragmentAboutInjector;

    private MembersInjector<InboxFragment> inboxFragmentInjector;

    private Provider<alrelio.android.consumer.home.inbox.InboxPresenter> inboxPresenterProvider;

    private MembersInjector<SplashFragment> splashFragmentInjector;

    private MembersInjector<PickupInstructionsFragment> pickupInstructionsInjector;

    private MembersInjector<ImageUtilityActivity> imageUtilityInjector;

    private Provider<alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenter> imageUtilityPresenterProvider;

    private MembersInjector<ServiceLocationsMapFragment> serviceLocationsMapInjector;

    private MembersInjector<RaiseRequestResponseFragment> raiseRequestResponseFragmentInjector;

    private MembersInjector<WebViewActivity> webViewInjector;

    private MembersInjector<ShowImageActivity> showImageInjector;

    private Provider<alrelio.android.consumer.common.ImageUtility.ShowImagePresenter> showImagePresenterProvider;

    private MembersInjector<TimeSlotFragment> timeSlotInjector;

    private Provider<alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter> timeSlotPresenterProvider;

    private MembersInjector<ConfirmRequestFragment> confirmRequestInjector;

    private Provider<alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter> confirmRequestPresenterProvider;

    private MembersInjector<AddressFragment> addressInjector;

    private Provider<alrelio.android.consumer.service.schedule.address.AddressPresenter> addressPresenterProvider;

    private MembersInjector<ServicesFragment> servicesInjector;

    private Provider<alrelio.android.consumer.service.services.ServicesPresenter> servicesPresenterProvider;

    private MembersInjector<ServiceLocationsListFragment> serviceLocationsListInjector;

    private MembersInjector<DownloadPickupDocumentsFragment> downloadPickupDocumentsInjector;

    private Provider<alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsPresenter> downloadPickupDocumentsPresenterProvider;

    private MembersInjector<UploadInvoiceFragment> uploadInvoiceFragmentInjector;

    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter> uploadInvoicePresenterProvider;

    private MembersInjector<ClaimRaiseFragment> claimRaiseFragmentInjector;

    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter> claimRaisePresenterProvider;

    private MembersInjector<ClaimIntroductionActivity.IntroFragment> claimIntroductionNestedInjector;

    private MembersInjector<IssuesFragment> issuesFragmentInjector;

    private Provider<alrelio.android.consumer.service.issues.addIssue.IssuesPresenter> issuesPresenterProvider;

    /**
     * Comes from the BaseActivityModule given to the builder, not from ActivityComponent. Every
     * presenter factory takes it.
     */
    private Provider<ActivityDependency> activityDependencyProvider;

    private Provider<alrelio.android.consumer.splash.SplashPresenter> splashPresenterProvider;

    private MembersInjector<RaiseRequestResponseActivity> raiseRequestResponseInjector;

    private Provider<alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenter> raiseRequestResponsePresenterProvider;

    private MembersInjector<DocumentUploadActivity> documentUploadInjector;

    private Provider<alrelio.android.consumer.service.track.document.DocumentUploadPresenter> documentUploadPresenterProvider;

    private MembersInjector<SerialIMEIActivity> serialIMEIInjector;

    private MembersInjector<RateUsActivity> rateUsInjector;

    private Provider<alrelio.android.consumer.service.rateService.RateUsPresenter> rateUsPresenterProvider;

    private MembersInjector<TrackRequestActivity> trackRequestInjector;

    private Provider<alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter> trackRequestPresenterProvider;

    private MembersInjector<TrackDetailsActivity> trackDetailsInjector;

    private Provider<alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter> trackDetailsPresenterProvider;

    private MembersInjector<ClaimRaiseActivity> claimRaiseInjector;

    private MembersInjector<ClaimIntroductionActivity> claimIntroductionInjector;

    private MembersInjector<WriteIssueActivity> writeIssueInjector;

    private MembersInjector<SpeakIssueActivity> speakIssueInjector;

    private Provider<alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter> speakIssuePresenterProvider;

    private MembersInjector<IssueImagesActivity> issueImagesInjector;

    private Provider<alrelio.android.consumer.service.issues.issueImage.IssueImagesPresenter> issueImagesPresenterProvider;

    private MembersInjector<IssuesActivity> issuesInjector;

    private MembersInjector<BERActivity> berInjector;

    private Provider<alrelio.android.consumer.service.ber.BERPresenter> berPresenterProvider;

    private MembersInjector<ScheduleActivity> scheduleInjector;

    private MembersInjector<ServiceLocationsActivity> serviceLocationsInjector;

    private MembersInjector<ServiceModesActivity> serviceModesInjector;

    private Provider<alrelio.android.consumer.service.servicemodes.ServiceModesPresenter> serviceModesPresenterProvider;

    private MembersInjector<ServiceEstimatorActivity> serviceEstimatorInjector;

    private Provider<alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenter> serviceEstimatorPresenterProvider;

    private MembersInjector<DiagnosisResultActivity> diagnosisResultInjector;

    private MembersInjector<TouchScreenCheckActivity> touchScreenCheckInjector;

    private MembersInjector<DiagnosisActivity> diagnosisInjector;

    private Provider<alrelio.android.consumer.diagnosis.DiagnosisPresenter> diagnosisPresenterProvider;

    private MembersInjector<CaptureQRcodeActivity> captureQRcodeInjector;

    private Provider<alrelio.android.consumer.diagnosis.CaptureQRcodePresenter> captureQRcodePresenterProvider;

    private MembersInjector<StartDiagnosisActivity> startDiagnosisInjector;

    private MembersInjector<DiagnosisSelectionActivity> diagnosisSelectionInjector;

    private MembersInjector<FAQActivity> faqInjector;

    private Provider<alrelio.android.consumer.faqs.FAQPresenter> faqPresenterProvider;

    private MembersInjector<UploadInvoiceActivity> uploadInvoiceInjector;

    private MembersInjector<SelectModelActivity> selectModelInjector;

    private Provider<alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter> selectModelPresenterProvider;

    private MembersInjector<SelectSubCategoryActivity> selectSubCategoryInjector;

    private Provider<alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryPresenter> selectSubCategoryPresenterProvider;

    private MembersInjector<AddUnregisteredDeviceActivity> addUnregisteredDeviceInjector;

    private MembersInjector<MyDevicesActivity> myDevicesInjector;

    private MembersInjector<AddDeviceDetailsActivity> addDeviceDetailsInjector;

    private Provider<alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenter> addDeviceDetailsPresenterProvider;

    private MembersInjector<DeviceDetailsActivity> deviceDetailsInjector;

    private Provider<alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter> deviceDetailsPresenterProvider;

    private MembersInjector<AboutUsActivity> aboutUsInjector;

    private MembersInjector<EditPlaceActivity> editPlaceInjector;

    private Provider<alrelio.android.consumer.user.profile.places.EditPlacePresenter> editPlacePresenterProvider;

    private MembersInjector<SearchAreaActivity> searchAreaInjector;

    private Provider<alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter> searchAreaPresenterProvider;

    private MembersInjector<EditProfileActivity> editProfileInjector;

    private Provider<alrelio.android.consumer.user.profile.general.EditProfilePresenter> editProfilePresenterProvider;

    private MembersInjector<MakePaymentActivity> makePaymentInjector;

    private Provider<alrelio.android.consumer.payment.makePayment.MakePaymentPresenter> makePaymentPresenterProvider;

    private MembersInjector<InvoiceActivity> invoiceInjector;

    private Provider<alrelio.android.consumer.payment.invoice.InvoicePresenter> invoicePresenterProvider;

    private MembersInjector<PurchaseSuccessfulActivity> purchaseSuccessfulInjector;

    private Provider<PurchaseSuccessfulPresenter> purchaseSuccessfulPresenterProvider;

    private MembersInjector<SelectLocationFragment> selectLocationFragmentInjector;

    private Provider<SelectLocationPresenter> selectLocationPresenterProvider;

    private MembersInjector<InboxActivity> inboxActivityInjector;

    private MembersInjector<PlansEligibilityActivity> plansEligibilityInjector;

    private Provider<alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenter> plansEligibilityPresenterProvider;

    private MembersInjector<PlanDetailsFragment> planDetailsFragmentInjector;

    private Provider<alrelio.android.consumer.insurance.planPurchase.PlanDetailsPresenter> planDetailsPresenterProvider;

    private MembersInjector<PlanDetailsActivity> planDetailsActivityInjector;

    private MembersInjector<SelectPlanActivity> selectPlanActivityInjector;

    private MembersInjector<SelectPlanFragment> selectPlanFragmentInjector;

    private MembersInjector<PlanActivationActivity> planActivationInjector;

    private Provider planActivationPresenterProvider;

    private MembersInjector<PlanActivatedActivity> planActivatedInjector;

    private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenter> planActivatedPresenterProvider;

    private MembersInjector<DevicePurchaseDateActivity> devicePurchaseDateInjector;

    private Provider<alrelio.android.consumer.insurance.planActivation.DevicePurchaseDatePresenter> devicePurchaseDatePresenterProvider;

    private MembersInjector<OTPActivity> otpInjector;

    private Provider<alrelio.android.consumer.user.loginOTP.OTPPresenter> otpPresenterProvider;

    private MembersInjector<LoginActivity> loginInjector;

    private Provider<alrelio.android.consumer.user.login.LoginPresenter> loginPresenterProvider;

    private MembersInjector<WarrantyRegistrationActivity> warrantyRegistrationInjector;

    private Provider<alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter> warrantyRegistrationPresenterProvider;

    /**
     * Built by the nested SchedulersProvider class. Every presenter factory takes it; the only
     * injector that also takes it is SearchAreaActivity's.
     */
    private Provider<SchedulerProvider> schedulerProvider;

    private MembersInjector<OnboardingFragment> onboardingFragmentInjector;

    private MembersInjector<OnboardingActivity> onboardingInjector;

    /**
     * Passed only to injectors (OTP, PlanDetailsFragment, PlansEligibility, PurchaseSuccessful,
     * RateUs); no presenter factory takes it.
     */
    private Provider<AttributionTracker> attributionTrackerProvider;

    private Provider<DataManager> dataManagerProvider;

    private Provider<EventTracker> eventTrackerProvider;

    private MembersInjector<SplashActivity> splashInjector;

    /**
     * Bound to ActivityComponent.dialog(). It has the same type as alternateDialogProvider, so
     * only its position in each create(...) call decides which dialog an injector gets: fourth for
     * activities, sixth for fragments.
     */
    private Provider<Dialog> dialogProvider;

    private Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    /**
     * Bound to ActivityComponent.alternateDialog(). It is the first argument of every activity
     * injector and the fourth of every fragment injector; mixing it up with dialogProvider
     * compiles without complaint.
     */
    private Provider<Dialog> alternateDialogProvider;

    /**
     * Passed to the OTP, DevicePurchaseDate, PlansEligibility, PurchaseSuccessful, DiagnosisResult
     * and DiagnosisSelectionFragment injectors, and to MyDevicesPresenterFactory; nothing else
     * reads it.
     */
    private Provider<DeviceUtility> utilProvider;

    private Provider<Picasso> picassoProvider;

    /**
     * UpgradePresenterFactory is the only consumer, where it follows apiServiceProvider.
     */
    private Provider<UpgradeApiService> upgradeApiServiceProvider;

    /**
     * Every presenter factory takes this provider as its first dependency, right after the no-op
     * members injector.
     */
    private Provider<ApiService> apiServiceProvider;

    /**
     * Only fragment injectors take this provider; no activity injector and no presenter factory
     * receives an Activity binding.
     */
    private Provider<Activity> activityProvider;

    /**
     * Bound to ActivityComponent.context(). It shares its type with applicationContextProvider, so
     * the two are told apart only by position: last of the activity base seven, first of the
     * fragment base eight.
     */
    private Provider<Context> contextProvider;

    /**
     * Bound to ActivityComponent.applicationContext(). Every presenter factory here takes this one
     * and none takes contextProvider, so swapping them in a factory call would change which
     * Context a presenter holds.
     */
    private Provider<Context> applicationContextProvider;

    private DaggerConsumerComponent(Builder builder) {
        // Only evaluated when JVM assertions are enabled. build() is the sole caller and passes
        // its own Builder, so it cannot be null here.
        assert builder != null;
        // initialize2 reads providers that initialize assigns, such as apiServiceProvider,
        // contextProvider and dialogProvider. These two calls must stay in this order; reversed,
        // every factory and injector in initialize2 would capture null.
        initialize(builder);
        initialize2(builder);
    }

    /**
     * The only way to get a component, because the constructor is private and needs a Builder that
     * has passed build()'s checks.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the shared providers first, then the presenter providers and injectors that take
     * them. Each create(...) and DoubleCheck.provider(...) reads a field's value at the moment it
     * is called, so a provider must be assigned above its first use; moved below it, a null would
     * be captured and fail only when that injector runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Reads builder.baseActivityModule here; build() has already ensured it is non-null.
        this.activityDependencyProvider =
                alrelio.android.consumer.base.activity.BaseActivityModuleActivityDependencyFactory.create(
                        builder.baseActivityModule);

        this.baseActivityModuleProvider =
                alrelio.android.consumer.base.activity.BaseActivityModuleSelfFactory.create(
                        builder.baseActivityModule);

        // Each bridging provider keeps the ActivityComponent reference from the builder at this
        // moment and queries it lazily on every get(), not now.
        this.applicationContextProvider = new ApplicationContextProvider(builder.activityComponent);

        this.contextProvider = new ContextProvider(builder.activityComponent);

        this.activityProvider = new ActivityProvider(builder.activityComponent);

        this.apiServiceProvider = new ApiServiceProvider(builder.activityComponent);

        this.upgradeApiServiceProvider = new UpgradeApiServiceProvider(builder.activityComponent);

        // The nested class is SchedulersProvider (plural) and yields the SchedulerProvider type;
        // the field name matches neither exactly.
        this.schedulerProvider = new SchedulersProvider(builder.activityComponent);

        // Bound to ActivityComponent.picasso(); the same instance reaches every injector and
        // presenter factory that lists picassoProvider.
        this.picassoProvider = new PicassoProvider(builder.activityComponent);

        this.utilProvider = new UtilProvider(builder.activityComponent);

        this.alternateDialogProvider = new AlternateDialogProvider(builder.activityComponent);

        this.bottomSheetLayoutProvider = new BottomSheetLayoutProvider(builder.activityComponent);

        this.dialogProvider = new DialogProvider(builder.activityComponent);

        this.eventTrackerProvider = new EventTrackerProvider(builder.activityComponent);

        this.dataManagerProvider = new DataManagerProvider(builder.activityComponent);

        this.attributionTrackerProvider = new AttributionTrackerProvider(builder.activityComponent);

        // Every activity injector here takes the same seven base providers in this order:
        // alternate dialog, application context, bottom sheet layout, dialog, data manager, event
        // tracker, context. Two pairs share a type (both Dialog, both Context), so swapping either
        // pair still compiles but injects the wrong object.
        this.splashInjector =
                alrelio.android.consumer.splash.SplashActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        this.onboardingInjector =
                alrelio.android.consumer.onboarding.OnboardingActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Fragment injectors use a different base order from activities, eight providers: context,
        // application context, activity, alternate dialog, bottom sheet layout, dialog, data
        // manager, event tracker. Context and application context sit side by side with the same
        // type, so a swap here compiles silently.
        this.onboardingFragmentInjector =
                alrelio.android.consumer.onboarding.OnboardingFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Not wrapped in DoubleCheck, so each get() builds a new WarrantyRegistrationPresenter and
        // each inject(WarrantyRegistrationActivity) call hands over a fresh one.
        // MembersInjectors.noOp() means the presenter gets no field injection after construction;
        // everything it needs comes through the providers listed after it.
        this.warrantyRegistrationPresenterProvider =
                alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider,
                        this.dataManagerProvider);

        this.warrantyRegistrationInjector =
                alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.warrantyRegistrationPresenterProvider,
                        this.picassoProvider);

        // Unscoped, so each LoginActivity injection gets a new presenter. Unlike most factories
        // here, the activity dependency comes before the scheduler; each factory fixes its own
        // argument order, so copy it from that factory, not from a neighbour.
        this.loginPresenterProvider =
                alrelio.android.consumer.user.login.LoginPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider,
                        this.dataManagerProvider);

        // The base seven, then the presenter provider, then picassoProvider.
        this.loginInjector =
                alrelio.android.consumer.user.login.LoginActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.loginPresenterProvider,
                        this.picassoProvider);

        // DoubleCheck memoizes: the first get() builds the OTPPresenter, and every later get() on
        // this component returns that same instance. Its locking means two threads racing on the
        // first call still build only one.
        this.otpPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.user.loginOTP.OTPPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.activityDependencyProvider,
                                this.schedulerProvider,
                                this.dataManagerProvider,
                                this.applicationContextProvider));

        // Ten arguments: the base seven, then presenter, attribution tracker and device utility,
        // in that order.
        this.otpInjector =
                alrelio.android.consumer.user.loginOTP.OTPActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.otpPresenterProvider,
                        this.attributionTrackerProvider,
                        this.utilProvider);

        // Memoized: every DevicePurchaseDateActivity injected by this component gets the first
        // presenter built.
        this.devicePurchaseDatePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planActivation.DevicePurchaseDatePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        // Base seven, then the memoized presenter provider and utilProvider.
        this.devicePurchaseDateInjector =
                alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.devicePurchaseDatePresenterProvider,
                        this.utilProvider);

        // Memoized per component. This factory takes no event tracker and no data manager, only
        // API, scheduler, activity dependency and application context.
        this.planActivatedPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planActivation.PlanActivatedPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized presenter, nothing else.
        this.planActivatedInjector =
                alrelio.android.consumer.insurance.planActivation.PlanActivatedActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.planActivatedPresenterProvider);

        // Memoized; the first get() fixes the PlanActivationPresenter for the component's
        // lifetime.
        this.planActivationPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planActivation.PlanActivationPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // Base seven, then the presenter provider, then picassoProvider.
        this.planActivationInjector =
                alrelio.android.consumer.insurance.planActivation.PlanActivationActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.planActivationPresenterProvider,
                        this.picassoProvider);

        // No presenter is passed: this fragment injector gets the fragment base eight plus
        // picassoProvider only.
        this.selectPlanFragmentInjector =
                SelectPlanFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider);

        // Base seven only; SelectPlanActivity gets no presenter from this component.
        this.selectPlanActivityInjector =
                SelectPlanActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only; the PlanDetails presenter below goes to the fragment, not to this
        // activity.
        this.planDetailsActivityInjector =
                alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized, so every PlanDetailsFragment this component injects shares one presenter.
        this.planDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.PlanDetailsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        // Eleven arguments: fragment base eight, then picassoProvider, presenter and attribution
        // tracker in that order.
        this.planDetailsFragmentInjector =
                alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider,
                        this.planDetailsPresenterProvider,
                        this.attributionTrackerProvider);

        // Memoized per component; built on the first PlansEligibilityActivity injection.
        this.plansEligibilityPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.PlansEligibilityPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        // Eleven arguments: base seven, then presenter, picasso, device utility and attribution
        // tracker.
        this.plansEligibilityInjector =
                alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.plansEligibilityPresenterProvider,
                        this.picassoProvider,
                        this.utilProvider,
                        this.attributionTrackerProvider);

        // Unscoped: each SelectLocationFragment injection builds a new SelectLocationPresenter.
        this.selectLocationPresenterProvider =
                SelectLocationPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider);

        // Unlike every other fragment injector here it takes no base providers, just three:
        // picassoProvider, the presenter provider and the data manager.
        this.selectLocationFragmentInjector =
                alrelio.android.consumer.insurance.planPurchase.SelectLocationFragmentMembersInjector.create(
                        this.picassoProvider, this.selectLocationPresenterProvider, this.dataManagerProvider);

        // Base seven only; the inbox presenter is passed to InboxFragment instead.
        this.inboxActivityInjector =
                alrelio.android.consumer.home.inbox.InboxActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized; the PurchaseSuccessfulActivity injections of one component share the
        // presenter.
        this.purchaseSuccessfulPresenterProvider =
                DoubleCheck.provider(
                        PurchaseSuccessfulPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // Same tail as PlansEligibility: presenter, picasso, device utility, attribution tracker.
        this.purchaseSuccessfulInjector =
                PurchaseSuccessfulActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.purchaseSuccessfulPresenterProvider,
                        this.picassoProvider,
                        this.utilProvider,
                        this.attributionTrackerProvider);

        // Memoized; this factory takes only the four providers every presenter shares.
        this.invoicePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.payment.invoice.InvoicePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized presenter.
        this.invoiceInjector =
                alrelio.android.consumer.payment.invoice.InvoiceActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.invoicePresenterProvider);

        // Memoized per component; its factory also takes the event tracker and data manager.
        this.makePaymentPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.payment.makePayment.MakePaymentPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        // Base seven plus the presenter provider.
        this.makePaymentInjector =
                alrelio.android.consumer.payment.makePayment.MakePaymentActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.makePaymentPresenterProvider);

        // Unscoped, so each EditProfileActivity injection builds a new presenter. The order here
        // is API, activity dependency, scheduler, data manager, application context, event
        // tracker, not the order most factories use.
        this.editProfilePresenterProvider =
                alrelio.android.consumer.user.profile.general.EditProfilePresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.dataManagerProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider);

        // Base seven plus the unscoped presenter provider.
        this.editProfileInjector =
                alrelio.android.consumer.user.profile.general.EditProfileActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.editProfilePresenterProvider);

        // Unscoped; the activity dependency again precedes the scheduler in this factory.
        this.searchAreaPresenterProvider =
                alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider);

        // The only injector that also takes schedulerProvider, passed after the presenter.
        this.searchAreaInjector =
                alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.searchAreaPresenterProvider,
                        this.schedulerProvider);

        // Unscoped; each EditPlaceActivity injection gets its own presenter.
        this.editPlacePresenterProvider =
                alrelio.android.consumer.user.profile.places.EditPlacePresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider,
                        this.dataManagerProvider);

        this.editPlaceInjector =
                alrelio.android.consumer.user.profile.places.EditPlaceActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.editPlacePresenterProvider);

        // Base seven only; AboutUsActivity gets no presenter.
        this.aboutUsInjector =
                alrelio.android.consumer.user.profile.AboutUsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.deviceDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // Base seven, presenter, then picassoProvider.
        this.deviceDetailsInjector =
                alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.deviceDetailsPresenterProvider,
                        this.picassoProvider);

        // Memoized; built on the first AddDeviceDetailsActivity injection and reused after.
        this.addDeviceDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        this.addDeviceDetailsInjector =
                alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.addDeviceDetailsPresenterProvider);

        // Base seven only; the my-devices presenter goes to MyDevicesFragment.
        this.myDevicesInjector =
                alrelio.android.consumer.ownership.mydevices.MyDevicesActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only.
        this.addUnregisteredDeviceInjector =
                alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.selectSubCategoryPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // Base seven, presenter, then picassoProvider.
        this.selectSubCategoryInjector =
                alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.selectSubCategoryPresenterProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.selectModelPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.selectModel.SelectModelPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.selectModelInjector =
                alrelio.android.consumer.addDevice.selectModel.SelectModelActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.selectModelPresenterProvider,
                        this.picassoProvider);

        // Base seven only; the upload-invoice presenter is given to UploadInvoiceFragment.
        this.uploadInvoiceInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized; this factory takes only the four common providers.
        this.faqPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.faqs.FAQPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.faqInjector =
                alrelio.android.consumer.faqs.FAQActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.faqPresenterProvider,
                        this.picassoProvider);

        // Base seven only; DiagnosisSelectionFragment holds the presenter.
        this.diagnosisSelectionInjector =
                alrelio.android.consumer.diagnosis.DiagnosisSelectionActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only.
        this.startDiagnosisInjector =
                alrelio.android.consumer.diagnosis.StartDiagnosisActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.captureQRcodePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.CaptureQRcodePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.captureQRcodeInjector =
                alrelio.android.consumer.diagnosis.CaptureQRcodeActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.captureQRcodePresenterProvider);

        // Memoized per component.
        this.diagnosisPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.DiagnosisPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven, presenter, then picassoProvider.
        this.diagnosisInjector =
                alrelio.android.consumer.diagnosis.DiagnosisActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.diagnosisPresenterProvider,
                        this.picassoProvider);

        // Base seven only.
        this.touchScreenCheckInjector =
                TouchScreenCheckActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven plus utilProvider; no presenter.
        this.diagnosisResultInjector =
                alrelio.android.consumer.diagnosis.DiagnosisResultActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.utilProvider);

        // Memoized per component.
        this.serviceEstimatorPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.serviceEstimatorInjector =
                alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.serviceEstimatorPresenterProvider);

        // Memoized per component.
        this.serviceModesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.servicemodes.ServiceModesPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.serviceModesInjector =
                alrelio.android.consumer.service.servicemodes.ServiceModesActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.serviceModesPresenterProvider);

        // Base seven only; ServiceLocationsFragment holds the presenter.
        this.serviceLocationsInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only.
        this.scheduleInjector =
                alrelio.android.consumer.service.schedule.ScheduleActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.berPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.ber.BERPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.berInjector =
                alrelio.android.consumer.service.ber.BERActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.berPresenterProvider);

        // Base seven only; IssuesFragment holds the presenter.
        this.issuesInjector =
                alrelio.android.consumer.service.issues.addIssue.IssuesActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized. One of the few factories taking both the data manager and picassoProvider.
        this.issueImagesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.issues.issueImage.IssueImagesPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider,
                                this.picassoProvider));

        // Here picassoProvider comes before the presenter, the reverse of most injectors; the
        // order must match this injector's own create signature.
        this.issueImagesInjector =
                alrelio.android.consumer.service.issues.issueImage.IssueImagesActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.picassoProvider,
                        this.issueImagesPresenterProvider);

        // Memoized; its factory takes picassoProvider after the four common providers.
        this.speakIssuePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.picassoProvider));

        this.speakIssueInjector =
                alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.speakIssuePresenterProvider);

        // Base seven only.
        this.writeIssueInjector =
                alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only; the nested IntroFragment has its own injector in initialize2.
        this.claimIntroductionInjector =
                alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only; ClaimRaiseFragment holds the claim-raise presenter.
        this.claimRaiseInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.trackDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // Presenter first, then picassoProvider.
        this.trackDetailsInjector =
                alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.trackDetailsPresenterProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.trackRequestPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // picassoProvider before the presenter here, unlike TrackDetails just above.
        this.trackRequestInjector =
                alrelio.android.consumer.service.track.trackRequest.TrackRequestActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.picassoProvider,
                        this.trackRequestPresenterProvider);

        // Memoized per component.
        this.rateUsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.rateService.RateUsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // Base seven, presenter, then the attribution tracker.
        this.rateUsInjector =
                alrelio.android.consumer.service.rateService.RateUsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.rateUsPresenterProvider,
                        this.attributionTrackerProvider);

        // Base seven only; SerialIMEIFragment holds the presenter.
        this.serialIMEIInjector =
                alrelio.android.consumer.addDevice.imei.SerialIMEIActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized; its factory takes the event tracker, data manager and picassoProvider after
        // the common four.
        this.documentUploadPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.document.DocumentUploadPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider,
                                this.picassoProvider));

        // picassoProvider before the presenter.
        this.documentUploadInjector =
                alrelio.android.consumer.service.track.document.DocumentUploadActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.picassoProvider,
                        this.documentUploadPresenterProvider);
    }

    /**
     * Second half of the wiring. It depends on every shared provider assigned in initialize, and
     * within it dynamicDeviceInfoInjector depends on deviceInfoPresenterProvider assigned further
     * up.
     */
    private void initialize2(final Builder builder) {

        // Memoized; only RaiseRequestResponseActivity takes it, not RaiseRequestResponseFragment.
        this.raiseRequestResponsePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider));

        this.raiseRequestResponseInjector =
                alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.raiseRequestResponsePresenterProvider);

        // Memoized. SplashFragment takes it; SplashActivity's injector gets no presenter.
        this.splashPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.splash.SplashPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.picassoProvider,
                                this.dataManagerProvider));

        // Fragment base eight, presenter, then picassoProvider.
        this.splashFragmentInjector =
                alrelio.android.consumer.splash.SplashFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.splashPresenterProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.inboxPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.home.inbox.InboxPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.inboxFragmentInjector =
                alrelio.android.consumer.home.inbox.InboxFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.inboxPresenterProvider);

        // Fragment base eight plus picassoProvider; no presenter.
        this.profileFragmentAboutInjector =
                alrelio.android.consumer.user.profile.about.ProfileFragmentAboutMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider);

        // Unscoped: every ProfileFragmentDocuments injection builds a new presenter.
        this.profileDocumentsPresenterProvider =
                alrelio.android.consumer.user.profile.documents.ProfileDocumentsPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.dataManagerProvider,
                        this.picassoProvider);

        // Presenter before picassoProvider.
        this.profileFragmentDocumentsInjector =
                alrelio.android.consumer.user.profile.documents.ProfileFragmentDocumentsMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.profileDocumentsPresenterProvider,
                        this.picassoProvider);

        // Unscoped; each ProfileFragmentGeneral injection gets a fresh presenter.
        this.profileGeneralPresenterProvider =
                alrelio.android.consumer.user.profile.general.ProfileGeneralPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider,
                        this.dataManagerProvider);

        this.profileFragmentGeneralInjector =
                alrelio.android.consumer.user.profile.general.ProfileFragmentGeneralMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.profileGeneralPresenterProvider);

        // Memoized; its factory ends with picassoProvider and then the event tracker.
        this.deviceBillsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider,
                                this.picassoProvider,
                                this.eventTrackerProvider));

        this.deviceBillsInjector =
                alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.deviceBillsPresenterProvider,
                        this.picassoProvider);

        // Memoized; the only presenter factory that takes utilProvider.
        this.myDevicesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.mydevices.MyDevicesPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.utilProvider,
                                this.dataManagerProvider));

        this.myDevicesFragmentInjector =
                alrelio.android.consumer.ownership.mydevices.MyDevicesFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.myDevicesPresenterProvider,
                        this.picassoProvider);

        // Memoized, and shared with DynamicDeviceInfoFragment further down.
        this.deviceInfoPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.deviceInfoInjector =
                alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.deviceInfoPresenterProvider);

        // Memoized per component.
        this.serialIMEIPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.imei.SerialIMEIPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        this.serialIMEIFragmentInjector =
                alrelio.android.consumer.addDevice.imei.SerialIMEIFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.serialIMEIPresenterProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.webPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.common.webView.WebPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.webFragmentInjector =
                alrelio.android.consumer.common.webView.WebFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.webPresenterProvider);

        // Unscoped; this factory takes only API, activity dependency, scheduler and application
        // context.
        this.profilePlacesPresenterProvider =
                alrelio.android.consumer.user.profile.places.ProfilePlacesPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider);

        this.profileFragmentPlacesInjector =
                alrelio.android.consumer.user.profile.places.ProfileFragmentPlacesMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.profilePlacesPresenterProvider);

        // Unscoped; each ProfileFragmentSettings injection builds a new presenter.
        this.profileSettingsPresenterProvider =
                alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider,
                        this.dataManagerProvider);

        this.profileFragmentSettingsInjector =
                alrelio.android.consumer.user.profile.settings.ProfileFragmentSettingsMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.profileSettingsPresenterProvider);

        // Fragment base eight only; ProfileFragment gets no presenter.
        this.profileFragmentInjector =
                alrelio.android.consumer.user.profile.general.ProfileFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Memoized per component.
        this.diagnosisSelectionPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.DiagnosisSelectionPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Fragment base eight, presenter, then utilProvider.
        this.diagnosisSelectionFragmentInjector =
                alrelio.android.consumer.diagnosis.DiagnosisSelectionFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.diagnosisSelectionPresenterProvider,
                        this.utilProvider);

        // Fragment base eight only.
        this.startDiagnosisFragmentInjector =
                alrelio.android.consumer.diagnosis.StartDiagnosisFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Memoized per component.
        this.issuesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.issues.addIssue.IssuesPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.issuesFragmentInjector =
                alrelio.android.consumer.service.issues.addIssue.IssuesFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.issuesPresenterProvider);

        // Targets ClaimIntroductionActivity.IntroFragment: fragment base eight plus
        // picassoProvider.
        this.claimIntroductionNestedInjector =
                alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.claimRaisePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaisePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        this.claimRaiseFragmentInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.claimRaisePresenterProvider);

        // Memoized; picassoProvider is its last dependency.
        this.uploadInvoicePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider,
                                this.picassoProvider));

        // picassoProvider precedes the presenter in this injector.
        this.uploadInvoiceFragmentInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider,
                        this.uploadInvoicePresenterProvider);

        // Memoized per component.
        this.downloadPickupDocumentsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.downloadPickupDocumentsInjector =
                alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.downloadPickupDocumentsPresenterProvider);

        // Fragment base eight only.
        this.serviceLocationsListInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Unscoped; each ServicesFragment injection gets a new presenter.
        this.servicesPresenterProvider =
                alrelio.android.consumer.service.services.ServicesPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider);

        this.servicesInjector =
                alrelio.android.consumer.service.services.ServicesFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.servicesPresenterProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.addressPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.AddressPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.addressInjector =
                alrelio.android.consumer.service.schedule.address.AddressFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.addressPresenterProvider);

        // Memoized per component.
        this.confirmRequestPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        // picassoProvider precedes the presenter.
        this.confirmRequestInjector =
                alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider,
                        this.confirmRequestPresenterProvider);

        // Memoized per component.
        this.timeSlotPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.timeSlotInjector =
                alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.timeSlotPresenterProvider);

        // Memoized per component.
        this.showImagePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.common.ImageUtility.ShowImagePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.showImageInjector =
                alrelio.android.consumer.common.ImageUtility.ShowImageActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.showImagePresenterProvider,
                        this.picassoProvider);

        // Base seven only.
        this.webViewInjector =
                alrelio.android.consumer.common.webView.WebViewActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Fragment base eight only; the RaiseRequestResponse presenter goes to the activity.
        this.raiseRequestResponseFragmentInjector =
                alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Fragment base eight only.
        this.serviceLocationsMapInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Memoized per component.
        this.imageUtilityPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.common.ImageUtility.ImageUtilityPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.imageUtilityInjector =
                alrelio.android.consumer.common.ImageUtility.ImageUtilityActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.imageUtilityPresenterProvider);

        // Fragment base eight plus picassoProvider.
        this.pickupInstructionsInjector =
                alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider);

        // Base seven only.
        this.activationIntroInjector =
                alrelio.android.consumer.insurance.planActivation.ActivationIntroActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.selectCountryPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.user.login.SelectCountryPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        // picassoProvider precedes the presenter.
        this.selectCountryInjector =
                alrelio.android.consumer.user.login.SelectCountryActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.picassoProvider,
                        this.selectCountryPresenterProvider);

        // Base seven only.
        this.pagerOnboardingInjector =
                alrelio.android.consumer.onboarding.PagerOnboardingActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.paymentLinkPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.paymentLinkInjector =
                alrelio.android.consumer.payment.paymentLink.PaymentLinkActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.paymentLinkPresenterProvider);

        // Base seven plus picassoProvider; no presenter.
        this.instructionsInjector =
                alrelio.android.consumer.common.instruction.InstructionsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.picassoProvider);

        // Memoized; also takes the data manager.
        this.serviceLocationsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.serviceCenters.ServiceLocationsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider));

        this.serviceLocationsFragmentInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.serviceLocationsPresenterProvider);

        // Reuses deviceInfoPresenterProvider, which DeviceInfoFragment also takes. That provider
        // is memoized, so both fragments injected by this component receive the same
        // DeviceInfoPresenter instance, and deviceInfoPresenterProvider must be assigned above
        // this line.
        this.dynamicDeviceInfoInjector =
                alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.deviceInfoPresenterProvider);

        // Memoized per component.
        this.tradeInPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.tradeIn.TradeInPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.tradeInAmountInjector =
                alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.tradeInPresenterProvider);

        // Base seven only.
        this.camera2TestInjector =
                alrelio.android.consumer.diagnosis.Camera2TestActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only.
        this.bottomSheetInjector =
                alrelio.android.consumer.common.bottomSheet.BottomSheetActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized; its last dependency is picassoProvider.
        this.courierDetailPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.courierDetails.CourierDetailPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.picassoProvider));

        this.courierDetailInjector =
                alrelio.android.consumer.service.track.courierDetails.CourierDetailActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.courierDetailPresenterProvider,
                        this.picassoProvider);

        // Base seven only; UpgradeFragment holds the upgrade presenter.
        this.chooseUpgradeInjector =
                alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized, and the only consumer of upgradeApiServiceProvider. Order: API, upgrade API,
        // activity dependency, scheduler, application context, event tracker.
        this.upgradePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.upgradeApiServiceProvider,
                                this.activityDependencyProvider,
                                this.schedulerProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.upgradeFragmentInjector =
                alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.upgradePresenterProvider,
                        this.picassoProvider);

        // Memoized per component.
        this.deviceConditionPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        this.deviceConditionInjector =
                alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.deviceConditionPresenterProvider);

        // Unscoped; each SelectVariantFragment injection builds a new presenter.
        this.selectVariantPresenterProvider =
                alrelio.android.consumer.upgrade.chooseVarient.SelectVariantPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider);

        // picassoProvider precedes the presenter.
        this.selectVariantInjector =
                alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider,
                        this.selectVariantPresenterProvider);

        // Fragment base eight only.
        this.splashKotakInjector =
                alrelio.android.consumer.splash.SplashKotakFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider);

        // Base seven only.
        this.cameraTestInjector =
                alrelio.android.consumer.diagnosis.CameraTestActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only.
        this.crackScreenIntroInjector =
                alrelio.android.consumer.crackdetection.CrackScreenIntroActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Memoized per component.
        this.crackScreenDetectionPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.crackdetection.CrackScreenDetectionPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider,
                                this.dataManagerProvider));

        this.crackScreenDetectionActivityInjector =
                alrelio.android.consumer.crackdetection.CrackScreenDetectionActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.crackScreenDetectionPresenterProvider);

        // Unscoped; each PlanCustomizationActivity injection gets a new presenter.
        this.planCustomizationPresenterProvider =
                alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider,
                        this.eventTrackerProvider);

        this.planCustomizationInjector =
                alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.planCustomizationPresenterProvider);

        // Fragment base eight plus picassoProvider.
        this.standardPlanSelectionInjector =
                alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragmentMembersInjector.create(
                        this.contextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.alternateDialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.picassoProvider);

        // Memoized; takes the data manager after the common four.
        this.ssoAuthorizePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.user.login.SSOAuthorizePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider));

        this.ssoAuthorizeInjector =
                alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.ssoAuthorizePresenterProvider);

        // Memoized per component.
        this.addFullAddressPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.apiServiceProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.eventTrackerProvider));

        this.addFullAddressInjector =
                alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.addFullAddressPresenterProvider);

        // Base seven only.
        this.iBanNumberInjector =
                alrelio.android.consumer.insurance.planActivation.IBanNumberActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Base seven only.
        this.multiTouchCheckInjector =
                MultiTouchCheckActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider);

        // Unscoped. The data manager comes before the application context here, the reverse of
        // other factories that take both.
        this.claimPlanSelectionPresenterProvider =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.apiServiceProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.dataManagerProvider,
                        this.applicationContextProvider);

        // Base seven, presenter, then picassoProvider.
        this.claimPlanSelectionInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.claimPlanSelectionPresenterProvider,
                        this.picassoProvider);

        // Base seven plus picassoProvider; no presenter.
        this.coverageSelectionInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivityMembersInjector.create(
                        this.alternateDialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.dialogProvider,
                        this.dataManagerProvider,
                        this.eventTrackerProvider,
                        this.contextProvider,
                        this.picassoProvider);
    }

    /**
     * The parameter is the activity being injected, not an ActivityComponent, whatever its name
     * says. Each call sets the injector's members again, so a repeat call overwrites what an
     * earlier one set.
     */
    @Override
    public void inject(SplashActivity activityComponent) {
        splashInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(OnboardingActivity activityComponent) {
        onboardingInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(OnboardingFragment fragmentComponent) {
        onboardingFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(WarrantyRegistrationActivity activityComponent) {
        warrantyRegistrationInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(LoginActivity activityComponent) {
        // LoginPresenter is unscoped, so injecting the same activity twice replaces its presenter
        // with a new one.
        loginInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(OTPActivity activityComponent) {
        // OTPPresenter is memoized, so a repeat injection hands back the presenter built the first
        // time.
        otpInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(DevicePurchaseDateActivity activityComponent) {
        devicePurchaseDateInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PlanActivatedActivity activityComponent) {
        planActivatedInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PlanActivationActivity activityComponent) {
        planActivationInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectPlanFragment fragmentComponent) {
        selectPlanFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(SelectPlanActivity activityComponent) {
        selectPlanActivityInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PlanDetailsActivity activityComponent) {
        planDetailsActivityInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PlanDetailsFragment fragmentComponent) {
        planDetailsFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(PlansEligibilityActivity activityComponent) {
        plansEligibilityInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectLocationFragment fragmentComponent) {
        selectLocationFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(InboxActivity activityComponent) {
        inboxActivityInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PurchaseSuccessfulActivity activityComponent) {
        purchaseSuccessfulInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(InvoiceActivity activityComponent) {
        invoiceInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(MakePaymentActivity activityComponent) {
        makePaymentInjector.injectMembers(activityComponent);
    }

    /**
     * The parameter named activityInjector is the EditProfileActivity being injected.
     */
    @Override
    public void inject(EditProfileActivity activityInjector) {
        editProfileInjector.injectMembers(activityInjector);
    }

    @Override
    public void inject(SearchAreaActivity activityComponent) {
        searchAreaInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(EditPlaceActivity activityComponent) {
        editPlaceInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(AboutUsActivity activityComponent) {
        aboutUsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(DeviceDetailsActivity activityComponent) {
        deviceDetailsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(AddDeviceDetailsActivity activityComponent) {
        addDeviceDetailsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(MyDevicesActivity activityComponent) {
        myDevicesInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(AddUnregisteredDeviceActivity activityComponent) {
        addUnregisteredDeviceInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectSubCategoryActivity activityComponent) {
        selectSubCategoryInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectModelActivity activityComponent) {
        selectModelInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(UploadInvoiceActivity activityComponent) {
        uploadInvoiceInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(FAQActivity activityComponent) {
        faqInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(DiagnosisSelectionActivity activityComponent) {
        diagnosisSelectionInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(StartDiagnosisActivity activityComponent) {
        startDiagnosisInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(CaptureQRcodeActivity activityComponent) {
        captureQRcodeInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(DiagnosisActivity activityComponent) {
        diagnosisInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(TouchScreenCheckActivity activityComponent) {
        touchScreenCheckInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(DiagnosisResultActivity activityComponent) {
        diagnosisResultInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ServiceEstimatorActivity activityComponent) {
        serviceEstimatorInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ServiceModesActivity activityComponent) {
        serviceModesInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ServiceLocationsActivity activityComponent) {
        serviceLocationsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ScheduleActivity activityComponent) {
        scheduleInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(BERActivity activityComponent) {
        berInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(IssuesActivity activityComponent) {
        issuesInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(IssueImagesActivity activityComponent) {
        issueImagesInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SpeakIssueActivity activityComponent) {
        speakIssueInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(WriteIssueActivity activityComponent) {
        writeIssueInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ClaimIntroductionActivity activityComponent) {
        claimIntroductionInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ClaimRaiseActivity activityComponent) {
        claimRaiseInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(TrackDetailsActivity activityComponent) {
        trackDetailsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(TrackRequestActivity activityComponent) {
        trackRequestInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(RateUsActivity activityComponent) {
        rateUsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SerialIMEIActivity activityComponent) {
        serialIMEIInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(DocumentUploadActivity activityComponent) {
        documentUploadInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(RaiseRequestResponseActivity activityComponent) {
        raiseRequestResponseInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SplashFragment fragmentComponent) {
        splashFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(InboxFragment fragmentComponent) {
        inboxFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragmentAbout fragmentComponent) {
        profileFragmentAboutInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragmentDocuments fragmentComponent) {
        profileFragmentDocumentsInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragmentGeneral fragmentComponent) {
        profileFragmentGeneralInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DeviceBillsFragment fragmentComponent) {
        deviceBillsInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(MyDevicesFragment fragmentComponent) {
        myDevicesFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DeviceInfoFragment fragmentComponent) {
        deviceInfoInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(SerialIMEIFragment fragmentComponent) {
        serialIMEIFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(WebFragment fragmentComponent) {
        webFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragmentPlaces fragmentComponent) {
        profileFragmentPlacesInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragmentSettings fragmentComponent) {
        profileFragmentSettingsInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragment fragmentComponent) {
        profileFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DiagnosisSelectionFragment fragmentComponent) {
        diagnosisSelectionFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(StartDiagnosisFragment fragmentComponent) {
        startDiagnosisFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(IssuesFragment fragmentComponent) {
        issuesFragmentInjector.injectMembers(fragmentComponent);
    }

    /**
     * Takes the nested IntroFragment, which has its own injector separate from
     * ClaimIntroductionActivity's.
     */
    @Override
    public void inject(ClaimIntroductionActivity.IntroFragment fragmentComponent) {
        claimIntroductionNestedInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ClaimRaiseFragment fragmentComponent) {
        claimRaiseFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(UploadInvoiceFragment fragmentComponent) {
        uploadInvoiceFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DownloadPickupDocumentsFragment fragmentComponent) {
        downloadPickupDocumentsInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ServiceLocationsListFragment fragmentComponent) {
        serviceLocationsListInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ServicesFragment fragmentComponent) {
        servicesInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(AddressFragment fragmentComponent) {
        addressInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ConfirmRequestFragment fragmentComponent) {
        confirmRequestInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(TimeSlotFragment fragmentComponent) {
        timeSlotInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ShowImageActivity activityComponent) {
        showImageInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(WebViewActivity activityComponent) {
        webViewInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(RaiseRequestResponseFragment fragmentComponent) {
        raiseRequestResponseFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ServiceLocationsMapFragment fragmentComponent) {
        serviceLocationsMapInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ImageUtilityActivity activityComponent) {
        imageUtilityInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PickupInstructionsFragment fragmentComponent) {
        pickupInstructionsInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ActivationIntroActivity activityComponent) {
        activationIntroInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectCountryActivity activityComponent) {
        selectCountryInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PagerOnboardingActivity activityComponent) {
        pagerOnboardingInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PaymentLinkActivity activityComponent) {
        paymentLinkInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(InstructionsActivity activityComponent) {
        instructionsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ServiceLocationsFragment fragmentComponent) {
        serviceLocationsFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DynamicDeviceInfoFragment fragmentComponent) {
        // Gets the same DeviceInfoPresenter as inject(DeviceInfoFragment) on this component.
        dynamicDeviceInfoInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(TradeInDeviceAmountActivity activityComponent) {
        tradeInAmountInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(Camera2TestActivity activityComponent) {
        camera2TestInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(BottomSheetActivity activityComponent) {
        bottomSheetInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(CourierDetailActivity activityComponent) {
        courierDetailInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ChooseUpgradeActivity activityComponent) {
        chooseUpgradeInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(UpgradeFragment fragmentComponent) {
        upgradeFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DeviceConditionActivity activityComponent) {
        deviceConditionInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectVariantFragment fragmentComponent) {
        selectVariantInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(SplashKotakFragment fragmentComponent) {
        splashKotakInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(CameraTestActivity activityComponent) {
        cameraTestInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(CrackScreenIntroActivity activityComponent) {
        crackScreenIntroInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(CrackScreenDetectionActivity activityComponent) {
        crackScreenDetectionActivityInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(PlanCustomizationActivity activityComponent) {
        planCustomizationInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(StandardPlanSelectionFragment fragmentComponent) {
        standardPlanSelectionInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(SSOAlrelioAuthorizeActivity activityComponent) {
        ssoAuthorizeInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(AddFullAddressDetailsActivity activityComponent) {
        addFullAddressInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(IBanNumberActivity activityComponent) {
        iBanNumberInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(MultiTouchCheckActivity activityComponent) {
        multiTouchCheckInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(ClaimPlanSelectionActivity activityComponent) {
        claimPlanSelectionInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(CoverageSelectionActivity activityComponent) {
        coverageSelectionInjector.injectMembers(activityComponent);
    }

    /**
     * Adapts ActivityComponent.applicationContext() to a Provider so factories and injectors can
     * take it like any other binding.
     */
    private static class ApplicationContextProvider implements Provider<Context> {
        private final ActivityComponent activityComponent;

        ApplicationContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            // Nothing is cached here: every get() asks the ActivityComponent again, so whether
            // callers share one Context is decided by the ActivityComponent, not by this class. A
            // null result throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                    this.activityComponent.applicationContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.context(); the result is checked for null on every get().
     */
    private static class ContextProvider implements Provider<Context> {
        private final ActivityComponent activityComponent;

        ContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.context(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.activity(); only fragment injectors use it.
     */
    private static class ActivityProvider implements Provider<Activity> {
        private final ActivityComponent activityComponent;

        ActivityProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Activity get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.activity(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.apiService(); re-queried on every get().
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final ActivityComponent activityComponent;

        ApiServiceProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.apiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.upgradeApiService(); only the upgrade presenter reads it.
     */
    private static class UpgradeApiServiceProvider implements Provider<UpgradeApiService> {
        private final ActivityComponent activityComponent;

        UpgradeApiServiceProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public UpgradeApiService get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.upgradeApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.schedulerProvider(); re-queried on every get().
     */
    private static class SchedulersProvider implements Provider<SchedulerProvider> {
        private final ActivityComponent activityComponent;

        SchedulersProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.schedulerProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.picasso(), which returns a Picasso; re-queried on every get().
     */
    private static class PicassoProvider implements Provider<Picasso> {
        private final ActivityComponent activityComponent;

        PicassoProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Picasso get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.picasso(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.deviceUtility(); re-queried on every get().
     */
    private static class UtilProvider implements Provider<DeviceUtility> {
        private final ActivityComponent activityComponent;

        UtilProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public DeviceUtility get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.deviceUtility(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.alternateDialog(); kept distinct from DialogProvider although both
     * yield Dialog.
     */
    private static class AlternateDialogProvider implements Provider<Dialog> {
        private final ActivityComponent activityComponent;

        AlternateDialogProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Dialog get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.alternateDialog(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.bottomSheetLayout(); re-queried on every get().
     */
    private static class BottomSheetLayoutProvider implements Provider<BottomSheetLayout> {
        private final ActivityComponent activityComponent;

        BottomSheetLayoutProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public BottomSheetLayout get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.bottomSheetLayout(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.dialog(); the alternate dialog comes from a different
     * ActivityComponent method.
     */
    private static class DialogProvider implements Provider<Dialog> {
        private final ActivityComponent activityComponent;

        DialogProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Dialog get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.dialog(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.eventTracker(); re-queried on every get().
     */
    private static class EventTrackerProvider implements Provider<EventTracker> {
        private final ActivityComponent activityComponent;

        EventTrackerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public EventTracker get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.eventTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.dataManager(); re-queried on every get().
     */
    private static class DataManagerProvider implements Provider<DataManager> {
        private final ActivityComponent activityComponent;

        DataManagerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.dataManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.attributionTracker(); re-queried on every get().
     */
    private static class AttributionTrackerProvider implements Provider<AttributionTracker> {
        private final ActivityComponent activityComponent;

        AttributionTrackerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AttributionTracker get() {
            return Preconditions.checkNotNull(
                    this.activityComponent.attributionTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private BaseActivityModule baseActivityModule;

        private ActivityComponent activityComponent;

        /**
         * Private, so a Builder comes only from DaggerConsumerComponent.builder().
         */
        private Builder() {
        }

        /**
         * Both dependencies are required. baseActivityModule is checked first, so when neither is
         * set the exception names only BaseActivityModule; a second build() is needed to surface
         * the missing ActivityComponent.
         */
        public ConsumerComponent build() {
            if (baseActivityModule == null) {
                throw new IllegalStateException(
                        BaseActivityModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(
                        ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // Each call makes an independent component with its own DoubleCheck caches; two
            // components built from one Builder never share a memoized presenter. The builder's
            // fields are read during construction, so later setter calls do not reach a component
            // already built.
            return new DaggerConsumerComponent(this);
        }

        public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
            // A null module fails here with NullPointerException, not later in build(). Calling
            // the setter again replaces the earlier value.
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            // Same rule as baseActivityModule: null is rejected at once and a repeat call
            // overwrites. This one instance backs every bridging provider created in initialize.
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
