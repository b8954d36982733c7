package app.data.dao;

/**
 * Declares no methods; deleteAll is defined only on the implementation.
 */
public interface HomeApiStatusDao {

}
