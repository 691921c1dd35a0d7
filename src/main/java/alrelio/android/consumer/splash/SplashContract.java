/*
 * Pairs the splash screen's presenter with its view. The abstract Presenter lists the start-up
 * steps a concrete presenter must implement: location, account check, external user lookup, access
 * token and routing. View lists the callbacks that presenter uses to report results and to send
 * the user to onboarding, login, an update prompt or the next screen.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface SplashContract {
    abstract class Presenter extends BasePresenter {
        /**
         * The constructor is package-private, so only classes in this package can build a
         * subclass. All four arguments go straight to BasePresenter.
         */
        Presenter(ConsumerApi api, SchedulerProvider schedulers, BaseView baseView, Context context) {
            super(api, schedulers, baseView, context);
        }

        abstract void fetchLocation(LocationFinder locationFinder, com.google.android.gms.location.FusedLocationProviderClient locationRequest, Activity activity);

        abstract void routeNext();

        abstract void fetchOpAccInfo();

        abstract void fetchExternalUserInfo();

        abstract void fetchConsumerAccessToken();
    }

    interface View extends BaseView {

        String getPhoneNumber();

        void onLocationFetched(String address);

        void navigateToOnboarding();

        void navigateToLogin();

        void showUpdateRequired();

        void onOpAccountResult(boolean refreshAi);

        void navigateToNext();
    }
}
