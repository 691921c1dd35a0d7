/*
 * Connects InvoiceActivity's view fields and click handlers to the inflated layout. Each required
 * view is looked up by id and cast to its field type, failing with the quoted field description if
 * the id is missing. The four buttons get debounced click listeners that call the activity's
 * handler methods, and those button views are also kept on the binding.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvoiceActivity target;

    private View btnPayView;
    private View btnEmailView;
    private View btnApproveView;
    private View btnRejectView;

    public InvoiceActivity_ViewBinding(InvoiceActivity activity) {
        // Binds against the window's decor view, so setContentView must already have run for the
        // ids to be found.
        this(activity, activity.getWindow().getDecorView());
    }

    public InvoiceActivity_ViewBinding(InvoiceActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        activity.rlInvoice = Utils.findRequiredViewAsType(view, R.id.rlInvoice, "field 'rlInvoice'", RelativeLayout.class);
        activity.rcvInvoice = Utils.findRequiredViewAsType(view, R.id.rvInvoiceBreakdown, "field 'rcvInvoice'", RecyclerView.class);
        activity.tvYouPay = Utils.findRequiredViewAsType(view, R.id.tvYouPay, "field 'tvYouPay'", TextView.class);
        activity.tvYouPayAmount = Utils.findRequiredViewAsType(view, R.id.tvYouPayAmount, "field 'tvYouPayAmount'", TextView.class);
        activity.tvDisclaimer1 = Utils.findRequiredViewAsType(view, R.id.tvDisclaimer1, "field 'tvDisclaimer1'", TextView.class);
        activity.tvDisclaimer2 = Utils.findRequiredViewAsType(view, R.id.tvDisclaimer2, "field 'tvDisclaimer2'", TextView.class);
        activity.llPayEmail = Utils.findRequiredViewAsType(view, R.id.llPayEmail, "field 'llPayEmail'", LinearLayout.class);
        // Pay is looked up once for both the field and the listener. Its description names both,
        // so a missing id reports each use.
        View payView = Utils.findRequiredView(view, R.id.btnPay, "field 'btnPay' and method 'showDisclaimerBottomSheet'");
        activity.btnPay = Utils.castView(payView, R.id.btnPay, "field 'btnPay'", Button.class);

        btnPayView = payView;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not request the payable amount twice.
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.showDisclaimerBottomSheet(p0);
            }
        });

        View emailView = Utils.findRequiredView(view, R.id.btnEmail, "field 'btnEmail' and method 'onSendEmailClicked'");
        activity.btnEmail = Utils.castView(emailView, R.id.btnEmail, "field 'btnEmail'", Button.class);

        btnEmailView = emailView;
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSendEmailClicked(p0);
            }
        });

        // Approve and reject both reach presenter.updateEstimation through their handlers, and
        // debouncing keeps a fast double tap from sending two updates.
        View approveView = Utils.findRequiredView(view, R.id.btnApprove, "field 'btnApprove' and method 'approveEstimation'");
        activity.btnApprove = Utils.castView(approveView, R.id.btnApprove, "field 'btnApprove'", Button.class);

        btnApproveView = approveView;
        approveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.approveEstimation(p0);
            }
        });

        View rejectView = Utils.findRequiredView(view, R.id.btnReject, "field 'btnReject' and method 'rejectEstimation'");
        activity.btnReject = Utils.castView(rejectView, R.id.btnReject, "field 'btnReject'", Button.class);

        btnRejectView = rejectView;
        rejectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.rejectEstimation(p0);
            }
        });

        // The remaining containers are plain lookups with no listener.
        activity.llLoading = Utils.findRequiredViewAsType(view, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        activity.llApproveReject = Utils.findRequiredViewAsType(view, R.id.llApproveReject, "field 'llApproveReject'", LinearLayout.class);
        activity.llAmountTag = Utils.findRequiredViewAsType(view, R.id.llAmountTag, "field 'llAmountTag'", LinearLayout.class);
    }
}
