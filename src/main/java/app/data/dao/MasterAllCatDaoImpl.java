package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.b0.g_2;
import e.b0.k_2;
import e.d0.a.f.f_2;

public final class MasterAllCatDaoImpl implements MasterAllCatDao {
    public final g_2 __db;

    public final k_2 __deleteAllStatement;


    public MasterAllCatDaoImpl(final g_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__deleteAllStatement = new k_2(__db) {
            @Override
            public String b() {
                // The table name is spelled MasteAllCatTable and must match the schema exactly, or
                // the delete fails.
                final String _query = "DELETE FROM MasteAllCatTable";
                return _query;
            }
        };
    }

    public void deleteAll() {
        // The statement is returned in finally, and the transaction rolls back unless the delete
        // completes.
        final f_2 _stmt = this.__deleteAllStatement.a();
        this.__db.c();
        try {
            _stmt.b();
            this.__db.l();
        } finally {
            this.__db.g();
            this.__deleteAllStatement.c(_stmt);
        }
    }
}
