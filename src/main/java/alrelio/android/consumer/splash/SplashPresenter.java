/*
 * Drives the splash screen's start-up. It loads the app config, a temporary consumer, the device
 * location, an account check and the external-user and token lookups, then tells the view where to
 * go. Each request adds a string tag to pendingRequests, and the tag is removed when the result
 * arrives through onSuccess, onFailure or onError, which switch on that same tag. Routing waits
 * until the list is empty, or, for location versus config, until the other one is no longer
 * pending. Config comes from the response or else from the cached Hawk entry appConfig, and
 * routeNext turns it into onboarding, login or an update prompt.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.AppConfigLoader;
import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultHandlers;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SplashPresenter extends SplashContract.Presenter {

    private final Context context;
    private Config config;
    /**
     * Holds the tags of requests still in flight. ArrayList.remove(Object) drops only the first
     * match, so a tag added twice needs two completions before the list is empty.
     */
    private ArrayList<String> pendingRequests = new ArrayList<>();
    private int retryCount = 0;
    private final Picasso picasso;
    private final SplashContract.View splashView;
    private final DataManager prefs;
    /**
     * Six-second fallback for the location lookup. It is set by startLocationTimeout and cancelled
     * and cleared by onLocationFetched.
     */
    private CountDownTimer locationTimer;

    SplashPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context context, Picasso picasso, DataManager prefs) {
        super(consumerApi, schedulerProvider, baseView, context);
        this.context = context;
        // The view passed in must implement SplashContract.View; any other BaseView fails here
        // with a ClassCastException.
        this.splashView = (SplashContract.View) baseView;
        this.picasso = picasso;
        this.prefs = prefs;
        // Runs on every construction, but the has_migrated key limits the copy step to the first
        // run.
        migratePreferences();
    }

    private void migratePreferences() {
        // One-time move of stored values into the current store; skipped once has_migrated is set

        if (!prefs.hasKey("has_migrated")) {

            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {

                // Preserved keys and the has_migrated flag itself are left alone by this loop.
                if (!prefs.isPreserved(entry.getKey()) && !entry.getKey().equalsIgnoreCase("has_migrated")) {

                    if (entry.getValue() instanceof String) {
                        prefs.putString(entry.getKey(), entry.getValue().toString());
                    } else if (entry.getValue() instanceof Integer) {
                        prefs.putInt(entry.getKey(), (int) entry.getValue());
                    } else if (entry.getValue() instanceof Long) {
                        prefs.putLong(entry.getKey(), (long) entry.getValue());
                    } else if (entry.getValue() instanceof Boolean) {
                        prefs.putBoolean(entry.getKey(), (boolean) entry.getValue());
                    } else if (entry.getValue() instanceof Integer) {
                        prefs.putInt(entry.getKey(), (int) entry.getValue());
                    }
                    prefs.remove(entry.getKey());
                }
            }
        }

        // This line sits outside the if, so the flag is written on every construction, including
        // runs where nothing was migrated.
        prefs.saveBoolean("has_migrated", true);
    }

    /**
     * Recreates the tag list only when it has become null; an existing list keeps its tags.
     */
    public void ensureRequestList() {
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }
    }

    public void fetchTempConsumer(String cCaptcha, Activity activity) {
        // The tag must match the one onSuccess, onFailure and onError switch on, or the request is
        // never cleared from the list.
        pendingRequests.add("getTempConsumer");
        splashView.hideLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceType", "android");
        params.put("FirstRegisteredFrom", context.getString(R.string.rest_client_app_name));
        // A non-empty captcha is sent under both captcha and challengeResponse. With a null or
        // empty captcha, neither key is sent.
        if (!TextUtils.isEmpty(cCaptcha)) {
            params.put("captcha", cCaptcha);
            params.put("challengeResponse", cCaptcha);
        }
        params.put("identifier", DeviceIdentifiers.getInstance(activity).getSerialOrAndroidId());

        Disposable disposable = ApiRequests.subscribe("getTempConsumer", repository.initializeTempConsumer(params), schedulers, this);
        disposables.add(disposable);
    }

    public void loadAppConfig() {
        // Added before the loader starts, so a result reported under the getAppConfig tag finds
        // the tag to remove.
        pendingRequests.add("getAppConfig");
        com.orhanobut.logger.Logger.d("Config Start Count " + pendingRequests.size());
        new AppConfigLoader(context, this).loadAppConfig();
    }

    private void handleConfigResponse(AlrelioResponse<Config> response) {
        if (response != null) {
            config = response.getData();
        }

        com.orhanobut.logger.Logger.d("Config Success Count " + pendingRequests.size());

        if (response.getData() != null) {
            Hawk.put("ConfigCountryData", response.getData().getCountryDatalist());
        }

        // While a location lookup is pending, routing is left to onLocationFetched, which
        // navigates once getAppConfig is no longer in the list.
        if (pendingRequests.contains("FetchLocation")) {
            return;
        }
        // Without a phone number, the screen routes from config only when no other request is
        // pending. With a phone number, it goes straight to the next screen.
        if (TextUtils.isEmpty(splashView.getPhoneNumber())) {
            navigateIfReady();
        } else {
            splashView.navigateToNext();
        }
    }

    /**
     * Called after results that may be the last one, and routes only when every tag has been
     * cleared. Example: with getAppConfig and getTempConsumer pending, the first completion leaves
     * one tag and does nothing; the second empties the list and calls routeNext.
     */
    public void navigateIfReady() {
        if (pendingRequests.isEmpty()) {
            routeNext();
        }
    }

    /**
     * Success is handled under the updatePushToken tag by savePushToken, which stores the current
     * Firebase token under pushToken.
     */
    public void updatePushToken(HashMap<String, Object> map) {
        ApiRequests.subscribe("updatePushToken", repository.setDeviceToken(map), schedulers, this);
    }

    private void savePushToken() {
        prefs.putString("pushToken", FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    void routeNext() {
        // Falls back to the cached appConfig entry when no response has set config. If both are
        // missing, nothing happens and the view is not told anything.
        if (config == null) {
            config = (Config) Hawk.get("appConfig");
        }
        String tempAuth = prefs.getString("TempAuth");

        if (config != null) {
            if (!isVersionSupported(config)) {
                splashView.showUpdateRequired();
                return;

            }
            if (TextUtils.isEmpty(config.getLoginType())) {
                splashView.navigateToOnboarding();
                return;
            }
            // A login type other than OTP or NONE matches no case and leaves the screen where it
            // is.
            switch (config.getLoginType()) {
                case "OTP":
                    splashView.navigateToOnboarding();
                    break;
                case "NONE":
                    // NONE goes to onboarding when a TempAuth is stored, or when the challenge
                    // type is set to something other than CAPTCHA. Otherwise it goes to login.
                    // Example: no TempAuth with challenge type captcha in any case gives
                    // navigateToLogin, and so does an empty challenge type with no TempAuth.
                    if (!TextUtils.isEmpty(tempAuth) || (!TextUtils.isEmpty(config.getChallengeType()) && !config.getChallengeType().equalsIgnoreCase("CAPTCHA"))) {
                        splashView.navigateToOnboarding();
                    } else {
                        splashView.navigateToLogin();
                    }
                    break;
            }
        }

    }

    private boolean isVersionSupported(Config config) {
        // Returns supported when the config's minimum Android version is 7 or less. A minimum of 8
        // makes this false, and the caller then shows the update prompt.
        return 7 >= config.getAndroidMinVersion();
    }

    /**
     * Like routeNext, this does nothing when neither a response nor the cache provides a config.
     * Otherwise it either prompts for an update or starts the account check.
     */
    public void checkVersionAndProceed() {
        if (config == null) {
            config = (Config) Hawk.get("appConfig");
        }
        if (config != null) {
            if (!isVersionSupported(config)) {
                splashView.showUpdateRequired();
            } else {
                fetchOpAccInfo();
            }
        }
    }

    public void submitActivationData(HashMap<String, Object> params) {
        // Adds TimeSinceBoot to the caller's own map, reading TotalBootTime from Hawk with 0 as
        // the default when it was never stored.
        params.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));
        ApiRequests.subscribe("submitActivationData", repository.captureBootData(params), schedulers, this);
    }

    private void handleActivationResult(AlrelioResponse response) {
        // Called on both success and failure, so the stored flag always reflects the latest
        // outcome.
        prefs.putBoolean("WarrantyRegisteredOnServer", response.isSuccess());
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // The tag is removed before dispatch, so handlers that check for an empty list, such as
        // navigateIfReady, see this request as finished.
        pendingRequests.remove(tag);
        switch (tag) {
            case "getTempConsumer":
                splashView.clearUserSession();
                handleTempConsumer(response);
                break;
            case "getAppConfig":
                handleConfigResponse(response);
                break;
            case "updatePushToken":
                savePushToken();
                break;
            case "submitActivationData":
                handleActivationResult(response);
                break;
            case "fetchExternalUserInfo":
                handleExternalUser(response);
                break;
            case "fetchConsumerAccessToken":
                handleAccessToken(response);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {

        // Tags not named in the switch are still removed here, and checkPendingRequests then ends
        // the loading state once nothing is left.
        pendingRequests.remove(tag);
        switch (tag) {
            case "getTempConsumer":
                splashView.showMessage(response.getMsg(), true);
                break;
            case "submitActivationData":
                handleActivationResult(response);
                break;
        }
        checkPendingRequests();
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        pendingRequests.remove(tag);
        switch (tag) {
            case "getAppConfig":
                // Without any offline feature, a failed config load stops at an error message.
                // With one, a cached config lets routing continue offline.
                if (!OfflineState.hasAnyFeature()) {
                    splashView.showMessage(context.getString(R.string.please_connect_to_internet), true);
                } else {
                    Config cachedConfig = (Config) Hawk.get("appConfig");
                    if (cachedConfig != null) {
                        routeNext();
                    } else {
                        splashView.showMessage(context.getString(R.string.please_connect_to_internet), true);
                    }
                }
                break;

            case "fetchExternalUserInfo":
                checkPendingRequests();
                break;
            case "fetchConsumerAccessToken":
                checkPendingRequests();
                break;
            case "getTempConsumer":
                handleError(throwable);
                break;
            default:
                // Tags without their own case, including updatePushToken and submitActivationData,
                // fall back to the base presenter's error handling.
                super.onError(tag, throwable, params);
                break;
        }
    }

    private void checkPendingRequests() {
        // Only clears the loading state and never routes, unlike navigateIfReady.
        if (pendingRequests.size() == 0) {
            finishLoading(false);
        }
    }

    private void handleTempConsumer(AlrelioResponse<TempConsumer> response) {
        // A response without data still reaches navigateIfReady, so the flow moves on even when no
        // temporary IDs were saved.
        if (response.getData() != null) {
            TempConsumer tempConsumer = response.getData();
            com.orhanobut.logger.Logger.i("SplashPresenter", "onNext: ID " + tempConsumer.getTempConsumerID());
            prefs.putString("TempConsumerID", tempConsumer.getTempConsumerID());
            prefs.putString("TempAuth", tempConsumer.getTempAuth());
            com.orhanobut.logger.Logger.i("SplashPresenter", "onNext: FirstRegisteredFrom " + tempConsumer.getFirstRegisteredFrom());
        }
        navigateIfReady();
    }

    private void handleError(Throwable e) {
        splashView.showMessage(context.getString(R.string.please_make_sure_connected_to_internet), true);
        com.orhanobut.logger.Logger.i("SplashPresenter", "onError: " + e.getMessage());
        com.orhanobut.logger.Logger.i("SplashPresenter", "onError: " + e.getLocalizedMessage());
        com.orhanobut.logger.Logger.i("SplashPresenter", "onError: " + e.getCause());
    }

    @Override
    void fetchOpAccInfo() {
        pendingRequests.add("GetOpAccInfo");
        // The validator gets the live pendingRequests list and reports its Boolean result to
        // handleOpAccInfo, which clears the GetOpAccInfo tag.
        DefaultHandlers.WarrantyValidatorHelper.validate(context, "oppo.consumer.android", pendingRequests, this::handleOpAccInfo);
    }

    private void handleOpAccInfo(Boolean result) {
        pendingRequests.remove("GetOpAccInfo");
        splashView.onOpAccountResult(result);
    }

    @Override
    void fetchExternalUserInfo() {
        // Both external lookups send the stored ssoAccessToken; the package name here is a fixed
        // string.
        pendingRequests.add("fetchExternalUserInfo");
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", prefs.getString("ssoAccessToken"));
        params.put("packageName", "oppo.consumer.android");
        disposables.add(ApiRequests.subscribe("fetchExternalUserInfo", repository.getExternalConsumer(params), schedulers, this, disposables));
    }

    @Override
    void fetchConsumerAccessToken() {
        pendingRequests.add("fetchConsumerAccessToken");
        HashMap<String, Object> externalMap = new HashMap<>();
        externalMap.put("ExternalAccessToken", prefs.getString("ssoAccessToken"));
        disposables.add(ApiRequests.subscribe("fetchConsumerAccessToken", repository.getTokenFromCookie(externalMap), schedulers, this, disposables));
    }

    @Override
    void fetchLocation(LocationFinder locationFinder, com.google.android.gms.location.FusedLocationProviderClient locationProvider, Activity activity) {
        // The tag is added before locating starts, so a config result arriving in the meantime
        // leaves routing to onLocationFetched.
        pendingRequests.add("FetchLocation");
        locationFinder.checkPermissionAndLocate(locationProvider, activity);
        startLocationTimeout();
    }

    private void startLocationTimeout() {
        // A single six-second countdown whose tick interval equals its length, so only onFinish
        // matters. On finish it reports a null address as if the lookup had completed.
        locationTimer = new CountDownTimer(6000, 6000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                SplashPresenter.this.onLocationFetched(null);
            }
        }.start();
    }

    public void onLocationFetched(String address) {
        // Cancelling and clearing the timer stops a later timeout from reporting a second, null
        // result for the same lookup.
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        pendingRequests.remove("FetchLocation");
        splashView.onLocationFetched(address);

        // Navigates now unless config is still loading. In that case, handleConfigResponse
        // navigates when the config arrives.
        if (!pendingRequests.contains("getAppConfig")) {
            splashView.navigateToNext();
        }
    }

    private void handleExternalUser(AlrelioResponse<Consumer> response) {

        AppUtils.saveExternalConsumer(response.getData(), prefs);
        // An externally linked account with no AccessToken, or with a login count of zero, first
        // fetches a consumer token, and a successful token result then leads to onboarding. Every
        // other case goes to onboarding directly.
        if (AppUtils.isExternallyLinked(prefs)) {
            if (TextUtils.isEmpty(prefs.getString("AccessToken")) || prefs.getLoginCount() == 0) {
                fetchConsumerAccessToken();
                return;
            }
        }

        splashView.navigateToOnboarding();
    }

    private void handleAccessToken(AlrelioResponse<Consumer> response) {
        // Clears the loading state before checking the response, so a failed or empty token result
        // leaves the user on the splash screen without navigation.
        finishLoading(false);
        if (response.getData() != null && response.isSuccess()) {
            AppUtils.saveConsumerSession(response.getData(), prefs);
            splashView.navigateToOnboarding();
        }
    }

    /**
     * With retry false, only the view's session is cleared. With retry true, the
     * something-went-wrong message is also shown. A null view skips both.
     */
    private void finishLoading(boolean retry) {
        SplashContract.View view = this.splashView;
        if (view != null) {
            view.clearUserSession();
            if (retry) {
                this.splashView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
