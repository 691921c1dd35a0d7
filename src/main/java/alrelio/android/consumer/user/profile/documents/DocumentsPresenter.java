/*
 * Loads a consumer's document categories from the backend, saves and uploads a captured image, and
 * registers an uploaded file as a consumer document. Requests start through ApiRequests.subscribe
 * under a tag string, and their disposables join the shared set. Results return through onSuccess,
 * onFailure and onError, which switch on that tag to the handlers here. After a document is added,
 * the list is fetched again with the progress dialog shown.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.user.profile.documents.models.DocumentCategory;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentsPresenter extends DocumentsContract.BaseDocumentsPresenter {

  private final DataManager fileStorage;
  private final DocumentsContract.DocumentsView view;
  private final Picasso picasso;

  DocumentsPresenter(ConsumerApi apiDelegate, BaseView documentsView, SchedulerProvider schedulerProvider,
      Context context, DataManager fileStorage, Picasso picasso) {
    super(apiDelegate, schedulerProvider, documentsView, context);
    // The cast means documentsView must implement DocumentsContract.DocumentsView, or construction
    // throws ClassCastException.
    this.view = (DocumentsContract.DocumentsView) documentsView;
    this.fileStorage = fileStorage;
    this.picasso = picasso;
  }

  public void saveAndUploadImage(Bitmap compressBitmap, int consumerID) {
    // A 14-digit timestamp is followed by a random UUID.
    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
    String imageId =  UUID.randomUUID().toString();
    // This combined string names the saved bitmap and the attachment file, and forms the tail of
    // its remote path.
    String currentDate = timestamp + imageId;
    fileStorage.saveBitmap("Acme", currentDate, compressBitmap);
    AttachFile file = new AttachFile();
    String uniqueId = UUID.randomUUID().toString();
    file.setId(2);
    // The remote path joins a second random UUID and the name, for example
    // <uuid>/<timestamp><uuid>.
    file.setFilePath(uniqueId + "/" + currentDate);
    file.setLocalFilePath(fileStorage.getStoragePath());
    file.setFileName(currentDate);
    file.setType("image");

    // Both casts require repository to be a ConsumerApiDelegate and view to be a
    // BaseView.ViewHost.
    file.upload((ConsumerApiDelegate) repository, schedulers, view, (BaseView.ViewHost) view, picasso);
  }

  /* get user documents api- from backend */
  public void fetchDocuments(int consumerId, boolean showLoader, boolean forceRefresh) {
    if (view == null) {
      return;
    }

    // With showLoader set, forceRefresh picks view.hideLoading, which the fragment uses to open
    // its progress dialog; otherwise view.clearDocuments shows the inline loader. Both are hidden
    // by clearUserSession once a result, failure or error arrives.
    if (showLoader) {
      if (forceRefresh) {
        view.hideLoading();
      } else {
        view.clearDocuments();
      }
    }

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", consumerId);
    disposables.add(ApiRequests.subscribe(
        "getUserDocuments",
        repository.retrieveDocs(params),
        schedulers,
        this,
        disposables));
  }

  private void showFetchError() {
    if (view == null) {
      return;
    }

    view.clearUserSession();
    view.showMessage(context.getString(R.string.something_went_wrong), true);
  }

  private void handleDocumentsResponse(AlrelioResponse<ArrayList<DocumentCategory>> response) {
    // categories may be null or empty; the fragment's showDocuments then falls back to its bundled
    // defaults.
    ArrayList<DocumentCategory> categories = response.getData();
    boolean isOffline = response.isOffline();
    boolean isSuccess = response.isSuccess();

    // Offline or unsuccessful responses still reach showDocuments with whatever data they carry.
    // Every response calls clearUserSession first.
    if (isOffline || !isSuccess) {
      Logger.i("Displaying locally saved consumer docs");
    }
    view.clearUserSession();

    view.showDocuments(categories);
  }

  /* adds an uploaded file to the user's documents */
  public void addDocument(int consumerId, String fileUrl, int docId) {
    // The body is a list holding one map with the tapped slot's document id and the uploaded file
    // URL as FileName.
    ArrayList<HashMap<String, Object>> doclist = new ArrayList<>();
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", consumerId);
    params.put("DocumentID", docId);
    params.put("FileName", fileUrl);
    params.put("Type", "Image");
    doclist.add(params);
    // ConsumerID also goes in extra so that onSuccess can read it from dataParams and refetch for
    // the same consumer.
    HashMap<String, Object> extra = new HashMap<>();
    extra.put("ConsumerID", consumerId);
    disposables.add(ApiRequests.subscribe("addUserDocument",
        repository.addDocs(doclist),
        schedulers,
        this,
        extra,
        disposables));
  }

  private void showAddError() {
    view.showMessage(context.getString(R.string.something_went_wrong), true);
  }

  private void handleAddResult(int consumerId) {
    if (consumerId == -1) {
      showAddError();
      return;
    }

    fetchDocuments(consumerId, true, true);
  }

  @Override
  public void onSuccess(String type, AlrelioResponse data, HashMap<String, Object> dataParams) {
    switch (type) {
      case "addUserDocument":
        // A missing ConsumerID becomes -1, which handleAddResult treats as a failure; a value that
        // is not an Integer throws on the cast.
        int consumerId = dataParams.containsKey("ConsumerID") ?
            (int) dataParams.get("ConsumerID") : -1;
        handleAddResult(consumerId);
        break;
      case "getUserDocuments":
        handleDocumentsResponse(data);
        break;
    }
  }

  @Override
  public void onFailure(String type, AlrelioResponse data, HashMap<String, Object> dataParams) {
    switch (type) {
      case "addUserDocument":
        showAddError();
        break;
      case "getUserDocuments":
        // A fetch failure only hides the loaders and shows no message, so the current list stays
        // in place.
        view.clearUserSession();
        break;
    }
  }

  @Override
  public void onError(String type, Throwable t, HashMap<String, Object> dataParams) {
    switch (type) {
      case "addUserDocument":
        showAddError();
        break;
      case "getUserDocuments":
        showFetchError();
        break;
    }
    // The base handler runs after the tag-specific handling, whichever tag failed.
    super.onError(type, t, dataParams);
  }
}
