/*
 * On dialog cancel, detaches the list's adapter and then closes the dialog.
 */
package app.quiz.instruction;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerCancelListener implements DialogInterface.OnCancelListener {
    public final RecyclerView recyclerView;

    public RecyclerCancelListener(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RecyclerView recyclerView2 = this.recyclerView;
        // Setting the adapter to null lets the list drop its views and its reference to the old
        // adapter.
        recyclerView2.setAdapter(null);
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
