/*
 * Fills a PhoneEvent with Build fields, a software version string, device identifiers and a root
 * check, then sets the feature status to 1 and notifies the view. start reuses the feature's event
 * when it is a PhoneEvent, and otherwise starts a new one. The root check combines build tags,
 * known su file paths and a which su lookup.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.PhoneEvent;
import alrelio.android.consumer.util.DeviceIdentifiers;

public class PhoneInfoCollector implements DiagnosisContracts.EmptyListener {

  private final Context context;
  /**
   * Always true; passed to onPhoneInfoCollected.
   */
  private final boolean enabled;
  private final DiagnosisContracts.DiagnosisView listener;
  private final DiagnosisFeature feature;

  public PhoneInfoCollector(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature, Context context) {
    this.listener = listener;
    this.feature = feature;
    this.context = context;
    this.enabled = true;
  }

  @Override
  @SuppressLint({"HardwareIds"})
  public void start() {
    PhoneEvent event;

    if (feature.getEvent() != null && feature.getEvent() instanceof PhoneEvent) {
      event = (PhoneEvent) feature.getEvent();
    } else {
      event = new PhoneEvent();
    }

    event.setBrand(Build.BRAND);
    event.setDevice(Build.DEVICE);
    event.setModel(Build.MODEL);
    event.setHardware(Build.HARDWARE);
    event.setProduct(Build.PRODUCT);
    event.setManufacturer(Build.MANUFACTURER);


    // If either ManufacturerChecks flag is set, Build.DISPLAY is used; otherwise
    // Build.VERSION.INCREMENTAL is used.
    if (ManufacturerChecks.useDisplayVersion || ManufacturerChecks.useDisplayVersionInDiagnosis) {
      event.setSoftwareVersion(Build.DISPLAY);
    } else {
      event.setSoftwareVersion(Build.VERSION.INCREMENTAL);
    }

    // Any exception skips the remaining reads; for example, if resolveAlternateImei throws, the
    // serial is not set.
    try {
      event.setImei1(DeviceIdentifiers.resolveImei(context));
      event.setImei2(DeviceIdentifiers.resolveAlternateImei(context));
      event.setSerial(DeviceIdentifiers.resolveSerial(context));
    } catch (Exception e) {
      Logger.d(" Exception : " + e.getMessage());
    }

    event.setAndroidVersion(Build.VERSION.RELEASE);
    event.setSDKVersion(Build.VERSION.SDK_INT);
    event.setRooted(isRooted());
    // getYesNoText calls isRooted again, so every check, including starting a process, runs twice
    // per start.
    event.setIsRootedString(getYesNoText());

    // Status 1 is set in every case.
    feature.setStatus(1);
    event.setStatus(feature.getStatus());
    feature.setEvent(event);
    listener.onPhoneInfoCollected(enabled);
  }

  private String getYesNoText() {
    if (isRooted()) {
      return context.getString(R.string.yes);
    } else {
      return context.getString(R.string.no);
    }
  }

  private static boolean isRooted() {
    // Short-circuits in order: build tags, then file paths, then starting a process.
    return hasTestKeys() || hasSuBinary() || hasSuCommand();
  }

  private static boolean hasTestKeys() {
    String tags = Build.TAGS;
    return tags != null && tags.contains("test-keys");
  }

  private static boolean hasSuBinary() {
    String[] paths = {
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    };
    for (String path : paths) {
      if (new File(path).exists()) return true;
    }
    return false;
  }

  private static boolean hasSuCommand() {
    Process process = null;
    try {
      // Any line on the output of which su counts as rooted. Any Throwable, such as a missing
      // which binary, gives false, and the process is destroyed in every case.
      process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
      BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
      return in.readLine() != null;
    } catch (Throwable t) {
      return false;
    } finally {
      if (process != null) process.destroy();
    }
  }
}
