/*
 * CourseTypeMasterDaoImpl implements this contract with one DELETE run inside a Room transaction.
 */
package app.data.dao;

/**
 * Clears CourseTypeMasterTable.
 */
public interface CourseTypeMasterDao {
    void deleteAll();
}
