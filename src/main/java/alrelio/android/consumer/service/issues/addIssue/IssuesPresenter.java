/*
 * Drives the add-issue screen's server calls. Each request method builds a parameter map, starts
 * the call through ApiRequests.subscribe under a caller tag, and adds the subscription to
 * disposables. Results return through onSuccess, onFailure or onError, which switch on that tag to
 * route data to the IssuesView. A successful getIssues list is grouped by category on the io
 * scheduler and shown on the ui scheduler.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import oppo.consumer.android.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class IssuesPresenter extends IssuesContract.BaseIssuesPresenter {

    /**
     * This is the same view passed to the base class, cast once here. A view that is not an
     * IssuesView makes the constructor throw ClassCastException.
     */
    private final IssuesContract.IssuesView issuesView;

    IssuesPresenter(ConsumerApi api, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(api, schedulers, view, context, cleverTapTracker);
        issuesView = (IssuesContract.IssuesView) view;
    }

    @Override
    void getRequestStates(int consumerProductId) {
        issuesView.showMessage(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);

        // The tag's capital G must match the GetRequestStates cases in onSuccess and onFailure.
        // The other tags start lowercase.
        disposables.add(ApiRequests.subscribe("GetRequestStates", repository.getRequestStates(params), schedulers, this));
    }

    @Override
    public void onSuccess(String caller, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        // issuesView is final, so it is only null when the constructor received a null view.
        if (issuesView != null) {
            issuesView.clearUserSession();

            // A tag with no case here only clears the session and shows nothing.
            switch (caller) {
                case "getIssues":
                    ArrayList<Issue> issues = (ArrayList<Issue>) alrelioResponse.getData();
                    loadIssues(issues);
                    break;

                case "addMoreIssues":
                    issuesView.showAddResult(alrelioResponse.isSuccess(), alrelioResponse.getMsg());
                    break;

                case "submitRequestDocs":
                    issuesView.showDocsResult(alrelioResponse.isSuccess(), alrelioResponse.getMsg());
                    break;

                case "GetRequestStates":
                    // Missing data shows the server's message in place of the states.
                    if (alrelioResponse.getData() == null)
                        issuesView.showMessage(alrelioResponse.getMsg(), true);
                    else
                    issuesView.showRequestStates((RequestStateResponse) alrelioResponse.getData());
                    break;
            }

        }
    }

    @Override
    public void onError(String caller, Throwable e, HashMap<String, Object> params) {
        // The base handling runs first. Then every caller gets the same generic message, whatever
        // its tag.
        super.onError(caller, e, params);
        if (issuesView != null) {
            issuesView.clearUserSession();
            issuesView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String caller, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        if (issuesView != null) {
            issuesView.clearUserSession();
            switch (caller) {
                case "getIssues":
                    // A failed getIssues shows the generic message, not the server's message.
                    issuesView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
                    break;

                case "addMoreIssues":
                    issuesView.showAddResult(alrelioResponse.isSuccess(), alrelioResponse.getMsg());
                    break;

                case "submitRequestDocs":
                    issuesView.showDocsResult(alrelioResponse.isSuccess(), alrelioResponse.getMsg());
                    break;

                case "GetRequestStates":
                    issuesView.showMessage(alrelioResponse.getMsg(), true);
                    break;
            }
        }

    }

    /**
     * Shows the screen's loader (hideLoading does that) instead of the processing message that
     * the other requests show.
     */
    public void fetchIssues(int productSubCatId, int brandId) {
        com.orhanobut.logger.Logger.d((Object) "getIssues called");
        issuesView.hideLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", productSubCatId);
        params.put("BrandID", brandId);

        // Unlike the other requests, this call also passes disposables to ApiRequests.subscribe.
        disposables.add(ApiRequests.subscribe("getIssues", repository.getIssuesList(params), schedulers, this, disposables));
    }

    public void addIssues(int consumerServiceRequestId, String description, ArrayList<Issue> issues) {
        com.orhanobut.logger.Logger.d((Object) "addIssues called");
        issuesView.showMessage(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        params.put("Issues", issues);
        params.put("Description", description);

        disposables.add(ApiRequests.subscribe("addMoreIssues", repository.addMoreIssues(params), schedulers, this));
    }

    public void submitRequestDocs(ArrayList<AttachFile> attachFiles) {
        com.orhanobut.logger.Logger.d((Object) "submitRequestDoc called");
        issuesView.showMessage(context.getString(R.string.processing));

        disposables.add(ApiRequests.subscribe("submitRequestDocs", repository.requestDocs(attachFiles), schedulers, this));
    }

    // Groups the issues in the background and hands the result to the view on the UI scheduler.
    private void loadIssues(ArrayList<Issue> issues) {
        issuesView.hideLoading();

        // The grouping runs off the main thread. A failure in it shows the generic message, and a
        // success passes the grouped list straight to showIssues.
        disposables.add(Observable.fromCallable((Callable<ArrayList>) () -> copyIssues(issues))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(issuesView::showIssues,
                        e -> issuesView.showMessage(context.getString(R.string.something_went_wrong), true)));
    }

    /**
     * Delegates to groupIssuesByCategory, whose result is the list the view receives.
     */
    private static ArrayList copyIssues(ArrayList<Issue> issues) {
        return AlrelioUtilsKt.groupIssuesByCategory(issues);
    }
}
