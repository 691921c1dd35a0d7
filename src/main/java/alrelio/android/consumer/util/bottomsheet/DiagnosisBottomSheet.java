/*
 * Shows one diagnosis prompt, described by a BottomSheetData item, as a full-screen bottom sheet
 * held open, with up to two buttons whose clicks report the item's tag to an ActionListener. The
 * constructor copies everything from a ConfiguredDialog. onCreate inflates the layout and calls
 * bindViews, which binds the views and builds the state callback that onCreate then attaches;
 * onCreate then fills or hides each view from the item. onStart expands the sheet.
 * onWindowFocusChanged closes tag 429 and tag 6 prompts by itself once the device condition they
 * ask about has cleared, without calling the listener.
 */
package alrelio.android.consumer.util.bottomsheet;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.util.AppUtils;

public class DiagnosisBottomSheet extends BottomSheetDialog implements View.OnClickListener, DiagnosisActionsView {

    private final Context context;
    /**
     * Application context taken from the dialog context; used only for the hotspot query in
     * onWindowFocusChanged.
     */
    private final Context appContext;
    /**
     * When true, the header shows the app name with the diagnosis icon, and the positive button
     * gets the primary colour with white text.
     */
    private boolean isRed;
    private ActionListener listener;
    private View contentView;
    private TextView appNameView;
    private LinearLayout imageContainer;
    private LinearLayout buttonContainer;
    private ImageView imageView;
    private ImageView dndImageView;
    private ImageView smallIconView;
    private TextView descriptionView;
    private TextView titleView;
    private Button rightButton;
    private Button leftButton;
    private LinearLayout checkboxContainer;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;
    private TextView checkbox1LabelView;
    private TextView checkbox2LabelView;
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;
    /**
     * Looked up from the sheet container that wraps contentView; bindViews and onCreate both
     * assign it, and the state callback and onStart drive it.
     */
    private BottomSheetBehavior behavior;
    /**
     * Alias of this, used by the dismiss helpers and onClick; it is final and set at construction,
     * so the null checks on it always pass.
     */
    private final DiagnosisBottomSheet self = this;
    /**
     * Source of every text, image and the tag; onCreate and onClick dereference it without a null
     * check, so the sheet needs a non-null item even though onWindowFocusChanged tests for null.
     */
    private final BottomSheetData item;
    private Picasso picasso;
    /**
     * When isRed is false and the item gives no image, true keeps the diagnosis icon without the
     * app name; false hides the whole image block.
     */
    private boolean hasPendingAction;

    public DiagnosisBottomSheet(ConfiguredDialog configuredDialog) {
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
        // Focus comes back after another window covered this one, so this is where the sheet
        // re-checks whether the requested change has happened.
        if (hasFocus) {
            // 429: do-not-disturb prompt, closed once DND is no longer on
            if ((item != null) && (item.getTag() == 429)) {

                if (!isDoNotDisturbOn()) {
                    // Both buttons are disabled during the 500 ms wait so a late tap cannot reach
                    // onClick and the listener after the prompt's purpose is already met.
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);

                    DiagnosisBottomSheet bottomSheet = DiagnosisBottomSheet.this;
                    // new Handler() binds to the looper of the calling thread, here the UI thread
                    // that delivers focus events, so dismiss runs there after 500 ms.
                    new Handler().postDelayed(() -> bottomSheet.dismissSheet(), 500);
                }
            // 6: hotspot prompt, closed once the hotspot is off
            } else if ((item != null) && (item.getTag() == 6)) {
                if (!AppUtils.isWifiHotspotEnabled(appContext)) {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);

                    DiagnosisBottomSheet bottomSheet = DiagnosisBottomSheet.this;
                    new Handler().postDelayed(() -> bottomSheet.dismissCurrent(), 500);
                }
            }
        }
    }

    private void dismissSheet() {
        if (self != null) {
            self.dismiss();
        }
    }

    private void dismissCurrent() {
        if (self != null) {
            self.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; setContentView lets BottomSheetDialog wrap it in its sheet
        // container, which is what makes contentView.getParent() usable below.
        contentView = View.inflate(context, R.layout.bottom_sheet_diagnosis_actions, null);
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // bindViews must run before the next two lines: it creates sheetCallback, and without it
        // setBottomSheetCallback would receive null and nothing would hold the sheet open.
        bindViews();
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setBottomSheetCallback(sheetCallback);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Header image sources in priority order: a file path in the subtitle, then a drawable
        // resource id in the index (-1 means none), then the fixed diagnosis icon chosen by isRed
        // and hasPendingAction. A path or resource that fails to decode hides the image block
        // instead of falling through to the next source.
        if (!TextUtils.isEmpty(item.getSubtitle())) {

            // Decoded with a size argument of 720; a null result, such as for a missing file,
            // hides the image block.
            Bitmap bitmap = AppUtils.scaleBitmapFromFile(item.getSubtitle(), 720);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        } else if (item.getIndex() != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), item.getIndex());
            if (bitmap != null) {
                // A resource image gets a full-width, wrap-height container and drops the app-name
                // line.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageContainer.setLayoutParams(params);
                appNameView.setVisibility(View.GONE);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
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
            // Height keeps a 1080 by 484 ratio over the width left between the two margins.
            // Example: a 1080 px screen with 40 px margins leaves 1000, and 1000 / 1080 * 484 =
            // 448.1, truncated to 448 px. It is set before loading so fit() has bounds to size the
            // image into.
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

        // A positive position is used as a drawable resource id for a small left icon, and it
        // hides the large image block even if an image was loaded above.
        if (item.getPosition() > 0) {
            smallIconView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
            smallIconView.setImageDrawable(ContextCompat.getDrawable(context, item.getPosition()));
        } else {
            smallIconView.setVisibility(View.GONE);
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
        // The button row becomes visible when either button has text; with neither, the row keeps
        // whatever visibility the layout gives it.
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
            // Outside tag 421 the checkboxes are hidden, and onClick ignores their state.
            checkboxContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null) {
            // Opens the sheet fully on each start; the state callback then keeps it there.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void bindViews() {
        appNameView = contentView.findViewById(R.id.tvAppName);
        imageContainer = contentView.findViewById(R.id.llBottomSheetImage);
        buttonContainer = contentView.findViewById(R.id.llActionButtons);
        imageView = contentView.findViewById(R.id.ivBottomSheetImage);
        dndImageView = contentView.findViewById(R.id.ivDNDBottomSheetImage);
        smallIconView = contentView.findViewById(R.id.ivSmallIconOnLeft);
        descriptionView = contentView.findViewById(R.id.tvBottomSheetDescription);
        titleView = contentView.findViewById(R.id.tvBottomSheetTitle);
        rightButton = contentView.findViewById(R.id.btnRight);
        leftButton = contentView.findViewById(R.id.btnLeft);
        checkboxContainer = contentView.findViewById(R.id.llCheckbox);
        checkbox1 = contentView.findViewById(R.id.checkbox1);
        checkbox2 = contentView.findViewById(R.id.checkbox2);
        checkbox1LabelView = contentView.findViewById(R.id.tvCheckbox1Label);
        checkbox2LabelView = contentView.findViewById(R.id.tvCheckbox2Label);

        // Reads the parent that setContentView attached; calling bindViews before setContentView
        // would give a null parent here.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        createCallback();
    }

    private void createCallback() {
        sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Raw state codes 1 and 4 are pushed back to expanded, and 5 is too through its
                // own case before falling into default; any other state is left alone, so the
                // sheet reopens each time it enters one of those three.
                switch (newState) {
                    case 1:
                    case 4:
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case 5:
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };
    }

    /**
     * Counts DND as on only when the filter is INTERRUPTION_FILTER_NONE; priority-only and
     * alarms-only modes return false, and so does any device below API 23, where the filter is not
     * read. On those devices a 429 prompt closes at the next focus gain.
     */
    private boolean isDoNotDisturbOn() {
        boolean isDndOn = false;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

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

        // Records for DiagnosisActivity whether either SIM tray box is ticked, for both buttons,
        // before the sheet is dismissed.
        if (item.getTag() == 421) {
            DiagnosisActivity.isUserInsertAnySim = checkbox1.isChecked() || checkbox2.isChecked();
        }

        // The sheet is dismissed on every click before the listener runs; the image file is
        // deleted and the tag reported only when a listener is set, so with no listener a click
        // just closes the sheet.
        self.dismiss();
        if (listener != null) {
            deleteImageFile();
            // Views are matched by id; a click from any other view dismisses without reporting.
            if (leftButton.getId() == view.getId()) {
                listener.onNegative(item.getTag());
            } else if (rightButton.getId() == view.getId()) {
                listener.onPositive(item.getTag());
            }
        }
    }

    @Override
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the item's tag, so one listener can tell which prompt was answered.
     */
    public interface ActionListener {
        void onPositive(Object sourceType);

        void onNegative(Object sourceType);
    }

    // if clicked image will be deleted
    private void deleteImageFile() {
        // The subtitle holds a file path, the same one the header image was decoded from; the
        // result of delete is ignored, so a failed delete is not reported.
        if (item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
            File file = new File(item.getSubtitle());
            file.delete();
        }
    }
}
