package alrelio.android.consumer.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.a.a.g;
import com.a.a.h;
import com.a.a.n;
import com.a.b.e;
import com.clevertap.android.sdk.au;
import com.crashlytics.android.Crashlytics;
import com.google.android.libraries.places.api.Places;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.di.ContextModule;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.ExternalConsumerData;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.LanguageUtils;

public class AlrelioApp extends androidx.j.b_2 {
    /**
     * Static, so the values are shared for the whole process and are lost when it ends; nothing
     * here writes them to storage.
     */
    private static HashMap<String, Object> sessionValues = new HashMap<>();
    /**
     * Package-private so AlrelioAppMembersInjector can assign it; it stays null until
     * initComponent has run.
     */
    DataManager dataStore;
    private AppComponent component;
    private au cleverTapApi;

    @Override
    protected void attachBaseContext(Context base) {
        // The saved language is applied to the base context before it is attached, so resources
        // resolve in that language from the start.
        if (LanguageUtils.isMultiLanguage()) {
            super.attachBaseContext(LanguageUtils.wrapWithLocale(base, AppUtils.getSavedLanguage(base)));
        } else {
            super.attachBaseContext(base);
        }
        androidx.j.a_2.a(this);
    }

    private void initReserved() {
        //Initialize reserved logic here.
    }

    private void initJobManager() {
        h kvStore = g.a(this);
        kvStore.a(new n());
        kvStore.g();
    }

    private void initLogger() {
        e.a("FIXORA").a(com.a.b.d.NONE);
        e.a((Object) "Creating Fixora app");
    }

    private void initCrashReporting() {
        io.fabric.sdk.android.c_2.a(this, new Crashlytics());
        // Cleared first, so the user fields stay blank unless a consumer id other than 0 or -1 is
        // stored.
        Crashlytics.setUserIdentifier("");
        Crashlytics.setUserEmail("");
        Crashlytics.setUserName("");

        int consumerId = dataStore.getConsumerId();
        // Both 0 and -1 are treated as no consumer.
        if (consumerId != 0 && consumerId != -1) {
            Crashlytics.setUserIdentifier(String.valueOf(consumerId));
            String consumerName = dataStore.getString("ConsumerName");
            if (!TextUtils.isEmpty(consumerName)) {
                Crashlytics.setUserName(consumerName);
            }

            Integer currentCountryId = g.b("currentCountryData", 0);
            // A country is written only when g returns the default 0 for currentCountryData; an
            // existing value is kept.
            if (currentCountryId == 0) {
                g.a("currentCountryData", 105);
                g.a("currentCountryCode", "IN");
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
        if (ManufacturerChecks.isDefaultBrand && dataStore.getBoolean("EncryptionReversed") && TextUtils.isEmpty(dataStore.getAccessToken())) {
            dataStore.clearAll();
            g.a(this).g();
            g.a();

            dataStore.putBoolean("EncryptionReversed", true);
        }
    }

    private void initNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Notification channels exist only from API 26 (O); older versions skip both calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel generalChannel = new NotificationChannel("alrelio_general", "default", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(generalChannel);
            }
        }

        // Uses the same channel id and name as the channel created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            au.a(this.getApplicationContext(), "alrelio_general", "default");
    }

    private void resetActivation() {
        g.a("showActivation", Boolean.valueOf(true));
        AppUtils.restoreDeviceIds(dataStore);
    }

    /**
     * Order matters. dataStore is null until initComponent runs, so migrateEncryption,
     * migratePreferences, initCrashReporting and resetActivation must come after it.
     * migratePreferences runs before initCrashReporting so that a migrated ConsumerName is already
     * in dataStore when it is read.
     */
    @Override
    public void onCreate() {
        com.clevertap.android.sdk.a_2.a(this);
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
    }

    public void initComponent() {
        component = DaggerAppComponent.builder()
                .appModule(new ContextModule(this))
                .build();
        component.inject(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Created from the application context on the first call and reused after that.
     */
    public au getCleverTapApi() {
        if (cleverTapApi == null) {
            cleverTapApi = au.a(getApplicationContext());
        }
        return cleverTapApi;
    }

    /**
     * Each key is copied to dataStore and then removed from g. A key is therefore migrated at most
     * once, and later launches skip it.
     */
    private void migratePreferences() {
        if(g.c("pushToken")) {
            dataStore.putString("pushToken", (String) g.a("pushToken"));
            g.b("pushToken");
        }
        if(g.c("ssoAccessToken")) {
            dataStore.putString("ssoAccessToken", g.b("ssoAccessToken", ""));
            g.b("ssoAccessToken");
        }
        if(g.c("isOTPVerified")) {
            dataStore.putBoolean("isOTPVerified", ((Boolean) g.a("isOTPVerified")).booleanValue());
            g.b("isOTPVerified");
        }
        if(g.c("AppLogin")) {
            dataStore.putLong("AppLogin", g.b("AppLogin", 0L));
            g.b("AppLogin");
        }
        if(g.c("ConsumerName")) {
            dataStore.putString("ConsumerName", g.b("ConsumerName", ""));
            g.b("ConsumerName");
        }
        if(g.c("ConsumerAltMobile")) {
            dataStore.putString("ConsumerAltMobile", g.b("ConsumerAltMobile", ""));
            g.b("ConsumerAltMobile");
        }
        if(g.c("ConsumerEmail")) {
            dataStore.putString("ConsumerEmail", g.b("ConsumerEmail", ""));
            g.b("ConsumerEmail");
        }
        if(g.c("MobileNumber")) {
            dataStore.putString("MobileNumber", g.b("MobileNumber", ""));
            g.b("MobileNumber");
        }
        if(g.c("IsConsumerLinked")) {
            dataStore.putBoolean("IsConsumerLinked", g.b("IsConsumerLinked", false));
            g.b("IsConsumerLinked");
        }
        if(g.c("ExternalConsumerID")) {
            dataStore.putInt("ExternalConsumerID", g.b("ExternalConsumerID", 0));
            g.b("ExternalConsumerID");
        }
        if(g.c("ExternalConsumer")) {
            ExternalConsumerData externalConsumerData = (ExternalConsumerData) g.a("ExternalConsumer");
            // openId is copied only when it is non-empty; the key is removed either way.
            if(externalConsumerData!=null && !TextUtils.isEmpty(externalConsumerData.getOpenId()))
                dataStore.putString("openId", externalConsumerData.getOpenId());
            g.b("ExternalConsumer");
        }
        if(g.c("defaultDeviceProduct")) {
            ConsumerProduct defaultDeviceProduct = (ConsumerProduct) g.a("defaultDeviceProduct");
            // The key is removed only when a product is read. A null product leaves the key, so
            // the next launch checks it again.
            if(defaultDeviceProduct!=null) {
                setDefaultDeviceProduct(defaultDeviceProduct);
                dataStore.putInt("defaultDeviceCPID", defaultDeviceProduct.getConsumerProductID());
                g.b("defaultDeviceProduct");
            }
        }
        // These keys are removed without copying anything to dataStore.
        if(g.c("Consumer")) {
            g.b("Consumer");
        }
        if(g.c("AccessToken")) {
            g.b("AccessToken");
        }
        if(g.c("AccessTokenID")) {
            g.b("AccessTokenID");
        }
    }

    public static void reportError(Throwable t) {
    }

    /**
     * Held in memory only. Passing null clears it and passes false under "defaultDevice".
     */
    public static void setDefaultDeviceProduct(ConsumerProduct defaultDeviceProduct) {
        sessionValues.put("defaultDeviceProduct", defaultDeviceProduct);
        g.a("defaultDevice", defaultDeviceProduct != null);
    }

    /**
     * Null until setDefaultDeviceProduct has stored a product in this process.
     */
    public static ConsumerProduct getDefaultDeviceProduct() {
        return (ConsumerProduct) sessionValues.get("defaultDeviceProduct");
    }
}
