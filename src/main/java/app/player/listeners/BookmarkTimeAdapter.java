/*
 * Shows a list of video time stamps, each row giving a time string and its info text. Tapping a
 * row parses its time as an offset from midnight UTC and seeks the hosting player there, but only
 * when source equals "Liveaws", ignoring case. Tapping a row's delete icon opens a Yes/No dialog,
 * and its Yes handler gets this adapter and the row's position. The adapter keeps the caller's
 * list reference, so it always reads whatever the caller has put in that list.
 */
package app.player.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.model.playerPojo.VideoTimeFramePojo;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BookmarkTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Stored as given, not copied, so row count and contents follow later changes to this list;
     * those changes still need the matching notify call to appear on screen.
     */
    public List<VideoTimeFramePojo> items;
    public Activity activity;
    /**
     * Compared, ignoring case, against "Liveaws" on row taps; any other value makes row taps do
     * nothing.
     */
    public String source;
    public BookmarkTimeAdapter(Activity activity , List<VideoTimeFramePojo> items,String source)
    {
        this.items =items;
        this.activity=activity;
        this.source=source;
    }
    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TimeStampViewHolder rows.
        BookmarkTimeAdapter.TimeStampViewHolder viewHolder = (BookmarkTimeAdapter.TimeStampViewHolder)holder;
        viewHolder.timeText.setText(items.get(position).getTime());
        viewHolder.titleText.setText(items.get(position).getInfo());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.bookmark_index_row,parent,false);
        RecyclerView.ViewHolder viewHolder = new BookmarkTimeAdapter.TimeStampViewHolder(view);
        return viewHolder;
    }
    public class TimeStampViewHolder  extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView titleText;
        public ImageView deleteIcon;

        public TimeStampViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.del_iv);
            timeText = itemView.findViewById(R.id.vediotime);
            titleText = itemView.findViewById(R.id.vediotitle);
            // A TextView must be selected to run a marquee, if the row layout gives the title that
            // ellipsize mode.
            titleText.setSelected(true);

            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    int id = getAdapterPosition();
                    // A row being removed or not yet laid out has no position; its tap is ignored.
                    if (id == RecyclerView.NO_POSITION) return;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The outer adapter comes through getAdapter because inside this anonymous
                    // listener, this refers to the listener.
                    BookmarkTimeAdapter getadapter = getAdapter();
                    builder.setTitle("Delete Time Stamp");
                    builder.setMessage("Are you sure,You want to delete the Time Stamp ?");
                    builder.setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), DismissClickListener.DISMISS);
                    // The position is captured when the icon is tapped, not when Yes is pressed,
                    // so the Yes handler gets that earlier position.
                    builder.setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DeleteVideoClickListener(getadapter, id));
                    AlertDialog alert_one = builder.create();

                    alert_one.show();
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                    // UTC keeps the device's zone offset out of the parse, so the result is just
                    // the time of day in milliseconds.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date d = null;
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    try {
                        // Prefixing the epoch date turns a time of day into a duration: for
                        // example "00:01:30" parses to 1970-01-01 00:01:30 UTC, which is 90000 ms.
                        d = simpleDateFormat.parse("1970-01-01"+" "+getAdapter().items.get(getAdapterPosition()).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A time that does not match HH:mm:ss leaves d null after the printed trace,
                    // and no seek happens.
                    if (d == null) {
                        return;
                    }
                    long milliseconds = d.getTime();
                    if(source.equalsIgnoreCase("Liveaws")) {
                        // Any hosting activity that is not an ExoYoutubeActivity must be an
                        // AwsExoActivity, or the cast below fails.
                        if(activity instanceof ExoYoutubeActivity)
                        {
                            ((ExoYoutubeActivity) activity).seekPlayer((int) milliseconds);
                        }

                        else  ((AwsExoActivity)activity).seekPlayer((int) milliseconds);
                    }
                }
            });

        }

        final BookmarkTimeAdapter getAdapter() {
            return BookmarkTimeAdapter.this;
        }



    }
    }
