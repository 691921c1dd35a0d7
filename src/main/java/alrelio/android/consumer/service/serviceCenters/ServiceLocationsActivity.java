/*
 * Hosts the service-center selection screen. The static factories build an intent that carries a
 * product, an address, a flow name and a flow action, or that forwards any prepared bundle.
 * onCreate inflates the layout and places a ServiceLocationsFragment into the container with those
 * extras. When the intent has no extras, nothing is shown in the container and the case is only
 * logged.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.FragmentNavigator;

public class ServiceLocationsActivity extends BaseActivity {
    private Bundle extras;

    public static Intent createIntent(Context context, ConsumerProduct product, ConsumerAddress address, String flow, int flowAction) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ConsumerAddress", address);
        intent.putExtra("flow", flow);
        intent.putExtra("flowAction", flowAction);
        return intent;
    }

    /**
     * Passes every extra of the given bundle through unchanged, so callers can forward arguments
     * that another screen already built.
     */
    public static Intent createIntentWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_centers);
        initFragment();
    }

    private void initFragment() {
        extras = getIntent().getExtras();
        if (extras != null) {
            // isPushed defaults to true when the extras lack the key. The same extras bundle
            // object then becomes the fragment's arguments.
            isPushed = extras.getBoolean("isPushed", true);
            String flow = extras.getString("flow");
            FragmentNavigator.replaceFragment(getSupportFragmentManager(),
                    getContainerId(), ServiceLocationsFragment.newInstance(extras, flow), true);
        } else {
            com.orhanobut.logger.Logger.d((Object) "Data not found in intent");
        }

    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);

    }

    @Override
    protected BaseView getPresenter() {
        // No presenter backs the activity; the hosted fragment has its own presenter.
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.service_centers_container;
    }
}
