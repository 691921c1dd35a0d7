/*
 * Builds the warranty activation request from stored first-boot data plus the form fields, then
 * sends it through ConsumerApi. buildActivationData merges the fields into the map kept in Hawk
 * under FirstBoot and saves it. submitActivationData adds the stored boot time and subscribes
 * under the tag submitActivationData, and the success, failure and error callbacks switch on that
 * tag. Success and failure record the response's flag and pass it to the view; an error passes
 * false.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;
import android.os.Build;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.AppConfigLoader;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class WarrantyRegistrationPresenter extends WarrantyRegistrationContract.RegistrationPresenter {

    private final WarrantyRegistrationContract.RegistrationView registrationView;
    /**
     * Used only to store whether the server accepted the registration.
     */
    private final DataManager analytics;

    WarrantyRegistrationPresenter(ConsumerApi repository, SchedulerProvider common, BaseView view, Context context, DataManager analytics) {
        super(repository, common, view, context);
        // The cast requires the view to implement RegistrationView; any other BaseView makes
        // construction throw ClassCastException.
        this.registrationView = (WarrantyRegistrationContract.RegistrationView) view;
        this.analytics = analytics;
    }

    public void checkForUpdates(){
        // Creates a new loader on each call; nothing here waits for or reads its result.
        AppConfigLoader appConfigLoader = new AppConfigLoader(context);
        appConfigLoader.loadAppConfig();
    }

    // Reuses stored first-boot data if present, refreshing the device identifiers and user details
    @Override
    HashMap<String, Object> buildActivationData(Context context, String name, String number, String email) {
        // The null default means nothing was stored yet, which takes the first branch.
        HashMap<String, Object> firstBootMap = Hawk.get("FirstBoot", null);
        // Seconds since the epoch, written only when the map is new, so a stored ActivationDate is
        // kept.
        long timeStamp = System.currentTimeMillis()/1000;
        if(firstBootMap ==null){
            firstBootMap = new HashMap<>();
            firstBootMap.put("Brand", Build.BRAND);
            firstBootMap.put("Manufacturer", Build.MANUFACTURER);
            firstBootMap.put("Product", Build.PRODUCT);
            firstBootMap.put("Device", Build.DEVICE);
            firstBootMap.put("Model", Build.MODEL);
            firstBootMap.put("Serial", DeviceIdentifiers.resolveSerial(context));
            firstBootMap.put("ActivationDate", timeStamp);
            firstBootMap.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
            firstBootMap.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));
            firstBootMap.put("DeviceID", DeviceIdentifiers.getAndroidId(context));
            firstBootMap.put("Name", name);
            firstBootMap.put("MobileNo", number);
            // Email is added only when requireEmail or showTerms is set; otherwise the email
            // passed in is not put in the map.
            if(ManufacturerChecks.requireEmail || ManufacturerChecks.showTerms){
                firstBootMap.put("Email", email);
            }
        }else{
            // A stored map keeps its build fields, ActivationDate and DeviceID; the serial, both
            // identifiers, name, number and, under the same flags, email are overwritten.
            firstBootMap.put("Serial", DeviceIdentifiers.resolveSerial(context));
            firstBootMap.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
            firstBootMap.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));
            firstBootMap.put("Name", name);
            firstBootMap.put("MobileNo", number);
            if(ManufacturerChecks.requireEmail || ManufacturerChecks.showTerms){
                firstBootMap.put("Email", email);
            }
        }
        // Saved before returning, so the merged map is stored even when it is never submitted.
        Hawk.put("FirstBoot", firstBootMap);
        return firstBootMap;
    }

    public void submitActivationData(HashMap<String, Object> queryMap) {
        // Falls back to 0 when no boot time was stored, and is put into the map after
        // buildActivationData has already saved it.
        Object totalRuntime = Hawk.get("TotalBootTime", 0);
        queryMap.put("TimeSinceBoot", totalRuntime);
        // The first argument is the tag that the callbacks below switch on.
        ApiRequests.subscribe("submitActivationData", repository.captureBootData(queryMap), schedulers, this, disposables);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> data) {
        switch (tag) {
            case "submitActivationData":
                handleResponse(alrelioResponse);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> data) {
        switch (tag) {
            case "submitActivationData":
                handleResponse(alrelioResponse);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> data) {
        // The base handling runs first; only then is the view told that the submission did not
        // complete.
        super.onError(tag, throwable, data);
        switch (tag) {
            case "submitActivationData":
                registrationView.onRegistrationComplete(false);
                break;
        }
    }

    private void handleResponse(AlrelioResponse response) {
        // Accepted and rejected responses both come through here; a rejected one stores false and
        // still reaches the view with false.
        analytics.putBoolean("WarrantyRegisteredOnServer", response.isSuccess());
        if (registrationView != null) registrationView.onRegistrationComplete(response.isSuccess());
    }
}
