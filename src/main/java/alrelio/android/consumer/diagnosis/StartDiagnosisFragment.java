/*
 * Shows the diagnosis features to be run, lets the user tick them in selection mode, then gathers
 * runtime permissions and special settings before it opens DiagnosisActivity. onCreate reads the
 * factory arguments, and onViewCreated resets the three need flags and runs initScreen, which sets
 * up the toolbar, the adapter, the feature list and the feature-to-permission map. A Done click
 * fills diagnosisFeatures, requiredPermissions and the flags. It then either starts at once or
 * shows a permission sheet. That sheet leads into a check chain which deals with one unmet need
 * per pass: runtime permissions, then location, then overlay, then write settings.
 * onActivityResult picks the chain up again after the overlay screen, and startDiagnosis chooses
 * the launch intent from screenTag.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.common.config.BuildConfig;
import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.TradeInUtils;

/**
 * The fragment is its own BaseView and LocationCallback. Most callbacks are empty, so location
 * results are not used here; LocationFinder.start is only called when location services are off.
 */
public class StartDiagnosisFragment extends BaseFragment implements LocationFinder.LocationCallback, DiagnosisContracts.DiagnosisViewMarker {


    /**
     * Request code that onActivityResult matches for its write-settings branch.
     */
    private static final int SYSTEM_WRITE_PERMISSION = 5;
    /**
     * Request code passed by openOverlaySettings, so that its result comes back to
     * onActivityResult.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 30;

    @BindView(R.id.rvDiagnosisCategory)
    RecyclerView rvDiagnosisCategory;
    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.btnDone)
    Button btnDone;

    private LocationRequest locationRequest;
    private DiagnosisFeatureAdapter diagnosisAdapter;
    /**
     * Computed in done() and reused by every later permission request and check. It must therefore
     * be set before any sheet button runs.
     */
    private String[] requiredPermissions;
    /**
     * Features ticked by the user in selection mode, kept in tap order until done() sorts them by
     * id.
     */
    private final ArrayList<DiagnosisFeature> selectedFeatures = new ArrayList<>();
    /**
     * The list handed to DiagnosisActivity. done() points it at features or at selectedFeatures
     * without copying either.
     */
    private ArrayList<DiagnosisFeature> diagnosisFeatures = new ArrayList<DiagnosisFeature>();
    private final String[] allPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };
    private TradeInRequest tradeInRequest;
    private String jobsheetNumber;
    private String source;
    /**
     * Full list shown by the adapter. onFeatureToggled indexes it by adapter position.
     */
    private ArrayList<DiagnosisFeature> features;
    /**
     * The three need flags are cleared in onViewCreated, set in done() and getRequiredPermissions,
     * and read by the check chain and onActivityResult.
     */
    private boolean needsOverlay;
    private boolean needsLocation;
    private boolean needsWriteSettings;
    /**
     * Assigned anew on every isLocationEnabled call and null until the first call.
     */
    private LocationFinder locationPresenter;
    /**
     * Feature id to the runtime permissions that feature needs. Ids with no entry add no
     * permissions.
     */
    private Map<Integer, String[]> permissionsByFeature;
    /**
     * A set, so a permission listed by several features, such as storage, is requested once.
     */
    private Set<String> selectedPermissions;
    private boolean fromSourceScreen;
    private String screenTag = "";
    private ArrayList<String> selectedDiagnosis;
    private int sourceKey;
    private int diagnosisType;
    /**
     * Stays -1 when the arguments carry no QR code id.
     */
    private int qrCodeId = -1;
    private HashMap<String, Object> upgradeData;
    /**
     * Defaults to true unless the second factory passes false. setFeatures copies it onto every
     * feature.
     */
    private boolean skippable = true;
    private boolean viewCreated;

    public StartDiagnosisFragment() {
    }

    /**
     * Puts only the type in the arguments. screenTag is then null, so initScreen takes the
     * non-source branch.
     */
    public static StartDiagnosisFragment newInstance(int type) {
        StartDiagnosisFragment fragment = new StartDiagnosisFragment();
        Bundle args = new Bundle();
        args.putInt("diagnosisType", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a screen tag, preselected feature ids and the skippable flag that setFeatures applies
     * to each feature.
     */
    public static StartDiagnosisFragment newInstance(int type, String screenTag, ArrayList<String> selectedDiagnosisIds, boolean skip) {
        StartDiagnosisFragment fragment = new StartDiagnosisFragment();
        Bundle args = new Bundle();
        args.putInt("diagnosisType", type);
        args.putString("screenTag", screenTag);
        args.putStringArrayList("selected_diagnosis_array", selectedDiagnosisIds);
        args.putBoolean("skippable", skip);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the upgrade flow. upgradeData is later passed through startDiagnosis for the
     * device-condition and StartDiagnosisActivity tags.
     */
    public static StartDiagnosisFragment newInstance(int type, ArrayList<String> selectedDiagnosisIds, HashMap<String, Object> upgradeFlow, String screenTag) {
        StartDiagnosisFragment fragment = new StartDiagnosisFragment();
        Bundle args = new Bundle();
        args.putSerializable("UpgradeData", upgradeFlow);
        args.putStringArrayList("selected_diagnosis_array", selectedDiagnosisIds);
        args.putString("screenTag", screenTag);
        args.putInt("diagnosisType", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries the trade-in and QR data. A non-null tradeInRequest both filters the preselected ids
     * in initScreen and makes startDiagnosis finish the host activity.
     */
    public static Fragment newInstance(int type, ArrayList<String> selectedDiagnosisIds, int sourceKey, String screenTag, int qrCodeId, TradeInRequest tradeInRequest, String jobsheetNumber, String source) {

        StartDiagnosisFragment fragment = new StartDiagnosisFragment();
        Bundle args = new Bundle();

        args.putInt("diagnosisType", type);
        args.putStringArrayList("selected_diagnosis_array", selectedDiagnosisIds);
        args.putInt("diagnosisSourceKey", sourceKey);
        args.putString("screenTag", screenTag);
        args.putInt("QrCodeID", qrCodeId);
        args.putParcelable("TradeInRequest", tradeInRequest);
        args.putString("jobsheetNumber", jobsheetNumber);
        args.putString("Source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The fragment acts as its own view for BaseFragment.
     */
    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void clearUserSession() {

    }

    @Override
    public void showMessage(String message, boolean isError) {

    }

    @Override
    public void onLocationFound(double latitude, double longitude, List<? extends Address> addresses, String addressLine) {

    }

    @Override
    public void setAddress(Address address) {

    }

    @Override
    public void setQueryText(String addressLine) {

    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> results) {

    }

    @Override
    public void showLocationServicesError() {

    }

    @Override
    public void onLocationServicesOk() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public DataManager getSettings() {
        return null;
    }

    /**
     * The flags are cleared before initScreen so that a recreated view does not keep values left
     * by an earlier done().
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        this.needsWriteSettings = false;
        this.needsLocation = false;
        this.needsOverlay = false;
        initScreen();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading in onCreate makes diagnosisType and screenTag available before onViewCreated
        // calls initScreen.
        readArguments();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the upgrade factory puts this key, so upgradeData stays null for the other
            // factories.
            if (arguments.getSerializable("UpgradeData") != null) {
                upgradeData = (HashMap<String, Object>) arguments.getSerializable("UpgradeData");
            }
            selectedDiagnosis = arguments.getStringArrayList("selected_diagnosis_array");
            diagnosisType = arguments.getInt("diagnosisType");
            sourceKey = arguments.getInt("diagnosisSourceKey");
            screenTag = arguments.getString("screenTag");
            qrCodeId = arguments.getInt("QrCodeID", -1);
            tradeInRequest = arguments.getParcelable("TradeInRequest");
            jobsheetNumber = arguments.getString("jobsheetNumber");
            source = arguments.getString("Source");
            skippable = arguments.getBoolean("skippable", true);
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_diagnosis, container, false);
    }

    /**
     * The order matters: setupRecyclerView creates the adapter that setFeatures uses, and
     * initPermissionMap must run before done() calls getRequiredPermissions.
     */
    public void initScreen() {
        configureToolbar();
        setupRecyclerView();
        // These four tags, compared case-insensitively, mean the list comes fixed from the
        // caller's preselected ids rather than from the user's choice.
        if (screenTag != null && (screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG) || screenTag.equalsIgnoreCase("CaptureQRcodeActivity") || screenTag.equalsIgnoreCase(StartDiagnosisActivity.TAG) || screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG))) {
            fromSourceScreen = true;
            if (tradeInRequest != null)
                selectedDiagnosis = TradeInUtils.filterSelfTests(tradeInRequest, selectedDiagnosis);
            // A copy is passed so that the list held in selectedDiagnosis is not handed over
            // itself.
            setFeatures(DiagnosisUtils.getDiagnosisFeatures(context, copySelectedDiagnosis(), false));
        } else {
            fromSourceScreen = false;
            // Any other tag, or none, passes null instead of an id list.
            setFeatures(DiagnosisUtils.getDiagnosisFeatures(context, null, false));
        }
        initPermissionMap();
    }

    /**
     * Returns null when no ids were supplied; otherwise returns a new list with the same ids in
     * the same order.
     */
    private List<String> copySelectedDiagnosis() {
        List<String> selectedIds = null;
        if (selectedDiagnosis != null) {
            selectedIds = new ArrayList<>(selectedDiagnosis.size());
            selectedIds.addAll(selectedDiagnosis);
        }
        return selectedIds;
    }

    /**
     * The header is hidden in branded builds. Type 1 gets a device or full diagnosis title
     * depending on the tag. Type 2 from the bottom sheet or QR screen gets a close icon and a
     * visible Done, because its list is fixed. Other type 2 cases hide Done until something is
     * ticked. Any other type leaves the toolbar untouched.
     */
    private void configureToolbar() {
        if (BuildConfig.IS_BRANDED_APP) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setVisibility(View.VISIBLE);
        }

        if (diagnosisType == 1 && screenTag != null && screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG)) {
            setupToolbar(getString(R.string.device_diagnosis), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
            tvHeader.setText(getString(R.string.diagnosis_will_test));
        } else if (diagnosisType == 1) {
            setupToolbar(getString(R.string.full_diagnosis), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
            tvHeader.setText(getString(R.string.diagnosis_will_test));
        } else if (diagnosisType == 2 && screenTag != null && (screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG) || screenTag.equalsIgnoreCase("CaptureQRcodeActivity"))) {
            setupToolbar(getString(R.string.custom_diagnosis), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
            tvHeader.setText(getString(R.string.diagnosis_will_test));
            btnDone.setVisibility(View.VISIBLE);
        } else if (diagnosisType == 2) {
            setupToolbar(getString(R.string.custom_diagnosis), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
            tvHeader.setText(getString(R.string.choose_diagnosis));
            btnDone.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        // Selection mode is true only when the type is not 1 and the tag is neither the bottom
        // sheet nor the QR screen. For example, type 2 with a null tag gives true.
        boolean diagnosisSelection = diagnosisType != 1 && (screenTag == null || !screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG) && !screenTag.equalsIgnoreCase("CaptureQRcodeActivity"));
        diagnosisAdapter = new DiagnosisFeatureAdapter(diagnosisSelection);
        if (diagnosisType != 1 && (screenTag == null || !screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG) || !screenTag.equalsIgnoreCase("CaptureQRcodeActivity"))) {
            diagnosisAdapter.setOnItemClickListener((checkBox, position) -> onFeatureToggled(checkBox, position));
        }
        // Turns off the list's own vertical scrolling. setHasFixedSize(false) lets the list's size
        // follow adapter changes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvDiagnosisCategory.setHasFixedSize(false);
        rvDiagnosisCategory.setLayoutManager(layoutManager);
        rvDiagnosisCategory.setAdapter(diagnosisAdapter);

    }

    /**
     * The checkbox is toggled here rather than by the view, and selectedFeatures follows its new
     * state. Removal uses the feature object at that position. Done stays visible while at least
     * one feature is ticked: tick two and untick one, the size is 1, and Done remains shown.
     */
    private void onFeatureToggled(final CheckBox itemView, int position) {
        itemView.toggle();
        if (itemView.isChecked()) {
            selectedFeatures.add(features.get(position));
        } else if (!itemView.isChecked()) {
            selectedFeatures.remove(features.get(position));
        }
        if (selectedFeatures.size() == 0) {
            btnDone.setVisibility(View.GONE);
        } else {
            btnDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ids 1, 27 and 28 share one camera-and-storage array, and id 11 asks for both location and
     * phone state.
     */
    private void initPermissionMap() {
        permissionsByFeature = new HashMap<>();

        String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
        String[] audioStoragePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        String[] cameraStoragePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        String[] phoneFeaturePermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };

        permissionsByFeature.put(5, locationPermission);
        permissionsByFeature.put(1, cameraStoragePermission);
        permissionsByFeature.put(18, audioStoragePermission);
        permissionsByFeature.put(27, cameraStoragePermission);
        permissionsByFeature.put(28, cameraStoragePermission);
        permissionsByFeature.put(11, phoneFeaturePermissions);
    }

    /**
     * Built once on first call and reused after that: a 10000 ms interval and fastest interval at
     * high accuracy.
     */
    @Override
    public LocationRequest getLocationRequest() {
        if (locationRequest == null) {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(10000L);
            locationRequest.setFastestInterval(10000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return locationRequest;
    }

    @Override
    public void onLocationUnavailable() {

    }

    /**
     * Must run after setupRecyclerView, because it pushes the list into diagnosisAdapter. With the
     * device-condition tag, every call shows the disclaimer sheet again.
     */
    public void setFeatures(ArrayList<DiagnosisFeature> features) {
        this.features = features;
        for (DiagnosisFeature diagnosisFeature : this.features) {
            diagnosisFeature.setSkippable(skippable);
        }
        diagnosisAdapter.setFeatures(features);
        if (screenTag != null && screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG)) {
            showDisclaimerSheet();
        }
    }

    /**
     * Does nothing when detached. Otherwise it fills the shared bottomSheetDialog with a
     * single-action layout whose button only dismisses it.
     */
    private void showDisclaimerSheet() {
        if (getActivity() == null) return;

        View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetTitle)).setText(getString(R.string.disclaimer));
        ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setText(getString(R.string.upgrade_disclaimer));

        Button btnOk = contentView.findViewById(R.id.btnDone);
        btnOk.setText(getString(R.string.ok_got_it));
        btnOk.setOnClickListener(view -> dismissDisclaimer(view));

        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();

    }

    private void dismissDisclaimer(View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Type 1 takes the whole list and then forces all three flags true after computing
     * permissions. Type 2 in selection mode sorts the ticked features and clears the flags before
     * computing, so only the chosen features can raise them. Type 2 from a source screen takes the
     * fixed list. Any other type leaves diagnosisFeatures and requiredPermissions unchanged.
     */
    @OnClick(R.id.btnDone)
    void done(View view) {
        hideKeyboard();

        if (diagnosisType == 1) {
            diagnosisFeatures = features;
            requiredPermissions = getRequiredPermissions();
            needsWriteSettings = true;
            needsLocation = true;
            needsOverlay = true;
        } else if (diagnosisType == 2 && !fromSourceScreen) {
            //selected Features is not sorted
            sortSelectedFeatures();
            diagnosisFeatures = selectedFeatures;
            needsWriteSettings = false;
            needsLocation = false;
            needsOverlay = false;
            requiredPermissions = getRequiredPermissions();
        } else if (diagnosisType == 2 && fromSourceScreen) {
            diagnosisFeatures = features;
            needsWriteSettings = false;
            needsLocation = false;
            needsOverlay = false;
            requiredPermissions = getRequiredPermissions();
        }
        com.orhanobut.logger.Logger.d("Array " + diagnosisFeatures.size() + ", set " + new Gson().toJson(selectedPermissions) + ", Perarray " + new Gson().toJson(requiredPermissions));

        // The sheet appears if any runtime permission is missing, or, on Android M and above,
        // write settings or overlay is needed but not granted, or location is needed but both
        // providers are off. Below M only the permission and location tests can trigger it. For
        // example, type 2 with only feature 18 ticked checks storage and audio alone.
        if (!PermissionHelper.hasPermissions(context, requiredPermissions) || !(Build.VERSION
                .SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context) || !needsWriteSettings)

                || !(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context) || !needsOverlay)
                || (needsLocation && !isLocationEnabled())) {
            showPermissionSheet();
        } else {
            startDiagnosis();
        }
    }

    /**
     * Gathers the mapped permissions for every feature in diagnosisFeatures into a set. For
     * example, features 1 and 27 give just camera and storage. Ids 26, 5 and 23 raise write
     * settings, location and overlay. It only ever sets flags and never clears them, so callers
     * reset the flags beforehand when they need to.
     */
    private String[] getRequiredPermissions() {
        selectedPermissions = new HashSet<>();
        for (DiagnosisFeature feature : diagnosisFeatures) {
            if (permissionsByFeature.containsKey(feature.getId())) {
                String[] permissions = permissionsByFeature.get(feature.getId());
                selectedPermissions.addAll(Arrays.asList(permissions));
            }
            if (feature.getId() == 26)
                needsWriteSettings = true;
            if (feature.getId() == 5)
                needsLocation = true;
            if (feature.getId() == 23)
                needsOverlay = true;
        }
        return selectedPermissions.toArray(new String[selectedPermissions.size()]);
    }

    /**
     * Sorts ascending by feature id, so the launch order does not depend on the order in which
     * features were ticked.
     */
    private void sortSelectedFeatures() {
        Comparator<DiagnosisFeature> comparator = (featureOne, featureTwo) -> compareFeatureIds(featureOne, featureTwo);
        Collections.sort(selectedFeatures, comparator);
    }

    /**
     * Returns the id difference. For example, ids 18 and 5 give 13, which is positive, so 5 sorts
     * before 18.
     */
    private static int compareFeatureIds(DiagnosisFeature table1, DiagnosisFeature table2) {
        return table1.getId() - table2.getId();
    }

    /**
     * First prompt. Its button dismisses the dialog and hands requiredPermissions to
     * PermissionHelper together with a follow-up check.
     */
    private void showPermissionSheet() {
        com.orhanobut.logger.Logger.d("askUserPermissions");
        if (getActivity() == null) return;
        View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetTitle)).setText(getString(R.string.we_need_your_permissions));
        ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setText(R.string.ask_permission_description_2);
        Button btnOk = contentView.findViewById(R.id.btnDone);
        btnOk.setText(getString(R.string.lets_do_it));
        btnOk.setOnClickListener(view -> onPermissionSheetAction(view));

        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    private void onPermissionSheetAction(View view) {
        bottomSheetDialog.dismiss();
        PermissionHelper.requestPermissions(getActivity(), requiredPermissions, () -> {
            checkPermissionsAndStart();
        });
    }

    /**
     * Handles only the first unmet need per pass, in a fixed order: runtime permissions, location,
     * overlay, write settings, then launch. isLocationEnabled must run before
     * locationPresenter.start(), because it assigns locationPresenter. The && order guarantees
     * this whenever needsLocation is true. Any exception is logged and the pass ends.
     */
    private void checkPermissionsAndStart() {
        try {
            if (!PermissionHelper.hasPermissions(context, requiredPermissions)) {
                showPermissionAgainSheet();
            } else if (needsLocation && !isLocationEnabled()) {
                locationPresenter.start();
            } else if (needsOverlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                openOverlaySettings();
            } else if (needsWriteSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                openWriteSettings();
                com.orhanobut.logger.Logger.d("GPS again before " + isLocationEnabled());
            } else {
                com.orhanobut.logger.Logger.d("GPS while start activity " + isLocationEnabled());
                startDiagnosis();
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("Exception ");
        }
    }

    /**
     * Repeat prompt without a title. Its follow-up shows this same sheet again for as long as a
     * permission is still missing.
     */
    private void showPermissionAgainSheet() {
        com.orhanobut.logger.Logger.d("askUserPermissionsAgain");
        if (getActivity() == null) return;
        View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setText(R.string.ask_permission_description_1);
        Button btnOk = contentView.findViewById(R.id.btnDone);
        btnOk.setText(getString(R.string.lets_do_it));
        btnOk.setOnClickListener(view -> onPermissionAgainAction(view));

        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    private void onPermissionAgainAction(View view) {
        bottomSheetDialog.dismiss();
        PermissionHelper.requestPermissions(getActivity(), requiredPermissions, () -> {
            checkPermissionsAgain();
        });
    }

    /**
     * Runs the same checks in the same order as checkPermissionsAndStart, minus its extra location
     * logging.
     */
    private void checkPermissionsAgain() {
        try {
            if (!PermissionHelper.hasPermissions(context, requiredPermissions)) {
                showPermissionAgainSheet();
            } else if (needsLocation && !isLocationEnabled()) {
                locationPresenter.start();
            } else if (needsOverlay && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                openOverlaySettings();
            } else if (needsWriteSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                openWriteSettings();
            } else {
                startDiagnosis();
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("Exception ");
        }
    }

    /**
     * Opens the system overlay-permission screen for this package. Its result returns to
     * onActivityResult under code 30, which continues the chain. If no activity can handle the
     * intent, it only logs.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private void openOverlaySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {

            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));

            try {
                this.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } catch (ActivityNotFoundException e) {
                com.orhanobut.logger.Logger.d("Activity Not Found");
            }
        }
    }

    /**
     * Opens the write-settings screen for this package with startActivity, in a new task. No
     * result from this launch reaches onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openWriteSettings() {
        com.orhanobut.logger.Logger.d("Start Diagnosis", "setBrightness: ACTION_MANAGE_WRITE_SETTINGS");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                com.orhanobut.logger.Logger.d("Activity Not Found Exception");
            }
        }
    }

    /**
     * A null tag becomes "" so the comparisons below need no null check. The device-condition tag
     * launches the upgrade intent as "Upgrade". The StartDiagnosisActivity tag launches it as
     * "Diagnostics", forwarding the result to this host's caller before finishActivity() runs.
     * Every other tag uses the plain intent with the trade-in data.
     */
    public void startDiagnosis() {
        if (getActivity() == null) return;
        if (screenTag == null) {
            screenTag = "";
        }
        if (screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG)) {
            startActivity(DiagnosisActivity.createUpgradeIntent(
                    context, diagnosisFeatures, true, sourceKey, diagnosisType, qrCodeId,
                    jobsheetNumber, "Upgrade", upgradeData, screenTag));
        } else if (screenTag.equalsIgnoreCase(StartDiagnosisActivity.TAG)) {
            Intent startIntent = DiagnosisActivity.createUpgradeIntent(context, diagnosisFeatures, true, sourceKey, diagnosisType, qrCodeId,
                    jobsheetNumber, "Diagnostics", upgradeData, screenTag);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(startIntent);
            finishActivity();
        } else {
            startActivity(DiagnosisActivity.createIntent(
                    context, diagnosisFeatures, true, sourceKey, diagnosisType, qrCodeId,
                    tradeInRequest, jobsheetNumber, source));

        }

        // Branded builds open the next screen without the slide-in animation.
        getActivity().overridePendingTransition(BuildConfig.IS_BRANDED_APP ? R.anim.stay : R.anim.enter_from_right, R.anim.stay);
        // The host is finished after launch in retail or store builds, or whenever a trade-in
        // request is present.
        if (BuildConfig.IS_RETAIL_APP || BuildConfig.IS_STORE_APP || (tradeInRequest != null && getActivity() != null)) {
            getActivity().finish();
        }
    }

    /**
     * Returns false when detached. Otherwise it returns true if either the GPS or the network
     * provider is enabled. Each call also replaces locationPresenter, which the check chains rely
     * on.
     */
    private boolean isLocationEnabled() {

        FragmentActivity activity = getActivity();
        if (activity == null) return false;

        locationPresenter = LocationFinder.create(AppUtils.getDefaultFlag(), this);

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        com.orhanobut.logger.Logger.d("onActivityResult fragment requestCode " + requestCode);

        // Asks for overlay first, then write settings, and resumes nothing else.
        if (requestCode == SYSTEM_WRITE_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.canDrawOverlays(context) && needsOverlay) {
                openOverlaySettings();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.System.canWrite(context) && needsWriteSettings) {
                openWriteSettings();
            }
        } else if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !Settings.System.canWrite(context) && needsWriteSettings) {
                openWriteSettings();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || Settings.canDrawOverlays(context) || !needsOverlay) {
                checkPermissionsAndStart();
            }
        }
    }
}
