/*
 * RecyclerView adapter that draws one card per SubscribeModel and keeps a single-choice selection.
 * The selected card is tracked both by selectedPosition and by each model's selected flag, and
 * binding reconciles the two. SubscribeClickListener, attached to each card, moves
 * selectedPosition, flags the new model, notifies both rows and reports the choice to the
 * listener.
 */
package app.course.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.subscribe.listener.SubscribeCallback;

import com.myapp.android.R;
import com.myapp.android.home.model.SubscribeModel;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<SubscribeModel> items;
    public SubscribeCallback listener;
    /**
     * Adapter index of the selected card; -1 means nothing is selected yet, which the bind step
     * checks before indexing the list.
     */
    public int selectedPosition = -1;

    public SubscribeAdapter(Context context, List<SubscribeModel> items, SubscribeCallback listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.subscribe_now_item_adapter, viewGroup, false);

        return new SubscribeViewHolder(view);
    }

    public static class SubscribeViewHolder extends RecyclerView.ViewHolder {

        public TextView daysCountView,  offerPriceView, mainPriceView, attributeView;
        public LinearLayout cardLayout;
        public ImageView iconView;

        public SubscribeViewHolder(View v) {
            super(v);
            cardLayout = v.findViewById(R.id.cvrParent);
            daysCountView = v.findViewById(R.id.daysCountTxt);
            offerPriceView = v.findViewById(R.id.offer_price);
            mainPriceView = v.findViewById(R.id.main_price);
            attributeView = v.findViewById(R.id.attribute);
            iconView = v.findViewById(R.id.imageView);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SubscribeViewHolder holder = (SubscribeViewHolder) viewHolder;

        final SubscribeModel model = items.get(position);

        holder.attributeView.setText(model.getAttribute());
        holder.daysCountView.setText("For " + model.getValidity() + " Days");
//        price plus tax as text
        holder.offerPriceView.setText(
                String.format("%s %s %s", context.getString(R.string.rs),
                        (Double.parseDouble(model.getPrice()) +
                                Double.parseDouble(model.getTax())),
                        "/-")
        );

        // The sale price is printed the same way as a double, so "150" shows as "150.0".
        holder.mainPriceView.setText(String.format("%s %s %s", context.getString(R.string.rs),
                Double.parseDouble(model.getPrice_sp()), "/-", TextView.BufferType.SPANNABLE));

//        strike through the original price
        holder.mainPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A model bound with its flag already set takes over selectedPosition here, so a selection
        // preset in the data becomes the tracked one on its first bind.
        if (
                (holder.getAbsoluteAdapterPosition() == selectedPosition) ||
                        items.get(holder.getAbsoluteAdapterPosition()).isSelected())
        {
            selectedPosition = holder.getAbsoluteAdapterPosition();
            holder.cardLayout.setBackgroundResource(R.drawable.extend_bg_selected);
            holder.iconView.setImageResource(R.drawable.ic_selected);
        } else {
            // Binding any unselected row clears the flag on the model at selectedPosition. After
            // that, the selected card's highlight depends on selectedPosition alone.
            if (selectedPosition >= 0) {
                items.get(selectedPosition).setSelected(false);
            }
            holder.iconView.setImageResource(R.drawable.ic_no_select);
            holder.cardLayout.setBackgroundResource(R.drawable.extend_bg_deselect);
        }

        // A fresh listener per bind captures this holder and model; it reads the holder's live
        // position at click time rather than the position bound here.
        holder.cardLayout.setOnClickListener(new SubscribeClickListener(this, holder, model));
    }
}
