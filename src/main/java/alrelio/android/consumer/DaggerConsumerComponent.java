/*
 * Builds the dependency graph for the app's activities and fragments and injects it into them. The
 * Builder needs an ActivityModule and an ActivityComponent, and build() runs the constructor,
 * which calls initialize and then initialize2 to fill every Provider and MembersInjector field.
 * The leaf bindings are small adapters that call an ActivityComponent getter on each get(), plus
 * values taken from the ActivityModule. Presenter factories combine those leaves, and most are
 * wrapped in DoubleCheck so that one presenter exists per component. Injectors combine the leaves
 * with a presenter, and each inject overload hands its screen to the matching injector, which
 * pulls values from the shared providers at that moment.
 */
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
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.crackdetection.CrackScreenDetectionActivity;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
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
import alrelio.android.consumer.insurance.planPurchase.PlanListPresenter;
import alrelio.android.consumer.insurance.planPurchase.PlanListPresenterFactory;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity_MembersInjector;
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
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

/**
 * Implements ConsumerComponent with one MembersInjector field per injectable screen type and one
 * Provider field per binding. None of these fields is final, so they hold usable values only after
 * the constructor has run both initialize methods; before that, every one of them is null.
 */
public final class DaggerConsumerComponent implements ConsumerComponent {

    private MembersInjector<CrackScreenDetectionActivity> crackScreenDetectionActivityInjector;

    private MembersInjector<CrackScreenIntroActivity> crackScreenIntroInjector;

    private MembersInjector<CameraTestActivity> cameraTestInjector;

    private MembersInjector<SplashKotakFragment> splashKotakInjector;

    /**
     * Unscoped, because initialize2 does not wrap SelectVariantPresenter_Factory in DoubleCheck.
     * Each get() therefore returns a new ChooseVarientPresenter, and two SelectVariantFragment
     * injections never share one.
     */
    private Provider<alrelio.android.consumer.upgrade.chooseVarient.ChooseVarientPresenter> selectVariantPresenterProvider;

    private MembersInjector<SelectVariantFragment> selectVariantInjector;

    /**
     * Memoized with DoubleCheck in initialize2. Every DeviceConditionActivity injected through
     * this component object receives the same DeviceConditionPresenter, built from the common four
     * dependencies on the first get().
     */
    private Provider<alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenter> deviceConditionPresenterProvider;

    private MembersInjector<DeviceConditionActivity> deviceConditionInjector;

    /**
     * Memoized, and read by upgradeFragmentInjector only; chooseUpgradeInjector, for the hosting
     * ChooseUpgradeActivity, takes the activity base seven and no presenter.
     */
    private Provider<alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter> upgradePresenterProvider;

    private MembersInjector<UpgradeFragment> upgradeFragmentInjector;

    private MembersInjector<ChooseUpgradeActivity> chooseUpgradeInjector;

    /**
     * Memoized. Its factory takes picassoProvider as a fifth dependency after API, scheduler,
     * activity dependency and application context, and no CleverTap tracker or data manager.
     */
    private Provider<alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter> courierDetailPresenterProvider;

    private MembersInjector<CourierDetailActivity> courierDetailInjector;

    private MembersInjector<BottomSheetActivity> bottomSheetInjector;

    private MembersInjector<Camera2TestActivity> camera2TestInjector;

    /**
     * Memoized TradeInPresenter over the common four only; tradeInAmountInjector is its sole
     * reader.
     */
    private Provider<alrelio.android.consumer.diagnosis.tradeIn.TradeInPresenter> tradeInPresenterProvider;

    private MembersInjector<TradeInDeviceAmountActivity> tradeInAmountInjector;

    /**
     * Shares deviceInfoPresenterProvider with deviceInfoInjector, so a DynamicDeviceInfoFragment
     * and a DeviceInfoFragment injected through one component hold the very same
     * DeviceInfoPresenter.
     */
    private MembersInjector<DynamicDeviceInfoFragment> dynamicDeviceInfoInjector;

    private MembersInjector<ServiceLocationsFragment> serviceLocationsFragmentInjector;

    /**
     * Memoized ServiceCenterPresenterImpl. Its factory takes dataManagerProvider after the common
     * four and no CleverTap tracker; only ServiceLocationsFragment receives it, not the activity,
     * list or map screens.
     */
    private Provider<alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenterImpl> serviceLocationsPresenterProvider;

    private MembersInjector<InstructionsActivity> instructionsInjector;

    private MembersInjector<PaymentLinkActivity> paymentLinkInjector;

    private Provider<alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenter> paymentLinkPresenterProvider;

    private MembersInjector<PagerOnboardingActivity> pagerOnboardingInjector;

    private MembersInjector<SelectCountryActivity> selectCountryInjector;

    private Provider<alrelio.android.consumer.user.login.SelectCountryPresenter> selectCountryPresenterProvider;

    private MembersInjector<ActivationIntroActivity> activationIntroInjector;

    private MembersInjector<CoverageSelectionActivity> coverageSelectionInjector;

    private MembersInjector<ClaimPlanSelectionActivity> claimPlanSelectionInjector;

    /**
     * Unscoped: each get() makes a new PlanSelectionPresenter for ClaimPlanSelectionActivity.
     */
    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.PlanSelectionPresenter> claimPlanSelectionPresenterProvider;

    private MembersInjector<MultiTouchCheckActivity> multiTouchCheckInjector;

    private MembersInjector<IBanNumberActivity> iBanNumberInjector;

    private MembersInjector<AddFullAddressDetailsActivity> addFullAddressInjector;

    /**
     * Memoized AddressPresenter from the insurance purchase flow; it is a different type from the
     * AddressPresenterImpl behind addressPresenterProvider, which serves the service scheduling
     * AddressFragment.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.AddressPresenter> addFullAddressPresenterProvider;

    private MembersInjector<SSOAlrelioAuthorizeActivity> ssoAuthorizeInjector;

    /**
     * Memoized SsoLoginPresenter; its factory takes the data manager after the common four and no
     * CleverTap tracker.
     */
    private Provider<alrelio.android.consumer.user.login.SsoLoginPresenter> ssoAuthorizePresenterProvider;

    private MembersInjector<StandardPlanSelectionFragment> standardPlanSelectionInjector;

    private MembersInjector<PlanCustomizationActivity> planCustomizationInjector;

    /**
     * Unscoped PlanCustomisationPresenter, so each PlanCustomizationActivity injection gets a new
     * one.
     */
    private Provider<alrelio.android.consumer.insurance.planCustomisation.PlanCustomisationPresenter> planCustomizationPresenterProvider;

    private Provider<alrelio.android.consumer.crackdetection.CrackScreenDetectionPresenter> crackScreenDetectionPresenterProvider;

    private Provider<ActivityModule> baseActivityModuleProvider;

    private MembersInjector<StartDiagnosisFragment> startDiagnosisFragmentInjector;

    private MembersInjector<DiagnosisSelectionFragment> diagnosisSelectionFragmentInjector;

    /**
     * Declared as DiagnosisPresenter but filled from DiagnosisHistoryPresenterFactory, wrapped in
     * DoubleCheck; diagnosisSelectionFragmentInjector is its only reader.
     */
    private Provider<alrelio.android.consumer.diagnosis.DiagnosisPresenter> diagnosisSelectionPresenterProvider;

    private MembersInjector<ProfileFragment> profileFragmentInjector;

    private MembersInjector<ProfileFragmentSettings> profileFragmentSettingsInjector;

    /**
     * Unscoped ProfileSettingsPresenter; a new instance per get().
     */
    private Provider<alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenter> profileSettingsPresenterProvider;

    private MembersInjector<ProfileFragmentPlaces> profileFragmentPlacesInjector;

    /**
     * Unscoped AddressListPresenter; its factory takes only API, activity dependency, scheduler
     * and application context.
     */
    private Provider<alrelio.android.consumer.user.profile.places.AddressListPresenter> profilePlacesPresenterProvider;

    private MembersInjector<WebFragment> webFragmentInjector;

    /**
     * Declared as LikeDislikePost and memoized; it goes to WebFragment, while WebViewActivity is
     * injected with the activity base seven and no presenter.
     */
    private Provider<alrelio.android.consumer.common.webView.LikeDislikePost> webPresenterProvider;

    private MembersInjector<SerialIMEIFragment> serialIMEIFragmentInjector;

    private Provider<alrelio.android.consumer.addDevice.imei.SerialIMEIPresenter> serialIMEIPresenterProvider;

    private MembersInjector<DeviceInfoFragment> deviceInfoInjector;

    /**
     * Memoized and shared by two injectors, deviceInfoInjector and dynamicDeviceInfoInjector, so
     * both fragment types see the one DeviceInfoPresenter for this component's lifetime.
     */
    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenter> deviceInfoPresenterProvider;

    private MembersInjector<MyDevicesFragment> myDevicesFragmentInjector;

    /**
     * Memoized. Unlike every other presenter factory here, its factory receives a lambda that
     * wraps the device identifiers in a new DeviceInfo, rather than a plain adapter provider.
     */
    private Provider<alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter> myDevicesPresenterProvider;

    private MembersInjector<DeviceBillsFragment> deviceBillsInjector;

    private Provider<alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenter> deviceBillsPresenterProvider;

    private MembersInjector<ProfileFragmentGeneral> profileFragmentGeneralInjector;

    /**
     * Unscoped ProfileGeneralPresenter; the factory order is API, activity dependency, scheduler,
     * application context, CleverTap tracker, data manager.
     */
    private Provider<alrelio.android.consumer.user.profile.general.ProfileGeneralPresenter> profileGeneralPresenterProvider;

    private MembersInjector<ProfileFragmentDocuments> profileFragmentDocumentsInjector;

    /**
     * Unscoped DocumentsPresenter; its factory ends with the data manager and then
     * picassoProvider.
     */
    private Provider<alrelio.android.consumer.user.profile.documents.DocumentsPresenter> profileDocumentsPresenterProvider;

    private MembersInjector<ProfileFragmentAbout> profileFragmentAboutInjector;

    private MembersInjector<InboxFragment> inboxFragmentInjector;

    private Provider<alrelio.android.consumer.home.inbox.InboxPresenter> inboxPresenterProvider;

    private MembersInjector<SplashFragment> splashFragmentInjector;

    private MembersInjector<PickupInstructionsFragment> pickupInstructionsInjector;

    private MembersInjector<ImageUtilityActivity> imageUtilityInjector;

    /**
     * Declared as ImageUtilityCallback and memoized; only imageUtilityInjector takes it.
     */
    private Provider<alrelio.android.consumer.common.ImageUtility.ImageUtilityCallback> imageUtilityPresenterProvider;

    private MembersInjector<ServiceLocationsMapFragment> serviceLocationsMapInjector;

    private MembersInjector<RaiseRequestResponseFragment> raiseRequestResponseFragmentInjector;

    private MembersInjector<WebViewActivity> webViewInjector;

    private MembersInjector<ShowImageActivity> showImageInjector;

    /**
     * Declared as DocumentDeleteCallback and memoized; only showImageInjector takes it, ahead of
     * picassoProvider.
     */
    private Provider<alrelio.android.consumer.common.ImageUtility.DocumentDeleteCallback> showImagePresenterProvider;

    private MembersInjector<TimeSlotFragment> timeSlotInjector;

    private Provider<alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenter> timeSlotPresenterProvider;

    private MembersInjector<ConfirmRequestFragment> confirmRequestInjector;

    private Provider<alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter> confirmRequestPresenterProvider;

    private MembersInjector<AddressFragment> addressInjector;

    private Provider<alrelio.android.consumer.service.schedule.address.AddressPresenterImpl> addressPresenterProvider;

    private MembersInjector<ServicesFragment> servicesInjector;

    /**
     * Unscoped ServicesPresenter over the common four, so each ServicesFragment injection gets its
     * own instance.
     */
    private Provider<alrelio.android.consumer.service.services.ServicesPresenter> servicesPresenterProvider;

    private MembersInjector<ServiceLocationsListFragment> serviceLocationsListInjector;

    private MembersInjector<DownloadPickupDocumentsFragment> downloadPickupDocumentsInjector;

    private Provider<alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter> downloadPickupDocumentsPresenterProvider;

    private MembersInjector<UploadInvoiceFragment> uploadInvoiceFragmentInjector;

    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter> uploadInvoicePresenterProvider;

    private MembersInjector<ClaimRaiseFragment> claimRaiseFragmentInjector;

    private Provider<alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenter> claimRaisePresenterProvider;

    private MembersInjector<ClaimIntroductionActivity.ClaimIntroductionFragment> claimIntroductionNestedInjector;

    private MembersInjector<IssuesFragment> issuesFragmentInjector;

    private Provider<alrelio.android.consumer.service.issues.addIssue.IssuesPresenter> issuesPresenterProvider;

    /**
     * Comes from the ActivityModule given to the builder, not from ActivityComponent. Every
     * presenter factory takes it.
     */
    private Provider<BaseView> activityDependencyProvider;

    /**
     * Memoized SplashPresenter read only by splashFragmentInjector; splashInjector, for
     * SplashActivity, takes no presenter at all.
     */
    private Provider<alrelio.android.consumer.splash.SplashPresenter> splashPresenterProvider;

    private MembersInjector<RaiseRequestResponseActivity> raiseRequestResponseInjector;

    private Provider<alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenter> raiseRequestResponsePresenterProvider;

    private MembersInjector<DocumentUploadActivity> documentUploadInjector;

    private Provider<alrelio.android.consumer.service.track.document.DocumentUploadPresenter> documentUploadPresenterProvider;

    private MembersInjector<SerialIMEIActivity> serialIMEIInjector;

    private MembersInjector<RateUsActivity> rateUsInjector;

    private Provider<alrelio.android.consumer.service.rateService.RatePresenter> rateUsPresenterProvider;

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

    /**
     * Declared as ImageUploader and memoized; issueImagesInjector takes it after picassoProvider.
     */
    private Provider<alrelio.android.consumer.service.issues.issueImage.ImageUploader> issueImagesPresenterProvider;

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

    /**
     * Declared as DiagnosisUploader and memoized; diagnosisInjector takes it before
     * picassoProvider.
     */
    private Provider<alrelio.android.consumer.diagnosis.DiagnosisUploader> diagnosisPresenterProvider;

    private MembersInjector<CaptureQRcodeActivity> captureQRcodeInjector;

    private Provider<alrelio.android.consumer.diagnosis.QrCodePresenter> captureQRcodePresenterProvider;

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

    private Provider<alrelio.android.consumer.addDevice.addDeviceDetails.AddDevicePresenter> addDeviceDetailsPresenterProvider;

    private MembersInjector<DeviceDetailsActivity> deviceDetailsInjector;

    private Provider<alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter> deviceDetailsPresenterProvider;

    private MembersInjector<AboutUsActivity> aboutUsInjector;

    private MembersInjector<EditPlaceActivity> editPlaceInjector;

    private Provider<alrelio.android.consumer.user.profile.places.PlacesPresenter> editPlacePresenterProvider;

    private MembersInjector<SearchAreaActivity> searchAreaInjector;

    private Provider<alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter> searchAreaPresenterProvider;

    private MembersInjector<EditProfileActivity> editProfileInjector;

    private Provider<alrelio.android.consumer.user.profile.general.ProfilePresenter> editProfilePresenterProvider;

    private MembersInjector<MakePaymentActivity> makePaymentInjector;

    private Provider<alrelio.android.consumer.payment.makePayment.MakePaymentPresenter> makePaymentPresenterProvider;

    private MembersInjector<InvoiceActivity> invoiceInjector;

    private Provider<alrelio.android.consumer.payment.invoice.InvoicePresenter> invoicePresenterProvider;

    private MembersInjector<PurchaseSuccessfulActivity> purchaseSuccessfulInjector;

    /**
     * Declared as PlanListPresenter and memoized; purchaseSuccessfulInjector is its only reader.
     */
    private Provider<PlanListPresenter> purchaseSuccessfulPresenterProvider;

    private MembersInjector<SelectLocationFragment> selectLocationFragmentInjector;

    private Provider<alrelio.android.consumer.insurance.planPurchase.LocationPresenter> selectLocationPresenterProvider;

    private MembersInjector<InboxActivity> inboxActivityInjector;

    private MembersInjector<PlansEligibilityActivity> plansEligibilityInjector;

    /**
     * Memoized PlanPurchasePresenter for PlansEligibilityActivity.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenter> plansEligibilityPresenterProvider;

    private MembersInjector<PlanDetailsFragment> planDetailsFragmentInjector;

    /**
     * Memoized PlanDocumentPresenter; PlanDetailsFragment receives it, while PlanDetailsActivity
     * receives no presenter.
     */
    private Provider<alrelio.android.consumer.insurance.planPurchase.PlanDocumentPresenter> planDetailsPresenterProvider;

    private MembersInjector<PlanDetailsActivity> planDetailsActivityInjector;

    private MembersInjector<SelectPlanActivity> selectPlanActivityInjector;

    private MembersInjector<SelectPlanFragment> selectPlanFragmentInjector;

    private MembersInjector<PlanActivationActivity> planActivationInjector;

    /**
     * Declared as a raw Provider, so the compiler does not tie it to the CodeActivationPresenter
     * that initialize stores in it; the unchecked warnings this raises inside initialize are
     * suppressed there.
     */
    private Provider planActivationPresenterProvider;

    private MembersInjector<PlanActivatedActivity> planActivatedInjector;

    private Provider<alrelio.android.consumer.insurance.planActivation.ProductDetailsPresenter> planActivatedPresenterProvider;

    private MembersInjector<DevicePurchaseDateActivity> devicePurchaseDateInjector;

    /**
     * Declared as PlanActivationPresenter, yet it serves DevicePurchaseDateActivity.
     * PlanActivationActivity reads planActivationPresenterProvider instead, so the two similarly
     * named fields must not be swapped.
     */
    private Provider<alrelio.android.consumer.insurance.planActivation.PlanActivationPresenter> devicePurchaseDatePresenterProvider;

    private MembersInjector<OTPActivity> otpInjector;

    private Provider<alrelio.android.consumer.user.loginOTP.OTPPresenter> otpPresenterProvider;

    private MembersInjector<LoginActivity> loginInjector;

    /**
     * Unscoped PhoneLoginPresenter; each get() builds a new one for LoginActivity.
     */
    private Provider<alrelio.android.consumer.user.login.PhoneLoginPresenter> loginPresenterProvider;

    private MembersInjector<WarrantyRegistrationActivity> warrantyRegistrationInjector;

    /**
     * Unscoped WarrantyRegistrationPresenter; each get() builds a new one.
     */
    private Provider<alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter> warrantyRegistrationPresenterProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private MembersInjector<OnboardingFragment> onboardingFragmentInjector;

    private MembersInjector<OnboardingActivity> onboardingInjector;

    /**
     * Read by otpInjector, planDetailsFragmentInjector, plansEligibilityInjector,
     * purchaseSuccessfulInjector and rateUsInjector. It is the last argument in each of them
     * except otpInjector, where deviceIdentifiersProvider follows it.
     */
    private Provider<FacebookTracker> facebookTrackerProvider;

    /**
     * Fifth in the activity base seven and seventh in the fragment base eight, and also taken by
     * many presenter factories, so one adapter serves both screens and presenters.
     */
    private Provider<DataManager> dataManagerProvider;

    /**
     * Sixth in the activity base seven and eighth, the last, in the fragment base eight.
     */
    private Provider<CleverTapTracker> cleverTapTrackerProvider;

    private MembersInjector<SplashActivity> splashInjector;

    /**
     * Bound to ActivityComponent.getProgressDialog(). It has the same type as dialogProvider, so
     * only its position in each create(...) call decides which dialog an injector gets: fourth for
     * activities, sixth for fragments.
     */
    private Provider<Dialog> progressDialogProvider;

    /**
     * Third in the activity base seven and fifth in the fragment base eight; no presenter factory
     * takes it.
     */
    private Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    /**
     * Bound to ActivityComponent.getDialog(). It is the first argument of every activity
     * injector and the fourth of every fragment injector; mixing it up with progressDialogProvider
     * compiles without complaint.
     */
    private Provider<Dialog> dialogProvider;

    /**
     * Read directly by otpInjector, devicePurchaseDateInjector, plansEligibilityInjector,
     * purchaseSuccessfulInjector, diagnosisResultInjector and diagnosisSelectionFragmentInjector,
     * and indirectly by the MyDevicesPresenter lambda in initialize2.
     */
    private Provider<DeviceIdentifiers> deviceIdentifiersProvider;

    /**
     * Not part of either base list; injectors take it as an extra after the base providers, and a
     * few presenter factories take it after their common four.
     */
    private Provider<Picasso> picassoProvider;

    /**
     * UpgradePresenterFactory is the only consumer, where it follows consumerApiProvider.
     */
    private Provider<AlrelioDataSourceImpl> dataSourceProvider;

    private Provider<ConsumerApi> consumerApiProvider;

    /**
     * Third in the fragment base eight, placed between the two Context providers and before
     * dialogProvider.
     */
    private Provider<Activity> activityProvider;

    /**
     * Bound to ActivityComponent.getActivityContext(). It shares its type with applicationContextProvider, so
     * the two are told apart only by position: last of the activity base seven, first of the
     * fragment base eight.
     */
    private Provider<Context> activityContextProvider;

    /**
     * Bound to ActivityComponent.getContext(). Every presenter factory here takes this one
     * and none takes activityContextProvider, so swapping them in a factory call would change which
     * Context a presenter holds.
     */
    private Provider<Context> applicationContextProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * ActivityModule or ActivityComponent before this runs.
     */
    private DaggerConsumerComponent(Builder builder) {
        // Runs only when the runtime has assertions enabled; the guarantee that builder is
        // non-null really comes from build(), the sole caller.
        assert builder != null;
        // initialize2 reads providers that initialize assigns, such as consumerApiProvider,
        // activityContextProvider and progressDialogProvider. These two calls must stay in this order; reversed,
        // every factory and injector in initialize2 would capture null.
        initialize(builder);
        initialize2(builder);
    }

    /**
     * Returns a new, empty Builder; both baseActivityModule(...) and activityComponent(...) must
     * be called on it before build(), or build() throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The unchecked suppression covers initialize only, where the raw
     * planActivationPresenterProvider is filled and passed to PlanActivationActivityInjector;
     * initialize2 carries no such annotation.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Unscoped module factory over the builder's ActivityModule, so each get() asks the module
        // again for the BaseView. It is assigned first because each presenter factory below copies
        // this field's value when it is created.
        this.activityDependencyProvider =
                alrelio.android.consumer.base.activity.ActivityModuleProvideDependenciesFactory.create(
                        builder.baseActivityModule);

        this.baseActivityModuleProvider =
                alrelio.android.consumer.base.activity.ActivityModuleFactory.create(
                        builder.baseActivityModule);

        // The adapter only stores the ActivityComponent reference and calls getContext() lazily,
        // so building the graph reads nothing from the component; all component getters run later,
        // during injection or presenter creation.
        this.applicationContextProvider = new ApplicationContextProvider(builder.activityComponent);

        // Same pattern over getActivityContext(). The two Context adapters differ only in which
        // getter they call, so the field names are the only thing that keeps them apart at each
        // call site below.
        this.activityContextProvider = new ActivityContextProvider(builder.activityComponent);

        // Yields an Activity rather than a Context. Fragment injectors place it third, after both
        // Context providers, and no activity injector here takes it.
        this.activityProvider = new ActivityProvider(builder.activityComponent);

        // Every presenter factory takes this as its first real dependency, right after
        // MembersInjectors.noOp(), so it must be set before the first factory call below.
        this.consumerApiProvider = new ConsumerApiProvider(builder.activityComponent);

        this.dataSourceProvider = new DataSourceProvider(builder.activityComponent);

        // Every presenter factory takes this adapter, in second or third position depending on the
        // factory, and searchAreaInjector also takes it directly as its final argument.
        this.schedulerProvider = new SchedulersProvider(builder.activityComponent);

        // Bound to ActivityComponent.getPicasso(); the same instance reaches every injector and
        // presenter factory that lists picassoProvider.
        this.picassoProvider = new PicassoProvider(builder.activityComponent);

        // Device identifiers reach screens directly through six injectors, and reach
        // MyDevicesPresenter only through the DeviceInfo lambda built in initialize2.
        this.deviceIdentifiersProvider = new DeviceIdentifiersProvider(builder.activityComponent);

        // Must be assigned before the first injector below, because each create(...) copies the
        // field's current value; it heads every activity injector's argument list and sits fourth
        // in every fragment base list.
        this.dialogProvider = new DialogProvider(builder.activityComponent);

        // Stored once and shared by every injector that lists it; each get() still calls
        // getBottomSheetLayout() anew.
        this.bottomSheetLayoutProvider = new BottomSheetLayoutProvider(builder.activityComponent);

        // Assigned after dialogProvider but before any injector; since both fields are
        // Provider<Dialog>, only the argument position in each create(...) decides which of the
        // two a screen receives.
        this.progressDialogProvider = new ProgressDialogProvider(builder.activityComponent);

        // CleverTap tracker adapter; several presenter factories also take it, usually right after
        // the application context.
        this.cleverTapTrackerProvider = new CleverTapTrackerProvider(builder.activityComponent);

        // Its place among these adapter assignments is free, so long as it precedes splashInjector
        // and the first presenter factory that lists it.
        this.dataManagerProvider = new DataManagerProvider(builder.activityComponent);

        // Last leaf adapter. From here on, initialize only builds presenter providers and
        // injectors, and each presenter provider must be assigned before the injector that takes
        // it.
        this.facebookTrackerProvider = new FacebookTrackerProvider(builder.activityComponent);

        // Every activity injector here takes the same seven base providers in this order:
        // dialog, application context, bottom sheet layout, progress dialog, data manager, CleverTap
        // tracker, activity context. Two pairs share a type (both Dialog, both Context), so swapping either
        // pair still compiles but injects the wrong object.
        this.splashInjector =
                alrelio.android.consumer.splash.SplashActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Same seven base providers as splashInjector and nothing more, so OnboardingActivity
        // receives no presenter.
        this.onboardingInjector =
                alrelio.android.consumer.onboarding.OnboardingActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Fragment injectors use a different base order from activities, eight providers: activity context,
        // application context, activity, dialog, bottom sheet layout, progress dialog, data
        // manager, CleverTap tracker. Activity context and application context sit side by side with the same
        // type, so a swap here compiles silently.
        this.onboardingFragmentInjector =
                alrelio.android.consumer.onboarding.OnboardingFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Unscoped: each get() builds a new WarrantyRegistrationPresenter. The leading
        // MembersInjectors.noOp() means the presenter receives no members injection after its
        // constructor runs, which is the same for every presenter factory here.
        this.warrantyRegistrationPresenterProvider =
                alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider,
                        this.dataManagerProvider);

        // Must come after warrantyRegistrationPresenterProvider is assigned; with the two
        // statements swapped, create(...) would receive null. The tail is the presenter and then
        // picassoProvider.
        this.warrantyRegistrationInjector =
                alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.warrantyRegistrationPresenterProvider,
                        this.picassoProvider);

        // Unscoped PhoneLoginPresenter. Its factory takes activityDependencyProvider before
        // schedulerProvider, the reverse of most factories here, and then the application context,
        // CleverTap tracker and data manager.
        this.loginPresenterProvider =
                alrelio.android.consumer.user.login.PhoneLoginPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider,
                        this.dataManagerProvider);

        // Base seven, then the unscoped login presenter, then picassoProvider.
        this.loginInjector =
                alrelio.android.consumer.user.login.LoginActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.loginPresenterProvider,
                        this.picassoProvider);

        // DoubleCheck makes the first get() build the OTPPresenter and every later get() return
        // that same object. The factory order is API, activity dependency, scheduler, data manager
        // and application context, with the context last.
        this.otpPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.user.loginOTP.OTPPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.activityDependencyProvider,
                                this.schedulerProvider,
                                this.dataManagerProvider,
                                this.applicationContextProvider));

        // Ten arguments: the base seven, then presenter, Facebook tracker and device identifiers,
        // in that order.
        this.otpInjector =
                alrelio.android.consumer.user.loginOTP.OTPActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.otpPresenterProvider,
                        this.facebookTrackerProvider,
                        this.deviceIdentifiersProvider);

        // Memoized PlanActivationPresenter, read only by devicePurchaseDateInjector. Its factory
        // takes the CleverTap tracker and then the data manager after API, scheduler, activity
        // dependency and application context.
        this.devicePurchaseDatePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planActivation.PlanActivationPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Base seven, then the memoized presenter provider and deviceIdentifiersProvider.
        this.devicePurchaseDateInjector =
                alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.devicePurchaseDatePresenterProvider,
                        this.deviceIdentifiersProvider);

        // Memoized per component. This factory takes no CleverTap tracker and no data manager, only
        // API, scheduler, activity dependency and application context.
        this.planActivatedPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planActivation.ProductDetailsPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized ProductDetailsPresenter, with no picassoProvider, unlike
        // planActivationInjector below.
        this.planActivatedInjector =
                alrelio.android.consumer.insurance.planActivation.PlanActivatedActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.planActivatedPresenterProvider);

        // Memoized; the first get() fixes the CodeActivationPresenter for the component's
        // lifetime.
        this.planActivationPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planActivation.CodeActivationPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Takes the raw-typed planActivationPresenterProvider and then picassoProvider. Because
        // the provider is raw, its element type is checked only where the injector uses the value,
        // not here.
        this.planActivationInjector =
                alrelio.android.consumer.insurance.planActivation.PlanActivationActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.planActivationPresenterProvider,
                        this.picassoProvider);

        // Fragment base eight plus picassoProvider, so SelectPlanFragment gets no presenter from
        // this component.
        this.selectPlanFragmentInjector =
                SelectPlanFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider);

        // Base seven only, so neither SelectPlanActivity nor SelectPlanFragment is given a
        // presenter through this component.
        this.selectPlanActivityInjector =
                SelectPlanActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; the plan document presenter built next goes to
        // planDetailsFragmentInjector, not to the activity.
        this.planDetailsActivityInjector =
                alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized PlanDocumentPresenter, read only by planDetailsFragmentInjector. The factory
        // tail is the CleverTap tracker and then the data manager.
        this.planDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.PlanDocumentPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Eleven arguments: fragment base eight, then picassoProvider, presenter and Facebook
        // tracker in that order.
        this.planDetailsFragmentInjector =
                alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider,
                        this.planDetailsPresenterProvider,
                        this.facebookTrackerProvider);

        // Memoized PlanPurchasePresenter, with the same six-dependency order as
        // planDetailsPresenterProvider above.
        this.plansEligibilityPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.PlanPurchasePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Eleven arguments: base seven, then presenter, picasso, device identifiers and Facebook
        // tracker.
        this.plansEligibilityInjector =
                alrelio.android.consumer.insurance.planPurchase.PlansEligibilityActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.plansEligibilityPresenterProvider,
                        this.picassoProvider,
                        this.deviceIdentifiersProvider,
                        this.facebookTrackerProvider);

        // Unscoped LocationPresenter over the common four only: API, scheduler, activity
        // dependency and application context.
        this.selectLocationPresenterProvider =
                alrelio.android.consumer.insurance.planPurchase.LocationPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider);

        // Takes just three providers in the order Picasso, presenter, data manager, with none of
        // the fragment base eight, so this injector is given no dialog, Context, Activity, bottom
        // sheet layout or CleverTap tracker.
        this.selectLocationFragmentInjector =
                alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment_MembersInjector.create(
                        this.picassoProvider, this.selectLocationPresenterProvider, this.dataManagerProvider);

        // Base seven only; the inbox presenter is given to InboxFragment in initialize2 instead.
        this.inboxActivityInjector =
                alrelio.android.consumer.home.inbox.InboxActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized PlanListPresenter. Its factory takes the common four plus the CleverTap
        // tracker, and no data manager.
        this.purchaseSuccessfulPresenterProvider =
                DoubleCheck.provider(
                        PlanListPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Same tail as PlansEligibility: presenter, picasso, device identifiers, Facebook tracker.
        this.purchaseSuccessfulInjector =
                PurchaseSuccessfulActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.purchaseSuccessfulPresenterProvider,
                        this.picassoProvider,
                        this.deviceIdentifiersProvider,
                        this.facebookTrackerProvider);

        // Memoized InvoicePresenter over the common four only.
        this.invoicePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.payment.invoice.InvoicePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized invoice presenter; no picassoProvider.
        this.invoiceInjector =
                alrelio.android.consumer.payment.invoice.InvoiceActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.invoicePresenterProvider);

        // Memoized per component; its factory also takes the CleverTap tracker and data manager.
        this.makePaymentPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.payment.makePayment.MakePaymentPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Base seven plus the memoized MakePaymentPresenter.
        this.makePaymentInjector =
                alrelio.android.consumer.payment.makePayment.MakePaymentActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.makePaymentPresenterProvider);

        // Unscoped, so each EditProfileActivity injection builds a new presenter. The order here
        // is API, activity dependency, scheduler, data manager, application context, CleverTap
        // tracker, not the order most factories use.
        this.editProfilePresenterProvider =
                alrelio.android.consumer.user.profile.general.ProfilePresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.dataManagerProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider);

        // Base seven plus editProfilePresenterProvider, with no picassoProvider or other extra.
        this.editProfileInjector =
                alrelio.android.consumer.user.profile.general.EditProfileActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.editProfilePresenterProvider);

        // Unscoped SearchAreaPresenter. The factory order is API, activity dependency, scheduler,
        // application context and CleverTap tracker, and it takes no data manager.
        this.searchAreaPresenterProvider =
                alrelio.android.consumer.user.profile.places.searchArea.SearchAreaPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider);

        // The only injector whose tail includes schedulerProvider, which comes after the
        // presenter; the order must match SearchAreaActivityMembersInjector.create.
        this.searchAreaInjector =
                alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.searchAreaPresenterProvider,
                        this.schedulerProvider);

        // Unscoped PlacesPresenter. Its factory puts activity dependency before scheduler and ends
        // with the CleverTap tracker and then the data manager.
        this.editPlacePresenterProvider =
                alrelio.android.consumer.user.profile.places.PlacesPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider,
                        this.dataManagerProvider);

        // Base seven plus the unscoped PlacesPresenter.
        this.editPlaceInjector =
                alrelio.android.consumer.user.profile.places.EditPlaceActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.editPlacePresenterProvider);

        this.aboutUsInjector =
                alrelio.android.consumer.user.profile.AboutUsActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized DeviceDetailsPresenter over the common four plus the CleverTap tracker.
        this.deviceDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven, the presenter, then picassoProvider.
        this.deviceDetailsInjector =
                alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.deviceDetailsPresenterProvider,
                        this.picassoProvider);

        // Memoized AddDevicePresenter; its factory tail is the CleverTap tracker and then the data
        // manager.
        this.addDeviceDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.addDeviceDetails.AddDevicePresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Base seven plus the memoized presenter, with no picassoProvider.
        this.addDeviceDetailsInjector =
                alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.addDeviceDetailsPresenterProvider);

        // MyDevicesActivity receives the base seven only; the memoized MyDevicesPresenter goes to
        // MyDevicesFragment in initialize2.
        this.myDevicesInjector =
                alrelio.android.consumer.ownership.mydevices.MyDevicesActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; AddUnregisteredDeviceActivity gets no presenter here.
        this.addUnregisteredDeviceInjector =
                alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized, with the same five dependencies in the same order as
        // selectModelPresenterProvider below.
        this.selectSubCategoryPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven, the memoized presenter, then picassoProvider.
        this.selectSubCategoryInjector =
                alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.selectSubCategoryPresenterProvider,
                        this.picassoProvider);

        // Memoized SelectModelPresenter over the common four plus the CleverTap tracker.
        this.selectModelPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.selectModel.SelectModelPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Same argument shape as selectSubCategoryInjector: base seven, presenter,
        // picassoProvider.
        this.selectModelInjector =
                alrelio.android.consumer.addDevice.selectModel.SelectModelActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.selectModelPresenterProvider,
                        this.picassoProvider);

        // Base seven only; the UploadInvoicePresenter is built in initialize2 and given to
        // UploadInvoiceFragment.
        this.uploadInvoiceInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized FAQPresenter over the common four only.
        this.faqPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.faqs.FAQPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven, the presenter, then picassoProvider.
        this.faqInjector =
                alrelio.android.consumer.faqs.FAQActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.faqPresenterProvider,
                        this.picassoProvider);

        // Base seven only; the diagnosis selection presenter goes to DiagnosisSelectionFragment,
        // which is wired in initialize2.
        this.diagnosisSelectionInjector =
                alrelio.android.consumer.diagnosis.DiagnosisSelectionActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; StartDiagnosisFragment likewise gets no presenter.
        this.startDiagnosisInjector =
                alrelio.android.consumer.diagnosis.StartDiagnosisActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized QrCodePresenter over the common four only.
        this.captureQRcodePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.QrCodePresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized QR code presenter.
        this.captureQRcodeInjector =
                alrelio.android.consumer.diagnosis.CaptureQRcodeActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.captureQRcodePresenterProvider);

        // Memoized DiagnosisUploader over the common four only.
        this.diagnosisPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.DiagnosisUploaderFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven, the uploader, then picassoProvider.
        this.diagnosisInjector =
                alrelio.android.consumer.diagnosis.DiagnosisActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.diagnosisPresenterProvider,
                        this.picassoProvider);

        // Base seven only; TouchScreenCheckActivity gets no presenter.
        this.touchScreenCheckInjector =
                alrelio.android.consumer.diagnosis.TouchScreenCheckActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven plus deviceIdentifiersProvider; no presenter.
        this.diagnosisResultInjector =
                alrelio.android.consumer.diagnosis.DiagnosisResultActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.deviceIdentifiersProvider);

        // Memoized ServiceEstimatorPresenter over the common four plus the CleverTap tracker.
        this.serviceEstimatorPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven plus the memoized estimator presenter.
        this.serviceEstimatorInjector =
                alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.serviceEstimatorPresenterProvider);

        // Memoized ServiceModesPresenter with the same five dependencies as the estimator above.
        this.serviceModesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.servicemodes.ServiceModesPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven plus the memoized service modes presenter.
        this.serviceModesInjector =
                alrelio.android.consumer.service.servicemodes.ServiceModesActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.serviceModesPresenterProvider);

        // Base seven only; the service center presenter is built in initialize2 and given to
        // ServiceLocationsFragment.
        this.serviceLocationsInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; the address, confirm, time slot and pickup instruction fragments each
        // get their own injector in initialize2.
        this.scheduleInjector =
                alrelio.android.consumer.service.schedule.ScheduleActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized BERPresenter over the common four plus the CleverTap tracker.
        this.berPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.ber.BERPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven plus the memoized BER presenter.
        this.berInjector =
                alrelio.android.consumer.service.ber.BERActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.berPresenterProvider);

        // Base seven only; IssuesPresenter goes to IssuesFragment in initialize2.
        this.issuesInjector =
                alrelio.android.consumer.service.issues.addIssue.IssuesActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized ImageUploader. Its factory tail is the data manager and then picassoProvider,
        // with no CleverTap tracker.
        this.issueImagesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.issues.issueImage.ImageUploaderFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider,
                                this.picassoProvider));

        // The tail puts picassoProvider before the presenter, the reverse of injectors such as
        // deviceDetailsInjector; the order must match IssueImagesActivityMembersInjector.create.
        this.issueImagesInjector =
                alrelio.android.consumer.service.issues.issueImage.IssueImagesActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.picassoProvider,
                        this.issueImagesPresenterProvider);

        // Memoized SpeakIssuePresenter; picassoProvider follows the common four.
        this.speakIssuePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.issues.speakIssue.SpeakIssuePresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.picassoProvider));

        // Base seven plus the presenter; unlike the presenter's factory, this injector takes no
        // picassoProvider.
        this.speakIssueInjector =
                alrelio.android.consumer.service.issues.speakIssue.SpeakIssueActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.speakIssuePresenterProvider);

        // Base seven only; WriteIssueActivity gets no presenter.
        this.writeIssueInjector =
                alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // ClaimIntroductionActivity's own fields come from the base seven; its nested
        // ClaimIntroductionFragment has a separate injector, built in initialize2.
        this.claimIntroductionInjector =
                alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; ClaimFormPresenter is given to ClaimRaiseFragment instead.
        this.claimRaiseInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized TrackDetailsPresenter over the common four plus the CleverTap tracker.
        this.trackDetailsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.trackDetails.TrackDetailsPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven, the presenter, then picassoProvider.
        this.trackDetailsInjector =
                alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.trackDetailsPresenterProvider,
                        this.picassoProvider);

        // Memoized TrackRequestPresenter with the same five dependencies as the track details
        // presenter.
        this.trackRequestPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.trackRequest.TrackRequestPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Here picassoProvider comes before the presenter, the opposite of trackDetailsInjector
        // just above.
        this.trackRequestInjector =
                alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.picassoProvider,
                        this.trackRequestPresenterProvider);

        // Memoized RatePresenter built by RateServiceFactory over the common four plus the
        // CleverTap tracker.
        this.rateUsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.rateService.RateServiceFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven, presenter, then the Facebook tracker.
        this.rateUsInjector =
                alrelio.android.consumer.service.rateService.RateUsActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.rateUsPresenterProvider,
                        this.facebookTrackerProvider);

        // Base seven only; SerialIMEIPresenter goes to SerialIMEIFragment in initialize2.
        this.serialIMEIInjector =
                alrelio.android.consumer.addDevice.imei.SerialIMEIActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized; its factory takes the CleverTap tracker, data manager and picassoProvider after
        // the common four.
        this.documentUploadPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.document.DocumentUploadPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider,
                                this.picassoProvider));

        // Base seven, then picassoProvider before the presenter, the same tail order as
        // issueImagesInjector.
        this.documentUploadInjector =
                alrelio.android.consumer.service.track.document.DocumentUploadActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.picassoProvider,
                        this.documentUploadPresenterProvider);
    }

    /**
     * Continues the wiring begun in initialize. Every statement here reads only fields set by
     * initialize or earlier in this method, so the order inside also matters; each presenter
     * provider still precedes the injectors that take it.
     */
    private void initialize2(final Builder builder) {

        // Memoized RaiseRequestResponsePresenter over the common four plus the data manager. Only
        // the activity injector below takes it; the fragment's injector takes no presenter.
        this.raiseRequestResponsePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponsePresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider));

        // Base seven plus the memoized presenter assigned just above.
        this.raiseRequestResponseInjector =
                alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.raiseRequestResponsePresenterProvider);

        // Memoized SplashPresenter; its factory takes picassoProvider and then the data manager
        // after the common four.
        this.splashPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.splash.SplashPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.picassoProvider,
                                this.dataManagerProvider));

        // Fragment base eight, then the memoized SplashPresenter, then picassoProvider.
        this.splashFragmentInjector =
                alrelio.android.consumer.splash.SplashFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.splashPresenterProvider,
                        this.picassoProvider);

        // Memoized InboxPresenter over the common four only.
        this.inboxPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.home.inbox.InboxPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Fragment base eight plus the memoized inbox presenter.
        this.inboxFragmentInjector =
                alrelio.android.consumer.home.inbox.InboxFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.inboxPresenterProvider);

        // Fragment base eight plus picassoProvider; ProfileFragmentAbout gets no presenter.
        this.profileFragmentAboutInjector =
                alrelio.android.consumer.user.profile.about.ProfileFragmentAbout_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider);

        // Unscoped DocumentsPresenter. The order is API, activity dependency, scheduler,
        // application context, data manager, then picassoProvider.
        this.profileDocumentsPresenterProvider =
                alrelio.android.consumer.user.profile.documents.DocumentsPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.dataManagerProvider,
                        this.picassoProvider);

        // Fragment base eight, the unscoped documents presenter, then picassoProvider.
        this.profileFragmentDocumentsInjector =
                alrelio.android.consumer.user.profile.documents.ProfileFragmentDocumentsMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.profileDocumentsPresenterProvider,
                        this.picassoProvider);

        // Unscoped ProfileGeneralPresenter, with activity dependency ahead of scheduler.
        this.profileGeneralPresenterProvider =
                alrelio.android.consumer.user.profile.general.ProfileGeneralPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider,
                        this.dataManagerProvider);

        // This ProfileFragmentMembersInjector lives in the profile.general package and is a
        // different class from the one in the profile package used by profileFragmentInjector, so
        // the fully qualified names must stay.
        this.profileFragmentGeneralInjector =
                alrelio.android.consumer.user.profile.general.ProfileFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.profileGeneralPresenterProvider);

        // Memoized; its factory ends with picassoProvider and then the CleverTap tracker.
        this.deviceBillsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider,
                                this.picassoProvider,
                                this.cleverTapTrackerProvider));

        // Fragment base eight, the memoized bills presenter, then picassoProvider.
        this.deviceBillsInjector =
                alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.deviceBillsPresenterProvider,
                        this.picassoProvider);

        // Memoized; the only presenter factory that takes deviceIdentifiersProvider.
        this.myDevicesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.mydevices.MyDevicesPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                // The presenter reads the device through a DeviceInfo over the
                                // screen's DeviceIdentifiers.
                                () -> new alrelio.android.consumer.util.DeviceInfo(deviceIdentifiersProvider.get()),
                                this.dataManagerProvider));

        // Fragment base eight, the memoized MyDevicesPresenter, then picassoProvider.
        this.myDevicesFragmentInjector =
                alrelio.android.consumer.ownership.mydevices.MyDevicesFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.myDevicesPresenterProvider,
                        this.picassoProvider);

        // Memoized DeviceInfoPresenter over the common four. It must stay before both
        // deviceInfoInjector and dynamicDeviceInfoInjector, which share it.
        this.deviceInfoPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Fragment base eight plus the shared DeviceInfoPresenter.
        this.deviceInfoInjector =
                alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.deviceInfoPresenterProvider);

        // Memoized SerialIMEIPresenter; its factory tail is the CleverTap tracker and then the
        // data manager.
        this.serialIMEIPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.addDevice.imei.SerialIMEIPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Fragment base eight, the presenter, then picassoProvider.
        this.serialIMEIFragmentInjector =
                alrelio.android.consumer.addDevice.imei.SerialIMEIFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.serialIMEIPresenterProvider,
                        this.picassoProvider);

        // Memoized LikeDislikePost over the common four only.
        this.webPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.common.webView.LikeDislikePost_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Fragment base eight plus the memoized LikeDislikePost.
        this.webFragmentInjector =
                alrelio.android.consumer.common.webView.WebFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.webPresenterProvider);

        // Unscoped AddressListPresenter. The order is API, activity dependency, scheduler and
        // application context.
        this.profilePlacesPresenterProvider =
                alrelio.android.consumer.user.profile.places.AddressListPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider);

        // Fragment base eight plus the unscoped places presenter.
        this.profileFragmentPlacesInjector =
                alrelio.android.consumer.user.profile.places.ProfileFragmentPlacesInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.profilePlacesPresenterProvider);

        // Unscoped ProfileSettingsPresenter; its factory ends with the CleverTap tracker and then
        // the data manager.
        this.profileSettingsPresenterProvider =
                alrelio.android.consumer.user.profile.settings.ProfileSettingsPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.activityDependencyProvider,
                        this.schedulerProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider,
                        this.dataManagerProvider);

        // Fragment base eight plus the unscoped settings presenter.
        this.profileFragmentSettingsInjector =
                alrelio.android.consumer.user.profile.settings.ProfileFragmentSettingsMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.profileSettingsPresenterProvider);

        // Uses the profile-package ProfileFragmentMembersInjector with the fragment base eight
        // only, so ProfileFragment gets no presenter.
        this.profileFragmentInjector =
                alrelio.android.consumer.user.profile.ProfileFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Memoized DiagnosisHistoryPresenterFactory output stored as a DiagnosisPresenter, over
        // the common four only.
        this.diagnosisSelectionPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.DiagnosisHistoryPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Fragment base eight, presenter, then deviceIdentifiersProvider.
        this.diagnosisSelectionFragmentInjector =
                alrelio.android.consumer.diagnosis.DiagnosisSelectionFragmentInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.diagnosisSelectionPresenterProvider,
                        this.deviceIdentifiersProvider);

        // Fragment base eight only; StartDiagnosisFragment gets no presenter.
        this.startDiagnosisFragmentInjector =
                alrelio.android.consumer.diagnosis.StartDiagnosisFragmentInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Memoized IssuesPresenter over the common four plus the CleverTap tracker.
        this.issuesPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.issues.addIssue.IssuesPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Fragment base eight plus the memoized issues presenter.
        this.issuesFragmentInjector =
                alrelio.android.consumer.service.issues.addIssue.IssuesFragmentInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.issuesPresenterProvider);

        // Targets ClaimIntroductionActivity.ClaimIntroductionFragment: fragment base eight plus
        // picassoProvider.
        this.claimIntroductionNestedInjector =
                alrelio.android.consumer.service.claimFulfilment.claimIntroduction.ClaimIntroductionFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider);

        // Memoized ClaimFormPresenter; its factory tail is the CleverTap tracker and then the data
        // manager.
        this.claimRaisePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimFormPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Fragment base eight plus the memoized claim form presenter.
        this.claimRaiseFragmentInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.claimRaisePresenterProvider);

        // Memoized UploadInvoicePresenter; its factory tail is the CleverTap tracker, the data
        // manager, then picassoProvider.
        this.uploadInvoicePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoicePresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider,
                                this.picassoProvider));

        // Fragment base eight, then picassoProvider before the presenter.
        this.uploadInvoiceFragmentInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider,
                        this.uploadInvoicePresenterProvider);

        // Memoized PickupDocumentsPresenter over the common four only.
        this.downloadPickupDocumentsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.PickupDocumentsPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Fragment base eight plus the memoized pickup documents presenter.
        this.downloadPickupDocumentsInjector =
                alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.downloadPickupDocumentsPresenterProvider);

        // Fragment base eight only; ServiceLocationsListFragment gets no presenter.
        this.serviceLocationsListInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsListFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Unscoped ServicesPresenter over the common four in the usual order.
        this.servicesPresenterProvider =
                alrelio.android.consumer.service.services.ServicesPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider);

        // Fragment base eight, the unscoped presenter, then picassoProvider.
        this.servicesInjector =
                alrelio.android.consumer.service.services.ServicesFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.servicesPresenterProvider,
                        this.picassoProvider);

        // Memoized AddressPresenterImpl from the service scheduling flow, distinct from the
        // insurance AddressPresenter built for addFullAddressInjector.
        this.addressPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.schedule.address.AddressPresenterImpl_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Fragment base eight plus the memoized AddressPresenterImpl.
        this.addressInjector =
                alrelio.android.consumer.service.schedule.address.AddressFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.addressPresenterProvider);

        // Memoized ConfirmRequestPresenter; its factory tail is the CleverTap tracker and then the
        // data manager.
        this.confirmRequestPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.schedule.confirm.ConfirmRequestPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Fragment base eight, then picassoProvider before the presenter.
        this.confirmRequestInjector =
                alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider,
                        this.confirmRequestPresenterProvider);

        // Memoized TimeSlotPresenter over the common four plus the CleverTap tracker.
        this.timeSlotPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.schedule.timeslot.TimeSlotPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Fragment base eight plus the memoized time slot presenter.
        this.timeSlotInjector =
                alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragmentInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.timeSlotPresenterProvider);

        // Memoized DocumentDeleteCallback over the common four plus the CleverTap tracker.
        this.showImagePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.common.ImageUtility.DocumentDeleteCallbackProvider.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven, the callback, then picassoProvider.
        this.showImageInjector =
                alrelio.android.consumer.common.ImageUtility.ShowImageActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.showImagePresenterProvider,
                        this.picassoProvider);

        // Base seven only; the WebFragment shown inside gets its LikeDislikePost through
        // webFragmentInjector.
        this.webViewInjector =
                alrelio.android.consumer.common.webView.WebViewActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // RaiseRequestResponseFragment receives the fragment base eight only, while its activity
        // received the memoized presenter in raiseRequestResponseInjector.
        this.raiseRequestResponseFragmentInjector =
                alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Fragment base eight only; ServiceLocationsMapFragment gets no presenter.
        this.serviceLocationsMapInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsMapFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Memoized ImageUtilityCallback over the common four only.
        this.imageUtilityPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.common.ImageUtility.ImageUtilityCallbackProvider.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized image utility callback.
        this.imageUtilityInjector =
                alrelio.android.consumer.common.ImageUtility.ImageUtilityActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.imageUtilityPresenterProvider);

        // Fragment base eight plus picassoProvider; no presenter.
        this.pickupInstructionsInjector =
                alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider);

        // Base seven only; ActivationIntroActivity gets no presenter.
        this.activationIntroInjector =
                alrelio.android.consumer.insurance.planActivation.ActivationIntroActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized SelectCountryPresenter over the common four plus the CleverTap tracker.
        this.selectCountryPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.user.login.SelectCountryPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Here picassoProvider precedes the presenter in the tail, so the order must match
        // SelectCountryActivityMembersInjector.create.
        this.selectCountryInjector =
                alrelio.android.consumer.user.login.SelectCountryActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.picassoProvider,
                        this.selectCountryPresenterProvider);

        // Base seven only, like OnboardingActivity.
        this.pagerOnboardingInjector =
                alrelio.android.consumer.onboarding.PagerOnboardingActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized PaymentLinkPresenter over the common four only.
        this.paymentLinkPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.payment.paymentLink.PaymentLinkPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized payment link presenter.
        this.paymentLinkInjector =
                alrelio.android.consumer.payment.paymentLink.PaymentLinkActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.paymentLinkPresenterProvider);

        // Base seven plus picassoProvider; InstructionsActivity gets no presenter.
        this.instructionsInjector =
                alrelio.android.consumer.common.instruction.InstructionsActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.picassoProvider);

        // Memoized ServiceCenterPresenterImpl; its factory takes the data manager after the common
        // four.
        this.serviceLocationsPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.serviceCenters.ServiceCenterPresenterImpl_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider));

        // Fragment base eight plus the memoized service center presenter.
        this.serviceLocationsFragmentInjector =
                alrelio.android.consumer.service.serviceCenters.ServiceLocationsFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.serviceLocationsPresenterProvider);

        // Reuses deviceInfoPresenterProvider rather than building a new one, so it must stay after
        // that field's assignment earlier in this method; moved into initialize, it would capture
        // null.
        this.dynamicDeviceInfoInjector =
                alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.deviceInfoPresenterProvider);

        // Memoized TradeInPresenter over the common four only.
        this.tradeInPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.diagnosis.tradeIn.TradeInPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized trade-in presenter.
        this.tradeInAmountInjector =
                alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.tradeInPresenterProvider);

        // Base seven only; Camera2TestActivity gets no presenter.
        this.camera2TestInjector =
                alrelio.android.consumer.diagnosis.Camera2TestActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; BottomSheetActivity gets no presenter.
        this.bottomSheetInjector =
                alrelio.android.consumer.common.bottomSheet.BottomSheetActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized CourierDetailsPresenter; picassoProvider follows the common four.
        this.courierDetailPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.service.track.courierDetails.CourierDetailsPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.picassoProvider));

        // Its context is the activity: the screen hands it on as the BaseActivity of the next step.
        this.courierDetailInjector =
                alrelio.android.consumer.service.track.courierDetails.CourierDetailActivityMembersInjector.create(
                        this.dialogProvider,
                        this.activityContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.courierDetailPresenterProvider,
                        this.picassoProvider);

        // Base seven only; the upgrade presenter goes to UpgradeFragment.
        this.chooseUpgradeInjector =
                alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized, and the only consumer of dataSourceProvider. Order: API, data source,
        // activity dependency, scheduler, application context, CleverTap tracker.
        this.upgradePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.upgrade.chooseUpgrade.UpgradePresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.dataSourceProvider,
                                this.activityDependencyProvider,
                                this.schedulerProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Fragment base eight, the memoized UpgradePresenter, then picassoProvider.
        this.upgradeFragmentInjector =
                alrelio.android.consumer.upgrade.chooseUpgrade.UpgradeFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.upgradePresenterProvider,
                        this.picassoProvider);

        // Memoized DeviceConditionPresenter over the common four only.
        this.deviceConditionPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionPresenter_Factory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider));

        // Base seven plus the memoized device condition presenter.
        this.deviceConditionInjector =
                alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.deviceConditionPresenterProvider);

        // Unscoped presenter from SelectVariantPresenter_Factory, stored as a
        // ChooseVarientPresenter and built over the common four.
        this.selectVariantPresenterProvider =
                alrelio.android.consumer.upgrade.chooseVarient.SelectVariantPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider);

        // Fragment base eight, then picassoProvider before the unscoped presenter.
        this.selectVariantInjector =
                alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider,
                        this.selectVariantPresenterProvider);

        // Fragment base eight only; SplashKotakFragment gets no presenter, unlike SplashFragment.
        this.splashKotakInjector =
                alrelio.android.consumer.splash.SplashKotakFragment_MembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider);

        // Base seven only; CameraTestActivity gets no presenter.
        this.cameraTestInjector =
                alrelio.android.consumer.diagnosis.CameraTestActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; the crack detection presenter goes to CrackScreenDetectionActivity.
        this.crackScreenIntroInjector =
                alrelio.android.consumer.crackdetection.CrackScreenIntroActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Memoized CrackScreenDetectionPresenter; its factory tail is the CleverTap tracker and
        // then the data manager.
        this.crackScreenDetectionPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.crackdetection.CrackScreenDetectionPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider,
                                this.dataManagerProvider));

        // Base seven plus the memoized crack detection presenter.
        this.crackScreenDetectionActivityInjector =
                alrelio.android.consumer.crackdetection.CrackScreenDetectionActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.crackScreenDetectionPresenterProvider);

        // Unscoped PlanCustomisationPresenter over the common four plus the CleverTap tracker.
        this.planCustomizationPresenterProvider =
                alrelio.android.consumer.insurance.planCustomisation.PlanCustomisationPresenterFactory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.applicationContextProvider,
                        this.cleverTapTrackerProvider);

        // Base seven plus the unscoped customisation presenter.
        this.planCustomizationInjector =
                alrelio.android.consumer.insurance.planCustomisation.PlanCustomizationActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.planCustomizationPresenterProvider);

        // Fragment base eight plus picassoProvider; StandardPlanSelectionFragment gets no
        // presenter.
        this.standardPlanSelectionInjector =
                alrelio.android.consumer.insurance.planPurchase.StandardPlanSelectionFragmentMembersInjector.create(
                        this.activityContextProvider,
                        this.applicationContextProvider,
                        this.activityProvider,
                        this.dialogProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.picassoProvider);

        // Memoized SsoLoginPresenter over the common four plus the data manager.
        this.ssoAuthorizePresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.user.login.SsoLoginPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.dataManagerProvider));

        // Base seven plus the memoized SSO presenter.
        this.ssoAuthorizeInjector =
                alrelio.android.consumer.user.login.SSOAlrelioAuthorizeActivityMembersInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.ssoAuthorizePresenterProvider);

        // Memoized insurance AddressPresenter over the common four plus the CleverTap tracker.
        this.addFullAddressPresenterProvider =
                DoubleCheck.provider(
                        alrelio.android.consumer.insurance.planPurchase.AddressPresenterFactory.create(
                                MembersInjectors.noOp(),
                                this.consumerApiProvider,
                                this.schedulerProvider,
                                this.activityDependencyProvider,
                                this.applicationContextProvider,
                                this.cleverTapTrackerProvider));

        // Base seven plus the memoized address presenter.
        this.addFullAddressInjector =
                alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.addFullAddressPresenterProvider);

        // BanNumberActivityInjector builds the injector stored for IBanNumberActivity, with the
        // base seven only.
        this.iBanNumberInjector =
                alrelio.android.consumer.insurance.planActivation.BanNumberActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Base seven only; MultiTouchCheckActivity gets no presenter.
        this.multiTouchCheckInjector =
                alrelio.android.consumer.diagnosis.MultiTouchCheckActivityInjector.create(
                        this.dialogProvider,
                        this.applicationContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider);

        // Unscoped PlanSelectionPresenter. Its factory takes the data manager before the
        // application context, unlike the factories that end with the context or with extras after
        // it.
        this.claimPlanSelectionPresenterProvider =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.PlanSelectionPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        this.consumerApiProvider,
                        this.schedulerProvider,
                        this.activityDependencyProvider,
                        this.dataManagerProvider,
                        this.applicationContextProvider);

        // Base seven, presenter, then picassoProvider.
        // Its context is the activity: the screen hands it on as the BaseActivity of the next step.
        this.claimPlanSelectionInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.activityContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.claimPlanSelectionPresenterProvider,
                        this.picassoProvider);

        // Base seven plus picassoProvider; no presenter.
        // Its context is the activity: the screen hands it on as the BaseActivity of the next step.
        this.coverageSelectionInjector =
                alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity_MembersInjector.create(
                        this.dialogProvider,
                        this.activityContextProvider,
                        this.bottomSheetLayoutProvider,
                        this.progressDialogProvider,
                        this.dataManagerProvider,
                        this.cleverTapTrackerProvider,
                        this.activityContextProvider,
                        this.picassoProvider);
    }

    /**
     * Base seven only. Because the adapters query the ActivityComponent on each get(), the values
     * the screen receives reflect the component's state at the time of this call, not at build().
     */
    @Override
    public void inject(SplashActivity activityComponent) {
        splashInjector.injectMembers(activityComponent);
    }

    /**
     * Same base seven as inject(SplashActivity); OnboardingActivity is given no presenter.
     */
    @Override
    public void inject(OnboardingActivity activityComponent) {
        onboardingInjector.injectMembers(activityComponent);
    }

    /**
     * Fragment path: the screen receives the fragment base eight, including the Activity from
     * getActivity(), which no activity injector takes.
     */
    @Override
    public void inject(OnboardingFragment fragmentComponent) {
        onboardingFragmentInjector.injectMembers(fragmentComponent);
    }

    /**
     * warrantyRegistrationPresenterProvider is unscoped, so each get() the injector makes returns
     * a new WarrantyRegistrationPresenter.
     */
    @Override
    public void inject(WarrantyRegistrationActivity activityComponent) {
        warrantyRegistrationInjector.injectMembers(activityComponent);
    }

    /**
     * loginPresenterProvider is unscoped, so each get() the injector makes yields a fresh
     * PhoneLoginPresenter.
     */
    @Override
    public void inject(LoginActivity activityComponent) {
        loginInjector.injectMembers(activityComponent);
    }

    /**
     * Two OTPActivity objects injected through one component share one OTPPresenter, because
     * otpPresenterProvider is memoized; they also receive a Facebook tracker and
     * DeviceIdentifiers.
     */
    @Override
    public void inject(OTPActivity activityComponent) {
        otpInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized PlanActivationPresenter, not the CodeActivationPresenter that
     * inject(PlanActivationActivity) hands out.
     */
    @Override
    public void inject(DevicePurchaseDateActivity activityComponent) {
        devicePurchaseDateInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized ProductDetailsPresenter, with no Picasso.
     */
    @Override
    public void inject(PlanActivatedActivity activityComponent) {
        planActivatedInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the CodeActivationPresenter from the raw-typed provider, plus a Picasso.
     */
    @Override
    public void inject(PlanActivationActivity activityComponent) {
        planActivationInjector.injectMembers(activityComponent);
    }

    /**
     * Fragment base eight and a Picasso; no presenter is set for SelectPlanFragment.
     */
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

    /**
     * Supplies the memoized PlanDocumentPresenter, a Picasso and a Facebook tracker on top of the
     * fragment base eight.
     */
    @Override
    public void inject(PlanDetailsFragment fragmentComponent) {
        planDetailsFragmentInjector.injectMembers(fragmentComponent);
    }

    /**
     * Supplies the memoized PlanPurchasePresenter along with Picasso, DeviceIdentifiers and the
     * Facebook tracker.
     */
    @Override
    public void inject(PlansEligibilityActivity activityComponent) {
        plansEligibilityInjector.injectMembers(activityComponent);
    }

    /**
     * SelectLocationFragment is the one fragment whose injector takes none of the fragment base
     * eight; the LocationPresenter it is given is unscoped.
     */
    @Override
    public void inject(SelectLocationFragment fragmentComponent) {
        selectLocationFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(InboxActivity activityComponent) {
        inboxActivityInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized PlanListPresenter with the same extras as
     * inject(PlansEligibilityActivity).
     */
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
     * editProfilePresenterProvider has no DoubleCheck, so each get() the injector makes builds a
     * separate ProfilePresenter.
     */
    @Override
    public void inject(EditProfileActivity activityInjector) {
        editProfileInjector.injectMembers(activityInjector);
    }

    /**
     * The screen is also given a SchedulerProvider directly, the only injection in this class that
     * does so.
     */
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

    /**
     * Supplies the memoized DeviceDetailsPresenter and a Picasso.
     */
    @Override
    public void inject(DeviceDetailsActivity activityComponent) {
        deviceDetailsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(AddDeviceDetailsActivity activityComponent) {
        addDeviceDetailsInjector.injectMembers(activityComponent);
    }

    /**
     * No presenter is set; MyDevicesFragment, injected through its own overload, is the one that
     * receives MyDevicesPresenter.
     */
    @Override
    public void inject(MyDevicesActivity activityComponent) {
        myDevicesInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(AddUnregisteredDeviceActivity activityComponent) {
        addUnregisteredDeviceInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized SelectSubCategoryPresenter and a Picasso.
     */
    @Override
    public void inject(SelectSubCategoryActivity activityComponent) {
        selectSubCategoryInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SelectModelActivity activityComponent) {
        selectModelInjector.injectMembers(activityComponent);
    }

    /**
     * Base seven only; UploadInvoiceFragment is the screen that receives the
     * UploadInvoicePresenter.
     */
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

    /**
     * Supplies the memoized DiagnosisUploader and a Picasso.
     */
    @Override
    public void inject(DiagnosisActivity activityComponent) {
        diagnosisInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(TouchScreenCheckActivity activityComponent) {
        touchScreenCheckInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the base seven plus DeviceIdentifiers read from the ActivityComponent at the moment
     * the injector calls get().
     */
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

    /**
     * Base seven only; ServiceLocationsFragment is the one that receives the service center
     * presenter.
     */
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

    /**
     * Supplies a Picasso and the memoized ImageUploader, in that argument order.
     */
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

    /**
     * Injects the activity only; its nested ClaimIntroductionFragment needs a separate inject call
     * with its own type.
     */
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

    /**
     * Supplies a Picasso and the memoized TrackRequestPresenter.
     */
    @Override
    public void inject(TrackRequestActivity activityComponent) {
        trackRequestInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized RatePresenter and a Facebook tracker.
     */
    @Override
    public void inject(RateUsActivity activityComponent) {
        rateUsInjector.injectMembers(activityComponent);
    }

    @Override
    public void inject(SerialIMEIActivity activityComponent) {
        serialIMEIInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies a Picasso and the memoized DocumentUploadPresenter.
     */
    @Override
    public void inject(DocumentUploadActivity activityComponent) {
        documentUploadInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized RaiseRequestResponsePresenter; the fragment of the same name gets
     * none.
     */
    @Override
    public void inject(RaiseRequestResponseActivity activityComponent) {
        raiseRequestResponseInjector.injectMembers(activityComponent);
    }

    /**
     * Supplies the memoized SplashPresenter and a Picasso on top of the fragment base eight.
     */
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

    /**
     * The DocumentsPresenter is unscoped, so each get() the injector makes returns a new one.
     */
    @Override
    public void inject(ProfileFragmentDocuments fragmentComponent) {
        profileFragmentDocumentsInjector.injectMembers(fragmentComponent);
    }

    /**
     * Uses the profile.general ProfileFragmentMembersInjector behind
     * profileFragmentGeneralInjector, not the one for ProfileFragment.
     */
    @Override
    public void inject(ProfileFragmentGeneral fragmentComponent) {
        profileFragmentGeneralInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DeviceBillsFragment fragmentComponent) {
        deviceBillsInjector.injectMembers(fragmentComponent);
    }

    /**
     * Supplies the memoized MyDevicesPresenter, whose DeviceInfo was built from DeviceIdentifiers
     * when the presenter was first created.
     */
    @Override
    public void inject(MyDevicesFragment fragmentComponent) {
        myDevicesFragmentInjector.injectMembers(fragmentComponent);
    }

    /**
     * The presenter set here is the same object that inject(DynamicDeviceInfoFragment) supplies
     * through this component.
     */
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

    /**
     * Unscoped AddressListPresenter; a new one for each get() the injector makes.
     */
    @Override
    public void inject(ProfileFragmentPlaces fragmentComponent) {
        profileFragmentPlacesInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(ProfileFragmentSettings fragmentComponent) {
        profileFragmentSettingsInjector.injectMembers(fragmentComponent);
    }

    /**
     * Fragment base eight only, through the profile-package injector.
     */
    @Override
    public void inject(ProfileFragment fragmentComponent) {
        profileFragmentInjector.injectMembers(fragmentComponent);
    }

    /**
     * Supplies the memoized presenter from DiagnosisHistoryPresenterFactory and DeviceIdentifiers.
     */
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
     * Distinct overload for the fragment nested in ClaimIntroductionActivity; it receives the
     * fragment base eight and a Picasso.
     */
    @Override
    public void inject(ClaimIntroductionActivity.ClaimIntroductionFragment fragmentComponent) {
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

    /**
     * servicesPresenterProvider is unscoped, so each get() the injector makes returns a new
     * ServicesPresenter.
     */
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

    /**
     * Supplies the memoized DocumentDeleteCallback and a Picasso.
     */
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

    /**
     * Supplies the memoized ImageUtilityCallback.
     */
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

    /**
     * Supplies a Picasso and the memoized SelectCountryPresenter.
     */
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

    /**
     * Only this fragment, among the service location screens, receives the memoized
     * ServiceCenterPresenterImpl.
     */
    @Override
    public void inject(ServiceLocationsFragment fragmentComponent) {
        serviceLocationsFragmentInjector.injectMembers(fragmentComponent);
    }

    /**
     * Receives the same DeviceInfoPresenter instance as inject(DeviceInfoFragment) within this
     * component.
     */
    @Override
    public void inject(DynamicDeviceInfoFragment fragmentComponent) {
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

    /**
     * Supplies the memoized UpgradePresenter, the only presenter built with the data source, and a
     * Picasso.
     */
    @Override
    public void inject(UpgradeFragment fragmentComponent) {
        upgradeFragmentInjector.injectMembers(fragmentComponent);
    }

    @Override
    public void inject(DeviceConditionActivity activityComponent) {
        deviceConditionInjector.injectMembers(activityComponent);
    }

    /**
     * Unscoped ChooseVarientPresenter; each get() the injector makes builds a new one.
     */
    @Override
    public void inject(SelectVariantFragment fragmentComponent) {
        selectVariantInjector.injectMembers(fragmentComponent);
    }

    /**
     * Fragment base eight only, with no presenter, unlike inject(SplashFragment).
     */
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

    /**
     * Unscoped PlanCustomisationPresenter; each get() the injector makes returns a new instance.
     */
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

    /**
     * Unscoped PlanSelectionPresenter plus a Picasso.
     */
    @Override
    public void inject(ClaimPlanSelectionActivity activityComponent) {
        claimPlanSelectionInjector.injectMembers(activityComponent);
    }

    /**
     * Base seven and a Picasso, with no presenter.
     */
    @Override
    public void inject(CoverageSelectionActivity activityComponent) {
        coverageSelectionInjector.injectMembers(activityComponent);
    }

    /**
     * Adapts ActivityComponent.getContext() to a Provider so factories and injectors can
     * take it like any other binding.
     */
    private static class ApplicationContextProvider implements Provider<Context> {
        /**
         * Fixed at construction; every adapter made in one initialize call holds the same
         * ActivityComponent from the builder.
         */
        private final ActivityComponent activityComponent;

        ApplicationContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            // Preconditions.checkNotNull throws NullPointerException with this message if
            // getContext() returns null. The failure surfaces at the get() that needed the value,
            // during injection or presenter creation, not at build().
            return Preconditions.checkNotNull(
                    this.activityComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getActivityContext(); the result is checked for null on every get().
     */
    private static class ActivityContextProvider implements Provider<Context> {
        private final ActivityComponent activityComponent;

        ActivityContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            // A null activity context fails here, at the moment a fragment or activity injector or
            // presenter asks for it, with NullPointerException.
            return Preconditions.checkNotNull(
                    this.activityComponent.getActivityContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getActivity(); only fragment injectors use it.
     */
    private static class ActivityProvider implements Provider<Activity> {
        private final ActivityComponent activityComponent;

        ActivityProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Activity get() {
            // A null from getActivity() stops the fragment injection that requested it with
            // NullPointerException; activity injections never call this.
            return Preconditions.checkNotNull(
                    this.activityComponent.getActivity(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getConsumerApi(); re-queried on every get().
     */
    private static class ConsumerApiProvider implements Provider<ConsumerApi> {
        private final ActivityComponent activityComponent;

        ConsumerApiProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public ConsumerApi get() {
            // Every presenter factory reaches this get() when its presenter is created, so a null
            // ConsumerApi fails the first get() of whichever presenter provider is used first.
            return Preconditions.checkNotNull(
                    this.activityComponent.getConsumerApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getDataSource(); only the upgrade presenter reads it.
     */
    private static class DataSourceProvider implements Provider<AlrelioDataSourceImpl> {
        private final ActivityComponent activityComponent;

        DataSourceProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AlrelioDataSourceImpl get() {
            // Called only when the UpgradePresenter is first created, since DoubleCheck then keeps
            // the presenter and this get() is not reached again through it.
            return Preconditions.checkNotNull(
                    this.activityComponent.getDataSource(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getSchedulerProvider(); re-queried on every get().
     */
    private static class SchedulersProvider implements Provider<SchedulerProvider> {
        private final ActivityComponent activityComponent;

        SchedulersProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public SchedulerProvider get() {
            // A null SchedulerProvider fails presenter creation, and also SearchAreaActivity
            // injection, which reads this adapter directly.
            return Preconditions.checkNotNull(
                    this.activityComponent.getSchedulerProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getPicasso(), which returns a Picasso; re-queried on every get().
     */
    private static class PicassoProvider implements Provider<Picasso> {
        private final ActivityComponent activityComponent;

        PicassoProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Picasso get() {
            // Returns whatever Picasso the ActivityComponent hands back; this adapter adds no
            // caching of its own, only the null check.
            return Preconditions.checkNotNull(
                    this.activityComponent.getPicasso(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getDeviceIdentifiers(); re-queried on every get().
     */
    private static class DeviceIdentifiersProvider implements Provider<DeviceIdentifiers> {
        private final ActivityComponent activityComponent;

        DeviceIdentifiersProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public DeviceIdentifiers get() {
            // Called on each injection that lists deviceIdentifiersProvider and each time the
            // MyDevicesPresenter lambda runs.
            return Preconditions.checkNotNull(
                    this.activityComponent.getDeviceIdentifiers(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getDialog(); kept distinct from ProgressDialogProvider although both
     * yield Dialog.
     */
    private static class DialogProvider implements Provider<Dialog> {
        private final ActivityComponent activityComponent;

        DialogProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Dialog get() {
            // Reads getDialog(); the progress dialog comes from ProgressDialogProvider, so the two
            // adapters must stay wired to their own positions.
            return Preconditions.checkNotNull(
                    this.activityComponent.getDialog(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getBottomSheetLayout(); re-queried on every get().
     */
    private static class BottomSheetLayoutProvider implements Provider<BottomSheetLayout> {
        private final ActivityComponent activityComponent;

        BottomSheetLayoutProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public BottomSheetLayout get() {
            // A null bottom sheet layout fails every activity and fragment injection except
            // SelectLocationFragment, whose injector does not take this provider.
            return Preconditions.checkNotNull(
                    this.activityComponent.getBottomSheetLayout(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getProgressDialog(); DialogProvider adapts getDialog().
     */
    private static class ProgressDialogProvider implements Provider<Dialog> {
        private final ActivityComponent activityComponent;

        ProgressDialogProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Dialog get() {
            // Reads getProgressDialog(); the null check message is the same as for the plain
            // dialog, so a stack trace is needed to tell which one failed.
            return Preconditions.checkNotNull(
                    this.activityComponent.getProgressDialog(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getCleverTapTracker(); re-queried on every get().
     */
    private static class CleverTapTrackerProvider implements Provider<CleverTapTracker> {
        private final ActivityComponent activityComponent;

        CleverTapTrackerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public CleverTapTracker get() {
            // A null tracker fails injections and those presenter creations that list the
            // CleverTap tracker.
            return Preconditions.checkNotNull(
                    this.activityComponent.getCleverTapTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getDataManager(); re-queried on every get().
     */
    private static class DataManagerProvider implements Provider<DataManager> {
        private final ActivityComponent activityComponent;

        DataManagerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public DataManager get() {
            // Data manager lookups happen on almost every injection, since both base lists include
            // this provider.
            return Preconditions.checkNotNull(
                    this.activityComponent.getDataManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts ActivityComponent.getFacebookTracker(); re-queried on every get().
     */
    private static class FacebookTrackerProvider implements Provider<FacebookTracker> {
        private final ActivityComponent activityComponent;

        FacebookTrackerProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FacebookTracker get() {
            // Reached only by the five injectors that take facebookTrackerProvider.
            return Preconditions.checkNotNull(
                    this.activityComponent.getFacebookTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * A Builder may call build() more than once; each call makes an independent component with its
     * own memoized presenters over the same ActivityModule and ActivityComponent.
     */
    public static final class Builder {
        /**
         * Required; it feeds the BaseView provider that every presenter factory takes.
         */
        private ActivityModule baseActivityModule;

        /**
         * Required; every adapter provider wraps this one object.
         */
        private ActivityComponent activityComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required. baseActivityModule is checked first, so when neither is
         * set the exception names only ActivityModule; a second build() is needed to surface
         * the missing ActivityComponent.
         */
        public ConsumerComponent build() {
            // Null here means baseActivityModule(...) was never called, since that setter rejects
            // null arguments.
            if (baseActivityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Likewise reached only when activityComponent(...) was never called.
            if (activityComponent == null) {
                throw new IllegalStateException(
                        ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The constructor reads this builder's two fields only while it runs; the adapters
            // keep the ActivityComponent, not the builder, so later setter calls do not change an
            // already built component.
            return new DaggerConsumerComponent(this);
        }

        /**
         * A later call replaces the module from an earlier one; only the value present at build()
         * is used.
         */
        public Builder baseActivityModule(ActivityModule baseActivityModule) {
            // checkNotNull throws NullPointerException right away for a null argument, so the
            // error points at this call rather than at build().
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }

        /**
         * As with the module setter, a second call replaces the first value and a null argument
         * throws at once.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
