/*
 * Connects ProfileFragmentSettings to its layout. It finds six views by ID, stores them in the
 * fragment, and wires four clickable views to fragment methods through debouncing listeners. The
 * switch and the rlNotification row both call switchNotification, so tapping either one toggles
 * the stored flag. The clicked views are kept in this object, which lets unbind remove their
 * listeners after nulling the fragment's fields.
 */
package alrelio.android.consumer.user.profile.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class ProfileFragmentSettings_ViewBinding implements Unbinder {
  private ProfileFragmentSettings target;

  /**
   * References to the four clicked views, kept so unbind can detach their listeners. llLogout and
   * rlNotification have no fragment field of their own.
   */
  private View viewSwitchNotification;

  private View viewLogout;

  private View viewLanguageSelect;

  private View viewNotification;

  public ProfileFragmentSettings_ViewBinding(final ProfileFragmentSettings target, View source) {
    this.target = target;

    target.tvLogoutSummary = Utils.findRequiredViewAsType(source, R.id.tvLogoutSummary, "field 'tvLogoutSummary'", TextView.class);
    View view;
    // One lookup serves as both the bound field and the click target. castView then checks that
    // the view is a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.switchNotification, "field 'switchNotification' and method 'switchNotification'");
    target.switchNotification = Utils.castView(view, R.id.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    viewSwitchNotification = view;
    // The butterknife debouncing listener ignores repeat clicks that arrive in quick succession,
    // so a double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchNotification(clicked);
      }
    });
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvNotificationSummary = Utils.findRequiredViewAsType(source, R.id.tvNotificationSummary, "field 'tvNotificationSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLanguageSelect, "field 'rlLanguageSelect' and method 'selectLanguage'");
    target.rlLanguageSelect = Utils.castView(view, R.id.rlLanguageSelect, "field 'rlLanguageSelect'", RelativeLayout.class);
    viewLanguageSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectLanguage();
      }
    });
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
    // The logout row is only a click target; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.llLogout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout(clicked);
      }
    });
    // The row around the switch calls the same method as the switch itself.
    view = Utils.findRequiredView(source, R.id.rlNotification, "method 'switchNotification'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchNotification(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragmentSettings target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogoutSummary = null;
    target.switchNotification = null;
    target.tvNotification = null;
    target.tvNotificationSummary = null;
    target.rlLanguageSelect = null;
    target.tvSelectedLanguage = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    viewSwitchNotification.setOnClickListener(null);
    viewSwitchNotification = null;
    viewLanguageSelect.setOnClickListener(null);
    viewLanguageSelect = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
  }
}
