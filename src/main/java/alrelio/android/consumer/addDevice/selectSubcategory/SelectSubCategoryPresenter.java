/*
 * Filters the global subcategory list down to one service mode, then narrows it further by search
 * text. loadSubCategoriesByMode reads AppUtils2.getProductSubCategories, keeps the matching
 * entries and sends the result to the view twice, once to store and once to display.
 * filterSubCategories works on whatever list the view passes back and matches the name as a
 * case-insensitive substring.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectSubCategoryPresenter extends SelectSubCategoryContract.SubCategoryBasePresenter {
    private final SelectSubCategoryContract.SubCategoryView subCategoryView;

    public SelectSubCategoryPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The view must implement SubCategoryView, otherwise construction throws
        // ClassCastException.
        this.subCategoryView = (SelectSubCategoryContract.SubCategoryView) view;
    }

    public void loadSubCategoriesByMode(String mode) {
        ArrayList<ProductSubCategory> allSubcategories = AppUtils2.getProductSubCategories();
        ArrayList<ProductSubCategory> filteredSubCategory = new ArrayList<>();
        for (int i = 0; i < allSubcategories.size(); i++) {
            ArrayList<String> supportedModes = allSubcategories.get(i).getSupportedModes();
            // A null or empty mode keeps everything; otherwise the list must contain the exact
            // string, so mode "AC" keeps ["AC","TV"] but drops ["ac"] and null.
            if (TextUtils.isEmpty(mode) || (supportedModes!=null && supportedModes.contains(mode))){
                filteredSubCategory.add(allSubcategories.get(i));
            }
        }
        // Storing comes before displaying so that search has the full list to work from.
        subCategoryView.storeSubCategories(filteredSubCategory);
        subCategoryView.displaySubCategories(filteredSubCategory);
    }

    @Override
    public void onSuccess(String methodName, AlrelioResponse data, HashMap<String, Object> params) {

    }

    @Override
    public void onFailure(String message, AlrelioResponse errorResponse, HashMap<String, Object> params) {

    }
    public void filterSubCategories(String search, ArrayList<ProductSubCategory> subCategories) {
        // A null list leaves the display unchanged.
        if (subCategories != null) {
            ArrayList<ProductSubCategory> filteredSubCategories = new ArrayList<>();
            for (ProductSubCategory subCatg : subCategories) {
                // Both sides are lowercased: "Wa" against "Washing Machine" becomes "wa" in
                // "washing machine" and is kept. An empty search keeps every named entry, and
                // entries with a null name are always dropped.
                if (subCatg.getProductSubCategory() != null && subCatg.getProductSubCategory().toLowerCase().contains(search.toLowerCase())) {
                    filteredSubCategories.add(subCatg);
                }
            }
            if (subCategoryView != null) {
                subCategoryView.displaySubCategories(filteredSubCategories);
            }
        }
    }

}
