/*
 * Click handler that asks the user to confirm deleting a download row by showing a yes/no dialog
 * on the adapter's context. Unlike DeleteConfirmListener it reads no stored record: yes passes
 * only the adapter and row holder to CancelDownloadDialogListener, and no just closes the dialog.
 */
package app.download.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.myapp.android.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogListener extends Lambda implements Function1 {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.ViewHolder holder;


    public DeleteDialogListener(DownloadAdapter adapter, DownloadAdapter.ViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;


    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        new AlertDialog.Builder(this.adapter.context).setTitle("Delete entry").setMessage("Are You Sure You Want to Delete Video ?")
                .setPositiveButton(this.adapter.context.getString(R.string.yes), new CancelDownloadDialogListener(this.adapter, this.holder)).setNegativeButton("No", (DialogInterface.OnClickListener) null).setIcon(17301543).show();
        return Unit.INSTANCE;
    }
}
