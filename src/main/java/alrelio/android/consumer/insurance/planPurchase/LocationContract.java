/*
 * Defines how the location screen and its presenter talk: the view shows the outcome of a zipcode
 * check and a list of states, and the presenter gets the API, schedulers, view and context through
 * the base presenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.State;

interface LocationContract {

    interface View extends BaseView {
        void showZipcodeResult(boolean isSuccess);

        /**
         * The presenter supplies this list with a prompt entry already inserted at position 0.
         */
        void showStates(ArrayList<State> state);
    }

    abstract class Presenter extends BasePresenter {
        Presenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context) {
            super(repository, schedulerProvider, view, context);
        }
    }
}
