/*
 * Reacts to broadcasts by reading the current SIM state from TelephonyManager and logging it. On
 * the READY state it also stores the current time as the SIM activation date, through
 * DiagnosisWorker's static accessors. The broadcast's action is only logged, so every broadcast
 * reaches the same SIM state check.
 */
package alrelio.android.consumer.diagnosis.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Calendar;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.util.DateUtils;

public class PhoneStateReceiver extends BroadcastReceiver{

    @SuppressLint("HardwareIds")
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(intent.getAction());

        // getSystemService can return null when the service is unavailable, and in that case the
        // receiver does nothing.
        TelephonyManager telephony = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        if(telephony == null)
            return;

        // States outside the listed cases match no branch and produce no output.
        int simState = telephony.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                System.out.println("*******************************************Sim State absent******************************");
                Logger.i("Sim State absent");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                System.out.println("*******************************************SIM_STATE_NETWORK_LOCKED******************************" + simState);
                Logger.i("Sim State network locked");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                System.out.println("*******************************************SIM_STATE_PIN_REQUIRED******************************" + simState);
                Logger.i("Sim State pin required");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                System.out.println("*******************************************SIM_STATE_PUK_REQUIRED******************************" + simState);
                Logger.i("Sim State puk required");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Logger.i("Sim State ready");
                // The pattern asks for the date, a literal T, the time to milliseconds and a
                // numeric zone offset. The string is built on every READY broadcast, even though
                // it is stored only the first time.
                String simInsertedDate = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
                // Only the first READY state is recorded. Later READY broadcasts keep the saved
                // date while getSimActivationDate is non-null.
                if(DiagnosisWorker.getSimActivationDate() == null){
                    DiagnosisWorker.setSimActivationDate(simInsertedDate);
                }
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                System.out.println("*******************************************SIM_STATE_UNKNOWN******************************" + simState);
                Logger.i("Sim State unknown");
                break;
        }

    }
}
