/*
 * Declares the contract between the services screen and its presenter: the view takes lists of
 * products, plan details and guide topics, and the abstract presenter hands its repository,
 * schedulers, view and context straight to BasePresenter.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;

interface ServicesContract {
    interface ServicesView extends BaseView {
        void showProducts(ArrayList<ConsumerProduct> products);
        void showPlanDetails(ArrayList<PlanDetail> planDetails);
        void showGuideTopics(ArrayList<GuideTopic> guideTopics);
    }

    /**
     * Adds no members of its own; its package-private constructor limits the subclasses that can
     * call it to this package.
     */
    abstract class BaseServicesPresenter extends BasePresenter {
        BaseServicesPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
            super(repository, schedulers, view, context);
        }
    }
}
