/*
 * Shows a slide-up panel of BER options for one service request and carries out the option the
 * user confirms. newIntent supplies the request, service type, status and product, and onCreate
 * reads them and asks BERPresenter for the options, which come back through showBEROptions.
 * Tapping an allowed option opens a confirmation dialog. Proceed sends that option's next action
 * through the presenter, and onActionCompleted then routes on the same action to document upload,
 * the invoice or exit. Each presenter request calls hideLoading first, which here shows a
 * processing indicator, and each reply calls clearUserSession, which hides it.
 */
package alrelio.android.consumer.service.ber;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;

public class BERActivity extends BaseActivity implements BERContract.BERView
{
    @BindView (R.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView (R.id.rvBEROptions)
    RecyclerView rvBEROptions;

    /**
     * Set by BERActivity_MembersInjector after construction. Requests go out through it and
     * replies return through the BERView callbacks below.
     */
    BERPresenter presenter;

    private RecyclerAdapter<BEROption> optionsAdapter;

    private int serviceRequestId;
    private int serviceTypeId;
    private String currentStatus;
    private ConsumerProduct product;
    /**
     * Written by the submit methods just before an action request and read later by
     * onActionCompleted, so it must be set before any action is sent.
     */
    private String nextAction;

    private Animation slideInAnimation, slideOutAnimation;
    /**
     * Overwritten on every item click, so the last tapped option wins. Both the dialog text and
     * the submit methods read it.
     */
    private BEROption selectedOption;
    /**
     * Holds the latest confirmation dialog so dismissDialog can close it. It is null until the
     * first dialog is built.
     */
    private Dialog dialog;

    /**
     * Stores each argument under the same key that readIntentExtras reads back. Renaming a key in
     * only one place makes that value arrive as 0 or null. product travels as a Parcelable extra.
     */
    public static Intent newIntent(Context context, int serviceRequestId, int serviceTypeId, String currentStatus,
        ConsumerProduct product)
    {
        Intent intent = new Intent(context, BERActivity.class);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestId);
        intent.putExtra("ServiceTypeID", serviceTypeId);
        intent.putExtra("CurrentStatus", currentStatus);
        intent.putExtra("ConsumerProduct", product);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_ber);
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_bottom);

        // Giving the container a listener makes it clickable, so taps inside the panel are
        // consumed there instead of reaching views underneath.
        rlContainer.setOnClickListener(view -> {
            // Do Nothing
        });
        // Runs after setContentView because both outcomes touch views: the error message and the
        // option load.
        readIntentExtras();
    }

    private void readIntentExtras() {
        serviceRequestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
        currentStatus = getIntent().getStringExtra("CurrentStatus");
        product = getIntent().getParcelableExtra("ConsumerProduct");

        // A missing request or service-type extra reads as 0. The activity then shows an error and
        // asks showMessage to finish, instead of loading options.
        if (serviceRequestId == 0 || serviceTypeId == 0) {
            showMessage(getString(R.string.something_went_wrong), true);
        } else {
            loadOptions();
        }
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public void loadOptions() {
        setupToolbar();
        fetchOptions();
    }

    private void setupToolbar() {
        // The toolbar is configured through the base class and then hidden at once, so the panel
        // shows without it.
        setupToolbar(getString(R.string.ber_options), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.GONE);
    }

    /**
     * The presenter calls this before every request. In this activity it shows the processing
     * progress indicator, which clearUserSession later hides.
     */
    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    /**
     * Called by the presenter after each success, error or failure reply. Here it only hides the
     * progress dialog.
     */
    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean finish) {
        displayMessage(message, Snackbar.LENGTH_LONG, finish);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    private void fetchOptions() {
        // currentStatus may be null; the presenter then sends an empty status.
        presenter.loadBEROptions(serviceRequestId, serviceTypeId, currentStatus);
    }

    @Override
    public void showBEROptions(ArrayList<BEROption> options) {
        // With a null or empty list no adapter is attached, but the panel below still slides in
        // and shows an empty list.
        if (options != null && options.size() > 0) {
            // Single selection in SELECT_ON_CLICK mode marks the tapped row as selected and
            // forwards each click to onOptionSelected.
            optionsAdapter = new RecyclerAdapterBuilder<BEROption>(context, BEROption.class, R.layout.item_ber_option,
                VH_BEROption::new)
                .setItems(options)
                .setClickable(true)
                .setSelectable(true)
                .setSingleSelection(true)
                .setSelectionMode(RecyclerAdapterBuilder.SELECT_ON_CLICK)
                .setOnItemClickListener((position, item, isExpanded) -> onOptionSelected(position, item, isExpanded)).build();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvBEROptions.setLayoutManager(linearLayoutManager);
            rvBEROptions.setAdapter(optionsAdapter);
            rvBEROptions.setHasFixedSize(true);
        }
        // setAnimation followed by startAnimation runs the slide-up immediately on the panel that
        // has just become visible.
        rlContainer.setVisibility(View.VISIBLE);
        rlContainer.setAnimation(slideInAnimation);
        rlContainer.startAnimation(slideInAnimation);
    }

    /**
     * selectedOption is updated on every click. An option whose isAllowAction is false is still
     * remembered, but it opens no dialog.
     */
    private void onOptionSelected(int position, Object item, boolean isExpanded) {
        selectedOption = (BEROption) item;
        if (selectedOption.isAllowAction() && optionsAdapter.getItems() != null) {
            showConfirmDialog();
        }
    }

    /**
     * Reads the next action from the option the user confirmed.
     */
    private void submitConfirm() {
        // Works from a snapshot of selectedOption. An option without an allowed action does
        // nothing and leaves the dialog open. An empty next action or a zero request id shows an
        // error and finishes instead.
        BEROption option = selectedOption;
        if (option != null) {
            if (option.isAllowAction()) {
                nextAction = option.getNextAction();
                if (!TextUtils.isEmpty(nextAction) && serviceRequestId != 0) {
                    presenter.takeBERAction(serviceRequestId, nextAction);
                } else {
                    showMessage(getString(R.string.something_went_wrong), true);
                }
            }
        }
    }

    /**
     * Applies the same checks as submitConfirm but sends the action as an accessories status
     * update. onActionCompleted routes the result the same way.
     */
    private void submitAccessories() {
        BEROption option = selectedOption;
        if (option != null) {
            if (option.isAllowAction()) {
                nextAction = option.getNextAction();
                if (!TextUtils.isEmpty(nextAction) && serviceRequestId != 0) {
                    presenter.takeAccessoriesAction(serviceRequestId, nextAction);
                } else {
                    showMessage(getString(R.string.something_went_wrong), true);
                }
            }
        }
    }

    /**
     * Routes on the nextAction saved before the request. For example, "BER repair" opens the
     * invoice and then exits, while "BER cancel" and any unrecognised action just exit.
     */
    @Override
    public void onActionCompleted() {
        Logger.d(("nextAction : " + nextAction));
        switch (nextAction) {
            case "BER confirm":
                openDocumentUpload();
                break;
            case "BER repair":
                openInvoice();
                break;
            case "BER cancel":
                exitActivity();
                break;
            default:
                exitActivity();
                break;
        }
    }

    private void openDocumentUpload() {
        // When no product was passed, the brand id falls back to 0. The upload screen is started
        // before this one finishes.
        startActivity(
            DocumentUploadActivity.createIntent(context, serviceRequestId, serviceTypeId, product != null ? product.getBrandId() : 0));
        exitActivity();
    }

    private void openInvoice() {
        // Without a product no invoice opens, but the activity still exits.
        if (product != null) {
            startActivity(InvoiceActivity.newIntent(context, product, serviceRequestId, serviceTypeId, true));
        }
        exitActivity();
    }

    private void showConfirmDialog() {
        // The options panel slides down out of view while the dialog is up; dismissDialog(true)
        // brings it back.
        rlContainer.setVisibility(View.GONE);
        rlContainer.setAnimation(slideOutAnimation);
        rlContainer.startAnimation(slideOutAnimation);
        // A new dialog is built on each selection, and it replaces the reference held in dialog.
        dialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, false, false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);

        tvDescription.setVisibility(View.VISIBLE);
        // The heading and description come from the selected option. Without one, a generic
        // question is shown and the description row is hidden.
        if (selectedOption != null) {
            tvTitle.setText(selectedOption.getSectionHeading());
            tvDescription.setText(selectedOption.getSectionDescription());
        } else {
            tvTitle.setText(R.string.are_you_sure);
            tvDescription.setVisibility(View.GONE);
        }
        // Both buttons share this listener, which dispatches on the clicked view's id.
        View.OnClickListener onClickListener = this::onDialogButtonClick;
        // The layout's input field is not used for this confirmation, so it is hidden.
        dialog.findViewById(R.id.etInput).setVisibility(View.GONE);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        btnYes.setText(R.string.proceed);
        btnYes.setOnClickListener(onClickListener);

        btnNo.setText(R.string.cancel);
        btnNo.setOnClickListener(onClickListener);
        dialog.setOnKeyListener(this::onDialogKey);
        dialog.show();
    }

    /**
     * Proceed does not dismiss the dialog itself; exitActivity closes it once the action
     * completes. For a service type other than 14 or 15, Proceed does nothing.
     */
    private void onDialogButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnYes:
                // Service type 14 is BER, 15 is accessories
                if (serviceTypeId == 14) {
                    submitConfirm();
                } else if (serviceTypeId == 15) {
                    submitAccessories();
                }
                break;
            case R.id.btnNo:
                dismissDialog(true);
                break;
        }
    }

    /**
     * Returning true for every key consumes all keys, so the dialog's own key handling never runs.
     * Back closes the dialog and restores the panel, and other keys are ignored.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog(true);
        }
        return true;
    }

    /**
     * Passing true re-shows the options panel with the slide-up, while exitActivity passes false
     * because the activity is closing. It does nothing harmful when there is no dialog or the
     * dialog is already closed.
     */
    private void dismissDialog(boolean animation) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (animation) {
            rlContainer.setVisibility(View.VISIBLE);
            rlContainer.setAnimation(slideInAnimation);
            rlContainer.startAnimation(slideInAnimation);
        }
    }

    /**
     * This OnClick has no id. BERActivity_ViewBinding wires the R.id.activity_ber view to this
     * method. RESULT_OK is set on every exit through here, including cancel.
     */
    @OnClick
    public void exitActivity() {
        dismissDialog(false);
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void onDestroy() {
        // Asks the presenter to clear its request subscriptions before teardown. The null check
        // covers an activity whose presenter was never injected.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }
}
