/*
 * Shows the pickup instructions passed in the fragment arguments as a list, and keeps the save
 * button gated until the user has ticked every instruction or, when
 * ManufacturerChecks.termsAcceptanceEnabled is set, the cbTnC checkbox. readArguments runs in
 * onCreateView, before the view exists, so that loadInstructions in onViewCreated can filter the
 * instructions by the request's service type and build the adapter. Row taps, checkbox clicks and
 * resumes all lead to updateSaveButton, which reads the adapter's check state. Saving either opens
 * ConfirmRequestFragment directly or first shows a disclaimer bottom sheet whose agree button
 * opens it, passing the same arguments bundle on.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.adapter.PickupInstructionAdapter;
import alrelio.android.consumer.util.FragmentNavigator;

public class PickupInstructionsFragment extends BaseFragment {

    /**
     * Read from the arguments; its service type ID decides which instructions are valid, and
     * loadInstructions uses it without a null check.
     */
    private ConsumerServiceRequest serviceRequest;
    /**
     * Null when the arguments lack it, in which case the brand and subcategory getters return
     * null.
     */
    private ConsumerProduct product;

    /**
     * Set by the members injector rather than by the view binding, and handed to the adapter to
     * load instruction images.
     */
    Picasso picasso;
    /**
     * The same list instance the adapter holds and writes checked flags into, so areAllChecked
     * sees every toggle.
     */
    private ArrayList<PickupInstruction> instructions;
    /**
     * Stays null when there is no PickupInstructions argument or the filtered list is empty;
     * updateSaveButton then does nothing.
     */
    private PickupInstructionAdapter adapter;
    /**
     * Kept whole so openConfirmRequest can pass the same bundle to the next screen.
     */
    private Bundle arguments;
    private PickupInstructions pickupInstructions;

    @BindView(R.id.rvPickupInstructions)
    RecyclerView rvPickupInstructions;

    @BindView(R.id.btnSavePickupInstructions)
    Button btnSavePickupInstructions;

    @BindView(R.id.cbTnC)
    CheckBox cbTnC;

    @BindView(R.id.llTnC)
    LinearLayout llTnC;

    /**
     * Set only when the filtered list is non-empty, so in every other case saving skips the
     * disclaimer sheet.
     */
    private String disclaimer;

    @Override
    protected String getScreenName() {
        // Also sent to the tracker as the screen name in onAcceptanceClicked.
        return "Pickup Instructions";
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

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_instructions, container, false);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * The bundle is expected to hold the request, instructions and product under the keys read in
     * readArguments.
     */
    public static PickupInstructionsFragment newInstance(Bundle arguments) {
        PickupInstructionsFragment fragment = new PickupInstructionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read before the view is built, because onViewCreated relies on the
        // fields they fill.
        readArguments();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(getString(R.string.instructions),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back);

        loadInstructions();
    }

    private void loadInstructions() {

        // Without PickupInstructions nothing is set up: the adapter stays null and the save button
        // keeps its layout visibility.
        if(pickupInstructions != null) {
            instructions = pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID());
            // The cbTnC row follows the flag whether or not any instructions remain.
            llTnC.setVisibility(ManufacturerChecks.termsAcceptanceEnabled ? View.VISIBLE : View.GONE);
            if (!instructions.isEmpty()) {
                disclaimer = pickupInstructions.getPickupInstructionsDisclaimer();
                setupRecyclerView();
                updateSaveButton();
            } else {
                // With nothing to acknowledge, the button is shown at once; no adapter exists, so
                // later updateSaveButton calls leave it as it is.
                btnSavePickupInstructions.setVisibility(View.VISIBLE);
            }

        }

    }

    private void readArguments() {
        arguments = getArguments();

        // When there are no arguments, all three fields stay null.
        if (arguments != null) {
            serviceRequest = arguments
                    .getParcelable("ConsumerServiceRequest");

            pickupInstructions = arguments
                    .getParcelable("PickUpInstructions");

            product = arguments.getParcelable("ConsumerProduct");
        }
    }

    private void setupRecyclerView() {
        this.adapter = new PickupInstructionAdapter(context, instructions,
                (clickedView, data) -> onInstructionAction(clickedView, data), picasso);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.rvPickupInstructions.setLayoutManager(layoutManager);
        this.rvPickupInstructions.setAdapter(adapter);
        // Fixed size lets the RecyclerView skip re-measuring itself when item contents change.
        this.rvPickupInstructions.setHasFixedSize(true);
    }

    private void onInstructionAction(View clickedView, Object data) {
        // The cast holds because the adapter always passes the PickupInstruction at the clicked
        // position, both for row toggles and for link taps.
        PickupInstruction instruction = (PickupInstruction) data;

        // Row toggles arrive with rlInstruction as the view, even when the tap was on the
        // description, so both re-check the button here.
        if (clickedView.getId() == R.id.rlInstruction) {
            updateSaveButton();
        } else if (clickedView.getId() == R.id.tvInstructionLink) {
            // Opens the instruction's link in WebViewActivity with the title "Learn More".
            context.startActivity(WebViewActivity.createIntent(context, instruction.getLink(), "", "Learn More", true, true, false, false, false));
            applyTransition(R.anim.slide_up_bottom, R.anim.stay);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checks the button each time the screen returns to the foreground.
        updateSaveButton();
    }

    @OnClick
    void onAcceptanceClicked(View view) {
        // Logs the click with the "flow" extra from the hosting activity's intent before
        // re-checking the button; this is the handler the view binding attaches to cbTnC.
        cleverTapTracker.trackViewClick(view, getScreenName(), getActivity().getIntent().getStringExtra("flow"));

        updateSaveButton();
    }

    /**
     * Two modes. With termsAcceptanceEnabled the button is always visible and enabled only while
     * cbTnC is checked. Otherwise it shows only when every instruction is checked: with 3
     * instructions, 2 checked hides it and 3 checked shows it enabled.
     */
    private void updateSaveButton() {
        if (adapter != null) {
            if (ManufacturerChecks.termsAcceptanceEnabled) {
                btnSavePickupInstructions.setVisibility(View.VISIBLE);
                btnSavePickupInstructions.setEnabled(cbTnC.isChecked());
            } else {
                if (adapter.areAllChecked()) {
                    btnSavePickupInstructions.setEnabled(true);
                    btnSavePickupInstructions.setVisibility(View.VISIBLE);
                } else {
                    btnSavePickupInstructions.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showDisclaimerSheet() {
        if (getActivity() == null) {
            // Does nothing when the fragment is no longer attached to an activity.
            return;
        }

        View disclaimerView = LayoutInflater.from(context)
                .inflate(R.layout.bottomsheet_single_action, null, false);

        TextView tvTitle = (TextView) disclaimerView
                .findViewById(R.id.tvBottomSheetTitle);

        TextView tvDescription = (TextView) disclaimerView
                .findViewById(R.id.tvBottomSheetDescription);

        Button btnHandle = (Button) disclaimerView
                .findViewById(R.id.btnDone);

        btnHandle.setText(R.string.i_agree);
        tvTitle.setText(R.string.disclaimer);

        tvDescription.setText(disclaimer);

        btnHandle.setOnClickListener(v -> onDisclaimerAgreed(v));

        bottomSheetDialog.setContentView(disclaimerView);
        bottomSheetDialog.show();
    }

    private void onDisclaimerAgreed(View v) {
        // The sheet is dismissed first so that it does not stay over the confirm screen.
        bottomSheetDialog.dismiss();

        openConfirmRequest();
    }

    @OnClick
    public void buttonSaveClicked() {
        // TextUtils.isEmpty covers both a null disclaimer (empty or missing list) and an empty
        // one, and in either case the sheet is skipped.
        if (TextUtils.isEmpty(disclaimer)) {
            openConfirmRequest();
        } else {
            showDisclaimerSheet();
        }
    }

    private void openConfirmRequest() {
        // The arguments bundle is passed on unchanged, so the confirm screen gets the same
        // request, instructions and product.
        ConfirmRequestFragment confirmRequestFragment = ConfirmRequestFragment.newInstance(arguments);
        FragmentNavigator.navigate(PickupInstructionsFragment.this, confirmRequestFragment, true);
    }
}
