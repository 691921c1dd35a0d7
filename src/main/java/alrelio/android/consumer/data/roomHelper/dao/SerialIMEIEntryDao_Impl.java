package alrelio.android.consumer.data.roomHelper.dao;

import android.database.Cursor;

import androidx.k.a.f;
import androidx.room.j;
import androidx.room.m;
import androidx.room.n;

import alrelio.android.consumer.data.models.SerialIMEIEntry;

public final class SerialIMEIEntryDao_Impl extends SerialIMEIEntryDao {
    private final j database;
    private final androidx.room.c_2 insertionAdapter;
    private final androidx.room.b_2 deletionAdapter;
    private final androidx.room.b_2 updateAdapter;
    private final n deleteAllStatement;

    public SerialIMEIEntryDao_Impl(j database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.c_2<SerialIMEIEntry>(database) {
            @Override
            public void a(f supportSQLiteStatement, SerialIMEIEntry serialIMEIEntry) {
                if (serialIMEIEntry.getSerialNo() == null) {
                    supportSQLiteStatement.a(1);
                } else {
                    supportSQLiteStatement.a(1, serialIMEIEntry.getSerialNo());
                }
                if (serialIMEIEntry.getAltImei() == null) {
                    supportSQLiteStatement.a(2);
                } else {
                    supportSQLiteStatement.a(2, serialIMEIEntry.getAltImei());
                }
                if (serialIMEIEntry.getImei() == null) {
                    supportSQLiteStatement.a(3);
                } else {
                    supportSQLiteStatement.a(3, serialIMEIEntry.getImei());
                }
            }

            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `SerialIMEIEntry`(`SerialNo`,`AltImei`,`Imei`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.b_2<SerialIMEIEntry>(database) {
            @Override
            public String a() {
                return "DELETE FROM `SerialIMEIEntry` WHERE `SerialNo` = ? AND `AltImei` = ? AND `Imei` = ?";
            }
        };
        this.updateAdapter = new androidx.room.b_2<SerialIMEIEntry>(database) {
            @Override
            public String a() {
                return "UPDATE OR ABORT `SerialIMEIEntry` SET `SerialNo` = ?,`AltImei` = ?,`Imei` = ? WHERE `SerialNo` = ? AND `AltImei` = ? AND `Imei` = ?";
            }
        };
        this.deleteAllStatement = new n(database) {
            @Override
            public String a() {
                return "DELETE FROM SerialIMEIEntry";
            }
        };
    }

    @Override
    public void insert(SerialIMEIEntry serialIMEIEntry) {
        this.database.g();
        try {
            this.insertionAdapter.a(serialIMEIEntry);
            this.database.j();
        } finally {
            this.database.h();
        }
    }

    @Override
    public long insertSerialNo(String serialNo) {
        this.database.g();
        long insertSerialNo;
        try {
            insertSerialNo = super.insertSerialNo(serialNo);
            this.database.j();
        } finally {
            this.database.h();
        }
        return insertSerialNo;
    }

    @Override
    public long insertAltImei(String altImei) {
        this.database.g();
        long insertAltImei;
        try {
            insertAltImei = super.insertAltImei(altImei);
            this.database.j();
        } finally {
            this.database.h();
        }
        return insertAltImei;
    }

    @Override
    public long insertImei(String imei) {
        this.database.g();
        long insertImei;
        try {
            insertImei = super.insertImei(imei);
            this.database.j();
        } finally {
            this.database.h();
        }
        return insertImei;
    }

    @Override
    public Cursor selectAll() {
        m acquire = m.a("SELECT * FROM SerialIMEIEntry", 0);
        return this.database.a(acquire);
    }

    @Override
    public SerialIMEIEntry selectFirst() {
        m acquire = m.a("SELECT * FROM SerialIMEIEntry LIMIT 1", 0);
        Cursor query = androidx.room.b.b_2.a(this.database, acquire, false);
        try {
            int columnIndexOrThrow = androidx.room.b.a_2.a(query, "SerialNo");
            int columnIndexOrThrow2 = androidx.room.b.a_2.a(query, "AltImei");
            int columnIndexOrThrow3 = androidx.room.b.a_2.a(query, "Imei");
            SerialIMEIEntry serialIMEIEntry = null;
            if (query.moveToFirst()) {
                serialIMEIEntry = new SerialIMEIEntry();
                serialIMEIEntry.setSerialNo(query.getString(columnIndexOrThrow));
                serialIMEIEntry.setAltImei(query.getString(columnIndexOrThrow2));
                serialIMEIEntry.setImei(query.getString(columnIndexOrThrow3));
            }
            return serialIMEIEntry;
        } finally {
            query.close();
            acquire.a();
        }
    }
}
