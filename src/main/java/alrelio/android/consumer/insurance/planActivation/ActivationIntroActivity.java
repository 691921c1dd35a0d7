/*
 * Shows the numbered activation steps from a string array and, when the plan groups carry one, the
 * insurer disclaimer. The plan groups and screen tag arrive as intent extras written by
 * createIntent and are kept in fields. When the button is tapped, they are passed unchanged to the
 * purchase date screen, after which this screen closes.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.insurance.holders.VH_ActivationStep;
import alrelio.android.consumer.insurance.models.ActivationInfo;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.PlanGroupUtilsKt;

/**
 * Explains the steps of activating a plan that comes with the device before the user starts; the
 * button goes on to the purchase date screen with the same plan groups and screen tag.
 */
public class ActivationIntroActivity extends BaseActivity {

    @BindView(R.id.rvActivationSteps)
    RecyclerView rvActivationSteps;
    @BindView(R.id.tvInsurerDisclaimer)
    TextView tvInsurerDisclaimer;
    @BindView(R.id.btnGetStarted)
    Button btnGetStarted;

    private ArrayList<PlanGroup> planGroups;
    private int screenTag;

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, ArrayList<PlanGroup> planGroups, int screenTag) {
        Intent intent = new Intent(context, ActivationIntroActivity.class);
        intent.putParcelableArrayListExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_intro);
        setupToolbar(getString(R.string.header_activate_plan), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        planGroups = getIntent().getParcelableArrayListExtra("planGroups");
        // If the extra is absent, the tag defaults to 2.
        screenTag = getIntent().getIntExtra("screenTag", 2);

        rvActivationSteps.setLayoutManager(new LinearLayoutManager(this));
        // Each string of the activation_steps array becomes one non-clickable row, which
        // VH_ActivationStep numbers from its position.
        rvActivationSteps.setAdapter(new RecyclerAdapterBuilder<>(this, String.class, R.layout.item_activation_step, VH_ActivationStep::new)
                .setItems(Arrays.asList(getResources().getStringArray(R.array.activation_steps)))
                .setClickable(false)
                .build());

        ActivationInfo activationInfo = PlanGroupUtilsKt.getActivationInfo(planGroups);
        // A missing activation block gives a null disclaimer, which is then treated the same as an
        // empty one.
        String disclaimer = activationInfo != null ? activationInfo.getInsurerDisclaimer() : null;
        // Null or empty text hides the view with GONE, so it takes no space in the layout.
        tvInsurerDisclaimer.setVisibility(TextUtils.isEmpty(disclaimer) ? View.GONE : View.VISIBLE);
        tvInsurerDisclaimer.setText(disclaimer);

        btnGetStarted.setOnClickListener(view -> {
            cleverTapTracker.trackViewClick(view, getScreenName(), "Activate a Plan");
            // The same plan groups and screen tag go on, with "Activate a Plan" as the source
            // label.
            startActivity(DevicePurchaseDateActivity.newIntent(this, planGroups, screenTag, "Activate a Plan"));
            // This must follow startActivity to apply: the new screen slides in from the right
            // while this one stays still.
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            // Finishing removes the intro from the back stack, so going back from the purchase
            // date screen does not return here.
            finish();
        });
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The screen has no presenter.
     */
    @Override
    protected BaseView getPresenter() {
        return null;
    }
}
