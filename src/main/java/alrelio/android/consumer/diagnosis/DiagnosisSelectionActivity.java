/*
 * Hosts the diagnosis flow in one fragment container. Factory methods put extras on an intent,
 * readIntentExtras copies them into fields, and showDiagnosisFragment picks the starting fragment
 * from screenTag. A "diagnosisCompleted" event on RxEventBus pops the back stack, or sets
 * pendingResume so that onResume finishes the navigation later. Back presses and activity results
 * also pass through this host.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class DiagnosisSelectionActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    private ArrayList<String> selectedDiagnosis;
    private int diagnosisSourceKey;
    private int diagnosisType;
    private String screenTag;

    private int qrCodeId = -1;

    private boolean pendingResume = false;

    private String jobsheetNumber;
    private String source;

    private int flow;

    private TradeInRequest tradeInRequest;


    /**
     * Sets only the Source extra; the richer factories below build on this intent.
     */
    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, DiagnosisSelectionActivity.class);
        intent.putExtra("Source", source);
        return intent;
    }

    public static Intent createIntentForDiagnosis(Context context, ArrayList<String> selectedDiagnosisList, int diagnosisSourceKey,
                                                  int diagnosisType, String activityTag, String source) {
        Intent intent = createIntent(context, source);
        intent.putExtra("selected_diagnosis_array", selectedDiagnosisList);
        intent.putExtra("diagnosisSourceKey", diagnosisSourceKey);
        intent.putExtra("diagnosisType", diagnosisType);
        intent.putExtra("screenTag", activityTag);
        intent.putExtra("Source", source);
        return intent;
    }

    public static Intent createIntentWithTradeIn(Context context, ArrayList<String> selectedDiagnosisList, int diagnosisSourceKey,
                                                 int diagnosisType, String activityTag, String source, int qrCodeId, TradeInRequest tradeInRequest) {
        // Adds a QR code id and trade-in request to the diagnosis intent; the job sheet variant
        // below adds a job sheet number instead.
        Intent intent = createIntentForDiagnosis(context, selectedDiagnosisList, diagnosisSourceKey, diagnosisType, activityTag, source);
        intent.putExtra("QrCodeID", qrCodeId);
        intent.putExtra("TradeInRequest", tradeInRequest);
        return intent;
    }

    public static Intent createIntentWithJobsheet(Context context, ArrayList<String> selectedDiagnosisList, int diagnosisSourceKey,
                                                  int diagnosisType, String activityTag, String source, int qrCodeId, String jobsheetNumber) {
        Intent intent = createIntentForDiagnosis(context, selectedDiagnosisList, diagnosisSourceKey,
                diagnosisType, activityTag, source);
        intent.putExtra("QrCodeID", qrCodeId);
        intent.putExtra("jobsheetNumber", jobsheetNumber);
        return intent;
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        super.setContentView(R.layout.activity_diagnosis_selection);

        baseToolbar.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();

        // Registers onDiagnosisCompleted for the diagnosisCompleted event, with this activity
        // passed along to the bus.
        RxEventBus.subscribe("diagnosisCompleted", this, this::onDiagnosisCompleted);

        // A fresh start adds the first fragment. After recreation, the FragmentManager restores
        // the fragments itself, so only the extras are read again.
        if (inState == null) {
            showDiagnosisFragment();
        } else {
            readIntentExtras();
        }
    }

    /**
     * Pops one entry when the back stack holds more than one. With a single entry on the bottom
     * sheet path, the work is left to onResume. Any exception from popping, such as popping after
     * state was saved, also leaves it to onResume.
     */
    private void onDiagnosisCompleted(Object object) {
        // Pop back to the previous fragment, or defer the handling to onResume
        try {
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                if (screenTag != null && screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG)) {
                    pendingResume = true;
                }
            }

        } catch (Exception e) {
            pendingResume = true;
        }
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.diagnosis_container;
    }

    @Override
    protected void inject(ActivityComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    protected String getScreenName() {
        return "Select Diagnosis Type";
    }

    private void showDiagnosisFragment() {


        readIntentExtras();
        baseToolbar.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();

        // Bottom sheet and QR capture entries skip the selection step and start diagnosis directly
        // with the extras; every other tag starts at the selection fragment.
        if (screenTag != null && (screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG) ||
                screenTag.equalsIgnoreCase("CaptureQRcodeActivity"))) {

            FragmentNavigator.replaceFragment(fragmentManager, getContainerId(),
                    StartDiagnosisFragment.newInstance(diagnosisType, selectedDiagnosis, diagnosisSourceKey, screenTag,
                            qrCodeId, tradeInRequest, jobsheetNumber, source), true);
        } else {
            FragmentNavigator.replaceFragment(fragmentManager, getContainerId(), DiagnosisSelectionFragment.newInstance(), true);
        }
    }

    /**
     * Defaults when extras are missing: flow 0, source key 2, type 1 and QR code id -1, while the
     * string, list and parcel fields stay null.
     */
    private void readIntentExtras() {
        // Get parameters of intent

        if (getIntent().getExtras() != null) {
            flow = getIntent().getExtras().getInt("FLOW", 0);
        }

        Intent intent = getIntent();

        if (intent != null) {
            selectedDiagnosis = intent.getStringArrayListExtra("selected_diagnosis_array");
            diagnosisSourceKey = intent.getIntExtra("diagnosisSourceKey", 2);
            diagnosisType = intent.getIntExtra("diagnosisType", 1);
            screenTag = intent.getStringExtra("screenTag");
            qrCodeId = intent.getIntExtra("QrCodeID", -1);
            jobsheetNumber = intent.getStringExtra("jobsheetNumber");
            source = intent.getStringExtra("Source");
            tradeInRequest = intent.getParcelableExtra("TradeInRequest");
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs the deferred completion: pops if possible, or on the bottom sheet path with a
        // single entry swaps in the selection fragment. Replace failures are only logged, and the
        // flag is cleared either way.
        if (pendingResume) {
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                if (screenTag != null && screenTag.equalsIgnoreCase(BottomSheetActivity.SCREEN_TAG)) {
                    try {
                        FragmentNavigator.replaceFragment(fragmentManager, getContainerId(), DiagnosisSelectionFragment.newInstance(), false);
                    } catch (Exception e) {
                        com.orhanobut.logger.Logger.d("Replace Fragment");
                    }
                }
            }

            pendingResume = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Flow value 3 leads to a fresh HomeActivity task that clears every activity in the
        // current one, instead of the default back handling.
        if (flow == 3) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.slide_down_bottom);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.fadein, R.anim.slide_down_bottom);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        com.orhanobut.logger.Logger.d("onActivityResult activity requestCode " + requestCode);

        // Forwards the result to the fragment currently in the container, so that fragment can act
        // on results delivered to this activity.
        Fragment currentFragment = fragmentManager.findFragmentById(getContainerId());
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);

    }
}
