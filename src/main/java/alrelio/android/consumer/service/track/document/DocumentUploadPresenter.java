/*
 * Drives the document-upload screen: it loads the pending documents of a service request, submits
 * an uploaded file for one pending document, and confirms the set once every entry has at least
 * one file. Each request goes through ApiRequests.subscribe under a name, and onSuccess switches
 * on that same name, so a new request needs a matching case there. A successful submit reloads the
 * list, which replaces the documents field that confirmDocumentUpload checks. uploadImage is
 * separate: it saves the bitmap through DataManager and leaves the upload to AttachFile.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import oppo.consumer.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentUploadPresenter extends DocumentUploadContract.DocumentPresenterBase {

	private final DataManager fileStorage;
	private final Picasso picasso;
	private final DocumentUploadContract.DocumentView view;
	/**
	 * Null until the first getPendingDocs success, so confirmDocumentUpload must not run before
	 * that; each reload replaces it, and the same list goes to the view.
	 */
	private ArrayList<DocumentResponse> documents;

	DocumentUploadPresenter(ConsumerApi repository,
	                        SchedulerProvider schedulers,
	                        BaseView view,
	                        Context context,
	                        CleverTapTracker cleverTapTracker,
	                        DataManager fileStorage,
	                        Picasso picasso) {
		super(repository, schedulers, view, context, cleverTapTracker);
		// The view must implement DocumentView, or construction throws ClassCastException.
		// uploadImage also casts it to BaseView.ViewHost.
		this.view = (DocumentUploadContract.DocumentView) view;
		this.fileStorage = fileStorage;
		this.picasso = picasso;
	}

	public void uploadImage(int brandId, Bitmap bitmapLeftRide) {
		// The name is a 14-digit timestamp followed by a random UUID.
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
		UUID rand = UUID.randomUUID();
		String imageName = time + String.valueOf(rand);
		// The local path set below is read from fileStorage after this save.
		fileStorage.saveImage("Alrelio", imageName, bitmapLeftRide);

		AttachFile attachFile = new AttachFile();
		// A second, separate UUID prefixes the remote path, giving <uuidB>/<timestamp><uuidA>,
		// while the file name is the local name alone.
		String requestServiceUUID = UUID.randomUUID().toString();
		attachFile.setId(2);
		attachFile.setFilePath(requestServiceUUID + "/" + imageName);
		attachFile.setLocalFilePath(fileStorage.getSavedImagePath());
		attachFile.setFileName(imageName);
		attachFile.setType("image");
		attachFile.setBrandID(brandId);
		// The repository must be a ConsumerApiDelegate. The upload result goes to the view's
		// ViewHost, not to this presenter's onSuccess.
		attachFile.upload((ConsumerApiDelegate) repository, schedulers, view, (BaseView.ViewHost) view, picasso);
	}


	public void getPendingDocuments(int serviceID) {
		Logger.d("getPendingDocuments called");
		view.showProgressMessage(context.getString(R.string.processing));
		HashMap<String, Object> params = new HashMap<>();
		params.put("ConsumerServiceRequestID", serviceID);
		// The result comes back to onSuccess under the name getPendingDocs, which fills documents
		// and shows them.
		disposables.add(ApiRequests.subscribe("getPendingDocs", repository.getDocumentDetails(params), schedulers, this));
	}


	public void uploadDocument(int consumerID,
	                           int serviceRequestId,
	                           String fileName,
	                           String fileUrl,
	                           int pendingDocID,
	                           int documentID) {
		Logger.d("uploadDocument called");
		view.hideLoading();

		HashMap<String, Object> doc = new HashMap<>();
		doc.put("ConsumerID", consumerID);
		doc.put("ConsumerServiceRequestID", serviceRequestId);
		doc.put("DocumentID", documentID);
		doc.put("FilePath", fileUrl);
		doc.put("FileName", fileUrl);
		doc.put("FileUrl", fileUrl);
		doc.put("IsIdentificationDocument", 0);
		doc.put("ConsumerServiceRequestDocumentID", 0);
		doc.put("PendingDocID", pendingDocID);
		doc.put("Type", "image");

		// The request body holds a list under requestDocs; this method always sends a list of one.
		ArrayList<HashMap<String, Object>> requestDocs = new ArrayList<>();
		requestDocs.add(doc);

		HashMap<String, Object> params = new HashMap<>();
		params.put("requestDocs", requestDocs);

		// onSuccess reads ConsumerServiceRequestID from these extras to reload the list; without
		// it, unboxing the null Integer into getPendingDocuments' int parameter throws.
		HashMap<String, Object> extraParams = new HashMap<>();
		extraParams.put("PendingDocumentID", pendingDocID);
		extraParams.put("ConsumerServiceRequestID", serviceRequestId);

		disposables.add(ApiRequests.subscribe("submitPendingRequestDocuments", repository.createRequestDocuments(params), schedulers, this, extraParams));

	}


	public void confirmDocumentUpload(int consumerId, int serviceRequestNumber) {
		// Nothing is sent while any entry lacks a file; for example, entries holding 2, 0 and 1
		// files show the please-upload message instead.
		if (!hasMissingDocuments()) {
			view.hideLoading();
			HashMap<String, Integer> params = new HashMap<>();
			params.put("ConsumerID", consumerId);
			params.put("ConsumerServiceRequestID", serviceRequestNumber);
			disposables.add(ApiRequests.subscribe("confirmDocumentUpload", repository.setDocumentStatus(params), schedulers, this, disposables));
		} else {
			view.showMessage(context.getString(oppo.consumer.android.R.string.please_upload_all_documents_required), true);
		}
	}

	private boolean hasMissingDocuments() {
		// Returns at the first entry with an empty file list; an empty documents list counts as
		// complete, while a null documents list or a null file list throws.
		for (int i = 0; i < documents.size(); i++) {
			if (documents.get(i).getConsumerServicerequestDocuments().size() == 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onSuccess(String requestName, AlrelioResponse data, HashMap<String, Object> extraParams) {
		// view is final and comes from the constructor cast, so this guard matters only when a
		// null view was injected.
		if (view == null) {
			return;
		}
		view.clearUserSession();
		// Any other request name falls through the switch and is ignored.
		switch (requestName) {
			case "getPendingDocs":
				// Unchecked cast: data that is not an ArrayList fails here, but wrong element
				// types fail only later, where entries are read as DocumentResponse.
				documents = (ArrayList<DocumentResponse>) data.getData();
				view.showDocuments(documents);
				break;
			case "submitPendingRequestDocuments":
				// Reloading after a submit lets the list and the completeness check see the new
				// file.
				getPendingDocuments((Integer) extraParams.get("ConsumerServiceRequestID"));
				break;
			case "confirmDocumentUpload":
				view.onDocumentsConfirmed();
				break;
		}
	}


	@Override
	public void onFailure(String requestName, AlrelioResponse data, HashMap<String, Object> extraParams) {
		if (view != null) {
			view.clearUserSession();
			view.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
		}
	}

	@Override
	public void onError(String requestName, Throwable error, HashMap<String, Object> extraParams) {
		// Base handling runs first, then the same session clear and message as onFailure.
		super.onError(requestName, error, extraParams);
		if (view != null) {
			view.clearUserSession();
			view.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
		}
	}

}
