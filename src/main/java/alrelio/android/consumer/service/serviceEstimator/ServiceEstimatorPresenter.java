/*
 * Loads the issue list and the price card for a product subcategory and brand, turns the issues
 * into header and issue rows, and sends events to the analytics tracker. Each fetch shows the
 * progress indicator and subscribes through ApiRequests under a string id. onSuccess routes the
 * response by that id to the view, and both onSuccess and onFailure dismiss the indicator. The
 * view passed in is held by the base class and, cast to EstimatorView, here as well.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceEstimatorPresenter extends EstimatorContract.EstimatorPresenterBase {

    private final EstimatorContract.EstimatorView estimatorView;

    ServiceEstimatorPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider,
                                     BaseView view, Context context, CleverTapTracker common) {
        super(consumerApi, schedulerProvider, view, context, common);
        // The cast throws if the view does not implement EstimatorView.
        this.estimatorView = (EstimatorContract.EstimatorView) view;
    }

    @Override
    void trackEstimateRequested(ConsumerProduct product, boolean underWarranty, List<Issue> selectedIssues, String priceText) {
        // Nothing is sent without a product or its inner product. An example event carries
        // Warranty "No", Cost "500-1200" and IssueCount 2.
        if(product == null || product.getProduct() == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("Category", product.getProductSubcategoryName());
        map.put("Brand", product.getBrandName());
        map.put("Product", product.getConsumerProductName());
        map.put("Warranty", (underWarranty)?"Yes":"No");
        map.put("Cost", priceText);
        map.put("IssueCount", selectedIssues.size());
        cleverTapTracker.trackEvent(map, "Service Estimate Requested");
    }

    public void fetchIssues(int subCategoryId, int brandId) {
        Logger.d((Object) "getIssues called");
        estimatorView.hideLoading();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ProductSubCategoryID", subCategoryId);
        data.put("BrandID", brandId);
        // The id "getIssues" must match its case in onSuccess. The subscription is kept in
        // disposables so it can be cleared with the others.
        disposables.add(ApiRequests.subscribe("getIssues", repository.getIssuesList(data), schedulers, this, disposables));
    }

    public void fetchPriceCard(int subCategoryId, int brandId) {
        Logger.d((Object) "getPriceCard called");
        estimatorView.hideLoading();

        HashMap<String, Object> data = new HashMap<>();
        data.put("ProductSubCategoryID", subCategoryId);
        data.put("BrandID", brandId);
        disposables.add(ApiRequests.subscribe("getPriceCard", repository.getPriceCard(data), schedulers, this, disposables));
    }

    private void handlePriceCard(AlrelioResponse<PriceModel> response) {
        // On missing data the prices stay unset in the view, so the next selection requests them
        // again.
        if (response.getData() != null) {
            estimatorView.setPriceModel(response.getData());
            estimatorView.showPriceCard();
        } else {
            estimatorView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }


    @Override
    public void onSuccess(String id, AlrelioResponse s, HashMap<String, Object> headersMap) {
        if (estimatorView != null) {
            switch (id) {
                case "getIssues":
                    Logger.i("getIssues call successful");
                    // The raw data is cast to a list of Issue without a check.
                    handleIssues((ArrayList) s.getData());
                    break;
                case "getPriceCard":
                    Logger.i("getPriceCard call successful");
                    handlePriceCard(s);
                    break;
            }
            // Runs after either case, and also for an unrecognized id.
            estimatorView.clearUserSession();
        }
    }

    @Override
    public void onFailure(String id, AlrelioResponse s, HashMap<String, Object> headersMap) {
        // Failures only dismiss the indicator and show no message. For a failed price card, the
        // next selection retries because no prices were stored.
        if (estimatorView != null) {
            estimatorView.clearUserSession();
        }
    }

    private void handleIssues(ArrayList<Issue> issuesInput) {
        ArrayList<AdapterItem> issues = new ArrayList<>();

        // Grouping keeps categories in the order they first appear, and issues in input order
        // within each. For example, inputs A:x, B:y, A:z give header A, x, z, header B, y. A null
        // input yields an empty list, which showIssues ignores.
        if (issuesInput != null) {
            // one header row per category, followed by that category's issues
            Observable.fromIterable(issuesInput)
                    .groupBy((Function<Issue, String>) Issue::getCategory)
                    .blockingForEach((io.reactivex.functions.Consumer<io.reactivex.observables.GroupedObservable>) group -> addCategoryGroup(issues, group));
        }
        estimatorView.showIssues(issues);
    }

    private static void addCategoryGroup(ArrayList<AdapterItem> issues, io.reactivex.observables.GroupedObservable group) {
        issues.add(new AdapterItem(1, group.getKey()));
        group.blockingForEach((io.reactivex.functions.Consumer<Issue>) issue -> addIssueItem(issues, issue));
    }

    private static void addIssueItem(ArrayList<AdapterItem> issues, Issue issue) {
        // Every issue starts unselected, so the count label and the price card begin from zero.
        issue.setSelected(false);
        issues.add(new AdapterItem(2, issue));
    }
}
