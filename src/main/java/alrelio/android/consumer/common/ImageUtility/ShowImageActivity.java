package alrelio.android.consumer.common.ImageUtility;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.customViews.TouchImageView;

public class ShowImageActivity extends BaseActivity implements ImageUtilityContracts.DocumentRefreshView {
    @Inject
    DocumentDeleteCallback presenter;

    @Inject
    Picasso picasso;

    @BindView(R.id.ivDialogImage)
    TouchImageView ivDialogImage;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnNo)
    Button btnNo;

    /**
     * Empty until readIntentExtras runs; becomes null if the "image" extra is absent.
     */
    private String imageUrl = "";
    /**
     * actionType defaults to -1, which matches no delete case.
     */
    private int documentId, actionType, documentRank;
    private String documentType;
    private boolean isLocal, isReadOnly;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        this.baseToolbar.setVisibility(View.GONE);
        loadImage();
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

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refresh() {
        // Runs directly for local images and as the DocumentRefreshView callback. The caller tells
        // the two results apart by the "action" extra.
        Intent intent = new Intent();
        intent.putExtra("image", imageUrl);
        intent.putExtra("action", "delete");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void clearUserSession() {

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("image");
            // Missing ids and rank default to 0. Missing flags default to false, which leaves
            // delete enabled and remote.
            documentId = intent.getIntExtra("docID", 0);
            documentRank = intent.getIntExtra("documentRank", 0);
            actionType = intent.getIntExtra("type", -1);
            documentType = intent.getStringExtra("documentType");
            isReadOnly = intent.getBooleanExtra("IsReadOnly", false);
            // When isLocal is true, delete skips the presenter and finishes at once.
            isLocal = intent.getBooleanExtra("IsLocale", false);
        }
    }

    @OnClick
    public void dismiss() {
        // Taps on the image container behave like back.
        onBackPressed();
    }

    @OnClick
    public void close(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), "");
        onBackPressed();
    }

    /**
     * Does not call super. finishAfterTransition plays a shared-element return transition when one
     * is set; otherwise it just finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("image", imageUrl);
        intent.putExtra("action", "close");
        setResult(RESULT_OK, intent);
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
    }

    @OnClick
    public void onDeleteClicked(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), "");
        if (isLocal) {
            refresh();
        } else {
            performAction(this::performDeleteAction, null);
        }
    }

    private void performDeleteAction() {
        // 0 deletes a user document, 1 a product document and 2 a service document; any other
        // value is ignored.
        switch (actionType) {
            case 0:
                deleteUserDocument();
                break;
            case 1:
                deleteProductDocument();
                break;
            case 2:
                deleteServiceDocument();
                break;
        }
    }

    private void deleteUserDocument() {
        presenter.deleteUserDocument(documentId, documentType, documentRank);
    }

    private void deleteProductDocument() {
        presenter.deleteProductDocument(documentId, documentType, documentRank);

    }

    private void deleteServiceDocument() {
        presenter.deleteServiceDocument(documentId, documentType, documentRank);

    }


    public void loadImage() {
        readIntentExtras();
        // Read-only hides only the delete button; the close button stays.
        if (isReadOnly) {
            btnYes.setVisibility(View.GONE);
        }
        if (imageUrl != null && imageUrl.contains("https://")) {
            picasso.load(imageUrl)
                    .noFade()
                    .placeholder(placeholderDrawable())
                    .into(ivDialogImage, picassoCallback());
        } else if (imageUrl != null) {
            File file = new File(imageUrl);
            picasso.load(file)
                    .noFade()
                    .into(ivDialogImage, picassoCallback());
        }
    }

    private Callback picassoCallback() {
        return new Callback() {
            @Override
            public void onSuccess() {
                // The loader is hidden on success and on error.
                loader.hide();
            }

            @Override
            public void onError(Exception e) {
                loader.hide();
                AlrelioApp.reportError(e);
            }
        };
    }

    private Drawable placeholderDrawable() {
        // Draws nothing, so the image view stays blank until the real image arrives.
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                //empty drawable
            }

            @Override
            public void setAlpha(int alpha) {
                //empty drawable
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                //empty drawable
            }

            @Override
            public int getOpacity() {
                // TRANSLUCENT tells the framework the drawable is not opaque, so whatever lies
                // behind it is still drawn.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
