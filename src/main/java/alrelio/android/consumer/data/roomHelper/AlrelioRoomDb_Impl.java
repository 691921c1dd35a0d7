package alrelio.android.consumer.data.roomHelper;

import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import alrelio.android.consumer.data.roomHelper.dao.SerialIMEIEntryDao;
import alrelio.android.consumer.data.roomHelper.dao.SerialIMEIEntryDao_Impl;

public final class AlrelioRoomDb_Impl extends AlrelioRoomDb {
    private volatile SerialIMEIEntryDao serialDaoImpl;

    @Override
    protected androidx.k.a.c_2 b(androidx.room.a_2 configuration) {
        l openHelper = new l(configuration, new l.a_2(17) {
            @Override
            public void b(androidx.k.a.b_2 db) {
                db.c("CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, `AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2b9cd6c6347c6af37497b38722985618\")");
            }

            @Override
            public void a(androidx.k.a.b_2 db) {
                db.c("DROP TABLE IF EXISTS `SerialIMEIEntry`");
            }

            @Override
            protected void d(androidx.k.a.b_2 db) {
                if (AlrelioRoomDb_Impl.this.c != null) {
                    int size = AlrelioRoomDb_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((j.b_2) AlrelioRoomDb_Impl.this.c.get(i)).a(db);
                    }
                }
            }

            @Override
            public void c(androidx.k.a.b_2 db) {
                AlrelioRoomDb_Impl.this.a = db;
                AlrelioRoomDb_Impl.this.a(db);
                if (AlrelioRoomDb_Impl.this.c != null) {
                    int size = AlrelioRoomDb_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((j.b_2) AlrelioRoomDb_Impl.this.c.get(i)).b(db);
                    }
                }
            }

            @Override
            public void f(androidx.k.a.b_2 db) {
                androidx.room.b.b_2.a(db);
            }

            @Override
            protected void e(androidx.k.a.b_2 db) {
                HashMap<String, androidx.room.b.d.a_2> hashMap = new HashMap<>(3);
                hashMap.put("SerialNo", new androidx.room.b.d.a_2("SerialNo", "TEXT", true, 1));
                hashMap.put("AltImei", new androidx.room.b.d.a_2("AltImei", "TEXT", true, 2));
                hashMap.put("Imei", new androidx.room.b.d.a_2("Imei", "TEXT", true, 3));
                androidx.room.b.d expected = new androidx.room.b.d("SerialIMEIEntry", hashMap,
                        new HashSet<androidx.room.b.d.b_2>(0), new HashSet<androidx.room.b.d.d_2>(0));
                androidx.room.b.d existing = androidx.room.b.d.a(db, "SerialIMEIEntry");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle SerialIMEIEntry(alrelio.android.consumer.data.models.SerialIMEIEntry).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }

            @Override
            public void g(androidx.k.a.b_2 db) {
            }
        }, "2b9cd6c6347c6af37497b38722985618", "b72d4cc531e0f408f3a87ccdad7f7512");
        androidx.k.a.c_2.b_2 openHelperConfig = androidx.k.a.c_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(openHelper)
                .a();
        return configuration.a.a(openHelperConfig);
    }

    @Override
    protected g c() {
        return new g(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "SerialIMEIEntry");
    }

    @Override
    public void d() {
        f();
        androidx.k.a.b_2 db = b().a();
        try {
            g();
            db.c("DELETE FROM `SerialIMEIEntry`");
            j();
        } finally {
            h();
            db.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.d()) {
                db.c("VACUUM");
            }
        }
    }

    @Override
    public SerialIMEIEntryDao serialDao() {
        SerialIMEIEntryDao serialIMEIEntryDao;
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
