/*
 * On any broadcast, logs the intent's action and calls WorkScheduler.scheduleFirstBoot. It reads
 * nothing else from the intent.
 */
package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.util.WorkScheduler;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.i("AlarmReceiver", intent.getAction());
        WorkScheduler.scheduleFirstBoot();
    }

}
