package app.courses.ui.callbacks;

import com.myapp.android.table.MasterCat;

/**
 * The interface Master category listener.
 */
public interface MasterCategoryListener {
  /**
   * On  master  category.
   */
  void OnMasterCategory(MasterCat masterCat,int position);

}
