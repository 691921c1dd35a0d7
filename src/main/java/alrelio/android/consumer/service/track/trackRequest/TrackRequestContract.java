/*
 * Declares the two sides of the track-request screen: an abstract presenter base and the view
 * interface it drives. The presenter calls into TrackRequestView as API results arrive, and the
 * activity implements the view methods to render them.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;

interface TrackRequestContract {
    /**
     * Adds only the token request to BasePresenter's shared dependencies; the constructor is
     * package-private, so subclasses must be in this package.
     */
    abstract class BaseTrackRequestPresenter extends BasePresenter {
        BaseTrackRequestPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, context, cleverTapTracker);
        }

        /**
         * Implemented by TrackRequestPresenter, which reloads the track details once the token
         * call succeeds.
         */
        abstract void generateToken(int consumerRequestID, int consumerId, int partnerId);
    }

    interface TrackRequestView extends BaseView {

        void showTrackRequest(TrackRequestResponse response);

        /**
         * renderPos is the index, in the group list passed to showGroupDetails, of the group
         * marked as current; it stays 0 when no group matches.
         */
        void showTrackSummary(TrackRequestResponse response, ArrayList<TrackLogs> logs, int renderPos);

        void showProgress();

        void hideProgress();

        void showEligibility(CheckEligibility eligibilityData, boolean isEligible);

        void showAddress(ConsumerAddress address);

        void showProductDetails(ConsumerProduct productDetail, boolean isReschedule);

        void showServiceModes(ServiceModesResponse serviceTypes);

        void showAmountBreakdown(boolean showBreakdown);

        void showGroupDetails(List<GroupDetail> groupDetails);

        void onRatingSubmitted();

        void showTimeline(List<TrackLogs> trackLogs, int renderPos);

        void onBerActionCompleted();

        /**
         * Called before the timeline is rebuilt, ahead of showTimeline on each track-details load.
         */
        void resetTimeline();
    }
}
