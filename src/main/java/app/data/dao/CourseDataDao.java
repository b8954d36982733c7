/*
 * Declares a single operation that removes every row of CourseDataTable.
 */
package app.data.dao;

/**
 * Clears CourseDataTable.
 */
public interface CourseDataDao {
    void deleteAll();
}
