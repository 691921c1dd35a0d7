/*
 * Builds a dialog from the values DialogBuilder collected and shows it straight from the
 * constructor. The static activeDialog tracks only the latest dialog, and showing a new one first
 * dismisses the previous one if it is still showing. Title, image and each button are hidden when
 * their value is empty. A loading message overrides the content, shows the progress bar and makes
 * the dialog non-cancelable.
 */
package alrelio.android.consumer.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

/**
 * Common base dialog to show on the basis of various conditions.
 */
public class ConfirmDialog {
	/**
	 * Static so that DialogBuilder.dismiss can close the latest dialog. It also holds that
	 * dialog's Context.
	 */
	static Dialog activeDialog;

	private final Context context;
	private final String title;
	private final String content;
	private final String loadingMessage;
	private final String imageUrl;
	private final boolean cancelable;
	private final String primaryButtonText;
	private final String secondaryButtonText;
	private final DialogClickListener listener;
	private final Picasso imageLoader;

	/**
	 * Package-private, so DialogBuilder.build is the way in. Construction shows the dialog at
	 * once.
	 */
	ConfirmDialog(Context context, String title, String content, String loadingMessage, String imageUrl, boolean cancelable, String primaryButtonText,
				  String secondaryButtonText, DialogClickListener listener, Picasso imageLoader) {
		super();
		this.context = context;
		this.title = title;
		this.content = content;
		this.loadingMessage = loadingMessage;
		this.imageUrl = imageUrl;
		this.cancelable = cancelable;
		this.primaryButtonText = primaryButtonText;
		this.secondaryButtonText = secondaryButtonText;
		this.listener = listener;
		this.imageLoader = imageLoader;
		show();
	}

	private void show() {
		if (activeDialog != null && activeDialog.isShowing()) // dismiss the previous dialog if showing
			activeDialog.dismiss();

		activeDialog = new Dialog(context);
		activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activeDialog.setContentView(R.layout.onedialog_layout);

		ImageView ivDialogIcon = activeDialog.findViewById(R.id.ivDialogIcon);
		TextView tvDialogTitle = activeDialog.findViewById(R.id.tvDialogTitle);
		TextView tvDialogContent = activeDialog.findViewById(R.id.tvDialogContent);
		ProgressBar progressBar = activeDialog.findViewById(R.id.pbLoading);
		Button btnOne = activeDialog.findViewById(R.id.btnOne);
		Button btnTwo = activeDialog.findViewById(R.id.btnTwo);
		// The second button is made visible here and hidden below only when its text is empty.
		btnTwo.setVisibility(View.VISIBLE);

		activeDialog.setCancelable(cancelable);

		if (!TextUtils.isEmpty(title)) {
			tvDialogTitle.setVisibility(View.VISIBLE);
			tvDialogTitle.setText(title);
		} else {
			tvDialogTitle.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(content)) {
			// Content is wrapped in line breaks and parsed as HTML, so markup in it is rendered.
			tvDialogContent.setText(Html.fromHtml("<br/> " + content + " <br/>"));
		}

		// A loading message replaces any content text and overrides the cancelable flag.
		if (!TextUtils.isEmpty(loadingMessage)) {
			tvDialogContent.setText(Html.fromHtml("<br/> " + loadingMessage + " <br/>"));
			progressBar.setVisibility(View.VISIBLE);
			activeDialog.setCancelable(false);
		} else {
			progressBar.setVisibility(View.GONE);
			activeDialog.setCancelable(cancelable);
		}

		if (!TextUtils.isEmpty(primaryButtonText)) {
			btnOne.setText(primaryButtonText);
		} else {
			btnOne.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(secondaryButtonText)) {
			btnTwo.setText(secondaryButtonText);
		} else {
			btnTwo.setVisibility(View.GONE);
		}

		// The icon loads only when both a URL and a Picasso loader are present, and is otherwise
		// hidden.
		if (!TextUtils.isEmpty(imageUrl) && imageLoader != null) {
			imageLoader.load(imageUrl).centerInside().fit().into(ivDialogIcon);
		} else {
			ivDialogIcon.setVisibility(View.GONE);
		}

		// Both buttons share one listener, which must tell them apart by view. Clicking a button
		// does not dismiss the dialog by itself.
		if (listener != null) {
			btnOne.setOnClickListener(listener);
			btnTwo.setOnClickListener(listener);
		}

		// Failures from show are logged and not rethrown. activeDialog still refers to the new
		// dialog.
		try {
			activeDialog.show();
		} catch (Exception e) {
			Logger.e(e.getLocalizedMessage());
		}
	}
}
