/*
 * Shows the list tab of the center screen, which is either a RecyclerView of centers or an
 * empty-state text. Centers come from the parent fragment through ServiceCenterStore, which is
 * captured in onAttach before onViewCreated reads the arguments and builds the list. Taps, call
 * requests and direction requests are all forwarded to that parent, and outside flow 6 a tap
 * selects the center. A productVerified subscription keeps the product in this fragment's own
 * arguments current.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.serviceCenters.adapter.ServiceCenterAdapter;
import alrelio.android.consumer.util.RxEventBus;

public class ServiceLocationsListFragment extends BaseFragment {
    private final String screenName = "Service Centers List";
    @BindView(R.id.rvServiceCenters)
    RecyclerView rvServiceCenters;
    @BindView(R.id.tvNoServiceCenters)
    TextView tvNoServiceCenters;
    private int flowAction;
    private Bundle arguments;
    /**
     * Cleared and refilled on each view creation so a recreated view does not duplicate entries.
     */
    private ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();

    //Host services
    private ServiceCenterStore parentHost;


    public static ServiceLocationsListFragment newInstance(Bundle extras) {
        ServiceLocationsListFragment fragment = new ServiceLocationsListFragment();
        fragment.setArguments(extras);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_centers_list, container, false);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        setupList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent that implements ServiceCenterStore is kept. With any other parent the list
        // stays empty and taps, calls and directions do nothing.
        if(getParentFragment() instanceof ServiceCenterStore) {
            parentHost = ((ServiceCenterStore) getParentFragment());
        }
    }

    private void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            com.orhanobut.logger.Logger.d((Object) "Data found in arguments");
            serviceCenters.clear();
            if(parentHost != null) {
                // Drop-off centers win over "ServiceCenters"; the second list is used only when
                // the first is null or empty.
                if (parentHost.getServiceCenters() != null && !parentHost.getServiceCenters().isEmpty()) {
                    serviceCenters.addAll(parentHost.getServiceCenters());
                }else if(parentHost.getSelectedServiceCenters() != null && !parentHost.getSelectedServiceCenters().isEmpty()){
                    serviceCenters.addAll(parentHost.getSelectedServiceCenters());
                }
            }
            flowAction = arguments.getInt("flowAction");


        } else {
            com.orhanobut.logger.Logger.d((Object) "Data not found in arguments");
        }
    }

    private void setupList() {
        showServiceCenters(serviceCenters);
        observeProductVerified();
    }

    private void observeProductVerified() {
        RxEventBus.subscribe("productVerified", this, (value) -> {
            updateProductArguments(value);
        });
    }

    private void updateProductArguments(Object value) {
        if (value instanceof ConsumerProduct) {
            // These arguments are a separate copy from the parent's, so the product is replaced
            // here as well.
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", ((ConsumerProduct) value));
        }
    }

    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        if (serviceCenters != null && serviceCenters.size() > 0) {
            rvServiceCenters.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);
            // The second adapter argument is true in every flow except 6. Directions requests go
            // to the parent's removeServiceCenter and call requests go to its addServiceCenter.
            ServiceCenterAdapter adapter = new ServiceCenterAdapter(serviceCenters, flowAction != 6, this::onItemClick, new ServiceCenterAdapter.ServiceCenterCallback() {
                @Override
                public void onDirectionsRequested(ServiceCenter serviceCenter) {
                    if(parentHost != null){
                        parentHost.removeServiceCenter(serviceCenter);
                    }
                }

                @Override
                public void onCallRequested(ServiceCenter serviceCenter) {
                    if(parentHost != null){
                        parentHost.addServiceCenter(serviceCenter);
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvServiceCenters.setHasFixedSize(false);
            rvServiceCenters.setLayoutManager(layoutManager);
            rvServiceCenters.setAdapter(adapter);
            rvServiceCenters.setItemAnimator(new DefaultItemAnimator());
        } else {
            // A null or empty list hides the RecyclerView and shows the no-centers text instead.
            tvNoServiceCenters.setVisibility(View.VISIBLE);
            rvServiceCenters.setVisibility(View.GONE);
            com.orhanobut.logger.Logger.d((Object) "serviceLocations not found");
        }
    }

    /**
     * The second parameter carries the clicked ServiceCenter and the third its position.
     */
    private void onItemClick(View view, Object item, int position) {
        // The cast requires the adapter to pass a ServiceCenter as the item.
        onServiceCenterClick(((ServiceCenter) item), position);
    }

    private void onServiceCenterClick(ServiceCenter serviceCenter, int position) {
        // In flow 6 a tap is only logged and no center is selected.
        if (flowAction == 6) {
            com.orhanobut.logger.Logger.d((Object) "Service center clicked");
        } else {
            if(parentHost != null) {
                parentHost.insertServiceCenter(serviceCenter, position);
            }
        }
    }
}
