/*
 * Drives the login screen's country picker against a freshly started backend. The dial code starts
 * as +91, and tapping it opens SelectCountryActivity. Typing a search narrows the list, and
 * tapping the top row finishes the picker with region GB. Handing that result back to login turns
 * the dial code into +44.
 */
package alrelio.android.consumer.user.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the login screen the user picks another country from the config's list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SelectCountryTest {

    /**
     * A new backend is started before each test and stopped after it, so no test sees another's
     * data.
     */
    private BackendServer backend;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        // The backend starts before the app so that the app's first requests find it running.
        backend = StartApp.startBackend();
        login = StartApp.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void searchedCountryBecomesTheDialCode() throws Exception {
        assertEquals("+91", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
        login.findViewById(R.id.tvCountryCode).performClick();
        Activity picker = Screens.awaitNext(login, 3000);
        assertEquals(SelectCountryActivity.class, picker.getClass());
        assertTrue(Screens.texts(picker).contains("India (91)"));

        ((EditText) picker.findViewById(R.id.etSearchView)).setText("king");
        // Settling gives the search filter time to apply; reading the texts at once could still
        // show the unfiltered list.
        Screens.settle(300);
        List<String> shown = Screens.texts(picker);
        // The shown texts are the failure message, so a failing run reports what was actually on
        // screen.
        assertTrue(shown.toString(), shown.contains("United Kingdom (44)"));
        assertFalse(shown.contains("India (91)"));

        RecyclerView list = picker.findViewById(R.id.rvCountryList);
        // The test taps position 0 and relies on the search putting the wanted row first; the GB
        // check below catches any other order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity result = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("GB", result.getResultIntent().getStringExtra("RegionCode"));

        // Robolectric does not return the picker's result to login by itself. The test passes it
        // by hand, with the picker's launch intent as the request, the way the framework would on
        // return.
        shadowOf(login).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
        assertEquals("+44", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
    }
}
