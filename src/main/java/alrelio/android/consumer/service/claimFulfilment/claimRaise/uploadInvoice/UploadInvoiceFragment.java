/*
 * Collects purchase-bill images for a consumer product and, based on a flow code in the fragment
 * arguments, continues into a claim, a warranty-status change, or plan creation or purchase.
 * onViewCreated runs readArguments first, which picks the flow and fills the help text;
 * refreshView asks the upload presenter for bill documents once, and showBillDocuments stores them
 * and rebuilds a horizontal image list whose first tile opens the image picker. Picked images go
 * back to the presenter through onActivityResult, and a preview screen can return a delete action
 * that drops a file from the local list. next() branches on the flow code, and plan results return
 * through trackEvent into onPlanCreated.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ImageUtility.ImageIndexListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.PlanEventListener;
import alrelio.android.consumer.insurance.PlanPurchaseController;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.RaiseClaimCallback;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

public class UploadInvoiceFragment extends BaseFragment implements
        PlanEventListener, RaiseClaimCallback, UploadInvoiceContract.UploadInvoiceView {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvInvoiceHelp)
    TextView tvInvoiceHelp;
    @BindView(R.id.tvInvoiceHelpTitle)
    TextView tvInvoiceHelpTitle;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvAddInvoiceTitle)
    TextView tvAddInvoiceTitle;
    @BindView(R.id.rlWarrantyStatus)
    RelativeLayout rlWarrantyStatus;
    @BindView(R.id.rlUploadInvoice)
    RelativeLayout rlUploadInvoice;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rvProductInvoice)
    RecyclerView rvProductInvoice;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Injected through inject(); setupRecyclerView hands it to each new adapter it builds.
     */
    Picasso picasso;
    /**
     * Built in onViewCreated only after readArguments, because its constructor takes planGroups,
     * dateOfPurchase, productPurchaseCost and screenTag, which readArguments sets.
     */
    PlanPurchaseController planPurchasePresenter;
    /**
     * Must already be set when readArguments runs, since flows 11, 12 and 16 reach
     * fetchAttachFiles through refreshView.
     */
    UploadInvoicePresenter uploadPresenter;

    private int productPurchaseCost;
    private int flowType;
    private int screenTag;
    private boolean isPushed;
    private boolean hasSkippedDop;
    /**
     * Lets refreshView fetch bill documents only once; onDocumentsAdded calls fetchAttachFiles
     * directly and so fetches again regardless of this flag.
     */
    private boolean attachFilesLoaded = false;
    /**
     * Set only in flows 12 and 16; in next() it decides between creating a sold plan and the other
     * branch.
     */
    private boolean planCreationAllowed = false;
    /**
     * Set only in flow 12, and it changes only the subtitle wording chosen in updateSubtitle.
     */
    private boolean isProductPurchase = false;
    private ConsumerProduct consumerProduct;
    /**
     * Starts empty, not null, so buildImagePaths and the size checks in next() work before the
     * first fetch returns.
     */
    private ArrayList<AttachFile> attachFiles = new ArrayList<>();
    private ArrayList<PlanGroup> planGroups;
    private ArrayList<PlanDetail> planDetails;
    private ArrayList<String> imagePaths;
    private InvoiceForClaimArguments claimArguments;
    private String dateOfPurchase;
    private AttachFile attachFile;
    private ProductDetails productDetails;
    private String serviceCategory;
    private boolean isMixedPlan = false;

    public UploadInvoiceFragment() {

    }

    /**
     * Stores the flow code under the key "listener", the same key readArguments reads it from; no
     * flow-specific list or claim payload is stored, so flows 12 and 16 need bundles built for
     * createFromArguments.
     */
    public static UploadInvoiceFragment createWithCategory(int flowType, ConsumerProduct product, String serviceCategory, boolean isPushed) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle args = new Bundle();
        args.putInt("listener", flowType);
        args.putParcelable("ConsumerProduct", product);
        args.putString("ServiceCategory", serviceCategory);
        args.putBoolean("isPushed", isPushed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the claim arguments and the selected product details that flow 11 reads;
     * startClaimRaise calls methods on productDetails, so it must not be null for that flow.
     */
    public static UploadInvoiceFragment createWithClaim(
            int flowType,
            ConsumerProduct product,
            InvoiceForClaimArguments invoiceForClaimArguments,
            ProductDetails productDetails,
            boolean isPushed
    ) {
        UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        Bundle args = new Bundle();
        args.putInt("listener", flowType);
        args.putParcelable("ConsumerProduct", product);
        args.putParcelable("InvoiceClaimArguments", invoiceForClaimArguments);
        args.putParcelable("SelectedProductDetails", productDetails);
        args.putBoolean("isPushed", isPushed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the caller has already put every key readArguments expects, such as planGroups,
     * PlanDetails, DateOfPurchase, screenTag or HasSkippedDOP, into the bundle.
     */
    public static UploadInvoiceFragment createFromArguments(Bundle bundle) {
        final UploadInvoiceFragment fragment = new UploadInvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_invoice, container, false);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // readArguments has to run before updateSubtitle, which reads flowType, planGroups,
        // hasSkippedDop and isProductPurchase from it.
        readArguments();
        updateSubtitle();

        planPurchasePresenter = new PlanPurchaseController(dataManager, consumerProduct, (BaseActivity) getActivity(), cleverTapTracker,
                planGroups, dateOfPurchase, productPurchaseCost, screenTag, this);
        // Ties the controller's work to the fragment's disposables container.
        planPurchasePresenter.bind(disposables);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without "listener" falls back to 11, the claim-invoice flow, and any code
            // not listed in the switch below sets no flow-specific state.
            flowType = bundle.getInt("listener", 11);
            isPushed = bundle.getBoolean("isPushed", false);
            screenTag = bundle.getInt("screenTag", 0);
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            serviceCategory = bundle.getString("ServiceCategory", "");
            hasSkippedDop = bundle.getBoolean("HasSkippedDOP", false);

            // 10: warranty status, 11: claim invoice, 12: plan purchase, 16: invoice for plan details
            switch (flowType) {
                case 11:
                    productDetails = bundle.getParcelable("SelectedProductDetails");
                    claimArguments = bundle.getParcelable("InvoiceClaimArguments");
                    if (claimArguments != null) {
                        setupDevicePurchase();
                    } else {
                        // Passes true as shouldFinish to displayMessage when the claim payload is
                        // missing.
                        showMessage(getString(R.string.something_went_wrong), true);
                    }
                    break;
                case 12:
                    planGroups = bundle.getParcelableArrayList("planGroups");
                    dateOfPurchase = bundle.getString("DateOfPurchase");
                    productPurchaseCost = bundle.getInt("ProductPurchaseCost");
                    // Plan groups give all three flags; for example, one group that allows plan
                    // creation makes planCreationAllowed true, and next() then creates a sold
                    // plan.
                    planCreationAllowed = PlanGroupUtilsKt.anyAllowsPlanCreation(planGroups);
                    isProductPurchase = PlanGroupUtilsKt.anyRequiresSoldPlanDop(planGroups);
                    isMixedPlan = PlanGroupUtilsKt.anyRequiresMirrorTest(planGroups);
                    showPlanHelp();
                    break;
                case 10:
                    setupWarrantyStatus();
                    break;
                case 16:
                    planDetails = bundle.getParcelableArrayList("PlanDetails");
                    dateOfPurchase = bundle.getString("DateOfPurchase");
                    productPurchaseCost = bundle.getInt("ProductPurchaseCost");
                    // For plan details, creation is allowed when at least one detail allows it,
                    // and findPlanCreationDetail later returns that same detail for
                    // createSoldPlan.
                    planCreationAllowed = findPlanCreationDetail() != null;
                    showPlanHelp();
            }
        }
    }

    /**
     * Walks the list in order and returns the first detail that allows plan creation; it returns
     * null when the list is null, empty, or has no such detail.
     */
    private PlanDetail findPlanCreationDetail() {
        if (planDetails != null) {
            for (final PlanDetail planDetail : planDetails) {
                if (planDetail.isAllowPlanCreation()) return planDetail;
            }
        }
        return null;
    }

    private void showPlanHelp() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).baseToolbar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);

        Logger.d("Plan Groups : " + new Gson().toJson(planGroups));
        Logger.d("Plan Details : " + new Gson().toJson(planDetails));
        String instructions = "";

        // With no consumer product the help views are left untouched, but refreshView still runs.
        if (consumerProduct != null) {
            // Plan groups take priority over plan details; flow 12 only fills the groups and flow
            // 16 only fills the details, so each flow reaches one branch.
            if (planGroups != null && !planGroups.isEmpty()) {
                instructions = PlanGroupUtilsKt.getInvoiceInstructions(planGroups);
            } else if (planDetails != null && !planDetails.isEmpty()) {
                instructions = PlanGroupUtilsKt.getFirstInvoiceInstructions(planDetails);
            }

            if (!TextUtils.isEmpty(instructions)) {
                tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setVisibility(View.VISIBLE);
                tvInvoiceHelp.setText(instructions);
            } else {
                tvInvoiceHelpTitle.setVisibility(View.GONE);
                tvInvoiceHelp.setVisibility(View.GONE);
            }
        }

        refreshView();
    }

    private void updateSubtitle() {
        // Starts from "step 2/3" plus the bill type; when any group allows plan creation, the text
        // becomes the step 2/2 device-bill string if the date of purchase was not skipped, or just
        // the bill type if it was; when no group allows creation and the date was skipped, it
        // becomes "step 1/2" plus the bill type.
        final String productType = getString(isProductPurchase ? R.string.product_purchase_bills : R.string.device_purchase_bills);
        tvSubTitle.setText(String.format("%s %s", getString(R.string.step_2_3), productType));
        if (planGroups != null) {
            if (PlanGroupUtilsKt.anyAllowsPlanCreation(planGroups)) {
                tvSubTitle.setText(!hasSkippedDop ? getString(R.string.step_2_2_device_purchase_bills) : productType);
            } else if (hasSkippedDop) {
                tvSubTitle.setText(String.format("%s %s", getString(R.string.step_1_2), productType));
            }
        }
        // Flow 16 overrides all of the above: it sets the title to the upload header and hides the
        // subtitle.
        if (flowType == 16) {
            tvTitle.setText(getString(R.string.upload_invoice_header));
            tvSubTitle.setText("");
            tvSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the warranty explanation from AppUtils2, falling back to string resources when those
     * values are empty, then preselects Yes or No from the product's current warranty flag.
     */
    private void setupWarrantyStatus() {
        setupToolbar(getString(R.string.warranty_status), R.color.toolbar_text,
                R.color.toolbar, isPushed ? R.drawable.ic_back :
                        R.drawable.ic_back_cross);

        String title = !TextUtils.isEmpty(alrelio.android.consumer.util.AppUtils2.getWarrantyStatusTitle()) ? alrelio.android.consumer.util.AppUtils2.getWarrantyStatusTitle() : getString(R.string
                .why_warranty_status);
        String answer = !TextUtils.isEmpty(alrelio.android.consumer.util.AppUtils2.getWarrantyStatusAnswer()) ? alrelio.android.consumer.util.AppUtils2.getWarrantyStatusAnswer() : getString(R.string
                .why_warranty_stauts_answer);
        tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
        tvInvoiceHelp.setVisibility(View.VISIBLE);
        tvInvoiceHelpTitle.setText(title);
        tvInvoiceHelp.setText(answer);

        if (consumerProduct != null) {
            rlWarrantyStatus.setVisibility(View.VISIBLE);
            // Unlike the other flows this calls refresh rather than refreshView, so no bill
            // documents are fetched and the warranty panel stays visible.
            refresh();

            if (consumerProduct.IsUnderWarranty()) {
                setWarrantyStatusYes();
            } else {
                setWarrantyStatusNo();
            }
        }
    }

    /**
     * Flow 11 setup: the help text comes only from the selected product's invoice instructions and
     * is hidden when there are none.
     */
    private void setupDevicePurchase() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).tvToolbarTitle.setText(R.string.device_purchase_bills);
        if (productDetails != null && !TextUtils.isEmpty(productDetails.getInvoiceInstructions())) {
            tvInvoiceHelpTitle.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setVisibility(View.VISIBLE);
            tvInvoiceHelp.setText(productDetails.getInvoiceInstructions());
        } else {
            tvInvoiceHelpTitle.setVisibility(View.GONE);
            tvInvoiceHelp.setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * Hides the warranty panel, starts a one-time fetch, and rebuilds the list at once so the add
     * tile shows before the fetch returns.
     */
    private void refreshView() {
        rlWarrantyStatus.setVisibility(View.GONE);
        if (!attachFilesLoaded) {
            fetchAttachFiles();
        }
        refresh();
    }

    private void fetchAttachFiles() {
        if (consumerProduct != null) {
            uploadPresenter.fetchBillDocuments(consumerProduct.getConsumerProductID());
        }
    }

    public void refresh() {
        buildImagePaths();
    }

    @Override
    public void showBillDocuments(ArrayList<AttachFile> attachFiles) {
        this.attachFilesLoaded = true;
        this.attachFiles = attachFiles;
        buildImagePaths();
    }

    @OnClick
    public void clickedBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void buildImagePaths() {
        imagePaths = new ArrayList<>();
        // The first slot is the "add invoice" tile
        imagePaths.add(0, "");

        for (final AttachFile attachFile : attachFiles) {
            if (attachFile.getFilePath().contains("https://")) {
                imagePaths.add(attachFile.getFilePath());
            } else {
                imagePaths.add(attachFile.getLocalFilePath());
            }
        }
        setupRecyclerView();
    }

    /**
     * Builds a new adapter on every rebuild, so image positions always match the freshly built
     * imagePaths list.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        final UploadInvoiceAdapter adapter = new UploadInvoiceAdapter(picasso, imagePaths, createImageListener(),
                createAdapterListener());
        rvProductInvoice.setLayoutManager(linearLayoutManager);
        rvProductInvoice.setAdapter(adapter);
        // The RecyclerView keeps its decorations across adapter swaps, so adding one on every
        // rebuild would stack the 6-pixel right gap each time.
        if (rvProductInvoice.getItemDecorationCount() == 0) {
            rvProductInvoice.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = 6;
                }
            });
        }
        // Runs after each rebuild, so adding or deleting a file also shows or hides the Next
        // button.
        updateNextButton();
    }

    private OnItemClickListener createAdapterListener() {
        return (view, item) -> onItemClicked(view, item);
    }

    private void onItemClicked(View view, Object item) {
        // The add tile's path is empty, so findAttachFile returns null for it and no preview
        // opens; only real files reach openImagePreview.
        final AttachFile attachFile = findAttachFile(item.toString());
        if (attachFile != null)
            openImagePreview(item.toString(), attachFile.getConsumerProductDocumentID(), view);
    }

    private ImageIndexListener createImageListener() {
        return new ImageIndexListener() {
            @Override
            public void onRankChanged(int rank) {
                Logger.d("Clicked");
                if (rank == 0) {
                    requestImagePermission();
                }
            }
        };
    }

    /**
     * Matches the path against either the remote or the local path, ignoring case; the loop does
     * not stop early, so if several files match, the last one wins.
     */
    private AttachFile findAttachFile(String imagePath) {
        AttachFile selectedAttachFile = null;
        if (!TextUtils.isEmpty(imagePath)) {
            for (final AttachFile attachFile : attachFiles) {
                if ((!TextUtils.isEmpty(attachFile.getFilePath()) && attachFile.getFilePath().equalsIgnoreCase(imagePath))
                        || (!TextUtils.isEmpty(attachFile.getLocalFilePath()) && attachFile.getLocalFilePath().equalsIgnoreCase(imagePath))) {
                    selectedAttachFile = attachFile;
                }
            }
        }
        return selectedAttachFile;
    }

    @Override
    public void hideLoading() {
        showMessage(getString(oppo.consumer.android.R.string.processing));
    }

    @Override
    public void showMessage(String msg) {
        showProgress(msg, false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
        rlLoader.setVisibility(View.GONE);
        rlUploadInvoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg, boolean shouldFinish) {
        displayMessage(msg, Snackbar.LENGTH_LONG, shouldFinish);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or preview leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            // 3: image picked, 3456: plan creation, 62: image preview
            switch (requestCode) {
                case 3:
                    // The picked image is read from a static field on ImageUtilityActivity, not
                    // from the result intent, so it must be set before that activity returns
                    // RESULT_OK.
                    if (ImageUtilityActivity.capturedBitmap != null) {
                        uploadBitmap(ImageUtilityActivity.capturedBitmap);
                    } else {
                        showMessage(getString(R.string.unable_to_get_image), true);
                    }
                    break;
                case 3456:
                    if (planPurchasePresenter != null)
                        planPurchasePresenter.onActivityResult(requestCode, resultCode, data);
                    break;
                // The preview is started on the host activity in openImagePreview, so this case
                // runs only if the host forwards the result here.
                case 62:
                    if (data != null) {
                        handleImageAction(data.getStringExtra("action"), data.getStringExtra("image"));
                    } else {
                        Logger.d("Data not found from showImageActivity");
                    }
                    break;
            }
        }
    }

    /**
     * Only a "delete" action, ignoring case, is handled, and only on the local list; no presenter
     * call is made here, and the rebuild updates the tiles and the Next button.
     */
    private void handleImageAction(String action, String imagePath) {
        if (!TextUtils.isEmpty(action)
                && action.equalsIgnoreCase("delete")) {
            if (!TextUtils.isEmpty(imagePath)) {
                final AttachFile attachFile = findAttachFile(imagePath);
                if (attachFile != null && attachFiles != null) {
                    attachFiles.remove(attachFile);
                }
                buildImagePaths();
            } else {
                Logger.d("Image path not found from showImageActivity");
            }
        } else {
            Logger.d("Action not found from showImageActivity");
        }
    }

    /**
     * Passes the bitmap with the attachFile field, the product and the context to the presenter.
     */
    private void uploadBitmap(Bitmap bitmap) {
        Logger.d("uploadFile called : " + bitmap);
        uploadPresenter.uploadImage(bitmap, attachFile, consumerProduct, context);
    }

    @OnClick
    public void next() {
        switch (flowType) {
            case 12:
                if (attachFiles.size() > 0) {
                    if (planCreationAllowed) {
                        // PlanGroupUtilsKt.findDetailMatching searches the groups for a detail
                        // that allows plan creation, the same test used to set
                        // planCreationAllowed.
                        final PlanDetail selectedPlan = PlanGroupUtilsKt.findDetailMatching(planGroups, PlanDetail::isAllowPlanCreation);
                        planPurchasePresenter.createSoldPlan(consumerProduct, selectedPlan, dateOfPurchase);
                    } else {
                        // Without plan creation the controller gets the file count as its retry
                        // count and is reset before the flow continues.
                        planPurchasePresenter.setRetryCount(attachFiles.size());
                        planPurchasePresenter.reset();
                        planPurchasePresenter.continueFlow();
                    }
                }
                break;
            case 10:
                // Flow 10 compares the Yes/No choice with the stored flag; if they match it goes
                // straight to the search area, otherwise it updates the status first, and
                // showProductUpdated opens the search area once the update is back.
                boolean isUnderWarranty = tvYes.isSelected();
                if (this.consumerProduct.IsUnderWarranty() == isUnderWarranty) {
                    openSearchArea();
                } else {
                    uploadPresenter.updateWarrantyStatus(this.consumerProduct.getConsumerProductID(), isUnderWarranty);
                }
                break;
            case 11:
                if (attachFiles.size() > 0) {
                    startClaimRaise(claimArguments);
                }
                break;
            case 16:
                if (attachFiles.size() > 0) {
                    if (planCreationAllowed) {
                        final PlanDetail selectedPlan = findPlanCreationDetail();
                        planPurchasePresenter.createSoldPlan(consumerProduct, selectedPlan, dateOfPurchase);
                    } else {
                        finishWithResult();
                    }
                }
                break;
        }
    }

    private void startClaimRaise(InvoiceForClaimArguments arguments) {
        // A claim is raised here only when the selected coverage exists, does not skip approval,
        // and requires a claim form, with null flags read as false; for example, skipClaimApproval
        // null and requiresClaimForm true raises a claim, while skipClaimApproval true goes to the
        // search area.
        if (productDetails.getSelectedSoldPlanCoverage() != null && !FallbackValue.of(productDetails.getSelectedSoldPlanCoverage().getSkipClaimApproval(), false).get()) {
            if (FallbackValue.of(productDetails.getSelectedSoldPlanCoverage().getRequiresClaimForm(), false).get()) {
                final ClaimRaisePresenter claimPresenter = new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(),
                        "repair");
                // This fragment is the callback, so the result comes back in onClaimRaised.
                claimPresenter.raiseClaim(productDetails, arguments, this);
                return;
            }
        }
        startActivity(SearchAreaActivity.createIntentForProduct(context, consumerProduct, "repair", 4, false, false, arguments, false));
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Only flow 16 returns RESULT_OK and finishes; in other flows this does nothing.
     */
    public void finishWithResult() {
        if (flowType == 16) {
            getActivity().setResult(Activity.RESULT_OK);
            finishActivity();
        }
    }

    /**
     * Flow 16 reports cancellation on back, so the caller can tell it apart from the RESULT_OK
     * sent by finishWithResult. The host asks this first on Back; false lets it go back as usual.
     */
    public boolean onBackPressed() {
        if (this.flowType == 16) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        return false;
    }

    private void openSearchArea() {
        // Uses serviceCategory and claimArguments as read from the arguments; the flows that reach
        // here do not all set both.
        startActivity(SearchAreaActivity.createIntentForProduct(context, consumerProduct, serviceCategory, 4, false, true, claimArguments, true));
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick
    public void setWarrantyStatusYes() {
        tvYes.setSelected(true);
        tvNo.setSelected(false);
        tvAddInvoiceTitle.setText(context.getString(R.string.add_bills) + context.getString(R.string.mendatory_star));
        updateNextButton();
    }

    @OnClick
    public void setWarrantyStatusNo() {
        tvYes.setSelected(false);
        tvNo.setSelected(true);
        btnNext.setVisibility(View.VISIBLE);
        tvAddInvoiceTitle.setText(context.getString(R.string.add_bills));
    }

    private void updateNextButton() {
        if (attachFiles != null && attachFiles.size() > 0) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductUpdated(ConsumerProduct product) {
        if (product != null && consumerProduct != null) {
            product.setDeviceState(consumerProduct.getDeviceState());
            product.setProductConfig(this.consumerProduct.getProductConfig());
            product.setBrand(this.consumerProduct.getBrand());
            product.setProductSubCategory(this.consumerProduct.getProductSubCategory());
            product.setProduct(this.consumerProduct.getProduct());
            product.setProductDetails(this.consumerProduct.getProductDetails());
            this.consumerProduct = product;

            RxEventBus.emit("deviceUpdatedWithConsumerProductID", this.consumerProduct);
            openSearchArea();
        }
    }

    /**
     * Records the purchase date and sets the "createdPlanActivation" flag before opening the
     * success screen; the country comes from the plan detail, or from AppUtils2 when the detail is
     * null.
     */
    public void onPlanCreated(SoldPlan soldPlan, PlanDetail planDetail) {
        PlanPurchaseUtils.setPurchaseDate(dateOfPurchase);
        dataManager.putBoolean("createdPlanActivation", true);
        startActivity(PurchaseSuccessfulActivity.newIntent(context, null, planDetail, null, null,
                planDetail != null ? planDetail.getCountryID() : alrelio.android.consumer.util.AppUtils2.getCountryId()));
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void onDocumentsAdded() {
        uploadPresenter.addDeviceBill(consumerProduct);
        fetchAttachFiles();
    }

    @Override
    public void onClaimRaised(ConsumerClaimRequest claimRequest, ProductDetails requestingProduct) {
        // A null request or a request ID of 0 is treated as a failure, and the flow stops with an
        // error message.
        if (claimRequest == null || claimRequest.getConsumerServiceRequestID() == 0) {
            showMessage(getString(R.string.could_not_raise_request), true);
            return;
        }

        consumerProduct.setConsumerServiceRequestID(claimRequest.getConsumerServiceRequestID());

        // A voice description, if present, is tagged with the new request ID and uploaded as a
        // one-item list before moving on.
        if (claimArguments != null && claimArguments.getDescriptionVoice() != null) {
            claimArguments.getDescriptionVoice().setConsumerServiceRequestId(claimRequest.getConsumerServiceRequestID());
            final ArrayList<AttachFile> requestAttachment = new ArrayList<>();
            requestAttachment.add(claimArguments.getDescriptionVoice());
            uploadPresenter.submitRequestDocuments(requestAttachment);
        }
        openRequestResponse(claimRequest);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * Finishes the host activity after starting the response screen.
     */
    private void openRequestResponse(ConsumerClaimRequest claimRequest) {
        startActivity(RaiseRequestResponseActivity.newClaimIntent(context, consumerProduct, claimRequest, serviceCategory,
                productDetails, 6, "Raise a Request"));
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
        finishActivity();
    }

    private void requestImagePermission() {
        // The picker opens only through the granted-permissions callback given to
        // PermissionHelper.
        PermissionHelper.requestPermissions(getActivity(), DeviceConstants.permissions, () -> launchImagePicker());
    }

    private void launchImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
    }

    /**
     * Sends the path, document ID and type 1 to the preview screen, and shares the tapped view
     * under "sharedImage" for the transition.
     */
    private void openImagePreview(String imagePath, int consumerProductDocumentId, View view) {
        if (getActivity() != null) {
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("image", imagePath);
            intent.putExtra("docID", consumerProductDocumentId);
            intent.putExtra("type", 1);

            final ActivityOptionsCompat sharedTrans = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "sharedImage");
            ActivityCompat.startActivityForResult(getActivity(), intent, 62, sharedTrans.toBundle());
        }
    }


    @Override
    public void trackEvent(String event, HashMap<String, Object> values) {
        if (TextUtils.isEmpty(event)) return;
        switch (event) {
            case "createSoldPlan":
                if (values != null)
                    onPlanCreated(values.containsKey("SoldPlan") ? (SoldPlan) values.get("SoldPlan") : null,
                            values.containsKey("planDetail") ? (PlanDetail) values.get("planDetail") : null);
                break;
        }
    }
}
