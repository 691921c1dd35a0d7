/*
 * Logs plan, product, purchase, rating, checkout, device and registration events to Facebook
 * through one AppEventsLogger made from the given context. Each method packs its fields into a
 * Bundle with fb_ content keys plus ConsumerID and logs it. Some methods log a price or rating as
 * the event value. Plan-based events use the plan header as content type and the plan id as
 * content id, with the currency fixed to INR.
 */
package alrelio.android.consumer.common.analytics;

import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DeviceInfo;

public class FacebookTracker {

    private final AppEventsLogger facebookLogger;

    /**
     * Package-private, so instances are created by code in this package, such as its Dagger
     * factory.
     */
    FacebookTracker(Context context) {
        facebookLogger = AppEventsLogger.newLogger(context);
    }

    /**
     * data must be non-null. Its status is sent with the event so that views can be split by plan
     * state.
     */
    public void trackPlanView(int consumerId, PlanDetail data) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", data.getPlanHeader());
        parameters.putInt("fb_content_id", data.getPlanID());
        parameters.putString("fb_currency", "INR");
        parameters.putInt("ConsumerID", consumerId);
        parameters.putInt("Status", data.getStatus());
        // The plan price is logged as the event's value to sum, alongside the parameters.
        facebookLogger.logEvent("fb_mobile_content_view", data.getPlanPrice(), parameters);
    }

    public void trackProductView(int consumerId, ProductDetails data) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", data.getPlanHeader());
        parameters.putInt("fb_content_id", data.getPlanID());
        parameters.putString("fb_currency", "INR");
        parameters.putInt("ConsumerID", consumerId);
        parameters.putInt("Status", data.getStatus());
        // Same event as trackPlanView, but the value comes from the product's plan amount.
        facebookLogger.logEvent("fb_mobile_content_view", data.getPlanAmount(), parameters);
    }

    public void trackPurchase(int consumerId, PlanDetail data) {
        if (data != null) {
            // Any exception while building or logging is caught and only its message is logged at
            // debug level. A failed purchase event is therefore dropped without reaching the
            // caller.
            try {
                Bundle parameters = new Bundle();
                parameters.putString("fb_content_type", data.getPlanHeader());
                parameters.putInt("fb_content_id", data.getPlanID());
                parameters.putInt("ConsumerID", consumerId);
                // The price becomes a BigDecimal because logPurchase takes an amount and a
                // Currency rather than a plain number.
                facebookLogger.logPurchase(BigDecimal.valueOf(data.getPlanPrice()), Currency.getInstance("INR"), parameters);
            } catch (Exception exception) {
                Logger.d((Object) exception.getLocalizedMessage());
            }
        }
    }

    public void trackServiceRating(int serviceType, int caseId, int rating, int consumerId) {
        Bundle parameters = new Bundle();
        // Codes not listed below keep this default. Example: 12 maps to CarryIn, 25 maps to Self
        // courier, and 4 falls through to Pickup.
        String type = "Pickup";
        switch (serviceType) {
            case 1:
            case 11:
                type = "Pickup";
                break;
            case 2:
            case 12:
                type = "CarryIn";
                break;
            case 3:
                type = "OnSite";
                break;
            case 5:
                type = "Installation";
                break;
            case 6:
                type = "Demo";
                break;
            case 7:
                type = "Regular service";
                break;
            case 17:
            case 23:
                type = "DropOff";
                break;
            case 44:
            case 49:
                type = "Upgrade";
                break;
            case 25:
                type = "Self courier";
                break;
            default:
                break;
        }
        parameters.putString("fb_content_type", type);
        parameters.putInt("fb_content_id", caseId);
        // Tells Facebook that the rating passed as the event value is on a scale up to 5.
        parameters.putInt("fb_max_rating_value", 5);
        parameters.putInt("ConsumerID", consumerId);
        facebookLogger.logEvent("fb_mobile_rate", rating, parameters);
    }

    public void trackEligiblePlans(int consumerId, ArrayList<PlanGroup> planGroups) {
        // A null list logs nothing.
        if (planGroups != null) {
            // Each event carries the default device's ids, so nothing is logged when there is no
            // default device.
            ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
            if (product == null) return;
            for (PlanGroup group : planGroups) {
                Bundle parameters = new Bundle();
                // Only the first plan of each group is reported, giving one event per group.
                PlanDetail data = (PlanDetail) group.getPlanObject().get(0);
                if (data != null) {
                    parameters.putString("fb_content_type", data.getPlanHeader());
                    parameters.putInt("fb_content_id", data.getPlanID());
                    parameters.putString("fb_currency", "INR");
                    parameters.putInt("ConsumerID", consumerId);
                    parameters.putLong("ProductID", product.getProductID());
                    parameters.putInt("ConsumerProductID", product.getConsumerProductID());
                    parameters.putInt("Status", data.getStatus());
                    facebookLogger.logEvent("Eligible Plans", data.getPlanPrice(), parameters);
                }
            }
        }
    }

    public void trackCheckoutStarted(int consumerId, ArrayList<PlanDetail> data) {
        // Logs one checkout event per plan, each counting a single item.
        for (PlanDetail detail : data) {
            Bundle parameters = new Bundle();
            parameters.putString("fb_content_type", detail.getPlanHeader());
            parameters.putInt("fb_content_id", detail.getPlanID());
            parameters.putString("fb_currency", "INR");
            parameters.putInt("fb_num_items", 1);
            parameters.putInt("ConsumerID", consumerId);
            facebookLogger.logEvent("fb_mobile_initiated_checkout", detail.getPlanPrice(), parameters);
        }
    }

    public void trackDefaultDevice(int consumerId) {
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product == null) return;
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", product.getModelNo());
        parameters.putInt("fb_content_id", product.getConsumerProductID());
        parameters.putInt("ConsumerID", consumerId);
        // Logged with no value to sum, only parameters.
        facebookLogger.logEvent("defaultDeviceProduct", parameters);
    }

    public void trackRegistration(DeviceInfo deviceInfo, Consumer consumer, boolean justLogin) {
        Bundle parameters = new Bundle();
        // Here the content type is the device model and the content id is the consumer id, unlike
        // in the plan events.
        parameters.putString("fb_content_type", deviceInfo.getModel());
        parameters.putInt("fb_content_id", consumer.getConsumerID());
        parameters.putString("ConsumerName", consumer.getName());
        parameters.putString("MobileNumber", consumer.getMobileNo());
        // IsNew carries justLogin as the string true or false.
        parameters.putString("IsNew", String.valueOf(justLogin));
        facebookLogger.logEvent("Registered", parameters);
    }
}
