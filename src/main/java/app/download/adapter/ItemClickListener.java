/*
 * Handles a tap on a URL row: highlights the tapped row at once, and if it was not already the
 * selected one, refreshes the old selected row and records the new position.
 */
package app.download.adapter;

import android.view.View;

import com.myapp.android.R;

public class ItemClickListener implements View.OnClickListener {
    public final DownloadableAdapter.UrlViewHolder holder;

    public ItemClickListener(DownloadableAdapter.UrlViewHolder urlViewHolder) {
        this.holder = urlViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The tapped row is redrawn directly here rather than through a notify call.
        this.holder.parentLayout.setBackgroundResource(R.drawable.extend_bg_selected);
        if (this.holder.getParentAdapter().selectedPosition != this.holder.getAdapterPosition()) {
            DownloadableAdapter downloadableAdapter = this.holder.getParentAdapter();
            // Asks for the old row to be rebound; the rebind happens in a later layout pass, after
            // selectedPosition below has changed, so the old row then draws as deselected.
            downloadableAdapter.notifyItemChanged(downloadableAdapter.selectedPosition);
            this.holder.getParentAdapter().selectedPosition = this.holder.getAdapterPosition();
        }
    }
}
