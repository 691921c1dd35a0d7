/*
 * Pairs the callbacks of the subcategory view with an abstract presenter base. On load, the
 * presenter first hands the view the full list to keep through storeSubCategories, then the list
 * to show through displaySubCategories. Search results go only through displaySubCategories.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface  SelectSubCategoryContract {

    interface SubCategoryView extends BaseView {
        void storeSubCategories(ArrayList<ProductSubCategory> subCategories);
        void displaySubCategories(ArrayList<ProductSubCategory> subCategories);
    }
    /**
     * Adds nothing to BasePresenter except a package-private constructor, so subclasses must live
     * in this package.
     */
    abstract class SubCategoryBasePresenter extends BasePresenter {
        SubCategoryBasePresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, context, cleverTapTracker);
        }
    }
}
