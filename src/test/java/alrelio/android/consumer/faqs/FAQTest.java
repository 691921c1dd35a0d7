/*
 * Signs a new consumer in against a local backend for each test, then reads the help content
 * reached from Home's tiles. The FAQ test goes from topics to questions to an answer, whose text
 * is loaded into the web view as HTML data. The guide test goes from topics to categories, filters
 * them by search until the list is empty, clears the search, and then opens a post page that is
 * loaded by URL.
 */
package alrelio.android.consumer.faqs;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.webView.WebViewActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read the FAQs and the guides from Home's tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class FAQTest {

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Session.login(backend, "9876543210");
        // Only waits for the name screen to open; the name is never filled in, and the tests go on
        // from Home.
        Screens.awaitNext(home, 5000); // a new consumer is first asked for a name
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void faqTileListsTopicsAndAnAnswerOpens() throws Exception {
        Activity topics = Screens.open(home, "FAQ");
        // isShown is false if the field or any of its parents is not visible.
        assertFalse(topics.findViewById(R.id.etSearchView).isShown()); // only guides are searched
        Activity questions = Screens.open(topics, "Plans");
        assertTrue(Screens.texts(questions).containsAll(Arrays.asList("How do I activate my plan?", "Can I cancel a plan?")));

        Activity answer = Screens.open(questions, "Can I cancel a plan?");
        Screens.settle(300);
        assertTrue(Screens.texts(answer).contains("Can I cancel a plan?"));
        WebView page = answer.findViewById(R.id.webView);
        // The answer is not loaded from a URL; it arrives as an HTML string, so the last data load
        // is checked.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Plans can be cancelled within 14 days of purchase."));
    }

    @Test
    public void guideTileLeadsToAPostPage() throws Exception {
        Activity topics = Screens.open(home, "Guide");
        Activity categories = Screens.open(topics, "Battery care");
        assertTrue(Screens.texts(categories).contains("Charging"));
        // Display exists under another topic, so seeing it here would mean the topic filter was
        // not applied.
        assertFalse(Screens.texts(categories).contains("Display")); // another topic's category
        assertTrue(Screens.texts(categories).contains("<Search here>"));

        // A search that matches no category shows the empty state.
        ((EditText) categories.findViewById(R.id.etSearchView)).setText("oven");
        // The settle lets the search filter run before the list is read.
        Screens.settle(300);
        assertTrue(Screens.texts(categories).contains(categories.getString(R.string.no_guide_category_available)));
        ((EditText) categories.findViewById(R.id.etSearchView)).setText("");
        Screens.settle(300);

        Activity posts = Screens.open(categories, "Charging");
        Activity post = Screens.open(posts, "Charge between 20 and 80 percent");
        assertEquals(WebViewActivity.class, post.getClass());
        Screens.settle(300);
        // The URL is also the assertion message, so a failure shows what was loaded.
        String link = shadowOf((WebView) post.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(link, link.endsWith("/files/guides/1.html"));
    }
}
