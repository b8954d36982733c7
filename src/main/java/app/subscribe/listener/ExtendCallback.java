/*
 * Receives the course row, a message and an ExtendValidity once validity is extended.
 */
package app.subscribe.listener;

import com.myapp.android.model.ExtendValidity;
import com.myapp.android.table.MycourseTable;

public interface  ExtendCallback {
    void onValidityExtended(MycourseTable mycourseTable, String message, ExtendValidity extendValidity);
}
