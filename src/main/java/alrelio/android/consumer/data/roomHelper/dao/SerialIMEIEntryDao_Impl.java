/*
 * Runs SQL for the SerialIMEIEntry table on behalf of the abstract DAO. The constructor prepares
 * reusable insert, delete, update and delete-all statements. Each write method wraps its work in a
 * database transaction that commits only if no exception escapes. The three insert-by-value
 * methods delegate to the superclass inside such a transaction, selectAll hands back a raw cursor,
 * and selectFirst maps at most one row to an entity.
 */
package alrelio.android.consumer.data.roomHelper.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import alrelio.android.consumer.data.models.SerialIMEIEntry;

public final class SerialIMEIEntryDao_Impl extends SerialIMEIEntryDao {
    private final RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter insertionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter deletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public SerialIMEIEntryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<SerialIMEIEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SerialIMEIEntry serialIMEIEntry) {
                if (serialIMEIEntry.getSerialNo() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, serialIMEIEntry.getSerialNo());
                }
                if (serialIMEIEntry.getAltImei() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, serialIMEIEntry.getAltImei());
                }
                if (serialIMEIEntry.getImei() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, serialIMEIEntry.getImei());
                }
            }

            @Override
            public String createQuery() {
                // Because the primary key covers all three columns, OR REPLACE only matters for an
                // exact duplicate: inserting (A, B, C) twice leaves one row, while (A, B, D) adds
                // a second.
                return "INSERT OR REPLACE INTO `SerialIMEIEntry`(`SerialNo`,`AltImei`,`Imei`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<SerialIMEIEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SerialIMEIEntry serialIMEIEntry) {
                // The three key values fill placeholders 1 to 3 of the WHERE clause.
                bindKey(supportSQLiteStatement, 1, serialIMEIEntry);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `SerialIMEIEntry` WHERE `SerialNo` = ? AND `AltImei` = ? AND `Imei` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<SerialIMEIEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SerialIMEIEntry serialIMEIEntry) {
                // The same entity fills the SET placeholders 1 to 3 and the WHERE placeholders 4
                // to 6, so the row whose key equals the entity's values is the one matched.
                bindKey(supportSQLiteStatement, 1, serialIMEIEntry);
                bindKey(supportSQLiteStatement, 4, serialIMEIEntry);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SerialIMEIEntry` SET `SerialNo` = ?,`AltImei` = ?,`Imei` = ? WHERE `SerialNo` = ? AND `AltImei` = ? AND `Imei` = ?";
            }
        };
        // SharedSQLiteStatement lets repeated deleteAll calls reuse one compiled statement, which
        // acquire hands out and release returns.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SerialIMEIEntry";
            }
        };
    }

    @Override
    public void insert(SerialIMEIEntry serialIMEIEntry) {
        // endTransaction in finally rolls back when insert throws, because
        // setTransactionSuccessful is then never reached.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(serialIMEIEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertSerialNo(String serialNo) {
        this.database.beginTransaction();
        long insertSerialNo;
        try {
            // Whatever the inherited method returns is passed back only after the transaction it
            // ran in has ended.
            insertSerialNo = super.insertSerialNo(serialNo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return insertSerialNo;
    }

    @Override
    public long insertAltImei(String altImei) {
        this.database.beginTransaction();
        long insertAltImei;
        try {
            insertAltImei = super.insertAltImei(altImei);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return insertAltImei;
    }

    @Override
    public long insertImei(String imei) {
        this.database.beginTransaction();
        long insertImei;
        try {
            insertImei = super.insertImei(imei);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return insertImei;
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the shared pool even when the delete fails.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public Cursor selectAll() {
        // The cursor goes straight to the caller, who owns it and must close it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SerialIMEIEntry", 0);
        return this.database.query(acquire);
    }

    @Override
    public SerialIMEIEntry selectFirst() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SerialIMEIEntry LIMIT 1", 0);
        // false asks DBUtil not to copy the cursor into memory, which suits this method because
        // the cursor is read and closed here.
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false);
        try {
            // Columns are looked up by name and throw if one is missing, so the mapping does not
            // depend on the column order of SELECT *.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "SerialNo");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "AltImei");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "Imei");
            // Stays null when the table is empty, so callers receive null rather than an entity.
            SerialIMEIEntry serialIMEIEntry = null;
            if (query.moveToFirst()) {
                serialIMEIEntry = new SerialIMEIEntry();
                serialIMEIEntry.setSerialNo(query.getString(columnIndexOrThrow));
                serialIMEIEntry.setAltImei(query.getString(columnIndexOrThrow2));
                serialIMEIEntry.setImei(query.getString(columnIndexOrThrow3));
            }
            return serialIMEIEntry;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when reading a
            // column throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * Binds the three key columns, SerialNo, AltImei and Imei, from the given index on.
     */
    private static void bindKey(SupportSQLiteStatement statement, int first, SerialIMEIEntry entry) {
        String[] values = {entry.getSerialNo(), entry.getAltImei(), entry.getImei()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                statement.bindNull(first + i);
            } else {
                statement.bindString(first + i, values[i]);
            }
        }
    }
}
