/*
 * Collects an IBAN as an input before plan activation, then forwards it together with the purchase
 * and plan data this screen received. createIntent packs that data into intent extras; the screen
 * does not use it itself but reads it back under the same keys in goToPlanActivation and adds the
 * trimmed IBAN when starting PlanActivationActivity. The next button stays hidden until the typed
 * text is 16 to 34 characters long and matches ibanPattern. initViews must run before any text
 * change, because it compiles that pattern.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.regex.Pattern;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.FallbackValue;
import com.google.android.material.snackbar.Snackbar;

public class IBanNumberActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etIBanNumber)
    EditText etIBanNumber;
    @BindView(R.id.rlIBanContainer)
    RelativeLayout rlIBanContainer;
    @BindView(R.id.toolbar)
    RelativeLayout rlToolbar;

    /**
     * Compiled once in initViews and null until then, so validation must not run before initViews.
     */
    private Pattern ibanPattern;

    /**
     * Every extra key written here is read back under the same name in goToPlanActivation;
     * renaming one side alone makes that value arrive as null, false or 0. The key listener
     * carries productPurchase.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ArrayList<PlanGroup> plans,
                                      String dateOfPurchase, int actualCost, boolean hasSkippedDOP, int productPurchase,
                                      String source, String trackDiagReferid, String fullDiagID) {
        Intent intent = new Intent(context, IBanNumberActivity.class);
        intent.putParcelableArrayListExtra("planGroups", plans);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("HasSkippedDOP",hasSkippedDOP);
        intent.putExtra("listener",productPurchase);
        intent.putExtra("flow",source);
        intent.putExtra("ProductPurchaseCost",actualCost);
        intent.putExtra("MirrorTestReferenceID",trackDiagReferid);
        intent.putExtra("DiagnosisUniqueID",fullDiagID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iban_number);
        initViews();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    private void setupToolbar() {
        // Hides the inherited toolbar and styles the layout's own toolbar views in its place.
        baseToolbar.setVisibility(View.GONE);
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        ivBack.setImageResource(R.drawable.ic_back);
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
        tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));
        tvTitle.setText(getString(R.string.header_activate_plan));
        tvSubTitle.setText(getString(R.string.enter_iban_number));
    }

    public void initViews() {
        setupToolbar();
        // Accepts two capital letters and two digits, then 9 to 30 more capitals or digits,
        // grouped as 2 to 7 runs of 3 to 5 plus an optional closing run of 1 to 3, each run
        // optionally preceded by one space or hyphen. Example: GB12 ABCD 1234 5678 9012 34 has
        // prefix GB12, 18 characters after it, four runs of four and the closing run 34, so it
        // matches.
        ibanPattern = Pattern.compile("^([A-Z]{2}[ \\-]?[0-9]{2})(?=(?:[ \\-]?[A-Z0-9]){9,30}$)((?:[ \\-]?[A-Z0-9]{3,5}){2,7})([ \\-]?[A-Z0-9]{1,3})?$");
        rlIBanContainer.setVisibility(View.VISIBLE);
        // Caps input at 34 characters, separators included, and upper-cases letters as they are
        // typed so they can match the pattern's A-Z classes.
        etIBanNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(34),new InputFilter.AllCaps()});
        // Hidden until a valid IBAN has been entered.
        btnNext.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etIBanNumber)
    public void onTextChange(Editable s) {
        String text = etIBanNumber.getText().toString();
        // The length check is a cheap gate: only text of 16 to 34 characters runs the full
        // pattern, and it does so with showError true, so an in-range but invalid entry shows the
        // error message on every edit. Shorter or longer text hides the button without a message.
        // The Editable argument is ignored and the field is read again.
        if (!TextUtils.isEmpty(text) && text.length() >= 16 && text.length() <= 34) {
            updateNextButton(true);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    private boolean isValidIban(String s) {
        // Trims before matching, so leading or trailing spaces do not fail an otherwise valid
        // IBAN.
        return !TextUtils.isEmpty(s) && ibanPattern.matcher(s.trim()).matches();
    }

    private boolean validateIban(boolean showError) {
        String iban = FallbackValue.of(etIBanNumber.getText().toString(), "").get();
        if (!isValidIban(iban)) {
            if (showError) showError(getString(R.string.err_iban_number), true);
            return false;
        }
        return true;
    }

    private void updateNextButton(boolean showError) {
        if (validateIban(showError)) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivBack)
    public void dismissView() {
        onBackPressed();
    }

    @OnClick(R.id.btnNext)
    public void goToPlanActivation(View view) {
        // Validates again, showing the error, before using the text, rather than relying on the
        // button being visible.
        if (!validateIban(true)) return;

        // Without extras the tap ends here after validation and nothing is started.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            ConsumerProduct consumerProduct = bundle.getParcelable("ConsumerProduct");
            ArrayList<PlanGroup> planGroups = bundle.getParcelableArrayList("planGroups");
            String dateOfPurchase = bundle.getString("DateOfPurchase");
            // A missing cost defaults to 0; the other getters fall back to null, false or 0.
            int actualCost = bundle.getInt("ProductPurchaseCost",0);
            boolean hasSkippedDOP = bundle.getBoolean("HasSkippedDOP");
            int listener = bundle.getInt("listener");
            String source = bundle.getString("flow");
            String trackDiagReferid = bundle.getString("MirrorTestReferenceID");
            String fullDiagUniqueId = bundle.getString("DiagnosisUniqueID");
            // The IBAN passed on is the trimmed field text, which is the same form that was
            // validated.
            startActivity(PlanActivationActivity.createIntentWithPayment(
                    context, consumerProduct, planGroups, dateOfPurchase, actualCost, hasSkippedDOP, listener, source, trackDiagReferid, fullDiagUniqueId, etIBanNumber.getText().toString().trim()
            ));
            // Slides the next screen in from the right while this one stays in place.
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    public void showError(String message, boolean toast) {
        displayMessage(message, Snackbar.LENGTH_LONG, toast);
    }
}
