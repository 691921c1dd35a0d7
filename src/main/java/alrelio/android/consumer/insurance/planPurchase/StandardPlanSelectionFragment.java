/*
 * Lists plan type wrappers and routes a tap either to SelectPlanActivity, when a wrapper holds
 * several plans, or straight to PlanDetailsActivity for a single plan. onViewCreated reads the
 * arguments before building the adapter. The wrappers come from the planGroups argument or, when
 * that is absent, are rebuilt from the Hawk value stored under eligiblePlansLocal. Rows use the
 * generic RecyclerAdapterBuilder with VH_PlanSelectionModel holders that share this fragment's
 * Picasso imageLoader, and the deeplinkData from the arguments is forwarded to whichever activity
 * a tap opens.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.standardPlanSelection.VH_PlanSelectionModel;
import alrelio.android.consumer.util.PlanGroupUtilsKt;

public class StandardPlanSelectionFragment extends BaseFragment {

    @BindView(R.id.rv_standard_plans)
    RecyclerView rvPlans;

    private List<PlanTypeWrapper> planWrappers;
    private String source;
    private HashMap<String, String> deeplinkData;

    Picasso imageLoader;

    /**
     * The wrappers must be an ArrayList because Bundle.putParcelableArrayList takes one.
     * deeplinkData is stored as Serializable, and readArguments casts it back to HashMap.
     */
    public static StandardPlanSelectionFragment newInstance(String source, ArrayList<PlanTypeWrapper> planWrappers, String flow, HashMap<String, String> deeplinkData) {
        StandardPlanSelectionFragment fragment = new StandardPlanSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("planGroups", planWrappers);
        bundle.putString("Source", source);
        bundle.putString("flow", flow);
        bundle.putSerializable("deeplinkData", deeplinkData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_standard_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupRecyclerView();
    }

    private void readArguments() {
        if (getArguments() != null) {
            planWrappers = getArguments().getParcelableArrayList("planGroups");
            // A missing Source argument becomes an empty string, not null.
            source = getArguments().getString("Source", "");
            this.deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            // When no plan groups were passed, the list is rebuilt with
            // PlanGroupUtilsKt.getPlanTypeWrappers from the value under the "eligiblePlansLocal" key.
            if (planWrappers == null) {
                planWrappers = PlanGroupUtilsKt.getPlanTypeWrappers((List) com.orhanobut.hawk.Hawk.get("eligiblePlansLocal"));
            }
            // An empty list shows the generic error and calls finishActivity, but readArguments
            // does not stop onViewCreated, which still goes on to setupRecyclerView.
            if (planWrappers.isEmpty()) {
                displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
                finishActivity();
            }
        } else {
            // Without arguments, planWrappers stays null; the error is shown and the host is asked
            // to finish.
            displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
            finishActivity();
        }
    }

    @Override
    protected String getScreenName() {
        return "Standard Plan";
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    private VH_PlanSelectionModel createPlanViewHolder(View view) {
        // Every row holder receives the same injected Picasso instance.
        return new VH_PlanSelectionModel(view, imageLoader);
    }

    private void setupRecyclerView() {
        // The builder binds PlanTypeWrapper items to item_standard_plans_selection through
        // createPlanViewHolder. setClickable(true) enables item clicks, and the listener is cast
        // to ItemClickListener<Object> to match onPlanWrapperClicked's Object parameter, which is
        // cast back to PlanTypeWrapper inside that method.
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(context, PlanTypeWrapper.class,
                R.layout.item_standard_plans_selection, this::createPlanViewHolder)
                .setItems(planWrappers)
                .setClickable(true)
                .setOnItemClickListener((RecyclerAdapterBuilder.ItemClickListener<Object>) this::onPlanWrapperClicked)
                .build();
        rvPlans.setVisibility(View.VISIBLE);
        rvPlans.setLayoutManager(new LinearLayoutManager(context));
        rvPlans.setAdapter(adapter);
    }

    private void onPlanWrapperClicked(int position, Object item) {
        PlanTypeWrapper planTypeWrapper = (PlanTypeWrapper) item;
        // Taps on wrappers without plans are ignored.
        if (!planTypeWrapper.hasPlans())
            return;

        // For example, a wrapper with three plan details opens SelectPlanActivity with the whole
        // wrapper, while a wrapper with exactly one opens PlanDetailsActivity with that plan and
        // its group. Both paths pass "Action" as the source, not the fragment's source field.
        if (planTypeWrapper.getAllPlanDetails().size() > 1) {
            // Started through context.startActivity, with no transition override, unlike
            // SelectPlanFragment.
            context.startActivity(SelectPlanActivity.newIntent(context, planTypeWrapper, "Action", true, deeplinkData));

        } else {
            // Index 0 is read only after hasPlans() has passed; the element is cast to PlanDetail.
            PlanDetail plan = (PlanDetail) planTypeWrapper.getAllPlanDetails().get(0);
            context.startActivity(PlanDetailsActivity.newIntentWithDeeplink(context, planTypeWrapper.getPlanGroup(plan.getGroup()), plan, "Action", true, deeplinkData));
        }
    }
}
