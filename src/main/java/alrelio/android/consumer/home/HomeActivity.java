package alrelio.android.consumer.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.di.HomeComponentFactory;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.ConfigUtils;

/**
 * Home activity. Hosts a bottom navigation bar with action for each tab
 * Will host a different fragment for each tab
 */
public class HomeActivity extends BaseActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, OnItemClickListener,
        HomeContract.ItemSelectionView {

  @Inject HomePresenter presenter;
  @BindView(R.id.bottomNav) BottomNavigationView bottomNav;
  @BindView(R.id.home_container) FrameLayout homeContainer;
  /**
   * Holds the menu item id of the shown tab, not a position. It starts at 0, which matches no
   * resource id, so the first selection in onCreate is never treated as a repeat.
   */
  private int currentTab = 0;
  private int badgeTabIndex = -1;
  private FragmentManager fragmentManager;
  /**
   * These are kept so onBackPressed can tell by identity which web page is on screen and step back
   * through its history.
   */
  WebFragment itemWebFragment, webFragmentOne, webFragmentTwo;

  /**
   * The flags clear the existing task, so this activity becomes its root and backing out of the
   * home fragment leaves the task.
   */
  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtra("flow", "Home");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  /**
   * fragId should be a bottom nav menu item id. getInitialFragmentId falls back to navHome when
   * the extra is absent.
   */
  public static Intent newIntentForFragment(Context context, @IdRes int fragId) {
    Intent intent = newIntent(context);
    Bundle bundle = new Bundle();
    bundle.putInt("fragId", fragId);
    intent.putExtras(bundle);
    return intent;
  }

  @Override protected String getScreenName() {
    return "Home";
  }

  protected void injectDependencies() {
    DaggerHomeComponent.builder()
        .homeComponentFactory(new HomeComponentFactory(this))
        .activityComponent(getComponent())
        .build()
        .inject(this);
  }

  /**
   * Injection for this screen happens in injectDependencies.
   */
  @Override protected void inject(ActivityComponent component) {
    injectDependencies();
  }

  @Override protected BaseView getPresenter() {
    return this;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_home);
    baseToolbar.setVisibility(View.GONE);

    fragmentManager = this.getSupportFragmentManager();
    // The listener must be set before the setSelectedItemId call below, or the initial selection
    // would load no fragment.
    bottomNav.setOnNavigationItemSelectedListener(this);

    // Tab index that shows the unread badge, -1 for none
    if (ManufacturerChecks.isWebPortalBrand) {
      badgeTabIndex = -1;
    } else {
      // Position 2 counts item views in the order the menu shows them, so reordering the menu
      // moves the badge. Web portal brands drop the inbox item below and keep -1.
      badgeTabIndex = 2;
    }

    if (ManufacturerChecks.isOwnBrand || ManufacturerChecks.isPoweredByBrand) {
      // A null tint lets the selector drawables below show their own checked and unchecked colors
      // instead of one tint.
      bottomNav.setItemIconTintList(null);
      bottomNav.getMenu().findItem(R.id.navHome).setIcon(ContextCompat.getDrawable(activityContext, R.drawable.selector_bottom_nav_home));
      bottomNav.getMenu().findItem(R.id.navMyDevices).setIcon(ContextCompat.getDrawable(activityContext, R.drawable.selector_bottom_nav_devices));
      bottomNav.getMenu().findItem(R.id.navInbox).setIcon(ContextCompat.getDrawable(activityContext, R.drawable.selector_bottom_nav_inbox));
      bottomNav.getMenu().findItem(R.id.navProfile).setIcon(ContextCompat.getDrawable(activityContext, R.drawable.selector_bottom_nav_profile));
    } else {
      if (ManufacturerChecks.isSingleDeviceBrand) {
        bottomNav.getMenu().findItem(R.id.navMyDevices).setTitle(R.string.my_device_navigation);
      } else if (ManufacturerChecks.isWebPortalBrand) {
        bottomNav.getMenu().removeItem(R.id.navInbox);
      }
    }

    // This goes through onNavigationItemSelected, so it loads the first fragment as well as
    // checking the item.
    bottomNav.setSelectedItemId(getInitialFragmentId());
  }

  @IdRes private int getInitialFragmentId() {
    return getIntent().getIntExtra("fragId", R.id.navHome);
  }

  /**
   * isFromItem is true when the change did not come from the nav bar itself, so the matching item
   * has to be checked here.
   */
  private void showFragment(@IdRes int tabId, boolean isFromItem) {
    currentTab = tabId;
    if (isFromItem) {
      bottomNav.getMenu().findItem(tabId).setChecked(true);
    }
    switch (tabId) {
      case R.id.navHome:
        Fragment fragment =
            ManufacturerChecks.isWebPortalBrand ? HomeFragmentMedion.newInstance() : HomeFragment.newInstance();
        replaceFragment(fragment);
        break;
      case R.id.navMyDevices:
        Fragment myDevicesFragment;
        if (ManufacturerChecks.isWebPortalBrand) {
          performAction(() -> showWebTabOne(), null);
        } else {
          myDevicesFragment =
              MyDevicesFragment.newInstance("", 3,
                  "HomeActivity", "Home");
          replaceFragment(myDevicesFragment);
        }
        break;
      case R.id.navInbox:
        Fragment inboxFragment = InboxFragment.newInstance("Read Notification");
        replaceFragment(inboxFragment);
        break;
      case R.id.navProfile:
        if (ManufacturerChecks.isWebPortalBrand) {
          performAction(() -> showWebTabTwo(), null);
        } else {
          Fragment profileFragment = ProfileFragment.newInstance("User Profile");
          replaceFragment(profileFragment);
        }
        break;
    }
  }

  private void showWebTabOne() {
    // Each visit builds a new fragment and overwrites webFragmentOne, so onBackPressed compares
    // against the latest instance.
    String tabOneUrl = ConfigUtils.getActionLink(18);
    webFragmentOne = WebFragment.newInstance(tabOneUrl, "", false, false,
        false, false, false);
    replaceFragment(webFragmentOne);
  }

  private void showWebTabTwo() {
    String tabTwoUrl = ConfigUtils.getActionLink(17);
    webFragmentTwo = WebFragment.newInstance(tabTwoUrl, "", false, false,
        false, false, false);
    replaceFragment(webFragmentTwo);
  }

  @Override protected void onPause() {
    // Subscriptions are cleared on every pause, not only when the activity is destroyed.
    presenter.clearSubscriptions();
    super.onPause();
  }

  private int getHomeContainerId() {
    return R.id.home_container;
  }

  @Override public void hideLoading() {
  }

  @Override public void showMessage(String message, boolean fromUser) {
  }

  @Override public void clearUserSession() {
  }

  /**
   * Only String items are handled; the string is opened as a URL in a web fragment. Home is
   * unchecked so no tab looks selected, and currentTab is left unchanged.
   */
  @Override public void onItemClick(View view, Object item) {
    if (item instanceof String) {
      itemWebFragment = WebFragment.newInstance((String) item, "", false, false,
          false, false, false);
      FragmentNavigator.replace(fragmentManager, getHomeContainerId(), itemWebFragment, false);
      uncheckNavItem(R.id.navHome);
    }
  }

  private void uncheckNavItem(int id) {
    bottomNav.getMenu().findItem(id).setChecked(false);
  }

  /**
   * Pressing back while in HomeActivity means open the HomeFragment if not already
   * If already in Home - exit
   */
  @Override public void onBackPressed() {
    Fragment currentFragment = fragmentManager.findFragmentById(R.id.home_container);
    // Web portal brands first step back through the history of whichever web fragment is on
    // screen. Only when it has no history does back return to home.
    if (ManufacturerChecks.isWebPortalBrand) {
      if (currentFragment instanceof HomeFragmentMedion) {
        super.onBackPressed();
      } else if ((currentFragment == itemWebFragment) && (itemWebFragment.getWebView() != null) && (
          itemWebFragment.getWebView().canGoBack())) {
        itemWebFragment.getWebView().goBack();
      } else if ((currentFragment == webFragmentOne) && (webFragmentOne.getWebView() != null) && (
          webFragmentOne.getWebView().canGoBack())) {
        webFragmentOne.getWebView().goBack();
      } else if ((currentFragment == webFragmentTwo) && (webFragmentTwo.getWebView() != null) && (
          webFragmentTwo.getWebView().canGoBack())) {
        webFragmentTwo.getWebView().goBack();
      } else {
        // true checks the Home item here, since this change did not come from the nav bar.
        showFragment(R.id.navHome, true);
      }
    } else {
      if (currentFragment instanceof HomeFragment) {
        super.onBackPressed();
      } else {
        showFragment(R.id.navHome, true);
      }
    }
  }

  @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Reselecting the current tab returns false, so its fragment is not rebuilt.
    if (currentTab == item.getItemId()) {
      return false;
    }
    cleverTapTracker.trackViewClick(item.getActionView(), getScreenName(), getIntent().getStringExtra("flow"));
    switch (item.getItemId()) {
      case R.id.navHome:
        // This passes false because the nav bar checks the item itself when true is returned.
        showFragment(R.id.navHome, false);
        return true;
      case R.id.navMyDevices:
        showFragment(R.id.navMyDevices, false);
        return true;
      case R.id.navInbox:
        showFragment(R.id.navInbox, false);
        return true;
      case R.id.navProfile:
        showFragment(R.id.navProfile, false);
        return true;
      default:
        return false;
    }
  }

  private void replaceFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(getHomeContainerId(), fragment);
    fragmentTransaction.commit();
  }

  /**
   * Counts above 999 show as "999+", e.g. 1500 gives "999+" and 42 gives "42". Zero or less hides
   * an existing badge and never inflates one.
   */
  @Override public void onItemSelected(int notifCount) {
    if (badgeTabIndex == -1) {
      return;
    }
    // These casts rely on the menu view being the nav bar's first child and on each item view
    // being a BottomNavigationItemView.
    BottomNavigationMenuView bottomNavigationMenuView =
        (BottomNavigationMenuView) bottomNav.getChildAt(0);
    View v = bottomNavigationMenuView.getChildAt(badgeTabIndex);
    BottomNavigationItemView itemView = (BottomNavigationItemView) v;
    TextView notificationCounterTextView = itemView.findViewById(R.id.tvNotificationCount);
    if (notifCount > 0) {
      if (notificationCounterTextView == null) {
        // The badge is inflated at most once per item view. With attachToRoot true, inflate
        // returns itemView, so the lookup below finds the counter just added, and later calls
        // reuse it.
        View badgeLayout =
            getLayoutInflater().inflate(R.layout.layout_notification_badge, itemView, true);
        notificationCounterTextView = badgeLayout.findViewById(R.id.tvNotificationCount);
      }
      notificationCounterTextView.setVisibility(View.VISIBLE);
      String countString = (notifCount > 999) ? String.format("%s+", 999)
          : String.valueOf(notifCount);
      notificationCounterTextView.setText(countString);
    } else {
      if (notificationCounterTextView != null) {
        notificationCounterTextView.setVisibility(View.GONE);
      }
    }
  }

  @Override public void attachView(BasePresenter presenter) {
    super.attachView(presenter);
    // Only a HomePresenter also gets this activity as its view; other presenters get just the base
    // attach.
    if (presenter instanceof HomePresenter) {
      ((HomePresenter) presenter).attachView(this);
    }
  }
}
