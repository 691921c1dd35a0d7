package alrelio.android.consumer.webservice;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Receives the outcome of one request started through ApiRequests.subscribe. The tag is the name
 * the caller gave the request, and the map is the caller's parameters, handed back unchanged.
 */
public interface AlrelioCallback {

    /**
     * The server answered and reported success.
     */
    void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> parameters);

    /**
     * The server answered but reported failure; the message is in response.getMsg().
     */
    void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> parameters);

    /**
     * The request failed before a reply could be read (network error, HTTP error other than 401).
     */
    void onError(String tag, Throwable error, HashMap<String, Object> parameters);

    /**
     * The server answered HTTP 401: the stored session is no longer valid.
     */
    void onSessionExpired();

    /**
     * The request's stream completed; the subscription can be dropped.
     */
    void deleteSubscriberOnComplete(String tag, Disposable subscription);
}
