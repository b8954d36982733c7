/*
 * Handles a tap on an extend-validity row: the tapped row is painted selected at once, then, if it
 * is not already the selection, the old row is rebound so it redraws deselected and the new index
 * is stored.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.R;

public class ExtendClickListener implements View.OnClickListener {

    public final ExtendAdapter.ExtendViewHolder holder;

    public ExtendClickListener(ExtendAdapter.ExtendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tapped row is restyled directly instead of being rebound; tapping the row that is
        // already selected only repaints it.
        holder.iconView.setImageResource(R.drawable.ic_selected);
        holder.container.setBackgroundResource(R.drawable.extend_bg_selected);
        holder.backgroundView.setBackgroundColor(holder.adapter.context.getResources().getColor(R.color.colorPrimary));

        // Refresh the previously selected row, then remember the new selection
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
