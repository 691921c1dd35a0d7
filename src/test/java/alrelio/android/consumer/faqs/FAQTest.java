package alrelio.android.consumer.faqs;

import android.app.Activity;
import android.webkit.WebView;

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
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48: read the FAQ topics and open an answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class FAQTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void topicsListQuestionsAndAnAnswerOpens() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        // The intent Home's "FAQ" action builds.
        Activity topics = Screens.launch(FAQActivity.createIntent(home, "FAQTopic", null, null, false, "Read Guide Article"));
        Activity questions = Screens.open(topics, "Plans");
        assertTrue(Screens.texts(questions).containsAll(Arrays.asList("How do I activate my plan?", "Can I cancel a plan?")));

        Activity answer = Screens.open(questions, "Can I cancel a plan?");
        Screens.settle(300);
        assertTrue(Screens.texts(answer).contains("Can I cancel a plan?"));
        WebView page = answer.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Plans can be cancelled within 14 days of purchase."));
    }
}
