/*
 * Loads a consumer's saved locations and hands them to the search-area view. fetchLocations builds
 * a request keyed by ConsumerID and subscribes it through ApiRequests under the name
 * "getUserLocations", passing this presenter as the callback target and keeping the subscription
 * in disposables. A successful result reaches the view via onAddressesLoaded, and an error becomes
 * a message shown to the user.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SearchAreaPresenter extends SearchAreaContract.Presenter {

  private final SearchAreaContract.SearchAreaView view;

  SearchAreaPresenter(ConsumerApi dataSource, BaseView view, SchedulerProvider helper, Context context, CleverTapTracker commonHelper) {
    super(dataSource, helper, view, context, commonHelper);
    // The cast runs at construction. A view that does not implement SearchAreaView fails here with
    // a ClassCastException rather than later.
    this.view = (SearchAreaContract.SearchAreaView) view;
  }

  @Override
  public void onSuccess(String apiName, AlrelioResponse data, HashMap<String, Object> request) {
    // Only "getUserLocations" is handled, and any other API name is ignored. A null apiName would
    // throw here.
    if(apiName.equals("getUserLocations")){
      // Generic type arguments are not checked at runtime, so a payload of another type passes
      // this cast and only fails when its elements are used.
      handleLocations((AlrelioResponse<ArrayList<ConsumerAddress>>)data);
    }
  }

  @Override
  public void onFailure(String apiName, AlrelioResponse data, HashMap<String, Object> request) {

  }

  @Override
  public void onError(String apiName, Throwable data, HashMap<String, Object> request) {
    // The user-facing message is shown before the superclass handles the error.
    showError(data);
    super.onError(apiName, data, request);
  }

  public void fetchLocations(int consumerId) {
    Logger.d("getConsumerLocations called");
    HashMap<String, Object> request = new HashMap<>();
    // The request carries a single entry: the consumer ID under "ConsumerID".
    request.put("ConsumerID", consumerId);
    disposables.add(ApiRequests.subscribe("getUserLocations", repository.getUserLocations(request), schedulers, this, disposables));
  }

  private void showError(Throwable data) {
    view.showMessage(context.getString(R.string.something_went_wrong), true);
    Logger.d("getConsumerLocations call in error" + data.getMessage());
  }

  private void handleLocations(AlrelioResponse<ArrayList<ConsumerAddress>> data) {
    Logger.d("getConsumerLocations call successful");
    // Offline results are only logged. They still go to the view in the same way as live ones.
    if (data.isOffline()){
      Logger.i("Displaying locally saved addresses");
    }
    view.onAddressesLoaded(data.getData());
  }
}
