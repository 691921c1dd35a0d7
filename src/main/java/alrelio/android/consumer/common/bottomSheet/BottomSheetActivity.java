/*
 * Shows a bottom sheet with fixed diagnosis texts as soon as the screen is created, and finishes
 * the screen when the sheet is dismissed. The diagnosis settings travel as intent extras:
 * createIntent writes them under three keys, and startDiagnosis reads them back when the positive
 * answer comes. Any extra that is missing falls back to a default.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;

/**
 * Asks the user, from a push, to run a diagnosis. Accepting opens the diagnosis with the pushed
 * tests, tagged {@link #SCREEN_TAG}; either answer closes this screen.
 */
public class BottomSheetActivity extends BaseActivity {

    /**
     * The simple class name, handed to the diagnosis screen as the screen it was opened from.
     */
    public static final String SCREEN_TAG = BottomSheetActivity.class.getSimpleName();

    /**
     * @param tests          tests to run; empty for a full diagnosis
     * @param sourceKey      diagnosis source key sent with the push
     * @param diagnosisType  1 full, 2 custom
     */
    public static Intent createIntent(Context context, ArrayList<String> tests, int sourceKey, int diagnosisType) {
        Intent intent = new Intent(context, BottomSheetActivity.class);
        // Started from the push service, which is no activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These keys must match the ones startDiagnosis reads.
        intent.putExtra("tests", tests);
        intent.putExtra("diagnosisSourceKey", sourceKey);
        intent.putExtra("diagnosisType", diagnosisType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomSheetData data = new BottomSheetData();
        data.setTitle(getString(R.string.initiating_diagnosis));
        data.setDescription(getString(R.string.initiating_diagnosis_description));
        data.setPositiveText(getString(R.string.lets_begin));
        data.setNegativeText(getString(R.string.cancel));
        // The sheet is built in every onCreate, so a recreated screen shows it again.
        Dialog sheet = AppUtils.buildBottomSheetDialog(this, null, data, false, false,
                new DiagnosisBottomSheet.ActionListener() {
                    @Override
                    public void onPositive(Object sourceType) {
                        startDiagnosis();
                    }

                    // The negative answer starts nothing; the screen ends only through the dismiss
                    // listener.
                    @Override
                    public void onNegative(Object sourceType) {
                    }
                });
        // Ending on dismiss keeps the screen from staying open with no sheet on it.
        sheet.setOnDismissListener(dialog -> finish());
        sheet.show();
    }

    private void startDiagnosis() {
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        ArrayList<String> tests = (ArrayList<String>) intent.getSerializableExtra("tests");
        // A missing test list becomes an empty one, which means a full diagnosis. A missing source
        // key falls back to 0 and a missing type to 1.
        startActivity(DiagnosisSelectionActivity.createIntentForDiagnosis(this,
                tests == null ? new ArrayList<>() : tests,
                intent.getIntExtra("diagnosisSourceKey", 0),
                intent.getIntExtra("diagnosisType", 1), SCREEN_TAG, "Notification"));
        // Called right after startActivity, so the given enter and exit animations apply to that
        // start.
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
