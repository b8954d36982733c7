package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.b0.g_2;
import e.b0.k_2;

/**
 * Implements the empty async interface, and no method uses the delete statement built here.
 */
public final class VideoDaoImpl implements VideoDaoAsync {
    public final g_2 __db;

    public final k_2 __deleteAllStatement;


    public VideoDaoImpl(final g_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.__deleteAllStatement = new k_2(__db) {
            @Override
            public String b() {
                // Removes every row of VideoTable, though no method here runs it.
                final String _query = "DELETE FROM VideoTable";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

}
