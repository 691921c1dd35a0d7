/*
 * Hosts the device-condition step of an upgrade flow. It reads the upgrade data map from the
 * launching intent, looks up the default device's consumer product id and shows the diagnosis
 * fragment in diagnosis_container. When the presenter delivers a DeviceConditionQuestion,
 * showConditions lists its conditions in a RecyclerView. Tapping a condition sends it with the
 * product id to the presenter, and onConditionSaved stores the returned condition in the upgrade
 * map and shows the diagnosis again. The activity serves as its own BaseView.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.diagnosis.StartDiagnosisFragment;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceCondition;
import alrelio.android.consumer.upgrade.deviceCondition.model.DeviceConditionQuestion;
import alrelio.android.consumer.util.DiagnosisConfig;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import com.google.android.material.snackbar.Snackbar;

public class DeviceConditionActivity extends BaseActivity implements DeviceConditionContract.DeviceConditionView {

    /**
     * Passed as the last argument of StartDiagnosisFragment.newInstance in showDiagnosis.
     */
    public static final String TAG=DeviceConditionActivity.class.getSimpleName();
    @BindView(R.id.tvConditionQuestion)
    TextView tvConditionQuestion;

    @BindView(R.id.rvDeviceCondition)
    RecyclerView rvDeviceCondition;

    @BindView(R.id.llCondition)
    LinearLayout llCondition;

    @BindView(R.id.diagnosis_container)
    FrameLayout diagnosis_container;

    @BindView(R.id.llMain)
    LinearLayout llMain;

    /**
     * Carries no annotation here; DeviceConditionActivity_MembersInjector assigns it directly, so
     * it must stay visible inside this package.
     */
    DeviceConditionPresenter presenter;

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Returns the activity itself as the BaseView, not the presenter field.
     */
    @Override
    protected BaseView getPresenter() {
       return this;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }
    /**
     * Null until readUpgradeData finds a serializable UpgradeData extra; showDiagnosis and
     * storeCondition call toString and put on it, so the launching intent must carry the map, as
     * createIntent does.
     */
    private HashMap<String, Object> upgradeData;
    /**
     * Stays -1 when AlrelioApp has no default device product, and saveCondition then sends -1.
     */
    private long consumerProductId = -1;

    /**
     * Keys flow and UpgradeData must match the strings readUpgradeData uses. The map goes in as a
     * Serializable extra, so every value put into it must be serializable for the intent to be
     * delivered.
     */
    public static Intent createIntent(Context context ,HashMap<String, Object> upgradeData, String flow){

        Intent intent = new Intent(context, DeviceConditionActivity.class);
        intent.putExtra("flow", flow);
        intent.putExtra("UpgradeData",upgradeData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_condition);
        setupToolbar(getString(R.string.device_condition), R.color.toolbar_text, R.color.toolbar,R.drawable.ic_back_cross);
        initData();
    }

    /**
     * initialize Data
     *
     */
    public void initData() {
        // Must run before showDiagnosis, which logs upgradeData.
        readUpgradeData();
        consumerProductId = AlrelioApp.getDefaultDeviceProduct() != null ? AlrelioApp.getDefaultDeviceProduct().getConsumerProductID() : -1;
        showDiagnosis();
    }

    /**
     * read data from intents
     *
     */
    private void readUpgradeData(){
        final Intent  intent=getIntent();
        // The unchecked cast relies on the extra being the HashMap that createIntent put; any
        // other Serializable stored under this key throws ClassCastException.
        if (intent != null && intent.getSerializableExtra("UpgradeData") != null) {
            upgradeData= (HashMap<String, Object>) intent.getSerializableExtra("UpgradeData");
        }
    }
    /**
     * show Device Condition to user for Selection
     */

    @Override
    public void showConditions(DeviceConditionQuestion deviceConditionList) {
        // Each call builds a new adapter and layout manager, replacing any list shown before.
        tvConditionQuestion.setText(deviceConditionList.getQuestion());
        List<DeviceCondition> conditionList = deviceConditionList.getConditions();
        RecyclerAdapter conditionAdapter = new RecyclerAdapterBuilder<DeviceCondition>(this,
                DeviceCondition.class, VH_DeviceCondition.LAYOUT_ID, DeviceConditionActivity::createViewHolder)
                .setItems(conditionList)
                .setClickable(true)
                .setOnItemClickListener(this::saveCondition)
                .build();
        rvDeviceCondition.setLayoutManager(new LinearLayoutManager(activityContext));
        rvDeviceCondition.setAdapter(conditionAdapter);
    }

    /**
     * Used as a method reference so the adapter can turn each inflated LAYOUT_ID view into a
     * VH_DeviceCondition row.
     */
    private static VH_DeviceCondition createViewHolder(View v) {
        return new VH_DeviceCondition(v);
    }

    private void saveCondition(int position, DeviceCondition condition) {
        presenter.saveCondition(consumerProductId, condition);
    }

    @Override
    public void onConditionSaved(DeviceCondition condition) {
        // The presenter sends null when the response map lacks the DeviceCondition entry, so a
        // generic error is shown and nothing is stored.
        if (condition == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }
        storeCondition(condition);
    }

    private void storeCondition(DeviceCondition condition) {
        Logger.e("Data In Map before put: " + upgradeData.toString());
        // The fixed key DeviceCondition replaces any earlier choice, so the map only ever holds
        // the last saved condition.
        upgradeData.put("DeviceCondition", condition);
        showDiagnosis();
    }
    /**
     * show Diagnosis screen and hide the condition selection
     *
     */
    private  void showDiagnosis(){
        // Hides the condition list and shows the fragment container in its place.
        llCondition.setVisibility(View.GONE);
        diagnosis_container.setVisibility(View.VISIBLE);
        Logger.e("Data In Map after put: " + upgradeData.toString());
        // Takes the feature names returned for a null group, removes every manual test and appends
        // MirrorTest. For example, names A, B, C with manual test B give A, C, MirrorTest.
        // removeAll and add need the returned list to be mutable.
        List<String> ids = DiagnosisUtils.getFeatureNamesForGroups(null);
        List<String> manualTests = DiagnosisConfig.getManualTests();
        ids.removeAll(manualTests);
        ids.add("MirrorTest");
        // The ids are copied into a new ArrayList before being handed to newInstance, and the
        // fragment replaces whatever diagnosis_container held.
        FragmentNavigator.showFragment(getSupportFragmentManager(),
                StartDiagnosisFragment.newInstance(1, new ArrayList<>(ids),upgradeData,TAG), R.id.diagnosis_container, false);
    }

    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing),false);
    }

    @Override
    public void clearUserSession() {
        // The presenter's showResult calls clearUserSession on every response, so in this activity
        // each response closes the progress dialog.
        hideProgressDialog();
    }

    @Override
    public void showMessage(String err, boolean error) {
        // Errors and plain notices both use a long Snackbar, and the error flag is passed on
        // unchanged to displayMessage.
        displayMessage(err, Snackbar.LENGTH_LONG, error);
    }
}
