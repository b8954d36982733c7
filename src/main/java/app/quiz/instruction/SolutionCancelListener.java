/*
 * Cancel listener that clears a RecyclerView's adapter when its dialog is cancelled, then
 * dismisses and cancels the dialog.
 */
package app.quiz.instruction;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

public final class SolutionCancelListener implements DialogInterface.OnCancelListener {
    public final RecyclerView recyclerView;

    public SolutionCancelListener(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RecyclerView recyclerView2 = this.recyclerView;
        // Removing the adapter first means the list holds no adapter by the time the dialog goes
        // away.
        recyclerView2.setAdapter(null);
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
