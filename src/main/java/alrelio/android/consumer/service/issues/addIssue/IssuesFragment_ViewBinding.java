/*
 * Connects IssuesFragment to its layout. The constructor looks up each bound view, stores it in
 * the fragment's fields, and attaches click listeners that call addIssues, writeIssue,
 * uploadIssueImage and speakIssue. unbind undoes all of this and may run only once per binding.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class IssuesFragment_ViewBinding implements Unbinder {
  private IssuesFragment target;

  /**
   * Clicked views are kept here so unbind can remove their listeners; rlWriteIssue,
   * rlAddIssueImage and rlAddIssueVoice have no field on the fragment.
   */
  private View addIssuesView;

  private View writeIssueView;

  private View addIssueImageView;

  private View addIssueVoiceView;

  public IssuesFragment_ViewBinding(final IssuesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the view is absent
    // or of another type, so a layout that drops an id fails at bind time.
    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.ivWriteIssueDone = Utils.findRequiredViewAsType(source, R.id.ivWriteIssueDone, "field 'ivWriteIssueDone'", ImageView.class);
    target.ivIssueVoiceDone = Utils.findRequiredViewAsType(source, R.id.ivIssueVoiceDone, "field 'ivIssueVoiceDone'", ImageView.class);
    target.ivIssueImageDone = Utils.findRequiredViewAsType(source, R.id.ivIssueImageDone, "field 'ivIssueImageDone'", ImageView.class);
    // btnAddIssues is both a field and a click target, so it is found once, cast, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnAddIssues, "field 'btnAddIssues' and method 'addIssues'");
    target.btnAddIssues = Utils.castView(view, R.id.btnAddIssues, "field 'btnAddIssues'", Button.class);
    addIssuesView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addIssues();
      }
    });
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlIssues = Utils.findRequiredViewAsType(source, R.id.rlIssues, "field 'rlIssues'", RelativeLayout.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlWriteIssue, "method 'writeIssue'");
    writeIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddIssueImage, "method 'uploadIssueImage'");
    addIssueImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadIssueImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddIssueVoice, "method 'speakIssue'");
    addIssueVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speakIssue();
      }
    });
  }

  @Override
  public void unbind() {
    IssuesFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIssues = null;
    target.ivWriteIssueDone = null;
    target.ivIssueVoiceDone = null;
    target.ivIssueImageDone = null;
    target.btnAddIssues = null;
    target.rlLoader = null;
    target.rlIssues = null;
    target.llCustomIssues = null;
    target.tvHeader = null;

    // Listeners are cleared so the views no longer hold a reference to the fragment.
    addIssuesView.setOnClickListener(null);
    addIssuesView = null;
    writeIssueView.setOnClickListener(null);
    writeIssueView = null;
    addIssueImageView.setOnClickListener(null);
    addIssueImageView = null;
    addIssueVoiceView.setOnClickListener(null);
    addIssueVoiceView = null;
  }
}
