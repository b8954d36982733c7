/*
 * Callback for reporting a tap on a MasterCat entry with its position.
 */
package com.myapp.android.currentAffair.interfaces;

import com.myapp.android.table.MasterCat;

public interface SUbjectItemClick {
   void OnMasterCategory(MasterCat masterCat, int position);
}
