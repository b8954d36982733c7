/*
 * Empty interface implemented by YoutubePlayerDaoImpl; it declares no methods.
 */
package app.data.dao;

public interface YoutubePlayerDao {

}
