package app.data.dao;

/**
 * Declares no methods; ApiDaoImpl reads the API cache table (APITABLE).
 */
public interface ApiDao {
}
