package alrelio.android.consumer.service;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37 the documents a request asks for, uploaded from its track screen's "Upload form" and submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PendingDocumentsTest {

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
    public void askedDocumentIsUploadedThenSubmitted() throws Exception {
        Activity track = ServiceSteps.trackSelfCourier(backend, "9876500071");
        Activity documents = open(track, "Upload form");
        assertEquals(DocumentUploadActivity.class, documents.getClass());

        tap(documents, "Submit document");
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Please upload Courier receipt"));

        tap(documents, "Courier receipt");
        ServiceSteps.pickPhoto(documents);
        tap(documents, "Submit document");
        assertTrue(documents.isFinishing());
        shadowOf(track).receiveResult(documents.getIntent(), Activity.RESULT_OK, null);
        Screens.settle(500);
        ServiceSteps.scrollToEnd(track, R.id.rvTrackBox);
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.get(2).equals("Documents submitted"));
        assertFalse(shown.toString(), shown.contains("[Upload form]"));
    }
}
