/*
 * Declares the contract between the OTP screen and its presenter. It lists the view callbacks the
 * presenter drives and an abstract presenter base that adds the push-token update. hideLoading and
 * showMessage, which the presenter also calls, come from BaseView.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface OTPContract  {

    interface OTPView extends BaseView {

        void showLoading();

        void showConsumerProfile(Consumer consumer);

        void setCallMode(boolean isCallMode);

        void setResendEnabled(boolean allowResend);

        void clearOTPFields();

        void navigateToRedirect();

        void onLoginResult(int consumerID, boolean isLoggedIn, String msg);

        void showDevicesUnderRepair(ArrayList<ConsumerProduct> dummyConsumerProducts);
    }

    abstract class OTPBasePresenter extends BasePresenter {

        /**
         * Arguments go to BasePresenter in the order dataSource, baseCache, baseApi, context.
         * Subclasses with a different parameter order must map them by name.
         */
        OTPBasePresenter(ConsumerApi dataSource, SchedulerProvider baseCache, BaseView baseApi, Context context) {
            super(dataSource, baseCache, baseApi, context);
        }

        /**
         * Subclasses send the device push token for the given consumer.
         */
        abstract void updatePushToken(String token, int consumerID);

    }
}
