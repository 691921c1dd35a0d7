/*
 * Hosts the splash screen. On creation it hides the toolbar, drops a duplicate launcher start when
 * the activity is not the task root, and resets the stored base URL when neither the developer
 * flag nor a restored login applies. It then attaches a SplashFragment to the content frame. On
 * every start it hands any intent data to DeeplinkHelper, but only once an app config is cached.
 * onNewIntent only swaps the intent, so a deeplink that arrives while the activity is alive is
 * handled by the next onStart, and resumeScreen forwards to the fragment so the splash checks run
 * again.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeeplinkHelper;
import alrelio.android.consumer.util.FragmentNavigator;

public class SplashActivity extends BaseActivity {

    private SplashFragment fragment;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so data from an intent delivered through
        // onNewIntent is seen here too.
        handleDeeplink();
    }

    private void handleDeeplink() {

        // Check for Deeplink
        if (getIntent().getData() != null) {

            // Without a cached appConfig the deeplink is left in the intent untouched, where the
            // fragment's own deeplink check can pick it up later.
            if (Hawk.get("appConfig") != null) {
                com.orhanobut.logger.Logger.e("Deeplink: " + getIntent().getData().toString());
                com.orhanobut.logger.Logger.e(String.valueOf(DeeplinkHelper.isDeeplinkHandled()));
                DeeplinkHelper.openDeeplink(dataManager, this);
            }

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new intent is what lets handleDeeplink, called from onStart, see its data;
        // nothing else happens here.
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        baseToolbar.setVisibility(View.GONE);

        // Runs after setContentView because showSplashFragment places the fragment into the
        // content frame of the inflated layout.
        initAppConfig();
    }

    @Override
    public void resumeScreen() {
        super.resumeScreen();

        // Forwards only while the fragment is attached and visible and the base class allows
        // resuming, so a detached fragment is never called.
        if (fragment != null && fragment.isAdded() && fragment.isVisible() && canResume()) {
            fragment.resumeSplash();
        }
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    private void initAppConfig() {
        if (!isTaskRoot()) {
            // check if this launch is a redundant launch
            // because of the app being launched from
            // the launcher. Getting the launch intent action
            final Intent launchIntent = getIntent();
            final String action = launchIntent.getAction();
            // Only a MAIN action with the LAUNCHER category counts as redundant; a non-root start
            // from any other intent, such as a deeplink, carries on normally.
            if (launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
                    && action.equals(Intent.ACTION_MAIN)) {
                finish(); // finish immediately the launch activity
                return;
            }

        }

        // The base URL is forced back to the hard-coded address and the app component rebuilt so
        // injected objects use it; nothing is rebuilt when the URL already matches.
        if (!Hawk.get("IsDeveloperBuild", false) &&
                !AppUtils.restoreLoginState(dataManager))
            if (!dataManager.getBaseUrl().equals("https://node.consumer.example/coreApi/api/")) {
                dataManager.setBaseUrl("https://node.consumer.example/coreApi/api/");
                ((AlrelioApp) context).initComponent();
            }
        showSplashFragment();
    }

    private void showSplashFragment() {
        // A fragment already in the container is reused, so a second SplashFragment is never
        // stacked on top of it.
        fragment = (SplashFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = SplashFragment.newInstance(false);
            FragmentNavigator.showFragment(getSupportFragmentManager(), fragment, getContainerId(), false);
        }
    }


    @Override
    protected BaseView getPresenter() {
        // Returning null means the activity has no presenter of its own.
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
