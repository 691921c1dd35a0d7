/*
 * Shows the consumer's saved addresses in a list. Once the view exists it attaches the presenter,
 * loads the addresses and subscribes to "updatedPlaces". That event only sets a flag, and the
 * reload happens in the next onResume. While resumed it also listens for "appOnline" to reload.
 * Tapping an address with text opens EditPlaceActivity in edit mode; one without text opens the
 * area search instead.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

public class ProfileFragmentPlaces extends BaseFragment implements AddressListContract.AddressListView {
    /**
     * Set by the "updatedPlaces" event and cleared by the reload in onResume, so several edits
     * cause only one reload.
     */
    private boolean needsRefresh = false;

    @BindView(R.id.rvProfilePlaces)
    RecyclerView rvPlaces;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;

    @Inject
    AddressListPresenter presenter;

    private RecyclerAdapter<ConsumerAddress> adapter;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_profile_places, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        // The presenter is attached before loadAddresses so the load has a view to report to.
        attachPresenter(presenter);

        loadAddresses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed here and removed in onPause, so online events are handled only while the
        // fragment is resumed.
        RxEventBus.observe("appOnline", this, this::onAppOnline);

        if (needsRefresh) {
            // This reload passes true as the second argument, while the first load and the online
            // reload pass false.
            presenter.loadAddresses(dataManager.getConsumerId(), true);
            needsRefresh = false;
        }
    }

    private void onAppOnline(Object appOnline) {
        // Reloads only when OfflineState.isEnabledAnd returns true for the current network
        // availability.
        if (OfflineState.isEnabledAnd(AppUtils.isNetworkAvailable(context))) {
            Logger.i("App online. Refreshing addresses");
            presenter.loadAddresses(dataManager.getConsumerId(), false);
        }
    }

    public void loadAddresses() {
        presenter.loadAddresses(dataManager.getConsumerId(), false);
        // The subscription is made on each call and is released by unsubscribeAll in onDestroy.
        RxEventBus.subscribe("updatedPlaces", this, this::onAddressesUpdated);
    }

    private void onAddressesUpdated(Object consumerAddress) {
        // Refresh new addresses
        needsRefresh = true;
    }

    @Override
    public void hideLoading() {
        loader.show();
    }

    @Override
    public void clearUserSession() {
        loader.hide();
    }

    @Override
    public void showMessage(String msg, boolean etError) {
        displayMessage(msg, Snackbar.LENGTH_LONG, etError);
    }

    @Override
    public void showAddresses(ArrayList<ConsumerAddress> addresses) {
        // Results are ignored if the list is null, the fragment is detached, or it is not visible.
        if (addresses != null && getActivity() != null && isVisible()) {
            rvPlaces = getActivity().findViewById(R.id.rvProfilePlaces);

            // A new adapter is built for each result, and clicking a row passes its index and
            // address to onItemClick.
            adapter = new RecyclerAdapterBuilder<ConsumerAddress>(context, ConsumerAddress.class, R.layout.item_places_profile, VH_Place::new)
                    .setItems(addresses)
                    .setClickable(true)
                    .setOnItemClickListener(this::onItemClick)
                    .build();

            rvPlaces.setLayoutManager(new LinearLayoutManager(context));
            rvPlaces.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(int index, Object itemData) {
        openAddress((ConsumerAddress) itemData, index);
    }

    /**
     * @param address the address which needs to be edited
     * @param rank the rank passed on with the address
     */
    public void openAddress(ConsumerAddress address, final int rank) {
        // The rank is the row index, and it is passed on to whichever screen opens.
        performAction(() -> startEditFlow(address, rank), null);
    }

    private void startEditFlow(ConsumerAddress address, int rank) {
        // An address with no text, or null text, goes to the area search rather than the edit
        // form.
        if (address.getAddress() == null || address.getAddress().isEmpty()) {
            context.startActivity(SearchAreaActivity.createIntentForRank(context, 5, rank, false, false));
            applyTransition(R.anim.slide_up_bottom, R.anim.stay);
            return;
        }

        Intent addressIntent = new Intent(context, EditPlaceActivity.class);
        addressIntent.putExtra("ConsumerAddress", address);
        addressIntent.putExtra("AddressRank", rank);
        // "EditAddress" is not "AddAddress", so EditPlaceActivity opens in edit mode with the
        // delete option.
        addressIntent.putExtra("flow", "EditAddress");

        // The activity is not started for a result, so the list learns about changes only through
        // the event bus.
        context.startActivity(addressIntent);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onPause() {
        super.onPause();
        RxEventBus.unsubscribe("appOnline", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.clearSubscriptions();

        // This removes the "updatedPlaces" subscription made in loadAddresses.
        RxEventBus.unsubscribeAll(this);
    }
}
