/*
 * Guava TypeToken that gives Gson the ArrayList<MasterCat> type for parsing the master_cat array.
 */
package com.myapp.android.theme.fragment

import com.google.common.reflect.TypeToken
import com.myapp.android.table.MasterCat
import java.util.ArrayList

class MasterCatListType : TypeToken<ArrayList<MasterCat>>()
