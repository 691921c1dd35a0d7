/*
 * Shows the About section on its own screen: after setting up the toolbar, it reads the cached app
 * config from Hawk and loads ProfileFragmentAbout with the about text and info. With no config
 * stored, the fragment gets an empty text and null info instead of failing.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;

import com.orhanobut.hawk.Hawk;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;

/**
 * About the service, opened from home: the About section of the profile on its own screen.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setupToolbar(getString(R.string.about), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        Config config = Hawk.get("appConfig");
        loadFragment(ProfileFragmentAbout.newInstance(config == null ? "" : config.getAboutAlrelio(),
                config == null ? null : config.getInfo(), true));
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
