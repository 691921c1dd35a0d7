/*
 * Defines the address screen's contract. AddressView lists the callbacks a presenter pushes
 * results into, and BaseAddressPresenter fixes the constructor arguments forwarded to
 * BasePresenter plus saveAddress, the one operation a subclass must implement.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.insurance.models.State;

public interface AddressContract {

    interface AddressView extends BaseView {
        void showAddresses(ArrayList<ConsumerAddress> addresses);

        /**
         * AddressPresenter calls this after an add and after an update alike, with the address
         * taken from the response data.
         */
        void showSavedAddress(ConsumerAddress added);

        void showZipcodeResult(boolean success);

        void showStates(ArrayList<State> states);
    }


    abstract class BaseAddressPresenter extends BasePresenter {
        /**
         * The constructor is package-private, so only classes in this package can extend this
         * presenter.
         */
        BaseAddressPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, context, cleverTapTracker);
        }

        /**
         * Package-private and abstract, so callers outside this package cannot invoke it through
         * this type.
         */
        abstract void saveAddress(ConsumerAddress consumerAddress);
    }



}
