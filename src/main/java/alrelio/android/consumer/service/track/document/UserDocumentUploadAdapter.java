/*
 * Adapts the files uploaded for one document to small cells. An entry with a non-zero DocumentID
 * shows its image, loaded by Picasso from FilePath, and any other entry shows the add-document
 * placeholder instead. The list, listener and transformation are fixed at construction by
 * DocumentUploadAdapter, which creates one of these per bound row, so a new listener reaches the
 * cells only when the row is bound again. Taps on a loaded image go to the listener with the
 * ConsumerServiceRequestDocument and its position.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.customViews.AttachmentPickerView;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;

public class UserDocumentUploadAdapter extends RecyclerView.Adapter<UserDocumentUploadAdapter.ViewHolder> {


	private final Picasso picasso;
	private final ItemClickListener itemClickListener;
	private final AttachmentPickerView attachmentView;

	/**
	 * Replaced in the constructor by the caller's list; a null list makes getItemCount throw.
	 */
	private ArrayList<ConsumerServiceRequestDocument> documents = new ArrayList<>();



	UserDocumentUploadAdapter(Picasso picasso,
	                          ArrayList<ConsumerServiceRequestDocument> documents,
	                          ItemClickListener itemClickListener, AttachmentPickerView attachmentView) {
		this.picasso = picasso;
		this.documents = documents;
		this.itemClickListener = itemClickListener;
		this.attachmentView = attachmentView;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final ConsumerServiceRequestDocument document = documents.get(position);

		// The container takes no taps; only ivDoc gets a click listener, and only for entries with
		// a DocumentID.
		holder.rlDoc.setClickable(false);

		//if ID exist show the image, otherwise show add document icon

		if (document.getDocumentID() != 0) {
			holder.ivDoc.setVisibility(View.VISIBLE);
			holder.rlAddDoc.setVisibility(View.GONE);

			// A loading animation shows until the image arrives, and the error drawable replaces
			// it on failure; fit() waits for ivDoc to be measured, and the shared
			// AttachmentPickerView transforms the bitmap.
			picasso.load(document.getFilePath())
					.placeholder(R.drawable.loading_animation)
					.error(R.drawable.place_holder_image)
					.fit()
					.noFade()
					.transform(attachmentView)
					.into(holder.ivDoc, new Callback() {
				@Override
				public void onSuccess() {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						holder.ivDoc.setTransitionName("sharedImage");
					}
					holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
					holder.ivDoc.setClickable(true);
				}

				@Override
				public void onError(Exception e) {
					// Load errors are only reported; the error drawable stays in place.
					AlrelioApp.reportError(e);
				}
			});

			// The listener is set as soon as the load is queued, so taps reach it even while the
			// image is loading or after it failed.
			holder.ivDoc.setOnClickListener(view -> onDocumentClick(document, position, view));
		} else {
			holder.ivDoc.setVisibility(View.GONE);
			holder.rlAddDoc.setVisibility(View.VISIBLE);
		}
	}

	private void onDocumentClick(ConsumerServiceRequestDocument document, int position, View view) {
		notifyItemClicked(view, document, position);
	}

	private void notifyItemClicked(View view, ConsumerServiceRequestDocument document, int position) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, document, position);
		}
	}

	@Override
	public int getItemCount() {
		return documents.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ivDoc)
		ImageView ivDoc;

		@BindView(R.id.rlDoc)
		RelativeLayout rlDoc;

		@BindView(R.id.rlAddDoc)
		RelativeLayout rlAddDoc;

		final Context context;

		public ViewHolder(View itemView) {
			super(itemView);
			context = itemView.getContext();
			ButterKnife.bind(this, itemView);

			// Each cell container is given wrap-content size and the _8dp dimension as margin on
			// all four sides, replacing the params from the layout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			int smallMargin = context.getResources().getDimensionPixelSize(R.dimen._8dp);

			params.setMargins(smallMargin, smallMargin, smallMargin, smallMargin);

			rlDoc.setLayoutParams(params);
		}
	}
}
