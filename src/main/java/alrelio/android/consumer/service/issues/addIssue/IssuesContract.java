/*
 * Defines the contract between the add-issue screen and its presenter. IssuesView lists the
 * callbacks a presenter uses to hand issue lists, add and document results, request states and
 * messages to the UI. BaseIssuesPresenter reuses the BasePresenter constructor and requires
 * getRequestStates.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;

interface IssuesContract {
    interface IssuesView extends BaseView {
        void showIssues(ArrayList<AdapterItem> issues);
        /**
         * IssuesPresenter calls this from both onSuccess and onFailure, passing the response's own
         * success flag and message.
         */
        void showAddResult(boolean success, String msg);
        void showDocsResult(boolean success, String msg);
        void showRequestStates(RequestStateResponse states);

        void showMessage(String msg);
    }

    abstract class BaseIssuesPresenter extends BasePresenter {

        BaseIssuesPresenter(ConsumerApi api, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(api, schedulers, view, context, cleverTapTracker);
        }

        /**
         * The ID is sent to the server under the key ConsumerProductID.
         */
        abstract void getRequestStates(int consumerProductId);
    }
}
