/*
 * Requests upgrade offers and drives the upgrade screen from the outcome. loadUpgradeOffers shows
 * the loading view, builds an argument map and subscribes through ApiRequests under the key
 * getUpgradeOffers. The callbacks hide the loading view, show failures as a message, and pass any
 * non-null result to showUpgrades.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.UpgradeChoice;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class UpgradePresenter extends UpgradeContract.Presenter {

    /**
     * Holds the constructor's view cast to UpgradeView; a view of another type throws
     * ClassCastException during construction.
     */
    private UpgradeContract.UpgradeView upgradeView;

    UpgradePresenter(ConsumerApi repository, AlrelioDataSourceImpl dataSource, BaseView view, SchedulerProvider schedulerProvider, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, dataSource, schedulerProvider, view, context, cleverTapTracker);
        upgradeView = (UpgradeContract.UpgradeView) view;
    }

    public void loadUpgradeOffers(int consumerProductID, boolean isScreenDamaged, SoldPlan soldPlan, boolean showVariantOfferList) {
        upgradeView.showLoading();

        HashMap<String, Object> apiArgs = new HashMap<>();
        apiArgs.put("ConsumerProductID", consumerProductID);
        apiArgs.put("IsScreenDamaged", isScreenDamaged);
        apiArgs.put("ShowVariantOfferList", showVariantOfferList);

        // Example: a null soldPlan gives ConsumerProductID, IsScreenDamaged, ShowVariantOfferList
        // and IsClaimRequest false. A non-null plan also adds PlanID and SoldPlan and sets
        // IsClaimRequest true.
        apiArgs.put("IsClaimRequest", soldPlan != null);

        if (soldPlan != null) {
            apiArgs.put("PlanID", soldPlan.getPlanID());
            apiArgs.put("SoldPlan", soldPlan);
        }

        // The subscription is kept in disposables, and its outcome comes back through the
        // callbacks below tagged with the same key.
        disposables.add(ApiRequests.subscribe("getUpgradeOffers",
                repository.getUpgradeOffersList(apiArgs),
                schedulers, this));
    }

    @Override
    public void onSuccess(String apiKey, AlrelioResponse response, HashMap<String, Object> apiArgs) {
        // Other keys are ignored. A success hides the loading view without showing any message,
        // then handles the data.
        switch (apiKey) {
            case "getUpgradeOffers":
                showResult("", false);
                handleResponse(response);
                break;
        }
    }

    /**
     * A failure under any key shows the server's message, or the generic string when that message
     * is empty.
     */
    @Override
    public void onFailure(String apiKey, AlrelioResponse response, HashMap<String, Object> apiArgs) {
        showResult(response.getMsg(), true);
    }

    /**
     * The base handling runs first; then the loading view is hidden and the generic message is
     * shown.
     */
    @Override
    public void onError(String apiKey, Throwable error, HashMap<String, Object> apiArgs) {
        super.onError(apiKey, error, apiArgs);
        showResult("", true);
    }

    /**
     * A null payload leaves the displayed list as it was, with the loading view already hidden.
     */
    private void handleResponse(AlrelioResponse<UpgradeChoice> response) {
        UpgradeChoice data = response.getData();
        if (data != null) {
            upgradeView.showUpgrades(data);
        }
    }

    /**
     * Example: showResult with an empty message and true hides loading and shows
     * something_went_wrong; with the message Busy it shows Busy; with false it only hides loading.
     * Messages are always shown with fromServer set to true.
     */
    private void showResult(String message, boolean isFailed) {
        upgradeView.hideLoading();
        if (isFailed) {
            upgradeView.showMessage(TextUtils.isEmpty(message) ? context.getString(R.string.something_went_wrong) : message, true);
        }
    }

}
