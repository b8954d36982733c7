/*
 * Empty interface that declares no methods, constants or supertypes.
 */
package app.data.dao;

public interface CourseTypeMasterDaoAsync {
}
