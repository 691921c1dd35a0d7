/*
 * Pairs the screen's view callbacks with a presenter base class: the view receives loaded
 * RequestDetails, a cancel confirmation and an email confirmation, while the base presenter only
 * passes its five dependencies on to BasePresenter.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.track.RequestDetails;

interface TrackDetailsContract {
    interface TrackDetailsView extends BaseView {
        void showRequestDetails(RequestDetails requestDetails);

        void onCancelSuccess();

        void onEmailSent();
    }

    /**
     * The constructor is package-private, so only classes in this package can extend it.
     */
    public abstract class TrackDetailsBasePresenter extends BasePresenter {
        TrackDetailsBasePresenter(ConsumerApi consumerApi, SchedulerProvider sch,
                                  BaseView view, Context appContext, CleverTapTracker cleverTapTracker) {
            super(consumerApi, sch, view, appContext, cleverTapTracker);
        }
    }
}
