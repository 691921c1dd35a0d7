/*
 * Hosts the upgrade-offer screen. A caller builds an Intent carrying a map of upgrade data, and
 * onCreate reads that map back, sets up the toolbar and places an UpgradeFragment built from the
 * same map into the content frame.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.FragmentNavigator;

public class ChooseUpgradeActivity extends BaseActivity {

    private HashMap<String, Object> upgradeData;

    /**
     * The map travels as a Serializable extra under the key UpgradeData, which onCreate reads back
     * with the same key. The values inside the map must be serializable as well, or writing the
     * extra fails.
     */
    public static Intent createIntent(Context context, HashMap<String, Object> upgradeData) {
        Intent intent = new Intent(context, ChooseUpgradeActivity.class);
        intent.putExtra("UpgradeData", upgradeData);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_upgrade);
        setupToolbar(getString(R.string.chose_upgrade_offer), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        Intent intent = getIntent();
        // With no Intent or no extra, upgradeData stays null and the fragment is created with a
        // null map.
        if (intent != null) {
            upgradeData = (HashMap<String, Object>) intent.getSerializableExtra("UpgradeData");
        }

        FragmentNavigator.addFragment(getSupportFragmentManager(), UpgradeFragment.newInstance(upgradeData), getContainerId(), false, true);
    }

    /**
     * Returns null, so the activity supplies no view of its own to the base class; UpgradeFragment
     * returns itself from its own getPresenter.
     */
    @Override
    protected BaseView getPresenter() {
        return null;
    }


    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void inject(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }
}
