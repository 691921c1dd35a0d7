/*
 * Shows the colour and storage choices of an upgrade model, prices the chosen pair and, when it is
 * in stock, passes it on to the area search screen. onViewCreated calls loadData, which reads the
 * Serializable upgrade map from the arguments and asks the injected presenter for model details;
 * the presenter answers through setSelection and showVariants, which fill the shared selection
 * fields and build the image pager and one option grid per dimension inside llOptionLists. Colour
 * taps swap images and the storage list, storage taps only re-price, and both paths end in
 * updatePrice, whose result gates the proceed button and onClick.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseVarient.models.ModelDetailsResponse;
import alrelio.android.consumer.upgrade.chooseVarient.models.ProductVariant;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantItem;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantOption;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.StringUtils;

public class SelectVariantFragment extends BaseFragment implements ChooseVariantContract.ChooseVariantView {


    @Inject
    ChooseVarientPresenter presenter;

    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.llOptionLists)
    LinearLayout llOptionLists;

    /**
     * Adapter of the storage grid; it stays null until setupStorageOptions builds it, and
     * refreshStorageSelection uses that null to build the grid when it is first needed.
     */
    private RecyclerAdapter optionAdapter;
    private RecyclerAdapter<String> imageAdapter;
    /**
     * The map handed to newInstance; onClick adds the chosen ProductVariant under "Variant" and
     * forwards this same map to the next screen.
     */
    private HashMap<String, Object> upgradeData;
    private VariantOption selectedColour;
    private VariantOption selectedStorage;
    /**
     * Price entry for the current colour and storage, or null when variantPrices has no such pair;
     * onClick goes on only when it is non-null and has stock above zero.
     */
    private ProductVariant selectedPrice;
    private ModelDetailsResponse variantData;
    @Inject
    Picasso picasso;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    @BindView(R.id.rlMain)
    RelativeLayout rlMain;

    @BindView(R.id.rvDeviceImages)
    RecyclerView rvVariantImages;

    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;

    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;

    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;

    @BindView(R.id.tvProductDetail)
    TextView tvProductDetail;

    private int productId;
    private long upgradeVariantId;
    private boolean isClaimRequest;
    private SoldPlan soldPlan;
    private boolean isScreenDamaged;


    private List<VariantItem> variants;
    private HashMap<String, ProductVariant> variantPrices;
    /**
     * Replaced as a whole by showVariants; until then it is empty, so the grids built from it show
     * nothing.
     */
    private Map<VariantOption, List<VariantOption>> colourOptions = new HashMap<>();
    /**
     * A single list instance shared with imageAdapter; setImageUrls and onColourSelected change
     * its contents in place instead of replacing it, so the adapter keeps seeing the current
     * images.
     */
    private List<String> imageUrls = new ArrayList<>();
    private VariantItem selectedVariant;

    {
        // Stays false unless the upgrade map carries an "isScreenDamaged" entry.
        isScreenDamaged = false;
    }

    /**
     * The map is stored as a Serializable under "UpgradeData", the key readArguments reads back.
     */
    public static SelectVariantFragment newInstance(HashMap<String, Object> upgradeData) {
        Bundle bundle = new Bundle();
        SelectVariantFragment fragment = new SelectVariantFragment();
        bundle.putSerializable("UpgradeData", upgradeData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_select_variant, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadData();
    }

    public void loadData() {
        readArguments();
        // With no SoldPlan the plan id sent is 0, and 0 is also the FallbackValue default for a
        // plan without an id.
        presenter.requestModelDetails(
                productId, upgradeVariantId, isScreenDamaged,
                soldPlan != null ? FallbackValue.of(soldPlan.getPlanID(), 0).get() : 0,
                soldPlan);

    }

    /**
     * "UpgradeVariantId" is unboxed without a check, so a missing key throws NullPointerException.
     * "isScreenDamaged" may be absent, and a missing "isClaimRequest" falls back to whether a
     * SoldPlan is present. Without a default device product, productId is -1.
     */
    private void readArguments() {
        if (getArguments() != null) {
            upgradeData = (HashMap<String, Object>) getArguments().getSerializable("UpgradeData");
            if (upgradeData != null) {
                upgradeVariantId = (long) upgradeData.get("UpgradeVariantId");
                if (upgradeData.containsKey("isScreenDamaged")) {
                    isScreenDamaged = (boolean) upgradeData.get("isScreenDamaged");
                }
                soldPlan = ((SoldPlan) upgradeData.get("SoldPlan"));
                isClaimRequest = FallbackValue.of((Boolean) upgradeData.get("isClaimRequest"), soldPlan != null).get();
            }
            productId = AlrelioApp.getDefaultDeviceProduct() != null ? AlrelioApp.getDefaultDeviceProduct().getConsumerProductID() : -1;
        }
    }


    @Override
    public void hideLoading() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Toast.LENGTH_SHORT, isError);
        // An error message also pops this fragment from the back stack, so every error path in
        // this class closes the screen.
        if (isError)
            dismissFragment();

    }

    protected String getToolbarTitle() {
        return null;
    }

    @OnClick
    public void onClick() {
        // The name is built from the VariantOption strings: a model "X", colour "Black" and
        // storage "128 GB" give "X (Black - 128 GB)".
        if (selectedPrice != null && selectedPrice.getStockCount() > 0) {
            selectedPrice.setName(String.format("%s (%s - %s)",
                    variantData.getModelName(), selectedColour, selectedStorage));
            upgradeData.put("Variant", selectedPrice);
            // The whole upgradeData map, now holding "Variant", travels with the intent.
            startActivity(SearchAreaActivity.createIntentWithUpgrade(
                    context,
                    AlrelioApp.getDefaultDeviceProduct(),
                    "upgrade",
                    4,
                    false,
                    true,
                    null,
                    true,
                    upgradeData));
        }

    }

    private BaseViewHolder createDeviceImageHolder(View view) {
        return new VH_DeviceImage(view, picasso);
    }

    private void setupImageList() {
        // Runs from showVariants only while the fragment is added; it builds the horizontal image
        // pager first and then the option grids.
        imageAdapter = new RecyclerAdapterBuilder<>(context, String.class, R.layout.item_device_image, this::createDeviceImageHolder)
                .setItems(imageUrls).setClickable(true).setSelectionMode(2).setSelectable(true)
                .setOnItemClickListener((position, item, selected) -> onImageSelected(position, item, selected)).build();
        rvVariantImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // A RecyclerView accepts one fling listener, and attaching a SnapHelper when one is
        // already set throws IllegalStateException, so the pager snap is attached only when none
        // is present.
        if (rvVariantImages.getOnFlingListener() == null)
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rvVariantImages);
        rvVariantImages.setAdapter(imageAdapter);
        imageAdapter.setItems(imageUrls);


        int deviceWidth = AppUtils.getScreenWidth();
        // The colour section is added before the storage section, so the colour grid appears first
        // in llOptionLists.
        setupColourOptions(deviceWidth);
        setupStorageOptions(deviceWidth);
    }

    private void setupStorageOptions(int deviceWidth) {
        // No storage section is added when no colour is chosen or the chosen colour lists no
        // storage; each call that gets past this adds a new section.
        if (selectedColour == null || AlrelioUtilsKt.isNullOrEmpty(colourOptions.get(selectedColour)))
            return;
        View titleLayout = getLayoutInflater().inflate(R.layout.layout_variant_option, llOptionLists, false);
        TextView tvTitle = titleLayout.findViewById(R.id.tvOptionTitle);
        tvTitle.setText(getString(R.string.variant_title_storage));
        // The grid later gets itemWidth columns, so a span equal to an option's stored width
        // places the options by that width.
        int itemWidth = measureOptionWidth(deviceWidth, tvTitle);

        // Runs synchronously over the storage list before the adapter exists, because getSpanSize
        // reads each option's width; dispose is then called on an already finished subscription.
        Observable.fromIterable(colourOptions.get(selectedColour)).forEach(option -> sizeStorageOption(itemWidth, option)).dispose();

        RecyclerView rvOption = titleLayout.findViewById(R.id.rvOption);
        optionAdapter = new RecyclerAdapterBuilder<>(context, VariantOption.class, VH_VariantOption.layoutId, this::createStorageHolder)
                .setItems(colourOptions.get(selectedColour)).setClickable(true).setSelectionMode(2).setSelectable(true)
                .setSelectionBinder(SelectVariantFragment::setStorageSelected)
                .setOnItemClickListener((position, option, selected) -> onStorageSelected(position, option, selected)).build();
        optionAdapter.setSelectedItem(selectedStorage);
        // itemWidth becomes the column count; when the title and margins leave no room it is zero
        // or below, and GridLayoutManager rejects a span count under 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, itemWidth);
        // an option spans as many columns as its measured width, at most a full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size = ((VariantOption) optionAdapter.getItem(position)).getWidth();
                // With itemWidth 600, an option of width 250 spans 250 columns, and one of width
                // 700 is capped at 600, a full row.
                return size >= itemWidth ? itemWidth : size;
            }
        });
        rvOption.setLayoutManager(layoutManager);
        rvOption.setAdapter(optionAdapter);
        llOptionLists.addView(titleLayout);
    }

    private void sizeStorageOption(int itemWidth, VariantOption option) {
        option.setWidth(AppUtils.measureTextWidth(context, option.getName(),
                itemWidth, R.layout.item_variant_option, R.id.btnStorageCapacity, R.dimen._8dp));
    }

    private VH_VariantOption createStorageHolder(View view) {
        return new VH_VariantOption(view, getContext());
    }

    private static void setStorageSelected(BaseViewHolder baseViewHolder, boolean selected) {
        VH_VariantOption variantOptionViewHolder = (VH_VariantOption) baseViewHolder;
        variantOptionViewHolder.setSelectedState(selected);
    }

    private void onStorageSelected(int position, Object object, boolean selected) {
        // Position and the selected flag are ignored; the tapped option always becomes the storage
        // choice.
        selectedStorage = (VariantOption) object;
        updatePrice();
    }

    private void refreshStorageSelection() {
        // Keeps the storage if the new colour offers an equal option, else takes that colour's
        // first one; for example, moving from a colour with 256 GB to one listing 128 GB then 64
        // GB selects 128 GB.
        if (!colourOptions.get(selectedColour).contains(selectedStorage))
            selectedStorage = colourOptions.get(selectedColour).get(0);
        // When the first colour had no storage grid, it is built now instead of updated.
        if (optionAdapter == null) {
            setupStorageOptions(AppUtils.getScreenWidth());
            return;
        }
        optionAdapter.setItems(colourOptions.get(selectedColour));
        optionAdapter.setSelectedItem(selectedStorage);
    }

    private void setupColourOptions(int deviceWidth) {
        // With one colour or none the colour grid is left out; the storage grid is still shown.
        if (colourOptions.keySet().size() <= 1)
            return;
        View titleLayout = getLayoutInflater().inflate(R.layout.layout_variant_option, llOptionLists, false);
        TextView tvTitle = titleLayout.findViewById(R.id.tvOptionTitle);
        tvTitle.setText(getString(R.string.variant_title_colour));
        int itemWidth = measureOptionWidth(deviceWidth, tvTitle);

        RecyclerView rvOption = titleLayout.findViewById(R.id.rvOption);
        Observable.fromIterable(colourOptions.keySet()).forEach(option -> sizeColourOption(itemWidth, option)).dispose();

        RecyclerAdapter colourOptionAdapter = new RecyclerAdapterBuilder<>(context, VariantOption.class, VH_VariantOption.layoutId, this::createColourHolder)
                .setItems(new ArrayList<>(colourOptions.keySet())).setClickable(true).setSelectionMode(2).setSelectable(true)
                .setSelectionBinder(SelectVariantFragment::setColourSelected)
                .setOnItemClickListener((position, variantOption, selected) -> onColourSelected(position, variantOption, selected)).build();
        colourOptionAdapter.setSelectedItem(selectedColour);
        GridLayoutManager layoutManager = new GridLayoutManager(context, itemWidth);
        // an option spans as many columns as its measured width, at most a full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size = ((VariantOption) colourOptionAdapter.getItem(position)).getWidth();
                return size >= itemWidth ? itemWidth : size;
            }
        });
        rvOption.setLayoutManager(layoutManager);
        rvOption.setAdapter(colourOptionAdapter);
        llOptionLists.addView(titleLayout);
    }

    private void sizeColourOption(int itemWidth, VariantOption option) {
        option.setWidth(AppUtils.measureTextWidth(context, option.getName(),
                itemWidth, R.layout.item_variant_option, R.id.btnStorageCapacity, R.dimen._8dp));
    }

    private VH_VariantOption createColourHolder(View view) {
        return new VH_VariantOption(view, getContext());
    }

    private static void setColourSelected(BaseViewHolder baseViewHolder, boolean selected) {
        VH_VariantOption variantOptionViewHolder = (VH_VariantOption) baseViewHolder;
        variantOptionViewHolder.setSelectedState(selected);
    }

    // width left for the options beside the title, after three margins
    private int measureOptionWidth(int deviceWidth, View tvTitle) {
        // UNSPECIFIED lets the title report its natural width, with no limit from the screen.
        tvTitle.measure(View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: a 1080 px screen, a 200 px title and 16dp at 48 px give 1080 - 200 - 3 * 48 =
        // 736.
        int itemWidth = deviceWidth - tvTitle.getMeasuredWidth() - 3 * context.getResources().getDimensionPixelSize(R.dimen._16dp);
        com.orhanobut.logger.Logger.i(" measure : " + itemWidth);
        return itemWidth;
    }


    @Override
    public void showVariants(Map<VariantOption, List<VariantOption>> colourOptions, HashMap<String, ProductVariant> variantPrices, ModelDetailsResponse variantData) {
        rlMain.setVisibility(View.VISIBLE);
        btnProceed.setVisibility(View.VISIBLE);
        this.variantData = variantData;
        this.variants = variantData.getVariants();
        this.colourOptions = colourOptions;

        // An empty map leaves nothing to offer, so an error message is shown and the screen closes
        // before any selection is made.
        if (this.colourOptions.isEmpty()) {
            showMessage(getString(R.string.something_went_wrong), true);
            dismissFragment();
            return;
        }
        // A pair given earlier through setSelection wins; otherwise the first colour in key order
        // and its first storage are used.
        if (selectedColour == null)
            selectedColour = colourOptions.keySet()
                    .toArray(new VariantOption[0])[0];

        if (selectedStorage == null)
            selectedStorage = this.colourOptions.get(selectedColour).get(0);
        // Stored before selectVariant, whose updatePrice call reads it.
        this.variantPrices = variantPrices;

        selectVariant();
        // The grids and pager need an attached fragment for getLayoutInflater and getString, so
        // they are built only while it is added.
        if (isAdded()) {
            setupImageList();
        }
    }

    @Override
    public void setSelection(VariantOption selectedColour, VariantOption selectedStorage) {
        this.selectedColour = selectedColour;
        this.selectedStorage = selectedStorage;
    }

    private void selectVariant() {
        // Takes the first variant whose name equals the response's current variant; a null list is
        // replaced by an empty one, and blockingFirst throws NoSuchElementException when nothing
        // matches.
        selectedVariant = Observable.fromIterable(FallbackValue.of(variants, new ArrayList<VariantItem>()).get())
                .filter((Predicate<VariantItem>) item -> matchesSelectedVariant(item)).blockingFirst();
        setImageUrls(selectedVariant.getImageUrls());
        tvProductDetail.setText(StringUtils.fromHtmlSafe(variantData.getProductDetails()));
        updatePrice();
    }

    private boolean matchesSelectedVariant(VariantItem item) {
        return item.getName().equals(variantData.getCurrentVariant().getName());
    }

    private void onColourSelected(int position, Object object, boolean selected) {
        // Matches the first variant whose colour code, or its name when the code is missing,
        // equals the tapped option's string; blockingFirst throws NoSuchElementException when none
        // does.
        selectedVariant = Observable.fromIterable(variants).filter((Predicate<VariantItem>) item -> matchesColour(object, item)).blockingFirst();
        if (!imageUrls.isEmpty())
            imageUrls.clear();
        imageUrls.addAll(selectedVariant.getImageUrls());
        selectedColour = (VariantOption) object;
        // Storage is refreshed before pricing because the price key in updatePrice uses
        // selectedStorage.
        refreshStorageSelection();
        updatePrice();
    }

    private static boolean matchesColour(Object object, VariantItem item) {
        return FallbackValue.of(item.getColourCode(), item.getName()).get().equals(object.toString());
    }

    private void updatePrice() {
        // Skips while detached, since getString and the bound views need an attached fragment.
        if (getActivity() == null || !isAdded()) return;
        // Shows, for example, "X" on one line and "(Black)" below it.
        String text = variantData.getModelName() + "\n(" + selectedColour + ")";
        tvDeviceName.setText(text);
        // With options whose strings are "Black" and "128 GB" the key is "Black+128 GB"; it must
        // match the keys the presenter put into variantPrices.
        String key = selectedColour + "+" + selectedStorage;
        selectedPrice = variantPrices.get(key);
        if (selectedPrice != null) {
            if (selectedPrice.getStockCount() > 0) {
                tvOriginalPrice.setText(AppUtils.formatCurrency(
                        AppUtils2.getCurrencySymbol(), String.valueOf(selectedPrice.getOriginalPrice())));
                tvDiscountedPrice.setText(AppUtils.formatCurrency(
                        AppUtils2.getCurrencySymbol(), String.valueOf(selectedPrice.getDiscountedPrice())));
                btnProceed.setText(getString(R.string.upgrade_proceed));
                btnProceed.setEnabled(true);
            } else {
                btnProceed.setText(getString(R.string.out_of_stock));
                btnProceed.setEnabled(false);
            }
            setImageUrls(selectedVariant.getImageUrls());
        } else {
            // A pair missing from the price table counts as an error, so the screen closes.
            showMessage(getString(R.string.variant_unavailable), true);
        }
    }

    private void dismissFragment() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity().getSupportFragmentManager() != null) {
            // Pops back to and including the entry named by this class's name; it acts only when
            // the fragment was added under that back-stack name.
            getActivity().getSupportFragmentManager().popBackStack(getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void setImageUrls(List<String> imageUrls) {
        // A null or empty list keeps the images already shown; either way the adapter is given the
        // shared list again.
        if (this.imageUrls != null && imageUrls != null && !imageUrls.isEmpty()) {
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
        }
        if (imageAdapter != null)
            imageAdapter.setItems(this.imageUrls);
    }

    private void onImageSelected(int position, Object item, boolean selected) {
    }


}
