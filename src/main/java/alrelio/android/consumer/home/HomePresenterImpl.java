/*
 * Loads the home screen's banners and diagnosis results and reports them to a BannerView. Each
 * request goes to ApiRequests.subscribe with a string name and this presenter, and the onSuccess,
 * onFailure and onError overrides switch on that name. pendingRequests holds the names of banner
 * and diagnosis requests still awaiting an answer; whenever a handler finds it empty,
 * view.showNoBanners is called. Diagnosis data comes either from the server, which is then cached
 * in Hawk under diagnosisLocal, or from that cache through loadData. showDiagnosisList merges it
 * with DiagnosisUtils results to set the badge.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class HomePresenterImpl extends HomeContract.HomePresenterBase {

    private final DataManager consumerStore;
    /**
     * Set by addDefaultDevice and loadDiagnosis. onSuccess reads it to start loadDiagnosis once
     * the default device is added, so it must still hold the activity to use at that point.
     */
    Activity activity;
    private HomeContract.BannerView view;
    /**
     * List.remove drops one occurrence, so calling loadBanners twice leaves a getBanners entry
     * until both answers arrive. addDefaultDeviceOfTempConsumer is never added, so removing that
     * name changes nothing.
     */
    private List<String> pendingRequests;


    /**
     * repository, schedulers, disposables and context are not declared here and come from
     * BasePresenter; the first two are assigned again after super. alrelioDataSource reaches
     * HomePresenterBase and stops there, so this class keeps no reference to it.
     */
    public HomePresenterImpl(final ConsumerApi consumerApi,
                             final AlrelioDataSourceImpl alrelioDataSource,
                             final HomeContract.BannerView view,
                             final SchedulerProvider schedulerProvider,
                             final Context context,
                             final CleverTapTracker cleverTapTracker,
                             DataManager consumerStore) {

        super(consumerApi, alrelioDataSource, schedulerProvider, view, context,  cleverTapTracker);
        this.repository = consumerApi;
        this.view = view;
        this.schedulers = schedulerProvider;
        this.consumerStore = consumerStore;
        this.pendingRequests = new ArrayList<>();

    }

    /**
     * Runs whether or not banners were shown. Example: after loadBanners and a server-side
     * loadDiagnosis, the list is [getBanners, getDiagnosisData]. The banner answer leaves one
     * name, so nothing happens; the diagnosis answer empties the list and triggers showNoBanners.
     */
    private void notifyIfNothingPending() {
        if (pendingRequests.isEmpty()) {
            view.showNoBanners();
        }
    }

    /**
     * Posts the device description with the TempAuth value from consumerStore. The empty map goes
     * along as the callbacks' extra data. This request is not tracked in pendingRequests.
     */
    public void addDefaultDevice(Activity activity) {
        this.activity = activity;
        HashMap<String, Object> map = new HashMap<>();
        disposables.add(ApiRequests.subscribe("addDefaultDeviceOfTempConsumer", repository.addDefaultDeviceForTempConsumer(consumerStore.getString("TempAuth"), buildDeviceInfo(activity)), schedulers, this, map));
    }

    /**
     * Saves the returned product as the app's default device only when a view is attached and the
     * response carries data. The cast means data of any other type throws ClassCastException.
     */
    private void onDefaultDeviceAdded(AlrelioResponse response) {
        Logger.d("Added default device");
        if (view != null) {
            if (response.getData() != null) {
                AlrelioApp.setDefaultDeviceProduct((ConsumerProduct) response.getData());
            }
        }
    }

    /**
     * IsActive and IsUnderWarranty are always sent as true and false, and SoftwareVersion comes
     * from Build.VERSION.INCREMENTAL.
     */
    private HashMap<String, Object> buildDeviceInfo(Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        DeviceIdentifiers deviceInfo = DeviceIdentifiers.getInstance(activity);

        map.put("TempConsumerID", consumerStore.getValue("TempConsumerID"));
        map.put("ProductName", deviceInfo.getModel());
        map.put("Brand", deviceInfo.getBrand());
        map.put("Manufacturer", deviceInfo.getManufacturer());
        map.put("Device", deviceInfo.getDevice());
        map.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
        Logger.d("Storage: " + deviceInfo.getMemorySize());
        map.put("StorageCapacity", deviceInfo.getMemorySize());
        map.put("ProductUniqueID", deviceInfo.getImei());
        map.put("AlternateUniqueKey", deviceInfo.getAlternateImei());
        map.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
        map.put("IsActive", true);
        // A null or empty push token leaves the DeviceToken key out of the map entirely rather
        // than sending it empty.
        String pushToken = consumerStore.getString("pushToken");
        if (pushToken != null && !pushToken.isEmpty())
            map.put("DeviceToken", pushToken);
        map.put("IsUnderWarranty", false);
        DeviceIdentifiers.collectIdentifiers(activity);
        return map;
    }



    /**
     * Only the consumer ID is sent; the answer lands in onBannersLoaded, onBannersFailed or a bare
     * notifyIfNothingPending depending on the callback.
     */
    public void loadBanners() {


        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerID", consumerStore.getConsumerId());
        disposables.add(ApiRequests.subscribe("getBanners", repository.getPostBanners(map), schedulers, this));
        pendingRequests.add("getBanners");

    }

    /**
     * Reached only from onError. A getBanners failure reported through onFailure skips showBanners
     * and only checks the pending list.
     */
    private void onBannersFailed() {
        if (view != null) {
            view.showBanners(null);
        }
        notifyIfNothingPending();
    }

    /**
     * Both branches only log; the view receives response.getData() unchanged, so null data reaches
     * showBanners as null.
     */
    private void onBannersLoaded(AlrelioResponse<ArrayList<Banner>> response) {
        if (response.isOffline() || response.getData() == null) {
            Logger.i("Displaying locally saved results");
        } else {
            Logger.i("Saving banners result from api");
        }
        if (view != null) {
            view.showBanners(response.getData());
        }
        notifyIfNothingPending();
    }


    /**
     * Does nothing for a null activity. When OfflineState.isEnabled() returns true, it asks the
     * server by IMEI and serial and marks getDiagnosisData pending. Otherwise it reads the Hawk
     * cache through loadData and leaves pendingRequests untouched.
     */
    public void loadDiagnosis(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            if (alrelio.android.consumer.android.OfflineState.isEnabled()) {
                DeviceIdentifiers deviceInfo = DeviceIdentifiers.getInstance(activity);
                HashMap<String, Object> map = new HashMap<>();
                map.put("ProductUniqueID", deviceInfo.getImei());
                map.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
                disposables.add(ApiRequests.subscribe("getDiagnosisData", repository.fetchDiagnosisData(map), schedulers, this));
                pendingRequests.add("getDiagnosisData");
            } else {
                loadData();
            }
        }
    }

    /**
     * Reads the cache on schedulers.io() and delivers on schedulers.ui(). An error is only logged,
     * and then neither the badge nor showNoBanners is updated.
     */
    @Override
    void loadData() {
        view.hideLoading();
        disposables.add(Observable.fromCallable((Callable<ArrayList<DiagnosisData>>) () -> loadLocalDiagnosis())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(diagnosisDataList -> showLocalDiagnosis(diagnosisDataList),
                        throwable -> Logger.e(throwable, "Loading local diagnosis failed")));
    }

    /**
     * Returns an empty list rather than null when nothing is cached under diagnosisLocal. It is
     * static, so it reads no presenter state on the io thread.
     */
    private static ArrayList<DiagnosisData> loadLocalDiagnosis() {
        ArrayList<DiagnosisData> diagnosisDataList = Hawk.get("diagnosisLocal");
        if (diagnosisDataList == null) {
            diagnosisDataList = new ArrayList<>();
        }
        return diagnosisDataList;
    }

    private void showLocalDiagnosis(ArrayList<DiagnosisData> diagnosisDataList) {
        Logger.d("Loading local");
        view.clearUserSession();
        showDiagnosisList(diagnosisDataList);
    }

    /**
     * Prepends DiagnosisUtils.getConvertedDiagnosisData() to dataList in place, creating a new
     * list when given null. It then counts entries whose status is 2 and whose date passes
     * isWithinTimeWindow. Example: one cached entry with status 2, one with status 1 and one
     * converted entry with status 2, both status-2 dates in the window, give
     * updateDiagnosisBadge(true, 2). An empty merged list skips the badge update;
     * notifyIfNothingPending runs either way.
     */
    private void showDiagnosisList(List<DiagnosisData> dataList) {

        if (view != null) {

            if (dataList != null) {
                Logger.i("dataList was not null " + dataList.size());
                dataList.addAll(0, DiagnosisUtils.getConvertedDiagnosisData());
            } else {
                Logger.i("dataList was null");
                dataList = new ArrayList<>();
                dataList.addAll(0, DiagnosisUtils.getConvertedDiagnosisData());
            }
            Logger.i("DiagnosisUtils.getAllSavedConvertedResults() size " + DiagnosisUtils.getConvertedDiagnosisData());
            if (dataList.size() > 0) {
                boolean hasCompletedSavedResults = false;
                ArrayList<DiagnosisData> completedDiagnosis = new ArrayList<>();
                for (DiagnosisData diagnosisData : dataList) {
                    if (diagnosisData.getStatus() == 2 && isWithinTimeWindow(diagnosisData)) {
                        completedDiagnosis.add(diagnosisData);
                    }
                }
                if (completedDiagnosis.size() > 0) {
                    hasCompletedSavedResults = true;
                }
                view.updateDiagnosisBadge(hasCompletedSavedResults, completedDiagnosis.size());
            }


        }
        notifyIfNothingPending();
    }

    /**
     * Returns false for null data, a null date or a failed parse. The first pattern expects a 'T'
     * separator, milliseconds and an RFC 822 zone offset such as +0530. A match is saved through
     * DateUtils.saveDate, and DateUtils.isWithinWindow then decides the result. A date in the
     * fallback format therefore never counts as completed in showDiagnosisList.
     */
    private boolean isWithinTimeWindow(DiagnosisData diagnosisData) {
        if (diagnosisData != null) {
            if (diagnosisData.getCreatedDate() != null) {
                try {
                    SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                    Date date = iso8601Format.parse(diagnosisData.getCreatedDate());
                    if (date != null) {
                        DateUtils.saveDate(context, date.getTime());
                        return DateUtils.isWithinWindow(context, date.getTime());
                    }
                } catch (ParseException e) {
                    Logger.i(e.getLocalizedMessage());
                    // Fall back to the format without milliseconds and zone; only the date is saved
                    SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date date1 = null;
                    try {
                        date1 = iso8601Format.parse(diagnosisData.getCreatedDate());
                    } catch (ParseException ex) {
                        Logger.i("Date Parsing Error");
                    }
                    if (date1 != null) {
                        DateUtils.saveDate(context, date1.getTime());
                    }


                }
            }
        }
        return false;
    }


    /**
     * The name is removed before dispatch, so notifyIfNothingPending inside the handlers sees the
     * updated list. view.clearUserSession() runs for every name, including names that match no
     * case.
     */
    @Override
    public void onSuccess(String name, AlrelioResponse response, HashMap<String, Object> map) {
        pendingRequests.remove(name);
        view.clearUserSession();
        switch (name) {
            case "getBanners":
                onBannersLoaded(response);
                break;

            case "addDefaultDeviceOfTempConsumer":
                onDefaultDeviceAdded(response);
                // Diagnosis loading starts only after the device registration succeeds, using the
                // activity saved by addDefaultDevice.
                loadDiagnosis(activity);
                break;
            case "getDiagnosisData":
                List<DiagnosisData> diagnosisDataList = (List<DiagnosisData>) response.getData();
                // The server list is cached under diagnosisLocal before it is shown, so later
                // loadData calls and the failure fallbacks read this result.
                Hawk.put("diagnosisLocal", diagnosisDataList);
                showDiagnosisList(diagnosisDataList);
                break;


        }
    }

    /**
     * A failed device registration does not go on to loadDiagnosis. A failed diagnosis request
     * falls back to the Hawk cache, and showDiagnosisList accepts that even when it is null.
     */
    @Override
    public void onFailure(String name, AlrelioResponse response, HashMap<String, Object> data) {
        pendingRequests.remove(name);
        view.clearUserSession();
        Logger.i("onFailure");
        switch (name) {
            case "addDefaultDeviceOfTempConsumer":
                notifyIfNothingPending();
                break;
            case "getBanners":
                notifyIfNothingPending();
                break;
            case "getDiagnosisData":
                showDiagnosisList(Hawk.get("diagnosisLocal"));
                break;

        }

    }

    /**
     * After the local handling, every name, matched or not, is passed on to the superclass
     * onError. An addDefaultDeviceOfTempConsumer error gets only that superclass handling.
     */
    @Override
    public void onError(String name, Throwable t, HashMap<String, Object> data) {

        pendingRequests.remove(name);
        view.clearUserSession();
        Logger.i(" onError " + name);
        switch (name) {
            case "getBanners":
                onBannersFailed();
                break;

            case "getDiagnosisData":
                showDiagnosisList(Hawk.get("diagnosisLocal"));
                break;

        }
        super.onError(name, t, data);
    }

}
