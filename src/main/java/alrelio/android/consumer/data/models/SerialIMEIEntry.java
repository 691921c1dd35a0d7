package alrelio.android.consumer.data.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Room row of the SerialIMEIEntry table: the device's serial number and IMEIs. All three columns
 * are NOT NULL and together form the primary key, so an identifier not known yet is stored as "".
 */
@Entity(tableName = "SerialIMEIEntry", primaryKeys = {"SerialNo", "AltImei", "Imei"})
public class SerialIMEIEntry {

    @NonNull
    @ColumnInfo(name = "SerialNo")
    private String serialNo = "";

    @NonNull
    @ColumnInfo(name = "AltImei")
    private String altImei = "";

    @NonNull
    @ColumnInfo(name = "Imei")
    private String imei = "";

    public SerialIMEIEntry() {
    }

    @NonNull
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(@NonNull String serialNo) {
        this.serialNo = serialNo;
    }

    @NonNull
    public String getAltImei() {
        return altImei;
    }

    public void setAltImei(@NonNull String altImei) {
        this.altImei = altImei;
    }

    @NonNull
    public String getImei() {
        return imei;
    }

    public void setImei(@NonNull String imei) {
        this.imei = imei;
    }
}
