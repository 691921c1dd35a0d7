/*
 * Binds the views of a SelectModelActivity's layout to its fields and wires the back and
 * add-by-serial clicks to activity methods. The base class binds first through super, then each
 * required view is looked up by id under the given root and cast to its field type.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectModelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectModelActivity target;

  private View ivBackView;

  private View tvAddDeviceBySerialOrIMEIView;

  public SelectModelActivity_ViewBinding(SelectModelActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SelectModelActivity_ViewBinding(final SelectModelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so the layout and these fields must stay in step.
    target.rvModels = Utils.findRequiredViewAsType(source, R.id.rvModels, "field 'rvModels'", RecyclerView.class);
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchAddress'", LinearLayout.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'close'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.tvTitleAddDevice = Utils.findRequiredViewAsType(source, R.id.tvTitleAddDevice, "field 'tvTitleAddDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI' and method 'addDeviceBySerialOrIMEl'");
    target.tvAddDeviceBySerialOrIMEI = Utils.castView(view, R.id.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI'", TextView.class);
    tvAddDeviceBySerialOrIMEIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded here, unlike close, which takes no argument.
        target.addDeviceBySerialOrIMEl(v);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.llAddDevice, "field 'llAddDevice'", LinearLayout.class);
  }

}
