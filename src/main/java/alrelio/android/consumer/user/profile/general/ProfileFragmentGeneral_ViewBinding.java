/*
 * Connects ProfileFragmentGeneral's fields to the views of an inflated layout and wires four
 * clickable views to its handlers. Each field is looked up by id, and the lookup fails when a
 * required view is missing or has the wrong type. The four views that get click listeners are kept
 * in fields so unbind can detach them later; views without a listener are not kept. Both the
 * alternate-number label and the edit button route to openEditActivity.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class ProfileFragmentGeneral_ViewBinding implements Unbinder {
  private ProfileFragmentGeneral target;

  private View alternateNumberView;

  private View editProfileView;

  private View updateView;

  private View closeView;

  public ProfileFragmentGeneral_ViewBinding(final ProfileFragmentGeneral target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it is used in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tvProfileAltNo, "field 'tvAlternateNumber' and method 'openEditActivity'");
    target.tvAlternateNumber = Utils.castView(view, R.id.tvProfileAltNo, "field 'tvAlternateNumber'", TextView.class);
    alternateNumberView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before it re-enables, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditActivity(p0);
      }
    });
    // Fields with no click handler are only assigned, so unbind has nothing to clear for them.
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvProfileNo, "field 'tvMobileNumber'", TextView.class);
    target.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvEmailID'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibEditProfile, "field 'ibEditProfile' and method 'openEditActivity'");
    target.ibEditProfile = Utils.castView(view, R.id.ibEditProfile, "field 'ibEditProfile'", ImageButton.class);
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditActivity(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.etAlternateNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateNUmberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateProfile'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'closeEdit'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeEdit(p0);
      }
    });
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentGeneral target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears whatever listener the view holds at this point, including one the fragment set later
    // in displayProfile. The fragment's own view fields stay assigned.
    alternateNumberView.setOnClickListener(null);
    alternateNumberView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
