/*
 * Requests the plans a consumer's product is eligible for and shows them in two forms: the
 * purchasable groups other than the one the view has selected, and every plan of those groups
 * flattened into one list. The selected group is read from the view when the response arrives, not
 * when the request is sent. Callbacks match on the api name "fethEligiblePlans", spelled as in
 * fetchEligiblePlans.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanListPresenter extends PlanListContract.Presenter {
    private final PlanListContract.View planListView;

    PlanListPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker analyticsTracker) {
        super(repository, schedulerProvider, view, context, analyticsTracker);
        planListView = (PlanListContract.View) view;
    }

    /**
     * Storage from deviceInfo is sent twice, as StorageCapacity and as the Value of an ExtraFilter
     * of Type StorageCapacity. Example: a memory size m sends StorageCapacity m and ExtraFilter
     * {Type=StorageCapacity, Value=m}.
     */
    public void fetchEligiblePlans(int consumerId, int consumerProductId, String purchaseDate, String sku, DeviceIdentifiers deviceInfo, int countryId) {
        planListView.hideLoading();
        String memorySize = deviceInfo.getMemorySize();

        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerID", consumerId);
        param.put("ConsumerProductID", consumerProductId);
        param.put("DateOfPurchase", purchaseDate);
        param.put("CountryID", countryId);
        param.put("StorageCapacity", memorySize);
        param.put("RAM", deviceInfo.getRamSize());
        param.put("SKU", sku);

        HashMap<String, Object> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", memorySize);
        param.put("ExtraFilter", extraFilter);

        disposables.add(ApiRequests.subscribe("fethEligiblePlans",
                repository.fetchEligiblePlans(param),
                schedulers,
                this,
                disposables));
    }

    /**
     * When data is null both lists stay empty and showPlans is still called, so the view hears
     * back after every successful response.
     */
    private void handleEligiblePlans(AlrelioResponse<ArrayList<PlanGroup>> response) {
        ArrayList<PlanDetail> allPlans = new ArrayList<>();
        ArrayList<PlanGroup> planGroups = new ArrayList<>();
        if (response.getData() != null) {
            PlanGroup selectedPG = planListView.getSelectedGroup();
            List<PlanGroup> otherPurchasablePlanGroups = PlanGroupUtilsKt.filterOtherPurchasableGroups(response.getData(), selectedPG);
            planGroups.addAll(otherPurchasablePlanGroups);

            // flatten the plans of every group into a single list
            Observable<ArrayList<PlanDetail>> allPlansObservable = Observable.fromIterable(planGroups)
                    .map(PlanGroup::getPlanObject);
            // blockingGet does not wait on another thread, because the source is an in-memory
            // list. Plans keep group order: groups holding 2 and 3 plans yield 5 plans, the first
            // group's plans first. A null plan list in any group makes map throw, since RxJava
            // rejects null values.
            allPlans.addAll(allPlansObservable
                    .flatMapIterable(planDetails -> planDetails)
                    .toList().blockingGet());
        }
        planListView.clearUserSession();
        planListView.showPlans(allPlans, planGroups);
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse serifyResp, HashMap<String, Object> param) {
        switch (apiName) {
            case "fethEligiblePlans":
                // The raw AlrelioResponse is passed to a typed method, so a data type other than a
                // list of PlanGroup fails when it is read.
                handleEligiblePlans(serifyResp);
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse serifiResp, HashMap<String, Object> param) {
        switch (apiName) {
            case "fethEligiblePlans":
                planListView.clearUserSession();
                break;
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        // Runs clearUserSession for every api name, after the base error handling.
        super.onError(apiName, throwable, params);
        planListView.clearUserSession();
    }
}
