/*
 * Shows a payment or refund breakdown for either a service request or a sold plan, and drives the
 * pay, approve/reject and email actions for it. One of three intent factories fills the extras
 * that onCreate reads in loadExtras. setupInvoice then either renders a plan's invoice straight
 * from the plan details or asks the injected presenter for the request's invoice, which comes back
 * through showInvoice. For service requests, onResume asks the presenter for the payment status,
 * and showPaymentStatus decides which buttons appear. Paying goes from presenter.loadPayableAmount
 * to showPayableAmount, which opens either a payment link screen for a result or the payment
 * screen.
 */
package alrelio.android.consumer.payment.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class InvoiceActivity extends BaseActivity implements InvoiceContract.InvoiceView {


    /**
     * Bundle keys. The service type, plan, estimation and push flags use inline literal keys, and
     * loadExtras must spell those exactly as the factories do.
     */
    private static final String CONSUMER_PRODUCT = "ConsumerProduct";
    private static final String CONSUMER_SERVICE_REQUEST_ID = "ConsumerServiceRequestID";
    private static final String CONSUMER_EMAIL = "ConsumerEmail";
    /**
     * Request code for PaymentLinkActivity; onActivityResult reacts only to this code together
     * with RESULT_OK.
     */
    private static final int PAY_REQUEST_CODE = 1;

    @Inject
    InvoicePresenter presenter;

    @BindView(R.id.rlInvoice)
    RelativeLayout rlInvoice;

    @BindView(R.id.rvInvoiceBreakdown)
    RecyclerView rcvInvoice;

    @BindView(R.id.tvYouPay)
    TextView tvYouPay;

    @BindView(R.id.tvYouPayAmount)
    TextView tvYouPayAmount;

    @BindView(R.id.tvDisclaimer1)
    TextView tvDisclaimer1;

    @BindView(R.id.tvDisclaimer2)
    TextView tvDisclaimer2;

    @BindView(R.id.llPayEmail)
    LinearLayout llPayEmail;

    @BindView(R.id.btnPay)
    Button btnPay;

    @BindView(R.id.btnEmail)
    Button btnEmail;

    @BindView(R.id.btnApprove)
    Button btnApprove;

    @BindView(R.id.btnReject)
    Button btnReject;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;


    @BindView(R.id.llApproveReject)
    LinearLayout llApproveReject;


    @BindView(R.id.llAmountTag)
    LinearLayout llAmountTag;

    /**
     * Replaced each time showEmailDialog builds a dialog. showEmailResult only touches the yes
     * button once a dialog has been built.
     */
    private Dialog emailDialog;
    private Button btnDialogYes;

    private ConsumerProduct consumerProduct;
    /**
     * Payment status stored by showPaymentStatus. updatePayableAmount reuses and mutates this
     * object, so paying relies on a status having arrived first.
     */
    private ConsumerPayableAmount payableAmount;
    private RecyclerAdapter<InvoiceItem> itemAdapter;

    /**
     * 0 means there is no service request. setupInvoice, showInvoiceDetails and the email path all
     * skip their request calls on 0.
     */
    private int serviceRequestId = 0;
    private Invoice invoice;

    /**
     * Taken from the latest invoice and handed to each row holder when that holder is created.
     */
    private String currencySymbol;
    private Locale locale;

    private String insurerDisclaimer;
    private String repairCostDisclaimer;

    private boolean showEstimation = false;
    private int serviceTypeId = 0;

    private PlanDetail planDetail;
    private boolean isPlanInvoice = false;
    /**
     * Single list shared with every adapter built here; showInvoice clears and refills it in
     * place.
     */
    private final List<InvoiceItem> items = new ArrayList<>();

    private int countryId = 0;
    /**
     * True when opened from a push notification. It picks the toolbar icon and the closing
     * animation.
     */
    private boolean isPushed = false;

    private boolean paymentDone = false;

    /**
     * Service request intent without the estimation flag, so loadExtras reads it as false and
     * approve/reject are never offered.
     */
    public static Intent newIntent(Context c, ConsumerProduct consumerProduct,
            int serviceRequestId, int serviceTypeId, boolean isPushedNotification) {
        Intent i = new Intent(c, InvoiceActivity.class);
        Bundle b = new Bundle();

        b.putBoolean("isPushed", isPushedNotification);
        b.putParcelable(CONSUMER_PRODUCT, consumerProduct);
        b.putInt(CONSUMER_SERVICE_REQUEST_ID, serviceRequestId);
        b.putInt("ServiceTypeID", serviceTypeId);
        i.putExtras(b);

        return i;
    }

    /**
     * Same extras as newIntent plus ShowEstimation. With that flag, an unpaid status shows
     * approve/reject instead of pay.
     */
    public static Intent newIntentWithEstimation(Context c, ConsumerProduct consumerProduct,
            int serviceRequestId, int serviceTypeId, boolean showEstimation,
            boolean isPushedNotification) {
        Intent i = new Intent(c, InvoiceActivity.class);
        Bundle b = new Bundle();

        b.putParcelable(CONSUMER_PRODUCT, consumerProduct);
        b.putInt(CONSUMER_SERVICE_REQUEST_ID, serviceRequestId);
        b.putInt("ServiceTypeID", serviceTypeId);
        b.putBoolean("isPushed", isPushedNotification);
        b.putBoolean("ShowEstimation", showEstimation);
        i.putExtras(b);

        return i;
    }

    /**
     * Plan intent. It sets no request id or service type, so both read as 0 and the screen renders
     * from planDetail alone.
     */
    public static Intent newPlanIntent(Context c, PlanDetail planDetail, boolean isPlanInvoice,
                                       boolean isPushedNotification) {
        Intent i = new Intent(c, InvoiceActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("PlanDetails", planDetail);
        b.putBoolean("IsPlanInvoice", isPlanInvoice);
        b.putBoolean("isPushed", isPushedNotification);
        i.putExtras(b);

        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // The presenter is attached before setupInvoice, which may call it straight away.
        attachPresenter(presenter);

        loadExtras();
        setupInvoice();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * One reader serves all three factories. Keys a factory did not set fall back to null, 0 or
     * false.
     */
    private void loadExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            isPlanInvoice = b.getBoolean("IsPlanInvoice", false);
            planDetail = b.getParcelable("PlanDetails");
            Logger.d("Plan details : " + new Gson().toJson(planDetail));
            consumerProduct = b.getParcelable(CONSUMER_PRODUCT);
            serviceRequestId = b.getInt(CONSUMER_SERVICE_REQUEST_ID);
            serviceTypeId = b.getInt("ServiceTypeID", 0);
            showEstimation = b.getBoolean("ShowEstimation", false);
            isPushed = b.getBoolean("isPushed", false);

            Logger.d("ConsumerServiceID : " + serviceRequestId);
        }
    }

    public void setupInvoice(){

        // Branded and co-branded builds put the brand name into the insurer disclaimer; other
        // builds use the plain string.
        insurerDisclaimer = (ManufacturerChecks.isBrandedBuild || ManufacturerChecks.isCoBrandedBuild) ?
                String.format(getString(R.string.insurer_liability_disclaimer_brand), AppUtils2.getBrandName()) :
                getString(R.string.insurer_liability_disclaimer);

        // Only co-branded builds insert the brand name followed by a slash. Other builds
        // substitute an empty string into the same format.
        repairCostDisclaimer = String.format(getString(R.string.repair_cost_disclaimer), (ManufacturerChecks.isCoBrandedBuild) ? AppUtils2.getBrandName() + "/": "");


        // A push-opened screen shows a back arrow, otherwise a cross, matching the two exit
        // animations in onEstimationUpdated.
        setupToolbar(getString(R.string.payment_details), R.color.toolbar_text,
                R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);


        //Setup window
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The adapter must exist before showInvoice refills the items list.
        setupRecyclerView();

        // Plan invoices are rendered without a presenter call. Only the email button is offered
        // for them, never pay.
        if (isPlanInvoice){
            if (planDetail != null && planDetail.getInvoiceAmount() != null) {
                Logger.i("plan is not null");
                showInvoice(planDetail.getInvoiceAmount());

                llPayEmail.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.VISIBLE);
            }else {
                Logger.d("Plan invoice not available");
            }
        }else {
            Logger.d("Showing invoice for consumerServiceRequest payment");

            if (serviceRequestId != 0) {
                // service type 15 shows a BER refund breakdown
                if (serviceTypeId == 15) {
                    presenter.loadInvoiceForBER(serviceRequestId);
                } else {
                    presenter.loadInvoice(serviceRequestId);
                }
            } else {
                Logger.d("ConsumerServiceRequestId not available");
            }
        }

    }

    /**
     * Runs from setupInvoice and again after every showInvoice. Each call creates a new adapter
     * over the same items list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rcvInvoice.setLayoutManager(llm);

        // createViewHolder reads countryId, currencySymbol and locale at the moment each holder is
        // made. Holders built before an invoice arrives therefore carry 0 and nulls.
        itemAdapter = new RecyclerAdapterBuilder<>(context, InvoiceItem.class,
                VH_InvoiceItem.layoutId, this::createViewHolder)
                .setItems(items)
                .build();
        rcvInvoice.setAdapter(itemAdapter);

    }


    private VH_InvoiceItem createViewHolder(View v){
        return new VH_InvoiceItem(v, countryId, currencySymbol, locale);
    }



    /**
     * Country, currency and locale are taken from the invoice first, because both the amount tag
     * and the rows format prices with them.
     */
    @Override
    public void showInvoice(Invoice invoiceData) {
        this.invoice = invoiceData;

        countryId = invoice.getCountryID();

        currencySymbol = AppUtils.getCurrencyCode(invoice.getCurrencyID(), invoice.getCurrencyCode());

        //getting locale
        locale = AppUtils.findLocaleForCurrency(context, currencySymbol);

        // This is the same service type test as in setupInvoice, so the BER presenter call and
        // this refund layout stay paired.
        if (serviceTypeId == 15) {
            //display refund break down
            Logger.d("BER Refund break down");

            if (invoiceData.getRefundAmount() != null) {
                tvYouPay.setText(invoiceData.getRefundAmount().getDisplayName());
                tvYouPayAmount.setText(AppUtils.formatPrice(context,
                        invoice.getCountryID(), currencySymbol, locale, invoiceData.getRefundAmount().getValue()));
            } else {
                //hide amount tag
                llAmountTag.setVisibility(View.GONE);
            }


            // Refund mode hides every action row and the second disclaimer. Only the breakdown and
            // the refund amount remain.
            items.clear();
            items.addAll(presenter.buildRefundItems(invoiceData));
            llApproveReject.setVisibility(View.GONE);
            llPayEmail.setVisibility(View.GONE);
            tvDisclaimer2.setVisibility(View.GONE);


        } else {
            //display payment break down
            Logger.d("Payment invoice");

            if (invoice.getConsumerAmount() == null) {
                //hide the amount tag
                llAmountTag.setVisibility(View.GONE);
            } else {
                tvYouPay.setText(invoice.getConsumerAmount().getDisplayName());
                tvYouPayAmount.setText(AppUtils.formatPrice(context,
                        invoice.getCountryID(), currencySymbol, locale, invoice.getConsumerAmount().getValue()));
                // A consumer amount of exactly 0 replaces the formatted price with the free
                // service text and blanks the label.
                if (invoice.getConsumerAmount().getValue() == 0f) {
                    tvYouPayAmount.setText(R.string.free_service);
                    tvYouPay.setText("");
                }
            }

            items.clear();
            items.addAll(presenter.buildInvoiceItems(invoiceData));
        }

        // Recreating the adapter makes new holders pick up the currency and locale just set.
        // Refreshing the old adapter would keep holders that captured earlier values.
        rcvInvoice.invalidate();
        // rebuild the adapter with the new items
        setupRecyclerView();
    }

    /**
     * Builds a ConsumerPayableAmount carrying only the request id and asks the presenter for its
     * status, which arrives in showPaymentStatus. A plan invoice is marked paid and stops here.
     */
    @Override
    public void showInvoiceDetails() {


        if (isPlanInvoice){
            paymentDone = true;
            return;
        }else if (serviceRequestId != 0) {
            ConsumerPayableAmount amount = new ConsumerPayableAmount();
            amount.setConsumerServiceRequestID(serviceRequestId);

            presenter.checkPaymentStatus(amount);

        } else {
            Logger.d("ConsumerServiceRequestId not available");
        }
    }

    /**
     * A null status changes nothing. Otherwise the status is kept for updatePayableAmount, and one
     * of three cases is chosen: a zero consumer amount, a status of true (paid), or anything else
     * (unpaid).
     */
    @Override
    public void showPaymentStatus(ConsumerPayableAmount paymentStatus) {
        if (paymentStatus != null) {

            this.payableAmount = paymentStatus;

            // Free invoice: pay and email are hidden, and approve/reject stays only when an
            // estimation is shown.
            if (invoice != null && invoice.getConsumerAmount() != null
                    && invoice.getConsumerAmount().getValue() == 0f){
                Logger.d("ConsumerAmount value zero");
                paymentDone = true;
                btnPay.setVisibility(View.GONE);
                llApproveReject.setVisibility(View.GONE);
                llPayEmail.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                if (showEstimation) {
                    llApproveReject.setVisibility(View.VISIBLE);
                }
            }else {

                // The status is compared as text ignoring case, so "TRUE" also counts as paid.
                if (paymentStatus.getStatus().equalsIgnoreCase("true")) {
                    //payment completed
                    Logger.d("Payment done");
                    paymentDone = true;

                    btnPay.setVisibility(View.GONE);
                    llApproveReject.setVisibility(View.GONE);

                    llPayEmail.setVisibility(View.VISIBLE);
                    btnEmail.setVisibility(View.VISIBLE);

                } else {
                    //payment not done
                    paymentDone = false;
                    btnEmail.setVisibility(View.GONE);

                    // An estimation must be approved or rejected first, so pay and email stay
                    // hidden while it is shown.
                    if (showEstimation) {
                        llApproveReject.setVisibility(View.VISIBLE);
                        llPayEmail.setVisibility(View.GONE);
                    } else {
                        Logger.d("service type id : " + serviceTypeId);
                        // The repair cost disclaimer appears only together with the pay button.
                        tvDisclaimer2.setText(repairCostDisclaimer);
                        llApproveReject.setVisibility(View.GONE);
                        tvDisclaimer2.setVisibility(View.VISIBLE);
                        llPayEmail.setVisibility(View.VISIBLE);

                        btnPay.setVisibility(View.VISIBLE);
                    }

                }
            }

        }
    }


    @Override
    public void showLoading(String message) {
        this.showProgress(message, false);
    }


    /**
     * Shows the inline loading row and makes pay, approve and reject unclickable until
     * clearUserSession restores them.
     */
    @Override
    public void hideLoading() {

        btnPay.setClickable(false);
        btnApprove.setClickable(false);
        btnReject.setClickable(false);

        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables the three action buttons, hides the inline loading row and closes the progress
     * dialog opened by showLoading.
     */
    @Override
    public void clearUserSession() {

        btnPay.setClickable(true);
        btnApprove.setClickable(true);
        btnReject.setClickable(true);

        llLoading.setVisibility(View.GONE);

        hideProgressDialog();


    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }


    @Override
    public void showPayableAmount(ConsumerPayableAmount payableAmount) {

        // A non-empty payment URL takes priority: the link screen is opened for a result and no
        // PaymentParams are built.
        if (!TextUtils.isEmpty(payableAmount.getPaymentUrl())){
            startActivityForResult(PaymentLinkActivity.createIntent(this, payableAmount,
                    consumerProduct, serviceRequestId), PAY_REQUEST_CODE);
            return;
        }

        //build payment params

        PaymentParams params = new PaymentParams();
        // The gateway details from the response, plus this screen's request, product, invoice and
        // service type, go to MakePaymentActivity. That screen is not started for a result, so the
        // status refresh comes from onResume.
        params.setAmount(payableAmount.getAmount());
        params.setConsumerID(dataManager.getConsumerId());
        params.setConsumerProduct(consumerProduct);
        params.setInvoice(invoice);
        params.setApiKey(payableAmount.getApiKey());
        params.setPaymentProcessID(payableAmount.getId());
        params.setConsumerServiceRequestID(serviceRequestId);
        params.setGateway(payableAmount.getGateway());
        params.setServiceTypeID(serviceTypeId);
        params.setPaymentDescription("Service Request - " + consumerProduct.getConsumerProductName());
        params.setCountryID(payableAmount.getCountryID());
        params.setCurrencyID(payableAmount.getCurrencyID());
        params.setCurrency(payableAmount.getCurrency());
        params.setCurrencyCode(payableAmount.getCurrencyCode());

        // The order id is set only when present, so an empty one leaves the params at their
        // default.
        if (!TextUtils.isEmpty(payableAmount.getOrderID())){
            params.setOrderID(payableAmount.getOrderID());
        }

        startActivity(MakePaymentActivity.createIntent(params, "InvoiceActivity", context));

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("onResume called");

        // Re-checks the payment status every time the screen returns, for example after
        // MakePaymentActivity closes. Plan and BER screens have no status to check.
        if (presenter != null && !isPlanInvoice && serviceTypeId != 15) {
            showInvoiceDetails();
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful link payment the screen restarts with its own intent. loadExtras and
        // setupInvoice run again and onResume fetches the new status; the paymentSuccessful flag
        // is only logged.
        if (resultCode == RESULT_OK && requestCode == PAY_REQUEST_CODE){
            boolean isPaid = false;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                isPaid = bundle.getBoolean("paymentSuccessful", false);
            }
            Logger.d(isPaid);
            //we will refresh page and check payment status
            startActivity(getIntent());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showEmailResult(boolean success, String message) {
        // The message is always shown, as an error when success is false. The yes button disabled
        // in validateAndSendEmail is re-enabled either way, and only success closes the dialog.
        showMessage(message, !success);
        if (emailDialog != null) {
            btnDialogYes.setClickable(true);
            if (success) {
                hideKeyboard();
                emailDialog.dismiss();
            }
        }
    }


    @Override
    public void onEstimationUpdated() {
        // Returns RESULT_OK to the caller and closes. The exit slides down normally and slides
        // right when the screen was opened from a push.
        setResult(RESULT_OK);
        finish();

        if (!isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        }
    }

    //=  Click handling ==========================================================================

    @OnClick(R.id.btnApprove)
    public void approveEstimation(View view) {

        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        // 1 approves the estimation here; rejectEstimation sends 0 for the same request.
        presenter.updateEstimation(serviceRequestId, 1);
    }

    @OnClick(R.id.btnReject)
    public void rejectEstimation(View view) {

        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        presenter.updateEstimation(serviceRequestId, 0);
    }

    @OnClick(R.id.btnPay)
    public void showDisclaimerBottomSheet(View view) {

        // For types 11 and 12, updatePayableAmount runs only from the sheet's go-ahead action;
        // other types go to it directly.
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));

        // service types 11 and 12 show the insurer disclaimer before paying
        if (serviceTypeId == 11 || serviceTypeId == 12) {
            AppUtils.showBottomSheetMessage(dialog, this, insurerDisclaimer, true, getString(R.string.go_ahead),
                    this::updatePayableAmount, true);
        } else {
            updatePayableAmount();
        }
    }

    /**
     * Turns the stored status into an update request carrying this request and the consumer id.
     * The presenter answer is handled by showPayableAmount.
     */
    private void updatePayableAmount() {
        payableAmount.setConsumerServiceRequestID(serviceRequestId);
        payableAmount.setConsumerId(dataManager.getConsumerId());
        payableAmount.setAction("update");
        presenter.loadPayableAmount(payableAmount);
    }


    @OnClick(R.id.btnEmail)
    public void onSendEmailClicked(View view) {

        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));

        performAction(this::showEmailDialog, null);
    }

    private void showEmailDialog() {
        // Builds a fresh dialog on each call, replacing emailDialog and btnDialogYes, and prefills
        // the stored consumer email when there is one.
        emailDialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim,
                R.layout.dailog_with_input_action, true, true, true);

        TextView tvTitle = emailDialog.findViewById(R.id.tvTitle);
        EditText etInput = emailDialog.findViewById(R.id.etInput);
        Button btnNo = emailDialog.findViewById(R.id.btnNo);
        btnDialogYes = emailDialog.findViewById(R.id.btnYes);

        tvTitle.setText(R.string.email_invoice);


        String email = dataManager.getString(CONSUMER_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            etInput.setText(email);
        }
        etInput.requestFocus();


        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        btnDialogYes.setOnClickListener(v -> validateAndSendEmail(etInput, v));
        btnNo.setOnClickListener(v -> onCancelEmailClicked(v));

        emailDialog.setOnDismissListener(this::onEmailDialogDismissed);

        emailDialog.show();
        etInput.requestFocus();
    }

    /**
     * Empty and malformed addresses give the same error. A valid address goes to the plan email
     * call, with the sold plan id as a one-item list, for a plan invoice with details; otherwise
     * it goes to the request email call when a request id exists.
     */
    private void validateAndSendEmail(EditText etEmail, View v) {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showMessage(getString(R.string.email_notValid), true);
        } else {
            if (StringUtils.isValidEmail(email)) {
                hideKeyboard();

                if (isPlanInvoice && planDetail != null){
                    //send plan invoice
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(planDetail.getSoldPlanID());
                    presenter.emailPlanInvoice(email, ids, true);

                }else if (serviceRequestId != 0) {
                    presenter.emailInvoice(email, serviceRequestId);
                }

                //disabling click until request process completes
                btnDialogYes.setClickable(false);

            } else {
                showMessage(getString(R.string.email_notValid), true);
            }
        }
    }


    private void onCancelEmailClicked(View v) {
        emailDialog.dismiss();
    }

    /**
     * Every dismissal, whether by cancel or after a successful send, hides the keyboard.
     */
    private void onEmailDialogDismissed(DialogInterface dialog) {
        hideKeyboard();
    }


    @Override
    public void onBackPressed() {
        // Back takes the same path as a finished estimation, so the caller always receives
        // RESULT_OK.
        onEstimationUpdated();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the base teardown runs.
        if (presenter != null){
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself serves as the view.
        return this;
    }
}
