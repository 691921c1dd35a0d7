/*
 * Stores, reads and turns into display rows the results of device diagnosis and monitoring runs,
 * using Hawk for local storage and Gson for JSON. Each save appends its createdDate to a pending
 * key queue ("diagnosisResultKeys" or "monitoringResultKeys") and writes the result under that
 * date. Diagnosis saves also write a DiagnosisData copy under the date plus "converted". Readers
 * take the head of the queue and deletes remove it, so results leave in the order they were saved,
 * and a deleted diagnosis result's converted copy moves into the "diagnosisLocal" history list.
 * Feature lists are built from DiagnosisConfig tables and a stored "diagnosisConfig" map, while
 * display rows, groups and IRIS codes come from per-feature DiagnosisConfigEvent entries in the
 * stored "appConfig", read by reflection over each event object's fields. The remaining methods
 * map status codes to string and color resources, gather device identifiers into request
 * parameters, and check Luhn digits.
 */
package alrelio.android.consumer.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oppo.consumer.android.R;

import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.DiagnosisGroup;
import alrelio.android.consumer.diagnosis.models.events.BatteryEvent;
import alrelio.android.consumer.diagnosis.models.events.CPUEvent;
import alrelio.android.consumer.diagnosis.models.events.ChargingEvent;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.diagnosis.models.events.EventInfo;
import alrelio.android.consumer.diagnosis.models.events.GPSEvent;
import alrelio.android.consumer.diagnosis.models.events.HistoryData;
import alrelio.android.consumer.diagnosis.models.events.NetworkEvent;
import alrelio.android.consumer.diagnosis.models.events.PhoneEvent;
import alrelio.android.consumer.diagnosis.models.events.SensorDataEvent;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;
import alrelio.android.consumer.diagnosis.models.events.ValueEvent;
import alrelio.android.consumer.diagnosis.models.events.WifiEvent;
import alrelio.android.consumer.webservice.GsonSettings;

/**
 * All members are static and share state only through Hawk keys: the two key queues, the per-date
 * records, their "converted" copies, "diagnosisLocal", "diagnosisConfig" and "appConfig".
 */
public class DiagnosisUtils {


    //save the diagnosis result locally
    public static void saveDiagnosisResults(HashMap<String, Object> params, String createdDate) {

        com.orhanobut.logger.Logger.d((Object) "saveDiagnosisResultsLocally");

        // Captures the generic map type for toJson, which type erasure would otherwise hide from
        // Gson.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // Uses the GsonSettings base and extra configuration, the same setup that
        // saveConvertedDiagnosis, getConvertedDiagnosisData and archiveDiagnosisData use, so
        // stored JSON is read back with matching settings.
        GsonBuilder gsonBuilder = new GsonBuilder();
        GsonSettings.applyBaseConfig(gsonBuilder);
        GsonSettings.applyExtraConfig(gsonBuilder);
        Gson gson = gsonBuilder.create();

        com.orhanobut.logger.Logger.d((Object) ("CreatedDate : " + gson.toJson(createdDate)));
        com.orhanobut.logger.Logger.d((Object) ("Params : " + gson.toJson(params, type)));

        // The queue starts as an empty list on the first save. New dates go to the end, while the
        // getters and deleteLastDiagnosisResult work on index 0, so pending results are handled
        // oldest first: saving d1 then d2 gives [d1, d2], and d1 is read and removed first.
        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("diagnosisResultKeys",
                new ArrayList<String>());
        // A createdDate already in the queue is appended again, while the put below replaces the
        // earlier record, so the queue then lists one record twice.
        resultKeys.add(createdDate);
        com.orhanobut.hawk.Hawk.put("diagnosisResultKeys", resultKeys);
        // The record is kept as a JSON string keyed by the createdDate itself;
        // getLastSavedDiagnosisResult parses it back, and the same date string later locates the
        // "converted" copy.
        com.orhanobut.hawk.Hawk.put(createdDate, gson.toJson(params, type));
        // Runs after both puts, so if conversion throws, for example on an event value whose class
        // does not match its configured model type, the raw record and its queue entry are already
        // stored.
        saveConvertedDiagnosis(params, createdDate);


        com.orhanobut.logger.Logger.d((Object) com.orhanobut.hawk.Hawk.get(createdDate));
        com.orhanobut.logger.Logger.d((Object) ("Result Keys : " + gson.toJson(resultKeys)));
    }


    //Stores the result converted to DiagnosisData under "<createdDate>converted"
    private static void saveConvertedDiagnosis(HashMap<String, Object> params, String createdDate) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        GsonSettings.applyBaseConfig(gsonBuilder);
        GsonSettings.applyExtraConfig(gsonBuilder);
        Gson gson = gsonBuilder.create();

        // The converted copy uses the date key with a "converted" suffix;
        // getConvertedDiagnosisData and archiveDiagnosisData find it by that same suffix.
        com.orhanobut.hawk.Hawk.put(createdDate + "converted", gson.toJson(convertToDiagnosisData(params)));

    }


    //save the monitoring result locally
    public static void saveMonitoringData(HashMap<String, Object> params, String createdDate) {

        com.orhanobut.logger.Logger.d((Object) "saveMonitoringDataLocally");

        // A plain Gson is used here, without the GsonSettings configuration, and monitoring saves
        // write no converted copy.
        Gson gson = new Gson();

        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();

        com.orhanobut.logger.Logger.d((Object) ("CreatedDate : " + gson.toJson(createdDate)));
        com.orhanobut.logger.Logger.d((Object) ("Params : " + gson.toJson(params, type)));

        // Monitoring has its own queue, but its records share the Hawk key space with diagnosis
        // records, both keyed by the bare createdDate, so the two paths must not reuse a date
        // string.
        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("monitoringResultKeys",
                new ArrayList<String>());
        // As with diagnosis, new dates are appended and readers take index 0, so records leave
        // oldest first; a repeated date is listed twice.
        resultKeys.add(createdDate);
        com.orhanobut.hawk.Hawk.put("monitoringResultKeys", resultKeys);
        com.orhanobut.hawk.Hawk.put(createdDate, gson.toJson(params, type));

        com.orhanobut.logger.Logger.d((Object) ("Result Keys : " + gson.toJson(resultKeys)));
    }

    public static boolean isDiagnosisDataSynced() {

        com.orhanobut.logger.Logger.d((Object) "isDiagnosisDataSynced");
        // A queue that was never written comes back from Hawk as null and counts as synced, the
        // same as an empty list.
        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("diagnosisResultKeys");

        if (resultKeys != null && resultKeys.size() != 0) {
            com.orhanobut.logger.Logger.i("some result found");
            // Any pending key, even one whose record is absent, reports unsynced.
            return false;
        }

        com.orhanobut.logger.Logger.i("no result found");
        return true;
    }


    public static boolean isMonitoringDataSynced() {

        com.orhanobut.logger.Logger.d((Object) "isMonitoringDataSynced");
        // Same rule as the diagnosis check, applied to the monitoring queue: null or empty means
        // nothing is waiting.
        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("monitoringResultKeys");

        if (resultKeys != null && resultKeys.size() != 0) {
            com.orhanobut.logger.Logger.i("some result found");
            return false;
        }

        com.orhanobut.logger.Logger.i("no result found");
        return true;
    }


    public static HashMap<String, Object> getLastSavedDiagnosisResult() {

        com.orhanobut.logger.Logger.d((Object) "getLastSavedDiagnosisResult");

        Gson gson = new Gson();

        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("diagnosisResultKeys");
        com.orhanobut.logger.Logger.d((Object) ("Result Keys : " + gson.toJson(resultKeys)));

        // Stays null when the queue is empty or absent, or when the head key has no stored record.
        HashMap<String, Object> params = null;

        if (resultKeys != null && resultKeys.size() != 0) {

            try {
                // Index 0 is the earliest appended date, so this returns the oldest pending
                // result, the same one deleteLastDiagnosisResult removes next.
                String createdDate = resultKeys.get(0);
                Type type = new TypeToken<HashMap<String, Object>>() {
                }.getType();

                if (com.orhanobut.hawk.Hawk.contains(createdDate)) {
                    // The record may be a JSON string, as saveDiagnosisResults writes it, or a
                    // HashMap stored directly; any other stored type leaves params null. Gson
                    // parses untyped values into maps and Double numbers rather than the event
                    // classes, so a stored status of 1 comes back as 1.0.
                    if (com.orhanobut.hawk.Hawk.get(createdDate) instanceof String)
                        params = gson.fromJson((String) com.orhanobut.hawk.Hawk.get(createdDate), type);
                    else if (com.orhanobut.hawk.Hawk.get(createdDate) instanceof HashMap)
                        params = com.orhanobut.hawk.Hawk.get(createdDate);
                }

                com.orhanobut.logger.Logger.d((Object) ("CreatedDate : " + gson.toJson(createdDate)));
                com.orhanobut.logger.Logger.d((Object) ("Params : " + gson.toJson(params)));
            } catch (Exception e) {
                // Any failure, such as malformed JSON, drops the head entry through
                // deleteLastDiagnosisResult, which also archives its converted copy, and then
                // retries on the next key. Each retry removes one key, so the recursion ends once
                // the queue is empty; with queue [a, b] and a corrupt a, the method returns b's
                // record.
                com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());

                DiagnosisUtils.deleteLastDiagnosisResult();
                if (!isDiagnosisDataSynced()) {
                    params = getLastSavedDiagnosisResult();
                }

            }
        }

        return params;
    }


    public static HashMap<String, Object> getLastSavedMonitoringResult() {

        com.orhanobut.logger.Logger.d((Object) "getLastSavedMonitoringResult");

        Gson gson = new Gson();

        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("monitoringResultKeys");
        com.orhanobut.logger.Logger.d((Object) ("Result Keys : " + gson.toJson(resultKeys)));

        HashMap<String, Object> params = null;

        if (resultKeys != null && resultKeys.size() != 0) {
            try {
                // Reads the oldest pending monitoring record, parsed the same way as in
                // getLastSavedDiagnosisResult.
                String createdDate = resultKeys.get(0);
                Type type = new TypeToken<HashMap<String, Object>>() {
                }.getType();

                if (com.orhanobut.hawk.Hawk.contains(createdDate)) {
                    if (com.orhanobut.hawk.Hawk.get(createdDate) instanceof String)
                        params = gson.fromJson((String) com.orhanobut.hawk.Hawk.get(createdDate), type);
                    else if (com.orhanobut.hawk.Hawk.get(createdDate) instanceof HashMap)
                        params = com.orhanobut.hawk.Hawk.get(createdDate);
                }

                com.orhanobut.logger.Logger.d((Object) ("CreatedDate : " + gson.toJson(createdDate)));
                com.orhanobut.logger.Logger.d((Object) ("Params : " + gson.toJson(params)));
            } catch (Exception e) {
                // Failures are logged at error level here; the bad head entry is dropped with
                // deleteLastMonitoringResult, which archives nothing, and the next key is tried
                // until one parses or the queue is empty.
                com.orhanobut.logger.Logger.e(e.getLocalizedMessage());

                DiagnosisUtils.deleteLastMonitoringResult();
                if (!isMonitoringDataSynced()) {
                    params = getLastSavedMonitoringResult();
                }

            }
        }

        return params;
    }

//Get detailed Converted Diagnosis
    public static ArrayList<DiagnosisData> getConvertedDiagnosisData() {

        // Only results still in the pending diagnosis queue are collected; archived ones in
        // "diagnosisLocal" are not read here.
        ArrayList<DiagnosisData> convertedResults = new ArrayList<DiagnosisData>();

        GsonBuilder gsonBuilder = new GsonBuilder();
        GsonSettings.applyBaseConfig(gsonBuilder);
        GsonSettings.applyExtraConfig(gsonBuilder);
        Gson gson = gsonBuilder.create();

        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("diagnosisResultKeys");
        com.orhanobut.logger.Logger.d((Object) ("Result Keys : " + gson.toJson(resultKeys)));
        Type type = new TypeToken<DiagnosisData>() {}.getType();

        if (resultKeys != null && resultKeys.size() != 0) {

            // Walks the whole queue oldest first; keys with no "converted" entry are skipped
            // without a placeholder, so the list can be shorter than the queue.
            for (String createdDate : resultKeys) {

                if (com.orhanobut.hawk.Hawk.contains(createdDate + "converted")) {

                    // A JSON string is parsed with the configured Gson; anything else is cast to
                    // DiagnosisData, so a stored value of another class throws ClassCastException
                    // out of this method.
                    if (com.orhanobut.hawk.Hawk.get(createdDate + "converted") instanceof String)
                        convertedResults.add(gson.fromJson((String) com.orhanobut.hawk.Hawk.get(createdDate + "converted", null), type));
                    else
                        convertedResults.add((DiagnosisData) com.orhanobut.hawk.Hawk.get(createdDate + "converted", null));
                    com.orhanobut.logger.Logger.d((Object) ("CreatedDate : " + gson.toJson(createdDate)));
                }
            }
        }
        // Reversal puts the newest pending result first: queue [d1, d2, d3] yields the results for
        // d3, d2, d1.
        Collections.reverse(convertedResults);
        return convertedResults;
    }

    public static void deleteLastDiagnosisResult() {
        com.orhanobut.logger.Logger.d((Object) "deleteLastDiagnosisResult");
        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("diagnosisResultKeys");

        com.orhanobut.logger.Logger.d((Object) ("ResultKey : " + new Gson().toJson(resultKeys)));

        // A null or empty queue makes this a no-op.
        if (resultKeys != null && resultKeys.size() != 0) {
            // The head is the oldest pending date, matching what getLastSavedDiagnosisResult
            // returns, so reading and then deleting drains the queue in save order.
            String deletingResult = resultKeys.get(0);
            resultKeys.remove(0);

            com.orhanobut.logger.Logger.d((Object) ("Updated ResultKey : " + new Gson().toJson(resultKeys)));

            // The shortened queue is saved first, so the queue no longer names this date by the
            // time its record is removed.
            com.orhanobut.hawk.Hawk.put("diagnosisResultKeys", resultKeys);
            com.orhanobut.hawk.Hawk.delete(deletingResult);
            // Only the raw record is deleted outright; the converted copy is moved into the local
            // history before its key is removed.
            DiagnosisUtils.archiveDiagnosisData(deletingResult);
        }

    }

    private static void archiveDiagnosisData(String deletingResult) {
        com.orhanobut.logger.Logger.i("Deleting saved diagnosis data");
        GsonBuilder gsonBuilder = new GsonBuilder();
        Type type = new TypeToken<DiagnosisData>() {
        }.getType();

        GsonSettings.applyBaseConfig(gsonBuilder);
        GsonSettings.applyExtraConfig(gsonBuilder);

        Gson gson = gsonBuilder.create();
        // The "diagnosisLocal" history list is created on first use and is kept newest first.
        ArrayList<DiagnosisData> lastResult = com.orhanobut.hawk.Hawk.get(
                "diagnosisLocal");

        if (lastResult == null)
            lastResult = new ArrayList<DiagnosisData>();

        // A converted copy stored as a JSON string is parsed; otherwise Hawk's value is used as a
        // DiagnosisData, and an absent key yields null, which adds nothing.
        if (com.orhanobut.hawk.Hawk.get(deletingResult + "converted") instanceof String) {
            DiagnosisData diagnosisData = gson.fromJson((String) com.orhanobut.hawk.Hawk.get(deletingResult + "converted", null),type);
            // Insertion at index 0 keeps the newest archived result first: history [x] becomes [y,
            // x] when y is archived.
            if(diagnosisData != null)
                lastResult.add(0, diagnosisData);

        } else {
            DiagnosisData diagnosisData = com.orhanobut.hawk.Hawk.get(deletingResult + "converted", null);
            if(diagnosisData != null)
                lastResult.add(0, diagnosisData);

        }
        // The list is written only when it holds something, so an empty history is never saved.
        if (!lastResult.isEmpty()) {
            com.orhanobut.hawk.Hawk.put("diagnosisLocal", lastResult);
        }
        // The converted key is removed whether or not a copy was archived.
        com.orhanobut.hawk.Hawk.delete(deletingResult + "converted");
    }

    public static void deleteLastMonitoringResult() {

        com.orhanobut.logger.Logger.d((Object) "deleteLastMonitoringResult");

        ArrayList<String> resultKeys = com.orhanobut.hawk.Hawk.get("monitoringResultKeys");

        com.orhanobut.logger.Logger.d((Object) ("ResultKey : " + new Gson().toJson(resultKeys)));

        if (resultKeys != null && resultKeys.size() != 0) {
            // Removes the oldest pending monitoring date and its record; monitoring keeps no
            // converted copy, so nothing is archived. Null or empty queues are left alone.
            String deletingResult = resultKeys.get(0);
            resultKeys.remove(0);

            com.orhanobut.logger.Logger.d((Object) ("Updated ResultKey : " + new Gson().toJson(resultKeys)));

            com.orhanobut.hawk.Hawk.put("monitoringResultKeys", resultKeys);
            com.orhanobut.hawk.Hawk.delete(deletingResult);
        }

    }


    public static List<String> getFeatureNamesForGroups(List<String> selectedCategories) {

        List<String> features = new ArrayList<>();

        // Null means every category from DiagnosisConfig.getCategories(); an empty list gives no
        // tests at all.
        if (selectedCategories == null)
            selectedCategories = DiagnosisConfig.getCategories();

        for (String category : selectedCategories) {
            // Matching is exact and case-sensitive. Unknown categories add nothing, a category
            // listed twice adds its tests twice, and a null entry throws NullPointerException from
            // the string switch.
            switch (category) {
                case "BUTTONS": {
                    features.addAll(DiagnosisConfig.getVolumeTests());
                    break;
                }
                case "SCREEN": {
                    features.addAll(DiagnosisConfig.getScreenTests());
                    // List.remove(Object) drops only the first "MirrorTest" in the list built so
                    // far, whichever category added it.
                    features.remove("MirrorTest");
                    break;
                }
                case "CAMERA": {
                    features.addAll(DiagnosisConfig.getCameraTests());
                    break;
                }
                case "SOUND": {
                    features.addAll(DiagnosisConfig.getSoundTests());
                    break;
                }
                case "PORTS": {
                    features.addAll(DiagnosisConfig.getPortTests());
                    break;
                }
                case "CONNECTIVITY": {
                    features.addAll(DiagnosisConfig.getConnectivityTests());
                    break;
                }
                case "HARDWARE": {
                    features.addAll(DiagnosisConfig.getHardwareTests());
                    break;
                }
                case "SENSORS": {
                    features.addAll(DiagnosisConfig.getSensorTests());
                    break;
                }

            }
        }


        return features;
    }


    public static ArrayList<DiagnosisFeature> getBasicFeatures() {
        // Returns four fixed features with fresh event objects, in the order NetworkInfo, Battery,
        // WiFi, PhoneInfo; they are not sorted by id.
        ArrayList<DiagnosisFeature> features = new ArrayList<>();
        features.add(new DiagnosisFeature(11, "NetworkInfo", new NetworkEvent(),
                R.layout.partial_diagnosis_network_info_automate));
        features.add(new DiagnosisFeature(3, "Battery", new BatteryEvent(),
                R.layout.partial_diagnosis_battery_automate));
        features.add(new DiagnosisFeature(6, "WiFi", new WifiEvent(),
                R.layout.partial_diagnosis_wifi_automate));
        // PhoneInfo gets -1 where the others pass a layout resource id.
        features.add(new DiagnosisFeature(2, "PhoneInfo", new PhoneEvent(), -1));
        return features;
    }

    public static ArrayList<DiagnosisFeature> getDiagnosisFeatures(Context con, List<String> categoryList, boolean includeDisabled) {
        ArrayList<DiagnosisFeature> features = new ArrayList<>();

        if (categoryList == null) {
            getFeatureNamesForGroups(null);

        }

        // The fallback, every test name of every category, is computed before FallbackValue is
        // called, whether or not it is used, with List::isEmpty as the test for choosing it.
        // Entries are then treated as feature names rather than category names, since each one
        // goes to getFeaturesByName.
        categoryList = (List<String>) FallbackValue
                .of(categoryList, getFeatureNamesForGroups(null), List::isEmpty).get();


        for (String featureName : categoryList) {
            // When includeDisabled is true, getFeaturesByName keeps only names listed by
            // DiagnosisConfig.getSystemInfoTests(); when false, any configured name passes.
            features.addAll(getFeaturesByName(con, featureName, includeDisabled));
        }
        // Sorting by id makes the result order independent of the input order; Collections.sort is
        // stable, so equal ids keep the order in which they were added.
        Collections.sort(features, (f1, f2) -> compareFeatures(f1, f2));

        return features;
    }

    private static int compareFeatures(DiagnosisFeature f1, DiagnosisFeature f2) {
        // Ascending by id: ids 3 and 11 give -8, so id 3 sorts first.
        return f1.getId() - f2.getId();
    }

    private static ArrayList<DiagnosisFeature> getFeaturesByName(Context context, String featureName, boolean enabledFeature) {

        ArrayList<DiagnosisFeature> features = new ArrayList<>();
        // Without a stored "diagnosisConfig" map this stays empty and every name fails the
        // containsKey check below, so no features are produced. This map comes from its own Hawk
        // key, separate from the "appConfig" Config used by the display methods.
        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = new HashMap<>();

        if (com.orhanobut.hawk.Hawk.contains("diagnosisConfig")) {
            diagnosisConfig = com.orhanobut.hawk.Hawk.get("diagnosisConfig");
        }

        // The name must be non-empty, configured and allowed by isFeatureEnabled; otherwise the
        // empty list is returned.
        if ((featureName == null) || featureName.isEmpty() || !diagnosisConfig.containsKey(featureName)
                || !isFeatureEnabled(featureName, enabledFeature)) {

            return features;
        }

        // Every layout row is checked, and a row matches if the name appears in any of its cells,
        // so several rows can yield several features for one name.
        for (int i = 0; i < DiagnosisConfig.getDiagnosisLayouts().size(); i++) {
            List<Object> layoutList = DiagnosisConfig.getDiagnosisLayouts().get(i);

            if (layoutList != null && !layoutList.isEmpty() && layoutList.contains(featureName)) {

                // Cell positions come from DiagnosisConfig's index getters. The id and layout
                // cells are read through toString, so they may hold numbers or strings, but a
                // value that is not an integer throws NumberFormatException to the caller.
                int id = Integer.parseInt(layoutList.get(DiagnosisConfig.getZero()).toString());
                String name = layoutList.get(DiagnosisConfig.getTypeHeader()).toString();
                // The type cell holds an event class name that createFeature switches on.
                String type = layoutList.get(DiagnosisConfig.getTypeItem()).toString();
                int layoutId = Integer.parseInt(layoutList.get(DiagnosisConfig.getTypeExtra()).toString());


                DiagnosisFeature temp = createFeature(context, id, name, type, layoutId);
                // A null from createFeature, for an unhandled type or for a device that lacks the
                // feature, is dropped.
                if (temp != null)
                    features.add(temp);
            }
        }

        return features;
    }

    private static DiagnosisFeature createFeature(Context context, int id, String name, String eventName,
                                                  int layoutId) {

        // Picks the event object by the type string; a null type throws NullPointerException from
        // the switch, and unlisted types fall through to null.
        switch (eventName) {
            case "GPSEvent":
                return new DiagnosisFeature<>(id, name, new GPSEvent(), layoutId);
            case "StatusEvent": {

                DiagnosisFeature<StatusEvent> feature = new DiagnosisFeature<>(id, name,
                        new StatusEvent(), layoutId);
                // The earpiece flag is set by a case-insensitive name match: false for Speaker,
                // true for EarpieceSpeaker, and left untouched for any other StatusEvent feature.
                if (name.equalsIgnoreCase("Speaker"))
                    feature.setEarpieceSpeaker(false);

                if (name.equalsIgnoreCase("EarpieceSpeaker"))
                    feature.setEarpieceSpeaker(true);


                // Tablets, as judged by AppUtils.isTablet, get no EarpieceSpeaker feature.
                if (name.equalsIgnoreCase("EarpieceSpeaker") && AppUtils.isTablet(context))
                    return null;

                // Fingerprint is omitted below Android 6.0 (API 23), where the platform has no
                // fingerprint API.
                if (name.equalsIgnoreCase("Fingerprint")
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return null;
                }
                return feature;
            }
            case "WifiEvent":
                return new DiagnosisFeature<>(id, name, new WifiEvent(), layoutId);
            case "NetworkEvent":
                return new DiagnosisFeature<>(id, name, new NetworkEvent(), layoutId);
            case "PhoneEvent":
                return new DiagnosisFeature<>(id, name, new PhoneEvent(), layoutId);
            case "BatteryEvent":
                return new DiagnosisFeature<>(id, name, new BatteryEvent(), layoutId);
            case "StorageEvent":
                return new DiagnosisFeature<>(id, name, new StorageEvent(), layoutId);
            case "CPUEvent":
                return new DiagnosisFeature<>(id, name, new CPUEvent(), layoutId);
        }

        // ChargingEvent, ValueEvent and SensorDataEvent have no case here, so layout rows naming
        // them produce no feature.
        return null;
    }

    private static boolean isFeatureEnabled(String featureName, boolean enabledFeature) {

        // With the flag false every name passes; with it true, only names in the system-info test
        // list pass.
        return (!enabledFeature || DiagnosisConfig.getSystemInfoTests().contains(featureName));
    }

    public static DiagnosisConfigEvent getFeatureConfig(DiagnosisFeature feature) {
        // Returns null when "appConfig" is not stored, when it has no diagnosis map, or when no
        // entry matches the feature's name.
        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        if (config == null) {
            return null;
        }


        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
        if (diagnosisConfig != null && diagnosisConfig.containsKey(feature.getName())) {
            return diagnosisConfig.get(feature.getName());
        }
        return null;
    }

    public static ArrayList<EventInfo> getFeatureEventInfos(DiagnosisFeature feature) {
        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        if (config == null) {
            return new ArrayList<>();
        }
        // Stays null when the feature has no config entry; the extractors then list no rows, since
        // a null config turns off every row.
        DiagnosisConfigEvent eventConfig = null;

        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
        if (diagnosisConfig != null && diagnosisConfig.containsKey(feature.getName())) {
            com.orhanobut.logger.Logger.i("Config for feature " + feature.getName() + " found");
            eventConfig = diagnosisConfig.get(feature.getName());
        }

        ArrayList<EventInfo> eventInfos = new ArrayList<>();

        if (feature.getEvent() != null) {
            // NetworkInfo goes through the per-SIM extractor. No HistoryData is passed, so the
            // event's status is not recorded.
            if (feature.getName().equals("NetworkInfo"))
                eventInfos = extractNetworkEventInfo(feature.getEvent(), eventConfig, null);
            else
                eventInfos = extractEventInfo(feature.getEvent(), eventConfig, null);
        }
        // Empty when the config is absent or the feature has no event.
        return eventInfos;
    }

    public static String getFeatureEventImage(String eventName, DiagnosisFeature feature) {
        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        if (config == null) {
            return "";
        }
        DiagnosisConfigEvent eventConfig = null;

        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
        if (diagnosisConfig != null && diagnosisConfig.containsKey(feature.getName())) {
            com.orhanobut.logger.Logger.i("Config for feature " + feature.getName() + " found");
            eventConfig = diagnosisConfig.get(feature.getName());
        }

        // Returns the mapped image string only when the config entry, its image map, the event
        // name and a matching key all exist; every other case gives an empty string.
        if (eventConfig != null && eventConfig.getEventImages() != null && eventName != null
                && eventConfig.getEventImages().containsKey(eventName)) {
            return eventConfig.getEventImages().get(eventName);
        }

        return "";
    }

    public static ArrayList<DiagnosisGroup> groupDiagnosisData(DiagnosisData data) {
        // Maps each group name to its history rows. addHistoryEntries fills it from every
        // event-type map in a fixed order (battery, status, charging, network, WiFi, value,
        // storage, sensor, CPU, GPS, phone), which sets the row order inside each group; within
        // one type the order follows HashMap iteration.
        HashMap<String, ArrayList<HistoryData>> map = new HashMap<>();

        ArrayList<DiagnosisGroup> list = new ArrayList<>();

        int id = 0;
        // A null data argument throws here; a null map for any single event type is skipped.
        HashMap<String, BatteryEvent> batteryEvents = data.getBatteryEvent();
        if (batteryEvents != null) {
            com.orhanobut.logger.Logger.i(batteryEvents.toString());
            addHistoryEntries(batteryEvents.entrySet().iterator(), map);
        }


        HashMap<String, StatusEvent> statusEvents = data.getStatusEvent();
        if (statusEvents != null) {
            com.orhanobut.logger.Logger.i(statusEvents.toString());
            addHistoryEntries(statusEvents.entrySet().iterator(), map);
        }

        HashMap<String, ChargingEvent> chargingEvents = data.getChargingEvent();
        if (chargingEvents != null) {
            com.orhanobut.logger.Logger.i(chargingEvents.toString());
            addHistoryEntries(chargingEvents.entrySet().iterator(), map);
        }

        HashMap<String, NetworkEvent> networkEvents = data.getNetworkEvent();
        if (networkEvents != null) {
            com.orhanobut.logger.Logger.i(networkEvents.toString());
            addHistoryEntries(networkEvents.entrySet().iterator(), map);
        }

        HashMap<String, WifiEvent> wifiEvents = data.getWifiEvent();
        if (wifiEvents != null) {
            com.orhanobut.logger.Logger.i(wifiEvents.toString());
            addHistoryEntries(wifiEvents.entrySet().iterator(), map);
        }

        HashMap<String, ValueEvent> valueEvents = data.getValueEvent();
        if (valueEvents != null) {
            com.orhanobut.logger.Logger.i(valueEvents.toString());
            addHistoryEntries(valueEvents.entrySet().iterator(), map);
        }

        HashMap<String, StorageEvent> storageEvents = data.getStorageEvent();
        if (storageEvents != null) {
            com.orhanobut.logger.Logger.i(storageEvents.toString());
            addHistoryEntries(storageEvents.entrySet().iterator(), map);
        }

        HashMap<String, SensorDataEvent> sensorDataEvents = data.getSenorDataEvent();
        if (sensorDataEvents != null) {
            com.orhanobut.logger.Logger.i(sensorDataEvents.toString());
            addHistoryEntries(sensorDataEvents.entrySet().iterator(), map);
        }

        HashMap<String, CPUEvent> cpuEvents = data.getCpuEvent();
        if (cpuEvents != null) {
            com.orhanobut.logger.Logger.i(cpuEvents.toString());
            addHistoryEntries(cpuEvents.entrySet().iterator(), map);
        }

        HashMap<String, GPSEvent> gpsEvents = data.getGpsEvent();
        if (gpsEvents != null) {
            addHistoryEntries(gpsEvents.entrySet().iterator(), map);
        }

        HashMap<String, PhoneEvent> phoneEvents = data.getPhoneEvent();
        if (phoneEvents != null) {
            addHistoryEntries(phoneEvents.entrySet().iterator(), map);
        }

        // Group ids are numbered 0, 1, 2 in the HashMap's iteration order of group names, so they
        // are not alphabetical and can differ between inputs with different groups.
        for (HashMap.Entry<String, ArrayList<HistoryData>> entry : map.entrySet()) {
            DiagnosisGroup grp = new DiagnosisGroup(id, entry.getKey());
            id++;
            grp.setHistoryData(entry.getValue());
            list.add(grp);
        }

        // Empty when no "appConfig" or no diagnosis map is stored, since addHistoryEntries then
        // adds nothing.
        return list;


    }

    private static void addHistoryEntries(Iterator iterator,
                                          HashMap<String, ArrayList<HistoryData>> map) {
        // An absent config or diagnosis map ends the call before any entry is read.
        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        if (config == null) {
            return;
        }

        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
        if (diagnosisConfig == null) {
            return;
        }

        while (iterator.hasNext()) {
            // The raw iterator yields entries whose key is the feature name and whose value is its
            // event object.
            HashMap.Entry pair = (HashMap.Entry) iterator.next();
            com.orhanobut.logger.Logger.i("Creating data for " + pair.getKey() + "with value " + pair.getValue());
            // Config is looked up by feature name; entries without a config entry produce no row.
            DiagnosisConfigEvent event = diagnosisConfig.get(pair.getKey());

            if (event == null)
                continue;

            // The extractor copies the event's status field into this object, and that status
            // decides below whether the row is kept.
            HistoryData historyData = new HistoryData();

            //NetworkInfo entries are extracted per SIM
            ArrayList<EventInfo> eventInfos = ((String) pair.getKey()).equals(
                    "NetworkInfo") ?
                    extractNetworkEventInfo(pair.getValue(), event, historyData) :
                    extractEventInfo(pair.getValue(), event, historyData);

            historyData.setEventData(eventInfos);

            // A row is kept when the config asks to show unavailable features or when its status
            // is not -1: status -1 with showNotAvailable false is dropped, while status 2 is kept.
            if (event.isShowNotAvailable() || historyData.getStatus() != -1) {
                // The configured display name wins; otherwise the feature key becomes the label.
                if (event.getDisplayName() != null) {
                    historyData.setName(event.getDisplayName());
                } else {
                    historyData.setName((String) pair.getKey());
                }

                // Rows are grouped by the config's group name; a null group name is a valid
                // HashMap key and collects its own group.
                if (map.containsKey(event.getGroupName())) {
                    map.get(event.getGroupName()).add(historyData);
                } else {

                    ArrayList<HistoryData> temp = new ArrayList<>();
                    temp.add(historyData);
                    map.put(event.getGroupName(), temp);
                }
            }
        }
    }

    public static ArrayList<EventInfo> extractEventInfo(Object result, DiagnosisConfigEvent diagConfig, HistoryData historyData) {
        ArrayList<EventInfo> eventInfos = new ArrayList<>();
        // getDeclaredFields covers only fields declared on the event's own class, not inherited
        // ones, and Java does not promise their order, so rows follow whatever order the runtime
        // reports.
        Field[] fields = result.getClass().getDeclaredFields();
        for (Field field : fields) {
            boolean addInfo = true;
            // Lets private model fields be read; IllegalAccessException is still caught per field,
            // so one failure skips only that field.
            field.setAccessible(true);
            Object value;
            try {

                value = field.get(result);

                if (value != null) {
                    // Without a config entry or its name map, no field becomes a row, though the
                    // status is still copied below.
                    if (diagConfig != null) {
                        if (diagConfig.getEventNames() == null) {
                            com.orhanobut.logger.Logger.i("No display names found for " + result);
                            addInfo = false;
                        }
                    } else {
                        com.orhanobut.logger.Logger.i("No config found for " + result);
                        addInfo = false;

                    }
                    // Empty strings, the string "0.0" and Double or Float zero count as no reading
                    // and are hidden. Integer 0 and false are not filtered: an int field of 0
                    // shows as "0".
                    if (value instanceof String && (((String) value).isEmpty() || value.equals("0.0"))) {
                        addInfo = false;
                    }

                    if (value instanceof Double && (((double) value == 0.0))) {
                        addInfo = false;
                    }

                    if (value instanceof Float && (((float) value == 0.0))) {
                        addInfo = false;
                    }

                    // Fields named CREATOR, $change, serialVersionUID and status never become
                    // rows; status is handled separately below.
                    if (addInfo && !field.getName().equals("CREATOR") && !field.getName().equals("$change") && !field.getName().equals("serialVersionUID") && !field.getName().equals("status")) {
                        EventInfo info = new EventInfo();

                        if (diagConfig.getEventNames() != null) {
                            com.orhanobut.logger.Logger.i("Field name " + field.getName() + " for event " + diagConfig.getDisplayName());
                            // Only fields named in the config's event-name map are listed,
                            // labelled with the mapped name; other fields produce no row.
                            if (diagConfig.getEventNames().containsKey(field.getName())) {
                                com.orhanobut.logger.Logger.i("Field name found in config");
                                info.setName(diagConfig.getEventNames().get(field.getName()));

                                info.setValue(field.get(result) + "");

                                if (diagConfig.getEventUnits() != null && diagConfig.getEventUnits().containsKey(field.getName())) {
                                    // A configured unit is appended after a space: value 45 with
                                    // unit "%" becomes "45 %".
                                    info.setValue(info.getValue() + " " + diagConfig.getEventUnits().get(field.getName()));
                                }
                                eventInfos.add(info);

                            }
                        }

                        com.orhanobut.logger.Logger.i("event Info name: " + info.getName() + " event info value " + info.getValue());
                    }

                    // Copies the status into the history row regardless of the config. Reading a
                    // primitive int through reflection gives an Integer; a status field of another
                    // type throws ClassCastException, which this catch does not handle.
                    if (field.getName().equals("status") && historyData != null) {
                        historyData.setStatus((Integer) field.get(result));
                    }
                }

            } catch (IllegalAccessException e) {
                // A field that cannot be read is skipped and the scan continues.
                com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
            }


        }

        return eventInfos;
    }

    public static ArrayList<EventInfo> extractNetworkEventInfo(Object result, DiagnosisConfigEvent diagConfig, HistoryData historyData) {
        ArrayList<EventInfo> eventInfos = new ArrayList<>();
        Field[] fields = result.getClass().getDeclaredFields();
        // These flags carry across fields, so the result depends on reflection order: a per-SIM
        // field reported before its presence flag is seen as disabled and left out.
        boolean isSim1Enabled = false, isSim2Enabled = false;
        for (Field field : fields) {
            com.orhanobut.logger.Logger.d((Object) "Calling FOR");
            field.setAccessible(true);
            Object value;
            boolean addInfo = true;
            try {
                value = field.get(result);

                if (value != null) {
                    if (diagConfig != null) {
                        if (diagConfig.getEventNames() == null) {
                            com.orhanobut.logger.Logger.i("No display names found for " + result);
                            addInfo = false;
                        }
                    } else {
                        com.orhanobut.logger.Logger.i("No config found for " + result);
                        addInfo = false;

                    }
                    if (value instanceof String && (((String) value).isEmpty() || value.equals("0.0"))) {
                        addInfo = false;
                    }

                    if (value instanceof Double && (((double) value == 0.0))) {
                        addInfo = false;
                    }

                    if (value instanceof Float && (((float) value == 0.0))) {
                        addInfo = false;
                    }

                    if (addInfo && !field.getName().equals("CREATOR") && !field.getName().equals("$change") && !field.getName().equals("serialVersionUID") && !field.getName().equals("status")) {
                        EventInfo info = new EventInfo();

                        if (diagConfig.getEventNames() != null) {
                            com.orhanobut.logger.Logger.i("Field name " + field.getName() + " for event " + diagConfig.getDisplayName());

                            //SIM presence flags decide which per-SIM fields are listed;
                            //a missing second SIM ends the scan
                            if (field.getName().equals("_11Sim")) {
                                // The flag is unboxed from the field's Boolean; the header row it
                                // adds has a label and no value.
                                if ((boolean) field.get(result)) {

                                    isSim1Enabled = true;
                                    com.orhanobut.logger.Logger.d((Object) ("_11Sim Boolean true"));
                                    info.setName(diagConfig.getEventNames().get(field.getName()));
                                    eventInfos.add(info);

                                } else {
                                    isSim1Enabled = false;
                                }
                                continue;
                            } else if (field.getName().equals("_22Sim")) {
                                if ((boolean) field.get(result)) {
                                    // An empty entry is added before the SIM 2 header, separating
                                    // the SIM 1 rows from the SIM 2 rows.
                                    eventInfos.add(new EventInfo());
                                    isSim2Enabled = true;
                                    com.orhanobut.logger.Logger.d((Object) ("_22Sim Boolean true"));
                                    info.setName(diagConfig.getEventNames().get(field.getName()));
                                    eventInfos.add(info);
                                } else {
                                    isSim2Enabled = false;
                                    com.orhanobut.logger.Logger.d((Object) ("_22Sim Boolean false"));
                                    // Ending the loop skips every later field, which is why the
                                    // status is read in a separate pass below.
                                    break;
                                }
                                continue;

                            }


                            if (diagConfig.getEventNames().containsKey(field.getName())) {
                                com.orhanobut.logger.Logger.i("Field name found in config");
                                // A field is assigned to a SIM by the substring "_1" or "_2" in
                                // its name; a name holding both is added twice when both SIMs are
                                // enabled.
                                if (field.getName().contains("_1")) {
                                    if (isSim1Enabled) {
                                        info.setName(diagConfig.getEventNames().get(field.getName()));
                                        info.setValue(field.get(result) + "");
                                        if (diagConfig.getEventUnits() != null && diagConfig.getEventUnits().containsKey(field.getName())) {
                                            info.setValue(info.getValue() + " " + diagConfig.getEventUnits().get(field.getName()));
                                        }
                                        eventInfos.add(info);
                                    }
                                }
                                if (field.getName().contains("_2")) {
                                    if (isSim2Enabled) {
                                        info.setName(diagConfig.getEventNames().get(field.getName()));
                                        info.setValue(field.get(result) + "");
                                        if (diagConfig.getEventUnits() != null && diagConfig.getEventUnits().containsKey(field.getName())) {
                                            info.setValue(info.getValue() + " " + diagConfig.getEventUnits().get(field.getName()));
                                        }
                                        eventInfos.add(info);
                                    }
                                }


                            }
                        }

                        com.orhanobut.logger.Logger.i("event Info name: " + info.getName() + " event info value " + info.getValue());
                    }


                }

            } catch (IllegalAccessException e) {
                com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
            }


        }
        // The second pass covers all fields, because the first pass can stop at an absent SIM 2
        // and never records status; the status goes into the history row when one is given.
        for (Field field : result.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                if (field.getName().equals("status")) {
                    com.orhanobut.logger.Logger.i("Status for network event");
                    if (historyData != null) {
                        historyData.setStatus((Integer) field.get(result));
                    }
                }
            } catch (IllegalAccessException e) {
                com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
            }

        }

        return eventInfos;
    }

    public static ArrayList<String> getFaultyIrisCodes(DiagnosisData data) {
        // Collects the IRIS codes of every configured event whose status is 2, the code
        // getStatusStringRes shows as faulty, going through event types in the same order as
        // groupDiagnosisData; a null data argument throws.
        ArrayList<String> ids = new ArrayList<>();
        HashMap<String, BatteryEvent> batteryEvents = data.getBatteryEvent();
        if (batteryEvents != null) {
            com.orhanobut.logger.Logger.i(batteryEvents.toString());
            collectIrisCodes(batteryEvents.entrySet().iterator(), ids);
        }

        HashMap<String, StatusEvent> statusEvents = data.getStatusEvent();
        if (statusEvents != null) {
            com.orhanobut.logger.Logger.i(statusEvents.toString());
            collectIrisCodes(statusEvents.entrySet().iterator(), ids);
        }

        HashMap<String, ChargingEvent> chargingEvents = data.getChargingEvent();
        if (chargingEvents != null) {
            com.orhanobut.logger.Logger.i(chargingEvents.toString());
            collectIrisCodes(chargingEvents.entrySet().iterator(), ids);
        }

        HashMap<String, NetworkEvent> networkEvents = data.getNetworkEvent();
        if (networkEvents != null) {
            com.orhanobut.logger.Logger.i(networkEvents.toString());
            collectIrisCodes(networkEvents.entrySet().iterator(), ids);
        }

        HashMap<String, WifiEvent> wifiEvents = data.getWifiEvent();
        if (wifiEvents != null) {
            com.orhanobut.logger.Logger.i(wifiEvents.toString());
            collectIrisCodes(wifiEvents.entrySet().iterator(), ids);
        }

        HashMap<String, ValueEvent> valueEvents = data.getValueEvent();
        if (valueEvents != null) {
            com.orhanobut.logger.Logger.i(valueEvents.toString());
            collectIrisCodes(valueEvents.entrySet().iterator(), ids);
        }

        HashMap<String, StorageEvent> storageEvents = data.getStorageEvent();
        if (storageEvents != null) {
            com.orhanobut.logger.Logger.i(storageEvents.toString());
            collectIrisCodes(storageEvents.entrySet().iterator(), ids);
        }

        HashMap<String, SensorDataEvent> sensorDataEvents = data.getSenorDataEvent();
        if (sensorDataEvents != null) {
            com.orhanobut.logger.Logger.i(sensorDataEvents.toString());
            collectIrisCodes(sensorDataEvents.entrySet().iterator(), ids);
        }

        HashMap<String, CPUEvent> cpuEvents = data.getCpuEvent();
        if (cpuEvents != null) {
            com.orhanobut.logger.Logger.i(cpuEvents.toString());
            collectIrisCodes(cpuEvents.entrySet().iterator(), ids);
        }

        HashMap<String, GPSEvent> gpsEvents = data.getGpsEvent();
        if (gpsEvents != null) {
            collectIrisCodes(gpsEvents.entrySet().iterator(), ids);
        }

        HashMap<String, PhoneEvent> phoneEvents = data.getPhoneEvent();
        if (phoneEvents != null) {
            collectIrisCodes(phoneEvents.entrySet().iterator(), ids);
        }


        // Each code appears once, in first-seen order; the list is empty without a stored
        // "appConfig".
        return ids;
    }

    public static String joinIrisCodes(ArrayList<String> codes){
        StringBuilder joined = new StringBuilder();
        // At most the first five codes are joined, separated by "%2C", the URL percent-encoding of
        // a comma: [A, B] gives "A%2CB", and seven codes give only the first five.
        int tracker = 0, limit = 5;
        // Null or empty input gives an empty string.
        if(codes == null || codes.size() <= 0)
            return joined.toString();
        if(codes.size() <= 5)
            limit = codes.size();
        while(tracker < limit){
            joined.append(codes.get(tracker));
            // No separator follows the last joined code.
            if(tracker != limit - 1)
                joined.append("%2C");
            tracker++;
        }

        return joined.toString();
    }

    private static void collectIrisCodes(Iterator iterator,
                                         List<String> ids) {
        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        if (config == null) {
            return;
        }

        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
        if (diagnosisConfig == null) {
            return;
        }

        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            com.orhanobut.logger.Logger.i("Creating data for " + pair.getKey() + "with value " + pair.getValue());
            DiagnosisConfigEvent event = diagnosisConfig.get(pair.getKey());

            if (event == null)
                continue;

            Object result = pair.getValue();
            HistoryData historyData = new HistoryData();
            // Only the status field is read, and the scan stops at it; events without one keep
            // whatever status a new HistoryData starts with.
            for (Field field : result.getClass().getDeclaredFields()) {

                field.setAccessible(true);
                try {
                    if (field.getName().equals("status")) {
                        com.orhanobut.logger.Logger.i("Status for network event");
                        historyData.setStatus((Integer) field.get(result));
                        break;
                    }
                } catch (IllegalAccessException e) {
                    com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
                }
            }

            // Status 2 with a configured code adds that code once; the contains check keeps codes
            // unique across all event types.
            if (historyData.getStatus() == 2 && event.getIRISCode() != null) {
                if(!ids.contains(event.getIRISCode()))
                    ids.add(event.getIRISCode());

            }

        }
    }

    public static HashMap<String, Object> addDeviceInfo(HashMap<String, Object> params,
                                                        Context context, int consumerId) {

        // A null params map yields a new empty map with no device fields; otherwise the given map
        // is filled in place and returned.
        if (params != null) {
            HashMap<String, Object> deviceInfo = getDeviceInfo(context);
            params.put("DeviceID", DeviceIdentifiers.getAndroidId(context));

            params.put("ConsumerID", consumerId);

            // Device details go in as a nested "device" map, and three identifier keys are also
            // copied to the top level.
            params.put("device", deviceInfo);
            params.put("ProductUniqueID", deviceInfo.get("ProductUniqueID"));
            params.put("DownloadedDeviceUniqueKey", deviceInfo.get("DownloadedDeviceUniqueKey"));
            params.put("AlternateUniqueKey", deviceInfo.get("AlternateUniqueKey"));
        } else {
            return new HashMap<>();
        }
        return params;
    }


    @SuppressLint("HardwareIds")
    private static HashMap<String, Object> getDeviceInfo(Context context) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("ProductName", Build.MODEL);
        params.put("Brand", Build.BRAND);
        params.put("Manufacturer", Build.MANUFACTURER);
        params.put("Device", Build.DEVICE);
        // The source of DownloadedDeviceUniqueKey depends on the Android version: from Android 10
        // (Q) the Android ID is used, since ordinary apps cannot read the hardware serial there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            params.put("DownloadedDeviceUniqueKey", DeviceIdentifiers.getAndroidId(context));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and 9, Build.getSerial() needs READ_PHONE_STATE, so without that grant
            // the older Build.SERIAL field is used.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                params.put("DownloadedDeviceUniqueKey", Build.getSerial());
            } else {
                params.put("DownloadedDeviceUniqueKey", Build.SERIAL);
            }

        } else {
            // Before Android 8 the Build.SERIAL field is read directly.
            params.put("DownloadedDeviceUniqueKey", Build.SERIAL);
        }

        params.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
        params.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));

        return params;
    }

    public static HashMap<String, Object> addFeatureResults(ArrayList<DiagnosisFeature> features,
                                                           HashMap<String, Object> params) {

        // Overall status starts as completed (1) and becomes 2 if any feature reports status 2; an
        // empty list gives 1.
        boolean completed = true;

        for (DiagnosisFeature feature : features) {
            if (feature == null)
                continue;
            // Each event is stored under its feature name, so a later feature with the same name
            // replaces the earlier one; null features are skipped.
            params.put(feature.getName(), feature.getEvent());
            if (feature.getStatus() == 2) {
                completed = false;
            }

        }

        if (completed)
            params.put("status", 1);
        else
            params.put("status", 2);

        return params;
    }

    private static DiagnosisData convertToDiagnosisData(HashMap<String, Object> params) {

        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        DiagnosisData data = new DiagnosisData();

        // With no config or params this returns an empty DiagnosisData, which
        // saveConvertedDiagnosis still stores.
        if (config == null || params == null) {
            return data;
        }

        HashMap<String, DiagnosisConfigEvent> diagnosisConfig = config.getDiagnosisConfig();

        if (diagnosisConfig == null) {
            return data;
        }


        // Metadata is copied by cast, so "CreatedDate" and "type" must be strings and "status" an
        // Integer, as addFeatureResults stores it.
        data.setCreatedDate((String) params.get("CreatedDate"));
        data.setType((String) params.get("type"));
        data.setStatus((Integer) params.get("status"));

        // Only keys with a config entry are converted; metadata keys and unconfigured features are
        // skipped.
        for (HashMap.Entry pair : params.entrySet()) {

            if (!diagnosisConfig.containsKey(pair.getKey()))
                continue;
            DiagnosisConfigEvent event = diagnosisConfig.get(pair.getKey());

            if (event == null)
                continue;

            // The GPS entry is forced to the GPSEvent model type by changing the config object
            // itself, before the empty-type check.
            if (((String) pair.getKey()).equals("GPS")) {
                event.setModelType("GPSEvent");
            }

            // Entries without a model type are skipped.
            if (TextUtils.isEmpty(event.getModelType())) {
                continue;
            }

            // The model type picks the bucket, and each map is created on its first entry.
            // "SensorEvent" fills the SensorDataEvent map, and no case fills the ValueEvent map. A
            // value whose class does not match its model type throws ClassCastException.
            switch (event.getModelType()) {
                case "BatteryEvent": {
                    if (data.getBatteryEvent() != null) {
                        data.getBatteryEvent().put((String) pair.getKey(), (BatteryEvent) pair.getValue());
                    } else {
                        HashMap<String, BatteryEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (BatteryEvent) pair.getValue());
                        data.setBatteryEvent(temp);
                    }

                    break;
                }
                case "ChargingEvent": {
                    if (data.getChargingEvent() != null) {
                        data.getChargingEvent().put((String) pair.getKey(), (ChargingEvent) pair.getValue());
                    } else {
                        HashMap<String, ChargingEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (ChargingEvent) pair.getValue());
                        data.setChargingEvent(temp);
                    }

                    break;
                }
                case "WifiEvent": {
                    if (data.getWifiEvent() != null) {
                        data.getWifiEvent().put((String) pair.getKey(), (WifiEvent) pair.getValue());
                    } else {
                        HashMap<String, WifiEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (WifiEvent) pair.getValue());
                        data.setWifiEvent(temp);
                    }

                    break;
                }
                case "NetworkEvent": {
                    if (data.getNetworkEvent() != null) {
                        data.getNetworkEvent().put((String) pair.getKey(), (NetworkEvent) pair.getValue());
                    } else {
                        HashMap<String, NetworkEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (NetworkEvent) pair.getValue());
                        data.setNetworkEvent(temp);
                    }

                    break;
                }

                case "SensorEvent": {
                    if (data.getSenorDataEvent() != null) {
                        data.getSenorDataEvent().put((String) pair.getKey(), (SensorDataEvent) pair.getValue());
                    } else {
                        HashMap<String, SensorDataEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (SensorDataEvent) pair.getValue());
                        data.setSenorDataEvent(temp);
                    }

                    break;
                }

                case "StatusEvent": {
                    if (data.getStatusEvent() != null) {
                        data.getStatusEvent().put((String) pair.getKey(), (StatusEvent) pair.getValue());
                    } else {
                        HashMap<String, StatusEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (StatusEvent) pair.getValue());
                        data.setStatusEvent(temp);
                    }

                    break;
                }

                case "StorageEvent": {
                    if (data.getStorageEvent() != null) {
                        data.getStorageEvent().put((String) pair.getKey(), (StorageEvent) pair.getValue());
                    } else {
                        HashMap<String, StorageEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (StorageEvent) pair.getValue());
                        data.setStorageEvent(temp);
                    }

                    break;
                }

                case "CPUEvent": {
                    if (data.getCpuEvent() != null) {
                        data.getCpuEvent().put((String) pair.getKey(), (CPUEvent) pair.getValue());
                    } else {
                        HashMap<String, CPUEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (CPUEvent) pair.getValue());
                        data.setCpuEvent(temp);
                    }

                    break;
                }

                case "PhoneEvent": {
                    if (data.getPhoneEvent() != null) {
                        data.getPhoneEvent().put((String) pair.getKey(), (PhoneEvent) pair.getValue());
                    } else {
                        HashMap<String, PhoneEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (PhoneEvent) pair.getValue());
                        data.setPhoneEvent(temp);
                    }

                    break;
                }
                case "GPSEvent": {
                    if (data.getGpsEvent() != null) {
                        data.getGpsEvent().put((String) pair.getKey(), (GPSEvent) pair.getValue());
                    } else {
                        HashMap<String, GPSEvent> temp = new HashMap<>();
                        temp.put((String) pair.getKey(), (GPSEvent) pair.getValue());
                        data.setGpsEvent(temp);
                    }

                    break;
                }
            }
        }

        return data;
    }

    public static DiagnosisFeature getChargingFeature() {
        // Builds a fresh Charging feature with id 21 and the USB charging layout, independent of
        // the DiagnosisConfig tables.
        return new DiagnosisFeature<>(21, "Charging",
                new ChargingEvent(), R.layout.partial_diagnosis_usb_charging);
    }

    public static boolean hasFaultyFeature(ArrayList<DiagnosisFeature> features) {
        // Null or empty lists give false. Otherwise RxJava's any stops at the first feature
        // isFaulty accepts, and blockingGet returns that answer on the calling thread.
        if (features != null && features.size() > 0) {
            return (Boolean) Observable.fromIterable(features)
                    .any((io.reactivex.functions.Predicate<DiagnosisFeature>) DiagnosisUtils::isFaulty)
                    .blockingGet();
        }

        return false;
    }

    private static boolean isFaulty(DiagnosisFeature diagnosisFeature) {
        // Status 2 and status 0 both count, so a feature with status 0, which getStatusStringRes
        // shows as skipped, is also reported here.
        return (diagnosisFeature.getStatus() == 2)
                || (diagnosisFeature.getStatus() == 0);
    }

    public static boolean isValidLuhn(String accountNumber) {
        int sum = 0;
        boolean alternate = false;
        // Walks from the rightmost digit, doubling every second one. The n / 10 + n % 10 step sums
        // the digits of a doubled value: for "59", 9 adds 9, then 5 doubles to 10 and adds 1 + 0,
        // giving 10, which passes.
        for (int i = accountNumber.length() - 1; i >= 0; i--) {
            // Each character counts as its code minus '0', which for a digit is its value; an
            // empty string sums to 0 and passes, and a null string throws NullPointerException.
            int n = accountNumber.charAt(i) - '0';
            if (alternate) {
                n *= 2;
            }
            sum += n / 10 + n % 10;
            alternate = !alternate;
        }

        return (sum % 10 == 0);
    }

    public static int getStatusStringRes(int status) {
        // Codes map as 1 completed, 2 faulty, 3 could not test and -1 not available; 0 and every
        // other value fall back to skipped.
        int statusStringRes = R.string.status_skipped;
        switch (status) {
            case 1:
                statusStringRes = R.string.status_completed;
                break;
            case 3:
                statusStringRes = R.string.status_could_not_test;
                break;
            case -1:
                statusStringRes = R.string.status_not_available;
                break;
            case 2:
                statusStringRes = R.string.status_faulty;
                break;
        }

        return statusStringRes;
    }

    public static int getStatusColorRes(int status) {
        int colorRes = R.color.red;
        // 1 is green, 2 and 3 red, 0 and -1 the general text color; any other value returns -1,
        // which is not a color resource, so callers must check for it.
        switch (status) {
            case 1:
                colorRes = R.color.alrelioGreen;
                break;
            case 3:
            case 2:
                colorRes = R.color.red;
                break;
            case 0:
            case -1:
                colorRes = R.color.general_text;
                break;
            default:
                colorRes = -1;

        }

        return colorRes;
    }


    public static int getSimNotFoundStringRes(int simNo) {
        // SIM 1 and SIM 2 get their own messages; any other number, including 0, gives the
        // both-SIMs message.
        switch (simNo) {
            case 1:
                return R.string.sim1_not_found;
            case 2:
                return R.string.sim2_not_found;
            default:
                return R.string.both_sim_not_found;
        }
    }

    /**
     * Same as getStatusStringRes.
     */
    public static int getStatusText(int status) {
        return getStatusStringRes(status);
    }

    /**
     * Same as getStatusColorRes.
     */
    public static int getStatusColor(int status) {
        return getStatusColorRes(status);
    }

    /**
     * Same as getSimNotFoundStringRes.
     */
    public static int getSimStatusMessage(int simNo) {
        return getSimNotFoundStringRes(simNo);
    }

    /**
     * Same as getChargingFeature.
     */
    public static DiagnosisFeature createUsbEventFeature() {
        return getChargingFeature();
    }

    /**
     * Same as getFeatureEventInfos.
     */
    public static ArrayList<EventInfo> getEventInfoItems(DiagnosisFeature feature) {
        return getFeatureEventInfos(feature);
    }

    /**
     * Same as extractEventInfo.
     */
    public static ArrayList<EventInfo> parseEventData(Object result, DiagnosisConfigEvent diagConfig, HistoryData historyData) {
        return extractEventInfo(result, diagConfig, historyData);
    }

    /**
     * Same as extractNetworkEventInfo.
     */
    public static ArrayList<EventInfo> parseNetworkEventData(Object result, DiagnosisConfigEvent diagConfig, HistoryData historyData) {
        return extractNetworkEventInfo(result, diagConfig, historyData);
    }

    /**
     * Same as addFeatureResults.
     */
    public static HashMap<String, Object> buildResultParams(ArrayList<DiagnosisFeature> features, HashMap<String, Object> params) {
        return addFeatureResults(features, params);
    }

    /**
     * Same as addDeviceInfo.
     */
    public static HashMap<String, Object> buildRequestParams(HashMap<String, Object> params, Context context, int consumerId) {
        return addDeviceInfo(params, context, consumerId);
    }

    /**
     * Same as saveDiagnosisResults.
     */
    public static void storePendingResults(HashMap<String, Object> params, String createdDate) {
        saveDiagnosisResults(params, createdDate);
    }

    /**
     * Same as saveMonitoringData.
     */
    public static void storePendingEvents(HashMap<String, Object> params, String createdDate) {
        saveMonitoringData(params, createdDate);
    }

    /**
     * Same as getConvertedDiagnosisData.
     */
    public static ArrayList<DiagnosisData> getAllSavedConvertedResults() {
        return getConvertedDiagnosisData();
    }
}
