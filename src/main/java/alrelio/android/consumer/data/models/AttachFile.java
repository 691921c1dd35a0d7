/*
 * Models an attachment record that Gson reads from the server, that moves between screens as a
 * Parcelable, and that can push its local file to storage. The Parcel constructor and
 * writeToParcel must keep the same eleven-field order, with the boolean stored as one byte. upload
 * chains two server calls on the io scheduler and delivers the results on the ui scheduler, and
 * mediaType picks the content type sent with the file.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;

/**
 * A file attached to a product or a request: a bill, a photo or a voice note. FilePath is its
 * path in the upload bucket, LocalFilePath the copy on the device.
 */
public class AttachFile implements Parcelable, ConsumerAttachment {

    /**
     * Delegates to the Parcel constructor, so any change to the field order there must also be
     * made in writeToParcel.
     */
    public static final Creator<AttachFile> CREATOR = new Creator<AttachFile>() {
        @Override
        public AttachFile createFromParcel(Parcel in) {
            return new AttachFile(in);
        }

        @Override
        public AttachFile[] newArray(int size) {
            return new AttachFile[size];
        }
    };

    /**
     * The id fields are primitives, so an id the server leaves out reads as 0.
     */
    @SerializedName("ID")
    private int id;
    @SerializedName("ConsumerProductDocumentID")
    private int consumerProductDocumentID;
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("FilePath")
    private String filePath;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("Type")
    private String type;
    @SerializedName("LocalFilePath")
    private String localFilePath;
    @SerializedName("SyncStatus")
    private boolean syncStatus;
    /**
     * A long, written with writeLong and read with readLong; the two sides must use the same width
     * or the value read back is wrong.
     */
    @SerializedName("ProductOfflineID")
    private long productOfflineID;

    public AttachFile() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AttachFile(Parcel in) {
        // A Parcel keeps no field names, so the reads must mirror writeToParcel exactly; reading
        // the five ints in another order would swap ids without any error.
        id = in.readInt();
        consumerProductDocumentID = in.readInt();
        consumerProductID = in.readInt();
        consumerServiceRequestId = in.readInt();
        brandID = in.readInt();
        filePath = in.readString();
        fileName = in.readString();
        type = in.readString();
        localFilePath = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only writes 1 or 0.
        syncStatus = in.readByte() != 0;
        productOfflineID = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(consumerProductDocumentID);
        dest.writeInt(consumerProductID);
        dest.writeInt(consumerServiceRequestId);
        dest.writeInt(brandID);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(type);
        dest.writeString(localFilePath);
        dest.writeByte((byte) (syncStatus ? 1 : 0));
        dest.writeLong(productOfflineID);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public void setConsumerProductDocumentID(int consumerProductDocumentID) {
        this.consumerProductDocumentID = consumerProductDocumentID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    public long getProductOfflineID() {
        return productOfflineID;
    }

    public void setProductOfflineID(long productOfflineID) {
        this.productOfflineID = productOfflineID;
    }

    /**
     * Uploads the local copy to the bucket under FilePath: the server hands out an upload URL for
     * the path and the file is sent there. On success host.showError receives FilePath, which the
     * callers take as the uploaded path; on failure the view shows the error.
     */
    public void upload(ConsumerApiDelegate api, SchedulerProvider schedulers, BaseView view, BaseView.ViewHost host,
                       Picasso picasso) {
        // The file-URL request names the bucket path and the attachment type under the server's
        // field names.
        HashMap<String, Object> params = new HashMap<>();
        params.put("FilePath", filePath);
        params.put("Type", type);
        // getFileUrl's reply holds the upload URL in getData; flatMap then sends the file at
        // localFilePath to that URL and, once that upload completes, andThen emits filePath as the
        // single value. subscribeOn(io) keeps both network calls off the main thread and
        // observeOn(ui) delivers both callbacks on it.
        api.getFileUrl(params)
                .flatMap(response -> api.uploadToUrl(response.getData(),
                        RequestBody.create(MediaType.parse(mediaType()), new File(localFilePath)))
                        .andThen(Observable.just(filePath)))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(host::showError, error -> {
                    // Reached when the URL request or the upload fails: the view's session is
                    // cleared first, then the error's message is shown with the flag true.
                    view.clearUserSession();
                    view.showMessage(error.getMessage(), true);
                });
    }

    /**
     * Only the type "image" is sent as image/jpeg; any other type goes as
     * application/octet-stream. Because equals is called on the literal, a null type does not
     * throw and also gives application/octet-stream.
     */
    private String mediaType() {
        return "image".equals(type) ? "image/jpeg" : "application/octet-stream";
    }
}
