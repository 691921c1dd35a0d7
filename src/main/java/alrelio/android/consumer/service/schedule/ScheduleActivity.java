/*
 * Hosts the scheduling flow in one container. On creation it reads the launching intent's extras
 * and picks the first screen: time slot, address, issues or confirm. The choice follows a fixed
 * precedence: change-location, reschedule and pickup flags first, then the parcelable request's
 * service type ID, the favourite-location ID and a brand-validity check. After routing it
 * subscribes to "productVerified" bus events, which replace the `ConsumerProduct` entry in the
 * extras bundle.
 */
package alrelio.android.consumer.service.schedule;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.FeatureConfig;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.util.RxEventBus;

public class ScheduleActivity extends BaseActivity {

  private FragmentManager fragmentManager;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_schedule);
    // Must be set before `loadRequest()`, since every fragment replacement below uses it.
    fragmentManager = getSupportFragmentManager();
    loadRequest();
  }

  @Override protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  private void loadRequest() {
    // Extras can be null. No fragment is shown then, and the subscription below is made with a
    // null bundle, whose events `updateConsumerProduct` ignores.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // `isPushed` is a field inherited from the base activity.
      isPushed = bundle.getBoolean("isPushed", false);
      ConsumerServiceRequest consumerServiceRequest =
          bundle.getParcelable("ConsumerServiceRequest");
      boolean isReschedulable = bundle.getBoolean("isReschedulable", false);
      boolean isSchedulePickup = bundle.getBoolean("isSchedulePickup", false);
      boolean isChangeServiceLocation = bundle.getBoolean("isChangeServiceLocation", false);
      if (consumerServiceRequest != null) {
        // Computed once and shared by the reschedule and pickup branches and service types 3, 5, 6
        // and 7.
        boolean brandInvalid =
            ManufacturerChecks.isBrandInvalid(consumerServiceRequest.getBrandID());
        // Change-location wins over every other flag and goes straight to time slots, even when
        // the brand check fails.
        if (isChangeServiceLocation) {
          FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
              TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
          return;
        }
        // Unlike change-location, rescheduling with an invalid brand shows an error toast instead
        // of a screen.
        if (isReschedulable) {
          if (!brandInvalid) {
            FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
          } else {
            displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
          }
          // These early returns also skip `observeProduct`, so product updates are only subscribed
          // for the service-type routes.
          return;
        }
        if (isSchedulePickup) {
          if (!brandInvalid) {
            FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
          } else {
            displayMessage(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
          }
          return;
        }
        // Next screen depends on the service type id
        switch (consumerServiceRequest.getServiceTypeID()) {
          // Types 17 and 23 skip the address step only when the caller marked the address as
          // verified.
          case 17:
          case 23:
            if (bundle.getBoolean("isAddressVerified", false)) {
              FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                  TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
            } else {
              FragmentNavigator.replaceFragmentWithTag(fragmentManager, getContainerId(),
                  AddressFragment.newInstance(bundle, false, false), true,
                  "Consumer address");
            }
            break;

          case 5:
          case 6:
          case 7:
            showNextScreen(bundle, consumerServiceRequest, brandInvalid);
            break;

          // These types always start at address entry, whatever the brand or favourite location.
          case 1:
          case 9:
          case 11:
          case 13:
          case 25:
          case 44:
          case 49:

            FragmentNavigator.replaceFragmentWithTag(fragmentManager, getContainerId(),
                AddressFragment.newInstance(bundle, false, false), true,
                "Consumer address");
            break;

          // Types 2 and 12 always go directly to time slots.
          case 2:
          case 12:
            FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
            break;

          // A favourite-location ID of 0 means none is chosen, so the address screen comes first.
          // Example: ID 42, brand invalid, issues enabled gives the issues screen. ID 42, brand
          // invalid, issues disabled gives time slots.
          case 3:
            if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0) {
              FragmentNavigator.replaceFragmentWithTag(fragmentManager, getContainerId(),
                  AddressFragment.newInstance(bundle, false, false), true,
                  "Consumer address");
            } else if (!FeatureConfig.issuesDisabled && brandInvalid) {
              // Written into the bundle before the fragment is created, so
              // `IssuesFragment.newInstance` receives the flag.
              bundle.putBoolean("IsSetResult", true);
              // switch to IssuesFragment
              FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                  IssuesFragment.newInstance(bundle), true);
            } else {
              FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                  TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
            }
            break;
          // Unknown types leave the container empty.
          default:
            // Do nothing
        }
      }
    }
    // Reached on every path except the three early returns above.
    observeProduct(bundle);
  }

  /**
   * Used for types 5, 6 and 7. It differs from type 3: an invalid brand leads to the confirm
   * screen, and no feature flag is consulted.
   */
  private void showNextScreen(final Bundle bundle,
      ConsumerServiceRequest consumerServiceRequest, boolean brandInvalid) {
    if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0) {
      FragmentNavigator.replaceFragmentWithTag(fragmentManager, getContainerId(),
          AddressFragment.newInstance(bundle, false, false), true,
          "Consumer address");
      return;
    }
    if (brandInvalid) {
      FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
          ConfirmRequestFragment.newInstance(bundle), true);
    } else {
      FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
          TimeSlotFragment.newInstance(bundle, "Raise a Request"), true);
    }
  }

  private void observeProduct(Bundle bundle) {
    // The handler captures this bundle, so later events update the same object routing used.
    RxEventBus.subscribe("productVerified", this,
        object -> updateConsumerProduct(bundle, object));
  }

  /**
   * Static so the handler needs only its arguments. Events whose payload is not a
   * `ConsumerProduct` are ignored.
   */
  private static void updateConsumerProduct(Bundle bundle, Object object) {
    if (bundle != null && object instanceof ConsumerProduct) {
      // Removing before putting makes the entry hold only the latest verified product.
      bundle.remove("ConsumerProduct");
      bundle.putParcelable("ConsumerProduct", (ConsumerProduct) object);
      com.orhanobut.logger.Logger.i("Updating consumer product: ScheduleActivity", new Object[0]);
    }
  }

  /**
   * Reports `RESULT_OK` to whatever started this activity for a result, then closes it.
   */
  public void finishWithSuccess() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * This activity has no presenter of its own, so it returns null.
   */
  @Override protected BaseView getPresenter() {
    return null;
  }

  /**
   * Container used by every fragment replacement in this class.
   */
  @Override protected int getContainerId() {
    return R.id.schedule_container;
  }
}
