/*
 * Drives OTP login for the view it is given. requestOTP asks the server to send a code by SMS or
 * voice call, and verifyOTP posts the entered code. Each request is started through
 * ApiRequests.subscribe under a name. Results come back through onSuccess, onFailure or onError,
 * which dispatch on that same name. A successful verification stores consumerAuth, reports login
 * to the view and starts loading the app config. A successful "getAppConfig" result then saves the
 * auth session, fetches the profile and registers the Firebase push token. Those later steps read
 * consumerAuth, so they do nothing useful unless "createConsumer" succeeded first.
 */
package alrelio.android.consumer.user.loginOTP;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.AppConfigLoader;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAuth;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DefaultHandlers;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class OTPPresenter extends OTPContract.OTPBasePresenter {

    /**
     * The BaseView passed in, cast to OTPView. The cast throws ClassCastException if the view is
     * any other kind of BaseView.
     */
    private final OTPContract.OTPView view;
    /**
     * Null until a "createConsumer" success. handleAppConfig and handlePushToken read it
     * afterwards.
     */
    private ConsumerAuth consumerAuth;
    private final DataManager consumerRepository;

    OTPPresenter(ConsumerApi dataSource, BaseView baseApi, SchedulerProvider baseCache, DataManager consumerRepository, Context context) {
        super(dataSource, baseCache, baseApi, context);
        // The constructor takes baseApi before baseCache but passes them to the base class in the
        // opposite order, matching OTPBasePresenter.
        this.view = (OTPContract.OTPView) baseApi;
        this.consumerRepository = consumerRepository;
    }

    //region VERIFY OTP
    public void verifyOTP(String countryCode, String mobileNo, String otp, Activity activity) {
        if (view != null) {
            // Only the length is checked, with a minimum of 4 characters: "123" shows otp_notValid
            // and "1234" is sent. Longer values and non-digits are passed through, and a null otp
            // throws here.
            if (otp.length() <4) {
                view.showMessage(context.getString(R.string.otp_notValid), true);
            } else {
                view.showLoading();
                HashMap<String, Object> params = new HashMap<>();
                params.put("MobileNo", mobileNo);
                params.put("CountryCode", countryCode);
                params.put("Otp", otp);

                // Adds the linking fields only when the helper approves, using the country code
                // stored in Hawk under "currentCountryCode".
                if (DefaultHandlers.WarrantyValidatorHelper.shouldLinkConsumer(DeviceIdentifiers.getInstance(activity), (String) Hawk.get("currentCountryCode"), activity)) {
                    params.put("ConsumerID", consumerRepository.getString("ExternalConsumerID"));
                    params.put("IsConsumerLinked", consumerRepository.getBoolean("IsConsumerLinked"));
                }

                // Registered as "createConsumer" rather than by the endpoint's name. That string
                // is what routes the result to handleConsumerAuthResponse or handleLoginFailure.
                disposables.add(ApiRequests.subscribe("createConsumer", repository.verifyOtp(params), schedulers, this, disposables));
            }
        }
    }
//endregion

    //region CREATE CONSUMER

    private void showCreateConsumerError() {
        // A consumer ID of 0 with isLoggedIn false tells the view no login took place.
        view.onLoginResult(0, false, context.getString(R.string.something_went_wrong));
        view.hideLoading();
    }

    private void handleConsumerAuthResponse(AlrelioResponse<ConsumerAuth> response) {
        com.orhanobut.logger.Logger.i("onNext: " + response.isSuccess(), new Object[0]);
        consumerAuth = response.getData();

        // Load app config. On success, proceed to app
        view.onLoginResult(consumerAuth.getConsumerID(), true, "");
        new AppConfigLoader(context, this).loadAppConfig();
    }

    private void handleLoginFailure(AlrelioResponse<ConsumerAuth> response) {
        // The message falls back to something_went_wrong when the server sends none. The
        // response's own success flag is passed as isLoggedIn.
        view.onLoginResult(0, response.isSuccess(), !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : context.getString(R.string.something_went_wrong));
        view.hideLoading();
        view.clearOTPFields();

        // Resend state, the extra message and the redirect depend on data being present. A failure
        // without data only reports, hides loading and clears the fields.
        if (response.getData() != null) {
            view.setResendEnabled(response.getData().getAllowResend());
            view.showMessage(FallbackValue.of(response.getMsg(), context.getString(R.string.something_went_wrong)).get(), true);
            if (response.getData().getRedirect()) {
                view.navigateToRedirect();
            }
        }
    }
    //endregion

    //region -> request OTP
    public void requestOTP(String mobileNo, boolean isCall) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("MobileNo", mobileNo);

        // voiceOtp is sent only for a voice call. For SMS the key is left out.
        if (isCall) {
            params.put("voiceOtp", true);
        }

        if (!TextUtils.isEmpty(AppUtils2.getPreferredLanguageCode()))
              params.put("PreferredLanguageCode", AppUtils2.getPreferredLanguageCode());

        // The country value read from Hawk is put even if it is null.
        params.put("CountryID", Hawk.get("currentCountryData"));


        HashMap<String, Object> callbackParams = new HashMap<>();
        // Carries the chosen mode to onSuccess, which unboxes it to pick call or SMS mode and the
        // wait message.
        callbackParams.put("voiceOtp", isCall);
        disposables.add(ApiRequests.subscribe("getOTP", repository.requestOtp(params), schedulers, this, callbackParams));
    }

    /**
     * Shared by onError for the OTP, profile and app-config requests.
     */
    private void showOTPRequestError() {
        if (view == null) {
            return;
        }

        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void onOTPRequested(boolean isCall) {
        if (view != null) {
            view.hideLoading();
            view.setCallMode(isCall);
            view.showMessage(isCall ? context.getString(R.string.wait_for_call) :
                    context.getString(R.string.wait_for_sms), false);
        }
    }

    private void showConnectionError() {
        if (view != null) {
            view.hideLoading();
            view.showMessage(context.getString(R.string.failed_to_connect_to_server), true);
        }
    }
    //endregion

    //region -> get consumer profile
    private void fetchConsumerProfile(int consumerID, boolean isNewUser) {
        HashMap<String, Object> params = new HashMap<>();
        // "IsNew" rides along in the callback params, and onSuccess reads it back for
        // handleConsumerProfile.
        params.put("ConsumerID", consumerID);

        HashMap<String, Object> callbackParams = new HashMap<>();
        callbackParams.put("IsNew", isNewUser);
        disposables.add(ApiRequests.subscribe("getConsumerProfile", repository.getProfile(params), schedulers, this, callbackParams));
    }

    private void handleConsumerProfile(AlrelioResponse<Consumer> response, boolean isNewUser) {
        // An offline response returns before hideLoading, so the loading state shown earlier is
        // left as it is.
        if (view == null || response.isOffline()) {
            return;
        }

        view.hideLoading();

        if (response.getData() != null) {
            Consumer consumer = response.getData();
            // The session is saved before the profile is shown, so the view sees the stored
            // consumer.
            AppUtils.saveConsumerSession(consumer, consumerRepository);
            view.showConsumerProfile(consumer);
        }
    }

    private void showProfileError() {
        if (view == null) {
            return;
        }

        view.hideLoading();
        view.clearOTPFields();
    }

    @Override
    void updatePushToken(String token, int consumerID) {
        // Sends nothing for an empty token or a consumer ID of 0 or less, such as the 0 reported
        // after a failed login.
        if (TextUtils.isEmpty(token) || consumerID <= 0) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("DeviceToken", token);
        params.put("DeviceType", "android");
        params.put("ConsumerID", consumerID);

        // Uses the four-argument subscribe with no callback params. A success under
        // "updatePushToken" falls to the default case in onSuccess.
        disposables.add(ApiRequests.subscribe("updatePushToken", repository.setDeviceToken(params), schedulers, this));
    }

    private void showPushTokenError() {
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    //endregion

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> callbackParams) {
        switch (requestName) {
            case "createConsumer":
                handleConsumerAuthResponse(response);
                break;
            case "getOTP":
                onOTPRequested((boolean) callbackParams.get("voiceOtp"));
                break;
            case "getConsumerProfile":
                // Treats a missing "IsNew" key as false. fetchConsumerProfile always sets it.
                handleConsumerProfile((AlrelioResponse<Consumer>) response, !callbackParams.containsKey("IsNew") ? false : ((boolean) callbackParams.get("IsNew")) );
                break;
            case "getDevicesUnderRepair":
                if (view != null && !response.isOffline()) {
                    view.hideLoading();
                    // The response data is cast unchecked to a list of ConsumerProduct.
                    view.showDevicesUnderRepair((ArrayList<ConsumerProduct>) response.getData());
                }
                break;
            case "getAppConfig":
                handleAppConfig(response);
                break;
            default:
                break;
        }
    }

    private void handleAppConfig(AlrelioResponse response) {
        // A config result that arrives with no stored consumerAuth is ignored.
        if (consumerAuth != null) {
            // The auth session is saved before the profile fetch starts, so that request runs with
            // the new session in place.
            AppUtils.saveAuthSession(consumerRepository, consumerAuth);
            String loggedInConsumer = new com.google.gson.Gson().toJson(consumerAuth);
            com.orhanobut.logger.Logger.d("###########consumerLogin", loggedInConsumer);
            fetchConsumerProfile(consumerAuth.getConsumerID(), consumerAuth.isNew());
            // The token lookup is asynchronous and only a success listener is attached. If the
            // lookup fails, neither CleverTap nor the server gets a token.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult>) instanceIdResult -> handlePushToken(instanceIdResult));
        }
    }
    private void handlePushToken(com.google.firebase.iid.InstanceIdResult instanceIdResult){
        String token = instanceIdResult.getToken();
        com.orhanobut.logger.Logger.d((Object) ("PUSH TOKEN : " + instanceIdResult.getToken()));

        // CleverTap receives the token before the emptiness check, so it is pushed even when the
        // server update is skipped.
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);
        if (cleverTap != null) {
            cleverTap.pushFcmRegistrationId(token, true);
        }

        if (!TextUtils.isEmpty(token)) {
            updatePushToken(token, consumerAuth.getConsumerID());
        }

    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> callbackParams) {
        switch (requestName) {
            case "getAppConfig":
            // A failed config load falls through to the login-failure path, so it clears the OTP
            // fields just like a rejected code.
            case "createConsumer":
                handleLoginFailure(response);
                break;
            case "getOTP":
                // A failed OTP request shows the connection message, not the server's own message.
                showConnectionError();
                break;
            case "getConsumerProfile":
                showProfileError();
                break;
            case "getDevicesUnderRepair":
                if (view != null && !response.isOffline()) {
                    view.hideLoading();
                    // On failure the view still gets an empty list, so it can leave its loading
                    // state.
                    view.showDevicesUnderRepair(new ArrayList<>());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestName, Throwable t, HashMap<String, Object> callbackParams) {
        switch (requestName) {
            case "createConsumer":
                showCreateConsumerError();
                break;
            case "getConsumerProfile":
                // Profile and config errors reuse the OTP-request message and hide the loading
                // state.
                showOTPRequestError();
                break;
            case "getAppConfig":
                showOTPRequestError();
                break;
            case "getOTP":
                showOTPRequestError();
                break;
            case "updatePushToken":
                showPushTokenError();
                break;
            case "getDevicesUnderRepair":
                if (view != null) {
                    view.hideLoading();
                    view.showDevicesUnderRepair(new ArrayList<>());
                }
                break;
            default:

                break;
        }
        // Runs after every case, including default, so the base class sees every error.
        super.onError(requestName, t, callbackParams);
    }
}
