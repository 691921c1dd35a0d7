/*
 * Assigns the places list and loader views to the fragment's fields and clears them on unbind.
 * Both ids are required, so a layout missing either one fails while binding.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

public class ProfileFragmentPlaces_ViewBinding implements Unbinder {
  private ProfileFragmentPlaces target;

  public ProfileFragmentPlaces_ViewBinding(ProfileFragmentPlaces target, View source) {
    this.target = target;

    target.rvPlaces = Utils.findRequiredViewAsType(source, R.id.rvProfilePlaces, "field 'rvPlaces'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentPlaces target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaces = null;
    target.loader = null;
  }
}
