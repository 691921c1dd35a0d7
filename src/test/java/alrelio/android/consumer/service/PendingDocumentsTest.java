/*
 * Robolectric tests of a self-courier request's document upload screen opened from its track
 * screen. The first test submits too early to see the missing documents named, downloads the
 * declaration's form, uploads a photo for each asked document, and submits. It then checks that
 * the reloaded track screen has moved on. files finds a document's row from its name and counts
 * the files its inner list holds. The second test stops the backend first to check that Submit
 * stays hidden when the list cannot load.
 */
package alrelio.android.consumer.service;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** The documents a request asks for, uploaded from its track screen's "Upload document" and submitted. */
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

    /** The files the row of the named document holds. */
    private static int files(Activity documents, String name) {
        // Starts at the view showing the name and climbs parents until one holds an rvDocs list;
        // the name must therefore sit inside a row with such a list.
        View row = Screens.findText(documents.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.rvDocs) == null) {
            row = (View) row.getParent();
        }
        // The inner list's item count is the number of files uploaded for that document.
        return ((RecyclerView) row.findViewById(R.id.rvDocs)).getAdapter().getItemCount();
    }

    @Test
    public void askedDocumentIsUploadedThenSubmitted() throws Exception {
        Activity track = ServiceSteps.trackSelfCourier(backend, "9876500071");
        Activity documents = open(track, "Upload document");
        assertEquals(DocumentUploadActivity.class, documents.getClass());
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Upload the documents below so that we can go on with your request."));

        // Submitting before any upload names every document still missing.
        tap(documents, "Submit document");
        assertTrue(Screens.describe(documents), Screens.texts(documents).contains("Please upload Courier declaration, Courier receipt"));
        // the note stands above the first document, not under it
        assertTrue("the note ends above the first document", Screens.above(documents.findViewById(R.id.tvDocInfo),
                ((RecyclerView) documents.findViewById(R.id.rvDocuments)).getChildAt(0)));

        // the declaration's form is downloaded (the owner lets the app save files), filled in and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission to write files is granted just before, so the tap goes straight to a
        // download.
        tap(documents, "Download");
        DownloadManager downloads = (DownloadManager) documents.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued, for the declaration's form.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/files/forms/2.html"));

        for (String name : new String[] {"Courier receipt", "Courier declaration"}) {
            tap(documents, name);
            ServiceSteps.pickPhoto(documents);
            // Each upload is awaited until that document's row holds one file, before the next is
            // picked.
            assertTrue(ServiceSteps.eventually(() -> files(documents, name) == 1));
        }
        tap(documents, "Submit document");
        assertTrue(ServiceSteps.eventually(documents::isFinishing));
        // The upload screen's result is handed back by hand, which makes the track screen reload.
        shadowOf(track).receiveResult(documents.getIntent(), Activity.RESULT_OK, null);
        // the reloaded track screen asks for the service modes again (the other centres show), then shows its current step
        assertTrue(ServiceSteps.eventually(() -> Screens.texts(track).contains("Select other drop off center")));
        ServiceSteps.scrollToEnd(track, R.id.rvTrackBox);
        List<String> shown = Screens.texts(track);
        // After the scroll, the third text is the current step's title.
        assertTrue(shown.toString(), shown.get(2).equals("Documents submitted"));
        assertFalse(shown.toString(), shown.contains("[Upload document]"));
    }

    @Test
    public void submitIsNotOfferedWhenTheDocumentsFailToLoad() throws Exception {
        Activity track = ServiceSteps.trackSelfCourier(backend, "9876500071");
        // Stopping the backend here makes the document list fail; tearDown stops it again.
        backend.stop(); // the list of documents cannot load
        Activity documents = open(track, "Upload document");
        Screens.settle(500);
        // isShown is false when the button or any parent is not visible.
        assertFalse(documents.findViewById(R.id.btnSubmitDocument).isShown());
    }
}
