/*
 * Sends delete requests for service-request, product and user documents through the ConsumerApi,
 * then asks the attached view to reload once a delete succeeds. Each delete method builds two
 * maps: a request body keyed by the document id, and a key map holding DocumentType and
 * DocumentRank. It passes both, with a method tag and this object, to ApiRequests.subscribe.
 * onSuccess receives the same tag and key map and branches on the tag. Only a user-document delete
 * also emits an updatedDocument event before the refresh. Every subscription goes into the
 * inherited disposables.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentDeleteCallback extends ImageUtilityContracts.DocumentCallbackBase {
    private final ImageUtilityContracts.DocumentRefreshView refreshView;

    DocumentDeleteCallback(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The view is cast once here, so a view that does not implement DocumentRefreshView fails
        // at construction with a ClassCastException, not later at refresh time.
        this.refreshView = (ImageUtilityContracts.DocumentRefreshView) view;
    }


    void deleteServiceDocument(int consumerServiceRequestDocumentID, String whatIsDeleted, int position) {
        HashMap<String, Integer> data = new HashMap<>();
        data.put("ConsumerServiceRequestDocumentID", consumerServiceRequestDocumentID);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DocumentType", whatIsDeleted);
        hashMap.put("DocumentRank", position);
        // The tag string must stay in step with the check in onSuccess: any tag other than
        // deleteUserDoc takes the plain refresh branch.
        disposables.add(ApiRequests.subscribe("deleteServiceDoc",
                repository.deleteServiceDocs(data),
                schedulers, this, hashMap));

    }


    public void refreshDocuments(String documentType, int position) {
        refreshView.refresh();
    }

    public void deleteProductDocument(int consumerServiceRequestDocumentID, String whatIsDeleted, int position) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerProductDocumentID", consumerServiceRequestDocumentID);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DocumentType", whatIsDeleted);
        hashMap.put("DocumentRank", position);
        disposables.add(ApiRequests.subscribe("deleteProductDoc",
                repository.deleteProductDocs(data),
                schedulers, this, hashMap));

    }

    public void deleteUserDocument(int consumerServiceRequestDocumentID, String whatIsDeleted, int position) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("UserDocumentID", consumerServiceRequestDocumentID);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DocumentType", whatIsDeleted);
        hashMap.put("DocumentRank", position);
        // deleteUserDoc is the one tag onSuccess tests for, so only this request also emits the
        // updatedDocument event.
        disposables.add(ApiRequests.subscribe("deleteUserDoc",
                repository.deleteDocs(data),
                schedulers, this, hashMap));

    }

    private void onUserDocumentUpdated(AlrelioResponse o, String whatIsUpdated, int position) {
        // The event goes out before the refresh, so bus listeners get the server message before
        // the view reloads.
        RxEventBus.emit("updatedDocument", o.getMsg());
        refreshDocuments(whatIsUpdated, position);
    }

    @Override
    public void onSuccess(String method, AlrelioResponse alrelioResponse, HashMap<String, Object> keys) {
        // equals is called on method, so the tag handed back must not be null.
        if (method.equals("deleteUserDoc")) {
            // DocumentRank falls back to -1 when the key map lacks it. All three delete methods
            // put it, so a delete at position 2 comes back as 2.
            onUserDocumentUpdated(alrelioResponse, (String) keys.get("DocumentType"),
                    keys.containsKey("DocumentRank") ? (int) keys.get("DocumentRank") : -1);
        } else {
            refreshDocuments((String) keys.get("DocumentType"),
                    keys.containsKey("DocumentRank") ? (int) keys.get("DocumentRank") : -1);
        }
    }

    @Override
    public void onFailure(String method, AlrelioResponse alrelioResponse, HashMap<String, Object> keys) {

    }

}
