/*
 * Decides whether removable external storage is present, records a status on the feature's
 * StorageEvent, and always reports true to the DiagnosisView. start tries probes in order: a
 * second app-specific external files directory whose size can be measured, any non-primary entry
 * in that same list, an integer flag stored under a Hawk key, and an sdcard1 fuse mount in
 * /proc/mounts. The first probe that succeeds gives status 1, none gives -1, and an exception
 * gives 3. Only the first probe fills the event's sizes, in GB, with the total rounded up to a
 * standard size.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Scanner;

import alrelio.android.consumer.diagnosis.DiagnosisContracts.DiagnosisView;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.RefreshListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.Memory;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;

public class StorageCheck implements RefreshListener {

    private final DiagnosisFeature feature;
    private final DiagnosisView listener;
    private final Context context;

    public StorageCheck(DiagnosisView listener, DiagnosisFeature feature, Context context) {
        this.listener = listener;
        this.feature = feature;
        this.context = context;
    }


    /**
     * A single entry is not enough; a second one must exist. An entry can be null for an
     * unavailable volume, and such an entry is skipped.
     */
    private boolean hasAppDataOnExternal() {
        // The first entry is the app directory on primary shared storage, so at least two entries
        // are needed before a removable volume can exist.
        File[] fs = ContextCompat.getExternalFilesDirs(this.context, null);
        if (!(fs == null || fs.length <= 1)) {
            for (File f : fs) {
                // Paths under /storage/emulated/0 belong to primary storage and never count.
                if (f != null && !TextUtils.isEmpty(f.getAbsolutePath()) && !f.getAbsolutePath().contains("/storage/emulated/0/Android/data/")) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isExternalFlagSet() {
        boolean result = false;
        // Only a stored value of exactly 1 counts; the default -1 is returned when the key is
        // absent.
        Integer datavalue = com.orhanobut.hawk.Hawk.get("diagnosisExternalMemoryStateKey", Integer.valueOf(-1));
        if (datavalue == 1)
            result = true;
        return result;
    }

    private boolean hasSdcard1() {
        boolean foundSdcard1 = false;
        try {
            File mountsFile = new File("/proc/mounts");
            if (mountsFile.exists()) {
                Scanner scanner = new Scanner(mountsFile);
                try {
                    while (scanner.hasNext()) {
                        String line = scanner.nextLine();
                        // A line counts only when it starts with this exact prefix, for example
                        // "/dev/fuse /storage/sdcard1 fuse rw"; scanning continues to the end of
                        // the file.
                        if (line.startsWith("/dev/fuse /storage/sdcard1")) {
                            foundSdcard1 = true;
                        }
                    }
                } finally {
                    // The scanner is closed even when reading throws; the outer catch then returns
                    // whatever was found before the error.
                    scanner.close();
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
        }
        return foundSdcard1;
    }

    private long getFreeBytes(File root) {

        // Below API 18 the File methods are used; from API 18 on, StatFs reports the bytes
        // available to apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return root.getFreeSpace();
        } else {
            StatFs stat = new StatFs(root.getPath());
            return stat.getAvailableBytes();
        }

    }

    private long getTotalBytes2(File root) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return root.getTotalSpace();
        } else {
            StatFs stat = new StatFs(root.getPath());
            return stat.getTotalBytes();
        }

    }

    /**
     * Maps a GB figure to a standard storage size: 0.1 gives 0.128, 0.3 gives 0.512, 0.9 gives 1,
     * and 1 or more goes up to a power of two.
     */
    private float roundCapacity(final float userCapacityGb) {
        float finalCapacityGb;
        if (userCapacityGb < 1) {
            if (userCapacityGb > 0.512) {
                finalCapacityGb = 1;
            } else if (userCapacityGb > 0.256) {
                finalCapacityGb = 0.512f;
            } else if (userCapacityGb > 0.128) {
                finalCapacityGb = 0.256f;
            } else {
                finalCapacityGb = 0.128f;
            }
        } else {
            // next power of two that is not below the capacity
            int capacityGb = 1;
            // For example 29.723 steps through 1, 2, 4, 8, 16 and 32, so the result is 32; an
            // exact power of two such as 64 stays 64.
            while (capacityGb < userCapacityGb) {
                capacityGb <<= 1;
            }
            finalCapacityGb = capacityGb;
        }
        return finalCapacityGb;
    }


    @Override
    public void start() {

        StorageEvent storageEvent;
        if (feature.getEvent() != null) {
            storageEvent = (StorageEvent) feature.getEvent();
        } else {
            storageEvent = new StorageEvent();
        }

        try {
            File[] storageFolders = ContextCompat.getExternalFilesDirs(this.context, null);

            // Index 1 is the first secondary volume; its entry is null when that volume is
            // unavailable, and the next probes are tried instead.
            if (storageFolders != null && storageFolders.length > 1 && storageFolders[1] != null) {
                // Bytes divided by 1024³: for example 31,914,983,424 bytes gives about 29.723 GB.
                float total = getTotalBytes2(storageFolders[1]) / (1024.f * 1024.f * 1024.f);
                com.orhanobut.logger.Logger.d("AVAILABLE wo formatting" + getFreeBytes(storageFolders[1]));
                com.orhanobut.logger.Logger.d("convertToGBFactor " + (1024.f * 1024.f * 1024.f));
                float free = getFreeBytes(storageFolders[1]) / (1024.f * 1024.f * 1024.f);
                com.orhanobut.logger.Logger.d("AVAILABLE with formatting " + free);
                float used = total - free;
                // format numbers
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
                String formattedValue = "0.000";
                String formattedValue2 = "0.000";
                // The pattern keeps at most three decimals; if the formatter is not a
                // DecimalFormat, both strings stay "0.000", so free becomes 0 and the rounded
                // total becomes 0.128.
                if (formatter instanceof DecimalFormat) {
                    DecimalFormat decimalFormat = (DecimalFormat) formatter;
                    decimalFormat.applyPattern("#.###");
                    formattedValue = decimalFormat.format(total);
                    formattedValue2 = decimalFormat.format(free);
                }
                float roundedFree = Float.valueOf(formattedValue2.replace(",", "."));
                // Free space is only trimmed to three decimals, while total is also rounded to a
                // standard size, so 29.723 is stored as 32.
                float roundedTotal = roundCapacity(Float.valueOf(formattedValue.replace(",", ".")));

                storageEvent.setAvailable(roundedFree);
                storageEvent.setTotal(roundedTotal);
                // This Memory object uses the unrounded figures and is only logged.
                Memory memory = new Memory("EXTERNAL_MEMORY", String.format(Locale.US, "%.3f", total) + " GB", String.format(Locale.US, "%.3f", free) + " GB", String.format(Locale.US, "%.3f", used) + " GB");
                com.orhanobut.logger.Logger.d(new Gson().toJson(memory));
                feature.setStatus(1);

            } else if (hasAppDataOnExternal()) {
                feature.setStatus(1);

            } else if (isExternalFlagSet()) {
                feature.setStatus(1);

            } else if (hasSdcard1()) {
                feature.setStatus(1);

            } else {
                feature.setStatus(-1);
            }
        } catch (Exception e) {
            // Any exception in the probes gives status 3.
            feature.setStatus(3);
        }
        // This runs on every path, including the exception path, so the event always carries the
        // final status.
        storageEvent.setStatus(feature.getStatus());
        feature.setEvent(storageEvent);
        // The listener always gets true; the outcome is carried by the feature status.
        listener.onExternalStorageChecked(true);
    }
}
