/*
 * Turns a list of DocumentResponse entries into rows of item_document_upload. Each row shows the
 * document name, an optional remark, a download link and a nested horizontal RecyclerView, built
 * by UserDocumentUploadAdapter, of the files already uploaded for that entry. One
 * ItemClickListener serves both levels: row taps pass the DocumentResponse, while the nested
 * adapter passes a ConsumerServiceRequestDocument, so the listener must tell them apart by the
 * item it receives. Set the listener before rows are bound, because each bind hands the listener
 * current at that moment to the new nested adapter.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.customViews.AttachmentPickerView;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.AppUtils;

public class DocumentUploadAdapter extends RecyclerView.Adapter<DocumentUploadAdapter.ViewHolder> {


	private final Picasso picasso;
	private final AttachmentPickerView attachmentView;
	/**
	 * Taken from the parent in onCreateViewHolder and used for the nested layout managers; it is
	 * null until the first holder is created.
	 */
	private Context context;

	private ItemClickListener itemClickListener;

	/**
	 * The constructor replaces this default with the caller's list itself, so adapter and owner
	 * share one list, and a null argument makes getItemCount throw.
	 */
	private ArrayList<DocumentResponse> documents = new ArrayList<>();
	private boolean useTypeface;
	private Typeface typeface;

	public DocumentUploadAdapter(Context mcontext, Picasso picasso, ArrayList<DocumentResponse> documents) {
		this(mcontext, picasso, documents, false);
	}

	public DocumentUploadAdapter(Context mcontext, Picasso picasso, ArrayList<DocumentResponse> documents, boolean useTypeface) {
		this.documents = documents;
		this.picasso = picasso;
		// One AttachmentPickerView per adapter, shared with every nested adapter as the Picasso
		// transformation for file images.
		this.attachmentView = new AttachmentPickerView(mcontext);
		this.useTypeface = useTypeface;
		try {
			// A missing typeface is only logged; typeface stays null and rows keep the default
			// font even when useTypeface is true.
			typeface = AppUtils.getTypeface(mcontext, 91);
		} catch (NullPointerException | Resources.NotFoundException e) {
			com.orhanobut.logger.Logger.d("Type Face Not Found");
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		context = parent.getContext();
		return new ViewHolder(inflater.inflate(R.layout.item_document_upload, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final DocumentResponse document = documents.get(position);

		holder.tvDocHeading.setText(document.getDocument() != null ? document.getDocument().getName() : "");
		if (useTypeface && typeface != null) {
			holder.tvDocHeading.setTypeface(typeface);
		}
		// The remark shows only for an entry flagged pending with value 1 that has a non-empty
		// remark; an entry flagged 0 hides it whatever the remark says.
		if (document.getIsPendingDocument() == 1 && !TextUtils.isEmpty(document.getRemark())) {
			holder.tvDocHelp.setVisibility(View.VISIBLE);
			holder.tvDocHelp.setText(document.getRemark());
		} else {
			holder.tvDocHelp.setVisibility(View.GONE);
		}
		// A new nested adapter and layout manager are made on every bind, so the nested list
		// follows the bound entry.
		UserDocumentUploadAdapter userDocumentUploadAdapter = new UserDocumentUploadAdapter(picasso, document.getConsumerServicerequestDocuments(), itemClickListener, attachmentView);
		// Scrolling is turned off, so the files sit in one horizontal row that does not scroll
		// sideways.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		};

		holder.rvDocs.setLayoutManager(layoutManager);
		holder.rvDocs.setAdapter(userDocumentUploadAdapter);

		if (document.getDocument() != null && !TextUtils.isEmpty(document.getDocument().getDownloadUrl())) {
			holder.tvDownload.setVisibility(View.VISIBLE);
		} else {
			holder.tvDownload.setVisibility(View.GONE);
			holder.rvDocs.setVisibility(View.VISIBLE);
			holder.rlDocument.setVisibility(View.VISIBLE);

		}

		// Both handlers end in notifyItemClicked with the same DocumentResponse and position, so
		// the listener can tell a download tap from a document tap only by the view it gets.
		holder.tvDownload.setOnClickListener(view -> onDownloadClick(document, position, view));


		holder.rlDocument.setOnClickListener(view -> onDocumentClick(document, position, view));
	}

	private void onDownloadClick(DocumentResponse document, int position, View view) {
		notifyItemClicked(view, document, position);
	}

	private void onDocumentClick(DocumentResponse document, int position, View view) {
		notifyItemClicked(view, document, position);
	}

	private void notifyItemClicked(View view, DocumentResponse document, int position) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, document, position);
		}
	}

	@Override
	public int getItemCount() {
		return documents.size();
	}

	/**
	 * Returns the live backing list, not a copy; changes made through it reach the screen only
	 * after a notify call.
	 */
	public ArrayList<DocumentResponse> getDocuments() {
		return documents;
	}


	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvDocHeading)
		TextView tvDocHeading;

		@BindView(R.id.rlDocument)
		RelativeLayout rlDocument;

		@BindView(R.id.rvDocs)
		RecyclerView rvDocs;

		@BindView(R.id.rlAddDoc)
		RelativeLayout rlAddDoc;

		@BindView(R.id.tvDocHelp)
		TextView tvDocHelp;

		@BindView(R.id.tvDownload)
		TextView tvDownload;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);


			RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			int smallMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen._8dp);

			rvParams.setMargins(0, smallMargin, smallMargin, smallMargin);

			rlAddDoc.setVisibility(View.VISIBLE);

		}
	}
}
