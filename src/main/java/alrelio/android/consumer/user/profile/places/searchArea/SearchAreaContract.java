/*
 * Declares the two types the search-area screen works through: a view that receives a loaded list
 * of ConsumerAddress objects, and an abstract presenter base that only forwards its five
 * dependencies to BasePresenter.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface SearchAreaContract {

  interface SearchAreaView extends BaseView {
    void onAddressesLoaded(ArrayList<ConsumerAddress> list);
  }

  abstract class Presenter extends BasePresenter {

    /**
     * Package-private, so only classes in this package can extend it. The order here (api,
     * schedulers, view) differs from SearchAreaPresenter's own constructor, which takes the view
     * second.
     */
    Presenter(ConsumerApi dataSource, SchedulerProvider helper, BaseView view, Context context, CleverTapTracker commonHelper) {
      super(dataSource, helper, view, context, commonHelper);
    }

  }
}
