package alrelio.android.consumer.common.webView;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
* Contracts for {@link WebViewActivity}.
*/
public interface WebViewContract {

    /**
     * Presenter to like/dislike the post.
     */
    abstract class LikeDislikeRequest extends BasePresenter {

        /**
         * Package-private, so only classes in this package can extend this presenter.
         */
        LikeDislikeRequest(ConsumerApi dataSource, SchedulerProvider schedulers, BaseView callback, Context context) {
            super(dataSource, schedulers, callback, context);
        }

        /**
         * @param consumerId id of the logged in consumer
         * @param postId     post id
         * @param postStatId post status id
         */
        abstract void postLikeStatus(int consumerId, int postId, int postStatId);
    }

    /**
     * The view implementing this receives the status id that was sent, along with the response
     * data.
     */
    interface LikeDislikeListener extends BaseView {

        /**
         * @param postStatusId post status id
         * @param data         data
         */
        void onLikeDislikeResult(int postStatusId, HashMap<String, Object> data);
    }
}
