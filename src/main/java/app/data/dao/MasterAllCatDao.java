package app.data.dao;

/**
 * Clears MasteAllCatTable.
 */
public interface MasterAllCatDao {
    void deleteAll();
}
