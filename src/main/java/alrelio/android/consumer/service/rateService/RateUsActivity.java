/*
 * Shows a rating bottom sheet for one service request, collects a 1 to 5 star rating plus optional
 * reasons, and submits them through RatePresenter. Intent extras supply the request fields and the
 * per-rating feedback config; onCreate then builds the sheet and hooks up the text watcher and the
 * star touch handler. Each star tap stores the rating and reruns initOptions, which rebuilds the
 * option list, the grid and the submit button's visibility. In return-result mode the sheet can be
 * dismissed; otherwise it is kept open and expanded, and both dismissal and close end through
 * finishWithResult.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ConfigUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class RateUsActivity extends BaseActivity implements RateContract.RateView {
  boolean ready;
  RatePresenter presenter;
  FacebookTracker ratingLogger;
  private int requestId;
  private int brandId;

  LinearLayout ratingContainer;
  RelativeLayout ratingContent;

  //Bottom Sheet Variables
  BottomSheetBehavior bottomSheetBehavior;
  /**
   * This field is separate from the BaseActivity field of the same name, which the injector fills;
   * this one holds the rating sheet.
   */
  BottomSheetDialog bottomSheetDialog;
  View bottomSheetView;
  TextView title;
  RatingBar ratingBar;
  TextView description;
  RecyclerView feedbackOptions;
  EditText feedbackInput;
  Button submitButton;
  TextView disclaimer;
  TextView deviceName;

  /* Intent Extras */
  private String productName = "";
  private String brandName = "";
  private String subcategoryName = "";
  private String requestDate = "";
  private int serviceTypeId;
  /**
   * The current star count stays 0 until the user taps the bar, and it indexes serviceFeedbacks as
   * rating - 1.
   */
  private int rating = 0;
  /**
   * Usable width in pixels, which the option grid also uses as its span count.
   */
  private int columnWidth = 0;
  /**
   * Minimum height of the option list, set to one measured item height for each wrapped row.
   */
  int minHeight;

  private String feedbackText = "";
  private ArrayList<ServiceFeedback> serviceFeedbacks = new ArrayList<>();

  /**
   * True when the caller expects a result; it selects the dismissible layout and sizing, while
   * false gives the forced-rating sheet.
   */
  private boolean isReturnResult;
  private boolean warrantyApplicable;
  private GridLayoutManager layoutManager;
  private IssuesAdapter issuesAdapter;

  private BottomSheetBehavior.BottomSheetCallback sheetCallback;
  private final ArrayList<String> selectedOptions = new ArrayList<>();
  private final ArrayList<Issue> issues = new ArrayList<>();

  /**
   * Packs the request fields into extras under the keys that loadIntentExtras reads back;
   * is_returnResult picks the dismissible sheet.
   */
  public static Intent createIntent(Context context, int requestId, int brandId,
      String subcategoryName, String brandName, String product, String requestCreatedDate,
      int serviceTypeId, boolean isWarrantyApplicable, boolean is_returnResult) {

    Intent intent = new Intent(context, RateUsActivity.class);
    final Bundle bundle = new Bundle();
    bundle.putInt("ConsumerServiceRequestID", requestId);
    bundle.putInt("BrandID", brandId);
    bundle.putString("ProductName", product);
    bundle.putString("BrandName", brandName);
    bundle.putString("SubcategoryName", subcategoryName);
    bundle.putString("RequestCreatedDate", requestCreatedDate);
    bundle.putInt("ServiceTypeID", serviceTypeId);
    bundle.putBoolean("IsReturnResult", is_returnResult);
    bundle.putBoolean("IsWarrantyApplicable", isWarrantyApplicable);
    intent.putExtras(bundle);

    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rate_us);
    // Extras must load before initView, because the sheet layout and the feedback config depend on
    // isReturnResult and serviceTypeId.
    loadIntentExtras();
    initView();

    Logger.d("on create completed");
  }

  @Override protected BaseView getPresenter() {
    return this;
  }

  @Override protected void inject(ActivityComponent designComponent) {
    designComponent.inject(this);
  }

  private void loadIntentExtras() {
    final Bundle extras = getIntent().getExtras();

    if (extras != null) {
      requestId = extras.getInt("ConsumerServiceRequestID");
      brandId = extras.getInt("BrandID");
      productName = extras.getString("ProductName");
      brandName = extras.getString("BrandName");
      subcategoryName = extras.getString("SubcategoryName");
      requestDate = extras.getString("RequestCreatedDate");
      serviceTypeId = extras.getInt("ServiceTypeID");
      isReturnResult = extras.getBoolean("IsReturnResult", false);
      warrantyApplicable = extras.getBoolean("IsWarrantyApplicable", false);

      // One ServiceFeedback per star, looked up by service type; it stays an empty list when the
      // intent has no extras.
      serviceFeedbacks = ConfigUtils.getServiceFeedbacks(serviceTypeId);
      Logger.d("isReturnResult : " + isReturnResult);
    }
  }

  public void initView() {
    ready = false;
    baseToolbar.setVisibility(View.GONE);

    // Example: a 1080px-wide screen with a 72px inset gives 1080 - 144 = 936, so the grid has 936
    // spans.
    columnWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._24dp) * 2;

    // The sheet must exist first, because the watcher and the touch handler attach to views it
    // inflates.
    setupBottomSheet();
    setupFeedbackWatcher();
    setupRatingTouch();
  }

  private void setupBottomSheet() {
    bottomSheetDialog = new BottomSheetDialog(this);
    bottomSheetView = LayoutInflater.from(activityContext)
        .inflate(isReturnResult ?
            R.layout.bottomsheet_rating :
            R.layout.bottomsheet_force_rating, null);

    // Example: on a 2000px-tall screen the rating area starts 600px high in return mode and 800px
    // in forced mode; expandSheet later makes it fill the sheet.
    double percentHeight = isReturnResult ? 0.30 : 0.40;

    double baseDp = percentHeight * AppUtils.getScreenHeight();
    final int height = (int) baseDp;
    ratingContent = bottomSheetView.findViewById(R.id.rlRatingContent);
    ratingContainer = bottomSheetView.findViewById(R.id.llRatingContainer);

    // Only forced mode shows the product and the request date, with the date reformatted from the
    // full timestamp to day, month and year; an empty date leaves the label untouched.
    if (!isReturnResult) {
      deviceName = bottomSheetView.findViewById(R.id.tvDeviceName);
      if (!TextUtils.isEmpty(requestDate)) {
        deviceName.setText(String.format(getString(R.string.force_rating_product_name_and_date),
            productName, DateUtils
                .formatDate(
                    requestDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd MMM, yyyy", activityContext
                ))
        );
        deviceName.setVisibility(View.VISIBLE);
      }
    }

    title = bottomSheetView.findViewById(R.id.tvTitle);
    ratingBar = bottomSheetView.findViewById(R.id.rbRatings);
    description = bottomSheetView.findViewById(R.id.tvDescription);
    feedbackOptions = bottomSheetView.findViewById(R.id.rvFeedbackOptions);
    feedbackInput = bottomSheetView.findViewById(R.id.etFeedback);
    disclaimer = bottomSheetView.findViewById(R.id.tvRatingDisclaimer);
    submitButton = bottomSheetView.findViewById(R.id.btnSubmit);

    submitButton.setOnClickListener(this::onSubmitClicked);

    // initOptions uses the views found above, so it must follow these lookups.
    initOptions();

    bottomSheetDialog.setOnDismissListener(this::onSheetDismissed);
    bottomSheetDialog.setContentView(bottomSheetView);

    createSheetCallback();

    // The parent is the dialog's sheet container, which exists only after setContentView, so this
    // call must come after it.
    bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
    bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
    bottomSheetDialog.show();

    RelativeLayout.LayoutParams rParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

    ratingContent.setLayoutParams(rParams);

    // In forced mode, tapping outside or pressing back cannot dismiss the dialog.
    bottomSheetDialog.setCancelable(isReturnResult);

    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    if (!isReturnResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ratingContent.setNestedScrollingEnabled(true);
    }
  }

  private void onSubmitClicked(View view) {
    submitFeedback();
  }

  /**
   * Any dismissal, whether by drag, outside tap or back, ends the screen with RESULT_OK.
   */
  private void onSheetDismissed(DialogInterface dialogInterface) {
    hideKeyboard();
    finishWithResult();
  }

  private void setupFeedbackWatcher() {
    Logger.d("setTextChangeListener called");
    feedbackInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Typing can show or hide the submit button for ratings of 3 or below.
        updateSubmitButton();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void afterTextChanged(Editable editable) {}
    });
  }

  /**
   * Shows the processing progress; the presenter calls this when a rating is submitted.
   */
  @Override public void hideLoading() {
    showProgress(getString(oppo.consumer.android.R.string.processing), false);
  }

  /**
   * Hides the progress dialog; the presenter calls this at the end of every rating request.
   */
  @Override public void clearUserSession() {
    hideProgressDialog();
  }

  @Override public void showMessage(String message, boolean showAsError) {
    displayMessage(message, Snackbar.LENGTH_LONG, showAsError);
  }

  /**
   * Runs at setup and after every star tap, clearing the earlier options, selections and typed
   * text before rebuilding for the current rating.
   */
  private void initOptions() {
    Logger.d("initOptions called");
    issues.clear();
    selectedOptions.clear();
    feedbackText = "";
    // Once the watcher is attached, clearing the box also fires it and updates the button.
    feedbackInput.setText(null);

    initIssues();
    setupRecyclerView();
    updateRatingBar();
    updateSubmitButton();
  }

  private void initIssues() {
    Logger.d("initIssues called");

    // A feedback entry is used only for ratings from 1 up to the list size; for example, rating 4
    // with three configured entries logs the fallback and shows no options.
    if (rating > 0 && serviceFeedbacks.size() >= rating && serviceFeedbacks.get(rating - 1) != null) {
      final ServiceFeedback feedback = serviceFeedbacks.get(rating - 1);
      Logger.d("ServiceFeedback : " + new Gson().toJson(feedback));
      Issue issue;

      for (String option : feedback.getOptions()) {
        issue = new Issue(option);
        issues.add(issue);
      }

      title.setText(feedback.getTextHeader());
      description.setText(feedback.getOptionsHeader());
      title.setVisibility(View.VISIBLE);
      description.setVisibility(View.VISIBLE);
      feedbackInput.setVisibility(View.VISIBLE);

      // When there are options to show, the rating area grows from its initial fixed height to
      // fill the sheet.
      expandSheet();
      updateDisclaimer();
    }
    else {
      Logger.d("No service rating selected");
    }
  }

  public void expandSheet() {
    RelativeLayout.LayoutParams rParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    ratingContent.setLayoutParams(rParams);

    LinearLayout.LayoutParams lParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    lParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._40dp));

    ratingContainer.setLayoutParams(lParams);

    if (bottomSheetBehavior != null) bottomSheetBehavior
        .setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  public void updateDisclaimer() {
    String disclaimerMsg = ConfigUtils.getRatingDisclaimer(brandId);

    // An empty or null configured message hides the disclaimer; any other message is rendered as
    // HTML.
    if (TextUtils.isEmpty(disclaimerMsg)) {
      disclaimer.setVisibility(View.GONE);
    } else {
      disclaimer.setText(StringUtils.fromHtmlSafe(disclaimerMsg));
      disclaimer.setVisibility(View.VISIBLE);
    }
  }

  private void setupRecyclerView() {
    Logger.d("initRecyclerView called");

    // Spans are measured before the adapter and layout manager are built, because getSpanSize
    // reads them from each Issue.
    measureIssues();
    setupAdapter();
    setupLayoutManager();

    Logger.d("init adapter and layout manager completed");

    feedbackOptions.setLayoutManager(layoutManager);
    feedbackOptions.setAdapter(issuesAdapter);
    // An empty list, as with a rating of 0, hides the grid.
    feedbackOptions.setVisibility(issues.size() > 0 ? View.VISIBLE : View.GONE);
    feedbackOptions.setHasFixedSize(false);
    feedbackOptions.setMinimumHeight(minHeight);
  }

  private void setupLayoutManager() {
    Logger.d("initLayoutManager called");
    // one span per pixel of the available width
    layoutManager = new GridLayoutManager(activityContext, columnWidth);

    // spanSize depends on the size of issue item
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Returns the pixel width measured for that option, so options fill a row until the width
        // runs out and then wrap.
        return issues.get(position).getSpan();
      }
    };

    layoutManager.setSpanSizeLookup(spanSizeLookup);
  }

  private void setupAdapter() {
    Logger.d("initAdapter called");

    // The item list is built once here, so it reflects the issues as they stand at this call.
    final List<AdapterItem> items = AlrelioUtilsKt.toTypedAdapterItems(2, issues);

    IssuesAdapter.ItemSource itemSource = new IssuesAdapter.ItemSource() {
      @Override
      public int getCount() {
        return issues.size();
      }

      @Override
      public List<AdapterItem> getItems() {
        return items;
      }

      @Override
      public AdapterItem getItem(int pos) {
        return items.get(pos);
      }

      @Override
      public void setItemSelected(int position, boolean selected) {

      }

      @Override
      public void notifyItemToggled(int pos) {
        // Toggling an option can reveal the submit button for low ratings.
        updateSubmitButton();
      }

      @Override
      public boolean isIssueDisabled(Issue issue) {
        return false;
      }

      @Override
      public Context getContext() {
        return activityContext;
      }

      @Override
      public int getMaxSelectable() {
        // Every option may be selected at the same time.
        return issues.size();
      }

      @Override
      public void onMaxReached() {

      }
    };

    issuesAdapter = new IssuesAdapter(itemSource);
  }

  private void measureIssues() {
    Logger.d("initIssueWidths called");

    // The item height is measured from one fixed string, so every row is assumed to have that
    // height.
    String widestIssue = activityContext.getString(R.string.home_app_name);
    int itemHeight = IssuesAdapter.measureItemHeight(activityContext, widestIssue, columnWidth);

    Logger.d("Item Height : " + itemHeight);
    minHeight = itemHeight;

    int totalSpan = 0;
    int span;

    // Example: with 1000 spans and options 400, 400 and 300 wide, the running total goes 400, 800,
    // then 1100, which wraps; minHeight grows to two rows and the total restarts at 300.
    for (Issue issue : issues) {
      span = IssuesAdapter.measureItemWidth(activityContext, issue.getDisplayText(), columnWidth);

      // An option wider than the row is capped at the full row width.
      if (span > columnWidth) {
        span = columnWidth;
      }

      issue.setSpan(span);
      totalSpan += span;

      if (totalSpan > columnWidth) {
        minHeight += itemHeight;
        totalSpan = span;
      }
    }

    Logger.d("minimumHeight : " + minHeight);
  }

  private void updateRatingBar() {
    Logger.d("Rating : " + rating);
    ratingBar.setRating(rating);
  }

  private void setupRatingTouch() {
    Logger.d("setRatingbarTouchListener called");

    ratingBar.setOnTouchListener(this::onRatingTouch);
  }

  private boolean onRatingTouch(View view, MotionEvent event) {
    // The rating is taken from where the finger lifts, and the options and button are then rebuilt
    // for it.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      int ratingF = calculateRating(event.getX(), ratingBar.getWidth());
      ratingBar.setRating(ratingF);
      rating = ratingF;
      initOptions();
      view.setPressed(false);
    }

    if (event.getAction() == MotionEvent.ACTION_DOWN)
      view.setPressed(true);

    if (event.getAction() == MotionEvent.ACTION_CANCEL)
      view.setPressed(false);

    // Returning true consumes every event, so the bar's own touch handling never changes the
    // rating.
    return true;
  }

  private void updateSubmitButton() {
    // Each else pairs with the nearest if: ratings of 3 or below, including 0, need typed text or
    // a selected option to show the button, and higher ratings always show it.
    if (rating <= 3) if (feedbackInput.getText().toString().trim().length() > 0
        || issuesAdapter != null && issuesAdapter.isAnySelected()) submitButton
        .setVisibility(View.VISIBLE);
    else submitButton.setVisibility(View.GONE);
    else submitButton.setVisibility(View.VISIBLE);
  }

  void submitFeedback() {
    selectedOptions.clear();

    // Collects the texts of the selected options; for example, selecting A and B yields "A,B", and
    // selecting none yields an empty string.
    List<Issue> feedBackChecks =
        IssuesAdapter.getSelectedIssues(new ArrayList<AdapterItem>(AlrelioUtilsKt.toTypedAdapterItems(2, issues)));
    for (Issue product : feedBackChecks) {
      selectedOptions.add(product.getIssue());
    }

    String feedbackOptions = TextUtils.join(",", selectedOptions);
    Logger.d("feedBackChecks : " + new Gson().toJson(selectedOptions));

    // The text is trimmed, so input made only of whitespace counts as no feedback.
    feedbackText = feedbackInput.getText().toString().trim();

    if (validateInput(feedbackOptions)) {
      // The rating is tracked and sent only after validation passes.
      this.ratingLogger.trackServiceRating(serviceTypeId, requestId, rating, this.dataManager.getUser());
      presenter.submit(rating, requestId, feedbackText, feedbackOptions);
    }
  }

  /**
   * Checks run in order and only the first failure is shown: connectivity, then a rating of at
   * least 1, then a reason for ratings from 1 to 3.
   */
  private boolean validateInput(String feedBackOptions) {
    if (!isNetworkAvailable())
      showMessage(getString(R.string.please_turn_on_internet_to_submit_rating), true);
    else if (rating < 1)
      showMessage(getString(R.string.please_select_minimum_one_rating), true);
    else if (TextUtils.isEmpty(feedBackOptions) && feedbackText.isEmpty() && rating <= 3)
      showMessage(getString(R.string.please_enter_a_valid_reason), true);
    else return true;
    return false;
  }

  @Override public void submitRating() {
    // Runs after the presenter reports success, and the analytics event uses the request data
    // taken from the intent extras.
    presenter.logRatingEvent(subcategoryName, brandName, productName, requestId, serviceTypeId,
        warrantyApplicable, rating);

    close();
  }

  /**
   * Opens the rating screen for the first product that AppUtils.shouldShowRating accepts; a null
   * or empty list, or no match, closes the screen.
   */
  @Override public void onProductsLoaded(ArrayList<ConsumerProduct> products) {
    boolean ratingShown = false;

    if (products != null && products.size() > 0)
      for (ConsumerProduct consumerProduct : products) {
        if (AppUtils.shouldShowRating(consumerProduct)) {
          openRateScreen(consumerProduct);
          ratingShown = true;
          break;
        }
      }

    if (!ratingShown)
      close();
  }

  private void openRateScreen(ConsumerProduct consumerProduct) {
    // The new screen always starts in forced mode, and this one finishes without setting a result.
    activityContext.startActivity(createIntent(activityContext, consumerProduct.getConsumerServiceRequestID(),
        consumerProduct.getBrandID(), consumerProduct.getProductSubcategoryName(),
        consumerProduct.getBrandName(), consumerProduct.getProduct().getProductName(),
        consumerProduct.getConsumerServiceRequest().getCreatedDate(),
        consumerProduct.getConsumerServiceRequest().getServiceTypeID(),
        consumerProduct.getConsumerServiceRequest().IsWarrantyApplicable(), false));

    finish();
  }

  @Override public void close() {
    finishWithResult();
  }

  /**
   * super is never called, so back never closes the screen from here; users in forced mode who are
   * offline get a hint instead.
   */
  @Override public void onBackPressed() {
    if (!isNetworkAvailable() && !isReturnResult) {
      showMessage(getString(R.string.please_turn_on_internet_to_submit_rating), true);
    }
  }

  private void finishWithResult() {
    // Every dismissal and close reports RESULT_OK, whether or not a rating was sent.
    setResult(RESULT_OK);
    finish();
    // Replaces the default exit animation with a fade-out.
    overridePendingTransition(R.anim.stay, R.anim.fadeout);
  }

  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.clearSubscriptions();
    }

    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      // The dismiss listener finishes the screen, which a rotation must not do.
      bottomSheetDialog.setOnDismissListener(null);
      bottomSheetDialog.dismiss();
    }

    super.onDestroy();
  }

  private void createSheetCallback() {
    sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(View bottomSheet, int newState) {
        // Forced mode cancels any drag by snapping the sheet back to expanded.
        if (newState == BottomSheetBehavior.STATE_DRAGGING && !isReturnResult) {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
      }

      @Override public void onSlide(View bottomSheet, float slideOffset) {
        Logger.e("slideOffset " + slideOffset);

        // In return mode, sliding the sheet down to collapsed or lower finishes the screen.
        if (isReturnResult && slideOffset <= 0) {
          finishWithResult();
        }

        // Slide offsets never exceed 1.0, so in forced mode any slide re-expands the sheet.
        if (!isReturnResult && slideOffset <= 1.0) {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
      }
    };
  }

  private int calculateRating(float x, float width) {
    // Splits the width into five equal zones; for example, width 500 and x 250 give 2.5, truncated
    // to 2, plus 1 makes 3, and x equal to the width gives 6, clamped to 5.
    int rating = (int) ((x / width) * 5) + 1;
    return rating >= 5 ? 5 : rating;
  }
}
