/*
 * A Robolectric test that opens a plan's details on an "Alpha One" phone through Home's Protect
 * tile and waits up to 5 s for the terms text to load. tapLink fires one ClickableSpan on the text
 * by its index and returns the intent the app then asks for. The first span opens the plan's terms
 * page, and the second opens the same file with is_pdf set to true.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.webView.WebViewActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A plan's terms and its insurer's document, opened from the plan's details (Home's Protect
 * tile): each opens the page the backend gives for that plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PlanDocumentsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the link on the text and returns the page it opens. */
    private static Intent tapLink(Activity screen, TextView text, int link) throws Exception {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[link].onClick(text);
        // Returns the requested intent without launching it, or null if none came within 5 s.
        return Plans.nextIntent(screen);
    }

    @Test
    public void termsAndInsurerDocumentOpen() throws Exception {
        Activity home = Plans.home(backend, "Alpha", "Alpha One");
        Activity details = Screens.open(Screens.open(home, "Protect this device"), "Protect");
        TextView terms = details.findViewById(R.id.tvPlanTncLink);
        // Polls up to 50 times at 100 ms, about 5 s, until the loaded terms replace the
        // placeholder text.
        for (int i = 0; i < 50 && !terms.getText().toString().contains("Terms and conditions of Screen Protection"); i++) {
            Screens.settle(100);
        }
        // Exactly two links are required, so indices 0 and 1 below both exist.
        assertEquals(2, ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length);

        Intent page = tapLink(details, terms, 0);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/files/plans/1/terms.html"));
        Intent document = tapLink(details, terms, 1);
        // Both links point at the same terms file; what sets the second apart is the is_pdf extra.
        assertTrue(document.getStringExtra("url").endsWith("/files/plans/1/terms.html"));
        assertTrue(document.getBooleanExtra("is_pdf", false));
    }
}
