/*
 * Lets the user pick a service or drop-off center and hands the choice on to scheduling. The
 * arguments bundle is the shared state: loadArguments reads the product, address, flow values,
 * request and drop-off instructions from it. setupView builds a list tab and a map tab from a copy
 * of it, and both tabs reach back through the ServiceCenterStore methods for center lists and
 * taps. When flowAction is 6 the presenter is asked for centers, which arrive through
 * showServiceCenters and rebuild the view. Otherwise a tapped center is written into the service
 * request, sometimes after an instruction screen, and ScheduleActivity starts with the updated
 * arguments.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.fragment.BaseMapFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.ScreenPagerAdapter;
import alrelio.android.consumer.common.instruction.InstructionStep;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class ServiceLocationsFragment extends BaseFragment
        implements ServiceCenterContracts.ServiceCenterView,
        ServiceCenterStore {

    @Inject
    ServiceCenterPresenterImpl presenter;

    @BindView(R.id.ivBackButton)
    ImageView ivBackButton;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvSubHeader)
    TextView tvSubHeader;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Replaced when a productVerified event arrives, so the brand and subcategory getters follow
     * the newest product.
     */
    private ConsumerProduct product;
    private ConsumerAddress address;
    private ConsumerServiceRequest serviceRequest;
    private DropOffInstructions dropOffInstructions;
    /**
     * The center chosen in insertServiceCenter, read later by proceedToSchedule; it is kept in the
     * saved instance state so it outlives recreation.
     */
    private ServiceCenter serviceCenter;
    private int flowAction;
    private String flow;
    /**
     * The fragment's own arguments. Values written here, such as center lists, the chosen center
     * and the updated request, are later passed as extras to ScheduleActivity.
     */
    private Bundle arguments;


    /**
     * The flow value is written into the passed bundle itself, which then becomes the arguments,
     * so the caller's bundle also gains the key.
     */
    public static ServiceLocationsFragment newInstance(Bundle extras, String flow) {
        Bundle args = extras;
        ServiceLocationsFragment fragment = new ServiceLocationsFragment();
        args.putString("flow", flow);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_centers, container, false);
    }

    @Override
    protected String getBrandName() {
        if (product != null) {
            return product.getBrandName();
        }
        return null;
    }

    @Override
    protected String getSubcategoryName() {
        if (product != null) {
            return product.getProductSubcategoryName();
        }
        return null;
    }

    /**
     * The toolbar title.
     */
    protected String getTitleText() {
        return "Select Service Center";
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the chosen center so proceedToSchedule still has it when the instruction
            // screen returns after the fragment was recreated.
            serviceCenter = savedInstanceState.getParcelable("SelectedServiceCenter");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("SelectedServiceCenter", serviceCenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only once the view exists, because setupView touches the bound views.
        loadArguments();
    }

    private void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            com.orhanobut.logger.Logger.d((Object) "Data found in intent");
            product = arguments.getParcelable("ConsumerProduct");
            address = arguments.getParcelable("ConsumerAddress");
            flowAction = arguments.getInt("flowAction");
            flow = arguments.getString("flow");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            dropOffInstructions = arguments.getParcelable("DropOffInstructions");
            setupView();
            // Only flowAction 6 loads centers here. In other flows the tabs get their lists from
            // the bundle's "DropOffCenters" or "ServiceCenters" entries.
            if (flowAction == 6) {
                presenter.loadServiceCenters(product, address);
            }
        } else {
            com.orhanobut.logger.Logger.d((Object) "Data not found in intent");
        }
    }


    private void observeProductVerified(Bundle arguments) {
        // Each event that carries a ConsumerProduct replaces the product in the given bundle;
        // events with other values are ignored.
        RxEventBus.subscribe("productVerified", this, value -> {
            updateProductBundle(arguments, value);
        });
    }

    private void updateProductBundle(Bundle arguments, Object value) {
        if (value instanceof ConsumerProduct) {
            product = ((ConsumerProduct) value);
            // The old entry is removed and the new product is put under the same key. This keeps
            // the bundle that later goes to ScheduleActivity in step with the product field.
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", product);
        }
    }

    private void bindHeader() {
        String header = "";
        String subHeader = "";
        if (flowAction == 6 && address != null) {
            com.orhanobut.logger.Logger.d((Object) ("ConsumerAddress : " + new com.google.gson.Gson().toJson(address)));
            // Each address part is added only when it is non-empty. For type T, address A,
            // landmark L and postcode P, the sub-header reads "<b>T</b> - A,L (P)" and is rendered
            // as HTML.
            subHeader = subHeader
                    + (!TextUtils.isEmpty(address.getAddressType()) ? "<b>" + address.getAddressType() + "</b> - " : "")
                    + (!TextUtils.isEmpty(address.getAddress()) ? address.getAddress() + "," : "")
                    + (!TextUtils.isEmpty(address.getLandmark()) ? (address.getLandmark() + " ") : "")
                    + (!TextUtils.isEmpty(address.getPostcode()) ? "(" + address.getPostcode() + ")" : "");
            header = getString(R.string.service_centers_near);
        } else if (serviceRequest != null) {
            subHeader = subHeader
                    + (!TextUtils.isEmpty(serviceRequest.getAddressType()) ? "<b>" + serviceRequest.getAddressType() + "</b> - " : "")
                    + (!TextUtils.isEmpty(serviceRequest.getAddress()) ? serviceRequest.getAddress() + "," : "")
                    + (!TextUtils.isEmpty(serviceRequest.getLandmark()) ? (serviceRequest.getLandmark() + " ") : "")
                    + (!TextUtils.isEmpty(serviceRequest.getPostcode()) ? "(" + serviceRequest.getPostcode() + ")" : "");
            // Service types 2 and 12 get the service-center wording and 23 and 17 get the drop-off
            // wording. Any other type, or a missing address and request, leaves the header empty.
            if (serviceRequest.getServiceTypeID() == 2 || serviceRequest.getServiceTypeID() == 12) {
                header = getString(R.string.select_service_center_near);
            } else if (serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17) {
                header = getString(R.string.select_drop_off_center_near);
            }
        }
        tvHeader.setText(header);
        tvSubHeader.setText(StringUtils.fromHtmlSafe(subHeader));
        // The sub-header is hidden when no address part was present, so no empty gap remains.
        tvSubHeader.setVisibility(!TextUtils.isEmpty(subHeader) ? View.VISIBLE : View.GONE);
    }

    private void setupViewPager(Bundle arguments) {
        // The tabs get a copy with both center lists removed, and they fetch the lists through
        // getServiceCenters and getSelectedServiceCenters. Removing the entries from the copy
        // leaves this fragment's own arguments untouched.
        Bundle args = new Bundle();
        args.putAll(arguments);
        args.remove("ServiceCenters");
        args.remove("DropOffCenters");
        // Skipped when the fragment is detached, since the adapter needs the child fragment
        // manager and string resources.
        if (getActivity() != null) {
            ScreenPagerAdapter adapter = new ScreenPagerAdapter(getChildFragmentManager());
            adapter.addFragment(ServiceLocationsListFragment.newInstance(args), getString(R.string.list));
            adapter.addFragment(ServiceLocationsMapFragment.newInstance(args), getString(R.string.map));

            viewPager.setAdapter(adapter);
        }

    }

    @OnClick(R.id.ivBackButton)
    public void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Called from loadArguments and again from showServiceCenters. Each call replaces the pager
     * adapter so new tabs read the latest lists, and it rebinds the header.
     */
    public void setupView() {
        setupToolbar(getTitleText(), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        setupViewPager(arguments);
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.applyTabFont(context, tabLayout);
        bindHeader();
        observeProductVerified(arguments);

    }

    @Override
    public void hideLoading() {
        showProgress(context.getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean error) {
        displayMessage(message, Snackbar.LENGTH_LONG, error);
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        // Stored under "ServiceCenters", which getSelectedServiceCenters returns and which the
        // list tab falls back to when there are no drop-off centers.
        arguments.putParcelableArrayList("ServiceCenters", serviceCenters);
        setupView();
    }

    @Override
    public ArrayList<ServiceCenter> getSelectedServiceCenters() {
        return arguments.getParcelableArrayList("ServiceCenters");
    }

    @Override
    public ArrayList<ServiceCenter> getServiceCenters() {
        // Returns the "DropOffCenters" entry, which the list tab prefers over "ServiceCenters".
        return arguments.getParcelableArrayList("DropOffCenters");
    }

    /**
     * Called by the list tab when a center is tapped outside flow 6. Without a service request the
     * tap is only logged and no center is stored.
     */
    @Override
    public void insertServiceCenter(ServiceCenter serviceCenter, int position) {
        //Assign service location id to carry in request
        if (serviceRequest != null) {
            //Show drop off instructions here
            this.serviceCenter = serviceCenter;
            // The instruction screen appears only when the instruction list is present and
            // non-empty. Otherwise scheduling starts at once with the center just stored.
            if (dropOffInstructions != null && dropOffInstructions.getInstructions() != null && !dropOffInstructions.getInstructions().isEmpty()) {
                showDropOffInstructions();

            } else {
                proceedToSchedule();
            }

        } else {
            com.orhanobut.logger.Logger.d((Object) "Carry in request null");
        }
    }

    private void showDropOffInstructions() {
        ArrayList<InstructionStep> items = new ArrayList<>();
        // Each ClaimIntroduction becomes one InstructionStep made of its image and text, in the
        // same order.
        for (ClaimIntroduction claimIntroduction : dropOffInstructions.getInstructions()) {
            items.add(new InstructionStep(claimIntroduction.getImage(),
                    claimIntroduction.getText()));
        }

        // Request code 53 is matched in onActivityResult to continue to scheduling.
        startActivityForResult(InstructionsActivity.createIntentWithTitle(context, items, dropOffInstructions.getInstructionTitle()), 53);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 53) {
            // Only a RESULT_OK return continues. Any other result leaves the user on the center
            // list with the choice still stored.
            if (resultCode == Activity.RESULT_OK) {
                proceedToSchedule();
            }
        }

    }

    private void proceedToSchedule() {
        ServiceCenter serviceCenter = this.serviceCenter;
        // For service types 17 and 23, the partner fields are copied only when the center has a
        // non-zero partner location id, and the center is stored as the drop-off center. For other
        // types the partner fields are always copied and the center goes under "ServiceCenter".
        if (serviceRequest.getServiceTypeID() == 17 || serviceRequest.getServiceTypeID() == 23) {
            if (serviceCenter.getPartnerServiceLocationID() != 0) {
                serviceRequest.setPartnerServiceLocationID(serviceCenter.getPartnerServiceLocationID());
                serviceRequest.setIsNonPartner(serviceCenter.getIsNonPartner());
                serviceRequest.setPartnerID(serviceCenter.getPartnerID());
            }
            serviceRequest.setDropOffCenter(serviceCenter);
            arguments.putParcelable("DropOffCenter", serviceCenter);
        } else {
            serviceRequest.setPartnerServiceLocationID(serviceCenter.getPartnerServiceLocationID());
            serviceRequest.setIsNonPartner(serviceCenter.getIsNonPartner());
            serviceRequest.setPartnerID(serviceCenter.getPartnerID());
            arguments.putParcelable("ServiceCenter", serviceCenter);
        }
        // The updated request replaces the original entry, so ScheduleActivity receives the
        // center's partner fields along with every other argument.
        arguments.remove("ConsumerServiceRequest");
        arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtras(arguments);
        startActivity(intent);
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void addServiceCenter(ServiceCenter serviceCenter) {
        // Dials the center's contact number; the list tab calls this when a call is requested.
        AppUtils.dialPhone(getActivity(), serviceCenter.getContactNo());

    }

    @Override
    public void removeServiceCenter(ServiceCenter serviceCenter) {
        // Opens directions to the center's coordinates, labelled with its name; the list tab calls
        // this when directions are requested.
        BaseMapFragment.openDirections(context, serviceCenter.getLat(),
                serviceCenter.getLng(),
                serviceCenter.getServiceLocationName());
    }

    @Override
    public void onDestroy() {
        // Pending presenter subscriptions are cleared before the fragment is destroyed, guarded in
        // case no presenter was injected.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }
}
