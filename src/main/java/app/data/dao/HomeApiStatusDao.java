/*
 * HomeApiStatusDaoImpl implements this with one transactional DELETE statement.
 */
package app.data.dao;

/**
 * Clears HomeApiStatusTable.
 */
public interface HomeApiStatusDao {
    void deleteAll();
}
