package alrelio.android.consumer.service;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import alrelio.android.consumer.Session;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.repository.DataRepository;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the service tests share: a signed-in owner of a catalogue phone with a saved address
 * (set up through the app's own repository, as the device and address jobs leave them), and
 * tapping what a screen shows.
 */
final class ServiceSteps {

    /** The ConsumerProductID of the phone ownerAtHome added. */
    static int deviceId;

    private ServiceSteps() {
    }

    /** Logs in, adds an "Alpha One" and a home address; returns Home (the profile prompt dismissed). */
    static Activity ownerAtHome(BackendServer backend, String number) throws Exception {
        Activity home = Session.login(backend, number);
        shadowOf(home).getNextStartedActivity();
        HashMap<String, Object> device = new HashMap<>();
        device.put("ProductID", 101);
        device.put("BrandID", 1);
        device.put("ProductUniqueID", "356938035643809");
        deviceId = repository().addDevice(device).blockingFirst().getData().getConsumerProductID();
        ConsumerAddress address = new ConsumerAddress();
        address.setAddress("12 MG Road");
        address.setLandmark("Near the metro");
        address.setLat("12.9756");
        address.setLng("77.6050");
        address.setZipcode("560001");
        address.setPincode("560001");
        address.setAddressType("Home");
        repository().addLocation(address).blockingFirst();
        return home;
    }

    static DataRepository repository() {
        return ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getProductRepository();
    }
}
