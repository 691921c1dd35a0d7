/*
 * Binds ClaimRaiseFragment's view fields to views in an inflated layout using ButterKnife, and
 * wires seven clickable views to fragment methods. The constructor looks up each view by id, casts
 * it to the field's type and assigns it. For clickable views it also keeps the raw View in a
 * private field, so unbind can later detach the listener. unbind reverses all of this: it nulls
 * every fragment field, then clears each kept view's listener. A binding is meant to be
 * constructed once and unbound at most once.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.customViews.LinedEditText;

public class ClaimRaiseFragment_ViewBinding implements Unbinder {

    /**
     * This is the fragment being filled; unbind sets it to null and relies on that null to reject
     * a second call.
     */
    private ClaimRaiseFragment target;

    /**
     * Each of these holds one clickable view so that unbind can remove its click listener; all are
     * set in the constructor and cleared in unbind.
     */
    private View viewBtnYes;
    private View viewBtnNo;
    private View viewBtnNext;
    private View viewRlDateOfDamage;
    private View viewRlTimeOfDamage;
    private View viewLlWriteText;
    private View viewLlRecordVoice;

    /**
     * source must be the root of the inflated claim form layout. Every lookup is required, so a
     * missing id or a view of another type makes ButterKnife throw and leaves the fragment partly
     * bound. The quoted strings only name the field and method in that error message.
     */
    public ClaimRaiseFragment_ViewBinding(final ClaimRaiseFragment target, View source) {

        this.target = target;
        target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'",
                TextView.class);
        target.tvTimeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTimeOfDamage, "field 'tvTimeOfDamage'",
                TextView.class);
        target.gvDamages = Utils.findRequiredViewAsType(source, R.id.gvDamages, "field 'gvDamages'",
                GridView.class);
        target.etPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.etPlaceOfDamage, "field 'etPlaceOfDamage'",
                EditText.class);
        target.tvDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDetailsOfDamage, "field 'tvDetailsOfDamage'",
                TextView.class);
        target.etDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.etDetailsOfDamage, "field 'etDetailsOfDamage'",
                LinedEditText.class);
        target.etLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.etLocationOfDevice, "field 'etLocationOfDevice'",
                EditText.class);
        // Views with a click handler are fetched untyped first, so that the same View can be cast
        // into the field, kept for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'deviceSwitchingOn'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'",
                TextView.class);
        this.viewBtnYes = view;
        // DebouncingOnClickListener drops repeat clicks that arrive within the same main-thread
        // pass, so a fast double tap on Yes calls deviceSwitchingOn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.deviceSwitchingOn();
            }
        });
        // Like btnYes, this is cast as TextView, so the layout may place any TextView subclass at
        // this id, a Button included.
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'deviceNotSwitchingOn'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'",
                TextView.class);
        this.viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.deviceNotSwitchingOn();
            }
        });
        target.etAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateMobileNumber, "field 'etAlternateMobileNumber'",
                EditText.class);
        // btnNext is the only clickable view cast to Button; with the debouncer, two taps in the
        // same pass start attemptToRaiseRequest only once.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'attemptToRaiseRequest'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'",
                Button.class);
        this.viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.attemptToRaiseRequest();
            }
        });
        target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'",
                RelativeLayout.class);
        target.rlClaimForm = Utils.findRequiredViewAsType(source, R.id.rlClaimForm, "field 'rlClaimForm'",
                RelativeLayout.class);
        target.rlDamageType = Utils.findRequiredViewAsType(source, R.id.rlDamageType, "field 'rlDamageType'",
                RelativeLayout.class);
        // Tapping anywhere on the date row opens the date picker sheet; tvDateOfDamage inside the
        // row is bound separately, as a plain field, for display.
        view = Utils.findRequiredView(source, R.id.rlDateOfDamage, "field 'rlDateOfDamage' and method 'showDatePickerBottomSheet'");
        target.rlDateOfDamage = Utils.castView(view, R.id.rlDateOfDamage, "field 'rlDateOfDamage'",
                RelativeLayout.class);
        this.viewRlDateOfDamage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.showDatePickerBottomSheet();
            }
        });
        // The handler is called showTimePicketBottomSheet, spelled as the fragment declares it, so
        // renaming it there requires the same change here.
        view = Utils.findRequiredView(source, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage' and method 'showTimePicketBottomSheet'");
        target.rlTimeOfDamage = Utils.castView(view, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage'",
                RelativeLayout.class);
        this.viewRlTimeOfDamage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.showTimePicketBottomSheet();
            }
        });
        target.rlPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.rlPlaceOfDamage, "field 'rlPlaceOfDamage'",
                RelativeLayout.class);
        target.rlDescriptionOfDamage = Utils.findRequiredViewAsType(source, R.id.rlDescriptionOfDamage, "field 'rlDescriptionOfDamage'",
                RelativeLayout.class);
        target.rlLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.rlLocationOfDevice, "field 'rlLocationOfDevice'",
                RelativeLayout.class);
        target.rlDeviceSwitchingOn = Utils.findRequiredViewAsType(source, R.id.rlDeviceSwitchingOn, "field 'rlDeviceSwitchingOn'",
                RelativeLayout.class);
        target.llAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.llAlternateMobileNumber, "field 'llAlternateMobileNumber'",
                LinearLayout.class);
        target.llDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.llDetailsOfDamage, "field 'llDetailsOfDamage'",
                LinearLayout.class);
        // The write-text and record-voice rows are the two clickable choices; their icons and
        // labels are bound as plain fields with no listener of their own, so taps on them reach
        // the clickable row.
        view = Utils.findRequiredView(source, R.id.llWriteText, "field 'llWriteText' and method 'typeText'");
        target.llWriteText = Utils.castView(view, R.id.llWriteText, "field 'llWriteText'",
                LinearLayout.class);
        this.viewLlWriteText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.typeText();
            }
        });
        target.icWriteText = Utils.findRequiredViewAsType(source, R.id.icWriteText, "field 'icWriteText'",
                ImageView.class);
        target.tvWriteText = Utils.findRequiredViewAsType(source, R.id.tvWriteText, "field 'tvWriteText'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.llRecordVoice, "field 'llRecordVoice' and method 'recordVoice'");
        target.llRecordVoice = Utils.castView(view, R.id.llRecordVoice, "field 'llRecordVoice'",
                LinearLayout.class);
        this.viewLlRecordVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.recordVoice();
            }
        });
        target.icRecordVoice = Utils.findRequiredViewAsType(source, R.id.icRecordVoice, "field 'icRecordVoice'",
                ImageView.class);
        target.tvRecordVoice = Utils.findRequiredViewAsType(source, R.id.tvRecordVoice, "field 'tvRecordVoice'",
                TextView.class);
    }

    @Override
    public void unbind() {
        ClaimRaiseFragment target = this.target;
        // target is cleared before any other work, so a second unbind fails here with
        // IllegalStateException instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field keeps the fragment from holding on to the old view tree after
        // unbind.
        target.tvDateOfDamage = null;
        target.tvTimeOfDamage = null;
        target.gvDamages = null;
        target.etPlaceOfDamage = null;
        target.tvDetailsOfDamage = null;
        target.etDetailsOfDamage = null;
        target.etLocationOfDevice = null;
        target.btnYes = null;
        target.btnNo = null;
        target.etAlternateMobileNumber = null;
        target.btnNext = null;
        target.rlLoader = null;
        target.rlClaimForm = null;
        target.rlDamageType = null;
        target.rlDateOfDamage = null;
        target.rlTimeOfDamage = null;
        target.rlPlaceOfDamage = null;
        target.rlDescriptionOfDamage = null;
        target.rlLocationOfDevice = null;
        target.rlDeviceSwitchingOn = null;
        target.llAlternateMobileNumber = null;
        target.llDetailsOfDamage = null;
        target.llWriteText = null;
        target.icWriteText = null;
        target.tvWriteText = null;
        target.llRecordVoice = null;
        target.icRecordVoice = null;
        target.tvRecordVoice = null;

        // Each kept view loses its listener, which still references the fragment, before its field
        // is dropped; the listener must be cleared first because this field is the only handle on
        // that view here.
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewRlDateOfDamage.setOnClickListener(null);
        viewRlDateOfDamage = null;
        viewRlTimeOfDamage.setOnClickListener(null);
        viewRlTimeOfDamage = null;
        viewLlWriteText.setOnClickListener(null);
        viewLlWriteText = null;
        viewLlRecordVoice.setOnClickListener(null);
        viewLlRecordVoice = null;
    }
}
