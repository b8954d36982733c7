package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.b0.g_2;
import e.b0.k_2;
import e.d0.a.f.f_2;

public final class CourseDataDaoImpl implements CourseDataDao {
    public final g_2 __db;

    public final k_2 __deleteAllStatement;


    public CourseDataDaoImpl(final g_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);

        // Every row of CourseDataTable is deleted with no WHERE clause.
        this.__deleteAllStatement = new k_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM CourseDataTable";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }


    public void deleteAll() {
        // The statement is taken before the transaction opens and handed back in finally, even
        // when the delete throws.
        final f_2 _stmt = this.__deleteAllStatement.a();
        this.__db.c();
        try {
            _stmt.b();
            // Marked successful only after the delete runs, so an exception leaves the transaction
            // to roll back.
            this.__db.l();
        } finally {
            this.__db.g();
            this.__deleteAllStatement.c(_stmt);
        }
    }
}
