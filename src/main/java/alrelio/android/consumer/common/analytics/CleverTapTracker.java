/*
 * Sends user profiles and events to CleverTap through the client held by the app object. Each
 * event method builds or fills a property map and adds shared keys such as Source. Some methods
 * also add values read from DataManager preferences. The map is then handed to the client. The
 * instance keeps the activity and the preferences for its whole life.
 */
package alrelio.android.consumer.common.analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;

public class CleverTapTracker {
    private final DataManager prefs;
    private final Activity activity;

    private AlrelioApp app;
    private CleverTapAPI cleverTap;

    /**
     * The activity's application must be a AlrelioApp, or the cast throws ClassCastException.
     */
    public CleverTapTracker(Activity activity, DataManager prefs) {
        this.activity = activity;
        this.prefs = prefs;

        if (app == null) {
            app = (AlrelioApp) activity.getApplication();
        }

        if (cleverTap == null) {
            cleverTap = app.getCleverTapApi();
        }
    }

    public void pushProfile(Consumer consumer) {

        if (consumer == null) return;

        String identity, name, email, photo;
        HashMap<String, Object> profileMap = new HashMap<>();

        // Identity and Phone get the same value: the country code followed by the mobile number,
        // joined with no separator.
        identity = String.format("%s%s", AppUtils2.getCountryCode(), consumer.getMobileNo());
        profileMap.put("Phone", identity);
        profileMap.put("Identity", identity);

        // Empty or null fields are sent as empty strings rather than left out.
        name = TextUtils.isEmpty(consumer.getName()) ? "" : consumer.getName();
        profileMap.put("Name", name);

        email = TextUtils.isEmpty(consumer.getEmailID()) ? "" : consumer.getEmailID();
        profileMap.put("Email", email);

        photo = TextUtils.isEmpty(consumer.getProfileImage()) ? "" : consumer.getProfileImage();
        profileMap.put("Photo", photo);

        // All three messaging opt-ins are sent as true on every profile push.
        profileMap.put("MSG-email", true);
        profileMap.put("MSG-push", true);
        profileMap.put("MSG-sms", true);

        if (!TextUtils.isEmpty(prefs.getString("SalesAgentID"))) {
            profileMap.put("dp_id", prefs.getString("SalesAgentID"));
        }

        cleverTap.pushProfile(profileMap);
    }

    public void trackEvent(HashMap<String, Object> props, String eventName) {
        trackEventWithSource(props, eventName, null);
    }

    public void trackEventWithSource(HashMap<String, Object> props, String eventName,
                                     HashMap<String, String> utmLinks) {
        // Drops the event when the name is empty or props is null or empty. props itself is filled
        // in place, so the caller's map gains these keys.
        if (TextUtils.isEmpty(eventName) || props == null || props.size() <= 0) return;

        props.put("Source", "Android");
        props.put("Flavour", "oppo");

        if (!TextUtils.isEmpty(prefs.getString("MobileNumber"))) {
            props.put("MobileNo", prefs.getString("MobileNumber"));
        }

        // Consumer ID is added only when the stored id is above zero.
        if (prefs.getInt("ConsumerID") > 0) {
            props.put("Consumer ID", prefs.getInt("ConsumerID"));
        }

        props.put("Logged In", prefs.getBoolean("IsLoggedIn"));

        if (!TextUtils.isEmpty(prefs.getString("SalesAgentID"))) {
            props.put("dp_id", prefs.getString("SalesAgentID"));
        }

        // The UTM values replace the Source set above. With a link map, Source becomes that map's
        // Source entry, or empty, not Android.
        if (utmLinks != null) {
            props.put("Source", FallbackValue.of(utmLinks.get("Source"), "").get());
            props.put("Medium", FallbackValue.of(utmLinks.get("Medium"), "").get());
            props.put("Campaign", FallbackValue.of(utmLinks.get("Campaign"), "").get());
        }

        cleverTap.pushEvent(eventName, props);
    }

    /**
     * Unlike trackEventWithSource, this adds the consumer id for any non-zero value and sets only
     * Source. It also sends the event when the props map is empty.
     */
    public void pushEvent(String eventName, HashMap<String, Object> props) {
        if (TextUtils.isEmpty(eventName)) return;
        if (prefs.getInt("ConsumerID") != 0) {
            props.put("Consumer ID", prefs.getInt("ConsumerID"));
        }
        props.put("Source", "Android");

        cleverTap.pushEvent(eventName, props);
    }

    public void trackScreenView(String name, String flow, String brand, String category) {
        if (TextUtils.isEmpty(name)) return;

        HashMap<String, Object> defaultProps = new HashMap<>();

        defaultProps.put("Screen Name", name);

        if (!TextUtils.isEmpty(category)) {
            defaultProps.put("Category", category);
        }

        if (!TextUtils.isEmpty(brand)) {
            defaultProps.put("Brand", brand);
        }

        // Flow is always present and is empty when not given, while Category and Brand are left
        // out when empty.
        defaultProps.put("Flow", FallbackValue.of(flow, "").get());
        defaultProps.put("Source", "Android");

        cleverTap.pushEvent("App Screen Viewed", defaultProps);
    }

    public void trackViewClick(View view, String defaultScreenName, String flow) {
        // The view's tag serves as the action id. A null view or a null tag gives an empty id.
        String viewId = view == null ? "" : FallbackValue.of(view.getTag(), "").get().toString();
        trackAction(viewId, defaultScreenName, flow);
    }

    public void trackAction(String tagId, String screenName, String flow) {
        HashMap<String, Object> tapProp = new HashMap<>();

        // Example: screen Home and tag btnBuy give the Name "Home - btnBuy". With no screen name,
        // Name is just the tag.
        String screen = TextUtils.isEmpty(screenName) ? "" : screenName + " - ";
        tapProp.put("Name", screen + tagId);
        tapProp.put("Origin", FallbackValue.of(screenName, "").get());
        tapProp.put("Source", "Android");
        cleverTap.pushEvent("Action", tapProp);
    }
}
