/*
 * Presenter for the raise-request response screen: it passes its API, scheduler, view and context
 * to the contract's base presenter and keeps a DataManager and a typed view reference. Both
 * response callbacks have empty bodies, so results for every endpoint are ignored at this level.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class RaiseRequestResponsePresenter extends RaiseRequestResponseContract.RaiseRequestResponseBasePresenter {

    /**
     * Supplied by the constructor and read nowhere else in this class.
     */
    private final DataManager dataManager;
    private final RaiseRequestResponseContract.RaiseRequestResponseView view;

    public RaiseRequestResponsePresenter(ConsumerApi apiService,
                                         SchedulerProvider baseRepository,
                                         BaseView baseView, Context context,
                                         DataManager dataManager) {
        super(apiService, baseRepository, baseView, context);
        this.dataManager = dataManager;
        // The cast requires the BaseView to implement RaiseRequestResponseView; any other view
        // throws ClassCastException when the presenter is constructed.
        view = (RaiseRequestResponseContract.RaiseRequestResponseView) baseView;
    }


    /**
     * Empty body: successful responses for any endpoint produce no change in this presenter.
     */
    @Override
    public void onSuccess(String endpoint, AlrelioResponse alrelioResponse, HashMap<String, Object> data) {

    }

    @Override
    public void onFailure(String endpoint, AlrelioResponse alrelioResponse, HashMap<String, Object> data) {

    }
}
