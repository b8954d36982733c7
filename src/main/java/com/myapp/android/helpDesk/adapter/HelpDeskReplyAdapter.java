/*
 * Shows the messages of one help desk conversation in a ListAdapter, with HelpDeskReplyDiffUtil
 * comparing the lists passed to submitList. Each row takes its sender label from the reply's type,
 * shows the text, and formats the creation time with HelpDeskAdapter.formatTime. A creation date
 * that is not numeric therefore shows as an empty time. Rows have no click handling.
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

import com.myapp.android.R;
import com.myapp.android.helpDesk.diffUtil.HelpDeskReplyDiffUtil;
import com.myapp.android.helpDesk.model.HelpDeskReply;

/**
 * Messages of a help desk conversation. Type "1" is the support team's; any other type (the app
 * adds the user's own reply with none) is the user's.
 */
public final class HelpDeskReplyAdapter extends ListAdapter<HelpDeskReply, HelpDeskReplyAdapter.ReplyHolder> {
    private final Context context;

    public HelpDeskReplyAdapter(Context context) {
        super(new HelpDeskReplyDiffUtil());
        this.context = context;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.help_desk_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        HelpDeskReply reply = getItem(position);
        // Calling equals on the constant keeps a null type from throwing; a null type gets the
        // user's label.
        boolean support = "1".equals(reply.getType());
        holder.sender.setText(support ? R.string.help_desk_support : R.string.help_desk_you);
        holder.text.setText(reply.getText());
        // The same seconds-to-date conversion as the query list, so both screens show times in one
        // format.
        holder.time.setText(HelpDeskAdapter.formatTime(reply.getCreateDate()));
    }

    static final class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView sender;
        final TextView text;
        final TextView time;

        ReplyHolder(View view) {
            super(view);
            sender = view.findViewById(R.id.reply_sender);
            text = view.findViewById(R.id.reply_text);
            time = view.findViewById(R.id.reply_time);
        }
    }
}
