/*
 * Runs plan customisation as a numbered wizard. Plan questions are fetched on creation; when they
 * arrive, DynamicFieldFactory builds questionHandler and step 1 is shown. questionHandlers and
 * maxStep come through setHandlers and setMaxStep and must be set before any step is shown. Steps
 * 1 to maxStep hold questions and step maxStep + 1 is the review: reaching it fetches payment
 * parameters, and confirming asks for a location if none is set, then fetches the payable amount,
 * which builds PaymentParams and opens MakePaymentActivity. currentStep, maxStep, stateCode and
 * zipCode are the shared state these methods read and change.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.DynamicFieldChangeListener;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.DynamicFieldFactory;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.DynamicFieldInterface;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.DynamicFieldSetupListener;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import com.google.android.material.snackbar.Snackbar;

public class PlanCustomizationActivity extends BaseActivity implements PlanCustomisationContract.View, DynamicFieldChangeListener, DynamicFieldSetupListener, SelectLocationFragment.LocationSelectListener {

    @Inject
    PlanCustomisationPresenter presenter;
    @BindView(R.id.ll_decor)
    LinearLayout llDecorView;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    private PaymentParams paymentParams;
    private PlanDetail planDetail;
    private PlanGroup planGroup;
    private PlanQuestionsResponse questionsResponse;
    private DynamicFieldInterface questionHandler;
    /**
     * -1 means no state has been chosen; together with an empty zipCode, this is how submitPlan
     * detects a missing location.
     */
    private int stateCode = -1;
    private String zipCode = "";
    /**
     * -1 until questions arrive, then 1-based; any value above maxStep means the review step.
     */
    private int currentStep = -1;
    private int maxStep = -1;

    /**
     * Per-step handlers keyed by step number; the current step's handler feeds its answers into
     * questionHandler.
     */
    private HashMap<Integer, DynamicFieldInterface> questionHandlers;

    private Locale locale;
    private String currencySymbol;

    private ConsumerProduct consumerProduct;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    private RequiredPaymentParams requiredPaymentParams;

    @Override
    protected String getScreenName() {
        // This null is the screen name that onUpdateClicked passes to trackViewClick.
        return null;
    }

    public static Intent createIntent(Context context, PlanGroup planGroup, PlanDetail detail, ConsumerProduct consumerProduct,
                                      String flow, HashMap<String, String> deeplinkData) {
        Intent intent = new Intent(context, PlanCustomizationActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("planDetail", detail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("flow", flow);
        intent.putExtra("deeplinkData", deeplinkData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorative_pattern);
        setupToolbar(getString(R.string.customise_your_coverage), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        loadExtras();
        initData();
    }

    private void loadExtras() {
        planDetail = getIntent().getParcelableExtra("planDetail");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        planGroup = getIntent().getParcelableExtra("planGroup");
    }

    private void initQuestionHandler() {
        questionHandler = DynamicFieldFactory.create(this, this, questionsResponse.getQuestionsArrayList(), this);
        questionHandler.setDependencies(questionsResponse.getDependenciesArrayList());
        questionHandler.refresh();
        // Fields are laid out in the screen width minus the left and right list margins; for
        // example, 1080 px minus two 16 px margins gives 1048 px.
        questionHandler.setWidth(AppUtils.getScreenWidth()
                - getResources().getDimensionPixelSize(R.dimen.margin_right_rv)
                - getResources().getDimensionPixelSize(R.dimen.margin_left_rv));
    }

    private void showStep(int step, boolean add) {
        // Title and button text follow the step's position relative to maxStep: with maxStep 3,
        // steps 1 and 2 show Next, step 3 shows Proceed, and step 4 is the review with Confirm and
        // pay.
        tvToolbarTitle.setText(step <= maxStep ? R.string.customise_your_coverage : R.string.review_your_purchase);
        btnUpdate.setText(step < maxStep ? R.string.next : step > maxStep ? R.string.confirm_and_pay : R.string.proceed);
        showAmount(questionHandler.getStepAmount(step));
        // On question steps, the current step's answers are copied into questionHandler before it
        // refreshes; this reads currentStep, so callers must pass currentStep as step.
        if (step <= maxStep)
            questionHandler.updateAnswers(questionHandlers.get(currentStep).getAnswers(), currentStep);
        questionHandler.refresh();
        questionHandler.addViews(llDecorView, step, step > maxStep);
        btnUpdate.setEnabled(questionHandler.isValid(step, questionHandler.getQuestions(step)));
        // An empty step is skipped in the direction of travel: moving forward advances again, and
        // moving back steps back again.
        if (llDecorView.getChildCount() <= 0) {
            if (add)
                goToNextStep();
            else
                onBackPressed();
        }
    }

    @Override protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(PlanCustomizationActivity.this);
    }

    @Override public void onBackPressed() {
        // At step 1, or before questions arrive while currentStep is still -1, Back leaves the
        // screen.
        if (currentStep > 1) {
            currentStep--;
            showStep(currentStep, false);
        } else
            super.onBackPressed();
    }

    @Override
    public void onFieldChanged(int totalHeight) {
        // Each field edit recomputes the step amount and pushes the answers to questionHandler;
        // views are rebuilt only when that push reports changed answers.
        DynamicFieldInterface currentHandler = questionHandlers.get(currentStep);
        showAmount(currentHandler.getStepAmount(currentStep));
        boolean answersChanged = questionHandler.updateAnswers(currentHandler.getAnswers(), currentStep);
        questionHandler.refresh();
        if (answersChanged)
            currentHandler.addViews(llDecorView, currentStep, currentStep > maxStep);
        // The button is enabled when the step is valid and either this step can proceed or the
        // following step has visible questions.
        btnUpdate.setEnabled(currentHandler.isValid(currentStep, currentHandler.getQuestions(currentStep))
                && (currentHandler.canProceed(currentStep) || questionHandlers.get(currentStep + 1).isStepVisible(currentStep + 1)));
    }

    @Override
    public void setHandlers(HashMap<Integer, DynamicFieldInterface> questionHandlers) {
        this.questionHandlers = questionHandlers;
    }

    @Override public void showPlanQuestions(PlanQuestionsResponse questionsResponse) {
        this.questionsResponse = questionsResponse;
        // Handler setup must be complete before showStep(1), which reads questionHandlers and
        // maxStep.
        initQuestionHandler();
        currentStep = 1;
        showStep(1, true);
    }

    @Override public void showError(String message) {
        // The OK action on the sheet runs goHome.
        AppUtils.showBottomSheetMessage(dialog, this, message, true, getString(R.string.ok), () -> goHome(), false);
    }

    private void goHome() {
        startActivity(HomeActivity.newIntentForFragment(context, R.id.navHome));
        overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    @Override public void showPayableAmount(ConsumerPayableAmount response) {
        String location = "";
        // A zip code takes precedence; otherwise the state name is looked up from
        // requiredPaymentParams, and with neither the location stays empty.
        if (!TextUtils.isEmpty(zipCode))
            location = zipCode;
        else if (stateCode != -1)
            location = PlanGroupUtilsKt.getStateName(requiredPaymentParams, stateCode);
        presenter.trackPurchaseReviewed((HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"),
                planDetail, consumerProduct, location);
        double totalAmount;
        try {
            // An unparseable amount is logged and treated as 0.0, which shows the generic error
            // instead of going on to payment.
            totalAmount = Double.parseDouble(FallbackValue.of(response.getAmount(), "0").get());
        } catch (NumberFormatException e) {
            com.orhanobut.logger.Logger.e(e, e.getMessage());
            totalAmount = 0.0;
        }
        if (totalAmount == 0.0)
            showMessage(getString(R.string.something_went_wrong), true);
        else {
            // For country ID 105 the displayed amount is divided by 100, so 49900 shows as 499;
            // PaymentParams still receives the response's amount string unchanged.
            showAmount(planDetail.getCountryID() == 105 ? totalAmount / 100 : totalAmount);
            paymentParams = new PaymentParams();
            paymentParams.setAmount(response.getAmount());
            paymentParams.setConsumerID(dataManager.getConsumerId());
            paymentParams.setConsumerProduct(consumerProduct);
            // As in the questions request, the purchase date is sent only when the product has
            // none stored.
            if (!consumerProduct.isDopExists())
                paymentParams.setDateOfPurchase(consumerProduct.getDateOfPurchase());
            paymentParams.setProductPurchaseCost(String.valueOf(consumerProduct.getProductPurchaseCost()));
            paymentParams.setApiKey(response.getApiKey());
            paymentParams.setPaymentProcessID(response.getId());
            paymentParams.setGateway(response.getGateway());
            paymentParams.setPaymentDescription("Service Request - " + consumerProduct.getConsumerProductName());
            paymentParams.setCountryID(planDetail.getCountryID());
            paymentParams.setCurrencyID(planDetail.getCurrencyID());
            paymentParams.setCurrencyCode(planDetail.getCurrencyCode());
            // The response currency is used when non-empty; otherwise the plan's currency code is
            // used.
            paymentParams.setCurrency(!TextUtils.isEmpty(response.getCurrency()) ? response.getCurrency() : planDetail.getCurrencyCode());
            paymentParams.setPlanGroup(planGroup);
            paymentParams.setStatus(1);
            paymentParams.setPlanArray(AlrelioUtilsKt.wrapNonNull(planDetail));
            paymentParams.setStateCode(stateCode);
            paymentParams.setZipCode(zipCode);
            paymentParams.setDeeplinkDetails((HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"));
            if (!TextUtils.isEmpty(response.getOrderID()))
                paymentParams.setOrderID(response.getOrderID());
            // Each answer list becomes one PlanCustomAnswer tagged with the plan ID; fromIterable
            // is synchronous, so blockingGet returns at once.
            paymentParams.setCustomPlanAnswers((List) Observable.fromIterable(questionHandler.getAnswerLists(questionHandler.getAnswers()))
                    .map(this::buildAnswers).toList().blockingGet());
            startActivity(MakePaymentActivity.createIntent(paymentParams, "PlanEligibility", context));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    private PlanCustomAnswer buildAnswers(List<QuestionAnswer> answerList) {
        return new PlanCustomAnswer(answerList, planDetail.getPlanID());
    }

    @Override
    public void showPaymentParams(RequiredPaymentParams requiredPaymentParams) {
        this.requiredPaymentParams = requiredPaymentParams;
        // The payment parameters reply enables the button only while the review step is showing.
        btnUpdate.setEnabled(currentStep > maxStep);
    }

    public void initData() {
        // Stays disabled until a step is shown and validated.
        btnUpdate.setEnabled(false);
        currencySymbol = AppUtils.getCurrencySymbol(planDetail.getCurrencyID(), planDetail.getCurrencyCode());
        // Symbol and locale are computed once here and reused by every showAmount call.
        locale = AppUtils.findLocaleForCurrency(context, currencySymbol);
        presenter.fetchPlanQuestions(consumerProduct, consumerProduct.getDateOfPurchase(), planDetail.getPlanID());
    }

    @Override public void showLoading() {
        showProgress("", false);
    }

    @Override public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Called before the session-expired message; only the progress dialog is closed here.
     */
    @Override public void clearUserSession() {
        hideProgressDialog();
    }

    @Override public void showMessage(String msg, boolean isError) {
        displayMessage(msg, Snackbar.LENGTH_LONG, isError);
    }

    @Override public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    @OnClick void onUpdateClicked(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), getIntent().getStringExtra("flow"));
        if (currentStep > maxStep)
            submitPlan();
        else
            goToNextStep();
    }

    private void submitPlan() {
        // Without a state code or zip code the location picker opens, and its onLocationSelected
        // callback stores the choice and calls submitPlan again; otherwise the answers of every
        // step are flattened into one list and the payable amount is requested.
        if (stateCode == -1 && zipCode.isEmpty()) {
            SelectLocationFragment locationFragment = new SelectLocationFragment();
            locationFragment.setPaymentParams(requiredPaymentParams);
            locationFragment.setCountryId(planDetail.getCountryID());
            locationFragment.showSafely(getSupportFragmentManager(), "select location");
        } else
            presenter.fetchPayableAmount(planDetail.getPlanID(),
                    AlrelioUtilsKt.flattenLists(questionHandler.getAnswerMap().values()), dataManager.getConsumerId(), zipCode, stateCode,
                    planDetail.getCountryID(), questionHandler.getTotalAmount());
    }

    private void goToNextStep() {
        // Payment parameters are requested on the first step past maxStep, and again if the user
        // goes back and then forward.
        currentStep++;
        showStep(currentStep, true);
        if (currentStep > maxStep)
            presenter.fetchPaymentParams(planDetail.getCountryID());
    }

    private void showAmount(double totalAmount) {
        // Amounts of zero or less hide the label; shown amounts are rounded, so 499.6 displays as
        // 500.
        tvAmount.setVisibility(totalAmount > 0 ? View.VISIBLE : View.GONE);
        if (totalAmount > 0)
            tvAmount.setText(AppUtils.formatPrice(context, planDetail.getCountryID(), currencySymbol, locale,
                    Math.round(totalAmount)));
    }

    @Override
    public void onLocationSelected(int stateCode, String zipCode) {
        // The fields take whatever the picker returns, so submitPlan proceeds unless it returned
        // state -1 and an empty zip code.
        PlanCustomizationActivity.this.stateCode = stateCode;
        PlanCustomizationActivity.this.zipCode = zipCode;
        submitPlan();
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself serves as the view for the base class.
        return this;
    }
}
