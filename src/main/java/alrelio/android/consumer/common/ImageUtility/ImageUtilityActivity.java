/*
 * Bottom-sheet screen that lets the user take a photo or pick one from the gallery, and hands it
 * back as a scaled Bitmap. A camera or gallery tap runs through performAction and PermissionHelper
 * before the matching intent starts. onActivityResult sends OK results to the gallery or camera
 * handler by request code. Either handler decodes the image, scales it with AppUtils.scaleBitmap,
 * stores it in the static capturedBitmap, sets RESULT_OK and closes. The camera path relies on
 * currentPhotoPath, which createImageFile sets before the camera starts and which is read again
 * when its result arrives.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionHelper;

public class ImageUtilityActivity extends BaseActivity implements BaseView {

    @BindView(R.id.bottom_sheet)
    NestedScrollView bottom_sheet;

    /**
     * Result channel: the caller reads the picked image here after RESULT_OK, since no image goes
     * into the result Intent. Being static, it is shared across instances.
     */
    public static Bitmap capturedBitmap;

    @Inject
    ImageUtilityCallback presenter;

    /**
     * "file:" URI string of the camera output file; empty until createImageFile succeeds.
     */
    private String currentPhotoPath;

    /**
     * Request codes 1 and 2 tell the camera and gallery results apart in handleActivityResult.
     */
    private final int requestCodeCamera = 1, requestCodeGallery = 2;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ImageUtilityActivity.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // closed and that instance is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_image_utility);
        this.baseToolbar.setVisibility(View.GONE);
        // Cleared on each start so a caller cannot read an image left from an earlier pick.
        capturedBitmap = null;

        // The bottom sheet slides up each time the screen is created.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
        bottom_sheet.setAnimation(animation);
        bottom_sheet.startAnimation(animation);
        Logger.d("On Create");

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
    public void showMessage(String message, boolean error) {
        displayMessage(message, Snackbar.LENGTH_LONG, error);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearUserSession() {

    }

    @OnClick
    public void emptyScreenClicked() {
        // Closing this way sets no result, so the caller gets the default RESULT_CANCELED.
        finishWithResult();
    }

    @OnClick
    public void closeActivity() {
        finishWithResult();
    }

    @OnClick
    public void clickedCamera(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), "");
        performAction(this::openCamera, null);
    }

    @OnClick
    public void clickedGallery(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), "");
        performAction(this::openGallery, null);
    }

    private void openGallery() {
        // The gallery intent starts only from the PermissionHelper callback, after
        // DeviceConstants.permissions are requested.
        PermissionHelper.requestPermissions(this, DeviceConstants.permissions, this::startGalleryIntent);
    }

    private void openCamera() {
        PermissionHelper.requestPermissions(this, DeviceConstants.permissions, this::startCameraIntent);
    }

    private void startGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick which app supplies the image for ACTION_GET_CONTENT.
        startActivityForResult(Intent.createChooser(intent, "Select File"), requestCodeGallery);
    }

    private void startCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Logger.d("Error in creating the Image File");
                // A file creation failure only logs and returns; the camera is not opened.
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app gets a content URI instead of a raw path. getUriForFile throws if
                // no FileProvider path configured under this authority covers the file.
                Uri photoURI = FileProvider.getUriForFile(context,
                        "oppo.consumer.android.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, requestCodeCamera);
            } else {
                Logger.d("File not created");
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        currentPhotoPath = "";
        // Name prefix is "JPEG_" plus the yyyyMMdd_HHmmss time and a trailing underscore.
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + "_";

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");

        // Created when missing; createTempFile below throws IOException if the folder still cannot
        // be used.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile inserts random digits between prefix and suffix, so two shots in the same
        // second get different names.
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpeg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, which leaves the sheet open.
        if (resultCode == RESULT_OK)
            performAction(() -> handleActivityResult(requestCode, data), null);

    }

    private void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == requestCodeGallery) {
            handleGalleryResult(data);
        } else if (requestCode == requestCodeCamera) {
            handleCameraResult(data);
        }
    }

    private void handleGalleryResult(Intent data) {
        if (data != null) {
            try {
                // Reads the full-size image from the returned content URI before scaling.
                Bitmap capturedImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                if (capturedImage != null) {
                    setResultBitmap(AppUtils.scaleBitmap(capturedImage, 720));
                } else {
                    showMessage(getString(R.string.unable_to_get_image), true);
                }
            } catch (IOException ex) {
                // An I/O failure is logged and a message is shown.
                Logger.d(ex.getLocalizedMessage());
                showMessage(getString(R.string.unable_to_get_image), true);
            }
        } else
            showMessage(getString(R.string.unable_to_get_image), true);

    }

    private void handleCameraResult(Intent data) {
        // data is not read: with EXTRA_OUTPUT the photo lands in the file at currentPhotoPath,
        // which stays empty if createImageFile never ran in this instance.
        Logger.d("path" + currentPhotoPath);
        if (TextUtils.isEmpty(currentPhotoPath)) {
            showMessage("Unable to get an image", true);
            return;
        }
        // Parsing the "file:" string gives a URI whose getPath is the absolute file path again.
        Uri path = Uri.parse(currentPhotoPath);
        if (path != null) {
            File imageFile = new File(path.getPath());
            Bitmap bitmap = null;
            try {
                // The stream closes before scaling. A missing file raises FileNotFoundException,
                // which the IOException catch below handles.
                try (FileInputStream stream = new FileInputStream(imageFile)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
                if (bitmap != null) {
                    bitmap = AppUtils.scaleBitmap(bitmap, 720);
                    Logger.d("Came to Camera");
                    setResultBitmap(bitmap);
                } else showMessage("Unable to get an image", true);


            } catch (IOException ex) {
                showMessage("Unable to get an image", true);
            }
        }


    }

    private void setResultBitmap(Bitmap bitmap) {
        // Set before setResult and finish, so the caller sees it when its own onActivityResult
        // runs.
        capturedBitmap = bitmap;
        setResult(RESULT_OK);
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; finishWithResult adds the fade transition.
        super.onBackPressed();
        finishWithResult();
    }

    private void finishWithResult() {
        finish();
        // Called right after finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
