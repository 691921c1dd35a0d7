/*
 * Backs the pickup instruction list. Each row shows a title, an optional HTML description in a
 * WebView, an optional link, and either a checkbox or an image depending on
 * ManufacturerChecks.termsAcceptanceEnabled. Tapping a row, or single-tapping its description,
 * flips the instruction's checked flag on both the checkbox and the shared list, then reports the
 * row view to the listener; tapping the link reports the link view instead. The fragment reads the
 * flags back through areAllChecked to decide whether saving is allowed.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.util.AppUtils;

public class PickupInstructionAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder only ever creates this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return this.instructions.size();
    }

    /**
     * Only a completed single tap returns true, so the detector tells a tap on the description
     * apart from a scroll or fling.
     */
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    private final Context context;
    private final ArrayList<PickupInstruction> instructions;
    private final OnItemClickListener listener;
    /**
     * One detector serves every row, since it only classifies the current touch stream.
     */
    private final GestureDetector gestureDetector;

    private final Picasso picasso;

    public PickupInstructionAdapter(Context context,
                                    ArrayList<PickupInstruction> instructions,
                                    OnItemClickListener listener,
                                    Picasso picasso) {
        // Stored by reference, so checked flags written here are seen by the fragment that owns
        // the same list.
        this.instructions = instructions;
        this.listener = listener;
        this.context = context;
        this.gestureDetector = new GestureDetector(context, new SingleTapListener());
        this.picasso = picasso;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_instruction, parent, false);
        return new ViewHolder(view, listener);
    }

    public void bindViewHolder(ViewHolder h, int position) {
        h.bind(instructions.get(position), position);

        // Listeners are set again on every bind so they capture this holder and position rather
        // than those of the row last shown in the recycled view.
        h.rlInstruction.setOnClickListener(v -> onRowClicked(h, position, v));
        h.wvInstructionDescription.setOnTouchListener((v, event) ->
                onDescriptionTouched(h, position, v, event));
        h.tvInstructionLink.setOnClickListener(v -> onLinkClicked(position, v));
    }

    private void onRowClicked(ViewHolder h, int position, View v) {
        toggleInstruction(h.cbInstruction.isChecked(), position, h);
    }

    private boolean onDescriptionTouched(ViewHolder h, int position, View v, MotionEvent event) {
        handleTouch(event, h.cbInstruction.isChecked(), position, h);
        // Returning false leaves the touch with the WebView, so it can still scroll on its own.
        return false;
    }

    private void onLinkClicked(int position, View v) {
        notifyItemClicked(position, v);
    }

    /**
     * Sets the opposite of the state passed in: true leads to unchecked and false to checked,
     * applied both to the checkbox and to the model item.
     */
    private void toggleInstruction(boolean wasInstructionChecked, int position, ViewHolder h) {
        if (wasInstructionChecked) { // uncheck this instruction
            h.cbInstruction.setChecked(false);
            // save this state inside the list
            this.instructions.get(position).setChecked(false);
        } else { // check this instruction
            h.cbInstruction.setChecked(true);
            // save this state inside the list
            this.instructions.get(position).setChecked(true);
        }

        if (this.listener != null) {
            // rlInstruction is reported even for description taps, so the fragment treats both as
            // a row toggle.
            this.listener.onItemClick(h.rlInstruction, this.instructions.get(position));
        }
    }

    // A single tap on the description toggles the instruction like a row click
    private void handleTouch(MotionEvent event, boolean isChecked, int position, ViewHolder h) {
        // Toggles only when the detector reports a single tap up; down, move and scroll events
        // fall through.
        if (this.gestureDetector.onTouchEvent(event)) {
            toggleInstruction(isChecked, position, h);
        }
    }

    private void notifyItemClicked(int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, instructions.get(position));
        }
    }

    /**
     * Counts checked items and compares the count with the list size; 2 of 3 gives false, 3 of 3
     * gives true, and an empty list gives 0 == 0, which is true.
     */
    public boolean areAllChecked() {
        int checkedItems = 0;

        for (PickupInstruction pi : instructions) {
            if (pi.isChecked()) {
                checkedItems++;
            }
        }

        return checkedItems == instructions.size();
    }

    class ViewHolder extends BaseViewHolder<PickupInstruction> {

        @BindView(R.id.tvInstructionTitle)
        TextView tvInstructionTitle;
        @BindView(R.id.wvInstructionDescription)
        WebView wvInstructionDescription;
        @BindView(R.id.tvInstructionLink)
        TextView tvInstructionLink;

        @BindView(R.id.rlInstruction)
        RelativeLayout rlInstruction;
        @BindView(R.id.cbInstruction)
        CheckBox cbInstruction;
        @BindView(R.id.vDivider)
        View vDivider;
        @BindView(R.id.iv_pickup_icon)
        ImageView iv_pickup_icon;

        ViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }

        public void bindPlaceholder(PickupInstruction data, int position) {

        }

        @Override
        public void bind(PickupInstruction data, int position) {
            // Used below to hide the divider on the last row.
            int adapterSize = getItemCount();

            tvInstructionTitle.setText(data.getTitle());

            // Three cases. With the flag and an image URL, the checkbox is hidden and the image
            // loaded; with the flag but no image, both are hidden; with the flag off, only the
            // checkbox shows.
            if (ManufacturerChecks.termsAcceptanceEnabled && !TextUtils.isEmpty(data.getImage())) {
                cbInstruction.setVisibility(View.GONE);
                picasso.load(data.getImage()).placeholder(R.drawable.loading_animation)
                        .into(iv_pickup_icon, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Padding is added only once the real image has loaded, not for
                                // the placeholder.
                                iv_pickup_icon.setPadding(5, 5, 5, 5);
                            }

                            @Override
                            public void onError(Exception e) {
                                AlrelioApp.reportError(e);
                            }
                        });
                iv_pickup_icon.setVisibility(View.VISIBLE);
            } else if (ManufacturerChecks.termsAcceptanceEnabled && TextUtils.isEmpty(data.getImage())) {
                cbInstruction.setVisibility(View.GONE);
                iv_pickup_icon.setVisibility(View.GONE);
            } else {
                cbInstruction.setVisibility(View.VISIBLE);
                iv_pickup_icon.setVisibility(View.GONE);
            }

            // An empty or null description hides the WebView and skips loading it.
            if (!TextUtils.isEmpty(data.getDescription())) {
                loadDescription(data.getDescription());
                wvInstructionDescription.setVisibility(View.VISIBLE);
            } else {
                wvInstructionDescription.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(data.getLink())) {
                tvInstructionLink.setVisibility(View.GONE);
            } else {
                tvInstructionLink.setVisibility(View.VISIBLE);
            }

            // The checkbox is set from the model because a recycled holder still carries the
            // previous row's state.
            if (PickupInstructionAdapter.this.instructions.get(position).isChecked()) {
                cbInstruction.setChecked(true);
            } else {
                cbInstruction.setChecked(false);
            }

            // With 4 items, position 3 is last and hides its divider, while positions 0 to 2 show
            // theirs.
            if (position == adapterSize - 1) { // last item
                vDivider.setVisibility(View.GONE);
            } else {
                vDivider.setVisibility(View.VISIBLE);
            }
        }

        private void loadDescription(String description) {
            // Wraps the description via AppUtils.buildHtmlPage and loads the result as UTF-8 HTML.
            wvInstructionDescription.loadData(
                    AppUtils.buildHtmlPage(context, description), "text/html", "UTF-8");
        }
    }
}
