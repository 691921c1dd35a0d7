/*
 * Fills one list row for a ConsumerProduct: the thumbnail via Picasso, the tag and detail text
 * lines, a warranty badge, a repair or device-state badge, and lines naming the covering plans.
 * The device's IMEI and serial are read once per holder, and each bind compares them with the
 * product to mark the current device. bind stores the product in a field that every helper reads,
 * so the helpers work only after that assignment. The repair step sets its badge text before
 * measuring it, then chooses whether the badge row is laid out horizontally or vertically.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;

public class VH_ConsumerProduct extends BaseViewHolder<AdapterItem> {
    @BindView(R.id.cvConsumerProduct)
    CardView cvConsumerProduct;
    @BindView(R.id.ivProductThumbnail)
    ImageView ivProductThumbnail;
    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;
    @BindView(R.id.tvDeviceDetails)
    TextView tvDeviceDetails;
    @BindView(R.id.tvUnderProtect)
    TextView tvUnderProtect;
    @BindView(R.id.tvUnderSecure)
    TextView tvUnderSecure;
    @BindView(R.id.tvInRepair)
    TextView tvInRepair;
    @BindView(R.id.tvInWarranty)
    TextView tvInWarranty;
    @BindView(R.id.llInRepair)
    LinearLayout llInRepair;
    @BindView(R.id.ivForward)
    ImageView ivForward;

    private final Context context;
    private final Picasso picasso;
    /**
     * IMEI from DeviceIdentifiers, compared case-insensitively with the product's unique ID to
     * recognise the device the app runs on.
     */
    private final String currentProductId;
    /**
     * Serial from DeviceIdentifiers, a second match key compared with the product's
     * downloaded-device key when the IMEI does not match.
     */
    private final String downloadedDeviceKey;

    private ConsumerProduct product;

    public VH_ConsumerProduct(View itemView, BaseActivity activity, Picasso picasso) {
        super(itemView);
        context = itemView.getContext();

        this.picasso = picasso;

        currentProductId = DeviceIdentifiers.getInstance(activity).getImei();
        downloadedDeviceKey = DeviceIdentifiers.getInstance(activity).getSerial();
    }

    @Override
    public void bind(AdapterItem item, int position) {
        // The item data must be a ConsumerProduct, or the cast throws. When the data is null,
        // nothing is rebound, so a reused row keeps the views of its earlier product.
        product = (ConsumerProduct) item.getData();
        if (product != null) {
            loadThumbnail();
            bindDeviceDetails();
            bindWarrantyBadge();
            bindRepairStatus();
            bindCoverage();
        }
    }

    private void loadThumbnail() {
        String productImageUrl = product.getConsumerProductImageUrl();
        // An empty URL skips loading altogether, and the ImageView keeps whatever drawable it
        // already had.
        if (!TextUtils.isEmpty(productImageUrl)) {
            // CENTER_INSIDE keeps the loading placeholder at its own size. Once the real image
            // arrives, the success callback switches to FIT_CENTER.
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            picasso.load(productImageUrl)
                    .placeholder(R.drawable.loading_animation)
                    .noFade()
                    .into(ivProductThumbnail, new Callback() {
                        @Override
                        public void onSuccess() {
                            ivProductThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }
    }

    /**
     * Picks one of four text layouts. If the unique ID "ABC" meets an IMEI of "abc", the
     * ignore-case match marks the row as this device. Otherwise, with tag "Office", name "X" and
     * brand "Acme", the tag line reads "Office" and the details read "X, Acme". With no tag, the
     * tag line shows "X" and the details show "Acme", or are hidden when the brand is missing or
     * equals "10.or" in any case.
     */
    private void bindDeviceDetails() {
        // Device Name
        if (!TextUtils.isEmpty(product.getProductUniqueID()) && !TextUtils.isEmpty(currentProductId)
                && product.getProductUniqueID().equalsIgnoreCase(currentProductId)) {
            bindDeviceName();
        } else if (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(downloadedDeviceKey)
                && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(downloadedDeviceKey)) {
            bindDeviceName();
        } else if (!TextUtils.isEmpty(product.getTagName())) {
            tvDeviceTag.setText(product.getTagName());
            if (product.getBrand() != null && product.getBrand().getBrandName() != null && !product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                tvDeviceDetails.setText(String.format("%s, %s", product.getConsumerProductName(), product.getBrand().getBrandName()));
            } else {
                tvDeviceDetails.setText(product.getConsumerProductName());
            }
            tvDeviceDetails.setVisibility(View.VISIBLE);
        } else {
            tvDeviceTag.setText(product.getConsumerProductName());
            if (product.getBrand() != null && product.getBrand().getBrandName() != null && !product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                tvDeviceDetails.setText(product.getBrand().getBrandName());
                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                tvDeviceDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the product name into the this_device format string. With a tag, that formatted name
     * goes into the details line, followed by the brand when one is shown. Without a tag, it
     * becomes the tag line and the brand goes into the details.
     */
    private void bindDeviceName() {
        // Device Name, marked as this device
        if (!TextUtils.isEmpty(product.getTagName())) {
            tvDeviceTag.setText(product.getTagName());
            if (product.getBrand() != null && product.getBrand().getBrandName() != null && !product.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                tvDeviceDetails.setText(String.format("%s, %s", String.format(context.getString(R.string.this_device), product.getConsumerProductName()), product.getBrand().getBrandName()));
            } else {
                tvDeviceDetails.setText(String.format(context.getString(R.string.this_device), product.getConsumerProductName()));
            }
            tvDeviceDetails.setVisibility(View.VISIBLE);
        } else {
            tvDeviceTag.setText(String.format(context.getString(R.string.this_device), product.getConsumerProductName()));
            if (product.getBrand() != null && product.getBrand().getBrandName() != null) {
                tvDeviceDetails.setText(product.getBrand().getBrandName());
                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                tvDeviceDetails.setVisibility(View.GONE);
            }
        }
    }

    private void bindWarrantyBadge() {
        // Warranty Badge
        if (!TextUtils.isEmpty(product.getWarrantyType())) {
            tvInWarranty.setVisibility(View.GONE);
        } else if (product.IsUnderWarranty()) {
            tvInWarranty.setVisibility(View.VISIBLE);
        } else {
            tvInWarranty.setVisibility(View.GONE);
        }
    }

    private void bindRepairStatus() {
        // Repair Status
        tvInRepair.setText(context.getString(R.string.in_repair_dot));
        tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.in_repair));

        // A request ID of 0 or less counts as no open request even when tracking is flagged, and
        // falls through to the device-state check.
        if (product.isShowTrackRequest() && product.getConsumerServiceRequestID() > 0) {
            tvInRepair.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(product.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvInRepair.setText(String.format("• %s", product.getDeviceStateName()));
        } else {
            tvInRepair.setVisibility(View.GONE);
        }

        // Align Badges Properly
        layoutRepairLabels();
    }

    private void layoutRepairLabels() {
        // measure(0, 0) uses unspecified size specs, so each badge reports the width its text
        // needs rather than its current layout width.
        tvInRepair.measure(0, 0);
        tvInWarranty.measure(0, 0);

        // For example, on a 1080px screen with a 200px repair badge and R.dimen._116dp resolving
        // to 300px, 580px remain. A 600px warranty badge is then stacked below, while a 500px one
        // sits beside it.
        int usedWidth = tvInRepair.getMeasuredWidth() + context.getResources().getDimensionPixelSize(R.dimen._116dp);
        int remainingWidth = AppUtils.getScreenWidth() - usedWidth;

        if (tvInWarranty.getMeasuredWidth() > remainingWidth) {
            llInRepair.setOrientation(LinearLayout.VERTICAL);
        } else {
            llInRepair.setOrientation(LinearLayout.HORIZONTAL);
        }

        // Some builds always stack the badges
        if (ManufacturerChecks.isCompactBuild || ManufacturerChecks.isNarrowBuild || ManufacturerChecks.isStackedBuild) {
            llInRepair.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Both coverage badges are hidden first, so a recycled row shows nothing unless an eligible
     * plan is found. tvUnderSecure is never made visible here.
     */
    private void bindCoverage() {
        tvUnderProtect.setVisibility(View.GONE);
        tvUnderSecure.setVisibility(View.GONE);

        // When product details are null, the text is left unchanged, but the view stays hidden.
        if (product.getProductDetails() != null) {
            StringBuilder underProtectBuilder = new StringBuilder();
            for (ProductDetails productDetail : product.getProductDetails()) {
                if (AppUtils.isPlanEligible(productDetail)) {
                    // Plan types are matched case-sensitively, so "protect" does not count. Each
                    // eligible Protect, Secure, Buyback or Custom plan adds one line built from
                    // its header, with newlines between lines. Two such plans give two lines.
                    if (productDetail.getPlanType().equals("Protect") || productDetail.getPlanType().equals("Secure") || productDetail.getPlanType().equals("Buyback") || productDetail.getPlanType().equals("Custom")) {
                        tvUnderProtect.setVisibility(View.VISIBLE);
                        if (underProtectBuilder.length() > 0) {
                            underProtectBuilder.append("\n");
                        }
                        underProtectBuilder.append(String.format(context.getString(R.string.covered_under_dot), productDetail.getPlanHeader()));
                    }
                }
            }

            tvUnderProtect.setText(underProtectBuilder);
        }
    }
}
