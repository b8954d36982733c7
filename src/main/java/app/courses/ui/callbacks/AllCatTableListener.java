package app.courses.ui.callbacks;

import com.myapp.android.table.MasteAllCatTable;

/**
 * Listener for when a category_table is clicked
 */
public interface AllCatTableListener {

  /**
   * On category selected.
   *
   * @param holderPos the holder pos
   * @param catTable the category
   */
  void onAllCatTableChanged(int holderPos, MasteAllCatTable catTable);
}
