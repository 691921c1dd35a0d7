/*
 * Shows one row per pickup document in a RecyclerView and forwards taps to an optional listener.
 * Rows are inflated from item_pickup_document and bound by position. Each row's text comes from
 * the document's image text. Tapping the download area hands the tapped view and that document to
 * onItemClick.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.util.FallbackValue;

/**
 * This is the adapter class for displaying documents sent by logistics partner.
 * A click on a document is passed to the item click listener together with that document.
 */

public class PickupDocumentsAdapter extends RecyclerView.Adapter {

    private final ArrayList<PickupDocuments> documents;
    private final OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PickupDocumentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The listener may be null; taps are then ignored by dispatchItemClick.
     */
    public PickupDocumentsAdapter(ArrayList<PickupDocuments> documents, OnItemClickListener listener) {
        this.documents = FallbackValue.of(documents, new ArrayList<PickupDocuments>()).get();
        this.listener =listener;

    }

    public PickupDocumentsAdapter.PickupDocumentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View pickupDocument = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_document, parent, false);
        return new PickupDocumentsAdapter.PickupDocumentViewHolder(pickupDocument);
    }

    public void bindViewHolder(PickupDocumentsAdapter.PickupDocumentViewHolder holder, int position) {
        // position must lie within documents, or get throws; RecyclerView passes positions below
        // getItemCount.
        holder.tvDownloadText.setText(documents.get(position).getImageText());
        // The lambda captures the position passed at bind time, so a tap looks up whatever
        // document is at that index in documents when the tap happens.
        holder.llDownloadDoc.setOnClickListener(view -> {
            this.handleClick(position,view);
        });

    }

    private void handleClick(int position, View view){
        dispatchItemClick(position,view);
    }

    private void dispatchItemClick(int position, View view) {
        if (null != this.listener) {
            this.listener.onItemClick(view, documents.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return documents == null ? 0 : documents.size();
    }

    /**
     * An inner, non-static class holding the row's tap target and its label view.
     */
    class PickupDocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llDownloadDoc)
        LinearLayout llDownloadDoc;

        @BindView(R.id.tvDownloadText)
        TextView tvDownloadText;

        public PickupDocumentViewHolder(View view) {
            super(view);
            // bind fills llDownloadDoc and tvDownloadText through the matching ViewBinding class;
            // both fields are null until this runs.
            ButterKnife.bind(this, view);

        }
    }
}
