/*
 * Connects PlanDetailsFragment's annotated fields and click handlers to the views under a given
 * root, and undoes that in unbind. The constructor looks up each view by id, casts it to its
 * field's type, and wires btnNext and cbTerms to onNextClicked and changeToggle through debouncing
 * click listeners. It keeps those two views so unbind can remove the listeners; unbind also nulls
 * every bound field and throws on a second call.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

public class PlanDetailsFragment_ViewBinding implements Unbinder {
	private PlanDetailsFragment target;

	private View btnNextView;

	private View cbTermsView;

	/**
	 * Each lookup throws when the id is missing or the view has the wrong type, so the layout must
	 * contain every bound id.
	 */
	public PlanDetailsFragment_ViewBinding(final PlanDetailsFragment target, View source) {
		this.target = target;

		View view;
		target.avWebViewloader = Utils.findRequiredViewAsType(source, R.id.avWebViewloader, "field 'avWebViewloader'", AVLoadingIndicatorView.class);
		target.wvAbout = Utils.findRequiredViewAsType(source, R.id.wvAbout, "field 'wvAbout'", WebView.class);
		target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
		target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
		target.ivPlanImage = Utils.findRequiredViewAsType(source, R.id.ivPlanImage, "field 'ivPlanImage'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
		target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
		btnNextView = view;
		// The debouncing listener drops repeat clicks that arrive before the next frame, so a fast
		// double tap on Next reaches onNextClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onNextClicked(view);
			}
		});
		target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
		target.tvPlanTncLink = Utils.findRequiredViewAsType(source, R.id.tvPlanTncLink, "field 'tvPlanTncLink'", TextView.class);
		target.tvPlanValidity = Utils.findRequiredViewAsType(source, R.id.tvPlanValidity, "field 'tvPlanValidity'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cbTerms, "method 'changeToggle'");
		cbTermsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.changeToggle(view);
			}
		});
	}

	@Override
	public void unbind() {
		// target is cleared last, so a second call fails the null check and throws instead of
		// touching the fragment again.
		PlanDetailsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.avWebViewloader = null;
		target.wvAbout = null;
		target.tvPlanName = null;
		target.tvPlanPrice = null;
		target.ivPlanImage = null;
		target.btnNext = null;
		target.rlNext = null;
		target.tvPlanTncLink = null;
		target.tvPlanValidity = null;

		btnNextView.setOnClickListener(null);
		btnNextView = null;

		cbTermsView.setOnClickListener(null);
		cbTermsView = null;

		this.target = null;
	}
}
