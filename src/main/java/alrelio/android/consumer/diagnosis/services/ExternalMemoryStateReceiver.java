package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a.a.g;
import com.a.b.e;

/**
 * Records the external storage state under "diagnosisExternalMemoryStateKey": 1 when media is
 * mounted, 0 for any other action.
 */
public class ExternalMemoryStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        e.a("ExternalMemoryStateReceiver " + intent.getAction());

        // A broadcast without an action is ignored and leaves the stored state unchanged.
        if(intent.getAction() == null)
            return;

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
            g.a("diagnosisExternalMemoryStateKey", 1);

        } else{
            g.a("diagnosisExternalMemoryStateKey", 0);

        }

    }

}
