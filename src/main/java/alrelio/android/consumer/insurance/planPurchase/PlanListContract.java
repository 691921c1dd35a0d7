/*
 * Defines how the plan list screen and its presenter talk: the view shows a flat list of plans
 * next to the groups they came from, and it exposes the currently selected group, which the
 * presenter reads when it filters results.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

interface PlanListContract {

	interface View extends BaseView {
		void showPlans(ArrayList<PlanDetail> allPlans, ArrayList<PlanGroup> planGroups);

		PlanGroup getSelectedGroup();
	}

	/**
	 * Unlike the location presenter, this base also receives an analytics tracker.
	 */
	abstract class Presenter extends alrelio.android.consumer.base.presenter.BasePresenter {
		Presenter(ConsumerApi repository,
				  SchedulerProvider schedulerProvider,
				  BaseView view,
				  Context context,
				  CleverTapTracker analytics) {
			super(repository, schedulerProvider, view, context, analytics);
		}
	}
}
