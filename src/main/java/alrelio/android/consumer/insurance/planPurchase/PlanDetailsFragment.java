/*
 * Shows one insurance plan, or a product's plan details, from the fragment arguments: its name,
 * image, validity or price, an about page in a web view, and a terms line with clickable links.
 * refresh() is the central path. It re-reads the arguments, binds the plan, and asks the injected
 * document presenter for plan documents when the plan has an insurer disclaimer.
 * showPlanDocuments, the document view callback, rebuilds the terms line. The Next button checks
 * the default device product, then calls finishActivity, hands off to a new PlanPurchasePresenter,
 * or opens the eligibility screen when the purchase date or cost must be entered. That presenter
 * stays in a field and receives location picks, activity results and purchase events, while an
 * online-event subscription is held only between onResume and onPause.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.AlrelioWebViewClient;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.PlanEventListener;
import alrelio.android.consumer.insurance.PlanPurchasePresenter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Serves three listener roles at once: purchase events through trackEvent, location picks
 * forwarded to the purchase presenter, and the document view served by the injected document
 * presenter.
 */
public class PlanDetailsFragment extends BaseFragment implements
		PlanEventListener, SelectLocationFragment.LocationSelectListener,
		PlanDocumentContract.PlanDocumentView {

	private final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
	@BindView(R.id.wvAbout)
	WebView wvAbout;
	@BindView(R.id.tvPlanName)
	TextView tvPlanName;
	@BindView(R.id.btnNext)
	Button btnNext;
	@BindView(R.id.avWebViewloader)
	AVLoadingIndicatorView avWebViewloader;
	@BindView(R.id.tvPlanPrice)
	TextView tvPlanPrice;
	@BindView(R.id.ivPlanImage)
	ImageView ivPlanImage;
	@Inject
	Picasso picasso;
	@Inject
	PlanDocumentPresenter presenter;
	@Inject
	FacebookTracker facebookTracker;
	@BindView(R.id.rlNext)
	RelativeLayout rlNext;
	@BindView(R.id.tvPlanTncLink)
	TextView tvPlanTncLink;
	@BindView(R.id.tvPlanValidity)
	TextView tvPlanValidity;
	/**
	 * Starts true, so Next works before the terms checkbox is touched; changeToggle flips it on
	 * each click rather than reading the box.
	 */
	private boolean termsAccepted = true;
	private PlanGroup planGroup;
	private String disclaimer;
	private String screenTag;
	private PlanPurchasePresenter planPurchase;
	/**
	 * Set from the arguments, or by bindPlan to the group's first plan when none was passed; every
	 * refresh resets it to the argument value.
	 */
	private PlanDetail plan;
	/**
	 * Only set by newInstanceFromProduct; bindPlan uses it only when planGroup is null.
	 */
	private ProductDetails productDetails;
	/**
	 * Null unless the fragment was built by newInstanceWithDeeplink; passed on to tracking and to
	 * the eligibility screen.
	 */
	private HashMap<String, String> deeplinkData;
	/**
	 * The flow the plan was opened in ("flow" argument), passed on to tracking and eligibility.
	 */
	private String flow;
	private boolean viewReady;

	/**
	 * Reuses the bundle that newInstance already set, so the four plan arguments stay alongside
	 * deeplinkData.
	 */
	public static PlanDetailsFragment newInstanceWithDeeplink(PlanGroup data, PlanDetail wip,
	                                                          String tag, String flow, HashMap<String, String> deeplinkData) {
		PlanDetailsFragment pdf = PlanDetailsFragment.newInstance(data, wip, tag, flow);
		Bundle b = FallbackValue.of(pdf.getArguments(), new Bundle()).get();
		b.putSerializable("deeplinkData", deeplinkData);
		pdf.setArguments(b);
		return pdf;
	}

	/**
	 * The keys written here are the ones readArguments reads back; wip may be null, and then
	 * bindPlan falls back to the group's first plan.
	 */
	public static PlanDetailsFragment newInstance(PlanGroup data, PlanDetail wip,
	                                              String tag, String flow) {
		PlanDetailsFragment pdf = new PlanDetailsFragment();
		Bundle b = new Bundle();
		b.putParcelable("planGroup", data);
		b.putParcelable("PlanDetails", wip);
		b.putString("screenTag", tag);
		b.putString("flow", flow);
		pdf.setArguments(b);
		return pdf;
	}

	/**
	 * Leaves planGroup and plan unset, so bindPlan takes the product branch and hides Next;
	 * refresh also skips the document request, because with no plan the disclaimer is empty.
	 */
	public static PlanDetailsFragment newInstanceFromProduct(ProductDetails data, String tag, String flow) {
		PlanDetailsFragment pdf = new PlanDetailsFragment();
		Bundle b = new Bundle();
		b.putParcelable("ProductDetail", data);
		b.putString("screenTag", tag);
		b.putString("flow", flow);
		pdf.setArguments(b);
		return pdf;
	}

	@Override
	protected void inject(ActivityComponent activitiyComponent) {
		activitiyComponent.inject(this);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
	                        Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_plan_details, container, false);
	}

	/**
	 * The first refresh runs here, after the views are bound, because refresh writes to bound
	 * views such as btnNext and rlNext.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewReady = true;
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subscribed on every resume and disposed in onPause under the same key and owner, so
		// reconnects only refresh the screen while it is visible.
		RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
	}

	private void onAppOnline(Object ev) {
		// Refreshes only when OfflineState.isEnabledAnd passes for the current network
		// availability.
		if (OfflineState.isEnabledAnd(AppUtils.isNetworkAvailable(context))) {
			Logger.i("App online. Refreshing my devices");
			refresh();
		}
	}

	/**
	 * Re-reads the arguments first, so a plan picked from the group on an earlier run goes back to
	 * the passed value before bindPlan chooses again.
	 */
	public void refresh() {
		readArguments();

		if (screenTag.equals("PlanEligibility")) {
			btnNext.setText(getString(R.string.done));
			rlNext.setVisibility(View.GONE);
		}

		trackPlanView();

		bindPlan(planGroup);
		disclaimer = getInsurerDisclaimer();
		// Draws the terms line with only the terms link, so it appears before any documents
		// arrive; a later call that has documents adds the document link.
		showPlanDocuments(null);

		// Documents are requested only for a plan with a non-empty insurer disclaimer;
		// showPlanDocuments checks the disclaimer again before adding a link.
		if (plan != null && !TextUtils.isEmpty(disclaimer)) {
			presenter.requestPlanDocument(plan.getPlanID());
		}
	}

	/**
	 * Runs before bindPlan, so it sees only a plan passed in the arguments, not the group default;
	 * without both a default device product and a plan it sends nothing.
	 */
	private void trackPlanView() {
		ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
		if (product != null && plan != null) {
			HashMap<String, Object> props = new HashMap<>();
			props.put("Plan Name", plan.getPlanDisplayName());
			props.put("Brand", product.getBrandName());
			props.put("Plan Validity", plan.getPlanValidity());
			props.put("Plan Price", plan.getPlanPrice());
			cleverTapTracker.trackEventWithSource(props,
					"Plan Sales - Plan Details", deeplinkData);
		}
	}

	/**
	 * screenTag defaults to an empty string, and the other values may be null. With no arguments
	 * at all, the fields keep their earlier values and only an error message is shown.
	 */
	private void readArguments() {
		Bundle b = getArguments();
		if (b != null) {
			deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
			planGroup = b.getParcelable("planGroup");
			screenTag = b.getString("screenTag", "");
			flow = b.getString("flow");
			plan = b.getParcelable("PlanDetails");
			productDetails = b.getParcelable("ProductDetail");
		} else {
			showMessage(context.getString(R.string.something_went_wrong), true);
		}
	}

	public void showLoading() {
		avWebViewloader.setVisibility(View.VISIBLE);
	}

	/**
	 * The document presenter's call when its request is done.
	 */
	@Override
	public void clearUserSession() {
		hideLoading();
	}

	@Override
	public void hideLoading() {
		avWebViewloader.setVisibility(View.GONE);
	}

	@Override
	public void showMessage(String message, boolean dismiss) {
		displayMessage(message, Snackbar.LENGTH_LONG, dismiss);
	}

	/**
	 * Does nothing without a default device product. A product with no unique id goes to serial
	 * entry first. Otherwise the click is tracked and onProceed runs through the inherited
	 * performAction. onActivityResult calls this again after an OK result for request code 102.
	 */
	@OnClick(R.id.btnNext)
	public void onNextClicked(View btn) {
		ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
		if (product == null) return;
		if (TextUtils.isEmpty(product.getProductUniqueID())) {
			AppUtils.startSerialEntry(activity, product, 20, "");
		} else {
			cleverTapTracker.trackViewClick(btn, getScreenName(), flow);
			performAction(this::onProceed, null);
		}
	}

	/**
	 * With screenTag "PlanEligibility" Next only calls finishActivity. Every other path, including
	 * a null tag, needs termsAccepted before startPurchase and shows the agree-to-terms message
	 * otherwise.
	 */
	private void onProceed() {
		if (screenTag != null) {
			if (screenTag.equals("PlanEligibility")) {
				finishActivity();
			} else {
				if (termsAccepted) {
					if (plan != null) {
						HashMap<String, Object> props = new HashMap<>();
						props.put("State", "Initiated");
						props.put("Type", plan.getPlanType());
						props.put("Source", screenTag);
						ArrayList<HashMap<String, Object>> basket = new ArrayList<>();
						HashMap<String, Object> item = new HashMap<>();
						item.put("Plan Id", plan.getPlanID());
						item.put("Plan Name", plan.getPlanHeader());
						item.put("Plan Price", plan.getPlanPrice());
						basket.add(item);
					}
					startPurchase();
				} else {
					showMessage(getString(R.string.agree_to_terms_and_conditions), true);
				}
			}
		} else {
			if (termsAccepted) {
				startPurchase();
			} else {
				showMessage(getString(R.string.agree_to_terms_and_conditions), true);
			}
		}
	}

	@SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
	private void bindPlan(PlanGroup planGroup) {
		if (planGroup != null) {
			if (plan == null) {
				plan = planGroup.getPlanObject().get(0);
			}
			facebookTracker.trackPlanView(dataManager.getUser(), plan);

			showPlanImage(plan.getPlanImage(), plan.getAlternatePlanDisplayName());
			bindValidityAndPrice(true, plan.getValidityDate(), plan.getStatus()
					, plan.getCountryID(), plan.getPlanPrice(), plan.getCurrencyID(), plan.getCurrencyCode());
			setupAboutWebView(plan.getAboutLink());
		} else if (productDetails != null) {
			facebookTracker.trackProductView(dataManager.getUser(), productDetails);

			showPlanImage(productDetails.getPlanImage(), productDetails.getAlternatePlanDisplayName());
			bindValidityAndPrice(true, productDetails.getValidityDate(), productDetails.getStatus(),
					productDetails.getCountryID(), productDetails.getPlanAmount()
					, productDetails.getCurrencyID(), productDetails.getCurrencyCode());
			// Product details are only displayed here, so the Next row is hidden.
			rlNext.setVisibility(View.GONE);
			setupAboutWebView(productDetails.getAboutLink());
		}
	}

	/**
	 * The name is set even when there is no image. On a successful load the image is stretched to
	 * fill its parent, whose layout params must be LinearLayout's, and it fades in over 2000 ms.
	 * Load errors are only reported.
	 */
	private void showPlanImage(String imageUrl, String planName) {
		tvPlanName.setText(StringUtils.fromHtmlSafe(planName));
		if (!TextUtils.isEmpty(imageUrl)) {
			picasso.load(FallbackValue.of(imageUrl, "").get())
					.placeholder(R.drawable.loading_animation).into(ivPlanImage, new Callback() {
				@Override
				public void onSuccess() {
					LinearLayout.LayoutParams imageLayoutParam = (LinearLayout.LayoutParams) ivPlanImage.getLayoutParams();
					imageLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
					imageLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
					ivPlanImage.setLayoutParams(imageLayoutParam);
					ivPlanImage.setAlpha(0.0f);
					ivPlanImage.animate().alpha(1f).setDuration(2000).start();
				}

				@Override
				public void onError(Exception e) {
					AlrelioApp.reportError(e);
				}
			});
		}
	}

	/**
	 * Sets the client before any load and turns on JavaScript and DOM storage for the page. An
	 * empty link, or the literal text "null", skips loading and hides the loader directly.
	 */
	private void setupAboutWebView(String aboutLink) {
		wvAbout.setWebViewClient(new AlrelioWebViewClient(getActivity(), this, false,
				false, false));
		WebSettings webSettings = wvAbout.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		if (!TextUtils.isEmpty(aboutLink) && !aboutLink.equalsIgnoreCase("null")) {
			wvAbout.loadUrl(aboutLink);
		} else {
			hideLoading();
		}
	}

	/**
	 * ManufacturerChecks.isAsg picks the layout. In that case validity goes in its own view, and
	 * the price shows only when above zero. Otherwise, status 1 or 2 puts the validity text into
	 * the price view and hides Next. Other statuses set the price only when above zero and
	 * otherwise leave the view as it was. For example, status 0 with price 499 shows the formatted
	 * 499, and status 2 with an empty date shows the activated text.
	 */
	private void bindValidityAndPrice(boolean onlyActive, String validityDate, int status,
	                                  int countryId, double price, int currencyId, String currencyCode) {
		// The symbol comes from the currency id and code and the locale from the code; both are
		// used only to format the price.
		String currencySymbol = AppUtils.getCurrencyCode(currencyId, currencyCode);
		Locale loc = AppUtils.findLocaleForCurrency(context, currencyCode);
		if (ManufacturerChecks.isAsg) {
			tvPlanValidity.setVisibility(View.VISIBLE);
			if (onlyActive && TextUtils.isEmpty(validityDate)) {
				tvPlanValidity.setText(getString(R.string.plan_is_activated));
			} else {
				tvPlanValidity.setText(getString(R.string.valid_till,
						DateUtils.formatDate(validityDate, "dd MMM yyyy", context)));
			}
			tvPlanValidity.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
			tvPlanPrice.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
			tvPlanPrice.setText(AppUtils.formatPrice(context, countryId, currencySymbol, loc, price));
		} else {
			// statuses 1 and 2 show validity instead of price
			if (status == 1 || status == 2) {
				if (onlyActive && TextUtils.isEmpty(validityDate)) {
					tvPlanPrice.setText(getString(R.string.plan_is_activated));
				} else {
					tvPlanPrice.setText(getString(R.string.valid_till,
							DateUtils.formatDate(validityDate, "dd MMM yyyy", context)));
				}
				tvPlanPrice.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
				rlNext.setVisibility(View.GONE);
			} else {
				if (price > 0) {
					tvPlanPrice.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
					tvPlanPrice.setText(AppUtils.formatPrice(context, countryId, currencySymbol, loc, price));
				}
			}
		}
	}

	/**
	 * Flips the flag on each click instead of reading the checkbox state; the button's enabled
	 * state and background then follow the new value.
	 */
	@OnClick(R.id.cbTerms)
	public void changeToggle(View v) {
		cleverTapTracker.trackViewClick(v, getScreenName(), flow);
		termsAccepted = !termsAccepted;
		btnNext.setEnabled(termsAccepted);
		if (termsAccepted) {
			btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
		} else {
			btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		RxEventBus.dispose("appOnline", this);
	}

	/**
	 * Delegates to the activity when attached and always reports the back press as handled.
	 */
	public boolean onBackPressed() {
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
		return true;
	}

	/**
	 * Reached from the terms span in showPlanDocuments. It opens the plan's terms link in
	 * WebViewActivity, titled with the plan header, with a slide-up transition, and does nothing
	 * without a plan.
	 */
	public void openTermsAndConditions(View view) {
		cleverTapTracker.trackViewClick(view, getScreenName(), flow);
		if (plan != null) {
			startActivity(WebViewActivity.createIntent(context, plan.getTermsAndConditionsLink(),
					"", plan.getPlanHeader(), false, false, false,
					false, false));
			getActivity().overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
		}
	}

	/**
	 * Reached from the document span. It opens the document URL in WebViewActivity flagged
	 * "is_pdf", and does nothing for a null document or an empty URL.
	 */
	private void openDocument(PlanDocument planDocument) {
		if (planDocument != null && !TextUtils.isEmpty(planDocument.getDocumentURL())) {
			Intent intent = WebViewActivity.createIntent(context, planDocument.getDocumentURL(),
					"", plan.getPlanHeader(), false, false, false
					, false, false);
			intent.putExtra("is_pdf", true);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
		}
	}

	/**
	 * Returns an empty string when the plan, its config or its activation is null, so one
	 * emptiness check in refresh covers every missing case.
	 */
	private String getInsurerDisclaimer() {
		return plan != null && plan.getPlanConfig() != null
				&& plan.getPlanConfig().getActivation() != null
				? plan.getPlanConfig().getActivation().getInsurerDisclaimer() : "";
	}

	@Override
	protected String getScreenName() {
		return "View Plan";
	}

	@Override
	protected BaseView getPresenter() {
		return this;
	}

	@Override
	public void showPlanDocuments(final ArrayList<PlanDocument> documents) {
		if (tvPlanTncLink == null || !isAdded()) {
			return;
		}

		String tncText = getString(R.string.i_agree_to_above) + " " + getString(R.string.login_terms);
		int tncStartIndex = tncText.indexOf(context.getString(R.string.login_terms));
		int tncEndIndex = tncStartIndex + context.getString(R.string.login_terms).length();

		ClickableSpan tncClickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				Logger.d("Clicked tnc");
				openTermsAndConditions(tvPlanTncLink);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
			}
		};

		String pDisclaimerText = "";
		int privacyStartIndex = -1;
		int privacyEndIndex = -1;
		ClickableSpan pClickableSpan = null;

		if (!TextUtils.isEmpty(disclaimer)
				&& documents != null
				&& documents.size() > 0
				&& !TextUtils.isEmpty(documents.get(0).getPlanDocumentDisplayText())) {
			pDisclaimerText = documents.get(0).getPlanDocumentDisplayText();
			tncText += " " + getString(R.string.plan_detail_and) + " " + pDisclaimerText;
			// Like the terms index, this is the first occurrence of the text in the combined
			// string.
			privacyStartIndex = tncText.indexOf(pDisclaimerText);
			privacyEndIndex = privacyStartIndex + pDisclaimerText.length();

			pClickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View view) {
					Logger.d("Clicked privacy policy");
					openDocument(documents.get(0));
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
				}
			};
		}

		SpannableString tncSS = new SpannableString(tncText);

		// A span is set only when its indexes fall inside the text; indexOf gives -1 when the text
		// is not found, and that skips the span.
		if (tncStartIndex >= 0 && tncEndIndex <= tncText.length()) {
			tncSS.setSpan(tncClickableSpan, tncStartIndex, tncEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (pClickableSpan != null && privacyStartIndex >= 0 && privacyEndIndex <= tncText.length()) {
			tncSS.setSpan(pClickableSpan, privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		tvPlanTncLink.setText(tncSS);
		// LinkMovementMethod makes the click spans respond to taps, and the transparent highlight
		// keeps a coloured block from showing on press.
		tvPlanTncLink.setMovementMethod(LinkMovementMethod.getInstance());
		tvPlanTncLink.setHighlightColor(Color.TRANSPARENT);
	}

	/**
	 * When neither purchase date nor cost is required, builds a new PlanPurchasePresenter from the
	 * product's stored date and cost and a one-entry plan map keyed by plan id, with the upload
	 * flag off, then tells it to proceed. It replaces any earlier presenter, so later callbacks go
	 * to this one. The product is non-null here because onNextClicked returns early without it.
	 */
	public void startPurchase() {
		final ConsumerProduct p = AlrelioApp.getDefaultDeviceProduct();
		// plans that need the purchase date or cost go through the eligibility screen
		if (!PlanGroupUtilsKt.requiresDateOfPurchase(plan)
				&& !PlanGroupUtilsKt.requiresProductPurchaseCost(plan)) {
			planPurchase = new PlanPurchasePresenter(dataManager, p, (BaseActivity) getActivity(), cleverTapTracker, this,
					planGroup, plan);
			planPurchase.setDateOfPurchase(p.getDateOfPurchase());
			planPurchase.setProductPurchaseCost(String.valueOf(p.getProductPurchaseCost()));
			HashMap<Integer, PlanDetail> plans = new HashMap<>();
			plans.put(plan.getID(), plan);
			planPurchase.setPlanDetails(plans);
			planPurchase.setUploadFlag(false);
			planPurchase.proceedToNextStep();
		} else {
			openEligibility(p);
		}
	}

	/**
	 * planGroup must be non-null here; the flag passed on is true only when the group's plan type
	 * is "Custom".
	 */
	public void openEligibility(ConsumerProduct p) {
		startActivity(PlansEligibilityActivity.createIntent(context, planGroup, plan, p,
				"Custom".equals(planGroup.getGroupPlanType()), flow, deeplinkData));
		getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
	}


	/**
	 * Handles two named purchase events and ignores all others. "getRequiredPaymentParams" reports
	 * checkout start. "getPayableAmountForPlan" tracks the review and, when props carry a non-null
	 * requiredPaymentParams, attaches the one-plan list and opens payment. The second case needs
	 * planPurchase, which only startPurchase sets.
	 */
	@Override
	public void trackEvent(String eventName, HashMap<String, Object> props) {
		if (TextUtils.isEmpty(eventName)) {
			return;
		}
		ArrayList<PlanDetail> planList = new ArrayList<>();
		planList.add(plan);
		switch (eventName) {
			case "getRequiredPaymentParams":
				facebookTracker.trackCheckoutStarted(dataManager.getUser(), planList);
				break;
			case "getPayableAmountForPlan":
				planPurchase.trackPurchaseReviewed(deeplinkData, planPurchase.getLocationLabel());
				if (props != null && props.containsKey("requiredPaymentParams")
						&& props.get("requiredPaymentParams") != null) {
					PaymentParams requiredPaymentParams = (PaymentParams) props.get("requiredPaymentParams");
					requiredPaymentParams.setPlanArray(planList);
					planPurchase.openMakePayment(requiredPaymentParams);
				}
				break;
		}
	}

	@Override
	public void onLocationSelected(int stateCode, String zipCode) {
		if (planPurchase != null) {
			planPurchase.applyLocation(stateCode, zipCode);
		}
	}

	/**
	 * An OK result for request code 102 retries the Next click instead of going to the purchase
	 * presenter; every other result goes to planPurchase when it exists.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
			onNextClicked(btnNext);
			return;
		}
		if (planPurchase != null) {
			planPurchase.onActivityResult(requestCode, resultCode, data);
		}
	}
}
