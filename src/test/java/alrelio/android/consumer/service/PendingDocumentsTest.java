package alrelio.android.consumer.service;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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

/** J37 the documents a request asks for, uploaded from its track screen's "Upload document" and submitted. */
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
        Activity documents = open(track, "Upload document");
        assertEquals(DocumentUploadActivity.class, documents.getClass());
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Upload the documents below so that we can go on with your request."));

        tap(documents, "Submit document");
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Please upload Courier receipt"));

        tap(documents, "Courier receipt");
        ServiceSteps.pickPhoto(documents);
        assertTrue(ServiceSteps.eventually(() -> ((RecyclerView) documents.findViewById(R.id.rvDocs)).getAdapter().getItemCount() == 1));
        tap(documents, "Submit document");
        assertTrue(ServiceSteps.eventually(documents::isFinishing));
        shadowOf(track).receiveResult(documents.getIntent(), Activity.RESULT_OK, null);
        // the reloaded track screen asks for the service modes again (the other centres show), then shows its current step
        assertTrue(ServiceSteps.eventually(() -> Screens.texts(track).contains("Select other drop off center")));
        ServiceSteps.scrollToEnd(track, R.id.rvTrackBox);
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.get(2).equals("Documents submitted"));
        assertFalse(shown.toString(), shown.contains("[Upload document]"));
    }
}
