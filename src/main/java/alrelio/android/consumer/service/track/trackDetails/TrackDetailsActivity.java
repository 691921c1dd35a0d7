/*
 * Shows one service request in two passes. onCreate reads the product, request, drop-off center
 * and three flags from the intent and fills the screen at once; when a request was given, it then
 * asks the presenter for that request's details. showRequestDetails swaps in those details and
 * redraws through the same showServiceRequest before it fills the courier rows. Taps go through
 * onclick to the cancel dialog, the schedule screen, the invoice screen or the written issue. The
 * presenter is injected, and onDestroy clears its subscriptions.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.issues.writeIssue.WriteIssueActivity;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Details of one service request, opened from the track screen or the services list. It shows
 * the request the caller hands over, then the server's details, and lets the user cancel,
 * reschedule, see the invoice and get the logistics documents. A cancel or reschedule ends with
 * RESULT_OK so the track screen reloads.
 */
public class TrackDetailsActivity extends BaseActivity implements TrackDetailsContract.TrackDetailsView {

    @Inject
    TrackDetailsPresenter presenter;
    @Inject
    Picasso picasso;

    // Bound by TrackDetailsActivity_ViewBinding
    AVLoadingIndicatorView loader;
    LinearLayout llRequestDetails;
    TextView tvDeviceName;
    ImageView ivDeviceImage;
    TextView tvReferenceID;
    TextView tvDateOfDamageTitle;
    TextView tvDateOfDamage;
    LinearLayout llDateOfDamage;
    TextView tvTypeOfDamage;
    TextView tvPlaceTitle;
    TextView tvPlaceOfDamage;
    View vDivider6;
    LinearLayout llRequestIssues;
    TextView tvIssuesTitle;
    TextView tvRequestIssues;
    LinearLayout llCustomIssues;
    TextView tvCustomIssueTitle;
    LinearLayout llTypeOfDamage;
    RelativeLayout rlIssueVoice;
    RelativeLayout rlIssueImage;
    RelativeLayout rlWriteIssue;
    LinearLayout llCreatedDate;
    TextView tvCreatedDate;
    LinearLayout llScheduleDate;
    TextView tvScheduleDate;
    View vDivider8;
    LinearLayout llRequestDocuments;
    RecyclerView rvRequestDocuments;
    TextView tvStatus;
    LinearLayout llStatus;
    Button btnReschedule;
    Button btnCancel;
    Button btnInvoice;
    LinearLayout llActions;
    View vDivider7;
    LinearLayout llLogisticsDocuments;
    TextView tvLogisticsDocuments;
    LinearLayout llPlaceOfDamage;
    TextView tvConsumerAddress;
    LinearLayout llConsumerAddress;
    LinearLayout llDeliveryAddress;
    TextView tvDeliveryAddress;
    TextView tvDeliveryAddressType;
    LinearLayout llCourierPartner;
    LinearLayout llCourierAmount;
    LinearLayout llWaybillNumber;
    TextView tvWaybillNumber;
    TextView tvCourierAmount;
    TextView tvCourierPartner;

    /**
     * These hold the intent's values; only serviceRequest is replaced later, when
     * showRequestDetails overwrites it with the fetched details.
     */
    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;
    private ServiceCenter dropOffCenter;
    /**
     * These three flags only decide which buttons and sections show, and they do not change once
     * onCreate has read them.
     */
    private boolean isCancelable;
    private boolean isReschedulable;
    private boolean fromTrack;

    /**
     * fromTrack is true when the track screen opened this one; only then do the logistics
     * documents and the invoice button show.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, ConsumerServiceRequest serviceRequest,
                                      boolean isCancelable, boolean isReschedulable, boolean fromTrack, ServiceCenter dropOffCenter) {
        // Each key must match the one onCreate reads; a boolean that is missing reads as false
        // there.
        Intent intent = new Intent(context, TrackDetailsActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ConsumerServiceRequest", serviceRequest);
        intent.putExtra("isCancelable", isCancelable);
        intent.putExtra("isReschedulable", isReschedulable);
        intent.putExtra("fromTrack", fromTrack);
        intent.putExtra("DropOffCenter", dropOffCenter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_details);
        setupToolbar(getString(R.string.request_details), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        Intent intent = getIntent();
        product = intent.getParcelableExtra("ConsumerProduct");
        serviceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
        dropOffCenter = intent.getParcelableExtra("DropOffCenter");
        isCancelable = intent.getBooleanExtra("isCancelable", false);
        isReschedulable = intent.getBooleanExtra("isReschedulable", false);
        fromTrack = intent.getBooleanExtra("fromTrack", false);
        // The handed-over request is drawn before the details are asked for, so the screen has
        // content from the start.
        showServiceRequest();
        // Without a request there is no ID to fetch, so the screen keeps only the product part.
        if (serviceRequest != null) {
            presenter.loadRequestDetails(serviceRequest.getConsumerServiceRequestID());
        }
    }

    /**
     * Fills the screen from the request the caller handed over, then from the fetched details.
     * Empty values hide their row.
     */
    private void showServiceRequest() {
        if (product != null) {
            tvDeviceName.setText(!TextUtils.isEmpty(product.getTagName()) ? product.getTagName() : product.getConsumerProductName());
            if (!TextUtils.isEmpty(product.getConsumerProductImageUrl())) {
                picasso.load(product.getConsumerProductImageUrl()).fit().centerInside().into(ivDeviceImage);
            }
        }
        // These rows are hidden before the null check so each redraw starts from the same state;
        // showRequestDetails relies on this and fills the courier rows only afterwards.
        llDateOfDamage.setVisibility(View.GONE);
        llTypeOfDamage.setVisibility(View.GONE);
        llPlaceOfDamage.setVisibility(View.GONE);
        llCourierPartner.setVisibility(View.GONE);
        llCourierAmount.setVisibility(View.GONE);
        llWaybillNumber.setVisibility(View.GONE);
        llRequestDocuments.setVisibility(View.GONE);
        llCustomIssues.setVisibility(View.GONE);
        // With no request, the reference, dates, addresses, issues and buttons keep whatever
        // visibility they had.
        if (serviceRequest == null) return;
        tvReferenceID.setText(serviceRequest.getReferenceID());
        showText(llStatus, tvStatus, serviceRequest.getStatus());
        // If the formatted date text is null or empty, showText hides its row.
        showText(llCreatedDate, tvCreatedDate, DateUtils.formatDate(serviceRequest.getCreatedDate(), "dd MMM, yy", context));
        showText(llScheduleDate, tvScheduleDate, DateUtils.formatDate(serviceRequest.getScheduledDateTime(), "dd MMM, yy", context));
        showText(llConsumerAddress, tvConsumerAddress, serviceRequest.getAddress());
        ConsumerAddress deliveryAddress = serviceRequest.getDeliveryAddress();
        // A null delivery address passes null, which hides its row, and the type label is set only
        // when there is an address.
        showText(llDeliveryAddress, tvDeliveryAddress, deliveryAddress != null ? deliveryAddress.getAddress() : null);
        if (deliveryAddress != null) tvDeliveryAddressType.setText(deliveryAddress.getAddressType());
        ArrayList<Issue> issues = serviceRequest.getIssues();
        // Issues are joined one per line: Screen and Battery give Screen, a line break, then
        // Battery. A null or empty list gives an empty string, which hides the row.
        StringBuilder issueText = new StringBuilder();
        if (issues != null) {
            for (Issue issue : issues) {
                if (issueText.length() > 0) issueText.append("\n");
                issueText.append(issue.getIssue());
            }
        }
        showText(llRequestIssues, tvRequestIssues, issueText.toString());
        // The written-issue row shows only when the request has a description, and onclick opens
        // that description in WriteIssueActivity.
        rlWriteIssue.setVisibility(TextUtils.isEmpty(serviceRequest.getDescription()) ? View.GONE : View.VISIBLE);
        rlIssueVoice.setVisibility(View.GONE);
        rlIssueImage.setVisibility(View.GONE);
        btnCancel.setVisibility(isCancelable ? View.VISIBLE : View.GONE);
        btnReschedule.setVisibility(isReschedulable ? View.VISIBLE : View.GONE);
        // The invoice needs the product, so it shows only when the screen was opened from track
        // and a product was passed.
        btnInvoice.setVisibility(fromTrack && product != null ? View.VISIBLE : View.GONE);
        // This reads btnInvoice's visibility, so it must come after the line above; the action bar
        // hides when no button would show.
        llActions.setVisibility(isCancelable || isReschedulable || btnInvoice.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // Documents show only when the screen was opened from track and the request allows
        // downloading.
        llLogisticsDocuments.setVisibility(fromTrack && serviceRequest.isDocDownload() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the row for null or empty text and sets the text either way, so a hidden row never
     * keeps a stale value.
     */
    private static void showText(View row, TextView textView, String text) {
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Dispatches taps by view ID; any other ID does nothing.
     */
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            confirmCancel();
        } else if (id == R.id.btnReschedule) {
            openReschedule();
        } else if (id == R.id.btnInvoice) {
            // Opens the invoice for this request's ID and service type, sliding it up from the
            // bottom.
            startActivity(InvoiceActivity.newIntentWithEstimation(context, product, serviceRequest.getConsumerServiceRequestID(),
                    serviceRequest.getServiceTypeID(), false, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else if (id == R.id.rlWriteIssue) {
            // Shows the stored description in WriteIssueActivity, passing the two true flags
            // unchanged.
            startActivity(WriteIssueActivity.newIntent(context, serviceRequest.getDescription(), true, true));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Asks for the reason; an empty reason cancels nothing.
     */
    private void confirmCancel() {
        // The reason field is built in code and is the dialog's only view.
        EditText etReason = new EditText(this);
        etReason.setHint(R.string.enter_reason);
        new AlertDialog.Builder(this)
                .setTitle(R.string.enter_reason)
                .setView(etReason)
                .setPositiveButton(R.string.okay, (d, which) -> {
                    // The reason is trimmed, so one made only of spaces counts as empty. The
                    // dialog closes either way, and a blank reason only shows an error.
                    String reason = etReason.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        showMessage(getString(R.string.please_enter_a_valid_reason), true);
                    } else {
                        // Sends 0 as the product ID when no product was passed.
                        presenter.cancelRepair(serviceRequest.getConsumerServiceRequestID(), reason,
                                product != null ? product.getConsumerProductID() : 0);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void openReschedule() {
        Intent intent = new Intent(context, ScheduleActivity.class);
        Bundle args = new Bundle();
        // The schedule screen gets the same keys this screen reads, with isReschedulable forced to
        // true and isPushed set.
        args.putParcelable("ConsumerProduct", product);
        args.putParcelable("ConsumerServiceRequest", serviceRequest);
        args.putParcelable("DropOffCenter", dropOffCenter);
        args.putBoolean("isReschedulable", true);
        args.putBoolean("isPushed", true);
        intent.putExtras(args);
        startActivity(intent);
        // RESULT_OK is set before any rescheduling happens, so the opener gets it as soon as this
        // screen closes, whatever the schedule screen's outcome.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Shows the pickup documents of the request.
     */
    public void downloadDocuments() {
        // Passes the request, its reference ID and this screen's name; the 7 goes to
        // RaiseRequestResponseActivity unchanged.
        startActivity(RaiseRequestResponseActivity.newReferenceIntent(context, product, serviceRequest,
                serviceRequest.getReferenceID(), 7, getScreenName()));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Asks for the e-mail address the logistics documents go to.
     */
    public void showDescriptionBS() {
        EditText etEmail = new EditText(this);
        // The e-mail input type only changes the keyboard; the address is still checked when OK is
        // pressed.
        etEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etEmail.setHint(R.string.email_id);
        new AlertDialog.Builder(this)
                .setTitle(R.string.email_documents)
                .setView(etEmail)
                .setPositiveButton(R.string.okay, (d, which) -> {
                    String email = etEmail.getText().toString().trim();
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        presenter.emailLogisticsDocs(serviceRequest.getConsumerServiceRequestID(), email);
                    } else {
                        showMessage(getString(R.string.enter_valid_email), true);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showRequestDetails(RequestDetails requestDetails) {
        llRequestDetails.setVisibility(View.VISIBLE);
        // From here on, the fetched details stand in for the handed-over request, for the buttons
        // and dialogs as well.
        serviceRequest = requestDetails;
        // Redrawing hides the courier rows, so they are filled only after this call.
        showServiceRequest();
        showText(llCourierPartner, tvCourierPartner, requestDetails.getVendorName());
        // A null amount hides the row; otherwise the amount is formatted in the default currency.
        showText(llCourierAmount, tvCourierAmount, requestDetails.getCourierAmount() == null ? null
                : AppUtils.formatPrice(context, 0, AppUtils2.getDefaultCurrency(), null, requestDetails.getCourierAmount()));
        showText(llWaybillNumber, tvWaybillNumber, requestDetails.getWayBillNumber());
    }

    @Override
    public void onCancelSuccess() {
        // Closing here returns the user to the opener with RESULT_OK, as the reschedule path also
        // does.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onEmailSent() {
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself is the view that the base class works with.
        return this;
    }

    @Override
    protected String getScreenName() {
        // This name is also passed along when the document screen is opened.
        return "Track Details";
    }

    /**
     * Shows the loader; clearUserSession hides it.
     */
    @Override
    public void hideLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are cleared before the activity itself is torn down.
        presenter.clearSubscriptions();
        super.onDestroy();
    }
}
