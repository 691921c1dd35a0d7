/*
 * Saves a serial and an IMEI through the app's own content provider, checks that an unknown table
 * is refused, then logs in and waits until the app holds a default device product built from those
 * two values. Each test gets a fresh backend from setUp, which tearDown stops.
 */
package alrelio.android.consumer.data.provider;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's identifiers shared between the maker's apps. Another of its apps has saved the
 * serial and IMEI in this app's provider; the app reads them from the providers the config names
 * (ApplicationIDs) when it registers the phone as the default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SharedIdentifiersTest {

    private static final String SHARED = "content://oppo.consumer.android.provider.sharedData/";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        // The default device is static app state, so it is cleared here; otherwise a product left
        // by an earlier test could pass the poll below without this test's registration.
        AlrelioApp.setDefaultDeviceProduct(null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void identifiersSavedByAnotherAppNameTheDefaultDevice() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The returned row URI is expected to be the table path plus "/1", so each table must
        // start empty for this to hold.
        assertEquals(Uri.parse(SHARED + "serial/1"), resolver.insert(Uri.parse(SHARED + "serial"), values("serial", "SN4711XY")));
        assertEquals(Uri.parse(SHARED + "imei/1"), resolver.insert(Uri.parse(SHARED + "imei"), values("imei", "356938035643809")));
        // Only the serial and imei paths are accepted; any other path must throw
        // IllegalArgumentException rather than return null.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(Uri.parse(SHARED + "model"), values("model", "X")));

        // Granted before login, so the permission is already in place when registration reads the
        // identifiers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Session.login(backend, "9876500051");

        // At most 50 settles of 100 ms, about five seconds; the loop stops early once a product is
        // set.
        for (int i = 0; i < 50 && AlrelioApp.getDefaultDeviceProduct() == null; i++) {
            Screens.settle(100);
        }
        // The serial becomes the downloaded device key and the IMEI the product ID.
        assertEquals("SN4711XY", AlrelioApp.getDefaultDeviceProduct().getDownloadedDeviceUniqueKey());
        assertEquals("356938035643809", AlrelioApp.getDefaultDeviceProduct().getProductUniqueID());
    }

    private static ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }
}
