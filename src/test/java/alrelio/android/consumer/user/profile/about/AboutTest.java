/*
 * Checks two routes off the home screen after a login. The About screen's first list row opens the
 * web view on the terms page. The "Get in touch" tile's bottom sheet starts a dial intent from one
 * button and a mail intent from the other. setUp logs in a new user, waits out the profile screen
 * that home opens first, then lets home settle so its tiles can be found.
 */
package alrelio.android.consumer.user.profile.about;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The About page and its legal link, and the call/e-mail choice of "Get in touch". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class AboutTest {

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Session.login(backend, "9876543210");
        Screens.awaitNext(home, 5000); // home first asks the new user to complete the profile
        // After the profile screen has been awaited, settling lets home lay out its tiles before
        // the tests look for them.
        Screens.settle(1500);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aboutFromHomeOpensTheLegalPage() throws Exception {
        home.findViewById(R.id.ivAboutUs).performClick();
        Activity about = Screens.awaitNext(home, 3000);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(Screens.texts(about).contains("Your devices, their plans and their repairs in one place."));

        RecyclerView others = about.findViewById(R.id.rvAboutUsList);
        others.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the row started without running the web
        // screen, so its url extra can be checked directly.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://consumer.example/terms", web.getStringExtra("url"));
    }

    @Test
    public void getInTouchOffersCallAndMail() throws Exception {
        // Each helper call taps the tile again, so each button is pressed on a freshly opened
        // sheet.
        assertEquals("tel:18001234567", helpSheetChoice(R.id.btnYes).getData().toString());
        assertEquals("mailto:support@consumer.example", helpSheetChoice(R.id.btnNo).getData().toString());
    }

    /** Taps Home's "Get in touch" tile, then the sheet's button; returns what the app started. */
    private Intent helpSheetChoice(int button) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the phrase, ignoring case, so
        // the tile's full label need not be known; the first match is used.
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, "in touch", View.FIND_VIEWS_WITH_TEXT);
        View tile = found.get(0);
        // The match is a label inside the tile. Walking up the parents reaches the nearest
        // ancestor with a click listener, which is the tile. The loop has no other stop, so it
        // relies on such an ancestor existing.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        // Running the main looper shows the bottom sheet before its button is looked up.
        Screens.idle();
        ((BaseActivity) home).bottomSheetDialog.findViewById(button).performClick();
        // This returns the intent the sheet's button started, without launching it.
        return shadowOf(home).getNextStartedActivity();
    }
}
