/*
 * Passes an API Observable of any AlrelioResponse subtype to ApiRequests.subscribe under a tag and
 * returns the Disposable it gives back; the second form also hands over a CompositeDisposable.
 */
package alrelio.android.consumer.util;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Runs an API call and reports it to the callback under the given tag (see ApiRequests).
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * The unchecked cast only widens the declared element type to match the ApiRequests parameter;
     * what the Observable emits is unchanged.
     */
    @SuppressWarnings("unchecked")
    public static Disposable subscribe(String tag, Observable<? extends AlrelioResponse> observable, SchedulerProvider schedulers,
                                           AlrelioCallback callback) {
        return ApiRequests.subscribe(tag, (Observable<AlrelioResponse>) observable, schedulers, callback);
    }

    /**
     * Same as the first form, with the caller's CompositeDisposable passed through as well.
     */
    @SuppressWarnings("unchecked")
    public static Disposable subscribe(String tag, Observable<? extends AlrelioResponse> observable, SchedulerProvider schedulers,
                                           AlrelioCallback callback, CompositeDisposable disposables) {
        return ApiRequests.subscribe(tag, (Observable<AlrelioResponse>) observable, schedulers, callback, disposables);
    }
}
