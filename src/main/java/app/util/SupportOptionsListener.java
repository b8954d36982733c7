/*
 * On click, builds a customer-support dialog based on the current hour, then closes the bottom
 * sheet it was opened from. From six o'clock on it lists the two stored numbers and passes the
 * tapped one to PhoneDialListener, which opens the dialer. Before six it shows only a message with
 * an Ok button that closes it.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;

import java.util.Calendar;

public final class SupportOptionsListener implements View.OnClickListener {
    public final Context context;
    public final String mobile;
    public final String secondary;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        String mobile = this.mobile;
        String secondary = this.secondary;
        BottomSheetDialog dialog = this.sheet;
        // Hour of day from 0 to 23 in the device time zone; for example 5 takes the message branch
        // and 6 the number list.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] phoneNumbers;
        // Calls are offered only from six o'clock on
        if (hour >= 6) {
            String text = context.getResources().getString(R.string.customer_support_select_title);
            builder.setTitle(text);
            // The same array goes to the list and the listener, so a tapped index maps to the
            // number shown.
            phoneNumbers = new String[]{mobile, secondary};
            builder.setItems((CharSequence[]) phoneNumbers, new PhoneDialListener(phoneNumbers, context));
        } else {
            String text = context.getResources().getString(R.string.customer_support_message);
            builder.setMessage(text);
            builder.setPositiveButton("Ok", DismissClickListener.instance);
        }

        // The alert is built on the stored context, separate from the sheet, and is shown before
        // the sheet is cancelled and dismissed.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ((BottomSheetDialog) dialog).cancel();
        ((BottomSheetDialog) dialog).dismiss();
    }

    public SupportOptionsListener(Context context, String mobile, String secondary, BottomSheetDialog sheet) {
        this.context = context;
        this.mobile = mobile;
        this.secondary = secondary;
        this.sheet = sheet;
    }
}
