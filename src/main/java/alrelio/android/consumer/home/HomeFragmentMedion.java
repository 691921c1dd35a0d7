/*
 * Home screen fragment showing an auto-advancing banner pager, a two-column grid of home actions
 * and an About Us icon. onViewCreated calls setupHomeView, which asks the injected presenter for
 * banners and diagnosis data; the presenter answers through showBanners, showNoBanners and
 * updateDiagnosisBadge. Banner paging shares one Handler and one Runnable that re-posts itself
 * every 3 seconds, and each page-scroll callback restarts that timer. Pull-to-refresh, an
 * "appOnline" event and onResume reload data. onDestroy clears presenter subscriptions and pending
 * banner posts.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.ConnectivityUtils;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.di.HomeComponentFactory;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.home.banner.BannerClickListener;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.HomeActionProvider;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.ConfigUtils;
import com.google.android.material.snackbar.Snackbar;

public class HomeFragmentMedion extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BannerClickListener,
    HomeContract.BannerView {

  @Inject HomePresenterImpl presenter;
  @Inject Picasso picasso;
  @Inject ActionsAdapter actionsAdapter;
  @Inject FacebookTracker facebookTracker;
  @Inject DeviceIdentifiers userInfo;
  @BindView(R.id.vpHomebanner) ViewPager vpHomebanner;
  @BindView(R.id.tvAppVersion) TextView tvAppVersion;
  @BindView(R.id.rvActions) RecyclerView rvActions;
  @BindView(R.id.srlGetHomePage) VerticalSwipeRefresh srlGetHomePage;
  @BindView(R.id.tvHomeToolbar) TextView tvHomeToolbar;
  @BindView(R.id.nsvHomeFragment) NestedScrollView nsvHomeFragment;
  @BindView(R.id.rlHomeBanner) RelativeLayout rlHomeBanner;
  @BindView(R.id.rvTrackService) RecyclerView rvTrackService;
  @BindView(R.id.llTrackService) LinearLayout llTrackService;
  @BindView(R.id.ivAboutUs) ImageView ivAboutUs;
  private Runnable bannerRunnable;
  private Handler handler;
  private ArrayList<Banner> banners;
  private HomeActionProvider actionsProvider;
  private CircleIndicatorAdapter indicatorAdapter;

  /**
   * Attaches an empty argument bundle; the fragment reads no arguments.
   */
  public static HomeFragmentMedion newInstance() {
    HomeFragmentMedion fragment = new HomeFragmentMedion();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  protected void injectDependencies(alrelio.android.consumer.base.activity.ActivityComponent component) {
    DaggerHomeComponent.builder().homeComponentFactory(new HomeComponentFactory(this)).activityComponent(component).build().inject(this);
  }

  /**
   * Builds the graph from the host activity's component rather than the argument passed in.
   */
  @Override protected void inject(ActivityComponent component) {
    injectDependencies(getHostActivity().getComponent());
  }

  /**
   * Returns the fragment itself, which acts as the view.
   */
  @Override protected BaseView getPresenter() {
    return this;
  }

  /**
   * viewReady is set before setupHomeView, and setupHomeView starts the presenter's banner load
   * before attachView links the presenter.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    srlGetHomePage.setOnRefreshListener(this);
    viewReady = true;
    nsvHomeFragment.setVerticalScrollBarEnabled(true);
    setupHomeView();
    attachView(presenter);
    // The event is keyed to this fragment; onAppOnline rechecks connectivity before refreshing.
    RxEventBus.subscribeKeyed("appOnline", this, data -> {
      onAppOnline(data);
    });
    llTrackService.setVisibility(View.GONE);
  }

  private void onAppOnline(Object data) {
    if (ConnectivityUtils.isConnected(context)) {
      com.orhanobut.logger.Logger.i("App is online. Refreshing home", new Object[0]);
      refreshWhenOnline();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Device data is only requested when the phone-state permission is granted and no default
    // device product is known yet; without internet a snackbar is shown instead.
    if (PermissionHelper.hasPermission(getActivity(),
        Manifest.permission.READ_PHONE_STATE)
        && AlrelioApp.getDefaultDeviceProduct() == null) {
      if (!ConnectivityUtils.hasInternet()) {
        displayMessage(getString(R.string.please_connect_to_internet), Snackbar.LENGTH_LONG, true);
      } else {
        loadDeviceData();
      }
    }
  }

  /**
   * Runs on first view creation and on every pull-to-refresh, so it rebuilds the actions grid and
   * reloads banners each time.
   */
  public void setupHomeView() {
    srlGetHomePage.setSize(
        getResources().getInteger(R.integer.swipeRefreshSize));
    srlGetHomePage.setProgressViewOffset(true, 0,
        getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
    tvAppVersion.setText(AppUtils.getAppVersion(getActivity()));
    initPresenter();
    setupActionsAndOpen();
    setupAboutUsIcon();
    DeviceIdentifiers.collectIdentifiers(getActivity());
    // Diagnosis is loaded only once a default device product exists.
    if (AlrelioApp.getDefaultDeviceProduct() != null) {
      presenter.loadDiagnosis(activity);
    }
  }

  /**
   * Own-brand builds hide the icon; powered-by builds strip its padding, add a bottom margin and
   * swap in a different drawable.
   */
  private void setupAboutUsIcon() {
    if (ManufacturerChecks.isOwnBrand) {
      ivAboutUs.setVisibility(View.GONE);
    }
    if (ManufacturerChecks.isPoweredByBrand) {
      ivAboutUs.setPadding(0, 0, 0, 0);
      if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams())
            .setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
      }
      ivAboutUs.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.powered_by_alrelio));
    }
  }

  private void setupActionsAndOpen() {
    setupActionsGrid();
  }

  @Override public void hideLoading() {
    showProgress(getString(oppo.consumer.android.R.string.processing), false);
  }

  @Override public void clearUserSession() {
    hideProgressDialog();
  }

  @Override public void showMessage(String message, boolean fromUser) {
    displayMessage(message, Snackbar.LENGTH_LONG, fromUser);
  }

  public void setupActionsGrid() {
    // The item click listener is the hosting activity, so that activity must implement
    // OnItemClickListener or the cast throws.
    actionsProvider =
        new HomeActionProvider(null, (BaseActivity) activity, cleverTapTracker,
            null,
            (OnItemClickListener) getActivity(),
            FallbackValue.of(getScreenName(), "").get(), "Home");
    ArrayList<HomeAction> homeActions = actionsProvider.getHomeActions();
    actionsAdapter.setItems(homeActions);
    // The minimum line count comes from computeMaxLineCount over the same action list.
    actionsAdapter.setMinLines(ActionsAdapter.computeMaxLineCount(homeActions, context));

    // Vertical scrolling is disabled on the grid so the enclosing NestedScrollView handles
    // scrolling.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    rvActions.setItemAnimator(null);
    rvActions.setLayoutManager(gridLayoutManager);
    rvActions.setAdapter(actionsAdapter);
  }

  /**
   * A null or empty list falls back to the default banners; otherwise the incoming list is
   * filtered into a fresh field list before the pager is rebuilt.
   */
  @Override public void showBanners(ArrayList<Banner> banners) {
    this.banners = new ArrayList<>();
    if (banners != null) {
      if (banners.size() != 0) {
        com.orhanobut.logger.Logger.d((Object) ("Banners size : " + banners.size()));
        filterBanners(banners);
      } else {
        this.banners = createDefaultBanners();
      }
    } else {
      this.banners = createDefaultBanners();
    }
    setupBanners(this.banners);
  }

  @Override public void updateDiagnosisBadge(boolean hasRecapRequired, int recapCount) {
    // The diagnose action is rebuilt only when a recap is required and the item titled by
    // getActionTitle(1) was actually removed.
    if ((hasRecapRequired) && (actionsAdapter.removeItemByName(actionsProvider.getActionTitle(1)))) {
      actionsAdapter.addItem(
          actionsProvider.buildDiagnoseAction(hasRecapRequired, recapCount), true);
    }
  }

  /**
   * Banners with a null or empty action are dropped; every other action is kept, only the log
   * output differs.
   */
  private void filterBanners(ArrayList<Banner> banners) {
    for (Banner banner : banners) {
      if (!TextUtils.isEmpty(banner.getAction())) {
        switch (banner.getAction()) {
          // Falls through to the addDevice case, so diagnosis banners are added too.
          case "diagnosis":
            // Showing diagnosis banner
          case "addDevice":
            // Showing add device banner
            this.banners.add(banner);
            break;

          case "bookRepair":
            // Showing book repair
            this.banners.add(banner);
            com.orhanobut.logger.Logger.d((Object) "Showing book repair");
            break;
          default:
            this.banners.add(banner);
            com.orhanobut.logger.Logger.d((Object) ("Showing " + banner.getAction()));
        }
      }
    }
  }

  private void setupBanners(ArrayList<Banner> banners) {
    rlHomeBanner.setVisibility(View.VISIBLE);
    // A width of -1 is MATCH_PARENT; the height comes from AppUtils.getBannerHeight.
    rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.getBannerHeight()));
    ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context, banners, picasso);
    imagePagerAdapter.setListener(this);
    vpHomebanner.setAdapter(imagePagerAdapter);
    setupIndicator(banners.size());
    if (handler == null) {
      handler = new Handler();
    }
    // Created once and reused across refreshes, so removeCallbacks below can cancel it by
    // reference.
    if (bannerRunnable == null) {
      // Auto-advances the banner pager every 3 seconds, wrapping to the first page
      bannerRunnable = new Runnable() {
        @Override
        public void run() {
          int curSelectPosition = vpHomebanner.getCurrentItem();
          int nextSelectPosition;
          // At the last index the next position becomes -1 + 1 = 0; with 3 banners, index 2 wraps
          // to 0 and index 1 moves to 2.
          if (curSelectPosition == HomeFragmentMedion.this.banners.size() - 1) {
            nextSelectPosition = -1;
          } else {
            nextSelectPosition = curSelectPosition;
          }
          vpHomebanner.setCurrentItem(nextSelectPosition + 1, true);
          handler.postDelayed(this, 3000L);
        }
      };
    }
    // Clearing first keeps repeated setupBanners calls from stacking listeners.
    vpHomebanner.clearOnPageChangeListeners();
    handler.removeCallbacks(bannerRunnable);
    vpHomebanner.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int position) {

          }

          // Removing before posting leaves at most one pending advance, so any scroll, manual or
          // automatic, restarts the 3-second wait.
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onBannerPageChanged(position);
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, 3000L);
          }

          @Override
          public void onPageSelected(int position) {
          }
        });

    // Swaps in the slower scroller after each setup.
    changeViewPagerScroller();
  }

  // Swaps ViewPager's private scroller field for one with a fixed, slower duration
  private void changeViewPagerScroller() {
    try {
      Field mScroller;
      mScroller = ViewPager.class.getDeclaredField("mScroller");
      mScroller.setAccessible(true);

      FixedSpeedScroller scroller =
          new FixedSpeedScroller(context, 800);
      mScroller.set(vpHomebanner, scroller);
    } catch (Exception e) {
      com.orhanobut.logger.Logger.d((Object) "error of change scroller ");
    }
  }

  private void initPresenter() {
    presenter.loadBanners();
  }

  /**
   * A full re-setup, the same path as first view creation.
   */
  @Override public void onRefresh() {
    setupHomeView();
  }

  /**
   * Only stops the refresh spinner; the current banners stay.
   */
  @Override public void showNoBanners() {
    if (srlGetHomePage.isRefreshing()) {
      srlGetHomePage.setRefreshing(false);
    }
  }

  private void loadDeviceData() {
    presenter.addDefaultDevice(activity);
  }

  @OnClick(R.id.ivAboutUs) public void navigateToAboutUsActivity() {
    Intent aboutIntent = new Intent(context, AboutUsActivity.class);
    startActivity(aboutIntent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  @Override public void onPause() {
    super.onPause();
    // Guarded because the bound view can be null when the fragment pauses without a view.
    if (srlGetHomePage != null) {
      srlGetHomePage.setRefreshing(false);
      srlGetHomePage.destroyDrawingCache();
      srlGetHomePage.clearAnimation();
    }
  }

  @Override
  public void onBannerClick(Banner banner) {
    if (banner == null) {
      return;
    }
    Intent intent = null;
    boolean directCall = false;
    // Only diagnosis launches immediately; bookRepair and addDevice go through performAction;
    // web-portal actions start their own web view and leave intent null, and unknown actions do
    // nothing.
    switch (banner.getAction()) {
      case "diagnosis":
        intent = DiagnosisSelectionActivity.createIntent(context, "Home Banner");
        directCall = true;
        break;

      case "bookRepair":
        intent = MyDevicesActivity.createIntent(context, "repair", 2, "Banner", "Raise a Request");
        break;

      case "addDevice":
        intent = SelectSubCategoryActivity.createIntent(context, "",
            3, "Banner", false, "Add a Device");
        break;

      case "registerDefaultDevice":
        // The registration link is action link 20 formatted with the device IMEI, and it opens
        // only for web-portal brands.
        if (ManufacturerChecks.isWebPortalBrand) {
          context.startActivity(HomeActionProvider
              .buildWebViewIntent(context, String.format(ConfigUtils.getActionLink(20),
                  userInfo.getImei())));
          activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
        break;
      case "servicePortal":
        context.startActivity(
            HomeActionProvider.buildWebViewIntent(context, ConfigUtils.getActionLink(23)));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        break;
      case "milaService":
        context.startActivity(
            HomeActionProvider.buildWebViewIntent(context, ConfigUtils.getActionLink(22)));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        break;
    }
    if ((directCall) && (intent != null)) {
      context.startActivity(intent);
      activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    } else if (intent != null) {
      // Copied into a local that is never reassigned, because the lambda cannot capture intent,
      // which is assigned in the switch.
      Intent finalIntent = intent;
      performAction(() -> startActivityWithTransition(finalIntent), null);
    }
  }

  private void startActivityWithTransition(Intent intent) {
    context.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Returns a list holding the locally imaged diagnosis banner; it is used when the presenter
   * supplies no banners.
   */
  private ArrayList<Banner> createDefaultBanners() {
    ArrayList<Banner> banners = new ArrayList<>();

    Banner diagnosis = new Banner();
    diagnosis.setPostId(1);
    diagnosis.setLocalImage("banner_diagnose");
    diagnosis.setAction("diagnosis");

    Banner bookRepair = new Banner();
    bookRepair.setPostId(2);
    bookRepair.setLocalImage("banner_premium_service");
    bookRepair.setAction("bookRepair");

    Banner addDevice = new Banner();
    addDevice.setPostId(3);
    addDevice.setLocalImage("banner_add_device");
    addDevice.setAction("addDevice");

    banners.add(diagnosis);

    return banners;
  }

  /**
   * Skipped when the fragment is detached; the indicator list is looked up in the activity layout,
   * and orientation 0 is horizontal.
   */
  private void setupIndicator(int count) {
    if (isAdded()) {
      indicatorAdapter = new CircleIndicatorAdapter(count, 0);
      RecyclerView rvCircleIndicator =
          this.activity.findViewById(R.id.rvCircleIndicator);
      rvCircleIndicator.setLayoutManager(new LinearLayoutManager(context, 0, false));
      rvCircleIndicator.setAdapter(indicatorAdapter);
      rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
      rvCircleIndicator.setHasFixedSize(false);
      // A single banner needs no indicator, so it is hidden.
      rvCircleIndicator.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
    }
  }

  private void onBannerPageChanged(int position) {
    // Called from onPageScrolled, so it updates the highlighted dot only while the fragment is
    // attached and on screen.
    if ((isAdded()) && (isVisible())) {
      if (indicatorAdapter != null) {
        indicatorAdapter.setSelectedPosition(position);
      }
    }
  }

  @Override public void onDestroy() {
    if (presenter != null) {
      presenter.clearSubscriptions();
    }
    // Drops the pending auto-advance so the runnable does not touch the pager after destruction.
    if (handler != null) handler.removeCallbacks(bannerRunnable);
    super.onDestroy();
  }

  /**
   * With the phone-state permission, a missing default device triggers device loading, otherwise
   * diagnosis reloads; banners are reloaded in every case.
   */
  private void refreshWhenOnline() {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED) {
      if (AlrelioApp.getDefaultDeviceProduct() == null) {
        loadDeviceData();
      } else {
        presenter.loadDiagnosis(activity);
      }
    }
    initPresenter();
  }

  /**
   * Both startScroll overloads use the stored duration, 800 ms here, whatever duration ViewPager
   * requests.
   */
  private class FixedSpeedScroller extends Scroller {
    private int duration;

    FixedSpeedScroller(Context context, int durationInput) {
      super(context);
      duration = durationInput;
    }

    // Always scrolls with the fixed duration, ignoring the requested one
    @Override
    public void startScroll(int sX, int sY, int dX, int dY, int duration) {
      super.startScroll(sX, sY, dX, dY, this.duration);
    }

    @Override
    public void startScroll(int sX, int sY, int dX, int dY) {
      super.startScroll(sX, sY, dX, dY, duration);
    }
  }
}
