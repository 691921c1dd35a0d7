/*
 * Shows the same kind of diagnosis prompt as DiagnosisBottomSheet, from the same BottomSheetData
 * item and ConfiguredDialog, but as an untitled plain dialog that spans the screen width and wraps
 * its content in height. onCreate inflates the sticky_dialog layout, binds views and fills or
 * hides each one from the item. Button clicks dismiss the dialog and report the item's tag to the
 * shared DiagnosisBottomSheet.ActionListener. Unlike the sheet, it has no resource-image or
 * small-icon branch and no drag handling. onWindowFocusChanged closes tag 429 and tag 6 prompts,
 * without a listener call, once the condition they ask about has cleared.
 */
package alrelio.android.consumer.util.bottomsheet;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.util.AppUtils;

public class DiagnosisDialog extends Dialog implements View.OnClickListener, DiagnosisActionsView {

    private final Context context;
    private final Context appContext;
    private boolean isRed;
    /**
     * Same listener type as the bottom sheet, so one implementation can handle either
     * presentation; may be null, in which case clicks only dismiss.
     */
    private DiagnosisBottomSheet.ActionListener listener;
    private View contentView;
    private TextView appNameView;
    private LinearLayout imageContainer;
    private LinearLayout buttonContainer;
    private ImageView imageView;
    private ImageView dndImageView;
    private TextView descriptionView;
    private TextView titleView;
    private Button rightButton;
    private Button leftButton;
    private LinearLayout checkboxContainer;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;
    private TextView checkbox1LabelView;
    private TextView checkbox2LabelView;

    /**
     * this, typed as Dialog; final, so the null checks in the dismiss helpers always pass.
     */
    private final Dialog self = this;
    private final BottomSheetData item;
    private boolean hasPendingAction;
    /**
     * Package-private; used only to load the DND footer image in onCreate.
     */
    Picasso picasso;

    @Override
    public void setListener(DiagnosisBottomSheet.ActionListener listener) {
        this.listener = listener;
    }

    public DiagnosisDialog(ConfiguredDialog configuredDialog) {
        super(configuredDialog.context);
        this.context = configuredDialog.context;
        this.appContext = configuredDialog.context.getApplicationContext();
        this.item = configuredDialog.item;
        this.isRed = configuredDialog.isRed;
        this.listener = configuredDialog.listener;
        this.picasso = configuredDialog.picasso;
        this.hasPendingAction = configuredDialog.hasPendingAction;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d("onWindowFocusChanged hasFocus " + hasFocus);
        // Re-checks the device condition when this window regains focus after another window
        // covered it.
        if (hasFocus) {
            // 429: do-not-disturb prompt, closed once DND is no longer on
            if ((item != null) && (item.getTag() == 429)) {

                if (!isDoNotDisturbOn()) {
                    // Buttons are disabled for the 500 ms before dismissal so a tap in that gap
                    // cannot reach onClick.
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);

                    DiagnosisDialog dialog = DiagnosisDialog.this;
                    // The Handler is created on the thread that delivers focus events, the UI
                    // thread, so dismiss runs there.
                    new Handler().postDelayed(() -> dialog.dismissCurrent(), 500);
                }
            // 6: hotspot prompt, closed once the hotspot is off
            } else if ((item != null) && (item.getTag() == 6)) {
                if (!AppUtils.isWifiHotspotEnabled(appContext)) {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);


                    DiagnosisDialog dialog = DiagnosisDialog.this;
                    new Handler().postDelayed(() -> dialog.dismissSheet(), 500);
                }
            }
        }
    }

    private void dismissCurrent() {
        if (self != null) {
            self.dismiss();
        }
    }

    private void dismissSheet() {
        if (self != null) {
            self.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.sticky_dialog, null);
        setContentView(contentView);
        if (getWindow() != null) {
            // Width fills the screen while height wraps the content, unlike the bottom sheet's
            // full-screen window; applyWindowLayout then receives the window after this sizing.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AppUtils.applyWindowLayout(context, getWindow());
        bindViews();

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // A subtitle path takes priority, and a failed decode hides the image block instead of
        // using the fixed icon. Without a path, isRed shows the app name and icon,
        // hasPendingAction shows the icon alone, and otherwise the block is hidden.
        if (!TextUtils.isEmpty(item.getSubtitle())) {

            Bitmap bitmap = AppUtils.scaleBitmapFromFile(item.getSubtitle(), 720);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                imageContainer.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        } else {
            if (isRed) {
                appNameView.setText(context.getString(oppo.consumer.android.R.string.app_name));
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dignose));
            } else if (hasPendingAction) {
                appNameView.setVisibility(View.GONE);
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dignose));
            } else {
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        }

        if ((item.getTag() == 429) && !TextUtils.isEmpty(item.getFooter())) {
            dndImageView.requestFocus();
            // Same 1080 by 484 ratio as the bottom sheet, over the width inside the margins.
            // Example: a 720 px screen with 20 px margins gives 680 / 1080 * 484 = 304.7,
            // truncated to 304 px.
            int height = (int) ((AppUtils.getScreenWidth()
                    - context.getResources().getDimensionPixelSize(R.dimen.margin_left) -
                    context.getResources().getDimensionPixelSize(R.dimen.margin_right)) / (double) 1080 * 484);
            dndImageView.getLayoutParams().height = height;
            picasso.load(item.getFooter())
                    .placeholder(R.drawable.loading_animation)
                    .fit()
                    .into(dndImageView);
        } else {
            dndImageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            titleView.setText(item.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            descriptionView.setText(item.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // Either button with text shows the row; a button without text is hidden on its own.
        if (!TextUtils.isEmpty(item.getPositiveText())) {
            buttonContainer.setVisibility(View.VISIBLE);
            rightButton.setText(item.getPositiveText());
            if (isRed) {
                rightButton.setBackground(ContextCompat.getDrawable(context, R.color.colorPrimary));
                rightButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getNegativeText())) {
            buttonContainer.setVisibility(View.VISIBLE);
            leftButton.setText(item.getNegativeText());
        } else {
            leftButton.setVisibility(View.GONE);
        }

        // 421: SIM tray selection with checkboxes
        if (item.getTag() == 421) {
            checkbox1LabelView.setText(context.getString(R.string.sim_tray_1));
            checkbox2LabelView.setText(context.getString(R.string.sim_tray_2));
        } else {
            // Checkboxes appear only for tag 421, and onClick reads them only for that tag.
            checkboxContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        // Adds nothing to the platform start.
        super.onStart();
    }

    private void bindViews() {
        appNameView = contentView.findViewById(R.id.tvAppName);
        imageContainer = contentView.findViewById(R.id.llBottomSheetImage);
        buttonContainer = contentView.findViewById(R.id.llActionButtons);
        imageView = contentView.findViewById(R.id.ivBottomSheetImage);
        dndImageView = contentView.findViewById(R.id.ivDNDBottomSheetImage);
        descriptionView = contentView.findViewById(R.id.tvBottomSheetDescription);
        titleView = contentView.findViewById(R.id.tvBottomSheetTitle);
        rightButton = contentView.findViewById(R.id.btnRight);
        leftButton = contentView.findViewById(R.id.btnLeft);
        checkboxContainer = contentView.findViewById(R.id.llCheckbox);
        checkbox1 = contentView.findViewById(R.id.checkbox1);
        checkbox2 = contentView.findViewById(R.id.checkbox2);
        checkbox1LabelView = contentView.findViewById(R.id.tvCheckbox1Label);
        checkbox2LabelView = contentView.findViewById(R.id.tvCheckbox2Label);
    }


    private boolean isDoNotDisturbOn() {
        boolean isDndOn = false;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 23 and above, only INTERRUPTION_FILTER_NONE counts as on; every other filter, and
        // every older device, gives false, which makes a 429 prompt close at the next focus gain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null) {
            int filter = notificationManager.getCurrentInterruptionFilter();
            if (filter == NotificationManager.INTERRUPTION_FILTER_NONE) {
                isDndOn = true;
            }
        }

        return isDndOn;
    }

    @Override
    public void onClick(View view) {

        if (item.getTag() == 421) {
            // Stores whether any SIM tray box is ticked in a static field on DiagnosisActivity,
            // whichever button was pressed.
            DiagnosisActivity.isUserInsertAnySim = checkbox1.isChecked() || checkbox2.isChecked();
        }

        // Dismissed first on every click; deletion and reporting happen only when a listener is
        // set, and only clicks whose id matches one of the two buttons are reported.
        self.dismiss();
        if (listener != null) {
            deleteImageFile();
            if (leftButton.getId() == view.getId()) {
                listener.onNegative(item.getTag());
            } else if (rightButton.getId() == view.getId()) {
                listener.onPositive(item.getTag());
            }
        }
    }


    // if clicked image will be deleted
    private void deleteImageFile() {
        // Deletes the subtitle file, the source of the header image, after a button click; a
        // failed delete is not reported.
        if (item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
            File file = new File(item.getSubtitle());
            file.delete();
        }
    }
}
