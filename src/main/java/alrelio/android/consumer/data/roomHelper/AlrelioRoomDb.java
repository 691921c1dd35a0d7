package alrelio.android.consumer.data.roomHelper;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import alrelio.android.consumer.data.models.SerialIMEIEntry;
import alrelio.android.consumer.data.roomHelper.dao.SerialIMEIEntryDao;

/**
 * The app's on-device database, file "AlrelioDB": the device's serial number and IMEIs, which
 * SharedDataProvider shares with other apps.
 * @see AlrelioRoomDb_Impl
 */
@Database(entities = {SerialIMEIEntry.class}, version = 17, exportSchema = false)
public abstract class AlrelioRoomDb extends RoomDatabase {

    private static final String CREATE_SERIAL_IMEI_ENTRY =
            "CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, "
                    + "`AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, "
                    + "PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))";

    public static final Migration MIGRATION_1 = toNextVersion(1);
    public static final Migration MIGRATION_2 = toNextVersion(2);
    public static final Migration MIGRATION_3 = toNextVersion(3);
    public static final Migration MIGRATION_4 = toNextVersion(4);
    public static final Migration MIGRATION_5 = toNextVersion(5);
    public static final Migration MIGRATION_6 = toNextVersion(6);
    public static final Migration MIGRATION_7 = toNextVersion(7);
    public static final Migration MIGRATION_8 = toNextVersion(8);
    public static final Migration MIGRATION_9 = toNextVersion(9);
    public static final Migration MIGRATION_10 = toNextVersion(10);
    public static final Migration MIGRATION_11 = toNextVersion(11);
    public static final Migration MIGRATION_12 = toNextVersion(12);
    public static final Migration MIGRATION_13 = toNextVersion(13);
    public static final Migration MIGRATION_14 = toNextVersion(14);
    public static final Migration MIGRATION_15 = toNextVersion(15);
    public static final Migration MIGRATION_16 = toNextVersion(16);

    public abstract SerialIMEIEntryDao serialDao();

    /**
     * Opens the database file, creating it or running the migrations it needs.
     */
    public void initialize() {
        getOpenHelper().getWritableDatabase();
    }

    /**
     * Creates the DAO now, so that the first request from another app finds it ready.
     */
    public void warmUp() {
        serialDao();
    }

    /**
     * Each step ends with the identifiers table in its current form.
     */
    private static Migration toNextVersion(int version) {
        return new Migration(version, version + 1) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL(CREATE_SERIAL_IMEI_ENTRY);
            }
        };
    }
}
