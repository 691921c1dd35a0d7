package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivationActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J22: activate the Extended Warranty with its activation code (8 characters in this build; the
 * 12-character codes are the longActivationCode brand's); a wrong or used code is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PlanActivationTest {

    private BackendServer backend;
    private ConsumerProduct device;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        device = Plans.signInWithDevice(backend, 30);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The code screen for the device's Extended Warranty group, as the activation flow opens it. */
    private Activity codeScreen() throws Exception {
        String bought = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 30 * 86400000L));
        return Screens.launch(PlanActivationActivity.createIntent(RuntimeEnvironment.getApplication(), device,
                new ArrayList<>(Collections.singletonList(Plans.group(device, 2))), bought, false, 0, "Banner"));
    }

    private static void enter(Activity screen, String code) throws Exception {
        ((EditText) screen.findViewById(R.id.etPlanActivationCode)).setText(code);
        Screens.settle(1000);
    }

    /** The code is refused: the app's message sheet shows and no activated screen opens. */
    private static void assertRefused(Activity screen, String code) throws Exception {
        enter(screen, code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[Okay]"));
        assertNull(Screens.awaitNext(screen, 500));
    }

    private List<PlanDetail> bought() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerProductID", device.getConsumerProductID());
        return Plans.api().getPurchaseHistory(body).blockingFirst().getData();
    }

    @Test
    public void activationCodeActivatesPlan() throws Exception {
        Activity screen = codeScreen();
        enter(screen, "EXT-1004");

        Activity activated = Plans.next(screen);
        assertEquals(PlanActivatedActivity.class, activated.getClass());
        assertTrue(Screens.texts(activated).contains("Extended warranty"));
        assertEquals(1, bought().size());
        assertEquals(1, bought().get(0).getStatus());

        assertRefused(codeScreen(), "EXT-1004");
        assertEquals(1, bought().size());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        assertRefused(codeScreen(), "EXT-9999");
        assertTrue(bought().isEmpty());
    }
}
