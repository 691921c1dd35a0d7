/*
 * Scans a QR code or barcode with the camera, or takes a code typed into etQrCode, and turns it
 * into a diagnosis session. The surface callback calls startCamera once the preview surface
 * exists. The barcode processor posts the first matching code to the main thread, where clearing
 * resumed makes later detections be ignored. submitQrCode either checks a jobsheet number locally
 * and opens DiagnosisSelectionActivity, or hands the code to the presenter; onQrScanned may then
 * run a mirror or touchscreen test by activity result before navigateToDiagnosis. Errors show a
 * bottom sheet whose buttons come back through onPositive and onNegative, keyed by the sheet's
 * tag.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.TradeInUtils;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;
import com.google.android.material.snackbar.Snackbar;

public class CaptureQRcodeActivity extends BaseActivity implements DiagnosisContracts.QrScanView , DiagnosisBottomSheet.ActionListener {
    /**
     * Drives the one-shot mask reveal. scheduleMaskReveal replaces it because a cancelled Timer
     * cannot schedule again, and onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Current bottom sheet, kept so showBottomSheet can dismiss it before showing the next one;
     * the IMEI dialog is a separate local.
     */
    private Dialog dialog;
    /**
     * Gate for starting the camera and accepting a scanned code. onResume, the retry button and a
     * confirmed IMEI set it; submitting a barcode clears it, so only one detection per scan is
     * handled.
     */
    private boolean resumed;
    /**
     * Set just before cameraSource.start so surfaceDestroyed only stops a source that was started.
     */
    private boolean cameraStarted;
    @BindView(R.id.etQrCode)
    EditText etQrCode;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    @BindView(R.id.cameraView)
    SurfaceView surfaceView;
    QrCodePresenter presenter;
    private TradeInRequest tradeInRequest;
    /**
     * Result of the presenter's lookup; navigateToDiagnosis reads it, so onQrScanned must have set
     * it first.
     */
    private QrData qrData;
    /**
     * IMEI typed into the dialog in diagnosis mode; empty until confirmed, and sent to the
     * presenter with the code.
     */
    private String imei;
    @BindView(R.id.img_mask_cam_bottom)
    RelativeLayout img_mask_cam_bottom;

    /**
     * The extra key "TradeInRequest" must match the one readTradeInRequest reads; a null request
     * leads to the non-trade-in paths in onQrScanned.
     */
    public static Intent createIntent(Context context , TradeInRequest tradeInRequest) {

        Intent intent = new Intent(context , CaptureQRcodeActivity.class);
        intent.putExtra("TradeInRequest", tradeInRequest);

        return intent;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_qrcode);
        cameraStarted = false;
        dialog = null;
        imei = "";
        readTradeInRequest();
        // Typed codes pass AppUtils.alphanumericFilter and are cut at 12 characters, the same
        // length isValidJobsheetNumber requires.
        etQrCode.setFilters(new InputFilter[]{
                AppUtils.alphanumericFilter,
                new InputFilter.LengthFilter(12) {}
        });
        setupUi();
        String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        // Missing, they are asked for here; the answer starts the camera (onRequestPermissionsResult).
        if (!PermissionHelper.hasPermissions(this, cameraPermissions)) {
            ActivityCompat.requestPermissions(this, cameraPermissions, 1);
        }
    }


    /**
     * Leaves tradeInRequest null when the activity was started without the extra.
     */
    private void readTradeInRequest() {
        Intent intent = getIntent();
        if(intent != null) {
            tradeInRequest = intent.getParcelableExtra("TradeInRequest");
        }
    }

    public void setupUi() {
        setupToolbar(getString(R.string.scan_qr_code), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // Detectors are built before the surface callback is added, because surfaceCreated calls
        // startCamera, which needs cameraSource and barcodeDetector.
        initDetectors();
        addSurfaceCallback();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void hideLoading() {
        showProgress("", false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean longToast) {
        displayMessage(msg, Snackbar.LENGTH_LONG, longToast);
    }

    @OnEditorAction
    boolean onActionSearch(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String jobOrderNumber = etQrCode.getText().toString().trim();
            if (!TextUtils.isEmpty(jobOrderNumber)) {
                submitQrCode(jobOrderNumber);
                return true;
            }
        }
        return false;
    }

    public void initDetectors() {
        // Jobsheet mode detects every format so Code 128 labels can be read; otherwise only QR
        // codes are detected.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(ManufacturerChecks.isJobsheetDiagnosis ? Barcode.ALL_FORMATS : Barcode.QR_CODE).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(true).build();
    }

    @SuppressLint("MissingPermission")
    public void startCamera() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)
            && PermissionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE) && resumed && cameraSource != null
                && surfaceView.getHolder() != null) {
            if(ManufacturerChecks.isDiagnosis && TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= 29) {
                showImeiInputDialog();
            } else {
                try {
                    cameraStarted = true;
                    cameraSource.start(surfaceView.getHolder());
                    scheduleMaskReveal();
                } catch (Exception e) {
                    // Start failures are only logged; no error is shown to the user.
                    com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
                }
            }
        }
        startBarcodeDetection();
    }

    // Shows the bottom mask once, five seconds after the camera has started.
    private void scheduleMaskReveal(){
        // Cancels any earlier reveal so repeated starts don't stack timers; a cancelled Timer
        // can't be reused, hence the new instance.
        timer.cancel();
        timer.purge();
        timer = new Timer();
        // Although scheduled at a fixed rate, run cancels the timer on its first firing, so the
        // task runs once after 5000 ms. The view change is posted to the UI thread because
        // TimerTask runs on the timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                timer.purge();
                runOnUiThread(() -> revealMask());
            }

            private void revealMask() {
                if (img_mask_cam_bottom != null) {
                    img_mask_cam_bottom.setVisibility(View.VISIBLE);
                }
            }
        }, 5000, 5000);
    }

    private void submitQrCode(String qrCode) {
        // Jobsheet mode validates the number here and never calls the presenter. Other modes send
        // the code with the IMEI, device identifiers, trade-in request and consumer id to the
        // presenter.
        hideKeyboard();
        if (ManufacturerChecks.isJobsheetDiagnosis) {
            if (isValidJobsheetNumber(qrCode)) {
                openDiagnosisWithJobsheet(qrCode);
            } else {
                onQrError(context.getString(R.string.invalid_jobsheet_number));
            }
        } else {
            presenter.fetchQrCodeData(qrCode, imei,  DeviceIdentifiers.getInstance(this),  tradeInRequest, dataManager.getConsumerId());
        }
    }

    /**
     * True only for a non-empty code starting with 21, 32, 51, 71 or 81 whose trimmed length is
     * 12. For example "210000000001" passes, "220000000001" fails on the prefix and "2100000001"
     * fails on length. The prefix is tested on the untrimmed string, so a leading space fails.
     */
    public boolean isValidJobsheetNumber(String jobOrderQrCode) {
        if(TextUtils.isEmpty(jobOrderQrCode)) {
            return false;
        }
        return (jobOrderQrCode.startsWith("21") || jobOrderQrCode.startsWith("32")
                || jobOrderQrCode.startsWith("51") || jobOrderQrCode.startsWith("71")
                || jobOrderQrCode.startsWith("81"))
                && jobOrderQrCode.trim().length() == 12;
    }

    private void addSurfaceCallback() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops only a source this activity started. The camera is released in onDestroy,
                // not here, so a recreated surface can start it again.
                if (cameraSource != null && cameraStarted) {
                    cameraSource.stop();
                }
            }
        });
    }

    public void startBarcodeDetection() {
        com.orhanobut.logger.Logger.d((Object) "startBarcodeDetection");
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                Barcode barcode = ManufacturerChecks.isJobsheetDiagnosis ? pickCode128Barcode(barcodes) : pickImeiBarcode(barcodes);
                if (barcode != null) {
                    new Handler(Looper.getMainLooper()).post(() -> submitBarcode(barcode));
                }
            }

            private void submitBarcode(Barcode barcode) {
                // Several posted codes can queue up while frames are processed; the resumed check
                // lets only the first through, and stopping the camera ends further frames.
                if (!resumed) {
                    return;
                }
                resumed = false;
                cameraSource.stop();
                submitQrCode(barcode.rawValue);
            }

            @Override
            public void release() {
            }
        });
    }

    /**
     * Returns the first QR code, or else the first value of exactly 15 digits, e.g.
     * "123456789012345"; null when nothing fits. Items are visited in the SparseArray's index
     * order.
     */
    private Barcode pickImeiBarcode(SparseArray<Barcode> barcodes) {
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.valueAt(i);
            if (barcode.format == Barcode.QR_CODE) {
                return barcode;
            }
            else if(TextUtils.isDigitsOnly(barcode.rawValue) && barcode.rawValue.length() == 15) {
                return barcode;
            }
        }
        return null;
    }

    /**
     * Jobsheet mode accepts only Code 128 codes; the first one found wins and any others are
     * ignored.
     */
    private Barcode pickCode128Barcode(SparseArray<Barcode> barcodes) {
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.valueAt(i);
            if (barcode.format == Barcode.CODE_128) {
                com.orhanobut.logger.Logger.d((Object)("CODE_128 " + barcode.rawValue));
                return barcode;
            }
        }
        return null;
    }

    @Override
    public void onQrError(String description) {
        BottomSheetData bottomSheetData = new BottomSheetData();

        bottomSheetData.setTag(1001);
        bottomSheetData.setTitle(getString(R.string.oops));
        bottomSheetData.setDescription(description);
        bottomSheetData.setPositiveText(getString(R.string.try_again));
        bottomSheetData.setNegativeText(getString(R.string.dismiss));

        showBottomSheet(bottomSheetData);

        this.runOnUiThread(() -> hideSurfaceAndRelease());
    }

    private void hideSurfaceAndRelease() {
        surfaceView.setVisibility(View.GONE);
        cameraSource.stop();
    }

    private void showBottomSheet(BottomSheetData bottomSheetData) {
        // Dismissal failures are logged and ignored so the new sheet is still shown.
        try{
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }catch (Exception e){
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
        }
        if(bottomSheetData != null) {
            // The sheet is made non-cancelable, so the user must pick a button; this activity is
            // the ActionListener that receives that choice.
            dialog = AppUtils.createBottomSheetDialog(this, null, bottomSheetData, false, this);
            dialog.show();
            dialog.setCancelable(false);
        }

    }

    @Override
    public void onQrScanned(TradeInRequest tradeInRequest, QrData qrData) {
        this.tradeInRequest = tradeInRequest;
        this.qrData = qrData;

        if(tradeInRequest != null && TradeInUtils.isMirrorTest(tradeInRequest)) {
            Intent introIntent = CrackScreenIntroActivity.createIntent(context, "TradeIn");
            startActivityForResult(introIntent, 1);
        } else if (tradeInRequest != null && TradeInUtils.isScreenTest(tradeInRequest)) {
            startTouchscreenCheck();
        }
        else {
            navigateToDiagnosis();
        }
    }

    /**
     * Type stays 1 unless the QR data has a non-empty diagnosis list and fullOrCustom isn't 1;
     * then it becomes 2. Example: list [Battery, Touch] with fullOrCustom 0 gives type 2 and
     * passes [Battery]. MirrorTest and Touch are removed in place after type is chosen, so a list
     * of only those still gives type 2 but passes an empty list. Only trade-in flows finish this
     * activity.
     */
    public void navigateToDiagnosis() {
        int type = 1;
        if (qrData.getDiagnosisList() != null && !qrData.getDiagnosisList().isEmpty()) {
            if (qrData.getFullOrCustom() != 1) {
                type = 2;
            }
        }
        if (qrData.getDiagnosisList() != null) {
            qrData.getDiagnosisList().remove("MirrorTest");
            qrData.getDiagnosisList().remove("Touch");
        }
        startActivity(DiagnosisSelectionActivity.createIntentWithTradeIn(getBaseContext(),
                qrData.getDiagnosisList(), 2,
                type, CaptureQRcodeActivity.class.getSimpleName(), "", qrData.getQrCodeID(), tradeInRequest));
        if(tradeInRequest != null) {
            finish();
        }
    }

    public void openDiagnosisWithJobsheet(String jobsheetNumber) {
        // Uses the feature names DiagnosisUtils returns for a null group argument, minus Touch,
        // with type 1 and -1 as the QR id. The typed code is cleared so returning shows an empty
        // field.
        ArrayList<String> defaultDiagnosisList = new ArrayList<>(DiagnosisUtils.getFeatureNamesForGroups(null));
        defaultDiagnosisList.remove("Touch");
        Intent intent = DiagnosisSelectionActivity.createIntentWithJobsheet(getBaseContext(), defaultDiagnosisList,
                2, 1,
                CaptureQRcodeActivity.class.getSimpleName(), "", -1, jobsheetNumber);
        etQrCode.getText().clear();
        startActivity(intent);
    }

    public void showImeiInputDialog(){
        // Asks for the IMEI while the camera is hidden and stopped. Submit is enabled only for 15
        // or 16 digits, since the filter caps input at 16, and onImeiConfirmed also requires
        // DiagnosisUtils.isValidLuhn to pass. The cancel button is hidden and the dialog is made
        // non-cancelable.
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        Window window = dialog.getWindow();
        if(window == null){
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();

        dialog.setContentView(R.layout.dailog_with_input_action);
        TextView tvTitle;
        EditText etInput;
        TextView tvDescription;
        Button btnYes;
        Button btnNo;


        window.setGravity(Gravity.BOTTOM);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        dialog.show();

        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvDescription = dialog.findViewById(R.id.tvDescription);
        etInput = dialog.findViewById(R.id.etInput);
        btnNo = dialog.findViewById(R.id.btnNo);
        btnYes = dialog.findViewById(R.id.btnYes);

        btnYes.setText(R.string.submit);
        btnYes.setBackground(
                ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnYes.setEnabled(false);
        tvTitle.setText(getString(R.string.please_enter_your_imei));
        tvDescription.setText(getString(R.string.please_enter_your_imei_description));
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setPadding(0,0,0, getResources().getDimensionPixelSize(R.dimen._25dp));
        etInput.setHint(R.string.hint_eg_352066060926230);
        etInput.setPadding(0,0,0, getResources().getDimensionPixelSize(R.dimen._5dp));

        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A trimmed length above 14 enables the button, e.g. 15 digits; 14 or fewer
                // disables it with the grey style.
                if(!TextUtils.isEmpty(charSequence) && charSequence.toString().trim().length() > 14){
                    btnYes.setEnabled(true);
                    btnYes.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                } else {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(
                            ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnYes.setOnClickListener(view -> {
            onImeiConfirmed(etInput, dialog, view);
        });
        btnNo.setVisibility(View.GONE);
        btnNo.setOnClickListener(view -> {
            onImeiCancelled(dialog, view);
        });
        runOnUiThread(() -> hideSurfaceAndStopDetector());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        etInput.requestFocus();
    }

    private void onImeiConfirmed(EditText etInput, Dialog dialog, View view) {
        String imei = etInput.getText().toString().trim();
        // Checked again here because an enabled button only means the length is right. On success,
        // resumed and the visible surface let startCamera run again with imei set.
        if (!TextUtils.isEmpty(imei) && imei.length() > 14 && DiagnosisUtils.isValidLuhn(imei)) {
            hideKeyboard();
            this.imei = imei;
            dialog.dismiss();
            resumed = true;
            if(surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        } else {
            showMessage(getString(R.string.invalid_imei_error), true);
        }
    }
    private void onImeiCancelled(Dialog dialog, View view) {
        // Closes the activity rather than going back to the camera.
        hideKeyboard();
        dialog.dismiss();
        finish();
    }

    private void hideSurfaceAndStopDetector() {
        surfaceView.setVisibility(View.GONE);
        cameraSource.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores the request code and the results; startCamera re-checks both permissions itself,
        // so a denial leaves the camera off.
        startCamera();
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are cleared first; the timer is cancelled and the camera stopped
        // and released so the camera and detector are freed.
        if (presenter != null){
            presenter.clearSubscriptions();
        }
        super.onDestroy();
        timer.cancel();
        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.release();
        }
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void onPositive(Object response) {
        if(response == null) return;
        switch ((int)response){
            case 1001:
                if (etQrCode != null) {
                    etQrCode.setText("");
                }
                resumed = true;
                if (surfaceView != null) {
                    surfaceView.setVisibility(View.VISIBLE);
                }
                break;
            case 1002:
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNegative(Object response) {
        if(response == null) return;
        switch ((int)response){
            case 1001:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                handleMirrorTestResult(resultCode, data);
                break;
            case 23:
                handleScanResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * On success stores the touchscreen result, which is 0 when the extra is missing, and
     * continues. A cancelled check does nothing and the user stays here.
     */
    private void handleScanResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            int result = data.getIntExtra("result", 0);
            tradeInRequest.setTouchScreenResult(result);
            navigateToDiagnosis();
        }
    }

    /**
     * On success stores the mirror test reference id and continues; otherwise nothing happens.
     */
    private void handleMirrorTestResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String referenceId = data.getStringExtra("MirrorTestReferenceID");
            tradeInRequest.setMirrorTestReferenceID(referenceId);
            navigateToDiagnosis();
        }
    }

    @Override
    public void onQrResult(String qrCode, boolean error) {
        if (error) {
            showMessage(qrCode, true);
        } else {
            TradeInUtils.showErrorDialog(this, qrCode);
        }
    }

    private void startTouchscreenCheck(){
        // From API 23 the check starts only if canDrawOverlays holds, else the 1002 sheet asks for
        // it; older versions start it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.orhanobut.logger.Logger.d((Object)"setTouchscreen: M" );
            if (Settings.canDrawOverlays(context)) {
                Intent mIntent = TouchScreenCheckActivity.newIntent(context);
                startActivityForResult(mIntent, 23);
            } else {
                showOverlayPermissionDialog();
            }

        } else {
            Intent mIntent = TouchScreenCheckActivity.newIntent(context);
            startActivityForResult(mIntent, 23);
        }
    }

    /**
     * Tag 1002 makes Allow open the overlay settings in onPositive.
     */
    public void showOverlayPermissionDialog() {

        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(1002);
        bottomSheetData.setTitle(getString(R.string.permission_required));
        bottomSheetData.setDescription(getString(R.string.touchscreen_permission_needed));
        bottomSheetData.setPositiveText(getString(R.string.allow));
        bottomSheetData.setNegativeText(getString(R.string.skip));
        showBottomSheet(bottomSheetData);
    }
}
