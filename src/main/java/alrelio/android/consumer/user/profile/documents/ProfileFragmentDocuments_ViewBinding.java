/*
 * Attaches the documents list and loading indicator of ProfileFragmentDocuments to their views by
 * id, and detaches them on unbind.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

public class ProfileFragmentDocuments_ViewBinding implements Unbinder {
  private ProfileFragmentDocuments target;

  /**
   * Both lookups throw if the fragment layout lacks the id or holds a different view class.
   */
  public ProfileFragmentDocuments_ViewBinding(ProfileFragmentDocuments target, View source) {
    this.target = target;

    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentDocuments target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.loader = null;
  }
}
