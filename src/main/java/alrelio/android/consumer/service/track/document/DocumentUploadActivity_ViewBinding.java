/*
 * Connects DocumentUploadActivity's seven view fields and two click handlers to views looked up
 * from the layout. The constructor finds each required view, assigns the fields and installs
 * debounced listeners that call onSubmitDocs and dismissActivity. unbind reverses this: it nulls
 * the fields, removes both listeners and then calls the base unbind, throwing if called a second
 * time.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DocumentUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private DocumentUploadActivity target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View submitDocumentView;

  private View activityDocumentsView;

  public DocumentUploadActivity_ViewBinding(DocumentUploadActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentUploadActivity_ViewBinding(final DocumentUploadActivity target, View source) {
    // The base class binds its own fields before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.svDocuments = Utils.findRequiredViewAsType(source, R.id.svDocuments, "field 'svDocuments'", ScrollView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDocInfo = Utils.findRequiredViewAsType(source, R.id.tvDocInfo, "field 'tvDocInfo'", TextView.class);
    // A single lookup serves both the button field and its click handler, with castView checking
    // the type.
    View view = Utils.findRequiredView(source, R.id.btnSubmitDocument, "field 'btnSubmitDocument' and method 'onSubmitDocs'");
    target.btnSubmitDocument = Utils.castView(view, R.id.btnSubmitDocument, "field 'btnSubmitDocument'", Button.class);
    submitDocumentView = view;
    // The debouncing listener drops a second click that arrives immediately after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitDocs();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // activity_documents has no field, only the dismissActivity click handler.
    view = Utils.findRequiredView(source, R.id.activity_documents, "method 'dismissActivity'");
    activityDocumentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissActivity();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentUploadActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.svDocuments = null;
    target.vDivider = null;
    target.rvDocuments = null;
    target.tvDocInfo = null;
    target.btnSubmitDocument = null;
    target.loader = null;

    // The listeners capture the target, so clearing them stops the views from keeping the activity
    // reachable.
    submitDocumentView.setOnClickListener(null);
    submitDocumentView = null;
    activityDocumentsView.setOnClickListener(null);
    activityDocumentsView = null;

    // The base bindings are cleared last, mirroring the binding order in the constructor.
    super.unbind();
  }
}
