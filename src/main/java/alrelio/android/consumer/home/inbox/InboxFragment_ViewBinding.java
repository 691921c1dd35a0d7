/*
 * Binds the inbox fragment's views from the inflated layout, wires four of them to its click
 * handlers, and undoes all of this in unbind. The four clickable views are kept in fields so
 * unbind can detach their listeners. After that the target is cleared, and a second unbind throws.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  private View btnDeleteView;

  private View ivBackView;

  private View tvDeleteAllView;

  private View tvEditView;

  public InboxFragment_ViewBinding(final InboxFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field, so a layout mismatch fails at bind time.
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'enableEditMode'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click too quickly, so a fast
    // double tap reaches enableEditMode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableEditMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteAll, "field 'tvDeleteAll' and method 'showDeleteNotificationConfirmation'");
    target.tvDeleteAll = Utils.castView(view, R.id.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    tvDeleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteNotificationConfirmation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteNotifications'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNotifications();
      }
    });
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exit'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw the IllegalStateException
    // above.
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views once they are unbound.
    target.rvNotifications = null;
    target.tvEdit = null;
    target.tvDeleteAll = null;
    target.btnDelete = null;
    target.flLoader = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llToolbar = null;

    // Removing the click listeners means these views no longer hold anonymous listeners that
    // reference the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
