/*
 * Profile tab that pages through five sections. newInstance stores a title argument. Once the view
 * exists, onViewCreated puts ProfilePagerAdapter on the ViewPager and links the TabLayout to it,
 * and the tabs take their labels from the adapter's page titles. The adapter creates the section
 * fragments through the child fragment manager, and the About page reads the app config from Hawk
 * when it is built.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;

/**
 * The Profile tab: its sections General, Places, Documents, Settings and About as tabs.
 */
public class ProfileFragment extends BaseFragment {

    @BindView(R.id.tlProfile)
    TabLayout tlProfile;
    @BindView(R.id.vpProfile)
    ViewPager vpProfile;

    public static ProfileFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        vpProfile.setAdapter(new ProfilePagerAdapter(getChildFragmentManager()));
        // The adapter is set first, so setupWithViewPager builds the tabs from its titles at once.
        tlProfile.setupWithViewPager(vpProfile);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    /**
     * The five sections in tab order; About shows the text and links of the app config.
     */
    class ProfilePagerAdapter extends FragmentPagerAdapter {

        /**
         * The order here must match the switch in getItem, and the array's length sets getCount,
         * so adding a section means changing both.
         */
        private final int[] titles = {R.string.general, R.string.places, R.string.documents,
                R.string.settings, R.string.about};

        ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when a position has no fragment yet, so each
            // page is built once while the adapter keeps it.
            switch (position) {
                case 0:
                    return new ProfileFragmentGeneral();
                case 1:
                    return new ProfileFragmentPlaces();
                case 2:
                    return new ProfileFragmentDocuments();
                case 3:
                    return new ProfileFragmentSettings();
                // The default branch serves position 4, About; the config is read when this page
                // is first built, so a config stored later shows only once the page is built
                // again.
                default:
                    Config config = Hawk.get("appConfig");
                    return ProfileFragmentAbout.newInstance(config == null ? "" : config.getAboutAlrelio(),
                            config == null ? null : config.getInfo(), true);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays within 0 to 4 because getCount limits it to the length of titles.
            return getString(titles[position]);
        }
    }
}
