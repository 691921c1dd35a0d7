/*
 * Shows upgrade offers in a two-column grid and opens variant selection when one is tapped. The
 * upgrade map arrives in the fragment arguments; onViewCreated attaches the presenter and then
 * reads the map. refreshUpgrades either asks UpgradePresenter for offers or, once a list is held,
 * binds that list again. The presenter answers through showLoading, hideLoading, showUpgrades and
 * showMessage, and the list that showUpgrades stores is reused by later refreshes. The presenter's
 * subscriptions are cleared in onDestroy.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.UpgradeChoice;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.UpgradeItem;
import alrelio.android.consumer.upgrade.chooseVarient.SelectVariantFragment;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.FragmentNavigator;
import com.google.android.material.snackbar.Snackbar;

public class UpgradeFragment extends BaseFragment implements UpgradeContract.UpgradeView {

    /**
     * Null until the first showUpgrades; refreshUpgrades uses it to choose between requesting
     * offers and redisplaying the held list.
     */
    private List<UpgradeItem> upgrades;

    @BindView(R.id.rv_chose_upgrade)
    RecyclerView rv_chose_upgrade;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    /**
     * Assigned by UpgradeFragment_MembersInjector; refreshUpgrades calls it without a null check.
     */
    protected UpgradePresenter presenter;

    Picasso picasso;


    private RecyclerAdapter<UpgradeItem> adapter;

    private HashMap<String, Object> upgradeData;

    /**
     * Defaults to false and keeps its last value when the map lacks the isScreenDamaged key.
     */
    private boolean isScreenDamaged = false;

    /**
     * Stores the map as a Serializable argument under the key that loadArguments reads, so it
     * comes back with the fragment's arguments when the fragment is re-created.
     */
    public static UpgradeFragment newInstance(HashMap<String, Object> upgradeData) {
        Bundle args = new Bundle();
        args.putSerializable("UpgradeData", upgradeData);
        UpgradeFragment fragment = new UpgradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade, container, false);
    }

    @Override
    protected void inject(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }

    /**
     * The presenter is attached before loadArguments so that the first refreshUpgrades can already
     * issue a request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachPresenter(presenter);
        OfflineState.getStatusMessage(getHostActivity());
        loadArguments();
    }

    protected String getToolbarTitle() {
        return null;
    }

    /**
     * Once showUpgrades has stored a list, this binds the held list again instead of requesting a
     * new one.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUpgrades();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    public void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            upgradeData = (HashMap<String, Object>) args.getSerializable("UpgradeData");
        }

        refreshUpgrades();
    }

    /**
     * Example: with upgradeData holding isScreenDamaged true plus a SoldPlan, and a default device
     * product present, offers are requested for that product with true and the plan. With null
     * upgradeData or no default device product, nothing is requested and the loading view is left
     * untouched.
     */
    private void refreshUpgrades() {
        if (upgrades == null) {
            if (upgradeData != null && AlrelioApp.getDefaultDeviceProduct() != null) {
                if (upgradeData.containsKey("isScreenDamaged")) {
                    isScreenDamaged = (Boolean) FallbackValue.of(upgradeData.get("isScreenDamaged"), false).get();
                }
                // When SoldPlan is absent, null is passed, and the presenter then sends
                // IsClaimRequest false with no PlanID.
                presenter.loadUpgradeOffers(AlrelioApp.getDefaultDeviceProduct().getConsumerProductID(), isScreenDamaged, (SoldPlan) upgradeData.get("SoldPlan"), true);
            }
        } else {
            // A held list with no adapter yet, or with no adapter on the RecyclerView (for example
            // after the view was rebuilt), gets a fresh adapter; otherwise the existing adapter
            // just receives the items.
            if (adapter == null || rv_chose_upgrade.getAdapter() == null) {
                showUpgradeList();
            } else {
                adapter.setItems(upgrades);
            }
        }
    }

    @Override
    public void showUpgrades(UpgradeChoice upgradeChoiceResponse) {
        // Replaces the held list and rebuilds the adapter every time, so each response discards
        // the previous adapter.
        this.upgrades = upgradeChoiceResponse.getUpgrades();
        showUpgradeList();
    }

    private VH_Upgrade createViewHolder(View v) {
        return new VH_Upgrade(v,picasso);
    }

    /**
     * Builds a clickable adapter whose holders are VH_Upgrade instances that share the injected
     * Picasso. It then installs a new two-span GridLayoutManager, replacing the old one on every
     * call.
     */
    private void showUpgradeList() {
        adapter = new RecyclerAdapterBuilder<UpgradeItem>(context, UpgradeItem.class, R.layout.item_choose_upgrade, this::createViewHolder)
                .setItems(upgrades)
                .setClickable(true).setOnItemClickListener(this::onUpgradeSelected).build();
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        rv_chose_upgrade.setLayoutManager(mLayoutManager);
        rv_chose_upgrade.setAdapter(adapter);

    }

    private void onUpgradeSelected(int index, UpgradeItem item) {
        openVariantSelect(item.getId());
    }

    /**
     * The id is written into this fragment's own upgradeData map under UpgradeVariantId, so it
     * stays there after navigating to SelectVariantFragment.
     */
    private void openVariantSelect(long upgradeId) {
        upgradeData.put("UpgradeVariantId", upgradeId);
        FragmentNavigator.addFragment(this, SelectVariantFragment.newInstance(upgradeData), true);
    }

    @Override
    public void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * Called before the session-expired message; only the loading view is hidden here.
     */
    @Override
    public void clearUserSession() {
        hideLoading();
    }

    @Override
    public void showMessage(String message, boolean fromServer) {
        displayMessage(message, Snackbar.LENGTH_LONG, fromServer);
    }

    /**
     * Clears the presenter's subscriptions before the base teardown; the null check covers a
     * fragment destroyed before injection.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }
}
