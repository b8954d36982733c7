package app.course.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.myapp.android.R;
import com.myapp.android.table.MycourseTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the sheet's buy button; passes the chosen price to the adapter's listener
 * under the "Payment" label.
 */
public final class ConfirmPaymentAction extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        invoke((View) p1);
        return Unit.INSTANCE;
    }

    public void invoke(View it) {
        String selectedPriv = "";
        // Only checks that some price is flagged selected; the index written into selectedPriv is
        // used just as a non-empty marker. The selection passed on comes from
        // extendAdapter.getSelectedValidity(), not from this loop.
        for (int x = 0; x < table.getPrices().size(); x++) {

            if (table.getPrices().get(x).isIs_select()) {
                selectedPriv = (selectedPriv + x);
                break;
            }
        }

        // Normally not reached, because showExtendDialog preselects the first price; it applies
        // only if every flag was cleared.
        if (selectedPriv.equals("")) {
            Toast.makeText(context, context.getString(R.string.selectextandvalidity), Toast.LENGTH_SHORT).show();
        } else {
            adapter.listener.onValidityExtended(table, "Payment", adapter.extendAdapter.getSelectedValidity());
        }
    }

    public ConfirmPaymentAction(MycourseTable table, Context context, MyCourseAdapter adapter) {
        super(1);
        this.table = table;
        this.context = context;
        this.adapter = adapter;
    }

    public final MycourseTable table;
    public final Context context;
    public final MyCourseAdapter adapter;
}
