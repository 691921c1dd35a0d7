/*
 * Shows a grid of image tiles for a caller's list of paths, shared rather than copied, so addImage
 * changes the caller's list too. In editable mode, position 0 is the add tile and its taps go to
 * the ImageIndexListener. Every other position loads its path with Picasso, from the network for
 * https paths and from a local file otherwise, and forwards taps with that path to the
 * OnItemClickListener. Tiles are sized at bind time so that 3 fit per row on phones and 4 on
 * tablets.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.ImageUtility.ImageIndexListener;
import alrelio.android.consumer.util.AppUtils;

public class IssueImagesAdapter extends RecyclerView.Adapter<IssueImagesAdapter.ViewHolder> {

    private final ArrayList<String> imagePaths;
    private final Picasso picasso;
    private final ImageIndexListener listener;
    private final OnItemClickListener itemClickListener;
    private final boolean isReadOnly;

    public IssueImagesAdapter(Picasso picasso, ArrayList<String> imagePaths, ImageIndexListener listener, OnItemClickListener itemClickListener, boolean isReadOnly) {
        this.picasso = picasso;
        this.imagePaths = imagePaths;
        this.listener = listener;
        this.itemClickListener = itemClickListener;
        this.isReadOnly = isReadOnly;
    }

    @Override
    public IssueImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new IssueImagesAdapter.ViewHolder(inflater.inflate(R.layout.item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(IssueImagesAdapter.ViewHolder holder, int position) {
        applyLayoutParams(holder);

        // In read-only mode there is no add tile, so position 0 is an ordinary image.
        if (position == 0 && !isReadOnly) {
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);
        }
        else {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);
            loadImage(position, holder);
        }
        // The position is read from the holder at click time, so a click reports the holder's
        // current adapter position.
        holder.rlDoc.setOnClickListener(view -> {
            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                onDocClicked(currentPosition, view);
            }
        });
    }

    private void onDocClicked(int position, View view) {
        handleItemClick(position, view);
    }

    private void loadImage(int position, ViewHolder holder) {
        // Empty paths, such as the add-tile slot, are skipped, so Picasso is never asked to load
        // them.
        if (!TextUtils.isEmpty(imagePaths.get(position))){
            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);
            // Same https test that IssueImagesActivity.refreshImages used to choose these paths.
            if (imagePaths.get(position).contains("https://")) {
                picasso.load(imagePaths.get(position)).placeholder(R.drawable.loading_animation).noFade().into(holder.ivDoc);
            } else {
                picasso.load(new File(imagePaths.get(position))).placeholder(R.drawable.loading_animation).noFade().into(holder.ivDoc);
            }
        }
    }

    private void handleItemClick(int position, View view) {
        // Mirrors the check in onBindViewHolder, so a tap on the add tile never reaches
        // itemClickListener.
        if (position == 0 && !isReadOnly) {
            if (listener != null)
                listener.onRankChanged(position);
        } else {
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, imagePaths.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    private void applyLayoutParams(ViewHolder holder) {

        // dp margin in px
        final int spacingDiffDp = holder.context.getResources().getDimensionPixelSize(R.dimen._8dp);
        // screen elements sum margin
        final int screenDp = holder.context.getResources().getDimensionPixelSize(R.dimen._42dp);

        // margin per image
        final int minDp = holder.context.getResources().getDimensionPixelSize(R.dimen._8dp);

        // width of image
        final int width;
        // images per row
        final int rowCount;

        // Uses the same 3-or-4 rule as the activity's span lookup, so tile widths and grid spans
        // agree.
        if (AppUtils.isTablet(holder.context.getApplicationContext())) {
            rowCount = 4;
        } else {
            rowCount = 3;
        }

        // screen width in px
        final int screenWidth = AppUtils.getScreenWidth();

        // width of each image
        // (screenWidth - screenDp - minDp * rowCount) / rowCount
        width = (screenWidth - screenDp - (minDp * rowCount)) / rowCount;

        // Worked example for the width above: at 1080 px, with _42dp at 126 px and _8dp at 24 px
        // on a phone, (1080 - 126 - 72) / 3 gives 294 px. One square, centred params object is set
        // on both the add tile and the image.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(spacingDiffDp, spacingDiffDp,
                spacingDiffDp, spacingDiffDp);
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        holder.rlAddDoc.setLayoutParams(layoutParams);
        holder.ivDoc.setLayoutParams(layoutParams);

        holder.rlAddDoc.setBackground(ContextCompat.getDrawable(holder.context, R.drawable.gray_corner_radius));
        holder.ivDoc.setBackground(ContextCompat.getDrawable(holder.context, R.drawable.gray_corner_radius));

        holder.rlDoc.setBackground(null);
        // rlDoc fills the row width and wraps the tile's height.
        final RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.rlDoc.setLayoutParams(linearLayoutParams);
    }

    void addImage(String localFilePath) {
        // Index 1 places the new path right after the add tile. The list must hold at least one
        // entry, or ArrayList.add throws IndexOutOfBoundsException. Only this one insertion is
        // announced, so existing rows keep their views.
        imagePaths.add(1, localFilePath);
        notifyItemInserted(1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDoc)
        ImageView ivDoc;
        @BindView(R.id.rlAddDoc)
        RelativeLayout rlAddDoc;
        @BindView(R.id.rlDoc)
        RelativeLayout rlDoc;

        /**
         * Taken from the item view so applyLayoutParams can read dimensions and drawables.
         */
        final Context context;


        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
