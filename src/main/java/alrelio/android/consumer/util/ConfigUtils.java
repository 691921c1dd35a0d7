/*
 * Reads the config stored in Hawk under "appConfig" and turns its fields into plain values. Each
 * getter fetches the config again and answers false, "" or an empty list or array while none is
 * stored. Contact getters merge the mail addresses or phone numbers of every info entry and fall
 * back to the single support address or call centre number. A few methods forward to AppUtils2,
 * which in turn reads its config through getConfig here.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.RatingDisclaimer;
import alrelio.android.consumer.service.models.track.ServiceFeedback;

/**
 * Reads the server config that AppConfigLoader stores under "appConfig". Every getter gives a
 * plain default (false, empty) while no config has been loaded.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    static Config getConfig() {
        // null while Hawk is not built or nothing is stored; every getter below checks for that.
        return Hawk.isBuilt() ? (Config) Hawk.get("appConfig") : null;
    }

    /** The link the config keeps under the given action number, or "" when it has none. */
    public static String getActionLink(int id) {
        Config config = getConfig();
        HashMap<String, Object> links = config == null ? null : config.getActionLinks();
        // Links are keyed by the action number as text, e.g. 12 is looked up as "12".
        Object link = links == null ? null : links.get(String.valueOf(id));
        // A non-text value is returned through String.valueOf, so a number comes back as its text.
        return link == null ? "" : String.valueOf(link);
    }

    public static int getCountryId() {
        return AppUtils2.getCountryId();
    }

    public static String getCurrentCountryCode() {
        return AppUtils2.getCountryCode();
    }

    public static String getCurrentCountryPincodePattern() {
        return AppUtils2.getPinCodeValidationPattern();
    }

    public static boolean isGuideEnabled() {
        // getConfig() runs twice here and in the flags below, so each call reads Hawk again.
        return getConfig() != null && getConfig().isShowAlrelioGuide();
    }

    public static boolean isRepairEnabled() {
        return getConfig() != null && getConfig().isShowRepairOptions();
    }

    public static boolean isRaiseClaimEnabled() {
        return getConfig() != null && getConfig().isShowRaiseClaim();
    }

    public static boolean isInstallDemoEnabled() {
        return getConfig() != null && getConfig().isShowInstallAndDemo();
    }

    public static boolean isServiceEnabled() {
        return getConfig() != null && getConfig().isShowServicing();
    }

    public static boolean isServiceEstimatorEnabled() {
        return getConfig() != null && getConfig().isShowServiceEstimator();
    }

    public static boolean isServiceCenterEnabled() {
        return getConfig() != null && getConfig().isShowFindServiceCenter();
    }

    public static boolean isServiceCenterByDevice() {
        return getConfig() != null && getConfig().isRequireProductForFindServiceCenter();
    }

    public static boolean isFaqEnabled() {
        return getConfig() != null && getConfig().isShowFAQs();
    }

    /** Models that the plan purchase accepts as this device, from "KotakPlanModels". */
    public static String[] getValidDeviceIds() {
        Config config = getConfig();
        return config == null || config.getKotakPlanModels() == null ? new String[0] : config.getKotakPlanModels();
    }

    public static ArrayList<ServiceFeedback> getServiceFeedbacks(int serviceTypeId) {
        Config config = getConfig();
        ArrayList<ServiceFeedback> feedbacks = config == null || config.getServiceFeedbackList() == null
                ? null : config.getServiceFeedbackList().get(serviceTypeId);
        // A missing config, map or service type all give a new empty list.
        return feedbacks == null ? new ArrayList<>() : feedbacks;
    }

    /** The disclaimer text for the brand, or "" when it has none. */
    public static String getRatingDisclaimer(int brandId) {
        Config config = getConfig();
        RatingDisclaimer disclaimer = config == null || config.getRatingDisclaimers() == null
                ? null : config.getRatingDisclaimers().get(String.valueOf(brandId));
        return disclaimer == null || disclaimer.getText() == null ? "" : disclaimer.getText();
    }

    /** Support mail addresses from the config's contact info, then the single support mail. */
    public static ArrayList<String> getEmailAddresses() {
        ArrayList<String> emails = new ArrayList<>();
        Config config = getConfig();
        if (config != null && config.getInfo() != null) {
            for (AboutUsInfoItem item : config.getInfo()) {
                // Each entry's addresses are added in list order with duplicates kept, so the
                // first entry's first address is what getSupportEmail returns.
                if (item.getEmail() != null) emails.addAll(item.getEmail());
            }
        }
        // The single support address is used only when no info entry gave any.
        if (emails.isEmpty() && config != null && !TextUtils.isEmpty(config.getSupportEmail())) {
            emails.add(config.getSupportEmail());
        }
        return emails;
    }

    public static boolean hasEmailList() {
        // True only for two or more addresses; the lone fallback address counts as one.
        return getEmailAddresses().size() > 1;
    }

    public static String getSupportEmail(Context context) {
        List<String> emails = getEmailAddresses();
        // The context is not used, so null is accepted.
        return emails.isEmpty() ? "" : emails.get(0);
    }

    /** Support numbers from the config's contact info, then the call centre number. */
    public static ArrayList<String> getPhoneNumbers() {
        ArrayList<String> phones = new ArrayList<>();
        Config config = getConfig();
        if (config != null && config.getInfo() != null) {
            for (AboutUsInfoItem item : config.getInfo()) {
                if (item.getPhone() == null) continue;
                // String.valueOf accepts whatever object type the config holds for a phone.
                for (Object phone : item.getPhone()) phones.add(String.valueOf(phone));
            }
        }
        // A call centre number of 0 counts as unset. As a long it has no leading zero when turned
        // to text.
        if (phones.isEmpty() && config != null && config.getCallCenterNumber() != 0) {
            phones.add(Long.toString(config.getCallCenterNumber()));
        }
        return phones;
    }

    public static boolean hasPhoneNumberList() {
        return getPhoneNumbers().size() > 1;
    }

    public static String getPhoneNumber() {
        List<String> phones = getPhoneNumbers();
        return phones.isEmpty() ? "" : phones.get(0);
    }

    public static String getHelpTitle(Context context) {
        // The context must be non-null, since the title comes from its resources.
        return context.getString(oppo.consumer.android.R.string.help);
    }
}
