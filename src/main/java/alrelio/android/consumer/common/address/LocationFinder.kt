/*
 * Finds the device's position and turns it into a postal code or address, using the Google Play
 * location services, Places SDK and the platform Geocoder, and also serves place autocomplete. A
 * permission check starts the flow. Once permission is granted, start checks location settings
 * while locateWithLastLocation looks for a fix, at the same time and in no set order. The fused
 * provider's last fix, or else the most likely Places current place, goes through
 * onLocationResolved, which reverse geocodes it, applies the country check and reports to the
 * callback. Every failure path ends in reportLocationError. The Places client, the Geocoder and
 * the autocomplete session token are created lazily and shared by all these paths, and most work
 * happens only when mode is 1.
 */
package alrelio.android.consumer.common.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import oppo.consumer.android.R
import alrelio.android.consumer.data.DataManager
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.util.ConfigUtils
import alrelio.android.consumer.util.PermissionHelper

/**
 * Instances come only from create. The mode value picks the branch in each when block, and
 * callback supplies the Context as well as every UI and result hook.
 */
class LocationFinder private constructor(private val mode: Int, private val callback: LocationCallback) {

    /**
     * Created by ensureClient on first need and reused after that; it stays null while the
     * callback has no Context.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Made on the first autocomplete query and kept, so later queries share one session; nothing
     * here resets it.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * Built on the first geocode call with the default locale, then reused.
     */
    private var geocoder: Geocoder? = null

    @SuppressLint("SwitchIntDef")
    fun start() {
        // Only mode 1 acts; for any other mode this call does nothing.
        when (mode) {
            1 -> requestLocationUpdates()
        }
    }

    private fun requestLocationUpdates() {
        // Without a Context no settings check runs and no callback fires.
        if (callback.getContext() == null) {
            return
        }

        // Asks whether the current device settings can satisfy the callback's LocationRequest;
        // success only reports onLocationServicesOk.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(callback.getLocationRequest())
        val client = LocationServices.getSettingsClient(callback.getContext()!!)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                callback.onLocationServicesOk()
            }
        })

        // Failures need an Activity, both to scope the listener to its lifecycle and to host the
        // resolution dialog; with a plain Context, failures are ignored.
        if (callback.getContext() is Activity) {
            task.addOnFailureListener(callback.getContext() as Activity, object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    if (e is ApiException) {
                        when (e.statusCode) {
                            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                                try {
                                    // Show the dialog by calling startResolutionForResult().
                                    val resolvable = e as ResolvableApiException
                                    // The dialog's outcome is delivered to this Activity's
                                    // onActivityResult under request code 1234.
                                    resolvable.startResolutionForResult(callback.getContext() as Activity, 1234)
                                } catch (sendEx: IntentSender.SendIntentException) {

                                }

                            }
                            // Settings that no dialog can fix are reported to the UI instead.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> callback.showLocationServicesError()
                        }
                    }
                }
            })
        }
    }

    fun detectLocation(locationClient: FusedLocationProviderClient?, activity: Activity?) =
        checkPermissionAndLocate(locationClient, activity)

    /**
     * If permission is granted, it shows the detecting text, starts the settings check and tries
     * to locate. If it is denied, it stores false under "shouldShowAutoLocation" in Hawk storage
     * and notifies the callback.
     */
    fun checkPermissionAndLocate(locationClient: FusedLocationProviderClient?, activity: Activity?) {
        val permissionCallback = object : PermissionHelper.PermissionCallback {
            @SuppressLint("MissingPermission")
            override fun onGranted() {
                callback.setQueryText(getString(R.string.detecting))
                start()
                locateWithLastLocation(locationClient, activity)
            }

            override fun onNeverAskAgain() {
            }

            override fun onDenied() {
                com.orhanobut.hawk.Hawk.put("shouldShowAutoLocation", false)
                callback.onPermissionDenied()
            }

        }

        // With an Activity, PermissionHelper may prompt and answers through permissionCallback.
        // Without one no prompt is possible, so locating goes ahead only when permission is
        // already held and is silently skipped otherwise.
        if (callback.getContext() is Activity) {
            PermissionHelper.requestPermission(callback.getContext() as Activity, "android.permission.ACCESS_FINE_LOCATION", permissionCallback)
            return
        }

        if (PermissionHelper.hasPermissions(callback.getContext(), arrayOf("android.permission.ACCESS_FINE_LOCATION"))) {
            permissionCallback.onGranted()
        }
    }

    @SuppressLint("MissingPermission")
    private fun locateWithLastLocation(locationClient: FusedLocationProviderClient?, activity: Activity?) {
        // The listener is tied to activity, so it is removed when that activity stops. A null fix,
        // such as when the device has no recent position, or a failed task falls back to Places
        // detection, and so does a missing client or activity.
        if (locationClient != null && activity != null) {
            locationClient.lastLocation.addOnCompleteListener(activity, object : OnCompleteListener<Location> {
                override fun onComplete(task: Task<Location>) {
                    if (task.isSuccessful) {
                        val location = task.result
                        if (location != null) {
                            val latitude = location.latitude
                            val longitude = location.longitude
                            com.orhanobut.logger.Logger.d("LAT $latitude LNG $longitude")
                            onLocationResolved(latitude, longitude, null)
                        } else {
                            dispatchPlaceDetection()
                        }
                    } else {
                        dispatchPlaceDetection()
                    }
                }
            })

            return
        }

        dispatchPlaceDetection()
    }

    @SuppressLint("MissingPermission")
    private fun dispatchPlaceDetection() {
        // Mode 1 queries Places. Mode 2 returns without reporting any error, so the UI gets no
        // result at all.
        when (mode) {
            1 -> findCurrentPlace()
            2 -> return
        }
    }

    @SuppressLint("MissingPermission")
    private fun findCurrentPlace() {
        ensureClient()
        // PLACE_FIELDS limits the response to ID, name, coordinates and address. The !! relies on
        // ensureClient having found a Context.
        val task = placesClient!!.findCurrentPlace(FindCurrentPlaceRequest.newInstance(PLACE_FIELDS))
        task.addOnCompleteListener(object : OnCompleteListener<FindCurrentPlaceResponse> {

            override fun onComplete(task: Task<FindCurrentPlaceResponse>) {
                if (task.isSuccessful && task.result != null) {
                    pickMostLikelyPlace(task.result!!)
                } else {
                    reportLocationError(task.exception)
                }
            }

        })
    }

    private fun ensureClient() {
        if (placesClient == null && callback.getContext() != null) {
            placesClient = Places.createClient(callback.getContext()!!)
        }
    }

    /**
     * A linear scan keeps the first entry with the highest likelihood, so ties favour the earlier
     * one. For example, likelihoods 0.2, 0.7, 0.7 pick the second. An empty list, or a place
     * without coordinates, ends in reportLocationError.
     */
    private fun pickMostLikelyPlace(response: FindCurrentPlaceResponse) {
        var maxLikely: PlaceLikelihood? = null

        for (placeLikelihood in response.placeLikelihoods) {
            if (maxLikely == null || placeLikelihood.likelihood > maxLikely.likelihood) {
                maxLikely = placeLikelihood
            }
        }

        val place = maxLikely?.place

        if (place != null && place.latLng != null) {
            val latLng = place.latLng!!
            onLocationResolved(latLng.latitude, latLng.longitude, place)
        } else {
            reportLocationError(null)
        }
    }

    fun onLocationResolved(latitude: Double?, longitude: Double?, place: Place?) {
        // Null coordinates make the whole call a no-op. Otherwise it reverse geocodes, filters,
        // chooses the address text, clears the session and reports the result.
        if (latitude != null && longitude != null) {
            val addresses = reverseGeocode(latitude, longitude)

            // Reject the result when no address was found or it lies outside the current country
            if (addresses == null || addresses.isEmpty() || (AppUtils.restoreLoginState(callback.getSettings()) && !addresses[0].countryCode.equals(ConfigUtils.getCurrentCountryCode(), true))) {
                reportLocationError(null)
                return
            }

            // Text from the place is preferred, and the geocoded postal code is the fallback.
            val addressString = resolveAddressText(place, addresses[0])
            callback.clearUserSession()

            callback.onLocationFound(latitude, longitude, addresses, addressString)
        }
    }

    private fun reportLocationError(e: Exception?) {
        // The exception may be null here, for example from pickMostLikelyPlace or the country
        // filter.
        com.orhanobut.logger.Logger.e(e, e?.message ?: "")

        callback.showMessage(
                getString(R.string.unable_to_locate_position), true
        )
        // Every failure path ends with the same error message, then an unavailable notice, then a
        // session clear.
        callback.onLocationUnavailable()
        callback.clearUserSession()
    }

    private fun reverseGeocode(lat: Double, lon: Double): List<Address>? {
        // Null results only clear the session, while an empty list also shows the "unable to
        // track" message before returning.
        val addresses = geocode(1, lat, lon)

        if (addresses != null) {
            if (addresses.isEmpty()) {
                callback.clearUserSession()

                callback.showMessage(getString(R.string.unable_to_track), true)
            }
        } else {
            callback.clearUserSession()
        }

        return addresses
    }

    /**
     * attempt is both the maxResults argument to getFromLocation and the retry counter. The first
     * call asks for 1 result, and each IOException retries with one more, up to 11, after which it
     * returns null. It also returns null when there is no Context. The Geocoder call blocks the
     * calling thread.
     */
    private fun geocode(attempt: Int, lat: Double, lon: Double): List<Address>? {
        try {
            if (callback.getContext() != null) {
                if (geocoder == null) {
                    geocoder = Geocoder(callback.getContext()!!, Locale.getDefault())
                }

                return geocoder!!.getFromLocation(lat, lon, attempt)
            }
        } catch (e: IOException) {
            if (attempt + 1 < 12) {
                return geocode(attempt + 1, lat, lon)
            }
        }

        return null
    }

    /**
     * Because addressFromPlace needs the whole place address to match the pincode pattern, a full
     * street address such as "12 Main St" fails, and the postal code is used instead.
     */
    private fun resolveAddressText(place: Place?, address: Address): String? {
        var addressString = addressFromPlace(place)

        if (addressString == null || addressString.isEmpty()) {
            addressString = postalCodeOf(address)
        }

        return addressString
    }

    private fun addressFromPlace(place: Place?): String? {
        val address = if (place != null && place.address != null) place.address.toString() else null

        return validatePincode(address)
    }


    fun postalCodeOf(address: Address?): String? {
        // A non-empty postal code is returned as is. Otherwise the joined address lines count only
        // if the entire string fits the pincode pattern, and null is returned if not.
        val pincode = address?.postalCode ?: ""

        return if (pincode.isNotEmpty()) {
            pincode
        } else {
            validatePincode(joinAddressLines(address))
        }
    }

    /**
     * Lines are joined with no separator between them. A line that throws is logged and skipped,
     * and a maxAddressLineIndex of -1 gives an empty string.
     */
    fun joinAddressLines(address: Address?): String {
        val sb = StringBuilder("")

        if (address != null && address.maxAddressLineIndex >= 0) {
            sb.append(address.getAddressLine(0))

            val n = address.maxAddressLineIndex

            for (i in 1..n) {
                try {
                    sb.append(address.getAddressLine(i))
                } catch (e: Exception) {
                    com.orhanobut.logger.Logger.d("Exception in getting address line")
                }
            }
        }

        return sb.toString()
    }

    fun validatePincode(value: String?): String? {
        // Regex.matches needs the whole string to fit the current country's pattern, and the
        // pattern is compiled again on every call. Null or empty input gives null.
        return if (value != null && value.isNotEmpty() && Regex(ConfigUtils.getCurrentCountryPincodePattern()).matches(value)) {
            value
        } else null
    }

    /**
     * Java callers see this as selectSuggestion. Only mode 1 fetches details.
     */
    @JvmName("selectSuggestion")
    fun onPlaceSelected(place: PlaceSuggestion) {
        when (mode) {
            1 -> fetchPlaceDetails(place.id)
            2 -> return
        }
    }

    private fun fetchPlaceDetails(placeId: String) {
        val request = FetchPlaceRequest.builder(placeId, PLACE_FIELDS).build()

        // This needs placesClient to exist already, created by an earlier autocomplete query or
        // current-place search; if it does not, the request is skipped. On success the first
        // geocoded address goes to setAddress. Failures and empty results add nothing here beyond
        // any message from reverseGeocode.
        placesClient?.fetchPlace(request)?.addOnCompleteListener(object : OnCompleteListener<FetchPlaceResponse> {
            override fun onComplete(task: Task<FetchPlaceResponse>) {
                if (task.isSuccessful && task.result != null) {
                    val place = task.result?.place

                    // These assertions depend on LAT_LNG being among the PLACE_FIELDS requested.
                    val latLng = place!!.latLng!!
                    val addresses = reverseGeocode(latLng.latitude, latLng.longitude)

                    if (addresses != null && addresses.isNotEmpty()) {
                        callback.setAddress(addresses[0])
                    }

                }
            }

        })
    }

    fun onQueryChanged(query: CharSequence?) {
        when (mode) {
            1 -> findAutocompletePredictions(query)
            2 -> return
        }
    }

    private fun findAutocompletePredictions(query: CharSequence?) {
        ensureClient()

        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance()
        }

        // Predictions are limited to the current country, and the shared session token groups
        // successive queries together.
        val request = FindAutocompletePredictionsRequest.builder()
                .setCountry(ConfigUtils.getCurrentCountryCode())
                .setSessionToken(sessionToken)
                .setQuery(query?.toString())
                .build()

        placesClient?.findAutocompletePredictions(request)
                ?.addOnCompleteListener(object : OnCompleteListener<FindAutocompletePredictionsResponse> {
                    override fun onComplete(task: Task<FindAutocompletePredictionsResponse>) {
                        // An empty prediction list is treated like a failure and shows the generic
                        // message.
                        if (task.isSuccessful && task.result != null && task.result!!.autocompletePredictions.isNotEmpty()) {
                            val suggestions = task.result!!.autocompletePredictions.map {
                                // getFullText(null) returns plain text with no highlight spans.
                                PlaceSuggestion(it.getFullText(null).toString(), it.placeId)
                            }.toMutableList()

                            callback.showSuggestions(suggestions)
                        } else {
                            callback.showMessage(
                                    getString(R.string.unable_to_locate_position), true
                            )
                        }
                    }
                })
    }

    private fun getString(id: Int): String {
        // It falls back to an empty string when the callback has no Context.
        return callback.getContext()?.getString(id) ?: ""
    }

    companion object {
        private val LOCATION_INTERVAL_MS = TimeUnit.HOURS.toMillis(30)
        /**
         * The same fields serve both current-place and fetch-place requests.
         */
        private val PLACE_FIELDS = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)

        /** Java reaches it as LocationFinder.create(mode, callback). */
        @JvmStatic
        fun create(mode: Int, listener: LocationCallback): LocationFinder {
            return LocationFinder(mode, listener)
        }
    }

    /**
     * The host screen implements this. getContext may return null, and most methods in
     * LocationFinder check it before doing any work.
     */
    interface LocationCallback {
        fun getContext(): Context?

        fun showMessage(label: String, isError: Boolean)

        fun showLocationServicesError()

        fun clearUserSession()

        fun onLocationServicesOk()

        fun onPermissionDenied()

        fun onLocationUnavailable()

        /**
         * Called only after the address lookup and the country filter have both passed. address
         * may be null when neither the place nor the postal code fits the pincode pattern.
         */
        fun onLocationFound(latitude: Double, longitude: Double, addresses: List<Address>, address: String?)

        fun getLocationRequest(): LocationRequest

        fun setQueryText(text: String)

        fun setAddress(address: Address)

        fun getSettings(): DataManager

        fun showSuggestions(suggestions: List<@JvmSuppressWildcards PlaceSuggestion>)
    }
}
