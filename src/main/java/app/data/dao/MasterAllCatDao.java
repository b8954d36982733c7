package app.data.dao;

/**
 * Declares no methods; deleteAll exists only on the implementation.
 */
public interface MasterAllCatDao {

}
