package app.data.dao;

import com.myapp.android.table.MasteAllCatTable;

import java.util.List;

/**
 * Clears MasteAllCatTable and stores the categories of the master content.
 */
public interface MasterAllCatDao {
    void deleteAll();

    void insertData(List<MasteAllCatTable> categories);
}
