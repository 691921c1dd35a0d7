/*
 * ButterKnife binding for SerialIMEIFragment. The constructor finds each required view in the
 * fragment layout, assigns it to a fragment field, and wires three clicks (back, skip and save) to
 * fragment methods. The clicked views are kept so unbind can remove their listeners as well as
 * null every field. findRequiredView throws when an ID is missing, so the layout must contain all
 * fourteen views.
 */
package alrelio.android.consumer.addDevice.imei;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

public class SerialIMEIFragment_ViewBinding implements Unbinder {
  private SerialIMEIFragment target;

  /**
   * Kept apart from target.ivBackToolbar so that unbind can still remove the listener after the
   * fragment's fields are nulled.
   */
  private View backToolbarView;

  private View skipView;

  private View saveIMEIView;

  @UiThread
  public SerialIMEIFragment_ViewBinding(final SerialIMEIFragment target, View source) {
    this.target = target;

    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rvSerialHelp = Utils.findRequiredViewAsType(source, R.id.rvSerialHelp, "field 'rvSerialHelp'", RecyclerView.class);
    target.etSerialNo = Utils.findRequiredViewAsType(source, R.id.etSerialNo, "field 'etSerialNo'", EditText.class);
    target.rlSerialNo = Utils.findRequiredViewAsType(source, R.id.rlSerialNo, "field 'rlSerialNo'", RelativeLayout.class);
    // Bound as a plain View with no type check, unlike most other fields.
    target.underLineCode = Utils.findRequiredView(source, R.id.underLineCode, "field 'underLineCode'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    View view;
    // The description names both the field and clickedBack, so an exception for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.ivBackToolbar, "field 'ivBackToolbar' and method 'clickedBack'");
    target.ivBackToolbar = Utils.castView(view, R.id.ivBackToolbar, "field 'ivBackToolbar'", ImageView.class);
    backToolbarView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap calls clickedBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedBack();
      }
    });
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // Tapping the skip view calls addProduct.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'addProduct'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProduct();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // Tapping the save button calls clickedSaveIMEI through the same kind of debounced listener.
    view = Utils.findRequiredView(source, R.id.btnSaveIMEI, "field 'btnSaveIMEI' and method 'clickedSaveIMEI'");
    target.btnSaveIMEI = Utils.castView(view, R.id.btnSaveIMEI, "field 'btnSaveIMEI'", Button.class);
    saveIMEIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedSaveIMEI();
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    SerialIMEIFragment target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbar = null;
    target.rvSerialHelp = null;
    target.etSerialNo = null;
    target.rlSerialNo = null;
    target.underLineCode = null;
    target.ivLoading = null;
    target.ivBackToolbar = null;
    target.tvSerialNo = null;
    target.tvToolbarTitle = null;
    target.tvSkip = null;
    target.loader = null;
    target.btnSaveIMEI = null;
    target.rvProducts = null;
    target.tvHeader = null;

    // Removing the listeners means the views no longer hold the anonymous handlers, each of which
    // references the fragment.
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    saveIMEIView.setOnClickListener(null);
    saveIMEIView = null;
  }
}
