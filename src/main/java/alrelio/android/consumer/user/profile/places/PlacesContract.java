/*
 * Declares the callbacks the add, edit and delete place screen exposes, plus an abstract presenter
 * base that PlacesPresenter extends. PlacesPresenter casts its view to PlacesView. It uses
 * setActionsEnabled to lock input while add or update is pending, and exitActivity after update or
 * delete. It calls onAddressAdded or onAddressDeleted after those requests succeed.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface PlacesContract {

    interface PlacesView extends BaseView {
        void setActionsEnabled(boolean enabled);

        void exitActivity();

        void onAddressAdded();

        void onAddressDeleted();

    }

    abstract class BasePlacesPresenter extends BasePresenter{

        /**
         * Unlike the address-list base, this constructor also forwards a tracker to BasePresenter.
         */
        BasePlacesPresenter(ConsumerApi api, SchedulerProvider provider, BaseView view0, Context context0, CleverTapTracker tracker) {
            super(api, provider, view0, context0, tracker);
        }
    }


}
