package alrelio.android.consumer.user.login;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.ExternalConsumerData;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Declares the single-sign-on login pair: a view that can show external account data and move to
 * the home screen, and a presenter base whose subclasses fetch user info and an access token.
 */
interface SsoContract {

    interface SsoView extends BaseView {
        void showUserInfo(ExternalConsumerData data);

        void navigateHome();
    }

    abstract class SsoPresenter extends BasePresenter{
        /**
         * Takes no analytics tracker, unlike the phone login presenter's base.
         */
        SsoPresenter(ConsumerApi apiRepository, SchedulerProvider schedulers, BaseView baseView, Context context) {
            super(apiRepository, schedulers, baseView, context);
        }

        abstract void fetchUserInfo();

        abstract void fetchAccessToken();
    }
}
