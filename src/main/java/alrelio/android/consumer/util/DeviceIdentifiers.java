/*
 * Gathers device identifiers (the IMEI for SIM slots 0 and 1, the serial, the Android id) and the
 * storage and RAM sizes. Each IMEI and the serial is looked up first in the Hawk store, then
 * through the ".provider.sharedData" content provider of each package that
 * AppUtils2.getSharedDataPackages lists, and only then from TelephonyManager, Build or the Android
 * id, depending on API level. Values found through a provider, and those gathered by
 * collectIdentifiers, are written back to Hawk and inserted through the SharedDataUris URIs, so
 * later lookups stop at the cache. Instance getters use the activity given to getInstance, while
 * the static resolve methods accept any Context but reuse the shared telephonyManager once it is
 * set.
 */
package alrelio.android.consumer.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import alrelio.android.consumer.data.models.simulation.SimulatedDevices;
import alrelio.android.consumer.data.datasource.SharedDataUris;
import alrelio.android.consumer.diagnosis.checks.MemoryCheck;

public class DeviceIdentifiers {

  /**
   * These hold the last value a getter computed and are overwritten on every call, so they do not
   * cache anything; the permission callbacks may also write them after the getter has returned.
   */
  private String serial;
  private String alternateImei, imei;
  private String memorySize;
  /**
   * Replaced on every getInstance call, so instance getters always use the most recently passed
   * activity.
   */
  private Activity activity;

  /**
   * Created on the first getInstance call and cleared by reset.
   */
  private static DeviceIdentifiers instance;
  /**
   * Set by setActivity or collectIdentifiers and never cleared, not even by reset.
   */
  private static TelephonyManager telephonyManager;
  private static boolean initialized;

  private static SimulatedDevices simulatedDevices;

  /**
   * Gets instance.
   *
   * @param activity the activity
   * @return the instance
   */
  public static DeviceIdentifiers getInstance(Activity activity) {
    if (instance == null) {
      instance = new DeviceIdentifiers();
    }
    // Runs for an existing instance too, so a newer activity replaces the stored one.
    instance.setActivity(activity);
    return instance;
  }

  /**
   * Clears the cached instance and simulated devices.
   */
  public static void reset() {
    // The shared telephonyManager is left in place, so it survives a reset.
    instance = null;
    simulatedDevices = null;
  }

  private void setActivity(Activity activity) {
    this.activity = activity;
    // Fetched once from the application context of the first activity, then reused by every static
    // telephony read, including reads given another Context.
    if (telephonyManager == null)
      telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
  }

  /**
   * Gets device.
   *
   * @return the device
   */
  public String getDevice() {
    return Build.DEVICE;
  }

  /**
   * Gets imei.
   *
   * @return the imei
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  public String getImei() {
    // Checks Hawk and the sibling providers; this path never prompts and never touches
    // TelephonyManager.
    imei = resolveImeiFromProvider(activity);
    if (TextUtils.isEmpty(imei)) {
      // From Q on there is no telephony fallback here, so an empty provider result ends as "".
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Get permissions and fill the imei field
        PermissionHelper.setMandatory(false);
        // The lambda writes the imei field, so the return below sees a telephony value only if the
        // callback has already run by then.
        PermissionHelper.requestPermission(activity, Manifest.permission.READ_PHONE_STATE, () -> loadImei());
      }
    }

    return !TextUtils.isEmpty(imei) ? normalizeImei(imei) : "";
  }

  private void loadImei() {
    imei = readImeiFromTelephony(activity);
  }

  /**
   * Static variant with no permission prompt: it reads slot 0 from telephony directly when the
   * providers give nothing, and that read returns "" without READ_PHONE_STATE.
   */
  public static String resolveImei(Context context) {
    String resolved = resolveImeiFromProvider(context);
    if (TextUtils.isEmpty(resolved)) {
      resolved = readImeiFromTelephony(context);
    }
    return normalizeImei(resolved);
  }

  @SuppressLint("HardwareIds")
  private static String readImeiFromTelephony(Context context) {
    String raw = "";
    // Prefers the shared manager fetched from an application context and falls back to the given
    // context's service.
    TelephonyManager manager = telephonyManager != null
        ? telephonyManager
        : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      // A null manager or a missing READ_PHONE_STATE grant returns "" without calling telephony.
      if (manager != null && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        // Reads slot 0: getImei(0) from O, getDeviceId(0) from M to N, and the slot-less
        // getDeviceId() before M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          raw = manager.getImei(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          raw = manager.getDeviceId(0);
        } else {
          raw = manager.getDeviceId();
        }
      }
    } catch (SecurityException e) {
      // A SecurityException is logged and leaves raw as "".
      com.orhanobut.logger.Logger.e(e, e.getMessage());
    }

    // Turns a null telephony result into "".
    return TextUtils.isEmpty(raw) ? "" : raw;
  }

  // Replaces the letter O with zero, cuts off anything after '/' and keeps only digits
  private static String normalizeImei(String raw) {
    // Null and "" are returned unchanged.
    if (!TextUtils.isEmpty(raw)) {
      // Example: "12-3O4/56" becomes "12-304/56", then "12-304" after the cut at '/', then "12304"
      // after non-digits are stripped.
      raw = raw.replaceAll("O", "0");
      if (raw.contains("/")) {
        raw = raw.substring(0, raw.indexOf('/'));
      }
      if (!TextUtils.isDigitsOnly(raw)) {
        raw = raw.replaceAll("[^\\d]", "");
      }
    }

    return raw;
  }

  /**
   * Gets memory size.
   *
   * @return the memory size
   */
  public String getMemorySize() {
    // Read on the first call, with no permission needed, then kept for the life of this instance.
    if (memorySize == null) {
      loadMemorySize();
    }
    return memorySize;
  }

  // Rounds the storage size up to the next power of two (minimum 2 GB)
  private void loadMemorySize() {
    int size = 2;
    int storageSize = (int) getStorageGb();
    // Each halving doubles size, so the result is the smallest power of two strictly above the
    // whole-GB storage, at least 2: 100 gives 128GB, 64 also gives 128GB, and 0 or 1 gives 2GB.
    while ((storageSize /= 2) > 0) {
      size *= 2;
    }
    memorySize = size + "GB";
  }

  /**
   * Gets model.
   *
   * @return the model
   */
  public String getModel() {
    return Build.MODEL;
  }

  /**
   * Gets brand.
   *
   * @return the brand
   */
  public String getBrand() {
    return Build.BRAND;
  }

  /**
   * Gets manufacturer.
   *
   * @return the manufacturer
   */
  public String getManufacturer() {
    return Build.MANUFACTURER;
  }

  /**
   * Gets serial.
   *
   * @return the serial
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  public String getSerial() {
    // Tries Hawk, then Build.SERIAL below O, then the sibling providers.
    serial = resolveSerial(activity);
    if (TextUtils.isEmpty(serial)) {
      // Fallback by API level: Build.SERIAL below O; from O to P a permission request whose
      // callback reads Build.getSerial; from Q on the Android id.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        serial = Build.SERIAL;
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        PermissionHelper.setMandatory(false);
        PermissionHelper.requestPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE,
            () -> loadSerial()
        );
      } else {
        serial = getAndroidId(activity);
      }
    }

    // Build reports an unavailable serial as "unknown"; this check ignores case and maps that
    // value to "".
    if ((serial != null) && (("unknown".equals(serial.toLowerCase())))) {
      serial = "";
    }

    return serial;
  }

  private void loadSerial() {
    // Build.getSerial needs READ_PHONE_STATE, which is why it runs only from the permission
    // callback.
    serial = Build.getSerial();
  }

  /**
   * The serial number, which the requests send as DownloadedDeviceUniqueKey.
   */
  public String getDownloadedDeviceUniqueKey() {
    // Returns the same value as getSerial, including its permission request and fallbacks.
    return getSerial();
  }

  /**
   * The Android id of this device.
   */
  public String getDeviceId() {
    // The Android id only, never the hardware serial.
    return getAndroidId(activity);
  }

  public String getSerialOrAndroidId() {
    // Unlike getSerial, this skips Hawk and the providers and reads Build.SERIAL or the Android id
    // directly.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? Build.SERIAL : getAndroidId(activity);
  }

  /**
   * Gets alternate imei.
   *
   * @return the alternate imei
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  public String getAlternateImei() {
    // Same flow as getImei, but for slot 1 and with its own Hawk key and provider path.
    alternateImei = resolveAlternateImeiFromProvider(activity);
    if (TextUtils.isEmpty(alternateImei)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Get permissions and fill the alternateImei field
        PermissionHelper.setMandatory(false);
        PermissionHelper.requestPermission(
            activity,
            Manifest.permission.READ_PHONE_STATE,
            () -> loadAlternateImei()
        );
      }
    }
    return !TextUtils.isEmpty(alternateImei) ? normalizeImei(alternateImei) : "";
  }

  private void loadAlternateImei() {
    alternateImei = readAlternateImeiFromTelephony(activity);
  }

  /**
   * Static variant for slot 1, following the same order as resolveImei.
   */
  public static String resolveAlternateImei(Context context) {
    String resolved = resolveAlternateImeiFromProvider(context);
    if (TextUtils.isEmpty(resolved)) {
      resolved = readAlternateImeiFromTelephony(context);
    }
    return normalizeImei(resolved);
  }

  @SuppressLint("HardwareIds")
  private static String readAlternateImeiFromTelephony(Context context) {
    String raw = "";
    try {
      TelephonyManager manager = telephonyManager != null
          ? telephonyManager
          : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (manager != null && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // A second slot is read only when the device reports more than one phone; below M this
          // method always returns "".
          if (manager.getPhoneCount() > 1) {
            raw = manager.getImei(1);
          }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (manager.getPhoneCount() > 1) {
            raw = manager.getDeviceId(1);
          }
        }
      }
    } catch (SecurityException e) {
      com.orhanobut.logger.Logger.e(e, e.getMessage());
    }

    return TextUtils.isEmpty(raw) ? "" : raw;
  }

  /**
   * Gets storage in GB.
   *
   * @return the data directory size in GB
   */
  public long getStorageGb() {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

    long blockSize;
    long availableBlocks;
    // Up to API 18 only the int getters exist, and later the long getters are used.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      blockSize = statFs.getBlockSize();
      // getBlockCount is the total number of blocks, so the result is the partition's total size
      // rather than its free space.
      availableBlocks = statFs.getBlockCount();
    } else {
      blockSize = statFs.getBlockSizeLong();
      availableBlocks = statFs.getBlockCountLong();
    }

    long internalStorageSize = blockSize * availableBlocks;

    // Integer division by 1024^3 truncates, so 119.9 GiB reports 119.
    return internalStorageSize / (1024 * 1024 * 1024);
  }

  /**
   * Resolve serial with and without permissions string.
   *
   * @param context the context
   * @return the string
   */
  @SuppressLint("HardwareIds")
  public static String resolveSerial(Context context) {

    // Hawk cache under "Serial", or "" when nothing is stored.
    String serial = com.orhanobut.hawk.Hawk.get("Serial", "");
    // Below O, Build.SERIAL replaces any cached value.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      serial = Build.SERIAL;
    }

    // Providers are queried only for an empty value, so a Build.SERIAL of "unknown" skips them.
    if (serial.equals("")) {

      // Packages are tried in order, and the first non-empty value ends the loop.
      String[] apps = AppUtils2.getSharedDataPackages();

      for (String app : apps) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("content");
        uriBuilder.authority(app + ".provider.sharedData");
        uriBuilder.path("serial");

        Uri url = uriBuilder.build();

        ContentResolver resolver = context.getContentResolver();
        // Null when no such provider is installed, and that package is then skipped.
        ContentProviderClient client = resolver.acquireContentProviderClient(url);

        if (client != null) {
          try {
            Cursor cursor = client.query(url, null, null, null, null);
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                // A missing "SerialNo" column leaves serial unchanged.
                int index = cursor.getColumnIndex("SerialNo");
                if (index != -1) {
                  serial = cursor.getString(index);
                }
              }
              cursor.close();
            }
          } catch (RemoteException e) {
            // Only RemoteException is caught here, so other query failures propagate to the
            // caller.
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
          } finally {
            if (client != null) {
              // ContentProviderClient gained close() in N, so older releases use release().
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                client.release();
              } else {
                client.close();
              }
            }
          }
        }

        // Storing the value makes the next lookup return it straight from Hawk.
        if (serial != null && !serial.equals("")) {
          storeSerial(serial, context);
          return serial;
        }
      }
    }

    return serial;
  }

  /**
   * Same lookup as resolveSerial, using path "imei" and column "Imei", with no Build fallback.
   */
  private static String resolveImeiFromProvider(Context context) {
    String imei = com.orhanobut.hawk.Hawk.get("IMEI", "");
    if (imei.equals("")) {
      String[] apps = AppUtils2.getSharedDataPackages();
      for (String app : apps) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("content");
        uriBuilder.authority(app + ".provider.sharedData");
        uriBuilder.path("imei");

        Uri url = uriBuilder.build();
        ContentResolver resolver = context.getContentResolver();
        ContentProviderClient client = resolver.acquireContentProviderClient(url);
        if (client != null) {
          try {
            Cursor cursor = client.query(url, null, null, null, null);
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("Imei");
                if (index != -1) {
                  imei = cursor.getString(index);
                }
              }
              cursor.close();
            }
          } catch (RemoteException e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
          } finally {
            if (client != null) {
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                client.release();
              } else {
                client.close();
              }
            }
          }
        }
        // The raw provider value is cached as is; callers normalize it afterwards.
        if (imei != null && !imei.equals("")) {
          storeImei(imei, context);
          return imei;
        }
      }
    }
    return imei;
  }

  /**
   * Same lookup as resolveSerial, using path "alternateImei" and column "AltImei".
   */
  private static String resolveAlternateImeiFromProvider(Context context) {
    // Cached under its own Hawk key, separate from the slot 0 IMEI.
    String alternateImei = com.orhanobut.hawk.Hawk.get("AlternateIMEI", "");
    if (alternateImei.equals("")) {
      String[] apps = AppUtils2.getSharedDataPackages();
      for (String app : apps) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("content");
        uriBuilder.authority(app + ".provider.sharedData");
        uriBuilder.path("alternateImei");

        Uri url = uriBuilder.build();
        ContentResolver resolver = context.getContentResolver();
        ContentProviderClient client = resolver.acquireContentProviderClient(url);
        if (client != null) {
          try {
            Cursor cursor = client.query(url, null, null, null, null);

            if (cursor != null) {
              if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("AltImei");
                if (index != -1) {
                  alternateImei = cursor.getString(index);
                }
              }
              cursor.close();
            }
          } catch (RemoteException e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
          } finally {
            if (client != null) {
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                client.release();
              } else {
                client.close();
              }
            }
          }
        }
        if (alternateImei != null && !alternateImei.equals("")) {
          storeAlternateImei(alternateImei, context);
          return alternateImei;
        }
      }
    }
    return alternateImei;
  }

  /**
   * Gets android id.
   *
   * @param context the context
   * @return the android id
   */
  @SuppressLint("HardwareIds")
  public static String getAndroidId(Context context) {
    // Needs no runtime permission.
    return Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
  }

  /**
   * Collect identifiers.
   *
   * @param context the context
   */
  @SuppressLint("HardwareIds")
  public static void collectIdentifiers(Context context) {
    // Starts from the Hawk values, so any identifier not read again below is written back
    // unchanged; Hawk.get with no default may return null, and null values are not stored.
    String serial = (String) com.orhanobut.hawk.Hawk.get("Serial");
    String imei = (String) com.orhanobut.hawk.Hawk.get("IMEI");
    String alternateImei = (String) com.orhanobut.hawk.Hawk.get("AlternateIMEI");
    // Without READ_PHONE_STATE only the serial is refreshed, and only below O.
    if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        serial = Build.SERIAL;
      }
    } else {
      // Also gives the static telephony reads an application-context manager for later calls.
      if (telephonyManager == null)
        telephonyManager = (TelephonyManager) context.getApplicationContext()
            .getSystemService(Context.TELEPHONY_SERVICE);
      alternateImei = resolveAlternateImei(context);
      try {
        // From Q on the serial slot holds the Android id, matching getSerial's Q fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          serial = getAndroidId(context);
          imei = resolveImei(context);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serial = Build.getSerial();
            // Here the IMEI comes from the default slot and is stored without normalizeImei.
            imei = telephonyManager.getImei();
          } else {
            serial = Build.SERIAL;
            imei = telephonyManager.getDeviceId();
          }
        }
      } catch (SecurityException e) {
        // A throw keeps the remaining values from Hawk; for example, if getSerial throws, imei is
        // still stored from the cache.
        com.orhanobut.logger.Logger.e(e, e.getMessage());
      }
    }
    // Only non-empty values are written to Hawk and the shared URIs.
    if (serial != null && !serial.equals("")) {
      storeSerial(serial, context);
    }
    if (imei != null && !imei.equals("")) {
      storeImei(imei, context);
    }
    if (alternateImei != null && !alternateImei.equals("")) {
      storeAlternateImei(alternateImei, context);
    }
  }

  /**
   * Gets ram size.
   *
   * @return the ram size
   */
  public String getRamSize() {
    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    // With no ActivityManager, totalMem stays 0.
    if (activityManager != null) {
      activityManager.getMemoryInfo(memInfo);
    }
    // Converts bytes to GiB as a float, for example about 3.7 for a 4 GB device.
    float ramSize = memInfo.totalMem / (1024f * 1024 * 1024);
    // Math.round makes a whole number of the MemoryCheck result before "GB" is appended.
    long gb = Math.round(MemoryCheck.roundMemory(ramSize, 2));
    return gb + "GB";
  }

  /**
   * A null context skips both the Hawk write and the insert.
   */
  private static void storeSerial(String serial, Context context) {
    if (context != null) {
      // Hawk is written before the insert, so the local cache survives a failed insert.
      com.orhanobut.hawk.Hawk.put("Serial", serial);
      ContentValues serialValues = new ContentValues();
      serialValues.put("serial", serial);
      try {
        // Any exception from the insert is logged at debug level and swallowed.
        context.getContentResolver().insert(SharedDataUris.SerialColumns.SERIAL_URI, serialValues);
      } catch (Exception e) {
        com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
      }
    }
  }

  /**
   * Same as storeSerial, with Hawk key "IMEI" and column "imei".
   */
  private static void storeImei(String imei, Context context) {
    if (context != null) {
      com.orhanobut.hawk.Hawk.put("IMEI", imei);
      ContentValues imeiValues = new ContentValues();
      imeiValues.put("imei", imei);
      try {
        context.getContentResolver().insert(SharedDataUris.ImeiColumns.IMEI_URI, imeiValues);
      } catch (Exception e) {
        com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
      }
    }
  }

  /**
   * Same as storeSerial, with Hawk key "AlternateIMEI" and column "alternateImei".
   */
  private static void storeAlternateImei(String alternateImei, Context context) {
    if (context != null) {
      com.orhanobut.hawk.Hawk.put("AlternateIMEI", alternateImei);
      ContentValues alternateImeiValues = new ContentValues();
      alternateImeiValues.put("alternateImei", alternateImei);
      try {
        context.getContentResolver().insert(SharedDataUris.AlternateImeiColumns.ALTERNATE_IMEI_URI, alternateImeiValues);
      } catch (Exception e) {
        com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
      }
    }
  }
}
