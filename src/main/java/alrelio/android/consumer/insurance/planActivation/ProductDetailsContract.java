/*
 * Declares the view and the presenter base for the product-details screen; its presenter is built
 * without a CleverTapTracker.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Pairs the product-details screen with its presenter. View adds only showProduct to BaseView.
 */
interface ProductDetailsContract {

    interface View extends BaseView {

        void showProduct(ConsumerProduct consumerProduct);

    }

    /**
     * Adds nothing to BasePresenter except a package-private constructor, so every subclass must
     * live in this package.
     */
    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
            super(repository, schedulers, view, context);
        }

    }

}
