/*
 * Declares the view type and the abstract presenter base used by RaiseRequestResponsePresenter;
 * the view adds nothing beyond BaseView, and the base class only forwards its four constructor
 * arguments to BasePresenter.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public interface RaiseRequestResponseContract {
    interface RaiseRequestResponseView extends BaseView {

    }

    abstract class RaiseRequestResponseBasePresenter extends BasePresenter {

        /**
         * Package-private, so only subclasses in this package, such as
         * RaiseRequestResponsePresenter, can call it.
         */
        RaiseRequestResponseBasePresenter(ConsumerApi apiService,
                                          SchedulerProvider baseRepository,
                                          BaseView baseView, Context context) {
            super(apiService, baseRepository, baseView, context);
        }


    }
}
