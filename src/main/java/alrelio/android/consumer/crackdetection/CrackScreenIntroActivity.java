/*
 * Shows the four-step instructions for the screen mirror test. When the start button is tapped, it
 * launches the detection screen with the same flow and skippable flag, then closes itself. The
 * launch uses FLAG_ACTIVITY_FORWARD_RESULT, so a result set by the detection screen goes to the
 * activity that started this intro for a result, not to the intro. The screen has no presenter, so
 * getPresenter returns null.
 */
package alrelio.android.consumer.crackdetection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.util.StringUtils;

public class CrackScreenIntroActivity extends BaseActivity {

    @BindView(R.id.tv_step_1)
    TextView tvStep1;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_step_3)
    TextView tvStep3;
    @BindView(R.id.tv_step_4)
    TextView tvStep4;

    private String flow;
    private boolean skippable;

    /**
     * No skippable extra is put here, so readIntentExtras falls back to false for intents built
     * this way.
     */
    public static Intent createIntent(Context context, String flow) {
        Intent intent = new Intent(context, CrackScreenIntroActivity.class);
        intent.putExtra("flow", flow);
        return intent;
    }

    public static Intent createSkippableIntent(Context context, String flow, boolean skippable) {
        Intent intent = new Intent(context, CrackScreenIntroActivity.class);
        intent.putExtra("flow", flow);
        intent.putExtra("skippable", skippable);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crack_screen_intro);
        // Extras must be read before the start button can be tapped, because initMirrorTest
        // forwards flow and skippable as they stand.
        readIntentExtras();
        setupToolbar(getString(R.string.device_diagnosis), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        populateSteps();
    }

    private void populateSteps() {
        // Step texts are parsed as HTML, so markup in the string resources shows as formatting
        // rather than raw tags.
        tvStep1.setText(StringUtils.fromHtmlSafe(getString(R.string.screen_test_text1)));
        tvStep2.setText(StringUtils.fromHtmlSafe(getString(R.string.screen_test_text2)));
        tvStep3.setText(StringUtils.fromHtmlSafe(getString(R.string.screen_test_text3)));
        tvStep4.setText(StringUtils.fromHtmlSafe(getString(R.string.screen_test_text4)));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            flow = intent.getStringExtra("flow");
            skippable = intent.getBooleanExtra("skippable", false);
        }
    }

    @OnClick
    public void initMirrorTest() {
        // The detection screen uses the Upgrade and TradeIn flow names and the skippable flag to
        // choose its dialogs and the status it returns.
        Intent intent = CrackScreenDetectionActivity.createIntent(this, flow, skippable);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing removes the intro from the back stack, so backing out of the detection screen
        // does not return here.
        finish();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with the stay and exit_to_right animations, after
        // super has started finishing.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }
}
