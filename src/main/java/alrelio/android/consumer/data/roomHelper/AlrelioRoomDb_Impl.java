/*
 * Builds and manages the SQLite database behind AlrelioRoomDb through Room. createOpenHelper
 * supplies the schema, open and migration hooks, createInvalidationTracker names the one observed
 * table, clearAllTables wipes it, and serialDao hands out a single lazily built DAO. The database
 * holds only the SerialIMEIEntry table, whose primary key spans all three text columns.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import alrelio.android.consumer.data.roomHelper.dao.SerialIMEIEntryDao;
import alrelio.android.consumer.data.roomHelper.dao.SerialIMEIEntryDao_Impl;

public final class AlrelioRoomDb_Impl extends AlrelioRoomDb {
    /**
     * Volatile so that the unsynchronized fast path in serialDao sees a fully built DAO written by
     * another thread.
     */
    private volatile SerialIMEIEntryDao serialDaoImpl;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Any change to this table definition must be mirrored in validateMigration, which
                // rejects an existing table that differs from the expected column set.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, `AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the first hash string passed to RoomOpenHelper
                // below; Room compares them when opening to tell whether the on-disk schema
                // matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2b9cd6c6347c6af37497b38722985618\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `SerialIMEIEntry`");
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Forwards first-time creation to each registered RoomDatabase.Callback; the null
                // check skips forwarding when no callback list is set.
                if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
                    int size = AlrelioRoomDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AlrelioRoomDb_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database handle and invalidation tracker are set up before the callbacks
                // run, so a callback's onOpen can already query through this database.
                AlrelioRoomDb_Impl.this.mDatabase = db;
                AlrelioRoomDb_Impl.this.internalInitInvalidationTracker(db);
                if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
                    int size = AlrelioRoomDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AlrelioRoomDb_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Expected shape: three NOT NULL TEXT columns at primary key positions 1, 2 and 3,
                // with no foreign keys or indices; any difference in the table read from disk
                // makes opening fail.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap = new HashMap<>(3);
                hashMap.put("SerialNo", new androidx.room.util.TableInfo.Column("SerialNo", "TEXT", true, 1));
                hashMap.put("AltImei", new androidx.room.util.TableInfo.Column("AltImei", "TEXT", true, 2));
                hashMap.put("Imei", new androidx.room.util.TableInfo.Column("Imei", "TEXT", true, 3));
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("SerialIMEIEntry", hashMap,
                        new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(db, "SerialIMEIEntry");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle SerialIMEIEntry(alrelio.android.consumer.data.models.SerialIMEIEntry).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "2b9cd6c6347c6af37497b38722985618", "b72d4cc531e0f408f3a87ccdad7f7512");
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration openHelperConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables or views, so only changes to
        // SerialIMEIEntry are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "SerialIMEIEntry");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `SerialIMEIEntry`");
            setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls back the delete if setTransactionSuccessful
            // was not reached. The WAL checkpoint then writes pending pages back to the main file,
            // and VACUUM runs only outside a transaction because SQLite refuses it inside one.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SerialIMEIEntryDao serialDao() {
        SerialIMEIEntryDao serialIMEIEntryDao;
        // Double-checked locking: the first read avoids the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each building one.
        if (this.serialDaoImpl != null) {
            return this.serialDaoImpl;
        }
        synchronized (this) {
            if (this.serialDaoImpl == null) {
                this.serialDaoImpl = new SerialIMEIEntryDao_Impl(this);
            }
            serialIMEIEntryDao = this.serialDaoImpl;
        }
        return serialIMEIEntryDao;
    }
}
