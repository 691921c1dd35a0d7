package alrelio.android.consumer.data.roomHelper.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import alrelio.android.consumer.data.models.SerialIMEIEntry;

/**
 * The device's identifiers, kept in one row: saving one identifier keeps the other two.
 * @see SerialIMEIEntryDao_Impl
 */
@Dao
public abstract class SerialIMEIEntryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SerialIMEIEntry serialIMEIEntry);

    @Query("DELETE FROM SerialIMEIEntry")
    public abstract void deleteAll();

    @Query("SELECT * FROM SerialIMEIEntry")
    public abstract Cursor selectAll();

    @Query("SELECT * FROM SerialIMEIEntry LIMIT 1")
    public abstract SerialIMEIEntry selectFirst();

    /**
     * @return the number of rows stored, 1
     */
    @Transaction
    public long insertSerialNo(String serialNo) {
        SerialIMEIEntry entry = current();
        entry.setSerialNo(valueOf(serialNo));
        return replace(entry);
    }

    @Transaction
    public long insertAltImei(String altImei) {
        SerialIMEIEntry entry = current();
        entry.setAltImei(valueOf(altImei));
        return replace(entry);
    }

    @Transaction
    public long insertImei(String imei) {
        SerialIMEIEntry entry = current();
        entry.setImei(valueOf(imei));
        return replace(entry);
    }

    /**
     * The stored row, or an empty one when nothing is stored yet. The columns are NOT NULL, so an
     * identifier not known yet is kept as "".
     */
    private SerialIMEIEntry current() {
        SerialIMEIEntry entry = selectFirst();
        if (entry == null) {
            entry = new SerialIMEIEntry();
            entry.setSerialNo("");
            entry.setAltImei("");
            entry.setImei("");
        }
        return entry;
    }

    /**
     * Every column is part of the key, so a changed row is stored in place of the old one.
     */
    private long replace(SerialIMEIEntry entry) {
        deleteAll();
        insert(entry);
        return 1;
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
