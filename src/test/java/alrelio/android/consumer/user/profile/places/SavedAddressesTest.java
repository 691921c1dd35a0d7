/*
 * Walks the saved-places flow with a shadowed geocoder. From Profile > Places, the first row opens
 * the area search, where typing shows a results title above the suggestions. Picking the first
 * suggestion opens the place editor, which refuses pin 056001 and saves with 560001. The list then
 * shows the composed address, and opening that row and confirming delete removes it. tapPlace
 * reopens the Places page before every read or tap.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGeocoder;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add an address found by search from the Profile tab, see it listed, then delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowGeocoder.class})
public class SavedAddressesTest {

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Session.login(backend, "9876543210");
        Screens.awaitNext(home, 5000); // home first asks the new user to complete the profile
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void addressFoundBySearchIsSavedListedAndDeleted() throws Exception {
        // With no address saved yet, the test expects row 0 to open the area search.
        tapPlace(0);
        Activity search = Screens.awaitNext(home, 3000);
        assertEquals(SearchAreaActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.etSearchView)).setText("MG Road");
        // Advancing the main looper by 300 ms runs tasks posted within that time, such as the
        // search after typing, before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(Screens.texts(search).contains(search.getString(R.string.search_results)));
        View title = search.findViewById(R.id.tvSearchResultsTitle);
        View first = ((RecyclerView) search.findViewById(R.id.rvPlaceSuggestions)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue("Search results stands above the first suggestion", Screens.above(title, first));
        first.performClick();
        Activity edit = Screens.awaitNext(search, 3000);
        assertEquals(EditPlaceActivity.class, edit.getClass());

        ((EditText) edit.findViewById(R.id.etCompleteAddress)).setText("12, 3rd Cross");
        ((EditText) edit.findViewById(R.id.etPinCode)).setText("056001");
        edit.findViewById(R.id.btnAddPlace).performClick();
        Screens.settle(300);
        // The pin error appears on the editor itself, which stays open.
        assertTrue(Screens.texts(edit).contains(edit.getString(R.string.pincode_notValid)));
        ((EditText) edit.findViewById(R.id.etPinCode)).setText("560001");
        edit.findViewById(R.id.btnAddPlace).performClick();
        Screens.settle(1500);
        assertTrue(edit.isFinishing());

        List<String> listed = tapPlace(-1);
        // The listed text joins the typed line, the address from the search result and the pin, so
        // 560001 appears twice.
        assertTrue(listed.toString(), listed.contains("12, 3rd Cross, MG Road, Bengaluru, Karnataka 560001, India, 560001"));
        // Now that an address is saved, the test expects row 0 to open that address in the editor
        // rather than the search.
        tapPlace(0);
        Activity open = Screens.awaitNext(home, 3000);
        assertEquals(EditPlaceActivity.class, open.getClass());
        open.findViewById(R.id.tvDeleteAddress).performClick();
        // The delete tap shows a confirmation dialog, and the latest dialog is that one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Screens.settle(1500);
        assertTrue(open.isFinishing());
        // Position -1 only reads the list, without tapping a row.
        assertFalse(tapPlace(-1).toString().contains("3rd Cross"));
    }

    /** Opens Profile > Places afresh and taps the row at position (none when -1); returns what it shows. */
    private List<String> tapPlace(int position) throws Exception {
        // Going to Inbox and back selects the Profile tab afresh even if it was already showing.
        home.findViewById(R.id.navInbox).performClick();
        home.findViewById(R.id.navProfile).performClick();
        Screens.settle(1000);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vpProfile)).setCurrentItem(1);
        Screens.settle(1000);
        if (position >= 0) {
            RecyclerView list = home.findViewById(R.id.rvProfilePlaces);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        return Screens.texts(home);
    }
}
