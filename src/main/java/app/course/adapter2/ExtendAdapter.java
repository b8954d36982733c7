/*
 * Lists extend-validity options and tracks one selected row by index in selectedPosition.
 * onCreateViewHolder inflates each row into an ExtendViewHolder that keeps a reference to this
 * adapter. onBindViewHolder paints the row selected or deselected by comparing its position with
 * selectedPosition, writes the price and days text, and attaches an ExtendClickListener. That
 * listener moves selectedPosition and asks for the old row to be rebound, and getSelectedValidity
 * reads the same field to return the chosen option.
 */
package app.course.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.model.ExtendValidity;

import java.util.List;

public class ExtendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ExtendValidity> validities;
    /**
     * Starts at 0, so the first option shows as selected before any tap; a value of -1 paints
     * every row deselected and makes getSelectedValidity return null.
     */
    public int selectedPosition = 0;

    public ExtendAdapter(Context context, List<ExtendValidity> validities, BottomSheetDialog bottomSheetDialog){
        this.context = context;
        this.validities = validities;
    }

    /**
     * Returns null when selectedPosition is -1 or does not refer to an item in the list.
     */
    public ExtendValidity getSelectedValidity(){
        // With three options, index 1 returns the second option and index 3 returns null.
        if (selectedPosition != -1 && selectedPosition < validities.size()) return validities.get(selectedPosition);
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of failing.
        if (validities != null && validities.size() > 0) {
            return validities.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExtendViewHolder extendViewHolder = (ExtendViewHolder) holder;
        ExtendValidity validity = validities.get(position);
        if (extendViewHolder.adapter.selectedPosition == -1) {
            extendViewHolder.iconView.setImageResource(R.drawable.ic_no_select);
            extendViewHolder.container.setBackgroundResource(R.drawable.extend_bg_deselect);
            extendViewHolder.backgroundView.setBackgroundColor(extendViewHolder.adapter.context.getResources().getColor(R.color.courseBox));
        } else {
            // A match gets the selected drawables and primary colour; every other row is reset to
            // deselected, because a recycled holder may still show the look of an earlier
            // selection.
            if (extendViewHolder.adapter.selectedPosition == extendViewHolder.getAdapterPosition()) {
                extendViewHolder.iconView.setImageResource(R.drawable.ic_selected);
                extendViewHolder.container.setBackgroundResource(R.drawable.extend_bg_selected);
                extendViewHolder.backgroundView.setBackgroundColor(extendViewHolder.adapter.context.getResources().getColor(R.color.colorPrimary));
            } else {
                extendViewHolder.iconView.setImageResource(R.drawable.ic_no_select);
                extendViewHolder.container.setBackgroundResource(R.drawable.extend_bg_deselect);
                extendViewHolder.backgroundView.setBackgroundColor(extendViewHolder.adapter.context.getResources().getColor(R.color.courseBox));
            }
        }
        // The price gets a rupee prefix and a trailing "/-", so a price of 499 shows as "₹ 499/-".
        extendViewHolder.priceText.setText("₹ " + extendViewHolder.adapter.validities.get(extendViewHolder.getAdapterPosition()).getPrice() + "/-");
        // The validity value sits between the two string resources, so a validity of 30 appears
        // between the fors and days strings.
        extendViewHolder.daysText.setText(extendViewHolder.adapter.context.getString(R.string.fors)+extendViewHolder.adapter.validities.get(extendViewHolder.getAdapterPosition()).getValidity()
                +extendViewHolder.adapter.context.getString(R.string.days));
        // A new listener is attached on every bind, so the listener always refers to the holder
        // being bound now.
        extendViewHolder.itemView.setOnClickListener(new ExtendClickListener(extendViewHolder));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_extend_adapter ,parent ,false);
        return new ExtendViewHolder(view);
    }

    public class ExtendViewHolder extends RecyclerView.ViewHolder {

        public final TextView daysText;
        public final TextView priceText;
        public final ImageView iconView;
        public final LinearLayout container;
        public final View backgroundView;

        // Owning adapter, reachable from the click listener
        public final ExtendAdapter adapter;

        public ExtendViewHolder(@NonNull View itemView) {
            super(itemView);
            adapter = ExtendAdapter.this;
            daysText  = itemView.findViewById(R.id.daysCountTxt);
            container  = itemView.findViewById(R.id.cvrParent);
            priceText = itemView.findViewById(R.id.textView);
            iconView = itemView.findViewById(R.id.imageView);
            backgroundView = itemView.findViewById(R.id.parentViewBg);


        }
    }
}
