/*
 * Compares the change-detection time in a server response with the value stored for the current
 * user. When the server's time is newer, or no row exists yet, it triggers a changedetecter table
 * fetch. Every read and write goes through the DAO from the callback's outer object, cast to its
 * generated implementation.
 */
package app.sync;

import com.myapp.android.table.PigibagTable;
import com.myapp.android.utils.MyApp;

import app.data.dao.PigibagDao;
import app.data.dao.PigibagDao_Impl;

import org.json.JSONObject;

public final class ChangeDetectTask implements Runnable {

    public final Syncer.SyncCallback listener;

    public final JSONObject response;

    @Override
    public final void run() {
        Syncer.SyncCallback callback = this.listener;
        JSONObject it = response;
        PigibagDao dao = callback.outer.database.pigibagDao();
        String userId = MyApp.userId;

        if (((PigibagDao_Impl) dao).hasUser(userId)) {
            PigibagDao storedDao = callback.outer.database.pigibagDao();
            // The stored cdtimestamp must parse as a long, otherwise the comparison below throws.
            String storedUserId = MyApp.userId;

            // Refetch when the server's change timestamp is newer than the stored one
            if (Long.parseLong(((PigibagDao_Impl) storedDao).getByUserId(storedUserId).getCdtimestamp()) < it.optLong("cd_time")) {
                callback.outer.fetchTables("changedetecter", "", false, false);
            }

            // The stored time is overwritten whether or not a refetch ran. A missing cd_time makes
            // optLong return 0, which never triggers a refetch and is saved as "0".
            PigibagDao updateDao = callback.outer.database.pigibagDao();
            String updateUserId = MyApp.userId;
            String timestamp = String.valueOf(it.optLong("cd_time"));
            ((PigibagDao_Impl) updateDao).updateCdTimestamp(updateUserId, timestamp);
        } else {
            // On the first run for this user, the fetch is requested before the row is inserted,
            // and the response's time becomes the baseline.
            PigibagTable table = new PigibagTable();
            table.setUser_id(MyApp.userId);

            table.setCdtimestamp(String.valueOf(it.optLong("cd_time")));
            callback.outer.fetchTables("changedetecter", "", false, false);
            ((PigibagDao_Impl) callback.outer.database.pigibagDao()).insert(table);
        }


    }

    public ChangeDetectTask(Syncer.SyncCallback listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }
}
