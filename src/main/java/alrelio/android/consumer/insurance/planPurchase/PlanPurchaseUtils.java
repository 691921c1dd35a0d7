/*
 * Static helpers for the plan-purchase flow. Plan groups and the purchase date are persisted in
 * Hawk storage under fixed keys, while the default device product lives in AlrelioApp. saveProduct
 * writes the product and its date together, and the setters and updateProductIfMatch all route
 * through it. The remaining helpers check the device id against a configured list and open a
 * savings-account web page before closing the calling activity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ConfigUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.RxEventBus;

public class PlanPurchaseUtils {

    public static void savePlanGroups(ArrayList<PlanGroup> planGroups) {
        com.orhanobut.hawk.Hawk.put("planGroups", planGroups);
    }

    public static ArrayList<PlanGroup> getPlanGroups() {
        // Falls back to a new empty list when nothing is stored under "planGroups".
        return com.orhanobut.hawk.Hawk.get("planGroups", new ArrayList<PlanGroup>());
    }

    // True when this device's id is one of the configured ids
    public static boolean isUserEligible(Activity activity) {
        // An empty configured list gives false; the match is exact and case-sensitive via equals.
        String[] valid_device_id = ConfigUtils.getValidDeviceIds();
        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);
        for (String it : valid_device_id) {
            if(deviceIdentifiers.getDeviceId().equals(it))
                return true;
        }
        return false;
    }

    public static void setPurchaseDate(String date){
        // Null or empty dates are ignored, and when there is no default product nothing is
        // written.
        if(TextUtils.isEmpty(date))
            return;
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
        if (consumerProduct != null) {
            consumerProduct.setDateOfPurchase(date);
            saveProduct(consumerProduct);
        }
    }

    public static void setPurchaseCost(String amount) {
        if (TextUtils.isEmpty(amount))
            return;
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
        if (consumerProduct != null)
            try {
                // Example: "15000" is stored as 15000, while "12.50" or "1,000" throws
                // NumberFormatException, which is logged and leaves the product unsaved.
                consumerProduct.setProductPurchaseCost(Integer.parseInt((String) FallbackValue.of(amount, "0").get()));
                saveProduct(consumerProduct);
            } catch (NumberFormatException e) {
                com.orhanobut.logger.Logger.e(e, e.getMessage());
            }
    }

    public static void updateProductIfMatch(ConsumerProduct consumerProduct, DataManager dataManager, ConsumerProduct oldConsumerProduct) {
        ConsumerProduct currentProduct = AlrelioApp.getDefaultDeviceProduct();
        if (currentProduct != null && consumerProduct != null && oldConsumerProduct != null)
            if (currentProduct.getConsumerProductID() == oldConsumerProduct.getConsumerProductID()) {
                saveProduct(consumerProduct);
                AppUtils.syncConsumerProduct(consumerProduct, dataManager);
            }
    }

    public static void saveProduct(ConsumerProduct consumerProduct) {
        AlrelioApp.setDefaultDeviceProduct(consumerProduct);
        // Keeps the stored date in step with the product: saving null clears the product and
        // stores an empty string.
        com.orhanobut.hawk.Hawk.put("DateOfPurchase", consumerProduct == null ? "" : consumerProduct.getDateOfPurchase());
    }

    public static void openAccount(ConsumerProduct consumerProduct, Activity activity, boolean isPurchaseSuccess) {
        String imei = DeviceIdentifiers.getInstance(activity).getImei();
        // consumerProduct must be non-null. The name falls back to the nested product's name; if
        // both are empty, no activity is started and the caller stays open.
        String productName = consumerProduct.getProductName();
        if (TextUtils.isEmpty(productName) && consumerProduct.getProduct() != null)
            productName = consumerProduct.getProduct().getProductName();
        if (TextUtils.isEmpty(productName))
            return;
        activity.startActivity((
                WebViewActivity.createIntent(activity, "https://bank.example/savings/?Source=Partner&Banner=Provider-" + imei + "&pubild=" + productName.replace(" ", ""), "", "Create Savings Account", true, true, true, false, false)));
        // The caller finishes right after the web view is started, and the "finishActivity" event
        // is posted only for a successful purchase.
        activity.finish();
        if (isPurchaseSuccess)
            RxEventBus.post("finishActivity", true);
    }
}
