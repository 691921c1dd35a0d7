/*
 * Shows a list of instruction steps, then either moves on to a follow-up screen or returns
 * RESULT_OK. Callers build the launch Intent with one of the two factories. onCreate reads the
 * extras back, builds the adapter with the injected Picasso, and finishes at once when there are
 * no steps. The OK button and a tap on the root view both leave the screen, while taps on the card
 * itself are swallowed.
 */
package alrelio.android.consumer.common.instruction;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.util.AppUtils;

public class InstructionsActivity extends BaseActivity {

    @BindView(R.id.rvInstructions)
    RecyclerView rvInstructions;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Filled by the members injector. It must be set before setupViews builds the adapter.
     */
    Picasso picasso;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private ArrayList<InstructionStep> instructions;
    private Intent nextIntent;
    private String title;

    /**
     * When OK is pressed, the next Intent is started instead of returning a result.
     */
    public static Intent createIntentWithNext(Context context, ArrayList<InstructionStep> instructions, Intent intent) {
        Intent instructionsIntent = new Intent(context, InstructionsActivity.class);
        instructionsIntent.putExtra("instructions", instructions);
        instructionsIntent.putExtra("nextIntent", intent);
        return instructionsIntent;
    }

    /**
     * Without a next Intent, OK returns RESULT_OK to the caller.
     */
    public static Intent createIntentWithTitle(Context context, ArrayList<InstructionStep> instructions, String title) {
        Intent instructionsIntent = new Intent(context, InstructionsActivity.class);
        instructionsIntent.putExtra("instructions", instructions);
        instructionsIntent.putExtra("Title", title);
        return instructionsIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_instruction);
        baseToolbar.setVisibility(View.GONE);
        // The do-nothing listener makes the card clickable, so taps inside it stop there instead
        // of reaching the view behind it, whose click closes the screen.
        llContainer.setOnClickListener(view -> onContainerClick(view));
        loadIntentData();
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read back as Serializable and cast, so the list must have been put in
            // through one of the factories.
            instructions = (ArrayList<InstructionStep>) intent.getSerializableExtra("instructions");
            nextIntent = intent.getParcelableExtra("nextIntent");
            title = intent.getStringExtra("Title");
            setupViews();
        } else {
            finish();
        }
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // A null or empty list closes the screen, but the typeface step below still runs on the
        // way out.
        if (instructions != null && !instructions.isEmpty()) {
            InstructionAdapter adapter = new InstructionAdapter(instructions, picasso);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            rvInstructions.setLayoutManager(llm);
            rvInstructions.setAdapter(adapter);
            rvInstructions.setHasFixedSize(true);

            if (!ManufacturerChecks.useAlternateTheme) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
                llContainer.setAnimation(animation);
                llContainer.startAnimation(animation);
            }

        } else {
            finish();
        }

        try {
            // If the typeface lookup fails, the failure is logged and the button keeps its default
            // font.
            Typeface typeface = AppUtils.getTypeface(context, ManufacturerChecks.useAlternateTheme ? 93 : 92);
            btnOk.setTypeface(typeface);
        } catch (Resources.NotFoundException | NullPointerException e) {
            Logger.d("Resources Not Found Exception");
        }
    }

    @OnClick
    public void clickedButton(View button) {
        cleverTapTracker.trackViewClick(button, getScreenName(), "");
        // Calling finish() after starting the next screen keeps this one out of the back stack,
        // and the slide animation replaces the default transition.
        if (nextIntent != null) {
            startActivity(nextIntent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            finish();
        } else {
            // The result is set before finishing so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            exitActivity();
        }
    }

    @OnClick
    public void exitActivity() {
        // Also triggered by a tap on the root view, through the view binding.
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    private static void onContainerClick(View view) {

    }
}
