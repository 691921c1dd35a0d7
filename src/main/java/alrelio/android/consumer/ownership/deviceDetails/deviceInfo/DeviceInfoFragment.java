package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the device details tab: it holds the injected DeviceInfoPresenter and is the view that
 * presenter talks to. DynamicDeviceInfoFragment supplies the form.
 */
public abstract class DeviceInfoFragment extends BaseFragment implements DeviceInfoContract.DeviceInfoView {

    DeviceInfoPresenter presenter;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    protected String getScreenName() {
        return "Device Info";
    }

    @Override
    public void onDestroy() {
        // presenter is null if injection never ran.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }
}
