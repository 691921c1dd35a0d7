/*
 * Wires a DownloadPickupDocumentsFragment to its inflated layout. The constructor looks up five
 * typed fields and two clickable views by id, routing btnGotDocuments clicks to next and
 * llEmailDocs clicks to showDescriptionBS through debouncing listeners. unbind nulls the fields
 * and detaches both listeners, and a second call throws.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class DownloadPickupDocumentsFragment_ViewBinding implements Unbinder {
  private DownloadPickupDocumentsFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners; llEmailDocs has
   * no field of its own on the fragment.
   */
  private View viewBtnGotDocuments;

  private View viewLlEmailDocs;

  public DownloadPickupDocumentsFragment_ViewBinding(
      final DownloadPickupDocumentsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or the view is not of the stated
    // class.
    target.tvDocumentsDescription = Utils.findRequiredViewAsType(source, R.id.tvDocumentsDescription, "field 'tvDocumentsDescription'", TextView.class);
    target.rvPickupDocument = Utils.findRequiredViewAsType(source, R.id.rvPickupDocument, "field 'rvPickupDocument'", RecyclerView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlDocuments = Utils.findRequiredViewAsType(source, R.id.rlDocuments, "field 'rlDocuments'", RelativeLayout.class);
    // The same view serves as the btnGotDocuments field and as the click source for next.
    view = Utils.findRequiredView(source, R.id.btnGotDocuments, "field 'btnGotDocuments' and method 'next'");
    target.btnGotDocuments = Utils.castView(view, R.id.btnGotDocuments, "field 'btnGotDocuments'", Button.class);
    viewBtnGotDocuments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    // The view is looked up only to attach the email-dialog click handler.
    view = Utils.findRequiredView(source, R.id.llEmailDocs, "method 'showDescriptionBS'");
    viewLlEmailDocs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDescriptionBS();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadPickupDocumentsFragment target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocumentsDescription = null;
    target.rvPickupDocument = null;
    target.rlLoader = null;
    target.rlDocuments = null;
    target.btnGotDocuments = null;

    // Listeners are detached so that clicks after unbinding no longer call back into the fragment.
    viewBtnGotDocuments.setOnClickListener(null);
    viewBtnGotDocuments = null;
    viewLlEmailDocs.setOnClickListener(null);
    viewLlEmailDocs = null;
  }
}
