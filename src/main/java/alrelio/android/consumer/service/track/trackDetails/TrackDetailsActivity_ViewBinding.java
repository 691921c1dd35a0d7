/*
 * Binds the TrackDetailsActivity's view fields to views found by id under a root view, attaches
 * click handlers, and undoes all of it on unbind. The constructor first lets
 * BaseActivity_ViewBinding bind its own part, then looks up each id with Utils.findRequiredView or
 * findRequiredViewAsType, which throw an IllegalStateException naming the field when a view is
 * missing or has the wrong class. Eight clickable views are kept in fields of this class so unbind
 * can detach their listeners. Six of them are also written to activity fields, while the two
 * document rows are held only here.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Extends the base binding so that one binding object covers both the shared activity views and
 * this screen's views; the base part is bound first and released last.
 */
public class TrackDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, which relies on it to detect a second call.
     */
    private TrackDetailsActivity target;

    /**
     * Each of these eight View fields exists so unbind can remove the listener set on that view;
     * each pairs with one setOnClickListener call in the constructor.
     */
    private View rlIssueVoiceView;

    private View rlIssueImageView;

    private View rlWriteIssueView;

    private View btnRescheduleView;

    private View btnCancelView;

    private View btnInvoiceView;

    private View rlDownloadDocumentsView;

    private View rlEmailDocumentsView;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's whole window hierarchy. Calling this before the layout is set would make the
     * first required lookup throw.
     */
    public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. target is final because the anonymous listeners
     * below capture this parameter directly.
     */
    public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target, View source) {
        super(target, source);

        // Stored only so unbind can reach the activity again; the listeners use the captured
        // parameter, not this field, so they keep calling the activity until their listener is
        // removed.
        this.target = target;

        // The description string appears in the exception if the id is missing or the view has
        // another class, which tells a maintainer which field failed after a layout change.
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        target.llRequestDetails = Utils.findRequiredViewAsType(source, R.id.llRequestDetails, "field 'llRequestDetails'", LinearLayout.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
        target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
        target.tvDateOfDamageTitle = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamageTitle, "field 'tvDateOfDamageTitle'", TextView.class);
        target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
        target.llDateOfDamage = Utils.findRequiredViewAsType(source, R.id.llDateOfDamage, "field 'llDateOfDamage'", LinearLayout.class);
        target.tvTypeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTypeOfDamage, "field 'tvTypeOfDamage'", TextView.class);
        target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tvPlaceTitle, "field 'tvPlaceTitle'", TextView.class);
        target.tvPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.tvPlaceOfDamage, "field 'tvPlaceOfDamage'", TextView.class);
        // Plain findRequiredView with no class check, so this field only needs to be a View.
        target.vDivider6 = Utils.findRequiredView(source, R.id.vDivider6, "field 'vDivider6'");
        target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
        target.tvIssuesTitle = Utils.findRequiredViewAsType(source, R.id.tvIssuesTitle, "field 'tvIssuesTitle'", TextView.class);
        target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
        target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
        target.tvCustomIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomIssueTitle, "field 'tvCustomIssueTitle'", TextView.class);
        target.llTypeOfDamage = Utils.findRequiredViewAsType(source, R.id.llTypeOfDamage, "field 'llTypeOfDamage'", LinearLayout.class);

        // For a clickable view a single lookup serves both the field and the listener; the
        // description names both the field and the method so an error points at the right binding.
        View view = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'onclick'");
        // castView only checks the class of the view already found, so the id is searched for
        // once.
        target.rlIssueVoice = Utils.castView(view, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
        // Kept separately from the activity field because unbind nulls the activity field before
        // it detaches the listener through this reference.
        rlIssueVoiceView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession and
        // passes the accepted click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six views bound this way share onclick, which receives the clicked View so
                // it can tell them apart.
                target.onclick(v);
            }
        });
        // view, view2 and view3 are scratch locals reused for later clickable views; the View
        // fields hold the lasting references.
        View view2 = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'onclick'");
        target.rlIssueImage = Utils.castView(view2, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
        rlIssueImageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'onclick'");
        target.rlWriteIssue = Utils.castView(view3, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
        rlWriteIssueView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Non-clickable views resume here; their order in this constructor has no effect beyond
        // which missing id is reported first.
        target.llCreatedDate = Utils.findRequiredViewAsType(source, R.id.llCreatedDate, "field 'llCreatedDate'", LinearLayout.class);
        target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
        target.llScheduleDate = Utils.findRequiredViewAsType(source, R.id.llScheduleDate, "field 'llScheduleDate'", LinearLayout.class);
        target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tvScheduleDate, "field 'tvScheduleDate'", TextView.class);
        target.vDivider8 = Utils.findRequiredView(source, R.id.vDivider8, "field 'vDivider8'");
        target.llRequestDocuments = Utils.findRequiredViewAsType(source, R.id.llRequestDocuments, "field 'llRequestDocuments'", LinearLayout.class);
        target.rvRequestDocuments = Utils.findRequiredViewAsType(source, R.id.rvRequestDocuments, "field 'rvRequestDocuments'", RecyclerView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);

        // Reassigning the local view does not touch rlIssueVoiceView, which still holds the
        // earlier reference.
        view = Utils.findRequiredView(source, R.id.btnReschedule, "field 'btnReschedule' and method 'onclick'");
        target.btnReschedule = Utils.castView(view, R.id.btnReschedule, "field 'btnReschedule'", Button.class);
        btnRescheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The cancel button feeds the same onclick handler as the issue rows and the other
        // buttons.
        view2 = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onclick'");
        target.btnCancel = Utils.castView(view2, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Third reuse of the scratch locals; after this block all six views that have activity
        // fields and listeners are bound.
        view3 = Utils.findRequiredView(source, R.id.btnInvoice, "field 'btnInvoice' and method 'onclick'");
        target.btnInvoice = Utils.castView(view3, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
        btnInvoiceView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });

        // The plain lookups that follow only fill activity fields and attach no listeners, so
        // unbind clears them without touching any listener.
        target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
        target.vDivider7 = Utils.findRequiredView(source, R.id.vDivider7, "field 'vDivider7'");
        target.llLogisticsDocuments = Utils.findRequiredViewAsType(source, R.id.llLogisticsDocuments, "field 'llLogisticsDocuments'", LinearLayout.class);
        target.tvLogisticsDocuments = Utils.findRequiredViewAsType(source, R.id.tvLogisticsDocuments, "field 'tvLogisticsDocuments'", TextView.class);
        target.llPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.llPlaceOfDamage, "field 'llPlaceOfDamage'", LinearLayout.class);
        target.tvConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tvConsumerAddress, "field 'tvConsumerAddress'", TextView.class);
        target.llConsumerAddress = Utils.findRequiredViewAsType(source, R.id.llConsumerAddress, "field 'llConsumerAddress'", LinearLayout.class);
        target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
        target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
        target.llCourierPartner = Utils.findRequiredViewAsType(source, R.id.llCourierPartner, "field 'llCourierPartner'", LinearLayout.class);
        target.llCourierAmount = Utils.findRequiredViewAsType(source, R.id.llCourierAmount, "field 'llCourierAmount'", LinearLayout.class);
        target.llWaybillNumber = Utils.findRequiredViewAsType(source, R.id.llWaybillNumber, "field 'llWaybillNumber'", LinearLayout.class);
        target.tvWaybillNumber = Utils.findRequiredViewAsType(source, R.id.tvWaybillNumber, "field 'tvWaybillNumber'", TextView.class);
        target.tvCourierAmount = Utils.findRequiredViewAsType(source, R.id.tvCourierAmount, "field 'tvCourierAmount'", TextView.class);
        target.tvCourierPartner = Utils.findRequiredViewAsType(source, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);

        // Bound only for its listener: no activity field receives this view, and downloadDocuments
        // takes no View argument.
        view = Utils.findRequiredView(source, R.id.rlDownloadDocuments, "method 'downloadDocuments'");
        rlDownloadDocumentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downloadDocuments();
            }
        });

        // Like the download row, this view is held only here; a click calls showDescriptionBS with
        // no arguments.
        view2 = Utils.findRequiredView(source, R.id.rlEmailDocuments, "method 'showDescriptionBS'");
        rlEmailDocumentsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDescriptionBS();
            }
        });
    }

    /**
     * Call once per binding: it nulls the view fields so the activity keeps no stale views,
     * detaches every listener so the views stop referencing the activity, then releases the base
     * binding.
     */
    @Override
    public void unbind() {
        TrackDetailsActivity target = this.target;
        // A second call throws instead of repeating the work, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the guard holds even if a later step throws.
        this.target = null;

        // Every field set in the constructor is reset here; a field added there without a matching
        // line here would keep its view after unbind.
        target.loader = null;
        target.llRequestDetails = null;
        target.tvDeviceName = null;
        target.ivDeviceImage = null;
        target.tvReferenceID = null;
        target.tvDateOfDamageTitle = null;
        target.tvDateOfDamage = null;
        target.llDateOfDamage = null;
        target.tvTypeOfDamage = null;
        target.tvPlaceTitle = null;
        target.tvPlaceOfDamage = null;
        target.vDivider6 = null;
        target.llRequestIssues = null;
        target.tvIssuesTitle = null;
        target.tvRequestIssues = null;
        target.llCustomIssues = null;
        target.tvCustomIssueTitle = null;
        target.llTypeOfDamage = null;
        target.rlIssueVoice = null;
        target.rlIssueImage = null;
        target.rlWriteIssue = null;
        target.llCreatedDate = null;
        target.tvCreatedDate = null;
        target.llScheduleDate = null;
        target.tvScheduleDate = null;
        target.vDivider8 = null;
        target.llRequestDocuments = null;
        target.rvRequestDocuments = null;
        target.tvStatus = null;
        target.llStatus = null;
        target.btnReschedule = null;
        target.btnCancel = null;
        target.btnInvoice = null;
        target.llActions = null;
        target.vDivider7 = null;
        target.llLogisticsDocuments = null;
        target.tvLogisticsDocuments = null;
        target.llPlaceOfDamage = null;
        target.tvConsumerAddress = null;
        target.llConsumerAddress = null;
        target.llDeliveryAddress = null;
        target.tvDeliveryAddress = null;
        target.tvDeliveryAddressType = null;
        target.llCourierPartner = null;
        target.llCourierAmount = null;
        target.llWaybillNumber = null;
        target.tvWaybillNumber = null;
        target.tvCourierAmount = null;
        target.tvCourierPartner = null;

        // None of these eight fields can be null at this point, because the constructor either set
        // all of them or threw. Removing the listeners drops the views' references to the activity
        // that each listener captured.
        rlIssueVoiceView.setOnClickListener(null);
        rlIssueVoiceView = null;
        rlIssueImageView.setOnClickListener(null);
        rlIssueImageView = null;
        rlWriteIssueView.setOnClickListener(null);
        rlWriteIssueView = null;
        btnRescheduleView.setOnClickListener(null);
        btnRescheduleView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnInvoiceView.setOnClickListener(null);
        btnInvoiceView = null;
        rlDownloadDocumentsView.setOnClickListener(null);
        rlDownloadDocumentsView = null;
        rlEmailDocumentsView.setOnClickListener(null);
        rlEmailDocumentsView = null;

        // The base binding is released last, mirroring the constructor, which bound it first.
        super.unbind();
    }
}
