/*
 * Hosts the profile documents screen: it asks the presenter for the consumer's documents and shows
 * them through DocumentsAdapter. When none come back, it falls back to country-specific defaults
 * read from raw JSON. Tapping an empty slot requests permissions and opens the image picker, and a
 * successful pick hands the captured bitmap to the presenter for upload. showError then registers
 * a file URL against the slot kept in selectedDocumentId. Event-bus subscriptions mark the list
 * stale on document updates and refetch while online, and presenter callbacks drive the loader and
 * progress dialog.
 */
package alrelio.android.consumer.user.profile.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.user.profile.documents.models.DocumentCategory;
import alrelio.android.consumer.user.profile.documents.models.DocumentItem;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.JsonHelper;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

public class ProfileFragmentDocuments extends BaseFragment
    implements View.OnClickListener, BaseView.ViewHost, DocumentsContract.DocumentsView {

  @BindView(R.id.rvDocuments) RecyclerView rvDocuments;
  @BindView(R.id.loader) AVLoadingIndicatorView loader;

  /**
   * Set by the updatedDocument event and cleared whenever a list is shown; while it is true,
   * onResume refetches with the inline loader.
   */
  private boolean needsRefresh = false;
  /**
   * Document slot id of the last tapped item, read by showError when a file URL is added.
   */
  private int selectedDocumentId;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile_documents, container, false);
  }

  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewCreated = true;
    // refreshIfOnline ignores its argument; presenter is passed only to fill the parameter.
    refreshIfOnline(presenter);
    loadDocuments();
  }

  public void loadDocuments() {
    presenter.fetchDocuments(dataManager.getConsumerId(), false, false);
    // Each call adds an updatedDocument subscription owned by this fragment, and onDestroy
    // disposes all of them.
    RxEventBus.subscribe("updatedDocument", this, obj -> markNeedsRefresh(obj));

  }

  private void markNeedsRefresh(Object obj) {
    needsRefresh = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The keyed appOnline subscription lasts from onResume to onPause, so online refreshes happen
    // only while the screen is resumed.
    RxEventBus.subscribeKeyed("appOnline", this, online -> refreshIfOnline(online));

    if (needsRefresh) {
      presenter.fetchDocuments(dataManager.getConsumerId(), true, false);
    }
  }

  private void refreshIfOnline(Object online) {
    if (OfflineState.isEnabledAnd(AppUtils.isNetworkAvailable(appContext))) {
      Logger.i("App online. Refreshing consumer documents");
      presenter.fetchDocuments(dataManager.getConsumerId(), false, false);
    }
  }

  @Override
  public void hideLoading() {
    // The progress dialog opens only while the fragment is attached and its activity is not
    // finishing; otherwise nothing happens.
    if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
      showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }
  }

  @Override
  public void clearUserSession() {
    hideProgressDialog();
    loader.hide();
  }

  @Override
  public void clearDocuments() {
    loader.show();
  }

  @Override
  public void showMessage(String message, boolean isError) {
    // Messages are dropped while the fragment is detached or hidden.
    if (isAdded() && isVisible()) {
      displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }
  }

  @Override
  public void showDocuments(ArrayList<DocumentCategory> categories) {
    // A null or empty result is replaced by the bundled default categories for the device's
    // country.
    if (categories == null || categories.isEmpty()) {
      categories = loadDefaultDocuments();
    }

    if (categories == null) {
      return;
    }

    needsRefresh = false;
    // Every result gets a new adapter with headings shown, and the click listener is attached
    // right after setAdapter.
    adapter = new DocumentsAdapter(context, categories, picasso, true);

    // Vertical scrolling is disabled in this layout manager, so the list never scrolls by itself.
    LinearLayoutManager mLayoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
          @Override
          public boolean canScrollVertically() {
            return false;
          }
        };

    //Setting the Custom Scroller
    rvDocuments.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    rvDocuments.setLayoutManager(mLayoutManager);
    rvDocuments.setAdapter(adapter);
    bindAdapterListener();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d("onActivityResult");
    Logger.d("Request Code : " + requestCode);
    Logger.d("Result Code : " + resultCode);
    if (resultCode == Activity.RESULT_OK) {
      // Request code 3 matches the one launchImagePicker uses.
      if (requestCode == 3) {
        Logger.d("Data Null");
        // The picked image comes from the static ImageUtilityActivity.capturedBitmap rather than
        // the result intent; a null bitmap shows an error message.
        if (ImageUtilityActivity.capturedBitmap != null) {
          presenter.saveAndUploadImage(ImageUtilityActivity.capturedBitmap, 0);
        } else {
          showMessage("Unable to get an image", true);
        }
      }
    } else {
      Logger.d("Unable to get an image");
    }
  }

  private DocumentsAdapter adapter;

  private void bindAdapterListener() {
    adapter.setItemClickListener((v, item) -> onDocumentAction(v, item));
  }

  DocumentsPresenter presenter;
  private void onDocumentAction(View v, Object item) {
    DocumentItem documentItem = (DocumentItem) item;
    // Stored so that showError adds the next file URL under this slot.
    selectedDocumentId = ((DocumentItem) item).getDocumentId();

    // The clicked view's id picks the action: rlDoc is clickable only on empty slots and leads to
    // permissions and the picker, while ivDoc is an uploaded image and opens ShowImageActivity.
    switch (v.getId()) {
      case R.id.rlDoc:
        performAction(this::checkStoragePermission, null);
        break;
      case R.id.ivDoc:
        openImage(documentItem);
        break;
    }
  }

  private void openImage(DocumentItem object) {
    Intent intent = new Intent(context, ShowImageActivity.class);
    // The viewer receives the image URL, a type of 0 and the consumer document id as extras.
    intent.putExtra("image", object.getImageUrl());
    intent.putExtra("type", 0);
    intent.putExtra("docID", object.getConsumerDocumentId());
    startActivity(intent);
  }

  @Override
  public void onClick(View v) {
  }

  Picasso picasso;

  private void checkStoragePermission() {
    PermissionHelper.requestPermissions(getActivity(), DeviceConstants.permissions, this::launchImagePicker);
  }

  private void launchImagePicker() {
    Intent intent = ImageUtilityActivity.createIntent(context);
    startActivityForResult(intent, 3);
  }

  private ArrayList<DocumentCategory> loadDefaultDocuments() {
    ArrayList<DocumentCategory> categories = new ArrayList<>();
    String otherLabel = context.getString(R.string.other_documents);
    List<DocumentCategory> categoryItems;
    // Country code IN selects the India JSON; any other code selects the US JSON and labels the
    // catch-all category with my_documents instead of other_documents.
    if (AppUtils2.getCountryCode().equalsIgnoreCase("IN")) {
      categoryItems = (List<DocumentCategory>) JsonHelper.readRawJson(context, R.raw.default_profile_documents_india,
          new com.google.gson.reflect.TypeToken<List<DocumentCategory>>(){}.getType());
    } else {
      otherLabel = context.getString(R.string.my_documents);
      categoryItems = (List<DocumentCategory>) JsonHelper.readRawJson(context, R.raw.default_profile_documents_us,
          new com.google.gson.reflect.TypeToken<List<DocumentCategory>>(){}.getType());
    }

    // A JSON file that cannot be read or is empty yields an empty list, not null.
    if (categoryItems == null || categoryItems.isEmpty()) {
      return categories;
    }

    for (DocumentCategory category : categoryItems) {
      // Placeholders are swapped for localized strings. For example, a heading of @OTHER_DOCUMENTS
      // outside IN becomes the my_documents text, and a null or empty heading becomes an empty
      // string.
      String headerText = TextUtils.isEmpty(category.getHeading()) ? "" : category.getHeading()
          .replace("@PAN_CARD", context.getString(R.string.pan_card))
          .replace("@OTHER_DOCUMENTS", otherLabel);
      String helpText = TextUtils.isEmpty(category.getHelpText()) ? "" : category.getHelpText()
          .replace("@HINT_PASSPORT_DRIVING", context.getString(R.string.eg_passport_driving_license));

      category.setHeading(headerText);
      category.setHelpText(helpText);
      categories.add(category);
    }
    return categories;
  }

  @Override
  public void showError(String fileUrl) {
    // Registers the given file URL as a document of the current consumer under selectedDocumentId.
    presenter.addDocument(dataManager.getConsumerId(), fileUrl, selectedDocumentId);
  }

  public Context getViewContext() {
    return context.getApplicationContext();
  }

  @Override
  public void onPause() {
    super.onPause();
    RxEventBus.disposeKeyed("appOnline", this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops every bus subscription owned by this fragment, including the updatedDocument ones, and
    // clears the presenter's pending requests.
    RxEventBus.dispose(this);
    if (presenter != null) {
      presenter.clearSubscriptions();
    }
  }

  @Override
  protected String getScreenName() {
    return "Documents";
  }

  @Override
  protected BaseView getPresenter() {
    return this;
  }
}
