/*
 * Base for presenters: holds the API, schedulers, view, context and a CompositeDisposable that
 * tracks running requests. As the AlrelioCallback passed to requests, it removes finished
 * subscriptions, clears the view's session when the session expires, and logs errors.
 * fetchAppConfig stores the returned config, publishes it on the event bus and refreshes the
 * current country on the io scheduler.
 */
package alrelio.android.consumer.base.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public abstract class BasePresenter implements AlrelioCallback{

    // Environment
    protected final Context context;
    // References
    protected ConsumerApi repository;
    protected SchedulerProvider schedulers;

    protected CleverTapTracker cleverTapTracker;
    // Rx disposables
    protected final CompositeDisposable disposables;

    protected final BaseView view;
    /**
     * Clearing disposes every tracked request but keeps the container usable for new ones.
     */
    public void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * With this constructor cleverTapTracker stays null, so subclasses that use it need the
     * five-argument constructor.
     */
    public BasePresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
        this.repository = repository;
        this.schedulers = schedulers;
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.context = context;
    }

    public BasePresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        this.repository = repository;
        this.schedulers = schedulers;
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.context = context;
        this.cleverTapTracker = cleverTapTracker;
    }

    @Override
    public void deleteSubscriberOnComplete(String method, Disposable observer) {
        // CompositeDisposable.remove also disposes the observer it removes.
        disposables.remove(observer);
    }

    @Override
    public void onSessionExpired() {
        // A null view ignores session expiry; otherwise the session is cleared before the expiry
        // message is shown.
        if(view != null){
            view.clearUserSession();
            view.showSessionExpired();
        }
    }

    @Override
    public void onError(String method, Throwable e, HashMap<String, Object> params) {
        Logger.d(method, "onNext: Failed -- " + method + " : " + e.getMessage());
    }
    public void fetchAppConfig() {
        disposables.add(ApiRequests.subscribe("getAppConfig"
                , repository.getAppConfig()
                , schedulers
                , new ApiRequests.DefaultResponseCallback() {
                    @Override
                    public void onSuccess(String method, AlrelioResponse response, HashMap<String, Object> params) {
                        // A failed or empty response stores and emits nothing.
                        if(response != null && response.isSuccess() && response.getData() != null) {
                            Hawk.put("appConfig", response.getData());
                            RxEventBus.emit("checkVersion", response.getData());
                            // This subscription is not added to disposables, so clearSubscriptions
                            // does not cancel the country update.
                            Observable.fromCallable(() -> updateCurrentCountry())
                                    .subscribeOn(schedulers.io())
                                    .subscribe(BasePresenter::onCountryUpdated);
                        }
                    }
                }));
    }

    /**
     * Returns true because RxJava's fromCallable must not yield null.
     */
    private static Boolean updateCurrentCountry(){
        AppUtils2.updateCurrentCountry(AppUtils2.getCurrentCountry(false),false);
        return true;
    }

    private static void onCountryUpdated(Boolean success){
        Logger.i("Current Country Updated");
    }

    /**
     * A null response or a blank message falls back to the generic something_went_wrong text.
     */
    public String getErrorMessage(AlrelioResponse response) {
        if(response != null && !TextUtils.isEmpty(response.getMsg()))
            return response.getMsg();
        else
            return context.getString(R.string.something_went_wrong);
    }
}
