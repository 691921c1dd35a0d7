package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.UpgradeChoice;

/**
 * Ties UpgradePresenter and UpgradeFragment together.
 */
public interface UpgradeContract {

    /**
     * The constructor is package-private, so only presenters in this package can extend this
     * class.
     */
    abstract class Presenter extends alrelio.android.consumer.base.presenter.BasePresenter {
        // The data source is accepted for injection but not handed to the base presenter.
        Presenter(ConsumerApi repository, AlrelioDataSourceImpl dataSource, SchedulerProvider schedulerProvider, BaseView mvpView, Context context, CleverTapTracker cleverTapTracker) {
            super(repository,schedulerProvider,mvpView,context,cleverTapTracker);
        }
    }

    public interface UpgradeView extends BaseView {

        /**
         * Shows the loading view while offers are requested; hideLoading hides it again.
         */
        void showLoading();

        /**
         * Receives the parsed response once offers load. It is not called when the response
         * carries no data.
         */
        public void showUpgrades(UpgradeChoice upgradeChoice);

    }
}
