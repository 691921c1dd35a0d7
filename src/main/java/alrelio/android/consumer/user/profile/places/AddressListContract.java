/*
 * Pairs the address-list screen's view interface with an abstract presenter base;
 * AddressListPresenter extends the base and casts its view to AddressListView so it can call
 * showAddresses.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface AddressListContract {

    interface AddressListView extends BaseView{

        void showAddresses(ArrayList<ConsumerAddress> consumerAddresses);
    }


    abstract class BaseAddressListPresenter extends BasePresenter {

        /**
         * Forwards its arguments to BasePresenter unchanged, in provider-then-view order, which
         * differs from the subclass constructor's view-then-provider order.
         */
        BaseAddressListPresenter(ConsumerApi api, SchedulerProvider provider, BaseView view0, Context context) {
            super(api, provider, view0, context);
        }
    }

}
