/*
 * Collects a courier partner, waybill number and courier amount for one service request, lists
 * that request's documents, and sends the details through the presenter. The screen starts in
 * onCreate, which checks the intent extras and then makes three presenter calls. Their results
 * come back through showCourierPartners, showDocuments and showMaxCourierAmount. These callbacks
 * and every text edit end in updateSaveButton, which shows Save only when all conditions hold.
 * Tapping a document starts a download, an image viewer, or a permission request and then an image
 * picker. The viewer and picker results come back through onActivityResult, and a picked image is
 * uploaded and the document list reloaded.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.track.document.DocumentUploadAdapter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PermissionHelper;
import com.google.android.material.snackbar.Snackbar;

public class CourierDetailActivity extends BaseActivity implements BaseView.ViewHost, CourierDetailContract.CourierDetailView {

    @BindView(R.id.tvCourierPartner)
    TextView tvCourierPartner;

    @BindView(R.id.etWaybillNumber)
    EditText etWaybillNumber;

    @BindView(R.id.etCourierAmount)
    EditText etCourierAmount;

    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;

    @BindView(R.id.svMain)
    ScrollView svMain;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;

    /**
     * Set by showDocuments and read by getDocumentType and areDocumentsComplete; while null,
     * before the first load, the documents count as complete.
     */
    private ArrayList<DocumentResponse> documents;

    private DocumentUploadAdapter documentAdapter;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @Inject
    CourierDetailsPresenter presenter;

    @Inject
    Picasso picasso;

    /**
     * Read from the intent, but onReuploadDocument overwrites it with the tapped document's
     * request id, and later submits and uploads use whatever value it holds.
     */
    private int serviceRequestId;
    private int productId;
    private ConsumerProduct product;
    private RecyclerAdapter<Vendor> partnerAdapter;
    /**
     * Null until a partner is picked; Save stays hidden while it is null, which onClickedSave
     * depends on when it reads the vendor id.
     */
    private Vendor selectedVendor;
    private Dialog dialog;
    /**
     * Holds the name typed for the "other" vendor; selecting any other vendor resets it to "", and
     * it is null before any selection.
     */
    private String otherPartnerName;
    private String courierRef;
    /**
     * pendingDocId and documentId are set when a document row is tapped and are passed to the
     * upload in showError.
     */
    private int pendingDocId;

    private int documentId;
    /**
     * The highest amount accepted; it is 500 until a max-amount response with a non-zero charge
     * replaces it.
     */
    private int maxAmount;
    /**
     * countryId, currencyText and locale are set only from a response with a non-zero charge; they
     * format the cap message in isAmountValid.
     */
    private int countryId = 0;
    private String currencyText;
    private Locale locale;

    /**
     * The extra keys here must match the ones readIntentExtras reads, or the screen finishes at
     * once.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, int serviceRequestId) {
        Intent intent = new Intent(context, CourierDetailActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ConsumerServiceRequestID", serviceRequestId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_courier_detail);

        readIntentExtras();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The toolbar is set before the checks, so it is in place even when the screen finishes right
     * away.
     */
    private void readIntentExtras() {

        setupToolbar(getString(R.string.courier_details),R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);

        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        product = intent.getParcelableExtra("ConsumerProduct");

        // A missing extra yields 0, which the check below rejects.
        serviceRequestId = intent.getIntExtra("ConsumerServiceRequestID", 0);

        // Rejects a missing product, or a request or product id of zero or below, with an error
        // message and finish; setup runs only when all three pass.
        if (product == null || serviceRequestId <= 0 || product.getConsumerProductID() <= 0) {
            showMessage(getString(R.string.something_went_wrong), true);
            finish();
            return;
        }
        setupCourierDetails();
    }

    /**
     * Sets the 500 default, hides the cap message, and starts three presenter loads; their replies
     * can arrive in any order, and each one rechecks what it needs.
     */
    public void setupCourierDetails() {
        maxAmount = 500;
        tvDescription.setVisibility(View.GONE);
        productId = product.getConsumerProductID();

        // Only letters and digits can be typed into the waybill number.
        etWaybillNumber.setFilters(new InputFilter[]{AppUtils.alphanumericFilter});
        presenter.loadCourierPartners();
        loadDocuments();
        presenter.loadMaxCourierAmount(product.getConsumerProductID());
    }

    /**
     * Both the waybill and amount fields share this callback, so any edit to either one rechecks
     * whether Save is shown.
     */
    @OnTextChanged(value = {R.id.etWaybillNumber, R.id.etCourierAmount}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void textChanged(Editable editable) {
        updateSaveButton();
    }

    private void loadDocuments() {
        presenter.getPendingDocuments(serviceRequestId);
    }

    @Override
    public void showDocuments(ArrayList<DocumentResponse> documents) {

        this.documents = documents;

        // The adapter is rebuilt on every load, for example after a delete in the viewer, so the
        // click listener is attached again on the next line.
        documentAdapter = new DocumentUploadAdapter(this.context, picasso, this.documents, true);

        setupDocumentAdapter();

        // Vertical scrolling is turned off for the list, so the list does not scroll apart from
        // svMain.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvDocuments.setLayoutManager(layoutManager);
        rvDocuments.setAdapter(documentAdapter);
        // A new list can change whether the documents are complete, so the Save check runs again.
        updateSaveButton();
    }

    @Override
    public void showMaxCourierAmount(MaximumCourierAmountResponse maxCourierAmountResponse) {
        // A null response or a zero charge keeps the 500 default and leaves the currency fields
        // unchanged.
        if (maxCourierAmountResponse == null || maxCourierAmountResponse.getCharge() == 0) {
            maxAmount = 500;
        } else {
            maxAmount = maxCourierAmountResponse.getCharge();
            countryId = maxCourierAmountResponse.getCountryID();
            currencyText = AppUtils.getCurrencyCode(maxCourierAmountResponse.getCurrencyID(), maxCourierAmountResponse.getCurrencyCode());
            locale = AppUtils.findLocaleForCurrency(context, currencyText);
        }
    }


    private void setupDocumentAdapter() {
        documentAdapter.setItemClickListener((view, object, position) -> {
            onDocumentItemClick(view, object, position);
        });
    }

    /**
     * Chooses an action by the id of the view that was tapped. The item is cast to
     * DocumentResponse for a download or reupload, and to ConsumerServiceRequestDocument for
     * opening an image. Any other id does nothing.
     */
    private void onDocumentItemClick(View view, Object object, int position) {
        com.orhanobut.logger.Logger.e("Position " + position, new Object[0]);
        switch (view.getId()) {
            case R.id.tvDownload:
                downloadDocument((DocumentResponse) object);
                break;
            case R.id.ivDoc:
                openDocumentImage((ConsumerServiceRequestDocument) object, position, view);
                break;
            case R.id.rlDocument:
                onReuploadDocument((DocumentResponse) object);
                break;
        }
    }

    /**
     * Opens the image viewer with a shared-element transition named "sharedImage";
     * onActivityResult matches the result by request code 62.
     */
    private void openDocumentImage(ConsumerServiceRequestDocument object, int position, View view) {
        documentId = (object).getDocumentID();
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("image", object.getFilePath());
        intent.putExtra("type", 2);
        intent.putExtra("docID", object.getConsumerServiceRequestDocumentID());
        intent.putExtra("documentType", getDocumentType(object));
        // Ranks start at 1, so the item at position 0 is sent as rank 1.
        intent.putExtra("documentRank", position + 1);
        ActivityCompat.startActivityForResult(this, intent, 62, ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) context, view, "sharedImage").toBundle());
    }

    /**
     * Stores the ids the later upload needs, then asks for the camera permissions; once they are
     * granted the picker opens with request code 3.
     */
    private void onReuploadDocument(DocumentResponse documentResponse) {
        documentId = documentResponse.getDocumentID();
        pendingDocId = documentResponse.getPendingDocID();
        serviceRequestId = documentResponse.getConsumerServiceRequestID();
        requestCameraPermission();
    }

    /**
     * Looks through every stored document group for the one that holds this upload's id, and
     * returns that group's document name. The last match wins. The result is "" when nothing
     * matches or the matching group has no document.
     */
    private String getDocumentType(ConsumerServiceRequestDocument document) {
        String documentType = "";
        for (DocumentResponse documentResponses : documents) {
            for (ConsumerServiceRequestDocument documentResponse : documentResponses.getConsumerServicerequestDocuments()) {
                if (documentResponse.getConsumerServiceRequestDocumentID() == document.getConsumerServiceRequestDocumentID()
                        && documentResponses.getDocument() != null)
                    documentType = documentResponses.getDocument().getDocumentName();
            }
        }
        return documentType;
    }

    private void checkStoragePermissionAndDownload(String imageUrl) {
        PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            downloadFile(imageUrl);
        });
    }

    /**
     * Hands the URL to the system DownloadManager, which shows a notification while the download
     * runs and after it finishes; nothing is queued if the service is not available.
     */
    private void downloadFile(String imageUrl) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(context), 3);
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermission(this, DeviceConstants.permissions, () -> {
            openImagePicker();
        });
    }

    private void downloadDocument(DocumentResponse documentResponse) {
        if (documentResponse.getDocument() != null) {
            String url = documentResponse.getDocument().getDocumentUrl();
            if (!TextUtils.isEmpty(url)) {
                checkStoragePermissionAndDownload(url);
            }
        }
    }

    /**
     * Runs only while Save is visible, so a vendor is selected and the amount is a non-empty
     * number that is already capped at maxAmount.
     */
    @OnClick(R.id.btnSave)
    public void onClickedSave() {
        presenter.submitCourierDetails(serviceRequestId, etWaybillNumber.getText().toString().trim(), selectedVendor.getVendorID(), otherPartnerName,
                Integer.valueOf(etCourierAmount.getText().toString().trim()));
    }

    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void showLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCourierPartners(ArrayList<Vendor> allVendors) {
        // The builder makes each holder with the total vendor count and lets items be selected. A
        // tap on an item goes to onCourierPartnerSelected.
        partnerAdapter = new RecyclerAdapterBuilder<Vendor>(context, Vendor.class, R.layout.item_logistics_partner, view -> new VH_LogisticsPartner(view, allVendors.size()))
                .setItems(allVendors)
                .setSelectable(true)
                .setOnItemClickListener((position, item) -> {
                    onCourierPartnerSelected(position, item);
                })
                .build();
    }

    /**
     * The picker runs inside bottomSheetDialog, so dismissing it closes the picker. A vendor named
     * "other" in any letter case asks the user for a name. Any other vendor clears the typed name
     * so it is neither shown nor submitted.
     */
    private void onCourierPartnerSelected(int position, Object item) {
        Vendor vendor = (Vendor) item;
        if (FallbackValue.of(vendor.getVendorName(), "").get().equalsIgnoreCase("other")) {
            bottomSheetDialog.dismiss();
            showOtherPartnerDialog(vendor);
        } else {
            otherPartnerName = "";
            setCourierPartner(vendor);
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Builds a dialog for typing a partner name. Done starts disabled and is enabled only while
     * the field has text. Cancel and Done both dismiss the dialog, and the dismiss listener then
     * hides the keyboard.
     */
    private void showOtherPartnerDialog(Vendor vendor) {

        dialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, true, true);
        TextView tvDialogTitle = dialog.findViewById(R.id.tvTitle);
        EditText etDialogInput = dialog.findViewById(R.id.etInput);
        Button btnDialogNo = dialog.findViewById(R.id.btnNo);
        Button btnDialogYes = dialog.findViewById(R.id.btnYes);

        btnDialogYes.setText(getString(R.string.done));
        btnDialogNo.setText(getString(R.string.cancel));
        tvDialogTitle.setText(getString(R.string.courier_partner));
        btnDialogYes.setEnabled(false);
        btnDialogYes.setBackground(ContextCompat.getDrawable(this.context, R.drawable.border_rectangle_fill_disabled));
        btnDialogYes.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        etDialogInput.setHint(getString(R.string.hint_type_here));
        etDialogInput.requestFocus();
        etDialogInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));

        etDialogInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, for example deleting the last character, disables Done and
                // restores the disabled look.
                if (s.length() == 0) {
                    btnDialogYes.setEnabled(false);
                    btnDialogYes.setBackground(ContextCompat.getDrawable(CourierDetailActivity.this.context, R.drawable.border_rectangle_fill_disabled));
                    btnDialogYes.setTextColor(ContextCompat.getColor(CourierDetailActivity.this.context, R.color.white));

                } else {
                    btnDialogYes.setEnabled(true);
                    btnDialogYes.setBackground(ContextCompat.getDrawable(CourierDetailActivity.this.context, R.drawable.accent_button_ripple));
                    btnDialogYes.setTextColor(ContextCompat.getColor(CourierDetailActivity.this.context, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnDialogYes.setOnClickListener(v -> {
            onOtherPartnerConfirmed(etDialogInput, vendor, v);
        });

        btnDialogNo.setOnClickListener(v -> {
            onDialogCancel(v);
        });

        dialog.setOnDismissListener(dialogInterface -> {
            onOtherDialogDismissed(dialogInterface);
        });

        dialog.show();
        etDialogInput.requestFocus();
    }

    private void onOtherPartnerConfirmed(EditText etDialogInput, Vendor vendor, View v) {
        // The name is trimmed, so input made only of spaces enables Done but stores "", and
        // setCourierPartner then shows the vendor's own name.
        otherPartnerName = etDialogInput.getText().toString().trim();
        setCourierPartner(vendor);
        dialog.dismiss();
    }

    private void onDialogCancel(View v) {
        dialog.dismiss();
    }

    private void onOtherDialogDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
    }

    /**
     * The label uses the typed name if there is one, then the display name, then the vendor name,
     * and otherwise "".
     */
    private void setCourierPartner(Vendor vendor) {
        selectedVendor = vendor;
        tvCourierPartner.setText(TextUtils.isEmpty(otherPartnerName)
                ? (CharSequence) FallbackValue.of(vendor.getDisplayName(), FallbackValue.of(vendor.getVendorName(), "").get()).get()
                : otherPartnerName);
        updateSaveButton();
    }

    @Override
    public void onCourierDetailsSaved() {
        // Returns RESULT_OK to the screen that opened this one, then closes with the exit-to-right
        // animation.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    public void clearUserSession() {
        // Hides the loader, shows the main scroll view and closes the progress dialog.
        rlLoader.setVisibility(View.GONE);
        svMain.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or viewer changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // A picked image is uploaded under the product's brand id, or 0 if there is no
            // product; the picker hands over the image through its static capturedBitmap.
            if (requestCode == 3 && ImageUtilityActivity.capturedBitmap != null) {
                presenter.uploadImage((product != null ? product.getBrandId() : 0), ImageUtilityActivity.capturedBitmap, dataManager);
            } else if (requestCode == 62) {
                if (data != null) {
                    String action = data.getStringExtra("action");
                    com.orhanobut.logger.Logger.d((Object) ("Action : " + action));
                    // Only a "delete" action from the viewer reloads the document list; other
                    // actions are only logged.
                    if (!TextUtils.isEmpty(action) && action.equals("delete")) {
                        loadDocuments();
                    }
                }
            } else {
                // Reached for any other successful result, including code 3 when no bitmap was
                // captured.
                showMessage(getString(R.string.unable_to_get_image), true);
                updateSaveButton();
            }
        }
    }

    /**
     * The bottom sheet reuses bottomSheetDialog as its container and shares partnerAdapter. An empty
     * or not-yet-loaded partner list shows a message instead.
     */
    @OnClick(R.id.tvCourierPartner)
    public void onClickedCourierPartner() {
        if (partnerAdapter != null && partnerAdapter.getItemCount() > 0) {
            hideKeyboard();
            View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_logistics_partner, null, false);
            RecyclerView rvPartners = view.findViewById(R.id.rvLogisticsPartners);
            TextView tvTitle = view.findViewById(R.id.tvLogisticsTitle);
            tvTitle.setText(getString(R.string.select_courier_partner));
            rvPartners.setVisibility(View.VISIBLE);
            rvPartners.setLayoutManager(new LinearLayoutManager(this.context));
            rvPartners.setAdapter(partnerAdapter);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        } else {
            showMessage(getString(R.string.data_not_available), false);
        }
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    /**
     * Logs the message and then starts a document upload with the stored request, pending-document
     * and document ids, passing the message itself as one argument.
     */
    @Override
    public void showError(String message) {
        com.orhanobut.logger.Logger.d((Object) ("Came to here : " + message));
        presenter.uploadDocument(dataManager.getConsumerId(), serviceRequestId, courierRef, message, pendingDocId, documentId);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * Save is shown only when the amount check passes, a vendor is selected, the waybill is not
     * empty and no document is still needed.
     */
    public void updateSaveButton() {
        if (isAmountValid() && selectedVendor != null && !TextUtils.isEmpty(etWaybillNumber.getText()) && areDocumentsComplete()) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or missing list counts as complete. Otherwise every group must have its pending
     * flag not equal to 1 and at least one uploaded document, with a null upload list counted as
     * empty.
     */
    private boolean areDocumentsComplete() {
        if (documents == null || documents.isEmpty()) return true;
        for (DocumentResponse documents : this.documents) {
            if (documents.getIsPendingDocument() != 1 && !((ArrayList<ConsumerServiceRequestDocument>) FallbackValue.of(documents.getConsumerServicerequestDocuments(), new ArrayList<>()).get()).isEmpty())
                continue;
            else
                return false;
        }
        return true;
    }

    /**
     * Example with maxAmount 500: typing 750 shows the cap message and resets the field to "500".
     * That reset fires textChanged again, and 500 is not above 500, so the second pass returns
     * true. The message then stays visible until the field is emptied.
     */
    private boolean isAmountValid() {
        if (TextUtils.isEmpty(etCourierAmount.getText())) {
            tvDescription.setVisibility(View.GONE);
            return false;
        } else if (Integer.valueOf(etCourierAmount.getText().toString()) > maxAmount) {
            String formattedPrice = AppUtils.formatPrice(context, countryId, currencyText, locale, maxAmount);
            tvDescription.setText(String.format(getString(R.string.the_max_reimbursement_will_be), formattedPrice));
            tvDescription.setVisibility(View.VISIBLE);
            etCourierAmount.setText(String.valueOf(maxAmount));
            return true;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions before the base class tears down, so late replies do
        // not reach a destroyed screen.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }
}
