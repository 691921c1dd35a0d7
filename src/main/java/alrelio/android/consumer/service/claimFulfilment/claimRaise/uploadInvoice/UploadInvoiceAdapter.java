/*
 * Feeds a RecyclerView with document images, where position 0 is always an add-document tile and
 * each later position shows the image whose path sits at the same index of documentPaths. The list
 * reference is held as given, so its entry 0 is a placeholder that is never drawn, and the item
 * count equals the list size. Taps go out through two optional listeners: the add tile reports its
 * index to the ImageIndexListener, and document taps send the view and path to the
 * OnItemClickListener.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.ImageUtility.ImageIndexListener;

public class UploadInvoiceAdapter extends RecyclerView.Adapter<UploadInvoiceAdapter.ViewHolder> {

    private final Picasso picasso;
    private final ArrayList<String> documentPaths;
    private final ImageIndexListener addListener;
    private final OnItemClickListener itemClickListener;

    UploadInvoiceAdapter(Picasso picasso, ArrayList<String> documentPaths, ImageIndexListener addListener, OnItemClickListener itemClickListener) {
        this.picasso = picasso;
        this.documentPaths = documentPaths;
        this.addListener = addListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first item is the tile for adding a new document
        if (position == 0) {
            // Both visibilities are set in each branch because holders are recycled: a holder last
            // bound as the add tile can be rebound to a document, and the reverse.
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);
        } else {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);
            loadDocumentImage(position, holder);
        }

        // The lambdas capture the position at bind time. With a list of three paths, tapping
        // position 2 sends documentPaths.get(2) to the item listener, while a tap on the add tile
        // reports 0.
        holder.rlAddDoc.setOnClickListener(view -> onAddClick(position, view));
        holder.ivDoc.setOnClickListener(view -> onDocClick(position, view));
    }

    private void onAddClick(int position, View view) {
        notifyItemClick(position, view);
    }

    private void onDocClick(int position, View view) {
        notifyItemClick(position, view);
    }

    /**
     * Only the position decides which listener is called, so a tap at 0 on either view goes to
     * addListener; a null listener drops the tap without any effect.
     */
    private void notifyItemClick(int position, View view) {
        if (position == 0) {
            if (addListener != null) {
                addListener.onRankChanged(position);
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, documentPaths.get(position));
            }
        }
    }

    private void loadDocumentImage(int position, ViewHolder holder) {
        // A null or empty path starts no image request for this holder.
        if (!TextUtils.isEmpty(documentPaths.get(position))) {
            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);
            if (documentPaths.get(position).contains("https://")) {

                picasso
                        .load(documentPaths.get(position))
                        .placeholder(R.drawable.loading_animation).noFade()
                        .into(holder.ivDoc);
            } else {
                picasso
                        .load(new File(documentPaths.get(position)))
                        .placeholder(R.drawable.loading_animation).noFade()
                        .into(holder.ivDoc);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Entry 0 is counted too, so an empty list shows no add tile at all, and a list holding
        // only the placeholder shows just the tile.
        return documentPaths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final Context context;
        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;

        public ViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            ButterKnife.bind(this, itemView);

            // Each holder replaces rlDoc's layout params with wrap-content sizes and a right
            // margin of the _8dp dimension, which spaces neighbouring items apart; this overrides
            // any size and margins the layout file gave rlDoc.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen._8dp), 0);
            rlDoc.setLayoutParams(params);
        }
    }
}
