/*
 * Process-wide Android application whose onCreate sets up, in order, logging, the dependency
 * graph, the key-value store, one-time data migrations, place lookups, crash reporting,
 * notification channels and a connectivity receiver. The order matters because several steps read
 * what an earlier step built. initComponent must run before every step that reads dataStore, and
 * Hawk must be built before the migrations and crash reporting touch it. migrateEncryption and
 * migratePreferences clear old Hawk entries or move them into the DataManager and then delete
 * them, so their effects happen once per install. A static session map holds the default device
 * product while the process lives, and each network change updates OfflineState and the event bus.
 */
package alrelio.android.consumer.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.NoEncryption;
import com.orhanobut.logger.Logger;
import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;
import com.google.android.libraries.places.api.Places;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.data.provider.ContextModule;
import alrelio.android.consumer.common.NetworkChangeReceiver;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.ExternalConsumerData;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.LanguageUtils;
import alrelio.android.consumer.util.RxEventBus;

public class AlrelioApp extends androidx.multidex.MultiDexApplication {
    /**
     * In-memory only and shared through the static setters, so it is empty after each process
     * start until setDefaultDeviceProduct runs, for example from migratePreferences.
     */
    private static HashMap<String, Object> sessionValues = new HashMap<>();
    /**
     * Package-private so AlrelioAppMembersInjector can assign it; it stays null until
     * initComponent has run.
     */
    DataManager dataStore;
    /**
     * Set by initComponent, so getComponent returns null until onCreate reaches that step.
     */
    private AppComponent component;
    /**
     * Filled lazily by getCleverTapApi rather than in onCreate.
     */
    private CleverTapAPI cleverTapApi;

    @Override
    protected void attachBaseContext(Context base) {
        // When multi-language is on, the base context is wrapped in the saved language's locale
        // before the framework attaches it, so resources resolve in that language from the first
        // lookup.
        if (LanguageUtils.isMultiLanguage()) {
            super.attachBaseContext(LanguageUtils.wrapWithLocale(base, AppUtils.getSavedLanguage(base)));
        } else {
            super.attachBaseContext(base);
        }
        // Runs after super.attachBaseContext, so the application's base context is already set
        // when MultiDex.install uses this.
        androidx.multidex.MultiDex.install(this);
    }

    private void initReserved() {
        //Initialize reserved logic here.
    }

    private void initJobManager() {
        // Builds Hawk with NoEncryption, so values are stored unencrypted; every later Hawk get,
        // put, contains and delete in onCreate depends on this having run first.
        HawkBuilder kvStore = Hawk.init(this);
        kvStore.setEncryption(new NoEncryption());
        kvStore.build();
    }

    private void initLogger() {
        // LogLevel.NONE turns Logger output off, so the debug line below is not printed.
        Logger.init("FIXORA").logLevel(com.orhanobut.logger.LogLevel.NONE);
        Logger.d((Object) "Creating Fixora app");
    }

    private void initCrashReporting() {
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
        // Identifier, email and name are first reset to empty strings; below, only the identifier
        // and the name may be set again, and the email stays empty.
        Crashlytics.setUserIdentifier("");
        Crashlytics.setUserEmail("");
        Crashlytics.setUserName("");

        int consumerId = dataStore.getConsumerId();
        // Both 0 and -1 count as no consumer. For example, an id of 42 sets the identifier to
        // "42", and a non-empty stored ConsumerName becomes the user name.
        if (consumerId != 0 && consumerId != -1) {
            Crashlytics.setUserIdentifier(String.valueOf(consumerId));
            String consumerName = dataStore.getString("ConsumerName");
            if (!TextUtils.isEmpty(consumerName)) {
                Crashlytics.setUserName(consumerName);
            }

            // This runs only for a consumer with a valid id, so an install with no consumer id
            // gets no default country here.
            Integer currentCountryId = Hawk.get("currentCountryData", 0);
            // A country is written only when Hawk.get returns the default 0 for currentCountryData; an
            // existing value is kept.
            if (currentCountryId == 0) {
                Hawk.put("currentCountryData", 105);
                Hawk.put("currentCountryCode", "IN");
            }
        }
    }

    private void initPlaces() {
        //Places initialization
        if (!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.maps_api_key));
        }
    }

    private void migrateEncryption() {
        // The wipe needs all three conditions: the default brand, a false EncryptionReversed flag
        // and no access token. A consumer who holds an access token keeps their data.
        if (ManufacturerChecks.isDefaultBrand && !dataStore.getBoolean("EncryptionReversed") && TextUtils.isEmpty(dataStore.getAccessToken())) {
            dataStore.clearAll();
            Hawk.deleteAll();

            // Written after clearAll, which would otherwise erase it; while the flag stays true,
            // the condition above fails and the wipe does not run again.
            dataStore.putBoolean("EncryptionReversed", true);
        }
    }

    private void initNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // NotificationChannel exists only from API 26, so older devices skip it, and a null
            // NotificationManager also skips the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel generalChannel = new NotificationChannel("alrelio_general", "default", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(generalChannel);
            }
        }

        // The CleverTap group uses the same id as the channel and is created even when the
        // NotificationManager lookup returned null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            CleverTapAPI.createNotificationChannelGroup(this.getApplicationContext(), "alrelio_general", "default");
    }

    private void resetActivation() {
        // Runs on every launch, so showActivation is true after each start whatever an earlier run
        // stored; restoreDeviceIds reads dataStore, which initComponent has already filled.
        Hawk.put("showActivation", Boolean.valueOf(true));
        AppUtils.restoreDeviceIds(dataStore);
    }

    @Override
    public void onCreate() {
        // Registered ahead of super.onCreate and every init step below.
        com.clevertap.android.sdk.ActivityLifecycleCallback.register(this);
        super.onCreate();

        // Init all loggers
        initLogger();
        // Initialize dependency injection component
        initComponent();
        // Init key value store
        initJobManager();
        // Migrate encryption reversed older consumers
        migrateEncryption();
        // Migrate shared preferences from key value store library to datamanager
        migratePreferences();
        // Init Maps API places
        initPlaces();
        // Init all crash reporting systems
        initCrashReporting();
        // Initialize the notification channels
        initNotificationChannel();
        // Initialize the reserved functionality
        initReserved();
        // Initialize the device ids
        resetActivation();
        // Follow the network for the whole process
        initNetworkReceiver();
    }

    private void initNetworkReceiver() {
        NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setListener(this::onNetworkChanged);
        // Each CONNECTIVITY_ACTION broadcast runs onNetworkChanged through this listener.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Back online, the screens that follow "appOnline" load their data again.
     */
    private void onNetworkChanged() {
        // setEnabled also sets the state to 1 when online or 3 when offline. Every broadcast that
        // finds a network emits appOnline, even if the app was already online, while an offline
        // result only updates OfflineState.
        OfflineState.setEnabled(AppUtils.isNetworkAvailable(this));
        if (OfflineState.isEnabled()) {
            RxEventBus.emit("appOnline", true);
        }
    }

    /**
     * Builds a graph from a ContextModule over this app and injects dataStore; calling it again
     * replaces the component and reassigns dataStore from the new graph.
     */
    public void initComponent() {
        component = DaggerAppComponent.builder()
                .appModule(new ContextModule(this))
                .build();
        component.inject(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    public CleverTapAPI getCleverTapApi() {
        // The first non-null result is cached; a null from getDefaultInstance leaves the field
        // null, so the next call asks again.
        if (cleverTapApi == null) {
            cleverTapApi = CleverTapAPI.getDefaultInstance(getApplicationContext());
        }
        return cleverTapApi;
    }

    /**
     * Each known key is copied into dataStore and then deleted from Hawk, so on later launches
     * contains fails and the copy is skipped. Keys absent from Hawk leave dataStore untouched, and
     * reads with a default, such as AppLogin with 0L, fall back to it when Hawk holds null.
     */
    private void migratePreferences() {
        if(Hawk.contains("pushToken")) {
            dataStore.putString("pushToken", (String) Hawk.get("pushToken"));
            Hawk.delete("pushToken");
        }
        if(Hawk.contains("ssoAccessToken")) {
            dataStore.putString("ssoAccessToken", Hawk.get("ssoAccessToken", ""));
            Hawk.delete("ssoAccessToken");
        }
        if(Hawk.contains("isOTPVerified")) {
            dataStore.putBoolean("isOTPVerified", ((Boolean) Hawk.get("isOTPVerified")).booleanValue());
            Hawk.delete("isOTPVerified");
        }
        if(Hawk.contains("AppLogin")) {
            dataStore.putLong("AppLogin", Hawk.get("AppLogin", 0L));
            Hawk.delete("AppLogin");
        }
        if(Hawk.contains("ConsumerName")) {
            dataStore.putString("ConsumerName", Hawk.get("ConsumerName", ""));
            Hawk.delete("ConsumerName");
        }
        if(Hawk.contains("ConsumerAltMobile")) {
            dataStore.putString("ConsumerAltMobile", Hawk.get("ConsumerAltMobile", ""));
            Hawk.delete("ConsumerAltMobile");
        }
        if(Hawk.contains("ConsumerEmail")) {
            dataStore.putString("ConsumerEmail", Hawk.get("ConsumerEmail", ""));
            Hawk.delete("ConsumerEmail");
        }
        if(Hawk.contains("MobileNumber")) {
            dataStore.putString("MobileNumber", Hawk.get("MobileNumber", ""));
            Hawk.delete("MobileNumber");
        }
        if(Hawk.contains("IsConsumerLinked")) {
            dataStore.putBoolean("IsConsumerLinked", Hawk.get("IsConsumerLinked", false));
            Hawk.delete("IsConsumerLinked");
        }
        if(Hawk.contains("ExternalConsumerID")) {
            dataStore.putInt("ExternalConsumerID", Hawk.get("ExternalConsumerID", 0));
            Hawk.delete("ExternalConsumerID");
        }
        if(Hawk.contains("ExternalConsumer")) {
            // Only the openId of the stored ExternalConsumerData is kept, and only when it is
            // non-empty; the whole entry is deleted either way.
            ExternalConsumerData externalConsumerData = Hawk.get("ExternalConsumer");
            if(externalConsumerData!=null && !TextUtils.isEmpty(externalConsumerData.getOpenId()))
                dataStore.putString("openId", externalConsumerData.getOpenId());
            Hawk.delete("ExternalConsumer");
        }
        if(Hawk.contains("defaultDeviceProduct")) {
            ConsumerProduct defaultDeviceProduct = Hawk.get("defaultDeviceProduct");
            // A null product is neither copied nor deleted, so the key stays in Hawk and this
            // branch runs again on the next launch.
            if(defaultDeviceProduct!=null) {
                // Puts the product in the session map and sets the Hawk defaultDevice flag to
                // true, while its ConsumerProductID goes to dataStore.
                setDefaultDeviceProduct(defaultDeviceProduct);
                dataStore.putInt("defaultDeviceCPID", defaultDeviceProduct.getConsumerProductID());
                Hawk.delete("defaultDeviceProduct");
            }
        }
        // These three entries are deleted without being copied to dataStore.
        if(Hawk.contains("Consumer")) {
            Hawk.delete("Consumer");
        }
        if(Hawk.contains("AccessToken")) {
            Hawk.delete("AccessToken");
        }
        if(Hawk.contains("AccessTokenID")) {
            Hawk.delete("AccessTokenID");
        }
    }

    public static void reportError(Throwable t) {
    }

    public static void setDefaultDeviceProduct(ConsumerProduct defaultDeviceProduct) {
        sessionValues.put("defaultDeviceProduct", defaultDeviceProduct);
        // The Hawk flag records only whether a product is set (null stores false) and survives a
        // restart, while the product itself lives only in the session map.
        Hawk.put("defaultDevice", defaultDeviceProduct != null);
    }

    public static ConsumerProduct getDefaultDeviceProduct() {
        // Returns null until setDefaultDeviceProduct has stored a product in this process.
        return (ConsumerProduct) sessionValues.get("defaultDeviceProduct");
    }
}
