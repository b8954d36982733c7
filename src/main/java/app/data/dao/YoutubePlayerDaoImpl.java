package app.data.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import e.b0.g_2;
import e.b0.k_2;

public final class YoutubePlayerDaoImpl implements YoutubePlayerDao {
    public final g_2 __db;

    public final k_2 __deleteAllStatement;


    public YoutubePlayerDaoImpl(final g_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);

        // Builds a delete for all of YoutubePlayerTable, but no method in this class runs it.
        this.__deleteAllStatement = new k_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM YoutubePlayerTable";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }


}
