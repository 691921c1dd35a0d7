/*
 * Declares the home screen's view and presenter contracts. HomeView, BannerView and
 * ItemSelectionView are the calls a presenter uses to update the UI. HomePresenter and
 * HomePresenterBase build on BasePresenter and declare the operations the screen drives. Both
 * presenter constructors take the same six arguments and forward all of them except
 * alrelioDataSource to BasePresenter. Their abstract methods are package-private, so any
 * implementation has to sit in this package; HomePresenterImpl extends HomePresenterBase and
 * reports to a BannerView.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;

public interface HomeContract {

    /**
     * The full home display contract. HomePresenterImpl, the presenter in this package that is
     * shown, works against BannerView instead and calls none of these methods.
     */
    interface HomeView extends BaseView {

        void showProgress();

        void hideProgress();

        void showRetry();

        void showProducts(ArrayList<ConsumerProduct> products);

        void showBannersAndPlans(ArrayList<Banner> bannerArrayList, ArrayList<PlanGroup> planGroupList);

        void showConsumer(Consumer consumer);

        void showProduct(ConsumerProduct product);

        void showUpgradeDetails(UpgradeDetails upgradeDetails);

        void showTradeInDetail(TradeInDetailResponse tradeInDetailResponse);

        void showPlanDetail(PlanGroup planGroup, PlanDetail planDetail);

        void setRefreshing(boolean isRefreshing);

        void showDialogMessage(String message);

        void showPlanGroups(ArrayList<PlanGroup> planGroupList);

        void showConsumerInfo(Consumer consumer);

        void showStatus(String status, boolean refresh);

        void showActivePlans(ArrayList<PlanGroup> activePlans);

        void showExpiredPlans(ArrayList<PlanGroup> expiredList);

        void showSoldPlans(ArrayList<SoldPlan> soldPlanList);
        boolean handleDeeplink();

    }

    /**
     * HomePresenterImpl drives this view. It passes showBanners the server list, or null after a
     * banner error. It calls showNoBanners each time its pending request list is found empty.
     */
    interface BannerView extends BaseView {

        void showNoBanners();

        void showBanners(ArrayList<Banner> result);
        /**
         * In HomePresenterImpl the flag is always count > 0; three completed results inside the
         * time window arrive as (true, 3).
         */
        void updateDiagnosisBadge(boolean hasCompletedSavedResult, int count);

    }

    /**
     * HomePresenter.attachView accepts an implementation of this interface.
     */
    interface ItemSelectionView extends BaseView {
        void onItemSelected(int index);
    }

    /**
     * Its abstract methods have default access, so a subclass outside this package cannot override
     * them.
     */
    abstract class HomePresenter extends BasePresenter {

        /**
         * alrelioDataSource is accepted but not passed to BasePresenter. A subclass that needs it
         * must keep its own reference.
         */
        HomePresenter(ConsumerApi consumerApi, AlrelioDataSourceImpl alrelioDataSource, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(consumerApi, schedulerProvider, view, context,  cleverTapTracker);
        }

        /**
         * The contract does not fix what loading means; each subclass defines it.
         */
        abstract void loadData();

        abstract void onSlotChanged(int i, int position);

        abstract void onProductSelected(ConsumerProduct mSoldProduct);

        abstract void onProductActionClicked(ConsumerProduct mSoldProduct, Activity activity);

        abstract void attachView(ItemSelectionView mActionsAdapter);

        abstract void onPlanSelected(PlanDetail planDetail, int position, ConsumerProduct soldProduct);
    }



    abstract class HomePresenterBase extends BasePresenter {

        /**
         * As in HomePresenter, alrelioDataSource stops here and is not forwarded to super.
         */
        HomePresenterBase(ConsumerApi consumerApi, AlrelioDataSourceImpl alrelioDataSource, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(consumerApi, schedulerProvider, view, context,  cleverTapTracker);
        }

        /**
         * HomePresenterImpl implements this as reading cached diagnosis results from Hawk and
         * updating the badge.
         */
        abstract void loadData();




    }
}
