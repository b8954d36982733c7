/*
 * On click, offers a mail app chooser addressed to the stored email when the network is available,
 * or shows a short offline toast when it is not. Either way the bottom sheet that held the option
 * is then closed.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;

public final class EmailClickListener implements View.OnClickListener {
    public final Context context;
    public final String email;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        String address = this.email;
        BottomSheetDialog dialog = this.sheet;
        Context con = context;
        if (AppUtils.isNetworkAvailable(con)) {
            // Uri.fromParts puts the address in the mailto scheme, so ACTION_SENDTO targets only
            // apps that handle mailto.
            con.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", (address), null)), "Send email..."));

        } else {
            Toast.makeText(con, (CharSequence) con.getResources().getString(R.string.internet_connection_offline_text_short), Toast.LENGTH_SHORT).show();
        }
        // cancel comes first so any cancel listener on the sheet fires; dismiss then closes it.
        dialog.cancel();
        dialog.dismiss();
    }

    public EmailClickListener(Context context, String email, BottomSheetDialog sheet) {
        this.context = context;
        this.email = email;
        this.sheet = sheet;
    }
}
