package app.data.dao;

import com.myapp.android.table.TestTable;

/**
 * Each user's local test attempts (TestTable); PigibagDao_Impl also keeps the change-detector
 * time (PigibagTable).
 */
public interface PigibagDao {
    void deleteTest(String userId, String testId);

    TestTable getTest(String testId, String userId);

    /**
     * An attempt counts only when its row has a non-empty status.
     */
    boolean isTestAttempted(String testId, String userId);
}
