/*
 * Generated-style binding that looks up the HomeActivity's required bottom navigation bar and
 * content frame by resource id and assigns them to the activity's fields after the base binding
 * runs; the one-argument constructor binds against the window's decor view.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  @UiThread public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type.
    target.bottomNav =
        Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", BottomNavigationView.class);
    target.homeContainer =
        Utils.findRequiredViewAsType(source, R.id.home_container, "field 'homeContainer'", FrameLayout.class);
  }
}
