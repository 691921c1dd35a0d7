/*
 * Hands diagnosis pushes straight to MyFirebaseMessagingService and checks what follows. A silent
 * push runs as unique work named "firebase", which the first test polls until it finishes. A
 * prompted push opens a sheet: cancelling ends it, and consenting opens the selection and runs the
 * tests. setUp logs in and dismisses the first screens, so each test starts on Home.
 * openLastResult then opens the newest history entry the server returns.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.service.ServiceSteps;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A diagnosis the server asks for by push, run in the background or on the user's consent, and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PushDiagnosisTest {

    /**
     * The history title expected for a diagnosis started by push; openLastResult waits until the
     * list shows it.
     */
    private static final String REMOTE = "Remotely Initiated Custom Diagnosis";

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        // Kept in a field because openLastResult starts from Home after the pushes.
        home = Session.login(backend, "9876543210");
        Taps.phone();
        Taps.dismissOpened();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void silentPushRunsThePushedGroupsAndUploadsThem() throws Exception {
        // Sound's tests need a person: in the background only the pushed tests that run alone run.
        push(false, "\"CONNECTIVITY\",\"SOUND\"");
        // Up to 300 checks 100 ms apart, about 30 seconds. get() blocks on the work query, and
        // get(0) takes the first WorkInfo under the unique name "firebase".
        for (int i = 0; i < 300 && !WorkManager.getInstance().getWorkInfosForUniqueWork("firebase").get().get(0).getState().isFinished(); i++) {
            Screens.settle(100);
        }

        Activity result = openLastResult();
        // One group in the result: Connectivity ran and Sound was left out, because its tests wait
        // on a person.
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.rvDiagnosisGroupResult)).getAdapter().getItemCount());
        List<String> shown = Screens.texts(result);
        // Speaker belongs to Sound, so its absence confirms that the group was skipped rather than
        // failed.
        assertTrue(shown.toString(), shown.contains("Connectivity") && shown.contains("GPS") && !shown.contains("Speaker"));
    }

    @Test
    public void promptedPushRunsOnlyOnConsent() throws Exception {
        push(true, "\"CONNECTIVITY\"");
        Activity sheet = Taps.next(home, 3000);
        // Cancel on the consent sheet; no activity may follow within one second, and the sheet
        // must be finishing.
        Taps.tapInDialog(sheet.getString(R.string.cancel));
        assertNull(Taps.next(sheet, 1000));
        assertTrue(sheet.isFinishing());

        // The same push again, this time answered with consent.
        push(true, "\"CONNECTIVITY\"");
        sheet = Taps.next(home, 3000);
        Taps.tapInDialog(sheet.getString(R.string.lets_begin));
        Activity selection = Taps.next(sheet, 3000);
        List<String> tests = Screens.texts(selection);
        // The selection lists only the pushed group's tests; Battery, from another group, must be
        // absent.
        assertTrue(tests.toString(), tests.contains("Bluetooth") && tests.contains("GPS") && !tests.contains("Battery"));
        Screens.tap(selection, "Done");
        // Two hops: selection to the running diagnosis, then up to 30 seconds for it to reach its
        // result.
        Activity result = Taps.next(Taps.next(selection, 5000), 30000);
        assertEquals(DiagnosisResultActivity.class, result.getClass());

        // The consented run was uploaded, since the server's newest history entry includes Wi-Fi.
        assertTrue(Screens.texts(openLastResult()).contains("Wi-Fi"));
    }

    /** A push as Firebase hands it to the app's messaging service: the sender and the data. */
    private static void push(boolean prompt, String groups) {
        Bundle bundle = new Bundle();
        // The sender goes under "from" and the payload under "message", as the RemoteMessage
        // constructor reads them from the bundle.
        bundle.putString("from", "1234567890");
        // For example, push(true, "\"CONNECTIVITY\"") builds {"NotificationType":"Initiate
        // diagnosis","Parameters":{"prompt":true,"full":false,"CustomDiagnosis":["CONNECTIVITY"]}}.
        // The prompt flag chooses between the sheet and the silent run.
        bundle.putString("message", "{\"NotificationType\":\"Initiate diagnosis\",\"Parameters\":{\"prompt\":" + prompt
                + ",\"full\":false,\"CustomDiagnosis\":[" + groups + "]}}");
        // Robolectric creates the service and runs its create lifecycle; onMessageReceived is then
        // called directly on the test thread instead of through Firebase.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    /** Home's Diagnose tile, then the newest history entry, which the server sent back. */
    private Activity openLastResult() throws Exception {
        Screens.tap(home, "Diagnose");
        Activity selection = Taps.next(home, 5000);
        // The history may fill in after the screen opens, so the check is retried through
        // ServiceSteps.eventually; the screen's description becomes the failure message.
        boolean listed = ServiceSteps.eventually(() -> Screens.texts(selection).toString().contains(REMOTE));
        assertTrue(Screens.describe(selection), listed);
        // The history row is clicked directly and opens the newest entry's results.
        selection.findViewById(R.id.rlDiagnosisHistory).performClick();
        Activity result = Taps.next(selection, 3000);
        Screens.settle(500);
        return result;
    }
}
