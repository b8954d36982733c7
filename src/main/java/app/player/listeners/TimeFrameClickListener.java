/*
 * Row click listener that turns a time entry's text into a player position and seeks the hosting
 * activity there.
 */
package app.player.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.myapp.android.model.playerPojo.VideoTimeFramePojo;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.ExoYoutubeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFrameClickListener implements
        View.OnClickListener{
    public final TimeFrameAdapter adapter;
    public final VideoTimeFramePojo pojo;
    public TimeFrameClickListener(TimeFrameAdapter adapter, VideoTimeFramePojo pojo) {
        this.adapter = adapter;
        this.pojo = pojo;

    }

    public void onClick(View v) {
        // Parsing the time as a clock time on 1970-01-01 in UTC makes the resulting epoch millis
        // equal the offset from zero. For example, "00:01:30" gives 90000.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = formatter.parse("1970-01-01 " + pojo.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable time is printed and the click is ignored.
        if (date == null) {
            return;
        }
        long millisecond = date.getTime();

        // A type of "jw" in any case skips seeking. Otherwise an ExoYoutubeActivity host is
        // seeked, and any other host is cast to AwsExoActivity.
        if(!adapter.type.equalsIgnoreCase("jw")) {
            if (adapter.activity instanceof ExoYoutubeActivity) {
                ((ExoYoutubeActivity) adapter.activity).seekPlayer((int) millisecond);
            } else {
                ((AwsExoActivity) adapter.activity).seekPlayer((int) millisecond);
            }
        }

    }
}
