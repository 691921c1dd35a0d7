package alrelio.android.consumer.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.inject.Inject;

/**
 * The app's settings and session store: the signed-in consumer, tokens, flags and the backend's
 * base URL, kept in the private preferences file "AlrelioPref". Values written by older versions
 * in the default preferences file are moved here once (see SplashPresenter).
 */
public class DataManager {

    /**
     * The backend used until a country or a developer setting picks another one.
     */
    static final String DEFAULT_BASE_URL = "https://node.consumer.example/coreApi/api/";

    private static final String KEY_BASE_URL = "BaseUrl";
    private static final String KEY_MIGRATED = "has_migrated";

    private final Context context;
    private final SharedPreferences store;
    private final SharedPreferences legacyStore;
    private String savedImagePath;

    @Inject
    public DataManager(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = appContext;
        this.store = appContext.getSharedPreferences("AlrelioPref", Context.MODE_PRIVATE);
        this.legacyStore = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String getBaseUrl() {
        return store.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public void setBaseUrl(String baseUrl) {
        store.edit().putString(KEY_BASE_URL, baseUrl).apply();
    }

    /**
     * @return the stored text, or "" when none is stored
     */
    public String getString(String key) {
        return store.getString(key, "");
    }

    public void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getPref(String key) {
        return getString(key);
    }

    public String getSessionValue(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return store.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return store.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
    }

    /**
     * Reads an object stored as JSON, or null when none is stored.
     */
    public <T> T get(String key, Class<T> type) {
        String json = store.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * The signed-in consumer's id, 0 when no one is signed in.
     */
    public int getConsumerId() {
        return getInt("ConsumerID");
    }

    public int getConsumerID() {
        return getConsumerId();
    }

    public int getUserId() {
        return getConsumerId();
    }

    public int getUser() {
        return getConsumerId();
    }

    public int getCurrentUser() {
        return getConsumerId();
    }

    public int getConsumerDetails() {
        return getConsumerId();
    }

    /**
     * When the consumer last signed in, 0 when never.
     */
    public long getLoginCount() {
        return getLong("AppLogin", 0L);
    }

    public String getMobileNo() {
        return getString("MobileNumber");
    }

    public String getMobileNumber() {
        return getMobileNo();
    }

    public String getAccessToken() {
        return getString("AccessToken");
    }

    /**
     * Removes every value, the signed-in session included.
     */
    public void clearAll() {
        store.edit().clear().apply();
    }

    /**
     * True when the default preferences file, where older versions kept their values, holds the
     * key.
     */
    public boolean hasKey(String key) {
        return legacyStore.contains(key);
    }

    /**
     * Every value still held in the default preferences file.
     */
    public Map<String, ?> getAll() {
        return legacyStore.getAll();
    }

    /**
     * True for the keys that stay in the default preferences file when its values are moved.
     */
    public boolean isPreserved(String key) {
        return KEY_MIGRATED.equalsIgnoreCase(key);
    }

    /**
     * Removes a key from the default preferences file.
     */
    public void remove(String key) {
        legacyStore.edit().remove(key).apply();
    }

    /**
     * Writes a flag to the default preferences file.
     */
    public void saveBoolean(String key, boolean value) {
        legacyStore.edit().putBoolean(key, value).apply();
    }

    /**
     * Writes a picture as a JPEG file "name.jpg" in the folder of that name in the app's files
     * directory; getSavedImagePath() then gives its path. A failed write leaves that path empty.
     */
    public void saveImage(String folder, String name, Bitmap bitmap) {
        File dir = new File(context.getExternalFilesDir(null) != null
                ? context.getExternalFilesDir(null) : context.getFilesDir(), folder);
        File file = new File(dir, name + ".jpg");
        savedImagePath = "";
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            savedImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e(e, "saveImage");
        }
    }

    public void saveBitmap(String folder, String name, Bitmap bitmap) {
        saveImage(folder, name, bitmap);
    }

    /**
     * The file the last saveImage wrote, "" when it failed, null before any.
     */
    public String getSavedImagePath() {
        return savedImagePath;
    }

    public String getStoragePath() {
        return getSavedImagePath();
    }
}
