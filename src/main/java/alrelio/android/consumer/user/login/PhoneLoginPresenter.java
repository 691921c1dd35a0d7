/*
 * Runs phone-number login. requestOtp checks the number's length and sends an OTP request tagged
 * "getOTP". The onSuccess, onFailure and onError callbacks route each reply by its tag to a
 * handler that updates the view and records an analytics event. The same callbacks also handle
 * "createConsumer" replies, which save a loaded consumer to the data store, and
 * "getDevicesUnderRepair" replies, which show a product list. The request parameter map travels
 * with the call and comes back as omiseRequest, and the "getOTP" handlers read the phone number
 * from that map.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PhoneLoginPresenter extends SelectCountryContract.SignInPresenter {

    /**
     * Holds the view passed to the constructor, cast once; the cast throws ClassCastException if
     * that view does not implement ConsumerView. The field is final, so a null view stays null for
     * the presenter's whole life and every null check below sees the same value.
     */
    private final SelectCountryContract.ConsumerView consumerView;
    private DataManager dataStore;

    PhoneLoginPresenter(ConsumerApi apiRepository, BaseView loginView, SchedulerProvider mProvider,
                        Context context, CleverTapTracker cleverTap, DataManager dataStore) {
        super(apiRepository, mProvider, loginView, context, cleverTap);
        consumerView = (SelectCountryContract.ConsumerView) loginView;
        this.dataStore = dataStore;
    }

    /**
     * Sends one analytics event with the phone number and the current country and phone codes from
     * AppUtils2; the event name and map keys are the same whether hasSuccess is true or false.
     */
    @Override
    void onLoginResult(boolean hasSuccess, String phone) {
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("Phone Number", phone);
        loginMap.put("Country Code", AppUtils2.getCountryCode());
        loginMap.put("Phone Code", AppUtils2.getPhoneCode());
        cleverTapTracker.trackEvent(loginMap, "Log In / Sign Up");
    }

    /**
     * Does nothing when the view is null. phone must not be null because its length is read before
     * any check. A length that fails isValidPhoneLength sends no request and shows the invalid
     * number message.
     */
    public void requestOtp(String phone, String captcha) {
        if (consumerView != null) {
            // Only the length reaches AppUtils2, so the characters themselves are not examined
            // here.
            if (!AppUtils2.isValidPhoneLength(phone.length())) {
                consumerView.showMessage(context.getString(R.string.mobile_notValid), true);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("MobileNo", phone);
                // TextUtils.isEmpty is true for null or "", so in either case the "captcha" key is
                // left out rather than sent empty.
                if(!TextUtils.isEmpty(captcha))
                    params.put("captcha",captcha);
                consumerView.hideLoading();
                // The params map is passed along with the request so it returns as omiseRequest in
                // the callbacks, where the "getOTP" branches read "MobileNo" from it; that key
                // must stay. The returned disposable joins the presenter's disposables.
                disposables.add(ApiRequests.subscribe("getOTP", repository.requestOtp(params),
                        schedulers,this, params, disposables));
            }
        }
    }

    /**
     * Has no null check on the view: it is reached only through requests that requestOtp sends
     * when the view is non-null, and the field is final.
     */
    private void handleOtpVerified(String phone) {
        consumerView.clearUserSession();
        onLoginResult(true, phone);
        consumerView.openOtpScreen(phone);
    }

    /**
     * For a "getOTP" reply that reports failure, shows the server's own message as an error before
     * logging the attempt.
     */
    private void handleLoginFailure(String phone, String message) {
        consumerView.clearUserSession();
        consumerView.showMessage(message, true);
        onLoginResult(false, phone);
    }

    /**
     * For a "getOTP" call that threw, shows the generic error text, since no server message
     * exists.
     */
    private void handleOtpFailure(String phone) {
        consumerView.clearUserSession();
        onLoginResult(false, phone);
        consumerView.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * A "createConsumer" reply whose data is null is shown as a generic error. Otherwise the
     * consumer is saved through AppUtils into the data store before the view is told about it.
     */
    private void handleConsumerLoaded(Consumer consumer) {
        if (consumerView != null) {
            consumerView.clearUserSession();
            if (consumer != null) {
                AppUtils.saveConsumerSession(consumer, dataStore);
                consumerView.showConsumer(consumer);
            } else {
                consumerView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }



    private void showGenericError() {
        if (consumerView != null) {
            consumerView.clearUserSession();
            consumerView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Calls clearUserSession in every case, but shows a message only when isRepairFlow is true,
     * falling back to sorry_something_went_wrong for a null or empty message. Example: (true, "")
     * shows that string, while (false, anything) shows nothing. Every call in this class passes
     * false.
     */
    private void showErrorMessage(boolean isRepairFlow, String message) {
        consumerView.clearUserSession();
        if (isRepairFlow) {
            consumerView.showMessage(TextUtils.isEmpty(message) ?
                    context.getString(R.string.sorry_something_went_wrong) : message, true);
        }
    }


    @Override
    public void onSuccess(String identifier, AlrelioResponse success, HashMap<String, Object> omiseRequest) {
        // A switch on a String throws NullPointerException for a null identifier; identifiers not
        // listed match no case and the reply is ignored.
        switch (identifier) {
            case "getOTP":
                handleOtpVerified(omiseRequest.get("MobileNo").toString());
                break;
            case "createConsumer":
                // The cast expects the "createConsumer" data to be a Consumer; null data goes on
                // to the error branch in handleConsumerLoaded.
                Consumer consumer = (Consumer) success.getData();
                handleConsumerLoaded(consumer);
                break;
            case "getDevicesUnderRepair":
                if (consumerView != null) {
                    // An offline response leaves the view untouched: the session is not cleared
                    // and no products are shown.
                    if (!success.isOffline()) {
                        showErrorMessage(false, "");
                        // This unchecked cast takes the "getDevicesUnderRepair" data to be an
                        // ArrayList of ConsumerProduct.
                        consumerView.showProducts((ArrayList<ConsumerProduct>) success.getData());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String identifier, AlrelioResponse failure, HashMap<String, Object> omiseRequest) {
        switch (identifier) {
            case "getOTP":
                handleLoginFailure(omiseRequest.get("MobileNo").toString(), failure.getMsg());
                break;
            case "createConsumer":
                showGenericError();
                break;
            case "getDevicesUnderRepair":
                if (consumerView != null) {
                    if (!failure.isOffline()) {
                        showErrorMessage(false, "");
                        // A failed fetch shows an empty product list instead of leaving earlier
                        // results on screen.
                        consumerView.showProducts(new ArrayList<>());
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String identifier, Throwable error, HashMap<String, Object> omiseRequest) {
        switch (identifier) {
            case "getOTP":
                handleOtpFailure(omiseRequest.get("MobileNo").toString());
                break;

            case "createConsumer":
                showGenericError();
                break;

            // Unlike onSuccess and onFailure, this branch has no offline check, so it always shows
            // the empty list.
            case "getDevicesUnderRepair":
                if (consumerView != null) {
                    showErrorMessage(false, "");
                    consumerView.showProducts(new ArrayList<>());
                }
                break;
        }
        // The base class's error handling runs after the specific branch, for every identifier,
        // including ones not listed.
        super.onError(identifier, error, omiseRequest);
    }

}
