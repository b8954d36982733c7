package app.data.dao;

/**
 * Declares no methods; VideoDaoImpl implements it.
 */
public interface VideoDao {

}
