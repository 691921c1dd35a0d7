/*
 * Presenter for the image utility screen. It forwards repository, schedulers, view and context to
 * BasePresenter through the four-argument constructor, which, unlike DocumentCallbackBase, takes
 * no analytics tracker.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ImageUtilityCallback extends BasePresenter {

    public ImageUtilityCallback(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
        super(repository, schedulers, view, context);
    }

    @Override
    public void onSuccess(String method, AlrelioResponse alrelioResponse, HashMap<String, Object> keys) {

    }

    @Override
    public void onFailure(String method, AlrelioResponse alrelioResponse, HashMap<String, Object> keys) {

    }


}
