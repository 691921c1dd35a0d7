/*
 * Defines the settings screen's contract: a presenter base that must implement logoutUser and
 * forwards its five dependencies to BasePresenter, and a view that adds onLogoutComplete to
 * BaseView.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface ProfileSettingsContract {
  abstract class Presenter extends BasePresenter {

    Presenter(ConsumerApi consumerApiRepository, SchedulerProvider schedulerProvider, BaseView view, Context mContext, CleverTapTracker cleverTapTracker) {
      super(consumerApiRepository, schedulerProvider, view, mContext, cleverTapTracker);
    }

    /**
     * Package-private. The fragment calls it after the user confirms logout in the sheet.
     */
    abstract void logoutUser();
  }

  interface SettingsView extends BaseView {

    /**
     * Called by the presenter once the logout request returns, on both success and failure.
     */
    void onLogoutComplete();
  }

}
