/*
 * Runs the profile settings screen: the signed-in number, a notification on/off toggle, a language
 * picker and a logout action. The notification flag is stored in Hawk under "Notifications" with a
 * default of true. It is re-read on every resume and every toggle, so the switch and text colours
 * follow the stored flag rather than the widget. Logout goes through a confirmation sheet and then
 * presenter.logoutUser. The presenter's callback onLogoutComplete clears local data, cancels
 * notifications and restarts at SplashActivity in a cleared task.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.LanguageUtils;
import com.google.android.material.snackbar.Snackbar;

public class ProfileFragmentSettings extends BaseFragment implements ProfileSettingsContract.SettingsView {

  /**
   * Set in setupViews once the view exists. It stays null before that, which is why
   * onLogoutComplete checks it.
   */
  NotificationManager notificationManager;
  @BindView(R.id.tvLogoutSummary)
  TextView tvLogoutSummary;
  ProfileSettingsPresenter presenter;
  @BindView(R.id.switchNotification)
  SwitchCompat switchNotification;
  @BindView(R.id.tvNotification)
  TextView tvNotification;
  @BindView(R.id.tvNotificationSummary)
  TextView tvNotificationSummary;
  @BindView(R.id.rlLanguageSelect)
  RelativeLayout rlLanguageSelect;
  @BindView(R.id.tvSelectedLanguage)
  TextView tvSelectedLanguage;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile_settings, container, false);
  }

  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
    setupViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Joins country code and number with a dash before formatting. For example, code "44" and
    // number "12345" give "44-12345" in the summary string.
    tvLogoutSummary.setText(String.format(getString(R.string.signed_in_with_number), AppUtils2.getCountryCode() + "-" + dataManager.getMobileNumber()));
    // Runs on every resume, so a flag changed elsewhere shows up when the user returns to this
    // screen.
    updateNotificationState();
  }

  private void updateNotificationState() {
    // With no stored value the default true applies: the switch is checked and both labels use
    // general_text.
    switchNotification.setChecked(Hawk.get("Notifications", true));
    if (Hawk.get("Notifications", true)) {
      tvNotification.setTextColor(ContextCompat.getColor(appContext, R.color.general_text));
      tvNotificationSummary.setTextColor(ContextCompat.getColor(appContext, R.color.general_text));
    } else {
      tvNotification.setTextColor(ContextCompat.getColor(appContext, R.color.faded_text));
      tvNotificationSummary.setTextColor(ContextCompat.getColor(appContext, R.color.faded_text));

    }
  }

  @OnClick(R.id.llLogout)
  public void logout(View view) {
    // Passes the host activity's "flow" intent extra to the tracker along with the clicked view
    // and the screen name.
    cleverTapTracker.trackViewClick(view, getScreenName(), getActivity().getIntent().getStringExtra("flow"));
    performAction(this::showLogoutSheet, null);
  }

  private void showLogoutSheet() {
    // Nothing is shown once the fragment has lost its activity.
    if (getActivity() == null) return;

    // Inflated with no parent, so the sheet's size comes from the dialog it is placed in.
    View bottomSheetLayout = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_with_actions, null, false);
    bottomSheetLayout.findViewById(R.id.llBottomSheetTitle).setVisibility(View.GONE);
    ((TextView) bottomSheetLayout.findViewById(R.id.tvBottomSheetDescription)).setText(R.string.sure_want_to_logout);
    ((TextView) bottomSheetLayout.findViewById(R.id.tvBottomSheetDescription)).setTextSize(2, ManufacturerChecks.isCompactLayout ? 18 : 24);
    // One listener serves both buttons; onLogoutSheetAction tells them apart by view ID.
    View.OnClickListener onClickListener = this::onLogoutSheetAction;
    bottomSheetLayout.findViewById(R.id.btnYes).setOnClickListener(onClickListener);
    bottomSheetLayout.findViewById(R.id.btnNo).setOnClickListener(onClickListener);
    bottomSheetDialog.setContentView(bottomSheetLayout);
    // On compact layouts the dialog window is fixed at 300 dp wide with its height wrapping
    // content. The description text there is also 18 rather than 24.
    if (ManufacturerChecks.isCompactLayout) {
      Window window = bottomSheetDialog.getWindow();
      if (window != null)
        window.setLayout(AppUtils.dpToPx(300, appContext), WindowManager.LayoutParams.WRAP_CONTENT);
    }
    bottomSheetDialog.show();

  }

  private void onLogoutSheetAction(View view) {
    // Only btnNo and btnYes are handled. Yes does not call dismiss; it only starts the logout
    // through performAction.
    switch (view.getId()) {

      case R.id.btnNo:
        bottomSheetDialog.dismiss();
        break;

      case R.id.btnYes:
        performAction(this::performLogout, null);
        break;
    }
  }

  private void performLogout() {
    presenter.logoutUser();
  }

  @OnClick({R.id.switchNotification, R.id.rlNotification})
  public void switchNotification(View view) {
    cleverTapTracker.trackViewClick(view, getScreenName(), getActivity().getIntent().getStringExtra("flow"));
    // Flips the stored flag. For example, stored true (or unset) leads to an unchecked switch,
    // false written back, and faded labels. setChecked overrides whatever the click did to the
    // switch, so the widget always matches the stored value.
    if (Hawk.get("Notifications", true)) {
      switchNotification.setChecked(false);
      Hawk.put("Notifications", false);
      tvNotification.setTextColor(ContextCompat.getColor(appContext, R.color.faded_text));
      tvNotificationSummary.setTextColor(ContextCompat.getColor(appContext, R.color.faded_text));
    } else {
      switchNotification.setChecked(true);
      Hawk.put("Notifications", true);
      tvNotification.setTextColor(ContextCompat.getColor(appContext, R.color.general_text));
      tvNotificationSummary.setTextColor(ContextCompat.getColor(appContext, R.color.general_text));

    }
  }

  @OnClick(R.id.rlLanguageSelect)
  public void selectLanguage() {
    // Casts the host to BaseActivity, so a host of another type fails with a ClassCastException.
    AppUtils.showLanguageDialog(appContext, (BaseActivity) getActivity());
  }

  @Override
  protected BaseView getPresenter() {
    // Returns the fragment itself as the BaseView.
    return this;
  }

  public void setupViews() {
    notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // The language row is visible only when more than one language is offered. The selected name
    // comes from the saved language.
    rlLanguageSelect.setVisibility(LanguageUtils.isMultiLanguage() ? View.VISIBLE : View.GONE);
    tvSelectedLanguage.setText(LanguageUtils.toLanguageName(AppUtils.getSavedLanguage(appContext)));

  }

  @Override
  public void showMessage(String message, boolean isNegative) {
    displayMessage(message, Snackbar.LENGTH_LONG, isNegative);
  }

  @Override
  public void onLogoutComplete() {
    // Stops if the fragment is detached, since startActivity and the fragment manager need an
    // attached fragment.
    if (!isAdded()) return;
    performAction(this::refreshPushToken, null);
    presenter.clearLocalData();
    presenter.detachView();
    // Removes every notification this app has posted, so none from the old session remains.
    if (notificationManager != null) notificationManager.cancelAll();
    Intent intent = new Intent(appContext, SplashActivity.class);
    // The splash screen starts in a fresh task and the current task's activities are removed. Back
    // therefore cannot reach signed-in screens.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    clearBackStack();
  }

  /**
   * Drops the fragments on the host's back stack and closes the host, so back does not return to
   * the signed-out screens.
   */
  private void clearBackStack() {
    if (!isAdded()) return;
    if (getFragmentManager() != null)
      getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    finishActivity();
  }

  private void refreshPushToken() {
    // The consumer ID is read from dataManager at the moment this runs, not when logout began.
    presenter.updatePushToken(dataManager.getConsumerId());
  }

  /**
   * Left empty. The presenter calls this before sending the logout request.
   */
  @Override
  public void hideLoading() {
  }

  /**
   * Left empty. The presenter calls this on every success and failure callback.
   */
  @Override
  public void clearUserSession() {
  }
}
