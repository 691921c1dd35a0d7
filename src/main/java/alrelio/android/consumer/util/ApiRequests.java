/*
 * Runs an RxJava request of AlrelioResponse on the provider's io scheduler and delivers its
 * results on the ui scheduler, routing each outcome to an AlrelioCallback under a caller-chosen
 * tag. Every subscribe overload funnels into the five-argument one, passing null for whatever the
 * caller left out. A response's isSuccess flag picks onSuccess or onFailure, an HTTP 401 error
 * picks onSessionExpired, and any other error picks onError. On completion the observer passes
 * itself back so the caller can drop its reference.
 */
package alrelio.android.consumer.util;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.HttpException;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ApiRequests {
    public static io.reactivex.disposables.Disposable subscribe(String TAG,
                                               Observable<? extends AlrelioResponse> observeRequest,
                                               final SchedulerProvider mSchedulerProvider,
                                               final AlrelioCallback callback,
                                               HashMap<String, Object> parameters,
                                               final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // clear() is called only when a container is given, and it runs before the new subscription
        // starts. The returned subscription is not added to the container here.
        if (compositeDisposable != null)
            compositeDisposable.clear();
        return subscribe(TAG, observeRequest, mSchedulerProvider, callback, parameters);
    }

    public static io.reactivex.disposables.Disposable subscribe(String TAG,
                                               Observable<? extends AlrelioResponse> observeRequest,
                                               final SchedulerProvider mSchedulerProvider,
                                               final AlrelioCallback callback,
                                               final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // Callbacks receive null as parameters when this overload is used.
        return subscribe(TAG, observeRequest, mSchedulerProvider, callback, null, compositeDisposable);
    }

    public static io.reactivex.disposables.Disposable subscribe(String TAG,
                                               Observable<? extends AlrelioResponse> observeRequest,
                                               final SchedulerProvider mSchedulerProvider,
                                               final AlrelioCallback callback) {
        // The cast is needed because a bare null would match both the HashMap and the CompositeDisposable
        // overloads, and the call would not compile.
        return subscribe(TAG, observeRequest, mSchedulerProvider, callback, (HashMap<String, Object>) null);
    }

    /**
     * Returns the observer built below, so the Disposable handed back is the same object later
     * passed to deleteSubscriberOnComplete.
     */
    public static io.reactivex.disposables.Disposable subscribe(final String TAG,
                                               Observable<? extends AlrelioResponse> observeRequest,
                                               final SchedulerProvider mSchedulerProvider,
                                               final AlrelioCallback callback,
                                               final HashMap<String, Object> parameters) {

        // The true flag delays errors: items already queued for the ui scheduler are delivered
        // before onError, instead of being dropped.
        return observeRequest.subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui(), true)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<AlrelioResponse>() {
                    @Override
                    public void onNext(AlrelioResponse responseBody) {
                        // Each emitted item is handled on its own, so an Observable that emits
                        // three responses triggers three success or failure callbacks.
                        handleResponse(responseBody);
                    }

                    private void handleResponse(AlrelioResponse response) {
                        com.orhanobut.logger.Logger.i("I'M INSIDE ON NEXT : " + TAG);

                        if (response.isSuccess()) {
                            callback.onSuccess(TAG, response, parameters);
                        } else {
                            callback.onFailure(TAG, response, parameters);
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        com.orhanobut.logger.Logger.e("I'M INSIDE ON ERROR : " + TAG);
                        com.orhanobut.logger.Logger.e(th.getLocalizedMessage());

                        // Only a Retrofit HttpException with code 401 counts as an expired
                        // session. A 500, or a non-HTTP error such as a network failure, goes to
                        // onError together with the tag and parameters.
                        if (th instanceof HttpException && ((HttpException) th).code() == 401) {
                            callback.onSessionExpired();
                        } else
                            callback.onError(TAG, th, parameters);
                    }

                    @Override
                    public void onComplete() {
                        com.orhanobut.logger.Logger.i("I'M INSIDE ON COMPLETE : " + TAG);
                        // Not reached after onError, so a failed request never reports itself
                        // here.
                        callback.deleteSubscriberOnComplete(TAG, this);
                    }
                });
    }

    /**
     * Leaves onSuccess to subclasses and gives the other four callbacks defaults, so a caller only
     * overrides what it needs.
     */
    public static abstract class DefaultResponseCallback implements AlrelioCallback {
        @Override
        public void onError(String tag, Throwable throwBle, HashMap<String, Object> parameters) {
            // Only logs. It does not forward the error to onFailure or any other callback.
            com.orhanobut.logger.Logger.d(throwBle.getMessage());
        }

        /**
         * Ignores the finished subscriber, so anything that tracks subscriptions by tag has to
         * override this to release them.
         */
        @Override
        public void deleteSubscriberOnComplete(String tag, io.reactivex.disposables.Disposable subscriber) {

        }

        @Override
        public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> parameters) {

        }

        /**
         * Without an override, a 401 error is handled by this empty method and never reaches
         * onError.
         */
        @Override
        public void onSessionExpired() {

        }
    }
}
