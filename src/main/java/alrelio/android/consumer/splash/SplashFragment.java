/*
 * Drives startup inside the splash activity. On view creation it records network state, empties a
 * stored temp value and runs the startup checks. Those checks write a new session id, create a
 * storage folder, decide whether warranty registration must come first, may start a country
 * lookup, choose between loading the app config and navigating on a cached one, and register the
 * push token. The SplashContract.View callbacks (navigateToNext, onOpAccountResult,
 * navigateToLogin, navigateToOnboarding, showUpdateRequired) carry the flow on, and
 * navigateToOnboarding picks the next screen from build-flavor flags, stored flags and login
 * state. Acceptance of the terms, taken in a bottom sheet or a dialog, is remembered under
 * showTncSheet.
 */
package alrelio.android.consumer.splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.fragment.BaseMapFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.user.CaptchaHelper;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeeplinkHelper;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.WarrantyValidatorHelper;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import com.google.android.material.snackbar.Snackbar;

public class SplashFragment extends BaseMapFragment implements SplashContract.View, LocationFinder.LocationCallback {

    private final String screenName = "Splash";
    @Inject
    Picasso picasso;
    @Inject
    DeviceIdentifiers userProvider;
    @BindView(R.id.rlSplash)
    RelativeLayout rlSplash;
    @Inject
    protected SplashPresenter presenter;
    /**
     * Holds the cached currentCountryCode or the location lookup's result and is what
     * getPhoneNumber returns; it stays null while the lookup is pending or when warranty
     * validation is unsupported.
     */
    private String countryCode;
    /**
     * Set by onStop; onResume reads it and clears it only while a login is pending, to tell
     * whether the activity really went to the background during the captcha step.
     */
    private boolean wasStopped;
    /**
     * True from navigateToLogin until onLoginResult runs; if onResume finds it still set, the
     * captcha callback has not arrived yet.
     */
    private boolean loggingIn;
    /**
     * Result of the last check in navigateToNext; when onboarding is not due, navigateToOnboarding
     * shows the warranty screen instead of the other routes while this is true.
     */
    private boolean warrantyValid = false;
    /**
     * Created once in onViewCreated and reused by showTncDialog, which expects it to exist.
     */
    Dialog tncDialog;
    private Dialog singleActionSheet, updateDialog;
    private View tncView;

    /**
     * The flag goes into the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static SplashFragment newInstance(boolean valueChanged) {
        Bundle args = new Bundle();
        args.putBoolean("BaseURLChange", valueChanged);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Offline mode follows connectivity as it is at view creation; this fragment does not
        // update it later.
        OfflineState.setEnabled(AppUtils.isNetworkAvailable(context));

        tncDialog = new Dialog(context, R.style.DialogSlideAnim);
        // Empties the TempAuth entry before the flow starts, so a value from an earlier run is not
        // carried over.
        dataManager.putString("TempAuth", "");

        resumeSplash();
    }

    public void resumeSplash() {
        // Reset so that a rerun from SplashActivity.resumeScreen starts without a pending login.
        loggingIn = false;

        // Clearing the developer flag means SplashActivity's next initAppConfig applies the base
        // URL reset unless a login is restored.
        Hawk.put("IsDeveloperBuild", false);
        runStartupChecks();
    }

    private void runStartupChecks() {
        // Replaces the injected instance with the one DeviceIdentifiers.getInstance returns for
        // the current activity before the warranty checks use it.
        userProvider = DeviceIdentifiers.getInstance(activity);
        presenter.ensureRequestList();

        createSessionId();
        createAlrelioDirectory();

        // False only when warranty registration has been opened and the activity finished; routing
        // and token registration are skipped then.
        if (needsWarrantyRegistration()) {
            if (WarrantyValidatorHelper.Companion.isSupported(userProvider)) {
                // The lookup runs only until onLocationFetched caches a non-empty code; later
                // launches read the cache. The lookup is asynchronous, so routeToNextScreen below
                // can run before countryCode is set.
                if (!Hawk.contains("currentCountryCode"))
                    presenter.fetchLocation(LocationFinder.create(AppUtils.getDefaultFlag(), this),
                            LocationServices.getFusedLocationProviderClient(getActivity()), getActivity());
                else
                    countryCode = AppUtils2.getCurrentCountryCode();
            }

            routeToNextScreen();
            registerPushToken();
        }
    }

    @Override
    public String getPhoneNumber() {
        return countryCode;
    }

    @Override
    public void onLocationFetched(String countryCode) {
        // The field is set even when the code is empty, but only a non-empty code is cached, so an
        // empty result leads to a new lookup on the next launch.
        this.countryCode = countryCode;

        if (!TextUtils.isEmpty(countryCode)) {
            Hawk.put("currentCountryCode", countryCode);
        }
    }

    @Override
    public void navigateToNext() {
        // Uses whatever countryCode holds at this moment, which can still be null if the location
        // lookup has not finished.
        warrantyValid = WarrantyValidatorHelper.Companion.isWarrantyValid(userProvider, countryCode, activity);
        if (warrantyValid)
            presenter.checkVersionAndProceed();
        else
            presenter.navigateIfReady();
    }

    /**
     * Returns true when startup may continue. Flavors that don't ask for warranty registration
     * always continue; otherwise the local WarrantyRegistration flag must be set and then either
     * the server flag is set or saved FirstBoot params exist. Example: local true, server false,
     * FirstBoot missing gives openWarrantyRegistration and false.
     */
    private boolean needsWarrantyRegistration() {
        if (ManufacturerChecks.asksWarrantyRegistration()) {
            boolean warrantyRegistered = dataManager.getBoolean("WarrantyRegistration");
            com.orhanobut.logger.Logger.d("WarrantyRegistration on splash : " + warrantyRegistered);
            if (warrantyRegistered) {
                boolean warrantyRegisteredOnServer = dataManager.getBoolean("WarrantyRegisteredOnServer");
                com.orhanobut.logger.Logger.d("WarrantyRegistrationOnServer on splash : " + warrantyRegisteredOnServer);

                return hasFirstBootParams(warrantyRegisteredOnServer);
            } else {
                return openWarrantyRegistration();
            }

        } else
            return true;
    }

    private boolean hasFirstBootParams(boolean warrantyRegisteredOnServer) {
        if (!warrantyRegisteredOnServer) {
            // Saved first-boot activation params are sent again, and startup continues without
            // waiting for the result.
            HashMap params = Hawk.get("FirstBoot", null);
            com.orhanobut.logger.Logger.d("Params : " + params);
            if (params != null) {
                presenter.submitActivationData(params);
                return true;
            } else {
                return openWarrantyRegistration();
            }
        } else
            return true;
    }

    private boolean openWarrantyRegistration() {
        // Besides starting registration this finishes the splash activity, so callers must stop
        // the startup flow when they get false.
        Intent intent = new Intent(context, WarrantyRegistrationActivity.class);
        startActivity(intent);
        finishActivity();
        return false;
    }

    private void createSessionId() {
        // A new random id is written on every startup run, including reruns through resumeSplash,
        // replacing the previous one.
        String sessionId = UUID.randomUUID().toString();
        dataManager.putString("sessionId", sessionId);
    }

    @Override
    public void hideLoading() {
        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing())
            showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void showSessionExpired() {

    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean evenIfVisible) {
        displayMessage(message, Snackbar.LENGTH_LONG, evenIfVisible);
    }

    private void createAlrelioDirectory() {
        // Creates the Alrelio folder under external storage when it is missing; the mkdirs result
        // is not checked, so startup goes on either way.
        String dirPath = Environment.getExternalStorageDirectory() + "/Alrelio";
        File projDir = new File(dirPath);
        if (!projDir.exists())
            projDir.mkdirs();
    }

    @Override
    public void showUpdateRequired() {
        // The dialog needs an attached context, so a call that arrives after detach is dropped.
        if (!isAdded())
            return;

        // A dialog already on screen is dismissed first, so repeated calls never stack two update
        // dialogs.
        if (updateDialog != null && updateDialog.isShowing())
            updateDialog.dismiss();

        updateDialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, false, false, false);

        String app_name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

        TextView tvTitle = updateDialog.findViewById(R.id.tvTitle);
        TextView tvDescription = updateDialog.findViewById(R.id.tvDescription);
        Button btnNo = updateDialog.findViewById(R.id.btnNo);
        Button btnYes = updateDialog.findViewById(R.id.btnYes);
        EditText etInput = updateDialog.findViewById(R.id.etInput);

        tvTitle.setText(String.format(getString(R.string.update_app_title), app_name));
        tvDescription.setText(String.format(getString(R.string.update_app_description), app_name));
        // Reuses a generic input dialog: the No button is relabelled Update and the Yes button and
        // input are hidden just below, leaving one action.
        btnNo.setText(R.string.update);

        tvDescription.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.GONE);
        etInput.setVisibility(View.GONE);

        btnNo.setOnClickListener(this::openPlayStore);

        updateDialog.show();
    }

    /**
     * Tries the store app through its market scheme first and falls back to the web store page; if
     * neither can be handled, nothing opens and the dialog is already closed.
     */
    private void openPlayStore(View view) {
        if (!isAdded())
            return;

        updateDialog.dismiss();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException ignored) {
                // No store app and no browser on this device.
            }
        }
    }

    /**
     * Finishes the host activity and then sets the given animations for that closing transition;
     * does nothing once the fragment is detached.
     */
    private void finishAndTransition(int enterAnim, int exitAnim) {
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public void navigateToOnboarding() {
        // A deeplink takes priority: when hasDeviceIdentifiersReady returns true, routing stops
        // here and showActivation is not set.
        if (!isAdded())
            return;
        if (hasDeviceIdentifiersReady())
            return;

        // Onboarding is due only if it has not been marked shown and the build is one of the
        // listed flavors; any other flavor goes straight to the branches below.
        boolean showOnBoarding = (!Hawk.get("isOnboardingShown", false)) && (ManufacturerChecks.isPagerOnboardingFlavor ||
                ManufacturerChecks.isStandardOnboardingFlavor || ManufacturerChecks.isPlanPurchaseFlavor || ManufacturerChecks.isDeviceWarrantyFlavor || ManufacturerChecks.isPagerIntroFlavor
                || ManufacturerChecks.isIntroFlavor || ManufacturerChecks.isWelcomeFlavor || ManufacturerChecks.isWarrantyFlavor ||
                ManufacturerChecks.isPagerWelcomeFlavor || ManufacturerChecks.isTourFlavor || ManufacturerChecks.isGuideFlavor || ManufacturerChecks.isSupportFlavor
                || ManufacturerChecks.isWalkthroughFlavor || ManufacturerChecks.isPagerStartFlavor || ManufacturerChecks.isScreenCrackProtect || ManufacturerChecks.isPagerTourFlavor);

        com.orhanobut.logger.Logger.d("showOnBoarding :" + showOnBoarding);
        if (showOnBoarding) {
            // Pager flavors open the pager onboarding and finish the splash. The start and
            // screen-crack flavors open a preset pager intent without finishing. Eligible
            // plan-purchase users get an in-place fragment and return early, skipping
            // showActivation. All other due flavors open the standard onboarding.
            if (ManufacturerChecks.isPagerIntroFlavor || ManufacturerChecks.isPagerWelcomeFlavor || ManufacturerChecks.isPagerOnboardingFlavor ||
                    ManufacturerChecks.isPagerTourFlavor) {
                Intent i = new Intent(getActivity(), PagerOnboardingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finishAndTransition(R.anim.enter_from_right, R.anim.stay);
            } else if (ManufacturerChecks.isPagerStartFlavor || ManufacturerChecks.isScreenCrackProtect) {
                startActivity(PagerOnboardingActivity.createIntent(3, 0, context));
            } else if (ManufacturerChecks.isPlanPurchaseFlavor && PlanPurchaseUtils.isUserEligible(getActivity())) {
                FragmentNavigator.showFragmentAt(getActivity().getSupportFragmentManager(), R.id.contentFrame, new SplashKotakFragment(), false);
                return;
            } else {
                Intent i = new Intent(getActivity(), OnboardingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finishAndTransition(R.anim.enter_from_right, R.anim.stay);
            }
        } else if (warrantyValid) {
            if (getActivity() != null) {
                WarrantyValidatorHelper.Companion.showWarrantyScreen(getActivity(), true, () -> U(), dataManager);
            }
        } else if (ManufacturerChecks.isDiagnosis || ManufacturerChecks.isQrDiagnosisFlavor) {
            if (Hawk.get("showTncSheet", false)) {
                openCaptureQr();
            } else {
                showTncBottomSheet();
            }
        } else if (ManufacturerChecks.isTncDialogFlavor) {
            if (Hawk.get("showTncSheet", false)) {
                openHome();
            } else {
                showTncDialog();
            }
        } else if (AppUtils.restoreLoginState(dataManager)) {
            openHome();
        } else {
            openLogin();
        }

        // Set after every branch that reaches this line, including those that only showed a sheet
        // or dialog.
        Hawk.put("showActivation", true);
    }

    private void U() {
        finishAndTransition(R.anim.enter_from_right, R.anim.stay);
    }

    public void openLogin() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
        finishAndTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Returns false when Play services can't be used: a user-resolvable error shows the library's
     * error dialog, any other error finishes the activity, and in both cases routing does not go
     * on.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int errorCode = googleAPI.isGooglePlayServicesAvailable(context);
        if (errorCode != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(errorCode))
                googleAPI.getErrorDialog(getActivity(), errorCode, 91).show();
            else finishActivity();

            return false;
        }

        return true;
    }


    /**
     * A restored login with a positive consumer id, and any logged-out user, loads the config when
     * online; offline, a cached appConfig is used to navigate, or the config is loaded if none is
     * cached. A restored login whose consumer id is not positive clears the session first and
     * always loads the config.
     */
    private void routeToNextScreen() {
        if (!checkPlayServices())
            return;

        if (AppUtils.restoreLoginState(dataManager)) {
            if (dataManager.getConsumerId() > 0) {
                if (AppUtils.isNetworkAvailable(context)) {
                    presenter.loadAppConfig();
                } else {
                    if ((Config) Hawk.get("appConfig") != null) {
                        presenter.navigateIfReady();
                    } else {
                        presenter.loadAppConfig();
                    }
                }
            } else {
                initUserSession();

                presenter.loadAppConfig();
            }
        } else {
            if (AppUtils.isNetworkAvailable(context)) {
                presenter.loadAppConfig();
            } else {
                if ((Config) Hawk.get("appConfig") != null) {
                    presenter.navigateIfReady();
                } else {
                    presenter.loadAppConfig();
                }
            }
        }
    }

    private void initUserSession() {
        AppUtils.clearSession(dataManager);
    }

    private void registerPushToken() {
        // Only a restored login with a non-empty stored token and a positive consumer id gets the
        // token registered; every other case returns quietly.
        if (!AppUtils.restoreLoginState(dataManager))
            return;

        String token = dataManager.getString("pushToken");

        if (!TextUtils.isEmpty(token) && dataManager.getConsumerId() > 0) {
            HashMap<String, Object> tokenRegParams = new HashMap<>();
            tokenRegParams.put("DeviceToken", token);
            tokenRegParams.put("DeviceType", "android");
            tokenRegParams.put("ConsumerID", dataManager.getConsumerId());

            presenter.updatePushToken(tokenRegParams);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's subscriptions are cleared before the base class teardown runs.
        if (presenter != null)
            presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected void onLocation(Location location) {

    }

    @Override
    protected void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {

    }

    @Override
    protected void onMapLoaded(com.google.android.gms.maps.GoogleMap googleMap) {

    }

    @Override
    public void showLocationServicesError() {

    }

    @Override
    public void onLocationUnavailable() {

    }

    @Override
    protected void onBoundsChanged(LatLngBounds.Builder newBounds) {

    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void setAddress(Address address) {

    }

    @Override
    public void onLocationFound(double latitude, double longitude, List<? extends Address> addresses, String addressLine1) {
        // Falls back to an empty string when there is no first address; the presenter is told in
        // either case.
        String countryCode = "";
        if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
            countryCode = addresses.get(0).getCountryCode();
        }

        com.orhanobut.logger.Logger.d("Country Code Detected Home: " + countryCode);

        presenter.onLocationFetched(countryCode);
    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> items) {

    }

    @Override
    public void setQueryText(String countryCode) {

    }

    @Override
    public LocationRequest getLocationRequest() {
        return LocationRequest.create();
    }

    @Override
    public DataManager getSettings() {
        return dataManager;
    }

    public void showTncBottomSheet() {

        // The checkbox controls the Next button, and the sheet can't be cancelled, so accepting is
        // the only way out.
        singleActionSheet = AppUtils.createDialog(activity, R.layout.bottomsheet_single_action);

        tncView = View.inflate(context, R.layout.bottomsheet_tnc_privacy_policy, null);

        final TextView tvTnCAgreement = tncView.findViewById(R.id.tvTnCAgreement);

        final TextView tvBottomSheetTitle = tncView.findViewById(R.id.tvBottomSheetTitle);


        final Button btnDone = tncView.findViewById(R.id.btnDone);

        final CheckBox cbTnC = tncView.findViewById(R.id.cbTnC);
        tvBottomSheetTitle.setText(getString(R.string.we_need_your_permissions));
        btnDone.setText(getString(R.string.next));
        linkifyAgreement(tvTnCAgreement);

        // The button starts enabled only if the layout ships the box checked; each click on the
        // checkbox syncs it again.
        setButtonEnabled(btnDone, cbTnC.isChecked());


        cbTnC.setOnClickListener(view -> onTncCheckToggled(btnDone, cbTnC, view));
        btnDone.setOnClickListener(this::onTncDone);


        singleActionSheet.setContentView(tncView);
        singleActionSheet.show();
        singleActionSheet.setCancelable(false);
    }

    private void onTncCheckToggled(Button btnDone, CheckBox cbTnC, View view) {
        setButtonEnabled(btnDone, cbTnC.isChecked());
    }

    private void onTncDone(View view) {

        // Saving acceptance first makes navigateToOnboarding skip the sheet on later launches.
        Hawk.put("showTncSheet", true);

        // Only diagnosis and terms-dialog flavors navigate from here; for any other flavor the
        // sheet just closes.
        if (ManufacturerChecks.isQrDiagnosisFlavor || ManufacturerChecks.isDiagnosis) {
            openCaptureQr();
        } else if (ManufacturerChecks.isTncDialogFlavor) {
            openHome();
        }
        singleActionSheet.cancel();
    }

    private void showTncDialog() {

        Window window = tncDialog.getWindow();
        if (window == null) return;

        // Anchoring the window to the bottom at full width with a transparent background makes the
        // dialog look like a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tncView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_tnc_privacy_policy_medion, null);

        final TextView tvTnCAgreement = tncView.findViewById(R.id.tvTnCAgreement);

        final TextView tvBottomSheetTitle = tncView.findViewById(R.id.tvBottomSheetTitle);


        final Button btnDone = tncView.findViewById(R.id.btnDone);

        final CheckBox cbTnC = tncView.findViewById(R.id.cbTnC);

        LinearLayout llPermissionDetail = tncView.findViewById(R.id.llPermissionDetail);
        RelativeLayout rlPermissionDetailLabel = tncView.findViewById(R.id.rlPermissionDetailLabel);
        ImageView ivChevron = tncView.findViewById(R.id.ivChevron);
        TextView tvPermissionDetail = tncView.findViewById(R.id.tvPermissionDetail);
        tvBottomSheetTitle.setText(getString(R.string.we_need_your_permissions));
        btnDone.setText(getString(R.string.next));

        // The permission text comes from an HTML-formatted string resource.
        tvPermissionDetail.setText(StringUtils.fromHtmlSafe(getString(R.string.app_permission_and_description)));
        linkifyAgreement(tvTnCAgreement);
        setButtonEnabled(btnDone, cbTnC.isChecked());


        cbTnC.setOnClickListener(view -> onPermissionCheckToggled(btnDone, cbTnC, view));
        btnDone.setOnClickListener(this::onPermissionDone);

        // Tapping the label opens or closes the permission details.
        rlPermissionDetailLabel.setOnClickListener(view -> togglePermissionDetail(llPermissionDetail, ivChevron, view));

        tncDialog.setContentView(tncView);
        tncDialog.show();
        tncDialog.setCancelable(false);


    }

    private void onPermissionCheckToggled(Button btnDone, CheckBox cbTnC, View view) {
        setButtonEnabled(btnDone, cbTnC.isChecked());
    }


    /**
     * Same acceptance handling as onTncDone, but it closes tncDialog instead of the sheet.
     */
    private void onPermissionDone(View view) {

        Hawk.put("showTncSheet", true);

        if (ManufacturerChecks.isQrDiagnosisFlavor || ManufacturerChecks.isDiagnosis) {
            openCaptureQr();
        } else if (ManufacturerChecks.isTncDialogFlavor) {
            openHome();
        }
        tncDialog.cancel();
    }

    private static void togglePermissionDetail(LinearLayout llPermissionDetail, ImageView ivChevron, View view) {
        // The chevron follows the state: 90 degrees while the details are open, 0 while they are
        // closed.
        if (llPermissionDetail.getVisibility() == View.VISIBLE) {
            ivChevron.setRotation(0);
            llPermissionDetail.setVisibility(View.GONE);
        } else {
            ivChevron.setRotation(90);
            llPermissionDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enabled buttons get the accent background and disabled ones a flat disable color; the text
     * color is the same in both states, and a null button is ignored.
     */
    public void setButtonEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);

            if (enabled) {
                button.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_full_button_cornerless));
                button.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
            } else {
                button.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
                button.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
            }
        }
    }

    public void openCaptureQr() {
        Intent i = new Intent(getActivity(), CaptureQRcodeActivity.class);
        startActivity(i);
        finishAndTransition(R.anim.fadein, R.anim.stay);
    }

    public void openHome() {
        Intent i = new Intent(getActivity(), HomeActivity.class);
        startActivity(i);
        finishAndTransition(R.anim.fadein, R.anim.stay);
    }

    private void linkifyAgreement(TextView tvAgreement) {
        if (tvAgreement != null) {
            String agreement = getString(R.string.login_agreement);
            final int index1 = agreement.indexOf(context.getString(R.string.login_terms));
            final int index1Length = context.getString(R.string.login_terms).length() + index1;

            final int index2 = agreement.indexOf(context.getString(R.string.login_privacy_policy));
            final int index2Length = context.getString(R.string.login_privacy_policy).length() + index2;


            SpannableString ss = new SpannableString(agreement);

            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    com.orhanobut.logger.Logger.d("Clicked tnc");
                    openTerms();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn in the accent color with no underline.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    com.orhanobut.logger.Logger.d("Clicked privacy policy");
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
            };

            ss.setSpan(clickableSpan1, index1, index1Length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(clickableSpan2, index2, index2Length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAgreement.setText(ss);
            // LinkMovementMethod is needed for the spans to receive taps; the transparent
            // highlight hides the flash when one is tapped.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreement.setHighlightColor(Color.TRANSPARENT);
        }
    }

    public void openTerms() {

        performAction(this::launchTermsWebView, null);
    }

    private void launchTermsWebView() {
        // Nothing opens when no terms URL is set.
        if (!TextUtils.isEmpty(AppUtils2.getTermsUrl())) {
            Intent intent = WebViewActivity.createIntent(context, AppUtils2.getTermsUrl(), "", context.getString(R.string.login_terms),
                    true, true, false, false, false);
            context.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    public void openPrivacyPolicy() {

        performAction(this::launchPrivacyWebView, null);

    }

    private void launchPrivacyWebView() {
        // Nothing opens when no privacy policy URL is set.
        if (!TextUtils.isEmpty(AppUtils2.getPrivacyPolicyUrl())) {
            Intent intent = WebViewActivity.createIntent(context, AppUtils2.getPrivacyPolicyUrl(), "", context.getString(R.string.login_privacy_policy),
                    true, true, false, false, false);
            context.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }


    // Returns true when a pending deeplink takes over the navigation
    private boolean hasDeviceIdentifiersReady() {
        boolean result = false;

        // Before a deeplink is marked handled, one in the intent is opened if an app config is
        // cached, and true is returned. After it is marked handled, true is returned for as long
        // as the intent still carries data, so routing stays blocked.
        if (!DeeplinkHelper.isDeeplinkHandled()) {
            if (getActivity() != null) {
                if (getActivity().getIntent().getData() != null) {

                    if (Hawk.get("appConfig") != null) {
                        result = true;
                        com.orhanobut.logger.Logger.e("Deeplink: " + getActivity().getIntent().getData().toString());
                        DeeplinkHelper.openDeeplink(dataManager, getActivity());
                    }
                }
            }
        } else {
            if (getActivity().getIntent().getData() != null && DeeplinkHelper.isDeeplinkHandled()) {

                result = true;
            }
        }

        return result;
    }

    @Override
    public void onOpAccountResult(boolean hasOpNumber) {
        // When hasOpNumber is true the presenter fetches external user info next; otherwise
        // routing goes on in navigateToOnboarding.
        if (hasOpNumber) {
            presenter.fetchExternalUserInfo();
        } else
            navigateToOnboarding();
    }

    @Override
    public void navigateToLogin() {
        // Set before the captcha starts so that onResume can tell a login is pending if the
        // activity comes back before the callback.
        loggingIn = true;

        CaptchaHelper.verify(context, (success, msg, captcha) -> {
            onLoginResult(success, msg, captcha);
        });
    }

    /**
     * On success msg is passed to fetchTempConsumer; on failure the captcha argument is shown as
     * the message and the splash closes.
     */
    private void onLoginResult(boolean result, String msg, String captcha) {
        loggingIn = false;
        if (result)
            presenter.fetchTempConsumer(msg, activity);
        else {
            showMessage(captcha, true);
            finishActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the activity was stopped while a login was pending, the captcha step starts again; if
        // it resumed without stopping, the splash finishes. The stop marker is cleared only in
        // this branch.
        if (loggingIn) {
            if (wasStopped) {
                navigateToLogin();
            } else {
                finishActivity();
            }
            wasStopped = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onResume reads this only while a login is pending.
        wasStopped = true;
    }

    @Override
    protected MapView getMapView() {
        // The splash supplies no map view and no default position.
        return null;
    }

    @Override
    protected LatLng getDefaultLocation() {
        return null;
    }

    @Override
    public void onLocationServicesOk() {

    }

    @Override
    public void onPermissionDenied() {

    }
}
