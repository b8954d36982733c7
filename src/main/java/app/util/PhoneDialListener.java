/*
 * Dialog list listener that closes the dialog and opens the dialer prefilled with the number at
 * the tapped index.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PhoneDialListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] phoneNumbers;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String[] numbers = this.phoneNumbers;
        Context context = this.context;
        // i is the tapped item index, so phoneNumbers must be the same array the dialog lists.
        String phonenumber = numbers[i];
        // ACTION_DIAL only fills in the number; the user still places the call.
        Intent intent = (new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber)));
        dialogInterface.dismiss();
        context.startActivity(intent);
    }

    public PhoneDialListener(String[] phoneNumbers, Context context) {
        this.phoneNumbers = phoneNumbers;
        this.context = context;
    }
}
