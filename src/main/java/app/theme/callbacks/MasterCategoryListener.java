/*
 * Declares a single callback that receives the chosen MasteAllCatTable entry.
 */
package app.theme.callbacks;

import com.myapp.android.table.MasteAllCatTable;

public interface MasterCategoryListener {
    void onMasterCategorySelected(MasteAllCatTable tab);
}
