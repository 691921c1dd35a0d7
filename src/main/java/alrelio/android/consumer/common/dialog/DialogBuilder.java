/*
 * Collects dialog values through chained setters and passes them to ConfirmDialog, whose
 * constructor shows the dialog immediately. Each create call replaces the static instance that
 * getInstance returns. dismiss closes whichever dialog ConfirmDialog showed last, whatever builder
 * created it.
 */
package alrelio.android.consumer.common.dialog;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

/**
 * To build instance of Dialog
 */
public class DialogBuilder {

	private static DialogBuilder instance;

	private String title;
	private String content;
	private String loadingMessage;
	private String imageUrl;
	/**
	 * Dialogs are cancelable unless told otherwise. A loading message still forces non-cancelable.
	 */
	private boolean cancelable = true;
	private String primaryButtonText;
	private String secondaryButtonText;
	private DialogClickListener listener;
	private Context context;
	private Picasso imageLoader;

	/**
	 * The only way to attach an image loader. Without one, no icon is shown.
	 */
	public static DialogBuilder createWithImageLoader(Context context, Picasso imageLoader) {
		instance = new DialogBuilder();
		instance.context = context;
		instance.imageLoader = imageLoader;
		return instance;
	}

	public static DialogBuilder create(Context context) {
		instance = new DialogBuilder();
		instance.context = context;
		return instance;
	}

	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public DialogBuilder setCancelable(boolean cancelable){
		this.cancelable = cancelable;
		return this;
	}

	public DialogBuilder setContent(String content) {
		this.content = content;
		return this;
	}

	public DialogBuilder setLoadingMessage(String loadingMsg) {
		this.loadingMessage = loadingMsg;
		return this;
	}

	public DialogBuilder setPrimaryButtonText(String primaryButtonText) {
		this.primaryButtonText = primaryButtonText;
		return this;
	}

	public DialogBuilder setSecondaryButtonText(String secondaryButtonText) {
		this.secondaryButtonText = secondaryButtonText;
		return this;
	}

	public DialogBuilder setListener(DialogClickListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Returns the builder from the latest create call, or null before any.
	 */
	public static DialogBuilder getInstance() {
		return instance;
	}

	/**
	 * Each call creates and shows a new dialog. Calling it twice dismisses the first dialog.
	 */
	public ConfirmDialog build() {
		return new ConfirmDialog(context, title, content, loadingMessage, imageUrl, cancelable, primaryButtonText, secondaryButtonText, listener, imageLoader);
	}

	/**
	 * Works on ConfirmDialog's shared static dialog, and any exception is only logged.
	 */
	public void dismiss() {
		try {
			if (ConfirmDialog.activeDialog != null && ConfirmDialog.activeDialog.isShowing()) {
				ConfirmDialog.activeDialog.dismiss();
			}
		} catch (Exception e) {
			Logger.e("Exception in dismissing dialog");
		}
	}

}
