/*
 * Declares the two halves of the address screen. The view receives service modes or a saved
 * address. The presenter is built on the shared base presenter and must implement saveLocation.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

interface AddressContract {

    interface AddressView extends BaseView {
        void showServiceModes(ServiceModesResponse serviceModesResponse);

        void onAddressSaved(ConsumerAddress consumerAddress);
    }

    /**
     * The constructor forwards all five arguments to the base presenter in the same order, so
     * subclasses get the shared API, scheduler and view wiring.
     */
    abstract class AddressPresenter extends BasePresenter {
        AddressPresenter(ConsumerApi data,
                SchedulerProvider base, BaseView baseService,
                Context context, CleverTapTracker common) {
            super(data, base, baseService, context, common);
        }

        abstract void saveLocation(ConsumerAddress consumerAddress);

    }
}
