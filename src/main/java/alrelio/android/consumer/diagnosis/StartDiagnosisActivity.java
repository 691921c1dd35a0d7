/*
 * Hosts a StartDiagnosisFragment in fragment_container for a diagnosis started by intent. The
 * activity reads the selected diagnosis names and a skippable flag from the extras, then passes
 * them with type 1 and this activity's TAG to the fragment's factory. Back presses play a
 * fade-in/slide-down transition.
 */
package alrelio.android.consumer.diagnosis;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.FragmentNavigator;

public class StartDiagnosisActivity extends BaseActivity {
    public static final String TAG = StartDiagnosisActivity.class.getSimpleName();
    ArrayList<String> selectedDiagnosis = new ArrayList<>();
    /**
     * Stays true when the intent carries no "skippable" extra.
     */
    private boolean skippable = true;

    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_start_diagnosis);
        readIntentExtras();
        baseToolbar.setVisibility(View.VISIBLE);
        if (findViewById(R.id.fragment_container) != null) {
            // After a recreation the fragment manager restores the fragment itself, so loading
            // another here would add a duplicate.
            if (savedInstanceState != null) return;
            FragmentNavigator.loadFragment(getSupportFragmentManager(), getContainerId(), StartDiagnosisFragment
                    .newInstance(1, TAG, selectedDiagnosis, skippable), true);
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // getStringArrayListExtra returns null when the extra is absent, which replaces the
            // empty list set at construction.
            selectedDiagnosis = getIntent().getStringArrayListExtra("selected_diagnosis_array");
            skippable = getIntent().getBooleanExtra("skippable", true);
        }
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void inject(ActivityComponent c) {
        c.inject(this);
    }

    // back pressed animation
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the animation applies to the transition that the back press just
        // started.
        overridePendingTransition(R.anim.fadein, R.anim.slide_down_bottom);
    }
}
