/*
 * Hosts the device list screen in a single fragment container. Two static factories build the
 * launching Intent and store a listener flag, a service category, a source, a flow and,
 * optionally, an only-claim flag as extras. On creation, the layout is set first and the fragment
 * is then built from those extras, so the container from that layout exists before the fragment is
 * added.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.FragmentNavigator;

public class MyDevicesActivity extends BaseActivity {

    /**
     * Instantiates a new Intent to invoke this Activity.
     */
    public static Intent createIntent(Context context, String ServiceCategory, int listeningFlag, String source, String flow) {

        Intent i = new Intent(context, MyDevicesActivity.class);
        i.putExtra("listener", listeningFlag);
        i.putExtra("ServiceCategory", ServiceCategory);
        i.putExtra("Source",source);
        i.putExtra("flow",flow);

        return i;
    }

    /**
     * Method to create intent with the isOnlyClaim flag
     */

    public static Intent createIntentWithOnlyClaim(Context context, String ServiceCategory, int listeningFlag, String source, boolean isOnlyClaim, String flow) {
        Intent i = new Intent(context, MyDevicesActivity.class);
        i.putExtra("listener", listeningFlag);
        i.putExtra("ServiceCategory", ServiceCategory);
        i.putExtra("isOnlyClaim", isOnlyClaim);
        i.putExtra("Source",source);
        i.putExtra("flow",flow);


        return i;
    }

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before showMyDevices, because the fragment is added into
        // R.id.fragment_container from this layout.
        setContentView(R.layout.activity_my_devices);
        showMyDevices();

    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    /**
     * function for showing My Devices fragment
     */
    private void showMyDevices() {
        Intent intent = getIntent();
        // Both factories always put extras, so this branch is skipped only if the activity is
        // started some other way. In that case a short error toast appears and no fragment is
        // added.
        if (intent.getExtras() != null) {
            // If the listener extra is missing, its default of 2 is used. For example, an Intent
            // built without it gives listenerType 2.
            int listenerType = intent.getIntExtra("listener", 2);
            String ServiceCatagory = intent.getStringExtra("ServiceCategory");
            String source = intent.getStringExtra("Source");

            // The shared toolbar is hidden because this screen has its own back control, ivBack.
            baseToolbar.setVisibility(View.GONE);
            FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), MyDevicesFragment.newInstanceOnlyClaim(ServiceCatagory, listenerType, source, intent.getBooleanExtra("isOnlyClaim", false),flow), true, R.anim.stay, R.anim.stay);

        } else
            displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
    }

    @OnClick(R.id.ivBack)
    public void clickedBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
