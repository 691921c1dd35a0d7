/*
 * Lists the documents for one service request and lets the user capture and upload an image for
 * each. onCreate reads the intent extras and the preselected document ids, chooses a full or
 * compact layout, and asks the presenter for pending documents. The presenter calls back into
 * showDocuments, which filters, sorts and binds the list. Tapping a row records its ids and
 * launches the image picker with request code 3. The captured bitmap goes to the presenter, and
 * the string later delivered to showError is sent as the file path for that row. Submit either
 * names the documents still pending or confirms the upload, and every exit finishes with
 * RESULT_OK.
 */
package alrelio.android.consumer.service.track.document;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ImageUtility.ImageIndexListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.PermissionHelper;
import com.google.android.material.snackbar.Snackbar;

public class DocumentUploadActivity extends BaseActivity implements BaseView.ViewHost, ImageIndexListener, DocumentUploadContract.DocumentView {

    @Inject
    DocumentUploadPresenter presenter;

    @Inject
    Picasso picasso;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    @BindView(R.id.svDocuments)
    ScrollView svDocuments;

    @BindView(R.id.vDivider)
    View vDivider;

    @BindView(R.id.rvDocuments)
    RecyclerView rvDocuments;

    @BindView(R.id.tvDocInfo)
    TextView tvDocInfo;

    @BindView(R.id.btnSubmitDocument)
    Button btnSubmitDocument;

    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;

    private DocumentUploadAdapter adapter;
    /**
     * Null until the first showDocuments. For service types other than 15, it is the presenter's
     * own list, sorted in place.
     */
    private ArrayList<DocumentResponse> documents;
    /**
     * Set only by onRankChanged, so it is null for uploads started from a row tap.
     */
    private String documentType;
    /**
     * selectDocument writes these before the picker opens, and showError reads them when the
     * upload is sent. consumerServiceRequestId starts from the intent and is overwritten by the
     * chosen row.
     */
    private int documentId, pendingDocId, consumerServiceRequestId;
    private int serviceTypeId, brandId;
    /**
     * Replaced in onCreate by AppUtils2.getDocumentIds(). Readers check for null because that
     * result may be null.
     */
    private ArrayList<Integer> documentIds = new ArrayList<>();

    /**
     * The extra keys must match those read in readIntentExtras.
     */
    public static Intent createIntent(Context context, int consumerServiceRequestId, int serviceTypeId, int brandId) {
        Intent intent = new Intent(context, DocumentUploadActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestId);
        intent.putExtra("ServiceTypeID", serviceTypeId);
        intent.putExtra("BrandID", brandId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        // Extras and documentIds must be loaded before refreshDocuments, because the layout choice
        // reads serviceTypeId and documentIds.
        readIntentExtras();
        documentIds = AppUtils2.getDocumentIds();
        refreshDocuments();
    }

    private void readIntentExtras() {
        // A missing extra defaults to 0. A serviceTypeId of 0 always takes the default layout.
        consumerServiceRequestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
        serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
        brandId = getIntent().getIntExtra("BrandID", 0);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    public void refreshDocuments() {
        // For example, type 15 with ids [4, 7] takes the compact layout, while type 15 with a null
        // or empty list takes the default one.
        if (serviceTypeId == 15 && documentIds!=null && documentIds.size()>0) {
            // Service type 15 with preselected document ids uses the compact layout
            setupCompactLayout();
        } else {
            setupDefaultLayout();
        }
        // Submit stays hidden until documents arrive, as it reads the adapter they build.
        updateSubmitButton();
        presenter.getPendingDocuments(consumerServiceRequestId);
    }

    private void setupDefaultLayout() {
        // Sets the entry animation for this screen; the compact layout uses a fade instead.
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        setupToolbar(getString(R.string.upload_document), R.color.toolbar_text,
                R.color.toolbar, R.drawable.ic_back_cross);
        baseToolbar.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        // The list fills the height above the submit bar here, while the compact layout wraps its
        // content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.llSubmitButton);
        svDocuments.setLayoutParams(params);
        tvDocInfo.setVisibility(View.VISIBLE);
    }

    private void setupCompactLayout() {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        baseToolbar.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        // The container starts hidden in compact mode and is revealed by showDocumentsContainer
        // once documents arrive.
        rlContainer.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.llSubmitButton);
        svDocuments.setLayoutParams(params);
        tvDocInfo.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Shows the base progress dialog, not cancelable.
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void showProgressMessage(String message) {
        // The message is ignored; only the inline loader is shown.
        loader.show();
    }

  @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void clearUserSession() {
        // Dismisses both the progress dialog opened by hideLoading and the inline loader.
        hideProgressDialog();
        loader.hide();
    }

    @Override
    public void showMessage(String message, boolean showButton) {
        displayMessage(message, Snackbar.LENGTH_LONG, showButton);
    }

    /**
     * Type 15 with ids keeps only matching documents. For example, ids [4] with pending documents
     * 4 and 5 keeps just 4. Any other type, or type 15 without ids, keeps the whole list.
     */
    private void filterDocuments(ArrayList<DocumentResponse> pendingDocuments){
        if (serviceTypeId!=15 ) {
            documents = pendingDocuments;
        } else if(documentIds!=null && documentIds.size()>0) {
            ArrayList<DocumentResponse> selectedDocs = new ArrayList<>();
            for (DocumentResponse doc : pendingDocuments) {
                if(documentIds.contains(doc.getDocumentID())){
                    selectedDocs.add(doc);
                }
            }

            documents=selectedDocs;
        }else{
            documents=pendingDocuments;
        }
    }

    @Override
    public void showDocuments(ArrayList<DocumentResponse> pendingDocuments) {
        filterDocuments(pendingDocuments);
        // sortDocuments reorders documents in place before the adapter takes it.
        adapter = new DocumentUploadAdapter(activityContext, picasso, sortDocuments(documents));
        setupAdapterClicks();
        // Vertical scrolling is disabled on the list itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDocuments.setLayoutManager(layoutManager);
        rvDocuments.setAdapter(adapter);
        updateSubmitButton();
        showDocumentsContainer();
    }

    private void showDocumentsContainer() {
        // Runs only for type 15, and only while the container is hidden, so later refreshes do not
        // replay the slide-up.
        if (serviceTypeId == 15 && rlContainer.getVisibility()!=View.VISIBLE) {
            rlContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activityContext, R.anim.slide_up_bottom);
            rlContainer.setAnimation(animation);
            rlContainer.startAnimation(animation);
        }
    }

    private void updateSubmitButton() {
        // A null or empty list hides submit, so no button appears when nothing is listed.
        if (documents != null && documents.size() > 0) {
            btnSubmitDocument.setVisibility(View.VISIBLE);
        } else {
            btnSubmitDocument.setVisibility(View.GONE);
        }
    }

    private ArrayList<DocumentResponse> sortDocuments(ArrayList<DocumentResponse> documents) {
        Collections.sort(documents, (o1, o2) -> comparePendingDocs(o1, o2));
        return documents;
    }

    /**
     * Orders by isPendingDocument descending, then by PendingDocID descending. For example, (1,5),
     * (0,9), (1,8) sorts to (1,8), (1,5), (0,9).
     */
    private static int comparePendingDocs(DocumentResponse o1, DocumentResponse o2) {
        Integer o1PendingDocId, o2PendingDocId, o1IsPendingDoc, o2IsPendingDoc;
        o1PendingDocId = o1.getPendingDocID();
        o2PendingDocId = o2.getPendingDocID();
        o1IsPendingDoc = o1.getIsPendingDocument();
        o2IsPendingDoc = o2.getIsPendingDocument();
        if (o2IsPendingDoc.compareTo(o1IsPendingDoc) == 0) {
            return o2PendingDocId.compareTo(o1PendingDocId);
        } else
            return o2IsPendingDoc.compareTo(o1IsPendingDoc);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing. An OK result with any other request code, or
        // with no captured bitmap, shows the unable-to-get-image message.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3 && ImageUtilityActivity.capturedBitmap != null) {
                presenter.uploadImage(brandId, ImageUtilityActivity.capturedBitmap);
            } else showMessage(getString(R.string.unable_to_get_image), true);
        }
    }

    @Override
    public void onRankChanged(int rank) {
        // The rank is ignored; the upload is simply labelled "Other".
        documentType = "Other";
        requestImage();
    }

    private void setupAdapterClicks() {
        adapter.setItemClickListener((v, obj, position) -> onItemClick(v, obj, position));
    }

    private void onItemClick(View v, Object obj, int position) {
        // The casts assume the adapter passes a ConsumerServiceRequestDocument for ivDoc and a
        // DocumentResponse for the other two ids.
        switch (v.getId()) {
            case R.id.ivDoc:
                openImage((ConsumerServiceRequestDocument) obj, position, v);
                break;
            case R.id.rlDocument:
                selectDocument((DocumentResponse) obj);
                break;
            case R.id.tvDownload:
                downloadDocument((DocumentResponse) obj);
                break;
        }
    }

    private void selectDocument(DocumentResponse document) {
        documentId = document.getDocumentID();
        pendingDocId = document.getPendingDocID();
        // Overwrites the request id from the intent with the one carried by the chosen document.
        consumerServiceRequestId = document.getConsumerServiceRequestID();
        requestImage();
    }

    private void downloadDocument(DocumentResponse document) {
        // A null document or an empty URL means no download is started.
        if (document.getDocument() != null) {
            String url = document.getDocument().getUrl();
            if (!TextUtils.isEmpty(url))
                downloadWithPermission(url);
        }
    }

    private void openImage(ConsumerServiceRequestDocument document, int position, View v) {
        documentId = document.getDocumentID();
        Intent i = new Intent(activityContext, ShowImageActivity.class);
        i.putExtra("image", document.getFilePath());
        i.putExtra("type", 2);
        i.putExtra("docID", document.getConsumerServiceRequestDocumentID());
        i.putExtra("documentType", getDocumentType(document));
        // The adapter position is 0-based; the viewer receives a 1-based rank.
        i.putExtra("documentRank", position + 1);
        i.putExtra("IsReadOnly", true);
        // activityContext must be a BaseActivity for the shared-element transition named
        // "sharedImage".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) activityContext, v, "sharedImage");
        ActivityCompat.startActivity(activityContext, i, options.toBundle());
    }

    /**
     * Scans every document, and the last match wins. Returns "" when nothing matches or the
     * matching entry has no document.
     */
    private String getDocumentType(ConsumerServiceRequestDocument consumerServiceRequestDocument) {
        String documentType = "";
        for (DocumentResponse documentResponse : documents) {
            for (ConsumerServiceRequestDocument crDocument : documentResponse.getConsumerServicerequestDocuments()) {
                if (crDocument.getConsumerServiceRequestDocumentID() == consumerServiceRequestDocument.getConsumerServiceRequestDocumentID()
                        && documentResponse.getDocument() != null) {
                    documentType = documentResponse.getDocument().getName();
                }
            }
        }
        return documentType;
    }

    private void downloadWithPermission(String url) {
        // The download is queued from the callback passed to PermissionHelper.
        PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> enqueueDownload(url));
    }

    private void enqueueDownload(String downloadUrl) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (downloadManager != null)
            downloadManager.enqueue(request);
    }

    @OnClick(R.id.btnSubmitDocument)
    public void onSubmitDocs() {
        String message = "Please upload";
        StringBuilder builder = new StringBuilder(message);
        int incompleteDocsCount = 0;
        for (DocumentResponse document : adapter.getDocuments()) {
            if (document.getIsPendingDocument() == 1) {
                incompleteDocsCount++;
                builder.append(" ").append(document.getDocument() != null ? document.getDocument().getName() : "").append(",");
            }
        }
        if (incompleteDocsCount > 0) {
            builder = new StringBuilder(builder.substring(0, builder.lastIndexOf(",")));
            showMessage(builder.toString(), true);
        } else {
            // Confirmation is sent only when no listed document still has isPendingDocument equal
            // to 1.
            presenter.confirmDocumentUpload(dataManager.getConsumerId(), consumerServiceRequestId);
        }
    }

    @Override
    public void showError(String errorMessage) {
        presenter.uploadDocument(dataManager.getConsumerId(), consumerServiceRequestId, documentType, errorMessage, pendingDocId, documentId);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @OnClick(R.id.activity_documents)
    public void dismissActivity() {
        // Tapping the root view closes the screen only for service type 15.
        if (serviceTypeId == 15) onDocumentsConfirmed();
    }

    @Override
    public void onDocumentsConfirmed() {
        // RESULT_OK is set on every exit, including back presses. The exit animation mirrors the
        // entry animation chosen for the layout.
        setResult(RESULT_OK);
        finish();
        if (serviceTypeId != 15) {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else {
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    @Override
    public void onBackPressed() {
        onDocumentsConfirmed();
    }

    private void requestImage() {
        // Requests all of DeviceConstants.permissions, and the picker opens from the callback
        // passed to PermissionHelper.
        PermissionHelper.requestPermission(this, DeviceConstants.permissions, () -> launchImagePicker());
    }

    private void launchImagePicker() {
        Intent imageIntent = ImageUtilityActivity.createIntent(activityContext);
        // Request code 3 must match the check in onActivityResult.
        startActivityForResult(imageIntent, 3);
    }

    @Override
    protected void onDestroy() {
        // The pending calls are disposed before super.onDestroy so they no longer call back into
        // this activity.
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }
}
