package alrelio.android.consumer.crackdetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.CrackDetectionResponse;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Presenter of CrackScreenDetectionActivity. It makes the QR code the screen shows for the camera
 * to find in the mirror, and uploads the still photo for crack detection; the reply decides which
 * result the screen shows.
 */
public class CrackScreenDetectionPresenter extends CrackScreenContract.CrackScreenPresenterBase {

    /**
     * Upload path used when the caller gives no url; relative paths resolve against the API base
     * url.
     */
    static final String DEFAULT_UPLOAD_URL = "CrackDetection/uploadImage";

    private final CrackScreenContract.CrackScreenView view;
    private final DataManager dataManager;
    /**
     * The value of the QR code on screen, sent with a mirror-test photo.
     */
    private String qrValue = "";
    private int qrSize;

    public CrackScreenDetectionPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView mvpView,
                                         Context context, CleverTapTracker cleverTapTracker, DataManager dataManager) {
        super(consumerApi, schedulerProvider, mvpView, context, cleverTapTracker);
        // Throws ClassCastException at construction if the view does not implement CrackScreenView.
        this.view = (CrackScreenContract.CrackScreenView) mvpView;
        this.dataManager = dataManager;
    }

    /**
     * Makes a new QR code, 200dp square, and hands its value and image to the screen.
     */
    public void requestQrCode() {
        qrValue = UUID.randomUUID().toString();
        qrSize = context.getResources().getDimensionPixelSize(R.dimen._200dp);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(qrValue, BarcodeFormat.QR_CODE, qrSize, qrSize);
            int[] pixels = new int[qrSize * qrSize];
            for (int y = 0; y < qrSize; y++) {
                for (int x = 0; x < qrSize; x++) {
                    pixels[y * qrSize + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            view.setQrCode(qrValue, Bitmap.createBitmap(pixels, qrSize, qrSize, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            com.orhanobut.logger.Logger.e("QR code not created: " + e.getMessage());
            view.showError();
        }
    }

    /**
     * The camera found the QR code in the mirror; the photo follows.
     */
    public void onQrCodeDetected() {
        if (cleverTapTracker != null) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("ConsumerID", dataManager.getConsumerId());
            cleverTapTracker.trackEvent(props, "Crack Detection QR Detected");
        }
    }

    /**
     * Uploads the photo as JPEG. A mirror test goes to uploadQrCrackImage with the QR size and
     * value, other photos to uploadCrackDetectionImage. Empty url, token or productUniqueId fall
     * back to the default upload path, the stored session token, and the default device's
     * ProductUniqueID or else the IMEI.
     */
    public void uploadCrackImage(Bitmap bitmap, boolean isMirrorTest, String url, String token,
                                 String productUniqueId, DeviceIdentifiers deviceIdentifiers) {
        if (bitmap == null) {
            view.showError();
            return;
        }
        String uploadUrl = TextUtils.isEmpty(url) ? DEFAULT_UPLOAD_URL : url;
        String accessToken = TextUtils.isEmpty(token) ? dataManager.getAccessToken() : token;
        if (TextUtils.isEmpty(productUniqueId)) {
            productUniqueId = AlrelioApp.getDefaultDeviceProduct() != null
                    ? AlrelioApp.getDefaultDeviceProduct().getProductUniqueID() : null;
        }
        if (TextUtils.isEmpty(productUniqueId) && deviceIdentifiers != null) {
            productUniqueId = deviceIdentifiers.getImei();
        }

        // On these screens hideLoading shows the progress dialog and clearUserSession hides it.
        view.hideLoading();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "crack_image.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), stream.toByteArray()));
        RequestBody deviceSize = text(AppUtils.getScreenWidth() + "x" + AppUtils.getScreenHeight());
        RequestBody consumerId = text(String.valueOf(dataManager.getConsumerId()));
        RequestBody uniqueId = text(productUniqueId == null ? "" : productUniqueId);

        disposables.add(ApiRequests.subscribe("uploadCrackImage", isMirrorTest
                        ? repository.uploadQrCrackImage(accessToken, uploadUrl, file, deviceSize, consumerId, uniqueId,
                        text(String.valueOf(qrSize)), text(qrValue))
                        : repository.uploadCrackDetectionImage(accessToken, uploadUrl, file, deviceSize, consumerId, uniqueId,
                        text("0"), text("1")),
                schedulers, this));
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> parameters) {
        view.clearUserSession();
        CrackDetectionResponse result = (CrackDetectionResponse) response.getData();
        if (result == null) {
            view.showError();
        } else if (result.getResultType() == 1) {
            view.showNextDialog(result.getReferenceId(), result.getDescription());
        } else if (result.getResultType() == 2) {
            view.showCrackDescription(result.getReferenceId(), result.getDescription());
        } else {
            view.showDeviceNotDetected();
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> parameters) {
        view.clearUserSession();
        view.showError();
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> parameters) {
        super.onError(tag, e, parameters);
        view.clearUserSession();
        view.showError();
    }
}
