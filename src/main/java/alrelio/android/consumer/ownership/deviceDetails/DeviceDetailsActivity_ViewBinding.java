/*
 * Binds the activity's view fields by ID and connects the popup menu and back button to their
 * handlers. The base binding runs first, then each lookup requires its view to exist, and the
 * typed lookups also require the matching class, so a layout change that drops or retypes an ID
 * fails at bind time. The one-argument constructor uses the window's decor view as the search
 * root.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceDetailsActivity target;

  /**
   * Keeps the views whose click listeners were set here.
   */
  private View viewPopUpMenu;

  private View viewBackButton;

  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tlProductDetails = Utils.findRequiredViewAsType(source, R.id.tlProductDetails, "field 'tlProductDetails'", TabLayout.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvInRepair = Utils.findRequiredViewAsType(source, R.id.tvInRepair, "field 'tvInRepair'", TextView.class);
    // This view carries both the field and the click handler, so it is looked up once, cast for
    // the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.ivPopUpMenu, "field 'ivPopUpMenu' and method 'editDeviceDetails'");
    target.ivPopUpMenu = Utils.castView(view, R.id.ivPopUpMenu, "field 'ivPopUpMenu'", ImageView.class);
    viewPopUpMenu = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap opens the sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editDeviceDetails(clickedView);
      }
    });
    // The back button is only wired to back() and is not kept as a field on the activity.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'back'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }
}
