package app.data.dao;

/**
 * Declares no methods; its implementation adds deleteAll outside the interface.
 */
public interface CourseTypeMasterDao {

}
