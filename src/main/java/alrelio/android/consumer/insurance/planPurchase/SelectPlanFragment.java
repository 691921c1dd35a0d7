/*
 * Lists the purchasable plans of one PlanTypeWrapper and opens PlanDetailsActivity for the chosen
 * plan. onViewCreated reads the arguments before building the list, so planWrapper, source and
 * deeplinkData are set before setupRecyclerView runs. With exactly one purchasable plan, the
 * fragment skips the list, opens that plan's details directly and finishes the host activity. With
 * none, it shows an error but still attaches an empty adapter. Row clicks come back through
 * SelectPlanAdapter's listener, which resolves the plan's group from the wrapper before starting
 * the details screen.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.util.PlanGroupUtilsKt;

public class SelectPlanFragment extends BaseFragment implements SelectPlanAdapter.OnPlanClickListener {

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvSelectPlan;

    private PlanTypeWrapper planWrapper;
    private String source;
    private HashMap<String, String> deeplinkData;

    Picasso imageLoader;

    public static SelectPlanFragment newInstance(PlanTypeWrapper planGroup, String source, String flow) {
        SelectPlanFragment fragment = new SelectPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("planGroup", planGroup);
        bundle.putString("Source", source);
        bundle.putString("flow", flow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupRecyclerView();
    }

    private void readArguments() {
        // Without arguments only the error is shown; planWrapper stays null and is still handed to
        // getPurchasableDetails in setupRecyclerView.
        if (getArguments() != null) {
            this.deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            this.planWrapper = getArguments().getParcelable("planGroup");
            // A missing Source argument becomes an empty string, not null.
            this.source = getArguments().getString("Source", "");
        } else {
            displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    private void setupRecyclerView() {
        rvSelectPlan.setLayoutManager(new LinearLayoutManager(context));
        List<PlanDetail> purchasableDetails = PlanGroupUtilsKt.getPurchasableDetails(planWrapper);
        // With one plan, its details open and the method returns before any adapter exists. With
        // zero plans, the error is shown and execution falls through to an empty adapter. With
        // three plans, the adapter lists three rows.
        if (purchasableDetails.size() == 1) {
            // The plan's group is looked up in the wrapper by the plan's own group value before
            // the details screen is started.
            planGroup = planWrapper.getPlanGroup(purchasableDetails.get(0).getGroup());
            startActivity(PlanDetailsActivity.newIntent(context, planGroup, purchasableDetails.get(0), source, true));
            // Called right after startActivity, so the enter_from_right and stay animations apply
            // to this transition.
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            finishActivity();
            return;
        } else if (purchasableDetails.size() == 0) {
            displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
        final SelectPlanAdapter adapter = new SelectPlanAdapter(purchasableDetails, context, this,
                imageLoader);
        rvSelectPlan.setAdapter(adapter);
    }

    /**
     * Holds the group of the most recently opened plan; it is written just before each
     * PlanDetailsActivity start.
     */
    private PlanGroup planGroup;

    @Override
    public void onPlanSelected(View view, Object clickedObject, int position) {
        // Only clicks on the row container open details. SelectPlanAdapter registers its listener
        // on rlPlanContainer, so clicks coming from the adapter pass this check.
        if (view.getId() == R.id.rlPlanContainer) {
            // The cast relies on SelectPlanAdapter always passing a PlanDetail as clickedObject.
            final PlanDetail planDetail = (PlanDetail) clickedObject;
            planGroup = planWrapper.getPlanGroup(planDetail.getGroup());
            startActivity(PlanDetailsActivity.newIntentWithDeeplink(context, planGroup, planDetail, source, true, deeplinkData));
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    protected String getScreenName() {
        return "Find Plan";
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }
}
