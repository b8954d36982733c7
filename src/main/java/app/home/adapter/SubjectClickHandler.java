/*
 * Click callback for subject rows. Online, it passes the bound item to the adapter's
 * CourseMenuListener. Offline, it shows a long toast with the no-internet string and leaves the
 * listener uncalled.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubjectClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SubjectAdapter adapter;
    public final Lists subjectdata;

    public SubjectClickHandler(SubjectAdapter adapter, Lists subjectdata) {
        super(1);
        this.adapter = adapter;
        this.subjectdata = subjectdata;
    }

    @Override
    public Unit invoke(View it) {
        if (AppUtils.isNetworkAvailable(adapter.context)) {
            // The second argument is always -1 here, as in TopicClickHandler.
            adapter.subjectItem.menuItemListner(subjectdata, -1);
        } else {
            // Offline path: the tap is dropped and only the toast tells the user.
            Context context = adapter.context;
            AppUtils.showToast(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
