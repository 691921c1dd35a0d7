/*
 * Records whether external storage is mounted. Each broadcast writes 1 under the Hawk key
 * diagnosisExternalMemoryStateKey for ACTION_MEDIA_MOUNTED, and 0 for any other action.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

public class ExternalMemoryStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("ExternalMemoryStateReceiver " + intent.getAction());

        // A broadcast with no action leaves the stored value unchanged.
        if(intent.getAction() == null)
            return;

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
            Hawk.put("diagnosisExternalMemoryStateKey", 1);

        } else{
            Hawk.put("diagnosisExternalMemoryStateKey", 0);

        }

    }

}
