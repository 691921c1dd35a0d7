/*
 * Measures the data partition with StatFs and converts total and available bytes to GiB. It stores
 * them in a StorageEvent on the feature with status 1 and reports onInternalStorageChecked(true).
 * Available space is kept to at most three decimals. The total is rounded up to a standard
 * capacity: a power of two, or below 1 one of 0.128, 0.256, 0.512 or 1. A Memory summary with
 * three-decimal strings is built only for logging.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.Memory;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;

/**
 * Class responsible for returning the result of the storage check.
 *
 */
public class InternalStorageCheck implements DiagnosisContracts.BackListener {
    private final DiagnosisContracts.DiagnosisView callback;
    private final DiagnosisFeature feature;

    public InternalStorageCheck(DiagnosisContracts.DiagnosisView view, DiagnosisFeature feature) {
        this.callback = view;
        this.feature = feature;
    }

    @Override
    public void start() {
        StorageEvent storageEvent;
        if (feature.getEvent() != null) {
            storageEvent = (StorageEvent) feature.getEvent();
        } else {
            storageEvent = new StorageEvent();
        }
        // Divides by 1073741824 bytes per GiB; for example, 64,000,000,000 bytes gives about
        // 59.6046.
        float totalStorage = getTotalBytes() / (float) (1024 * 1024 * 1024);
        float availableStorage = getAvailableBytes() / (float) (1024 * 1024 * 1024);
        float usedStorage = totalStorage - availableStorage;

        // These defaults are kept if the formatter is not a DecimalFormat.
        String totalStorageText = "0.000";
        String availableStorageText = "0.000";
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        if (formatter instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) formatter;
            // "#.###" keeps at most three decimals, rounds and drops trailing zeros, so 59.6046
            // becomes "59.605". The comma replacements below turn any comma into a point before
            // parsing.
            df.applyPattern("#.###");
            totalStorageText = df.format(totalStorage);
            availableStorageText = df.format(availableStorage);
        }

        String availableStorageString = availableStorageText.replace(",", ".");
        float totalStorageFloat = Float.valueOf(totalStorageText.replace(",", "."));
        // 59.605 rounds up to 64.
        totalStorageFloat = roundStorageSize(totalStorageFloat);
        storageEvent.setAvailable(Float.valueOf(availableStorageString));
        storageEvent.setTotal(totalStorageFloat);
        String memoryType = "INTERNAL_MEMORY";

        // Only logged; nothing else reads this object.
        Memory memory = new Memory(memoryType,
                String.format(Locale.ENGLISH, "%.3f", totalStorage) + " GB",
                String.format(Locale.ENGLISH, "%.3f", availableStorage) + " GB",
                String.format(Locale.ENGLISH, "%.3f", usedStorage) + " GB");

        feature.setStatus(1);
        storageEvent.setStatus(feature.getStatus());
        feature.setEvent(storageEvent);
        com.orhanobut.logger.Logger.d(memory);
        callback.onInternalStorageChecked(true);
    }

    /**
     * @return Old way to retrieve available storage in bytes.
     */
    private static float getAvailableBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // The product is taken in float, so it cannot overflow on large partitions, though the
        // lowest digits are lost.
        return (float) availableBlocks * blockSize;
    }

    /**
     * @return Old way to retrieve total storage in bytes.
     */
    private static float getTotalBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        return (float) totalBlocks * blockSize;
    }

    /**
     * Below 1 the value snaps up to a fixed step: 0.3 gives 0.512, and 0.1 or 0 gives 0.128. From
     * 1 on it doubles x until x reaches the value: 1 stays 1 and 100.5 gives 128.
     */
    private float roundStorageSize(float totalStorageFloat) {
        if (totalStorageFloat < 1) {
            if (totalStorageFloat > 0.512) {
                return (float) 1;
            } else if (totalStorageFloat > 0.256) {
                return (float) 0.512;
            } else if (totalStorageFloat > 0.128) {
                return (float) 0.256;
            } else {
                return (float) 0.128;
            }
        }
        float x = 1;
        while (x < totalStorageFloat) {
            x *= 2;
        }
        return x;
    }
}
