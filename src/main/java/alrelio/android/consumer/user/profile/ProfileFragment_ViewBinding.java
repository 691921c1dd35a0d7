/*
 * Binds ProfileFragment's tab layout and view pager from an inflated view, and clears them again
 * in unbind.
 */
package alrelio.android.consumer.user.profile;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Binds the tabs and pager of ProfileFragment.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // type, so a layout without either view fails here.
    target.tlProfile = Utils.findRequiredViewAsType(source, R.id.tlProfile, "field 'tlProfile'", TabLayout.class);
    target.vpProfile = Utils.findRequiredViewAsType(source, R.id.vpProfile, "field 'vpProfile'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Unbinding a second time throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlProfile = null;
    target.vpProfile = null;
  }
}
