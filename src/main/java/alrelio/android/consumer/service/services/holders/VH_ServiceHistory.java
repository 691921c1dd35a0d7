/*
 * Fills one list row with a consumer product and the state of its service request: the product
 * name, a status line, the scheduled visit, an image and colours that mark requests under repair.
 * bind acts only when the item's data is a ConsumerProduct. It stores the product in a field, and
 * the helper methods then read that field one after another, so product must be set before any
 * helper runs. The title's original colours are captured on the first colour pass and reused to
 * restore recycled rows. The view fields are assigned by VH_ServiceHistory_ViewBinding.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.DateUtils;

public class VH_ServiceHistory extends BaseViewHolder<AdapterItem> {
    private final Picasso picasso;
    private final Context context;
    /**
     * The product of the row currently being bound; every helper reads it instead of taking a
     * parameter.
     */
    private ConsumerProduct product;
    /**
     * The title colours as the layout first set them. They are used to reset the title on rows
     * that are not under repair.
     */
    private ColorStateList defaultTitleColors;

    @BindView(R.id.ivServiceHistoryIcon)
    ImageView ivServiceHistoryIcon;
    @BindView(R.id.rlServiceHistory)
    RelativeLayout rlServiceHistory;
    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;
    @BindView(R.id.tvServiceHistoryDate)
    TextView tvServiceHistoryDate;
    @BindView(R.id.tvServiceHistoryStatus)
    TextView tvServiceHistoryStatus;
    @BindView(R.id.ivForward)
    ImageView ivForward;

    public VH_ServiceHistory(View itemView, Picasso picasso) {
        super(itemView);
        this.context = itemView.getContext();
        this.picasso =picasso;
    }

    @Override
    public void bind(AdapterItem item, int pos) {
        if (item.getData() instanceof ConsumerProduct) {
            product = (ConsumerProduct) item.getData();
            tvServiceHistoryTitle.setText(product.getConsumerProductName());
            tvServiceHistoryStatus.setText(getStatusText());
            bindDate();
            bindImage();
            bindStatusColors();
        }
    }

    private void bindDate() {
        // getScheduleText is computed twice, once for the test and once for the text. VISIBLE is
        // set explicitly because a reused row may have been hidden by an earlier bind.
        if(!TextUtils.isEmpty(getScheduleText())) {
            tvServiceHistoryDate.setText(getScheduleText());
            tvServiceHistoryDate.setVisibility(View.VISIBLE);
        }else {
            tvServiceHistoryDate.setVisibility(View.GONE);
        }
    }

    private void bindStatusColors() {
        // A request under repair gets the repair status colour and the clickable title colour. The
        // forward arrow appears unless ManufacturerChecks.hideForwardArrow is set. Any other row
        // hides the arrow, uses the general text colour for the status and restores the title colour.
        if (defaultTitleColors == null) {
            // This is captured only on the first call. A later read could pick up the clickable
            // colour that a previous repair row left on the title.
            defaultTitleColors = tvServiceHistoryTitle.getTextColors();
        }
        // A product with no service request is treated as not under repair.
        if(product.getConsumerServiceRequest() != null && product.getConsumerServiceRequest().IsUnderRepair()) {
            tvServiceHistoryStatus.setTextColor(ContextCompat.getColor(context, R.color.in_repair));
            tvServiceHistoryTitle.setTextColor(ContextCompat.getColor(context, R.color.clickable));
            if (!ManufacturerChecks.hideForwardArrow) {
                ivForward.setVisibility(View.VISIBLE);
            }
        }else {
            tvServiceHistoryStatus.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvServiceHistoryTitle.setTextColor(defaultTitleColors);
            ivForward.setVisibility(View.GONE);
        }
    }

    private void bindImage() {
        // A null or empty URL loads the loading_animation drawable instead. No fit or crop is
        // applied, so the image uses the view's own scaling.
        String imageUrl = product.getConsumerProductImageUrl();
        if(!TextUtils.isEmpty(imageUrl)) {
            picasso.load(imageUrl)
                    .into(ivServiceHistoryIcon);
        }else {
            picasso.load(R.drawable.loading_animation)
                    .into(ivServiceHistoryIcon);
        }
    }

    /**
     * The status text is picked in this order: the alternate display text, then the display text,
     * then the request's raw status. For example, an empty alternate text and a display text of
     * "Scheduled" give "Scheduled". With no service request the result is an empty string.
     */
    private String getStatusText(){
        String scheduleText = "";
        if(product.getConsumerServiceRequest() != null && product.getConsumerServiceRequest().getDisplayInfo() != null) {
            if(!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText())){
                scheduleText = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
            }else if(!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getDisplayText())) {
                scheduleText = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
            }
        }
        if(TextUtils.isEmpty(scheduleText) && product.getConsumerServiceRequest() != null) {
            scheduleText = product.getConsumerServiceRequest().getStatus();
        }
        return scheduleText;
    }

    /**
     * The result stays empty unless the request has both a start and an end time. In that case it
     * is the scheduled date in short day, month and two-digit year form, followed by " | ", the
     * start time, " - " and the end time, with each time formatted by DateUtils.formatTime.
     */
    private String getScheduleText(){
        String scheduleText = "";
        if(product.getConsumerServiceRequest() != null) {
            String startTime = product.getConsumerServiceRequest().getScheduledFromTime();
            String endTime = product.getConsumerServiceRequest().getScheduledToTime();

            if(startTime != null && endTime != null) {
                scheduleText = DateUtils.formatDate(
                        product.getConsumerServiceRequest().getScheduledDateTime(), "dd MMM, yy", context);
                scheduleText += " | " + DateUtils.formatTime(startTime, context) + " - " + DateUtils.formatTime(endTime, context);
            }
        }

        return scheduleText;
    }
}
