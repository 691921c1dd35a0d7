/*
 * Lets the user view, add and delete images attached to a consumer service request, then returns
 * the updated list to the caller. The AttachFile list arrives in the launch intent and is mirrored
 * into imagePaths, which holds display paths and is shared by reference with the adapter. In
 * editable mode, index 0 is an empty entry that the adapter draws as the add tile. Tapping that
 * tile requests permissions and opens the picker; the picked bitmap goes to ImageUploader, whose
 * callback adds the record here. Tapping an image opens a preview whose delete result removes the
 * record and rebuilds the grid.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.ImageUtility.ImageIndexListener;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionHelper;
import com.google.android.material.snackbar.Snackbar;

public class IssueImagesActivity extends BaseActivity implements ImageIndexListener, IssueImagesContract.ImageAttachListener {
    private static String title = "Upload Images";
    private int consumerServiceRequestId;
    private ArrayList<AttachFile> attachFiles;
    private boolean isReadOnly;
    private boolean isPushed;
    private int brandId;

    @BindView(R.id.rvIssueImages)
    RecyclerView rvIssueImages;
    @BindView(R.id.btnSaveIssueImages)
    Button btnSaveIssueImages;

    private IssueImagesAdapter adapter;
    private ArrayList<String> imagePaths;
    Picasso picasso;
    ImageUploader imageUploader;

    /**
     * Extra keys must match readIntentExtras exactly, including the lower-case "isPushed".
     */
    public static Intent createIntent(Context context, int consumerServiceRequestID, ArrayList<AttachFile> images, boolean isReadOnly, boolean isPushed, int brandId) {
        Intent intent = new Intent(context, IssueImagesActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
        intent.putParcelableArrayListExtra("IssueImages", images);
        intent.putExtra("IsReadOnly", isReadOnly);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("BrandID", brandId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_images);
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        // Missing extras fall back to -1 for both ids, false for read-only and true for pushed; a
        // missing image list stays null until setupViews replaces it.
        consumerServiceRequestId = intent.getIntExtra("ConsumerServiceRequestID", -1);
        attachFiles = intent.getParcelableArrayListExtra("IssueImages");
        isReadOnly = intent.getBooleanExtra("IsReadOnly", false);
        isPushed = intent.getBooleanExtra("isPushed", true);
        brandId = intent.getIntExtra("BrandID", -1);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 3 is the picker started in openImagePicker; the bitmap is read from
                // ImageUtilityActivity's static field, not from the result intent.
                case 3:
                    if (ImageUtilityActivity.capturedBitmap != null)
                        uploadBitmap(ImageUtilityActivity.capturedBitmap);
                    break;
                // Request code 62 is the preview started in openImagePreview; its result is
                // expected to carry "action" and "image" extras.
                case 62:
                    if (data != null) {
                        final String action = data.getStringExtra("action");
                        final String path = data.getStringExtra("image");
                        handleShowImageResult(action, path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void handleShowImageResult(String action, String path) {
        // Only a case-insensitive "delete" is acted on; the grid is rebuilt even when no record
        // matches the path.
        if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("delete")) {
            if (!TextUtils.isEmpty(path)) {
                final AttachFile attachFile = findAttachFile(path);
                if (attachFile != null)
                    attachFiles.remove(attachFile);
                refreshImages();
            } else {
                com.orhanobut.logger.Logger.d((Object) "Image path not found from showImageActivity");
            }
        } else {
            com.orhanobut.logger.Logger.d((Object) "Action not found from showImageActivity");
        }
    }

    private AttachFile findAttachFile(String path) {
        AttachFile attachFile = null;
        // The loop does not stop at a hit, so with duplicate paths the last matching record is
        // returned; null means no match.
        for (AttachFile candidate : attachFiles) {
            // && binds tighter than ||, so a record matches when either its non-empty remote path
            // or its non-empty local path equals the argument, ignoring case.
            if (!TextUtils.isEmpty(candidate.getFilePath()) && candidate.getFilePath().equalsIgnoreCase(path) ||
                    !TextUtils.isEmpty(candidate.getLocalFilePath()) && candidate.getLocalFilePath().equalsIgnoreCase(path)) {
                attachFile = candidate;

            }
        }
        return attachFile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // title is static, so a read-only visit leaves it as "View Images" for later instances
        // too.
        title = isReadOnly ? "View Images" : title;
    }

    @Override
    public void hideLoading() {
        // Shows the progress indicator with the processing text; ImageUploader calls this just
        // before starting an upload.
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        // Only dismisses the progress dialog; it runs from the upload callback and again from
        // onAttachFileAdded.
        hideProgressDialog();
    }

    @Override
    public void showMessage(String error, boolean internetError) {
        displayMessage(error, Snackbar.LENGTH_LONG, internetError);
    }

    public void setupViews() {
        setupToolbar();
        // This setting is provisional: refreshImages ends in updateSaveButtonVisibility, which
        // sets the button again from the image count.
        btnSaveIssueImages.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        // The intent may lack the list, and refreshImages iterates it, so it must be non-null
        // first.
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        refreshImages();
    }

    private void setupToolbar() {
        final String title = getString(isReadOnly ? R.string.issue_images : R.string.upload_images);
        if (isPushed)
            setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        else {
            setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        }
    }

    private void setupRecyclerView() {
        if (imagePaths != null) {
            // A new adapter is built on every refresh and shares imagePaths by reference, so
            // adapter.addImage also grows this activity's list.
            adapter = new IssueImagesAdapter(picasso, imagePaths, this, this::onImageItemClick, isReadOnly);
            // The grid has one span per pixel of usable width, and each item claims that width
            // divided by 3, or 4 on tablets, so 3 or 4 items fit per row. For example, at 1080 px
            // with _42dp at 126 px there are 954 spans and 318 per phone item. Integer division
            // can leave up to 3 spans unused at a row's end.
            final int columnWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._42dp);
            final GridLayoutManager layoutManager = new GridLayoutManager(activityContext, columnWidth);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return columnWidth / (AppUtils.isTablet(activityContext) ? 4 : 3);
                }
            });
            rvIssueImages.setLayoutManager(layoutManager);
            rvIssueImages.setAdapter(adapter);
            updateSaveButtonVisibility();
        }
    }

    private void onImageItemClick(View view, Object imagePath) {
        String path = imagePath.toString();
        // The adapter attaches its click listener to rlDoc, so its clicks pass this check.
        if (view.getId() == R.id.rlDoc) {
            openImagePreview(path, view);
        }
    }

    private void openImagePreview(String path, View view) {
        final Intent intent = new Intent(IssueImagesActivity.this, ShowImageActivity.class);
        intent.putExtra("image", path);
        intent.putExtra("IsLocale", true);
        intent.putExtra("IsReadOnly", isReadOnly);
        ActivityCompat.startActivityForResult(IssueImagesActivity.this, intent, 62, ActivityOptionsCompat.makeSceneTransitionAnimation(IssueImagesActivity.this, view,
                "sharedImage").toBundle());
    }

    private void updateSaveButtonVisibility() {
        // In editable mode index 0 is the add tile's empty entry, so more than one entry means at
        // least one real image; read-only mode always hides the button.
        if (!isReadOnly && imagePaths.size() > 1) {
            btnSaveIssueImages.setVisibility(View.VISIBLE);
        } else
            btnSaveIssueImages.setVisibility(View.GONE);
    }

    private void uploadBitmap(Bitmap bitmap) {
        imageUploader.uploadImage(activityContext, brandId, consumerServiceRequestId, bitmap);
    }

    @Override
    public void onAttachFileAdded(AttachFile attachFile) {
        // The record is appended to attachFiles but inserted at grid index 1, so grid and list
        // order differ until the next refreshImages. addImage changes the shared imagePaths, so
        // the check below sees the new count.
        attachFiles.add(attachFile);
        adapter.addImage(attachFile.getLocalFilePath());
        updateSaveButtonVisibility();
        clearUserSession();
    }

    private void refreshImages() {
        imagePaths = new ArrayList<>();
        // The empty string is the add-tile slot; the adapter skips loading empty paths.
        if (!isReadOnly)
            imagePaths.add(0, "");
        for (AttachFile attachFile : attachFiles) {
            if (attachFile.getFilePath().contains("https://")) {
                imagePaths.add(attachFile.getFilePath());
            } else {
                imagePaths.add(attachFile.getLocalFilePath());
            }
        }
        setupRecyclerView();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @OnClick(R.id.btnSaveIssueImages)
    public void saveImages() {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        final Intent intent = new Intent();
        // The result code is 52, not RESULT_OK, so the caller has to test for 52. Back press also
        // lands here, so leaving always returns the current list.
        intent.putExtra("IssueImages", attachFiles);
        setResult(52, intent);
        finish();
        // Pushed screens exit to the right and others slide down, matching the back or cross
        // toolbar icon chosen in setupToolbar.
        if (isPushed)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    public void onRankChanged(int position) {
        // The adapter calls this only for position 0 in editable mode; the same guard is repeated
        // here.
        if (position == 0 && !isReadOnly)
            checkStoragePermission();
    }

    private void checkStoragePermission() {
        // openImagePicker is handed to the permission helper as its callback rather than called
        // directly.
        PermissionHelper.requestPermissions(this, DeviceConstants.permissions, () -> openImagePicker());
    }

    private void openImagePicker() {
        startActivityForResult(ImageUtilityActivity.createIntent(activityContext), 3);
    }
}
