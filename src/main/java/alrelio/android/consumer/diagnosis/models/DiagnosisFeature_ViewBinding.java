/*
 * Fills and clears the view fields of a DiagnosisFeature for ButterKnife. The constructor looks up
 * each field by resource id in the source view and assigns it directly to the package-private
 * fields. unbind sets every one of those fields back to null. An instance serves one bind/unbind
 * cycle: unbind throws on a second call.
 */
package alrelio.android.consumer.diagnosis.models;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class DiagnosisFeature_ViewBinding implements Unbinder {
  private DiagnosisFeature target;

  /**
   * Every lookup is optional, so a missing id leaves its field null instead of failing. A view
   * found with the wrong type raises an error naming the field in the quoted string. Some ids
   * differ from the field names, such as rvEventInfo for rvFeatureInfo and ivFeatureIcon for
   * ivIconImage.
   */
  public DiagnosisFeature_ViewBinding(DiagnosisFeature target, View source) {
    this.target = target;

    target.tvFeatureSkip = Utils
        .findOptionalViewAsType(source, R.id.tvFeatureSkip, "field 'tvFeatureSkip'", TextView.class);
    // A plain findViewById is enough here because the field is typed as View, so no cast check is
    // needed.
    target.vfeatureStatus = source.findViewById(R.id.vfeatureStatus);
    target.tvFeatureName = Utils
        .findOptionalViewAsType(source, R.id.tvFeatureName, "field 'tvFeatureName'", TextView.class);
    target.tvFeatureStatus = Utils
        .findOptionalViewAsType(source, R.id.tvFeatureStatus, "field 'tvFeatureStatus'", TextView.class);
    target.llFeatureDetails = Utils.findOptionalViewAsType(source, R.id.llFeatureDetails, "field 'llFeatureDetails'", LinearLayout.class);
    target.rlFeatureNameStatus = Utils.findOptionalViewAsType(source, R.id.rlfeatureNameStatus, "field 'rlFeatureNameStatus'", RelativeLayout.class);
    target.ivFeatureImage = Utils
        .findOptionalViewAsType(source, R.id.ivFeatureImage, "field 'ivFeatureImage'", ImageView.class);
    target.ivIconImage = Utils
        .findOptionalViewAsType(source, R.id.ivFeatureIcon, "field 'ivIconImage'", ImageView.class);
    target.btnDone = Utils
        .findOptionalViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.rlRecordingRed = Utils
        .findOptionalViewAsType(source, R.id.rlRecordingRed, "field 'rlRecordingRed'", RelativeLayout.class);
    target.llInfoDetails = Utils.findOptionalViewAsType(source, R.id.llInfoDetails, "field 'llInfoDetails'", LinearLayout.class);
    target.tvCompletionHeaderBottom = Utils.findOptionalViewAsType(source, R.id.tvCompletionHeaderBottom, "field 'tvCompletionHeaderBottom'", TextView.class);
    target.llFeatureLoader = Utils.findOptionalViewAsType(source, R.id.llFeatureLoader, "field 'llFeatureLoader'", LinearLayout.class);
    target.tvRecordingRed = Utils.findOptionalViewAsType(source, R.id.tvRecordingRed, "field 'tvRecordingRed'", TextView.class);
    target.rvFeatureInfo = Utils.findOptionalViewAsType(source, R.id.rvEventInfo, "field 'rvFeatureInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiagnosisFeature target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields are nulled, so any later unbind reaches the
    // exception above.
    this.target = null;

    target.tvFeatureSkip = null;
    target.vfeatureStatus = null;
    target.tvFeatureName = null;
    target.tvFeatureStatus = null;
    target.llFeatureDetails = null;
    target.rlFeatureNameStatus = null;
    target.ivFeatureImage = null;
    target.ivIconImage = null;
    target.btnDone = null;
    target.rlRecordingRed = null;
    target.llInfoDetails = null;
    target.tvCompletionHeaderBottom = null;
    target.llFeatureLoader = null;
    target.tvRecordingRed = null;
    target.rvFeatureInfo = null;
  }
}
