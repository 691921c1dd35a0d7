/*
 * Builds the list of home-screen action tiles, either for one product or for the general home
 * screen when the product is null, and runs the matching flow when a tile is tapped.
 * getHomeActions decides which action types apply, using the product's flags or the app config,
 * and passes each type to buildAction. buildAction pairs an icon and a title from getActionTitle
 * with a tap callback. Each callback first records the tap with the tracker under the shared
 * category and screenName. It then usually runs its flow through activity.performAction, which
 * starts an activity, starts a ClaimRaisePresenter flow, or hands a config link to the item click
 * listener. Whether product is null also sets the "Home" or "Device" origin sent in intents and
 * events.
 */
package alrelio.android.consumer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.HomeAction;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

public class HomeActionProvider {

    /**
     * Product the actions belong to. Null means the general home screen, which switches
     * getHomeActions to config-driven choices and sends most flows to device-picker screens first.
     */
    private final ConsumerProduct product;
    private final BaseActivity activity;
    private final ArrayList<GuideTopic> guideTopics;
    private final CleverTapTracker tracker;
    /**
     * Set only by the second constructor. The link-based taps (get in touch in the web flavour,
     * web FAQ, community, YouTube channel and store) pass their config link here and do nothing
     * while it is null.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Sent with every tracked tap, so all tiles built by one provider report under the same screen
     * and category.
     */
    String screenName, category;
    /**
     * Type tags handed to AppUtils.showListBottomSheet together with the phone or email list in
     * onHelpSheetClick.
     */
    private final String phoneType = "phone";
    private final String emailType = "email";



    /**
     * Leaves itemClickListener null, so any tile whose flow reports through the listener is
     * tracked but has no further effect.
     */
    public HomeActionProvider(ConsumerProduct product,
                              BaseActivity activity,
                              CleverTapTracker tracker, ArrayList<GuideTopic> guideTopics, String screenName, String category) {

        this.product = product;
        this.activity = activity;
        this.tracker = tracker;
        this.guideTopics = guideTopics;
        this.category = category;
        this.screenName = screenName;
    }

    /**
     * Needed wherever the link-based tiles must actually open something, since they only reach
     * their target through itemClickListener.
     */
    public HomeActionProvider(ConsumerProduct product,
                              BaseActivity activity,
                              CleverTapTracker tracker, ArrayList<GuideTopic> guideTopics, OnItemClickListener itemClickListener, String screenName, String category) {

        this.product = product;
        this.activity = activity;
        this.tracker = tracker;
        this.guideTopics = guideTopics;
        this.itemClickListener = itemClickListener;
        this.category = category;
        this.screenName = screenName;
    }

    /**
     * Wraps a URL in a WebViewActivity intent with empty extra strings and every flag false; the
     * web-flavour repair flow uses it for the configured repair link.
     */
    public static Intent buildWebViewIntent(Context context, String url) {
        return WebViewActivity.createIntent(context, url, "", "", false, false, false, false, false);
    }

    /**
     * Returns the tiles in display order as fresh HomeAction objects on each call, so each
     * callback captures the current product and the title shown on its tile.
     */
    @SuppressLint("WrongConstant")
    public ArrayList<HomeAction> getHomeActions() {
        ArrayList<HomeAction> homeActions = new ArrayList<>();

        if (product != null) {
            // IMEI and serial are read from this device and used only to decide whether the
            // product is the phone running the app.
            String imei = DeviceIdentifiers.getInstance(activity).getImei();
            String serialKey = DeviceIdentifiers.getInstance(activity).getSerial();
            // Diagnosis is offered for a product only when it is this very device: its unique ID
            // matches this device's IMEI, or failing that its downloaded unique key matches the
            // serial, both compared ignoring case (ID "ABC" matches IMEI "abc"). Empty values
            // never match, and the diagnosis-hidden switch suppresses both checks.
            if (!ManufacturerChecks.isDiagnosisHidden && !TextUtils.isEmpty(product.getProductUniqueID()) && !TextUtils.isEmpty(imei) && product.getProductUniqueID().equalsIgnoreCase(imei)) {
                homeActions.add(buildAction(1));
            } else if (!ManufacturerChecks.isDiagnosisHidden && !TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(serialKey) && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(serialKey)) {
                homeActions.add(buildAction(1));
            }

            // The guide tile needs both a non-empty topic list and the product's own guide flag; a
            // null list counts as empty.
            if (guideTopics != null && !guideTopics.isEmpty() && product.isShowAlrelioGuide()) {
                HomeAction homeAction = buildAction(10);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }

            // Request and lookup tiles need a saved product with a positive consumer product ID;
            // get in touch below does not.
            if (product.getConsumerProductID() > 0) {
                // New requests are offered only while no service request is open (ID 0). Once one
                // exists the track tile below takes their place.
                if (product.getBrand() != null && product.getProduct() != null && product.getConsumerServiceRequestID() == 0) {
                    ProductSubCategory productSubCategory = product.getProductSubCategory();
                    if (productSubCategory != null) {
                        // Tiles follow the order of the subcategory's supported modes, so one
                        // product can list repair before install and another the reverse. Unknown
                        // modes add nothing, and a repeated mode adds its tiles a second time.
                        Iterator<String> it = productSubCategory.getSupportedModes().iterator();
                        while (it.hasNext()) {
                            switch (it.next()) {
                                case "install":
                                    if (product.isServiceable() && product.isShowInstallAndDemo()) {
                                        HomeAction homeAction = buildAction(3);
                                        if (homeAction != null) {
                                            homeActions.add(homeAction);
                                        }
                                    }
                                    break;
                                // The repair mode can yield two tiles, book repair and raise
                                // claim, each gated by its own flag; booking also needs
                                // AppUtils.isServiceableOrHasPlans.
                                case "repair":
                                    if (product.isShowRepair() && product.isServiceable() && AppUtils.isServiceableOrHasPlans(product)) {
                                        HomeAction homeAction = buildAction(2);
                                        if (homeAction != null) {
                                            homeActions.add(homeAction);
                                        }
                                    }
                                    if (product.isShowRaiseClaim() && product.isServiceable()) {
                                        HomeAction homeAction = buildAction(14);
                                        if (homeAction != null) {
                                            homeActions.add(homeAction);
                                        }
                                    }
                                    break;
                                case "service":
                                    if (product.isServiceable() && product.isShowService()) {
                                        HomeAction homeAction = buildAction(4);
                                        if (homeAction != null) {
                                            homeActions.add(homeAction);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
                // Tracking appears only when the product has a non-zero service request ID, which
                // startTrackRequest later reads.
                if (product.getConsumerServiceRequestID() != 0 && product.isShowTrackRequest()) {
                    HomeAction homeAction = buildAction(7);
                    if (homeAction != null) {
                        homeActions.add(homeAction);
                    }
                }
                // Estimator and service-centre tiles depend only on their flags and show whether
                // or not a request is open.
                if (product.isShowServiceEstimator()) {
                    HomeAction homeAction = buildAction(5);
                    if (homeAction != null) {
                        homeActions.add(homeAction);
                    }
                }
                if (product.isShowFindServiceCenter()) {
                    HomeAction homeAction = buildAction(9);
                    if (homeAction != null) {
                        homeActions.add(homeAction);
                    }
                }
            }
            // Get in touch is the last tile for a product and depends only on its flag.
            if (product.isShowGetInTouch()) {
                HomeAction homeAction = buildAction(6);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
        } else {
            // Without a product every tile follows app config rather than product flags, and the
            // FAQ tile appears only on this path.
            if (!ManufacturerChecks.isDiagnosisHidden) {
                homeActions.add(buildAction(1));
            }
            if (ConfigUtils.isGuideEnabled()) {
                HomeAction homeAction = buildAction(10);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isRepairEnabled()) {
                HomeAction homeAction = buildAction(2);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isRaiseClaimEnabled()) {
                HomeAction homeAction = buildAction(14);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isInstallDemoEnabled()) {
                HomeAction homeAction = buildAction(3);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isServiceEnabled()) {
                HomeAction homeAction = buildAction(4);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isServiceEstimatorEnabled()) {
                HomeAction homeAction = buildAction(5);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isServiceCenterEnabled()) {
                HomeAction homeAction = buildAction(9);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }
            if (ConfigUtils.isFaqEnabled()) {
                HomeAction homeAction = buildAction(8);
                if (homeAction != null) {
                    homeActions.add(homeAction);
                }
            }

            // Web-flavour builds add the community, YouTube and store link tiles, each opened
            // through itemClickListener.
            if (ManufacturerChecks.isWebActionFlavour) {
                HomeAction communityAction = buildAction(11);
                if (communityAction != null) {
                    homeActions.add(communityAction);
                }
                HomeAction youtubeAction = buildAction(12);
                if (youtubeAction != null) {
                    homeActions.add(youtubeAction);
                }
                HomeAction storeAction = buildAction(13);
                if (storeAction != null) {
                    homeActions.add(storeAction);
                }
            }

            // Get in touch is added unconditionally as the last tile on the general home screen.
            HomeAction homeAction = buildAction(6);
            if (homeAction != null) {
                homeActions.add(homeAction);
            }
        }
        return homeActions;
    }

    /**
     * Public variant for other screens. Its tap goes straight to diagnosis with no tracking and no
     * serial-entry check, and it passes the schedule flag and the caller's action type into the
     * HomeAction.
     */
    public HomeAction buildDiagnoseAction(boolean isLastSchedule, int actionType) {
        return new HomeAction(R.drawable.ic_dignose,
                getActionTitle(1),
                () -> startDiagnosis(),
                isLastSchedule, actionType);
    }

    private void startDiagnosis() {
        // Origin is "Home" when no product is set and "Device" otherwise, the same rule used by
        // the other flows.
        activity.startActivity(DiagnosisSelectionActivity.createIntent(activity, (product == null ? "Home" : "Device")));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    // Returns the home action for the given action type, or null for an unknown type.
    private HomeAction buildAction(int actionType) {
        // The title is read once and captured by the lambda, so the tracked event uses the same
        // string the tile shows.
        String actionTitle = getActionTitle(actionType);

        if (actionType == 4) {
            return new HomeAction(R.drawable.ic_routine_service,
                    actionTitle,
                    () -> serviceWithTracking(actionTitle));
        } else if (actionType == 5) {
            return new HomeAction(R.drawable.ic_service_estimator,
                    actionTitle,
                    () -> estimateWithTracking(actionTitle));
        } else if (actionType == 6) {
            // In the web flavour, get in touch reports a config link to the listener; otherwise it
            // opens the call and email help sheet.
            if (ManufacturerChecks.isWebActionFlavour) {
                return new HomeAction(R.drawable.ic_get_in_touch,
                        actionTitle,
                        () -> getInTouchWithTracking(actionTitle));
            }
            return new HomeAction(R.drawable.ic_get_in_touch,
                    actionTitle,
                    () -> helpSheetWithTracking(actionTitle));
        } else if (actionType == 7) {
            return new HomeAction(R.drawable.ic_request_repair,
                    actionTitle,
                    () -> trackRequestWithTracking(actionTitle));
        } else if (actionType == 8) {
            return new HomeAction(R.drawable.ic_faq,
                    actionTitle,
                    () -> faqWithTracking(actionTitle));
        } else if (actionType == 9) {
            return new HomeAction(R.drawable.ic_find_service_center,
                    actionTitle,
                    () -> serviceCenterWithTracking(actionTitle));
        } else if (actionType == 10) {
            return new HomeAction(R.drawable.ic_guide,
                    actionTitle,
                    () -> guideWithTracking(actionTitle));
        } else if (actionType == 3) {
            return new HomeAction(R.drawable.ic_demo_install,
                    actionTitle,
                    () -> installWithTracking(actionTitle));
        } else if (actionType == 1) {
            return new HomeAction(R.drawable.ic_dignose,
                    actionTitle,
                    () -> diagnoseWithTracking(actionTitle));
        } else if (actionType == 2) {
            return new HomeAction(R.drawable.ic_request_repair,
                    actionTitle,
                    () -> repairWithTracking(actionTitle));
        } else if (actionType == 12) {
            return new HomeAction(R.drawable.medion_youtube_channel,
                    actionTitle,
                    () -> youtubeWithTracking(actionTitle));
        } else if (actionType == 13) {
            return new HomeAction(R.drawable.ic_store,
                    actionTitle,
                    () -> storeWithTracking(actionTitle));
        } else if (actionType == 11) {
            return new HomeAction(R.drawable.community_connect,
                    actionTitle,
                    () -> communityWithTracking(actionTitle));
        } else if (actionType == 35) {
            return new HomeAction(R.drawable.ic_camera_alt,
                    actionTitle,
                    () -> crackDetectionWithTracking(actionTitle));
        } else if (actionType == 14) {
            return new HomeAction(R.drawable.ic_request_repair,
                    actionTitle,
                    () -> raiseClaimWithTracking(actionTitle));
        }
        // Callers check for null before adding, so a type without a branch here, such as 0, just
        // yields no tile.
        return null;
    }

    private void diagnoseWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        // A default device without a unique ID is sent to enter it before diagnosis.
        if (!ManufacturerChecks.isWebActionFlavour) {

            // This checks the app-wide default device product, not this.product. If that device
            // has no unique ID, the user is sent to serial entry through performAction, and
            // diagnosis is not started on this tap.
            ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
            if (consumerProduct != null && TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
                activity.performAction(() -> openProductDetails(consumerProduct), null);
                return;
            }
        }
        activity.startActivity(DiagnosisSelectionActivity.createIntent(activity, (product == null ? "Home" : "Device")));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void openProductDetails(ConsumerProduct consumerProduct) {
        // Opens serial entry for the default device, carrying the same Home or Device origin as
        // the other flows.
        AppUtils.startSerialEntry(activity, consumerProduct, 18, product == null ? "Home" : "Device");
    }

    private void repairWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        // The tap is tracked before performAction is called, so it is recorded whatever
        // performAction then does with the callback.
        activity.performAction(this::startRepairRequest, null);
    }

    private void startRepairRequest() {
        // The web flavour opens the configured repair link in a web view and pushes no Request
        // Initiated event. Otherwise the event is pushed first, then the repair flow starts for
        // the product or a device picker opens in repair mode.
        if (ManufacturerChecks.isWebActionFlavour) {
            activity.startActivity(buildWebViewIntent(activity, ConfigUtils.getActionLink(2)));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            trackRequestInitiated("Repair");
            if (product != null) {
                // For a known product, booking a repair and raising a claim differ only in this
                // argument: false here, true in startRepairClaim.
                new ClaimRaisePresenter(product, activity, "repair").initiateRepair(false);
            } else {
                activity.startActivity(MyDevicesActivity.createIntent(activity, "repair", 2, "Action", "Raise a Request"));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            }
        }
    }

    private void installWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::startInstallRequest, null);
    }

    /**
     * Install and service share the presenter's proceedWithRepair path; only the mode string and
     * the event's Request Type differ.
     */
    private void startInstallRequest() {
        trackRequestInitiated("Install/Demo");
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "install").proceedWithRepair();
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity, "install", 2, "Action", "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void serviceWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::startServiceRequest, null);
    }

    private void startServiceRequest() {
        trackRequestInitiated("Service");
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "service").proceedWithRepair();
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity, "service", 2, "Action", "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void estimateWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::startServiceEstimate, null);
    }

    /**
     * Without a product a device picker opens first. Unlike repair, install and service, no
     * Request Initiated event is pushed for estimates.
     */
    private void startServiceEstimate() {
        if (product == null) {
            activity.startActivity(MyDevicesActivity.createIntent(activity, "", 1, "Action", "Get Service Estimate"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            activity.startActivity(ServiceEstimatorActivity.createIntent(activity, product, false, "Get Service Estimate"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void getInTouchWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openGetInTouchItem, null);
    }

    /**
     * With no listener the tap is tracked but nothing opens.
     */
    private void openGetInTouchItem() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, ConfigUtils.getActionLink(6));
        }
    }

    /**
     * Unlike the other taps, the help sheet opens directly rather than through
     * activity.performAction.
     */
    private void helpSheetWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        showHelpSheet();
    }

    private void trackRequestWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::startTrackRequest, null);
    }

    private void startTrackRequest() {
        // Builds a bare request that carries only the product's open request ID for
        // TrackRequestActivity. getHomeActions offers this tile only for a product whose request
        // ID is non-zero.
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(product.getConsumerServiceRequestID());
        activity.startActivity(TrackRequestActivity.newIntent(activity, product, request, "ActionUtils", 0, "Track a Request"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void faqWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openFaqGuide, null);
    }

    private void openFaqGuide() {
        // The web flavour hands the FAQ link to the listener; otherwise FAQActivity opens on the
        // FAQ topic list.
        if (ManufacturerChecks.isWebActionFlavour) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, ConfigUtils.getActionLink(8));
            }
        } else {
            activity.startActivity(FAQActivity.createIntent(activity, "FAQTopic", null, null, false, "Read Guide Article"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void serviceCenterWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openServiceCenter, null);
    }

    private void openServiceCenter() {
        // With no product, config decides between picking a device first and searching by area
        // with no product; with a product, the area search receives it. These screens slide in
        // from the right, unlike the slide-up used elsewhere.
        if (product == null) {
            if (ConfigUtils.isServiceCenterByDevice()) {
                activity.startActivity(MyDevicesActivity.createIntent(activity, "", 4, "Action", "Locate Service Center"));
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                activity.startActivity(SearchAreaActivity.createIntentForProduct(activity, null, "", 6, false, true, null, true));
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        } else {
            activity.startActivity(SearchAreaActivity.createIntentForProduct(activity, product, "", 6, false, true, null, true));
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    private void guideWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openGuideTopics, null);
    }

    private void openGuideTopics() {
        // The topic screen receives this.product, which is null on the general home screen.
        Intent intent = FAQActivity.createGuideIntent(activity, "GuideTopic", activity.getString(R.string.select_topic), null, false, product, null, null, "Read Guide Article");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void communityWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openCommunityChannel, null);
    }

    private void openCommunityChannel() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, ConfigUtils.getActionLink(11));
        }
    }

    private void youtubeWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openYoutubeChannel, null);
    }

    private void openYoutubeChannel() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, ConfigUtils.getActionLink(12));
        }
    }

    private void storeWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::openStore, null);
    }

    private void openStore() {
        // Outside the web flavour a store tap is tracked but has no further effect.
        if (ManufacturerChecks.isWebActionFlavour) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, ConfigUtils.getActionLink(13));
            }
        }
    }

    private void raiseClaimWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::startRepairClaim, null);
    }

    private void startRepairClaim() {
        // A known product goes straight to the claim path. Without one, the device picker is
        // opened in its claim-only form.
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "repair").initiateRepair(true);
        } else {
            activity.startActivity(MyDevicesActivity.createIntentWithOnlyClaim(activity, "repair", 11, "Action", true, "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void crackDetectionWithTracking(String actionTitle) {
        tracker.trackAction(actionTitle, category, screenName);
        activity.performAction(this::startCrackDetection, null);
    }

    private void startCrackDetection() {
        // Starts the crack-detection intro screen regardless of product, with the same slide-up
        // transition.
        activity.startActivity(CrackScreenIntroActivity.createIntent(activity, "Crack Detection"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Maps each action type to its localized label. Unknown types return an empty string rather
     * than null, so callers never need a null check.
     */
    public String getActionTitle(int actionType) {
        switch (actionType) {
            case 1:

                return activity.getString(R.string.diagnose_action_util);
            case 7:
                return activity.getString(R.string.track_action_util);

            case 8:

                return activity.getString(R.string.faq_action_util);
            case 11:
                return activity.getString(R.string.community_connect);
            case 12:
                return activity.getString(R.string.medion_youTube_kanal);
            case 13:
                return activity.getString(R.string.medion_shop);
            case 9:
                return activity.getString(R.string.service_center_util);
            case 10:
                return activity.getString(R.string.guide);
            case 2:
                return activity.getString(R.string.book_repair_action_util);
            case 4:
                return activity.getString(R.string.maintenance_action_util);
            case 3:
                return activity.getString(R.string.install_demo_action_util);
            case 5:
                return activity.getString(R.string.estimate_action_util);
            case 6:
                return activity.getString(R.string.get_in_touch_action_util);
            case 14:
                return activity.getString(R.string.raise_claim);
            case 35:
                return activity.getString(R.string.crack_detection);
            default:
                return "";
        }
    }

    /**
     * Pushes a Request Initiated event with the request type and the Home or Device origin. The
     * install, service and non-web repair flows call it before starting.
     */
    private void trackRequestInitiated(String type) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("Request Type", type);
        parameters.put("Origin", product == null ? "Home" : "Device");
        tracker.pushEvent("Request Initiated", parameters);
    }

    /**
     * Fills the activity's shared bottom-sheet dialog with a config title and an optional
     * description, then relabels the generic No and Yes buttons as email us and call us. Both
     * buttons share one click handler that tells them apart by view ID.
     */
    private void showHelpSheet() {
        View bottomSheet = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_with_actions, null, false);
        ((TextView) bottomSheet.findViewById(R.id.tvBottomSheetTitle)).setText(ConfigUtils.getHelpTitle(activity));
        TextView tvBottomSheetDescription = bottomSheet.findViewById(R.id.tvBottomSheetDescription);
        tvBottomSheetDescription.setText(activity.getString(R.string.help_desc));
        tvBottomSheetDescription.setVisibility(ManufacturerChecks.showHelpDescription ? View.VISIBLE : View.GONE);

        View.OnClickListener onClickListener = this::onHelpSheetClick;
        Button btnNo = bottomSheet.findViewById(R.id.btnNo);
        btnNo.setText(R.string.email_us);

        Button btnYes = bottomSheet.findViewById(R.id.btnYes);
        btnYes.setText(R.string.call_us);

        btnNo.setOnClickListener(onClickListener);
        btnYes.setOnClickListener(onClickListener);

        // Replaces whatever content the shared dialog held before it is shown.
        activity.bottomSheetDialog.setContentView(bottomSheet);
        activity.bottomSheetDialog.show();
    }

    private void onHelpSheetClick(View v) {
        switch (v.getId()) {

            // Shows a list when config holds several email addresses; otherwise it opens an email
            // to the single support address.
            case R.id.btnNo:
                if (ConfigUtils.hasEmailList()) {
                    AppUtils.showListBottomSheet(activity, activity.getString(R.string.email_us), ConfigUtils.getEmailAddresses(), emailType);
                } else {
                    AppUtils.sendEmail(activity, ConfigUtils.getSupportEmail(activity));
                }
                break;
            case R.id.btnYes:
                // Shows the phone list when config has one, or always on a tablet in the web
                // flavour; otherwise it dials the single configured number.
                boolean noListOfPhoneNumbers = ConfigUtils.hasPhoneNumberList() || (ManufacturerChecks.isWebActionFlavour && AppUtils.isTablet(activity));
                if (noListOfPhoneNumbers) {
                    AppUtils.showListBottomSheet(activity, activity.getString(R.string.call_us), ConfigUtils.getPhoneNumbers(), phoneType);
                } else {
                    AppUtils.dialPhone(activity, ConfigUtils.getPhoneNumber());
                }
                break;
        }
    }


}
