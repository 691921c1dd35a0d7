/*
 * Butter Knife binding that looks up each view SpeakIssueActivity marks with @BindView, casts it
 * to the field's type and stores it. It also attaches click listeners that call the five @OnClick
 * methods. The views carrying listeners are kept in fields so unbind can detach them. unbind then
 * clears the activity's view fields and hands off to the base binding.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

public class SpeakIssueActivity_ViewBinding extends alrelio.android.consumer.base.activity.BaseActivity_ViewBinding {
  private SpeakIssueActivity target;

  private View viewRecordVoice;

  private View viewPlayVoice;

  private View viewStopVoice;

  private View viewClearRecordedVoice;

  private View viewSubmitRecordedVoice;

  public SpeakIssueActivity_ViewBinding(SpeakIssueActivity target) {
    // With no explicit source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpeakIssueActivity_ViewBinding(final SpeakIssueActivity target, View source) {
    // The base class binds its own fields first, so the base toolbar is available before this
    // class binds.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted description is used in that error message.
    target.tvMicrophoneRecordTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMicrophoneRecordTime, "field 'tvMicrophoneRecordTime'", TextView.class);
    target.ivLoaderStill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivLoaderStill, "field 'ivLoaderStill'", ImageView.class);
    target.loader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.pbRecordVoice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbRecordVoice, "field 'pbRecordVoice'", HoloCircularProgressBar.class);
    // The record icon is both a bound field and a click target, so it is found once and then cast,
    // and the same view receives the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivRecordVoice, "field 'ivRecordVoice' and method 'recordVoice'");
    target.ivRecordVoice = butterknife.internal.Utils.castView(view, R.id.ivRecordVoice, "field 'ivRecordVoice'", ImageView.class);
    viewRecordVoice = view;
    // DebouncingOnClickListener forwards a click to doClick and filters rapid repeat clicks, so a
    // double tap does not start two permission requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordVoice();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivPlayVoice, "field 'ivPlayVoice' and method 'playVoice'");
    target.ivPlayVoice = butterknife.internal.Utils.castView(view, R.id.ivPlayVoice, "field 'ivPlayVoice'", ImageView.class);
    viewPlayVoice = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVoice();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivStopVoice, "field 'ivStopVoice' and method 'stopVoice'");
    target.ivStopVoice = butterknife.internal.Utils.castView(view, R.id.ivStopVoice, "field 'ivStopVoice'", ImageView.class);
    viewStopVoice = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopVoice();
      }
    });
    target.llDoneButtons = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDoneButtons, "field 'llDoneButtons'", LinearLayout.class);
    target.tvStartInstruction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStartInstruction, "field 'tvStartInstruction'", TextView.class);
    target.vToolbarDivider = butterknife.internal.Utils.findRequiredView(source, R.id.vToolbarDivider, "field 'vToolbarDivider'");
    target.rlRecordVoiceIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlRecordVoiceIndicator, "field 'rlRecordVoiceIndicator'", RelativeLayout.class);
    target.rlMediaButtons = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlMediaButtons, "field 'rlMediaButtons'", RelativeLayout.class);
    target.rlRecordVoiceDone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlRecordVoiceDone, "field 'rlRecordVoiceDone'", RelativeLayout.class);
    target.rlActivity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_speak_issue, "field 'rlActivity'", RelativeLayout.class);
    target.rlContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    // The clear and submit buttons have no fields; they are looked up only to attach click
    // listeners.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnClearRecordedVoice, "method 'clearRecordedVoice'");
    viewClearRecordedVoice = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearRecordedVoice();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSubmitRecordedVoice, "method 'submitVoice'");
    viewSubmitRecordedVoice = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitVoice();
      }
    });
  }

  @Override
  public void unbind() {
    SpeakIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMicrophoneRecordTime = null;
    target.ivLoaderStill = null;
    target.loader = null;
    target.pbRecordVoice = null;
    target.ivRecordVoice = null;
    target.ivPlayVoice = null;
    target.ivStopVoice = null;
    target.llDoneButtons = null;
    target.tvStartInstruction = null;
    target.vToolbarDivider = null;
    target.rlRecordVoiceIndicator = null;
    target.rlMediaButtons = null;
    target.rlRecordVoiceDone = null;
    target.rlActivity = null;
    target.rlContainer = null;

    // Detaching the listeners stops the views from holding the activity through their anonymous
    // classes after unbind.
    viewRecordVoice.setOnClickListener(null);
    viewRecordVoice = null;
    viewPlayVoice.setOnClickListener(null);
    viewPlayVoice = null;
    viewStopVoice.setOnClickListener(null);
    viewStopVoice = null;
    viewClearRecordedVoice.setOnClickListener(null);
    viewClearRecordedVoice = null;
    viewSubmitRecordedVoice.setOnClickListener(null);
    viewSubmitRecordedVoice = null;

    // The base fields are cleared last, after this class's own cleanup.
    super.unbind();
  }
}
