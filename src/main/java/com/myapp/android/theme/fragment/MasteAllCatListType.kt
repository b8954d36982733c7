/*
 * Guava TypeToken that gives Gson the ArrayList<MasteAllCatTable> type for parsing the all_cat
 * array.
 */
package com.myapp.android.theme.fragment

import com.google.common.reflect.TypeToken
import com.myapp.android.table.MasteAllCatTable
import java.util.ArrayList

class MasteAllCatListType : TypeToken<ArrayList<MasteAllCatTable>>()
