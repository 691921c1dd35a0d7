/*
 * Declares the view callbacks and abstract presenters used by the country list and the login
 * screens. CountryListView receives the loaded countries. ConsumerView adds callbacks for showing
 * a consumer and their products, opening the legal pages, and moving on to the OTP step. The two
 * abstract presenters only pass their five constructor arguments to BasePresenter and leave the
 * actual work to subclasses.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.user.models.CountryData;

/**
 * Nested types of an interface are implicitly public and static, but this interface itself is
 * package-private, so outside this package they can't be used.
 */
interface SelectCountryContract {
    interface ConsumerView extends BaseView {
        void showConsumer(Consumer consumer);
        void showProducts(ArrayList<ConsumerProduct> consumerProducts);
        void openTerms();
        void openPrivacyPolicy();
        /**
         * The OTP for the number was sent: go on to enter it.
         */
        void openOtpScreen(String mobileNo);
    }

    interface CountryListView extends BaseView{
        void showCountries(List<CountryData> countryData);
    }

    abstract class AccountPresenter extends BasePresenter {
        /**
         * The package-private constructor means that only classes in this package can extend
         * AccountPresenter.
         */
        AccountPresenter(ConsumerApi api, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(api, schedulerProvider, view, context,cleverTapTracker);
        }
        abstract void loadAccount();
        /**
         * SelectCountryActivity calls this with the trimmed search text after each edit of the
         * search field.
         */
        abstract void showError(String message);
    }

    abstract class SignInPresenter extends BasePresenter {
        SignInPresenter(ConsumerApi api, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(api, schedulerProvider, view, context,cleverTapTracker);
        }
        /**
         * Takes the login outcome as a flag plus a message.
         */
        abstract void onLoginResult(boolean result,String message);
    }
}
