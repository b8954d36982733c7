/*
 * Renders chat messages in a RecyclerView, placing each row on the right or left as a text or
 * image bubble. onCreateViewHolder inflates one binding per row and wraps it in ChatViewHolder.
 * onBindViewHolder reads the item at the position, hides all four bubble containers and shows
 * exactly one. It then fills in the name, a formatted time and Glide-loaded pictures. Item diffing
 * is handed to the ChatDiffCallback given to ListAdapter.
 */
package app.player.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.myapp.android.R;
import com.myapp.android.model.chatPojo;
import com.myapp.android.utils.MyApp;

import app.databinding.RecyclerChatLayoutBinding;
import app.chat.diff.ChatDiffCallback;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ChatAdapter extends ListAdapter {

    public Context context;

    public ChatAdapter(Context context) {
        super(new ChatDiffCallback());
        this.context = context;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ChatViewHolder.
        RecyclerChatLayoutBinding binding = ((ChatAdapter.ChatViewHolder) holder).binding;
        chatPojo chatData = (chatPojo) getItem(position);
        // Rows are recycled, so all four containers are hidden first; otherwise a bubble shown for
        // an earlier item would stay visible beside the new one.
        binding.cvrLeft.setVisibility(View.GONE);
        binding.cvrLeftimage.setVisibility(View.GONE);
        binding.cvrRight.setVisibility(View.GONE);
        binding.cvrRightimage.setVisibility(View.GONE);

        // A row goes on the right only when the sender id equals MyApp.userId and the platform is
        // not "0". The user's own messages with platform "0" fall to the left. getPlatform and
        // getType must not be null, since equals is called on them.
        if (Intrinsics.areEqual(chatData.getId(), MyApp.userId) && !chatData.getPlatform().equals("0")) {

            //Here are the blocks which side is in the right
            if (chatData.getType().equals("text")) {

                binding.cvrRight.setVisibility(View.VISIBLE);

                binding.rightmessage.setText(chatData.getMessage().trim());
                binding.userNameright.setText(chatData.getName().trim());
                binding.righttexttime.setText(formatDate(String.valueOf(chatData.getDate())));


                Glide.with(context)
                        .load(chatData.getProfile_picture())
                        .placeholder(R.drawable.profile_grey)
                        .into(binding.profileImage2);

            }else{
                // Reached for every type except "text"; the message field is loaded as an image
                // URL instead of being shown as text.
                binding.cvrRightimage.setVisibility(View.VISIBLE);


                // The application context keeps this request from being tied to the lifecycle of
                // context, unlike the avatar requests.
                Glide.with(context.getApplicationContext())
                        .load(chatData.getMessage().trim())
                        .placeholder(R.drawable.profile_grey)
                        .into(binding.rightmessageimage);


                binding.userNamerightimage.setText(chatData.getName().trim());
                binding.rightimagettime.setText(formatDate(String.valueOf(chatData.getDate())));
                Glide.with(context)
                        .load(chatData.getProfile_picture())
                        .placeholder(R.drawable.profile_grey)
                        .into(binding.profileImage2image);

            }


        } else {
            //Here are the blocks which side is in the left
            if (chatData.getType().equals("text")) {

                binding.cvrLeft.setVisibility(View.VISIBLE);

                binding.letfmessageTv.setText(chatData.getMessage().trim());
                binding.userName.setText(chatData.getName().trim());
                binding.lefttexttime.setText(formatDate(String.valueOf(chatData.getDate())));

                Glide.with(context)
                        .load(chatData.getProfile_picture())
                        .placeholder(R.drawable.profile_grey)
                        .into(binding.profileImage);

            }else{
                binding.cvrLeftimage.setVisibility(View.VISIBLE);


                Glide.with(context.getApplicationContext())
                        .load(chatData.getMessage().trim())
                        .placeholder(R.drawable.profile_grey)
                        .into(binding.letfmessageTvimage);


                binding.userNameimage.setText(chatData.getName().trim());
                Glide.with(context)
                        .load(chatData.getProfile_picture())
                        .placeholder(R.drawable.profile_grey)
                        .into(binding.profileImageimage);

                binding.leftimagetime.setText(formatDate(String.valueOf(chatData.getDate())));
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row view itself.
        RecyclerChatLayoutBinding binding = RecyclerChatLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ChatAdapter.ChatViewHolder(binding);
    }

    /**
     * Turns an epoch time in milliseconds, given as text, into local time with the pattern below,
     * then passes it through AppUtils.changeAMPM. For "0" in a UTC zone with an English locale,
     * the pattern gives "01 Jan 1970 12:00 AM".
     */
    public final String formatDate(String currentDate) {

        Calendar mCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault());
        mCal.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(mCal.getTimeInMillis()));

        // Long.parseLong throws NumberFormatException for empty or non-numeric text, so getDate
        // must hold a whole number of milliseconds.
        return  AppUtils.changeAMPM(sdf.format(new Date(Long.parseLong(currentDate))));

    }

    /**
     * Holds only the binding, so onBindViewHolder can reach each view directly.
     */
    public final class ChatViewHolder extends RecyclerView.ViewHolder  {
        public final RecyclerChatLayoutBinding binding;

        public ChatViewHolder(@NonNull RecyclerChatLayoutBinding binding)  {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
