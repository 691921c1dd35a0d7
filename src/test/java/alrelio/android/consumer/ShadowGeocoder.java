package alrelio.android.consumer;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The phone's geocoder (the host's part; Robolectric's finds nothing): a point in Britain lies in Westminster,
 * London, any other on MG Road, Bengaluru.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        boolean british = latitude > 49 && latitude < 61 && longitude > -9 && longitude < 2;
        Address address = new Address(british ? Locale.UK : Locale.getDefault());
        address.setAddressLine(0, british ? "Westminster, London" : "MG Road, Bengaluru");
        address.setPostalCode(british ? "SW1A 1AA" : "560001");
        address.setCountryCode(british ? "GB" : "IN");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
