/*
 * Shows a product's bill documents as square image tiles in a grid. When adding bills is allowed,
 * the constructor inserts an empty document at index 0 that binds as an "add a bill" tile, and
 * other positions load their file path into the tile with Picasso. Clicks on either kind of tile
 * go to the same OnItemClickListener with the clicked view and document, and the listener tells
 * them apart by the view's id.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.customViews.AttachmentPickerView;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.AppUtils;

public class DeviceBillsAdapter extends RecyclerView.Adapter<DeviceBillsAdapter.ViewHolder> {
    private final ArrayList<ConsumerProductDoc> documents;
    private final OnItemClickListener listener;
    private final Picasso picasso;
    private final AttachmentPickerView imageTransformation;
    private final boolean showAddButton;

    /**
     * The list is kept by reference, so inserting the placeholder also changes the caller's list
     * and getItemCount counts it: three bills give four items.
     */
    DeviceBillsAdapter(Context context, ArrayList<ConsumerProductDoc> documents, OnItemClickListener listener, boolean showAddButton, Picasso picasso) {
        this.documents = documents;
        this.listener = listener;
        this.showAddButton = showAddButton;
        this.picasso = picasso;

        imageTransformation = new AttachmentPickerView(context);
        if (showAddButton) {
            documents.add(0, new ConsumerProductDoc());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ConsumerProductDoc doc = documents.get(position);

        // Only position 0 of an adapter with the add button becomes the add tile, and its click
        // passes the placeholder document.
        if (showAddButton && position == 0) {
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);

            holder.rlAddDoc.setOnClickListener((View view) -> onDocumentClicked(doc, view));
        }

        // Only a document with a non-null, non-empty path gets an image load and a visible image
        // view.
        if (doc.getFilePath() != null && !doc.getFilePath().isEmpty()) {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);
            // The old click listener is removed so a tile cannot be opened until its image has
            // loaded; onSuccess attaches a new one.
            holder.ivDoc.setOnClickListener(null);

            // While loading, the tile shows the loading animation, and on failure the placeholder
            // image; the image is fitted to the view and passed through the AttachmentPickerView
            // transformation.
            picasso.load(doc.getFilePath())
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.place_holder_image)
                    .fit()
                    .noFade()
                    .transform(imageTransformation)
                    .into(holder.ivDoc, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // This transition name matches the shared element name the
                                // fragment uses to open the full image, and is set only on API 21
                                // and later.
                                holder.ivDoc.setTransitionName("sharedImage");
                            }
                            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.ivDoc.setOnClickListener((View view) -> notifyItemClicked(doc, view));
                        }

                        private void notifyItemClicked(ConsumerProductDoc doc, View view) {
                            listener.onItemClick(view, doc);
                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed load is reported through AlrelioApp and leaves the tile
                            // without a click listener.
                            AlrelioApp.reportError(e);
                        }
                    });
        }
    }

    private void onDocumentClicked(ConsumerProductDoc doc, View view) {
        listener.onItemClick(view, doc);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.tvDocText)
        TextView tvDocText;
        @BindView(R.id.ivDoc)
        ImageView ivDoc;

        final Context context;

        public ViewHolder(View view) {
            super(view);
            this.context = view.getContext();
            ButterKnife.bind(this, view);

            tvDocText.setText(context.getString(R.string.add_a_bill));

            // Four columns on tablets and three otherwise, the same counts the fragment gives its
            // GridLayoutManager, so the tiles fill one row.
            int noOfCols = AppUtils.isTablet(context.getApplicationContext()) ? 4 : 3;

            // The side is the screen width minus _56dp and one _8dp gap per column boundary,
            // divided by the columns; e.g. 1080 px wide, 168 px and 24 px with three columns gives
            // (1080 - 168 - 48) / 3 = 288 px, and integer division drops any remainder.
            int side = (AppUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen._56dp)
                    - (noOfCols - 1) * context.getResources().getDimensionPixelSize(R.dimen._8dp)) / noOfCols;
            int margin = context.getResources().getDimensionPixelSize(R.dimen._8dp);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(side, side);

            // The right and bottom margins form the gaps between tiles.
            params.setMargins(0, 0, margin, margin);
            rlDoc.setLayoutParams(params);
        }
    }
}
