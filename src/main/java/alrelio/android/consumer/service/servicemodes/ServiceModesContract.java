/*
 * Pairs the view callbacks of the service modes screen with the presenter base it uses. The
 * presenter delivers service modes, service centers or logistics partners through the view
 * interface, while the abstract presenter only forwards its collaborators to BasePresenter.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;

interface ServiceModesContract {

  /**
   * Adds to BaseView the three result callbacks a presenter can deliver for this screen.
   */
  interface ServiceModesView extends BaseView {
    void showServiceModes(ServiceModesResponse firstAlrelioResponse);

    void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);

    void showLogisticsPartners(LogisticsPartnerResponse partnerResponse);
  }

  abstract class ServiceModesBasePresenter extends BasePresenter {

    ServiceModesBasePresenter(ConsumerApi repository,
        SchedulerProvider schedulers,
        BaseView view,
        Context context,
        CleverTapTracker cleverTapTracker) {
      super(repository, schedulers, view, context, cleverTapTracker);
    }
  }
}
