/*
 * Holds the pages of a fragment pager as two parallel lists, one of fragments and one of tab
 * titles. addFragment and removeFragment keep the lists in step, so index i in both refers to the
 * same page. Pages appear in the order they were added.
 */
package alrelio.android.consumer.common.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;

public class ScreenPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ScreenPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returns the index of the first device-info page of either kind, or 0 when there is none.
     */
    public int getDeviceInfoPosition() {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DeviceInfoFragment || fragments.get(i) instanceof DynamicDeviceInfoFragment)
                return i;
        }
        return 0;
    }

    public void removeFragment(String title) {
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals(title)) {
                titles.remove(i);
                fragments.remove(i);
                // Steps back so that the element shifted into slot i is checked too. With titles
                // A, B, B, removing B deletes both entries and leaves only A.
                i--;
            }
        }
    }
}
