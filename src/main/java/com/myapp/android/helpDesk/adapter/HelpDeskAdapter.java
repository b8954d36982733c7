/*
 * Binds HelpDesk queries to list rows through a ListAdapter, so callers hand over whole lists with
 * submitList and HelpDeskDiffUtil works out which rows change. Each row shows the query's text
 * fields, its time converted from epoch seconds, and an open or resolved label taken from the
 * close date. A tap goes to the listener given to setClickListener, if one is set. The static
 * formatTime helper is shared with HelpDeskReplyAdapter for its message times.
 */
package com.myapp.android.helpDesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.myapp.android.R;
import com.myapp.android.helpDesk.QueryClickListener;
import com.myapp.android.helpDesk.diffUtil.HelpDeskDiffUtil;
import com.myapp.android.helpDesk.model.HelpDesk;

/** Rows of the help desk list: a query's title, category, date, description and whether it is resolved. */
public final class HelpDeskAdapter extends ListAdapter<HelpDesk, HelpDeskAdapter.QueryHolder> {
    private final Context context;
    /**
     * This field is not final and may be null. A tap before setClickListener is called, or after
     * it is given null, does nothing.
     */
    private QueryClickListener clickListener;

    public HelpDeskAdapter(Context context) {
        super(new HelpDeskDiffUtil());
        this.context = context;
    }

    public void setClickListener(QueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public QueryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QueryHolder(LayoutInflater.from(context).inflate(R.layout.help_desk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QueryHolder holder, int position) {
        // The click lambda captures this item, so a tap reports the query bound at this moment.
        // Rebinding the holder installs a new listener for the new item.
        HelpDesk query = getItem(position);
        holder.title.setText(query.getTitle());
        holder.category.setText(query.getCategory());
        holder.time.setText(formatTime(query.getTime()));
        holder.description.setText(query.getDescription());
        holder.status.setText(isClosed(query.getCloseDate()) ? R.string.help_desk_resolved : R.string.help_desk_open);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickQuery(query);
        });
    }

    /** A query is closed once it has a close date; "0" or none means open (as the reply screen reads it). */
    static boolean isClosed(String closeDate) {
        // Examples: null, "" and "0" all count as open (false); "1700000000" counts as closed
        // (true).
        return closeDate != null && closeDate.length() != 0 && !closeDate.equals("0");
    }

    /** Seconds since the epoch, as the server sends them, shown as a date and time. */
    static String formatTime(String seconds) {
        try {
            // "1700000000" is multiplied to 1700000000000 ms before formatting. Non-numeric text,
            // or null (Long.parseLong throws NumberFormatException for it), gives an empty time
            // instead of an exception.
            return AppUtils.changeAMPM(AppUtils.formatDate(Long.parseLong(seconds) * 1000, "dd MMM yyyy hh:mm a"));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static final class QueryHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView category;
        final TextView time;
        final TextView description;
        final TextView status;

        QueryHolder(View view) {
            super(view);
            title = view.findViewById(R.id.query_title);
            category = view.findViewById(R.id.query_category);
            time = view.findViewById(R.id.query_time);
            description = view.findViewById(R.id.query_description);
            status = view.findViewById(R.id.query_status);
        }
    }
}
