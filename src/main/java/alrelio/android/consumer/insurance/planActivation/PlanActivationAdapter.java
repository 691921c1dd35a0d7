/*
 * Shows one row per PlanDetail, where the user types an activation code, and reflects each plan's
 * validation status in that row. onBindViewHolder builds an HTML message from the plan header and
 * the purchase date, then sets up the row by validation status. In status 0 a text watcher calls
 * the PlanSelectionListener once the code reaches codeLength characters. updatePlan swaps the
 * PlanDetail at a position and rebinds that row, so a changed status shows. The static codeLength
 * is shared by all adapters and holders and is read by each holder's input filter.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils;

class PlanActivationAdapter extends RecyclerView.Adapter<PlanActivationAdapter.ActivationViewHolder> {

    private final List<PlanDetail> planDetails;
    private final Picasso picasso;
    private final String purchaseDate;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder exists;
     * binding and onCodeClicked rely on that.
     */
    private Context context;
    /**
     * The status-0 watcher calls this directly, so setCallback must run before the user completes
     * a code.
     */
    private PlanSelectionListener callback;
    private final boolean deviceOnly;
    private boolean showDescription;
    // A code is submitted as soon as it reaches this length
    static int codeLength = 8;

    PlanActivationAdapter(List<PlanDetail> planDetails, String purchaseDate, Picasso picasso, boolean deviceOnly, boolean showDescription) {
        this.planDetails = planDetails;
        this.purchaseDate = purchaseDate;
        this.picasso = picasso;
        this.deviceOnly = deviceOnly;
        this.showDescription = showDescription;
        // Raises the shared static codeLength to 12 for all adapters and holders. Nothing in this
        // class sets it back to 8. It runs before any holder is built, so their length filters use
        // the new value.
        if (ManufacturerChecks.longActivationCode)
            codeLength = 12;
    }

    @Override 
    public ActivationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for date formatting and for the input method service used in binding and
        // onCodeClicked.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_plan_activation, parent, false);
        return new ActivationViewHolder(view);
    }

    @Override public void onBindViewHolder(final ActivationViewHolder holder, final int position) {
        final PlanDetail planDetail = planDetails.get(position);
        String planUserMsg = planDetail.getPlanHeader();

        // Without a purchase date, the message is the plan header alone and the description is
        // never added. Example: with deviceOnly false, the message is the header, then " for your
        // Device Purchased on <b>", the date as dd MMM yyyy, then "</b>".
        if (purchaseDate != null) {
            if (deviceOnly)
                planUserMsg = planUserMsg + " for your Device";
            else
                planUserMsg =
                        planUserMsg + " for your Device Purchased on <b>" +
                        DateUtils.formatDate(purchaseDate, "dd MMM yyyy", context) + "</b>";

            // The description is joined with an HTML line break, and only when showDescription is
            // set and the description is not empty.
            if (showDescription && !TextUtils.isEmpty(planDetail.getPlanDescription()))
                planUserMsg = planUserMsg + "<br/>" + planDetail.getPlanDescription();
        }


        // With no thumbnail URL, no image load starts for this row.
        if (planDetail.getGroupThumbNailImage() != null) {
            picasso.load(planDetail.getGroupThumbNailImage())
                   .placeholder(R.drawable.loading_animation)
                   .into(holder.ivPlanThumbnail);
        }

        // Tapping the code text moves focus to the edit field and opens the keyboard through
        // onCodeClicked.
        holder.tvActivationCode.setOnClickListener(view -> onCodeClicked(holder, view));

        // fromHtml turns the <b> and <br/> tags built above into styled text.
        holder.tvPlanUserMsg.setText(Html.fromHtml(planUserMsg));

        // Turning focus in touch mode on also makes the field focusable. States 1 and 2 and the
        // completed-code path switch focus off again, while status 3 leaves the field focusable so
        // a code can be retyped.
        holder.etPlanActivationCode.setFocusableInTouchMode(true);

        // Status 0 clears the field and waits for a code. Status 1 shows the loading image, status
        // 2 shows a green underline with a done icon, and status 3 plays the error shake. Any
        // other value leaves the row as set above.
        switch (planDetail.getValidationStatus()) {
            case 0:
                // The text is cleared before the watcher below is added, so the clearing itself
                // does not fire this new watcher.
                holder.etPlanActivationCode.getText().clear();
                holder.setUnderlineColor(R.color.editTextFocusUnderline);
                holder.ivStatus.setImageResource(0);
                holder.etPlanActivationCode.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                            int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override public void afterTextChanged(Editable editable) {
                        // Fires only at exactly codeLength characters, and the LengthFilter stops
                        // input going past that. Example with codeLength 8: the eighth character
                        // makes the field unfocusable and hides the keyboard. It then passes the
                        // plan, the 8-character code and the bound position to the listener.
                        if (editable.length() == codeLength) {
                            holder.etPlanActivationCode.setFocusable(false);
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            if (imm != null)  {
                                imm.hideSoftInputFromWindow(holder.etPlanActivationCode
                                        .getWindowToken(), 0);
                            }
                            // position is the one captured at bind time; updatePlan takes the same
                            // kind of index to replace the plan afterwards.
                            callback.onPlanSelected(planDetail, editable.toString(), position);
                        }

                    }
                });
                break;
            case 1:
                holder.ivStatus.setImageResource(R.drawable.loading_animation);
                holder.etPlanActivationCode.setFocusable(false);
                break;
            case 2:
                holder.setUnderlineColor(R.color.alrelioGreen);
                holder.ivStatus.setImageResource(R.drawable.ic_done);
                holder.etPlanActivationCode.setFocusable(false);
                break;
            case 3:
                holder.playErrorAnimation();
                holder.ivStatus.setImageResource(0);
                break;
        }
    }

    /**
     * Focus is requested first, so that the keyboard opened below types into the activation-code
     * field.
     */
    private void onCodeClicked(ActivationViewHolder holder, View view) {
        holder.etPlanActivationCode.requestFocus();

        final InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard with SHOW_FORCED; the status-0 watcher hides it again once a
            // full code is typed.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    /**
     * Replaces the plan in the backing list and rebinds only that row, which re-runs the status
     * switch. index must lie within the list, or set throws.
     */
    void updatePlan(PlanDetail planDetail, int index) {
        planDetails.set(index, planDetail);
        notifyItemChanged(index);
    }

    @Override public int getItemCount() {
        return planDetails.size();
    }

    static class ActivationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.etPlanActivationCode) EditText etPlanActivationCode;
        @BindView(R.id.ivPlanThumbnail) ImageView ivPlanThumbnail;
        @BindView(R.id.tvPlanUserMsg) TextView tvPlanUserMsg;
        @BindView(R.id.underLineCode) View underLineCode;
        @BindView(R.id.rlActivationCode) RelativeLayout rlActivationCode;
        @BindView(R.id.ivStatus) ImageView ivStatus;
        @BindView(R.id.tvActivationCode) TextView tvActivationCode;
        /**
         * Taken from the item view, so animation and underline colours work without the adapter's
         * context field.
         */
        final Context context;

        ActivationViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            // codeLength is read when the holder is built, so a holder keeps the length that was
            // current at that moment.
            etPlanActivationCode.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(codeLength)});
        }


        /**
         * The underline turns red as the shake starts. It returns to the general text colour 400
         * ms after the shake ends.
         */
        private void playErrorAnimation() {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
            shake.setAnimationListener(new Animation.AnimationListener() {

                @Override public void onAnimationStart(Animation animation) {
                    setUnderlineColor(R.color.red);
                }

                @Override public void onAnimationEnd(Animation animation) {
                    // new Handler() uses the calling thread's looper, here the thread that
                    // delivers the animation callbacks.
                    new Handler().postDelayed(() -> resetUnderlineColor(), 400);
                }

                private void resetUnderlineColor() {
                    setUnderlineColor(R.color.general_text);
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
            rlActivationCode.startAnimation(shake);
        }

        private void setUnderlineColor(int colorRes) {
            underLineCode.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /**
     * Returns the backing list itself, so changes made through it alter what the adapter shows
     * without notifying it.
     */
    public List<PlanDetail> getPlanDetails() {
        return planDetails;
    }

    void setCallback(PlanSelectionListener callback) {
        this.callback = callback;
    }
}
