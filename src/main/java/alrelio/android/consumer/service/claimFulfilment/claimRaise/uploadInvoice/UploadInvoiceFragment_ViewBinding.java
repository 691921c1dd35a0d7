/*
 * Connects an UploadInvoiceFragment to its inflated layout. The constructor looks up thirteen
 * views by id into the fragment's fields and attaches click handlers for next, the warranty yes
 * and no choices, and back. unbind reverses this by clearing the same fields and listeners, and
 * may run only once per binding.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Upload bill documents screen
 */
public class UploadInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private UploadInvoiceFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; ivBack has no field on the
   * fragment, so this is its only reference.
   */
  private View ivBackView;

  private View btnNextView;

  private View tvNoView;

  private View tvYesView;

  public UploadInvoiceFragment_ViewBinding(final UploadInvoiceFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is found as a plain View, cast into the fragment field,
    // then given a listener.
    View view;
    // Butter Knife throws if the id is missing from the layout or the view is not of the given
    // class, naming the field in the message.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlUploadInvoice = Utils.findRequiredViewAsType(source, R.id.rlUploadInvoice, "field 'rlUploadInvoice'", RelativeLayout.class);
    target.rlWarrantyStatus = Utils.findRequiredViewAsType(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
    target.rvProductInvoice = Utils.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'", RecyclerView.class);
    target.tvInvoiceHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelpTitle, "field 'tvInvoiceHelpTitle'", TextView.class);
    target.tvInvoiceHelp = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelp, "field 'tvInvoiceHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'setWarrantyStatusYes'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWarrantyStatusYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'setWarrantyStatusNo'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWarrantyStatusNo();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvAddInvoiceTitle, "field 'tvAddInvoiceTitle'", TextView.class);
    // Only a click handler is bound here; the back arrow is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickedBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedBack();
      }
    });
  }

  @Override
  public void unbind() {
    UploadInvoiceFragment target = this.target;
    // A second unbind call throws instead of clearing an already detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoader = null;
    target.rlUploadInvoice = null;
    target.rlWarrantyStatus = null;
    target.rvProductInvoice = null;
    target.tvInvoiceHelpTitle = null;
    target.tvInvoiceHelp = null;
    target.btnNext = null;
    target.tvYes = null;
    target.tvNo = null;
    target.toolbar = null;
    target.tvSubTitle = null;
    target.tvTitle = null;
    target.tvAddInvoiceTitle = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment, so these views
    // no longer keep it reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
