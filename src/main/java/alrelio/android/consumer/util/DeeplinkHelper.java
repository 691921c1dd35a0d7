package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.user.login.LoginActivity;

/**
 * Deep links (the launching intent's data URI). openDeeplink runs once per launch: it opens home
 * with the link for a signed-in consumer, the login otherwise, and marks the link handled; home then routes it with
 * handleDeeplink by its first path segment (or host): "faq" opens the FAQs, "devices" the device
 * list, "buyPlan" the plans to buy (as Home's buyPlan banner), with the link's query parameters as
 * its deeplinkData, and an http(s) link the browser.
 */
public final class DeeplinkHelper {

    private static boolean deeplinkHandled;

    private DeeplinkHelper() {
    }

    public static boolean isDeeplinkHandled() {
        return deeplinkHandled;
    }

    public static void openDeeplink(DataManager dataManager, Activity activity) {
        if (activity == null || activity.getIntent() == null || activity.getIntent().getData() == null) return;
        deeplinkHandled = true;
        if (!AppUtils.restoreLoginState(dataManager)) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setData(activity.getIntent().getData());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void handleDeeplink(DataManager dataManager, Activity activity) {
        if (activity == null || activity.getIntent() == null) return;
        Uri uri = activity.getIntent().getData();
        if (uri == null) return;
        // Each link opens its screen once.
        activity.getIntent().setData(null);
        List<String> segments = uri.getPathSegments();
        String target = segments.isEmpty() ? uri.getHost() : segments.get(0);
        if ("faq".equalsIgnoreCase(target)) {
            activity.startActivity(FAQActivity.createIntent(activity, "FAQTopic", null, null, false, "Deeplink"));
        } else if ("devices".equalsIgnoreCase(target)) {
            activity.startActivity(MyDevicesActivity.createIntent(activity, "", 3, "Deeplink", "Deeplink"));
        } else if ("buyPlan".equalsIgnoreCase(target)) {
            HashMap<String, String> deeplinkData = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                deeplinkData.put(name, uri.getQueryParameter(name));
            }
            List<PlanGroup> planGroups = Hawk.get("eligiblePlansLocal");
            activity.startActivity(SelectPlanActivity.newIntent(activity, new ArrayList<>(PlanGroupUtilsKt.getPlanTypeWrappers(planGroups)),
                    "planBuyNow", false).putExtra("deeplinkData", deeplinkData));
        } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
