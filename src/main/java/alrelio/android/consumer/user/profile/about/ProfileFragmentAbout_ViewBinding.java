/*
 * Looks up the fragment's nine views in the inflated view at construction, and clears the same
 * fields again on unbind.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Binds the fragment's views by id. Each id must exist in the inflated layout with the stated
 * widget type, and the quoted field names are passed to Utils.findRequiredViewAsType with it.
 */
public class ProfileFragmentAbout_ViewBinding implements Unbinder {
  private ProfileFragmentAbout target;

  /**
   * Each lookup is required, so an id missing from the layout or a view of another type makes
   * binding fail with an exception, and the quoted field name appears in its message.
   */
  public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
    this.target = target;

    target.tvAboutAlrelio = Utils.findRequiredViewAsType(source, R.id.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
    target.rvConnect = Utils.findRequiredViewAsType(source, R.id.rvConnect, "field 'rvConnect'", RecyclerView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.rvAboutUsList = Utils.findRequiredViewAsType(source, R.id.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentAbout target = this.target;
    // unbind may run only once; clearing target first makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that touches them, such as
    // refreshContent, must not run until the view is bound again.
    target.tvAboutAlrelio = null;
    target.llConnect = null;
    target.rvConnect = null;
    target.llFollow = null;
    target.rvFollow = null;
    target.llOther = null;
    target.rvAboutUsList = null;
    target.tvAppVersion = null;
    target.llVersion = null;
  }
}
