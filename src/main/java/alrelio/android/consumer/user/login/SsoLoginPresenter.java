/*
 * Runs single sign-on login in two steps that both start from the "ssoAccessToken" preference.
 * fetchUserInfo sends that token to get the external consumer, and handleUserInfo saves it. If the
 * account is externally linked but has no app "AccessToken" or has user id 0, fetchAccessToken
 * exchanges the same token, and a successful reply is saved as the consumer session before the
 * view navigates home. Every reply passes through showMessage, which clears the view's session and
 * shows text only for errors.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SsoLoginPresenter extends SsoContract.SsoPresenter {

    /**
     * Supplies the "ssoAccessToken", "AccessToken" and user id values that the steps read, and
     * receives the external consumer and session data they save.
     */
    private final DataManager dataStore;
    private final SsoContract.SsoView ssoView;

    SsoLoginPresenter(ConsumerApi apiRepository, SchedulerProvider schedulers, BaseView loginView, Context context,
                      DataManager dataStore) {
        super(apiRepository, schedulers, loginView, context);
        ssoView = (SsoContract.SsoView) loginView;
        this.dataStore = dataStore;
    }



    @Override
    public void onSuccess(String identifier, AlrelioResponse success, HashMap<String, Object> omiseRequest) {
        // Identifiers other than the two listed are ignored.
        switch (identifier) {
            case "fetchExternalUserInfo":
                handleUserInfo(success);
                break;

            case "fetchConsumerAccessToken":
                handleAccessToken(success);
                break;
        }
    }

    @Override
    public void onFailure(String identifier, AlrelioResponse failure, HashMap<String, Object> omiseRequest) {
        // Covers both requests alike: the server's message is shown as an error whatever the
        // identifier.
        showMessage(failure.getMsg(),true);
    }

    @Override
    public void onError(String identifier, Throwable error, HashMap<String, Object> omiseRequest) {
        // The base handling runs first, then the view gets an error whose text is chosen by
        // showMessage from a null message.
        super.onError(identifier, error, omiseRequest);
        showMessage(null,true);
    }

    @Override
    void fetchUserInfo() {
        ssoView.hideLoading();
        HashMap<String,Object> params = new HashMap<>();
        // The stored token is sent as read; no check for a missing value is made here.
        String externalAccessToken = dataStore.getPref("ssoAccessToken");
        params.put("token",externalAccessToken);
        params.put("packageName", "oppo.consumer.android");
        // Unlike PhoneLoginPresenter, no parameter map is passed to subscribe, and no callback
        // here reads omiseRequest.
        disposables.add(ApiRequests.subscribe("fetchExternalUserInfo",
                repository.getExternalConsumer(params), schedulers,
                this, disposables));
    }

    @Override
    void fetchAccessToken() {
        HashMap<String,Object> params = new HashMap<>();
        String externalAccessToken = dataStore.getPref("ssoAccessToken");
        params.put("ExternalAccessToken",externalAccessToken);
        disposables.add(ApiRequests.subscribe("fetchConsumerAccessToken",
                repository.getTokenFromCookie(params), schedulers,
                this, disposables));
    }

    private void handleUserInfo(AlrelioResponse<Consumer> response) {
        // The external consumer is saved before the link check, so isExternallyLinked sees the
        // data just stored.
        AppUtils.saveExternalConsumer(response.getData(),dataStore);
        // Example: linked, with an empty "AccessToken", so the token exchange runs and user info
        // is not shown yet. Linked, with a token and a non-zero user id, so the method falls
        // through and shows the info.
        if(AppUtils.isExternallyLinked(dataStore)
                && (TextUtils.isEmpty(dataStore.getPref("AccessToken"))
                || dataStore.getUserId()==0)){
            fetchAccessToken();
            return;
        }
        showMessage(response.getMsg(),false);
        // The response data must be non-null here, since its external details are read for the
        // view.
        ssoView.showUserInfo(response.getData().getExternalConsumerDetails());
    }

    private void handleAccessToken(AlrelioResponse<Consumer> response) {
        // With error false this only clears the view's session; the message text is not shown.
        showMessage(response.getMsg(),false);
        // The method navigates only when the data is non-null and the response reports success;
        // otherwise the view gets no further update.
        if(response.getData()!=null && response.isSuccess()){
            AppUtils.saveConsumerSession(response.getData(),dataStore);
            ssoView.navigateHome();
        }
    }

    /**
     * Clears the session whenever the view exists, and shows text only when error is true.
     * FallbackValue chooses between message and something_went_wrong, using String::isEmpty as its
     * test.
     */
    private void showMessage(String message, boolean error) {
        if (ssoView != null) {
            ssoView.clearUserSession();
            if(error)
                ssoView.showMessage(FallbackValue.of(message, context.getString(R.string.something_went_wrong), String::isEmpty).get(), true);
        }
    }
}
