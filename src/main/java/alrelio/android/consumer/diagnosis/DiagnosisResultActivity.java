/*
 * Shows diagnosis results as a list of groups and offers follow-up actions: repair booking, device
 * settings, and the upgrade or trade-in path. onCreate picks one of three entry paths by the
 * screenTag extra. History entries arrive already grouped, with their IRIS codes. The upgrade and
 * plain result paths rebuild groups and codes from raw features through buildGroups and
 * collectIrisCodes, both keyed by feature name in the diagnosis config stored in Hawk under
 * "appConfig". The isDiagnosisDone and isResultFaulty flags set there later decide whether the
 * action buttons show, the right button's label and which link openRepairLink opens.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.DiagnosisGroup;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.diagnosis.models.events.HistoryData;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.ConfigUtils;

public class DiagnosisResultActivity extends BaseActivity {

    @BindView(R.id.rvDiagnosisGroupResult)
    RecyclerView rvDiagnosisGroupResult;

    @BindView(R.id.rlActionButtons)
    RelativeLayout rlActionButtons;

    @BindView(R.id.btnLeft)
    Button btnLeft;

    @BindView(R.id.btnRight)
    Button btnRight;

    @BindView(R.id.btn_done)
    Button btnDone;

    @BindView(R.id.repair_option)
    LinearLayout repairOption;

    /**
     * Supplies the serial number that openRepairLink formats into both repair links.
     */
    DeviceIdentifiers resultHelper;

    /**
     * Feature histories keyed by config group name; buildGroups appends to this field rather than
     * to a local map, so its result holds every group built so far in this activity.
     */
    private final HashMap<String, ArrayList<HistoryData>> groupedHistory = new HashMap<>();
    private ArrayList<DiagnosisGroup> diagnosisGroups = new ArrayList<>();
    /**
     * Distinct IRIS codes of faulty features, later joined into the repair link; onCreate starts
     * it empty, and the history path replaces it with the list from the extras.
     */
    private ArrayList<String> irisCodes;
    /**
     * Upgrade parameters handed to ChooseUpgradeActivity; only the DeviceConditionActivity path
     * reads them from the extras, and that path adds an isScreenDamaged entry.
     */
    private HashMap<String, Object> upgradeData;

    /**
     * Set in onCreate: isDiagnosisDone gates the action buttons, and isResultFaulty picks the
     * right button's label and the repair link.
     */
    boolean isDiagnosisDone;
    boolean isResultFaulty;

    /**
     * Entry path marker from the extras; it is also sent with click tracking and checked by
     * isUpgradeFlow.
     */
    String screenTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_result);

        // These defaults stand when the intent has no extras, leaving the buttons hidden and the
        // group list empty.
        isDiagnosisDone = false;
        isResultFaulty = false;
        irisCodes = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            screenTag = bundle.getString("screenTag");
            // History path: groups, codes and both flags come prebuilt from the extras instead of
            // being recomputed, and a missing flag reads as false.
            if (screenTag != null && screenTag.equalsIgnoreCase("DiagnosisHistory")) {
                com.orhanobut.logger.Logger.i("came from DiagnosisHistoryAdapter", new Object[0]);
                diagnosisGroups = bundle.getParcelableArrayList("selected_diagnosis_array");
                irisCodes = bundle.getStringArrayList("diagnosis_iris_code_array");
                com.orhanobut.logger.Logger.i(new Gson().toJson(irisCodes));

                isDiagnosisDone = bundle.getBoolean("isDiagnosisDoneWithin72hrs", false);
                isResultFaulty = bundle.getBoolean("isResultFaulty", false);
                if (diagnosisGroups != null) {
                    com.orhanobut.logger.Logger.i("groupArray size " + diagnosisGroups.size(), new Object[0]);
                }
            } else if (screenTag != null && screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG)) {//for upgrade device
                com.orhanobut.logger.Logger.i("came from Upgrade Device", new Object[0]);

                if (bundle.getSerializable("UpgradeData") != null) {
                    upgradeData = (HashMap<String, Object>) bundle.getSerializable("UpgradeData");
                }
                ArrayList<DiagnosisFeature> selecteddiagnosisFeatureArrayListToPass = bundle.getParcelableArrayList("selected_diagnosis_array");
                diagnosisGroups = buildGroups(selecteddiagnosisFeatureArrayListToPass);
                com.orhanobut.logger.Logger.i(new Gson().toJson(collectIrisCodes(selecteddiagnosisFeatureArrayListToPass)));

                irisCodes = collectIrisCodes(selecteddiagnosisFeatureArrayListToPass);

                isDiagnosisDone = true;
                isResultFaulty = hasFaultyFeature(selecteddiagnosisFeatureArrayListToPass);
                upgradeData.put("isScreenDamaged", isScreenDamaged(selecteddiagnosisFeatureArrayListToPass));
                rlActionButtons.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.VISIBLE);

                startActivity(ChooseUpgradeActivity.createIntent(context, upgradeData));

            } else {
                // Any other or missing tag means plain results. isUpgradeFlow can only hold here
                // through a TradeInRequest extra, and in that case the done button shows and reads
                // okay instead of done.
                com.orhanobut.logger.Logger.i("from results", new Object[0]);
                ArrayList<DiagnosisFeature> selectedDiagnosisFeatureArrayListToPass = bundle.getParcelableArrayList("selected_diagnosis_array");
                diagnosisGroups = buildGroups(selectedDiagnosisFeatureArrayListToPass);
                com.orhanobut.logger.Logger.i(new Gson().toJson(collectIrisCodes(selectedDiagnosisFeatureArrayListToPass)));

                irisCodes = collectIrisCodes(selectedDiagnosisFeatureArrayListToPass);

                isDiagnosisDone = true;
                isResultFaulty = hasFaultyFeature(selectedDiagnosisFeatureArrayListToPass);

                btnDone.setVisibility((isUpgradeFlow()) ? View.VISIBLE : View.GONE);
                btnDone.setText(getString(isUpgradeFlow() ? R.string.okay : R.string.done));
                btnDone.setBackgroundColor(ContextCompat.getColor(context, R.color.secondaryColor));
                repairOption.setVisibility(View.GONE);
            }
        }

        setupToolbar(getString(R.string.diagnosis_result), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        // The adapter gets whatever list the branch above left in diagnosisGroups, which is the
        // empty field initializer when there were no extras.
        DiagnosisGroupAdapter dgAdapter = new DiagnosisGroupAdapter(diagnosisGroups);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        rvDiagnosisGroupResult.setAdapter(dgAdapter);
        rvDiagnosisGroupResult.setLayoutManager(layoutManager);

        // Action buttons show only when ManufacturerChecks.enabled is set and a diagnosis is done.
        // A faulty result labels the right button for repair booking, and any other result labels
        // it for expert help.
        if (ManufacturerChecks.enabled) {
            if (isDiagnosisDone) {
                rlActionButtons.setVisibility(View.VISIBLE);
                btnRight.setText(getString(isResultFaulty ? R.string.book_repair_action_util : R.string.get_expert_help));
            } else {
                rlActionButtons.setVisibility(View.GONE);
            }
        } else {
            rlActionButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when at least one feature has id 1 or 23 and status 2. The stream keeps
     * features that pass both filters, and the negated isEmpty is read synchronously with
     * blockingGet. For example, ids 1 (status 0) and 23 (status 2) give true, and a lone faulty id
     * 5 gives false. The list goes through FallbackValue with an empty list as the alternative.
     */
    private boolean isScreenDamaged(ArrayList<DiagnosisFeature> diagnosisFeatures) {
        return !Observable.fromIterable(FallbackValue.fallbackValue(diagnosisFeatures, new ArrayList<DiagnosisFeature>()).get())
                .filter(DiagnosisResultActivity::isKeyFeature)
                .filter(DiagnosisResultActivity::isFaultyFeature)
                .isEmpty()
                .blockingGet();
    }

    private static boolean isKeyFeature(DiagnosisFeature diagnosisFeature) {
        return diagnosisFeature.getId() == 1 || diagnosisFeature.getId() == 23;
    }

    /**
     * Status 2 is the faulty status throughout this class; hasFaultyFeature and collectIrisCodes
     * test the same value.
     */
    private static boolean isFaultyFeature(DiagnosisFeature diagnosisFeature) {
        return diagnosisFeature.getStatus() == 2;
    }

    /**
     * Stops at the first status-2 feature, and null or empty input gives false.
     */
    private boolean hasFaultyFeature(ArrayList<DiagnosisFeature> diagnosisFeatureArrayList) {
        boolean hasFaultyFeature = false;
        if (diagnosisFeatureArrayList != null && diagnosisFeatureArrayList.size() > 0) {
            for (DiagnosisFeature df : diagnosisFeatureArrayList) {
                if (df.getStatus() == 2) {
                    hasFaultyFeature = true;
                    break;
                }
            }
        }
        return hasFaultyFeature;
    }

    /**
     * True on the DeviceConditionActivity path (the tag match ignores case), or whenever the
     * intent carries a TradeInRequest, whatever the tag.
     */
    private boolean isUpgradeFlow() {
        return (screenTag != null && screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG)
                || getIntent().getParcelableExtra("TradeInRequest") != null);
    }

    /**
     * Runs after onCreate and on every return, so these visibilities override the ones set in
     * onCreate. For example, in the upgrade flow the action buttons show even without
     * ManufacturerChecks.enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rlActionButtons.setVisibility((ManufacturerChecks.enabled && isDiagnosisDone) || isUpgradeFlow() ? View.VISIBLE : View.GONE);
        btnDone.setVisibility(isUpgradeFlow() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void inject(ActivityComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    protected String getScreenName() {
        return "Diagnosis Result";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down exit after the default back handling closes the screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);

    }

    /**
     * Turns raw features into display groups. Each feature's name is looked up in the config's
     * diagnosis map, and features without a mapping are dropped. The event is parsed into a
     * HistoryData, and the entry is filed under the mapping's group name. Group order follows
     * HashMap iteration rather than input order. With null input, the result holds only what
     * groupedHistory already contains.
     */
    private ArrayList<DiagnosisGroup> buildGroups(ArrayList<DiagnosisFeature> features) {

        ArrayList<DiagnosisGroup> groups = new ArrayList<>();

        if (features != null) {

            for (int index = 0; index < features.size(); index++) {

                HistoryData history = new HistoryData();
                // The config is reread from Hawk for every feature; a missing config or diagnosis
                // map leaves mapping null, so the feature is skipped.
                Config config = (Config) com.orhanobut.hawk.Hawk.get("appConfig");
                DiagnosisConfigEvent mapping = null;

                if (config != null) {
                    HashMap<String, DiagnosisConfigEvent> diagnosisConfigEventHashMap = config.getDiagnosisConfig();

                    if (diagnosisConfigEventHashMap != null) {
                        if (diagnosisConfigEventHashMap.containsKey(features.get(index).getName())) {
                            mapping = diagnosisConfigEventHashMap.get(features.get(index).getName());
                        }
                    }
                }

                if (mapping != null) {

                    com.orhanobut.logger.Logger.i("Event: " + features.get(index).getEvent() + " class: " + features.get(index).getEvent().getClass(), new Object[0]);

                    // NetworkInfo events use their own parser; both parsers also receive history,
                    // and its status is tested just below.
                    if (features.get(index).getName().equals("NetworkInfo")) {
                        history.setEventData(DiagnosisUtils.parseNetworkEventData(features.get(index).getEvent(), mapping, history));
                    } else {
                        history.setEventData(DiagnosisUtils.parseEventData(features.get(index).getEvent(), mapping, history));
                    }

                    // Entries with status -1 are dropped unless the mapping chooses to show them
                    // as not available. For example, showNotAvailable false with status -1 skips
                    // the entry, while status 0 keeps it.
                    if (!mapping.isShowNotAvailable() && history.getStatus() == -1) {
                        // do nothing
                    } else {
                        // Without a display name in the mapping, the raw feature name is shown.
                        if (mapping.getDisplayName() != null) {
                            history.setName(mapping.getDisplayName());
                        } else {
                            history.setName(features.get(index).getName());
                        }

                        // Creates the group's list on first use and then appends, so entries keep
                        // input order within a group.
                        if (groupedHistory.containsKey(mapping.getGroupName())) {
                            groupedHistory.get(mapping.getGroupName()).add(history);
                        } else {
                            ArrayList<HistoryData> historyArrayList = new ArrayList<>();
                            historyArrayList.add(history);
                            groupedHistory.put(mapping.getGroupName(), historyArrayList);
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, ArrayList<HistoryData>> arrayListEntry : groupedHistory.entrySet()) {
            DiagnosisGroup group = new DiagnosisGroup(0, arrayListEntry.getKey());
            group.setHistoryData(arrayListEntry.getValue());
            groups.add(group);
        }
        return groups;
    }

    /**
     * Collects the distinct IRIS codes of status-2 features in first-seen order, using the same
     * name lookup as buildGroups. Null features, features without a mapping and mappings without a
     * code are skipped. For example, three faulty features mapping to codes A, B and A give [A,
     * B]. Null input gives an empty list.
     */
    private ArrayList<String> collectIrisCodes(ArrayList<DiagnosisFeature> features) {

        ArrayList<String> codes = new ArrayList<>();

        if (features != null) {
            for (int index = 0; index < features.size(); index++) {

                DiagnosisFeature history = features.get(index);

                if (history != null && history.getStatus() == 2) {

                    Config config = (Config) com.orhanobut.hawk.Hawk.get("appConfig");
                    DiagnosisConfigEvent mapping = null;

                    if (config != null) {
                        HashMap<String, DiagnosisConfigEvent> diagnosisConfigEventHashMap = config.getDiagnosisConfig();
                        if (diagnosisConfigEventHashMap != null && diagnosisConfigEventHashMap.containsKey(features.get(index).getName())) {
                            mapping = diagnosisConfigEventHashMap.get(features.get(index).getName());
                        }
                    }
                    if (mapping != null && mapping.getIRISCode() != null && !codes.contains(mapping.getIRISCode())) {
                        codes.add(mapping.getIRISCode());
                    }
                }
            }
        }

        return codes;
    }

    @OnClick(R.id.btnLeft)
    public void onClickLeft(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), screenTag);
        com.orhanobut.logger.Logger.d("onClickLeft");
        // Tracks the click, then closes this screen and returns to whatever started it.
        finish();
    }

    /**
     * Builds and shows a bottom sheet with backup, factory reset, update and repair rows. One
     * shared listener routes taps by view id, and each row dismisses the sheet after starting its
     * action, except when the update attempt throws.
     */
    @OnClick(R.id.btnRight)
    public void onClickRight(View view) {
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_book_repair_medion, bottomSheetLayout, false);

        TextView tvFactoryReset = bottomSheetView.findViewById(R.id.tvFactoryResetPath);
        RelativeLayout rlBackupData = bottomSheetView.findViewById(R.id.rl_backup_data);
        RelativeLayout rlFactoryReset = bottomSheetView.findViewById(R.id.rl_factory_reset);
        RelativeLayout rlBookRepair = bottomSheetView.findViewById(R.id.rl_book_repair);
        RelativeLayout rlUpdateDevice = bottomSheetView.findViewById(R.id.rl_Update_device);
        View vDivide1 = bottomSheetView.findViewById(R.id.vDivide1);

        // Above N_MR1, meaning API 26 and later, the backup row, divider and reset path hint
        // appear. API 26–27 and API 28 get their own hint text, and later versions keep the
        // layout's text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            rlBackupData.setVisibility(View.VISIBLE);
            vDivide1.setVisibility(View.VISIBLE);
            tvFactoryReset.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                tvFactoryReset.setText(R.string.path_to_factory_reset_oreo);
            }

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                tvFactoryReset.setText(R.string.path_to_factory_reset_pie);
            }
        }

        View.OnClickListener onClickBackUpDeviceListener = (View itemView) -> {

            switch (itemView.getId()) {
                case R.id.rl_factory_reset:

                    String action;

                    // Factory reset opens general settings on API 26 and later and privacy
                    // settings below that.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        action = Settings.ACTION_SETTINGS;
                    } else {
                        action = Settings.ACTION_PRIVACY_SETTINGS;
                    }
                    startActivity(new Intent(action));
                    bottomSheetLayout.dismissSheet();
                    break;

                case R.id.rl_book_repair:
                    cleverTapTracker.trackViewClick(view, getScreenName(), screenTag);
                    com.orhanobut.logger.Logger.d("onClickRight");
                    // The repair link is opened through performAction, with openRepairLink passed
                    // as the action.
                    performAction(this::openRepairLink, null);
                    bottomSheetLayout.dismissSheet();
                    break;

                case R.id.rl_backup_data:

                    String privacyAction;
                    // Backup switches to general settings only from API 29, a later cutoff than
                    // the factory reset row uses.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        privacyAction = Settings.ACTION_SETTINGS;
                    } else {
                        privacyAction = Settings.ACTION_PRIVACY_SETTINGS;
                    }
                    startActivity(new Intent(privacyAction));
                    bottomSheetLayout.dismissSheet();
                    break;
                case R.id.rl_Update_device:

                    try {
                        openSettingsAction("com.medion.android.softwareupdater.SYSTEM_UPDATE");
                        bottomSheetLayout.dismissSheet();
                    } catch (Exception e) {
                        // A failure to open the update screen is printed, and the sheet stays
                        // open.
                        e.printStackTrace();
                    }
                    break;
            }
        };

        rlBackupData.setOnClickListener(onClickBackUpDeviceListener);
        rlFactoryReset.setOnClickListener(onClickBackUpDeviceListener);
        rlUpdateDevice.setOnClickListener(onClickBackUpDeviceListener);
        rlBookRepair.setOnClickListener(onClickBackUpDeviceListener);
        bottomSheetLayout.showWithSheetView(bottomSheetView);
    }

    /**
     * For a faulty result, formats action link 21 with the serial and the joined IRIS codes. It
     * opens only when both that template and the codes are non-empty; otherwise nothing happens.
     * Any other result formats link 19 with the serial alone. Either link opens in
     * WebViewActivity.
     */
    private void openRepairLink() {
        if (isResultFaulty) {
            String codes = DiagnosisUtils.joinIrisCodes(irisCodes);
            if (!TextUtils.isEmpty(ConfigUtils.getActionLink(21))) {
                if (irisCodes != null && irisCodes.size() > 0 && !TextUtils.isEmpty(codes)) {
                    String finalLinkForRepaiDefaultDevice = String.format(ConfigUtils.getActionLink(21), resultHelper.getSerial(), codes);
                    com.orhanobut.logger.Logger.d("finalLinkForRepaiDefaultDevice " + finalLinkForRepaiDefaultDevice);
                    context.startActivity(WebViewActivity.createIntent(context, finalLinkForRepaiDefaultDevice, "", "", false, false, false,
                            false, false));
                    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                }
            }
        } else {
            if (!TextUtils.isEmpty(ConfigUtils.getActionLink(19))) {
                String finalLink = String.format(ConfigUtils.getActionLink(19), resultHelper.getSerial());
                context.startActivity(WebViewActivity.createIntent(context, finalLink, "", "", false, false, false,
                        false, false));
            }
        }
    }

    @OnClick(R.id.btn_done)
    public void onClickDone(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), screenTag);
        // A TradeInRequest extra leads to the trade-in amount screen; otherwise the upgrade
        // chooser opens with upgradeData, which only the DeviceConditionActivity path fills.
        if (getIntent().getParcelableExtra("TradeInRequest") != null) {
            startActivity(TradeInDeviceAmountActivity.createIntentWithRequest(context, (TradeInRequest) getIntent().getParcelableExtra("TradeInRequest"), true));
        } else {
            startActivity(ChooseUpgradeActivity.createIntent(context, upgradeData));
        }
    }

    /**
     * Opens the given action on API 19 and later when some activity resolves it; API 16 to 18
     * always get general settings. The new-task flag is added to whichever intent is chosen.
     */
    public void openSettingsAction(String action) {
        Intent intent = new Intent(action, null);
        // Falls back to the general settings screen when the action cannot be handled
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                || !canResolveIntent(context, intent)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public Boolean canResolveIntent(Context mContext, Intent actionIntent) {
        PackageManager packageManager = mContext.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities declaring the default category, which
        // implicit startActivity requires; a null list counts as false.
        List<ResolveInfo> list = packageManager.queryIntentActivities(actionIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list != null) && (list.size() > 0);
    }

}
