package app.course.adapter2;

import android.view.View;

import com.myapp.android.home.model.SubscribeModel;

/**
 * Selects the clicked plan and keeps only one card highlighted by redrawing both the previous and
 * the new position.
 */
public class SubscribeClickListener implements View.OnClickListener {
    public final SubscribeAdapter adapter;
    public final SubscribeAdapter.SubscribeViewHolder holder;
    public final SubscribeModel model;

    public SubscribeClickListener(SubscribeAdapter adapter, SubscribeAdapter.SubscribeViewHolder holder,
                                  SubscribeModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        final int lastPosition = adapter.selectedPosition;

        // Clicking the already selected card, or a card being removed or not yet laid out (no
        // position), does nothing, so the callback fires only when the selection actually changes.
        if (lastPosition != holder.getAbsoluteAdapterPosition() && holder.getAbsoluteAdapterPosition() >= 0) {
            adapter.selectedPosition = holder.getAbsoluteAdapterPosition();
            // With no earlier selection, lastPosition is -1 and this call refers to no row.
            adapter.notifyItemChanged(lastPosition);
            adapter.items.get(adapter.selectedPosition).setSelected(true);
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.listener.onSubscribeChanged(model, holder.getAbsoluteAdapterPosition());
        }
    }
}
