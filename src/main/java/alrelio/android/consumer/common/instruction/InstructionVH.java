/*
 * Binds one instruction step to a row: HTML text, an optional image loaded with Picasso, and a
 * divider hidden on the last row. Only the three-argument bind does any work. The two-argument
 * override required by the base class is empty, so callers must pass the list size.
 */
package alrelio.android.consumer.common.instruction;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.StringUtils;

public class InstructionVH extends BaseViewHolder<InstructionStep> {

    @BindView(R.id.tvInstruction)
    TextView tvInstruction;

    @BindView(R.id.ivInstruction)
    ImageView ivInstruction;

    @BindView(R.id.vDivider)
    View vDivider;

    private OnItemClickListener clickListener;
    private Picasso picasso;

    protected InstructionVH(View view, OnItemClickListener clickListener, Picasso picasso) {
        super(view, clickListener);
        this.clickListener = clickListener;
        this.picasso = picasso;
    }

    public void bind(InstructionStep instruction, int size, int position) {
        tvInstruction.setText(StringUtils.fromHtmlSafe(instruction.getText()));
        // Reset on every bind because a recycled holder may still carry FIT_CENTER from an earlier
        // successful load.
        ivInstruction.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A null URL becomes empty and whitespace is trimmed, so null, empty and blank URLs all
        // take the placeholder branch. The load itself still uses the untrimmed URL.
        String url = FallbackValue.of(instruction.getImageUrl(), "").get().trim();
        if (!TextUtils.isEmpty(url)) {
            // Until the load finishes, the loading animation shows. On failure the border drawable
            // shows and the exception goes to the app-wide error reporter.
            picasso.load(instruction.getImageUrl()).placeholder(R.drawable.loading_animation).noFade().error(R.drawable.bg_border_dark_gray).into(ivInstruction, new Callback() {
                @Override
                public void onSuccess() {
                    ivInstruction.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                @Override
                public void onError(Exception ex) {
                    AlrelioApp.reportError(ex);
                }
            });
        } else {
            // Cancelling matters for recycled rows, since a request still in flight from an
            // earlier bind would otherwise replace the placeholder.
            picasso.cancelRequest(ivInstruction);
            ivInstruction.setImageResource(R.drawable.place_holder_image);
        }
        // The last item has no divider below it
        vDivider.setVisibility(position == size - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(InstructionStep instruction, int position) {}
}
