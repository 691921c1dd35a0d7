/*
 * Sends a consumer's like or dislike status for a post to the server and passes the result on to
 * the view. The constructor casts the BaseView callback to LikeDislikeListener, so any view given
 * here must implement it. postLikeStatus builds a request map and subscribes to submitPostFeedback
 * under the tag "likeDislikePost". onSuccess matches that tag and reads the status back out of the
 * params map it receives.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
* Class to handle post like requests.
*/
public class LikeDislikePost extends WebViewContract.LikeDislikeRequest {

    private final WebViewContract.LikeDislikeListener mListener;

    LikeDislikePost(ConsumerApi dataSource, SchedulerProvider schedulers, BaseView callback, Context context) {
        super(dataSource, schedulers, callback, context);
        // Throws ClassCastException at construction if the callback is not a LikeDislikeListener.
        mListener = (WebViewContract.LikeDislikeListener) callback;
    }

    /**
     * @param consumerId id of the logged in consumer
     * @param postId     post id
     * @param postStatId post status id
     */
    @Override
    void postLikeStatus(int consumerId, int postId, int postStatId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerId);
        map.put("post_id", postId);
        map.put("PostStatusID", postStatId);
        // The tag must match the case in onSuccess. The same map is given as the request and as
        // the params passed back.
        disposables.add(ApiRequests.subscribe("likeDislikePost", repository.submitPostFeedback(map), schedulers, this, map));
    }

    @Override
    public void onSuccess(String which, AlrelioResponse response, HashMap<String, Object> params) {
        switch (which) {
            case "likeDislikePost":
                // PostStatusID was stored as an autoboxed Integer, so the cast holds. The response
                // data cast is unchecked.
                mListener.onLikeDislikeResult((Integer)params.get("PostStatusID"), (HashMap<String, Object>)response.getData());
                break;
        }
    }

    /**
     * Failures are ignored, so the listener hears nothing when a request fails.
     */
    @Override
    public void onFailure(String which, AlrelioResponse response, HashMap<String, Object> parameters) {
    }
}
