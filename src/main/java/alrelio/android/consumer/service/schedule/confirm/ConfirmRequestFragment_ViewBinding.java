/*
 * Binds the confirmation fragment's layout views to its fields, wires six clickable views to its
 * handlers, and undoes both in unbind. The constructor looks up each view by id under the source
 * view and fails if one is missing or of the wrong type. It keeps the clickable views in its own
 * fields, which unbind uses to remove the listeners after it clears every fragment field. The
 * fragment is held in target until unbind, which may run only once.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * One binding serves exactly one target and one layout; after unbind, binding again needs a new
 * instance.
 */
public class ConfirmRequestFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null here as a sign that it has
     * already run.
     */
    private ConfirmRequestFragment target;

    /**
     * The clickable views are kept here, apart from the typed fragment fields, so unbind can still
     * detach their listeners after those fields are nulled.
     */
    private View rlIssueVoiceView;
    private View rlIssueImageView;
    private View rlWriteIssueView;
    private View ibEditProfileView;
    private View btnConfirmRequestView;
    private View tvEditDeliveryAddressView;

    /**
     * Each lookup throws if the id is not found under source or the view is not of the requested
     * class, so a layout that lacks any of these ids fails at bind time instead of leaving a null
     * field.
     */
    public ConfirmRequestFragment_ViewBinding(final ConfirmRequestFragment target, View source) {
        this.target = target;

        // Reused for each clickable view; it holds the untyped result between the lookup, the cast
        // and the listener setup.
        View view;
        // The quoted description is used only in the error message when the lookup fails.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceDescription = Utils.findRequiredViewAsType(source, R.id.tvDeviceDescription, "field 'tvDeviceDescription'", TextView.class);
        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
        target.tvServiceMode = Utils.findRequiredViewAsType(source, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
        target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
        target.llRequestDate = Utils.findRequiredViewAsType(source, R.id.llRequestDate, "field 'llRequestDate'", LinearLayout.class);
        target.tvAdminFee = Utils.findRequiredViewAsType(source, R.id.tvAdminFee, "field 'tvAdminFee'", TextView.class);
        target.llAdminFee = Utils.findRequiredViewAsType(source, R.id.llAdminFee, "field 'llAdminFee'", LinearLayout.class);
        target.tvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTimeTitle, "field 'tvServiceTimeTitle'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
        target.llRequestAddress = Utils.findRequiredViewAsType(source, R.id.llRequestAddress, "field 'llRequestAddress'", LinearLayout.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
        target.tvServiceAddressType = Utils.findRequiredViewAsType(source, R.id.tvServiceAddressType, "field 'tvServiceAddressType'", TextView.class);
        target.tvServiceLocationPartner = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationPartner, "field 'tvServiceLocationPartner'", TextView.class);
        target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
        target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
        target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
        target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
        // For clickable views the description names both the field and the handler, since a
        // missing view breaks both.
        view = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'gotoIssueVoice'");
        target.rlIssueVoice = Utils.castView(view, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
        rlIssueVoiceView = view;
        // The debouncing listener drops clicks, on this or any other debounced view, that arrive
        // before the main thread re-enables clicks after the first one, so a fast double tap calls
        // gotoIssueVoice once.
        rlIssueVoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View gotoIssueVoice) {
                // The clicked view passed in is not forwarded, because the fragment handler takes
                // no arguments.
                target.gotoIssueVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'gotoIssueImages'");
        target.rlIssueImage = Utils.castView(view, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
        rlIssueImageView = view;
        rlIssueImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View ontarget) {
                target.gotoIssueImages();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'gotoWriteIssues'");
        target.rlWriteIssue = Utils.castView(view, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
        rlWriteIssueView = view;
        rlWriteIssueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View gotoWriteIssues) {
                target.gotoWriteIssues();
            }
        });
        target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
        target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
        // The field name and the layout id differ here, so renaming the id in the layout must be
        // matched in this lookup, not in the field.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etName'", EditText.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
        target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", TextView.class);
        // The email field is looked up as an AutoCompleteTextView, so the view with this id must
        // be that class or a subclass of it.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
        target.tvProfileAltNo = Utils.findRequiredViewAsType(source, R.id.tvProfileAltNo, "field 'tvProfileAltNo'", TextView.class);
        target.etAltNo = Utils.findRequiredViewAsType(source, R.id.etAlternateNUmberProfile, "field 'etAltNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ibEditProfile, "field 'ibEditProfile' and method 'toggleEditMode'");
        target.ibEditProfile = Utils.castView(view, R.id.ibEditProfile, "field 'ibEditProfile'", ImageButton.class);
        ibEditProfileView = view;
        ibEditProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View toggleEditMode) {
                target.toggleEditMode();
            }
        });
        // The confirm button calls submit with the same debouncing as the other handlers, so taps
        // that land before clicks are re-enabled do not reach submit twice.
        view = Utils.findRequiredView(source, R.id.btnConfirmRequest, "field 'btnConfirmRequest' and method 'submit'");
        target.btnConfirmRequest = Utils.castView(view, R.id.btnConfirmRequest, "field 'btnConfirmRequest'", Button.class);
        btnConfirmRequestView = view;
        btnConfirmRequestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View submit) {
                target.submit();
            }
        });
        // This is the only TextView bound here with a click handler; every other TextView in this
        // binding is display-only.
        view = Utils.findRequiredView(source, R.id.tvEditDeliveryAddress, "field 'tvEditDeliveryAddress' and method 'changeDeliveryAddress'");
        target.tvEditDeliveryAddress = Utils.castView(view, R.id.tvEditDeliveryAddress, "field 'tvEditDeliveryAddress'", TextView.class);
        tvEditDeliveryAddressView = view;
        tvEditDeliveryAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View changeDeliveryAddress) {
                target.changeDeliveryAddress();
            }
        });
        // The upgrade, device condition and payable amount containers are bound like the rest;
        // this binding sets no visibility on them.
        target.llUpgradeData = Utils.findRequiredViewAsType(source, R.id.llUpgradeData, "field 'llUpgradeData'", LinearLayout.class);
        target.llDeviceCondition = Utils.findRequiredViewAsType(source, R.id.llDeviceCondition, "field 'llDeviceCondition'", LinearLayout.class);
        target.tvDeviceCondition = Utils.findRequiredViewAsType(source, R.id.tvDeviceCondition, "field 'tvDeviceCondition'", TextView.class);
        target.tvDeviceConditionDescription = Utils.findRequiredViewAsType(source, R.id.tvDeviceConditionDescription, "field 'tvDeviceConditionDescription'", TextView.class);
        target.llUpgradeDevice = Utils.findRequiredViewAsType(source, R.id.llUpgradeDevice, "field 'llUpgradeDevice'", LinearLayout.class);
        target.tvUpgradedDeviceName = Utils.findRequiredViewAsType(source, R.id.tvUpgradedDeviceName, "field 'tvUpgradedDeviceName'", TextView.class);
        target.llAmountPayable = Utils.findRequiredViewAsType(source, R.id.llAmountPayable, "field 'llAmountPayable'", LinearLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmRequestFragment target = this.target;
        // The target is cleared just after this check, so a second call to unbind reaches the
        // check with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the fragment object outlive its views without keeping
        // the old view tree reachable.
        target.tvDeviceName = null;
        target.tvDeviceDescription = null;
        target.ivDeviceImage = null;
        target.tvServiceMode = null;
        target.tvServiceModeRemark = null;
        target.llRequestDate = null;
        target.tvAdminFee = null;
        target.llAdminFee = null;
        target.tvServiceTimeTitle = null;
        target.tvServiceTime = null;
        target.llRequestAddress = null;
        target.tvAddressTitle = null;
        target.tvServiceAddressType = null;
        target.tvServiceLocationPartner = null;
        target.tvServiceAddress = null;
        target.llRequestIssues = null;
        target.tvRequestIssues = null;
        target.llCustomIssues = null;
        target.rlIssueVoice = null;
        target.rlIssueImage = null;
        target.rlWriteIssue = null;
        target.llDeliveryAddress = null;
        target.tvDeliveryAddressType = null;
        target.tvDeliveryAddress = null;
        target.etName = null;
        target.tvProfileName = null;
        target.tvProfileEmail = null;
        target.etEmail = null;
        target.tvProfileAltNo = null;
        target.etAltNo = null;
        target.ibEditProfile = null;
        target.btnConfirmRequest = null;
        target.tvEditDeliveryAddress = null;
        target.llUpgradeData = null;
        target.llDeviceCondition = null;
        target.tvDeviceCondition = null;
        target.tvDeviceConditionDescription = null;
        target.llUpgradeDevice = null;
        target.tvUpgradedDeviceName = null;
        target.llAmountPayable = null;
        target.tvAmount = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captured target, so the views no longer reach the fragment.
        rlIssueVoiceView.setOnClickListener(null);

        // These fields are read without null checks, which holds because the constructor set each
        // one from a required lookup.
        rlIssueVoiceView = null;
        rlIssueImageView.setOnClickListener(null);
        rlIssueImageView = null;
        rlWriteIssueView.setOnClickListener(null);
        rlWriteIssueView = null;
        ibEditProfileView.setOnClickListener(null);
        ibEditProfileView = null;
        btnConfirmRequestView.setOnClickListener(null);
        btnConfirmRequestView = null;
        tvEditDeliveryAddressView.setOnClickListener(null);
        tvEditDeliveryAddressView = null;
    }
}
