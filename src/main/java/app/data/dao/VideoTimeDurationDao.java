package app.data.dao;

/**
 * Declares no methods; insert, lookup and update live only on the implementation.
 */
public interface VideoTimeDurationDao {

}
