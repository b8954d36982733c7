package app.data.dao;

/**
 * Declares no methods and is not implemented by VideoDaoImpl.
 */
public interface VideoDao {

}
