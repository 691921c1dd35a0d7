/*
 * Reads the device's total and available RAM and converts both from bytes to GiB. It stores those
 * figures, formatted to at most three decimals, in the feature's StorageEvent. When
 * ManufacturerChecks is on, the total is first snapped up by roundMemory to a marketed-style size.
 * The feature is always marked with status 1 and the view is told the memory check passed.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.app.ActivityManager;
import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.Memory;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;

public class MemoryCheck implements DiagnosisContracts.CompleteListener{

    private final DiagnosisFeature feature;
    private final DiagnosisContracts.DiagnosisView callback;
    private final Context context;

    public MemoryCheck(DiagnosisContracts.DiagnosisView callback, DiagnosisFeature feature, Context context){
        this.context = context;
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void start() {
        StorageEvent storageEvent;
        // The feature's existing event must be a StorageEvent or null; any other event type makes
        // this cast throw.
        if(feature.getEvent()!=null){
            storageEvent = (StorageEvent)feature.getEvent();
        }else{
            storageEvent = new StorageEvent();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // If the system returns no ActivityManager, memoryInfo keeps its zero fields, so total,
        // available and used all come out as 0.
        if(activityManager!=null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        // 1024³ bytes per GiB; e.g. a totalMem of 3,995,000,000 bytes gives a total of about
        // 3.7206.
        float times = (1024f*1024f*1024f);
        final float total = ((float)memoryInfo.totalMem)/times;
        final float available = ((float)memoryInfo.availMem)/times;
        float used = total-available;

        float finalValue;

        Logger.d(" W/O ROUND OFF "+total);

        // With the flag on, 3.7206 becomes 4 through roundMemory; with it off, the raw 3.7206 is
        // kept and later formatted as "3.721".
        if(ManufacturerChecks.enabled) {
            finalValue = roundMemory(total, 2);
            Logger.d("FINAL ROUND OFF "+finalValue);
        }else{
            finalValue = total;
        }

        String tempTotal = "0.000";
        String tempAvailable = "0.000";

        // Locale.ENGLISH fixes the decimal separator to a dot. If the returned format is not a
        // DecimalFormat, the "0.000" defaults above are stored instead.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            df.applyPattern("#.###");
            tempTotal = df.format(finalValue);
            tempAvailable = df.format(available);
        }

        // Float.valueOf accepts only a dot as decimal separator, so any comma is turned into one
        // before parsing.
        final String availableStorage =  tempAvailable.replace(",", ".");
        final String totalStorage =  tempTotal.replace(",", ".");

        storageEvent.setAvailable(Float.valueOf(availableStorage));
        storageEvent.setTotal(Float.valueOf(totalStorage));

        Logger.i(finalValue+"");
        Logger.i("Used: "+used+"");
        Logger.i("Available: "+available+"");

        Memory memory = new Memory(
                "RAM", String.format(Locale.ENGLISH, "", finalValue)+"",String.format(Locale.ENGLISH, "", available)+"",String.format(Locale.ENGLISH, "", used)+"");

        // The status is set to 1 whatever the readings were, and it is copied onto the event
        // before the event is attached to the feature.
        feature.setStatus(1);
        storageEvent.setStatus(feature.getStatus());
        feature.setEvent(storageEvent);
        callback.onMemoryChecked(true);
    }

    // Rounds a size in GB up to 3 or to the next even number, never below roundTo
    public static float roundMemory(float value, int roundTo){
        float retVal;
        if(value <= roundTo)
            retVal = roundTo;
        else {
            // Worked cases with roundTo 2: 1.8 returns 2 from the branch above; 2.6 rounds up to 3
            // and returns 3; 3.7 rounds up to 4, which is even; 4.2 rounds up to 5, which is odd,
            // so it returns 6.
            int d = (int) Math.ceil(value);
            if (d == 3)
                retVal = 3;
            else if (d % 2 == 0)
                retVal = d;
            else
                retVal = d + 1;
        }

        return retVal;
    }
}
