package alrelio.android.consumer.diagnosis.checks;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import alrelio.android.consumer.diagnosis.DiagnosisContracts.DiagnosisView;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.ReadyListener;
import alrelio.android.consumer.diagnosis.models.CPUInfo;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.CPUEvent;

/**
 * Reads the core count and cpu0's min and max frequency from sysfs. Status is always set to 1.
 */
public class CpuCheck implements ReadyListener {

    private final DiagnosisView listener;
    private final DiagnosisFeature feature;

    public CpuCheck(DiagnosisView listener, DiagnosisFeature feature) {
        this.listener = listener;
        this.feature = feature;
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or 1 if failed to get result
     */
    private int countCores() {
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by a single digit number
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }

            });
            // Return the number of cores (virtual CPU devices)
            com.orhanobut.logger.Logger.i("CPU Count: " + files.length);
            // listFiles returns null when the directory cannot be listed. The resulting exception
            // is caught below and 1 is returned.
            return files.length;
        } catch (Exception e) {
            // Print exception
            com.orhanobut.logger.Logger.i("CPU Count: Failed.");
            com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            // Default to return 1 core
            return 1;
        }
    }


    /**
     * Reads the maximum or minimum clock frequency of the first CPU core.
     *
     * @param maximum - Maximum (true) or minimum (false) frequency
     * @return The frequency read divided by 1000000, or 0 if failed to get result
     */
    private float readFrequency(boolean maximum) {
        RandomAccessFile reader = null;
        try {
            if (maximum) {
                reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            } else {
                reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", "r");
            }
        } catch (FileNotFoundException ex) {
            com.orhanobut.logger.Logger.d(ex.getLocalizedMessage());
        }
        String line = "";
        // reader is null when the file is missing. line then stays "" and the frequency is 0.
        if (reader != null) {
            try {
                line = reader.readLine();
            } catch (IOException e) {
                com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            }
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            }
        }
        float frequency = 0;
        // readLine returns null on an empty file, and isEmpty treats null as empty.
        if (!TextUtils.isEmpty(line)) {
            // For example, 2000000 / 1000000 gives 2.0.
            frequency = Float.valueOf(line) / 1000000f;
        }
        return frequency;
    }

    @Override
    public void start() {
        CPUEvent cpuEvent;
        if (feature.getEvent() != null) {
            cpuEvent = (CPUEvent) feature.getEvent();
        } else {
            cpuEvent = new CPUEvent();
        }


        int cores = countCores();
        float min = readFrequency(false);
        float max = readFrequency(true);
        // format numbers
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        String formattedValue = "0.000";
        String formattedValue2 = "0.000";
        // The "#.###" pattern rounds to three places, so 1.9073486 becomes "1.907". If the
        // formatter is not a DecimalFormat, both values stay "0.000".
        if (formatter instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) formatter;
            decimalFormat.applyPattern("#.###");
            formattedValue = decimalFormat.format(min);
            formattedValue2 = decimalFormat.format(max);
        }
        float roundedMin = Float.valueOf(formattedValue.replace(",", "."));
        float roundedMax = Float.valueOf(formattedValue2.replace(",", "."));

        cpuEvent.setTotalCores(cores);
        cpuEvent.setMaxFrequency(roundedMax);
        cpuEvent.setMinFrequency(roundedMin);

        // CPUInfo shows the unrounded values to three places, while the event gets the floats
        // parsed from the rounded text.
        CPUInfo cpuInfo = new CPUInfo(cores, String.format(Locale.ENGLISH, "%.3f", min) + " GHz", String.format(Locale.ENGLISH, "%.3f", max) + " GHz");
        feature.setStatus(1);
        cpuEvent.setStatus(feature.getStatus());
        feature.setEvent(cpuEvent);
        com.orhanobut.logger.Logger.d(new Gson().toJson(cpuInfo));
        listener.onCpuChecked(true);
    }
}
