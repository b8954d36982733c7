/*
 * Counts down on the view holder's timer label, ticking every 1000 ms. Each tick writes the
 * remaining time as days, hours, minutes and seconds. On finish the label is replaced by the
 * attempt string, which is the text AttemptClickListener checks before a click may start the test.
 */
package app.livetest.adapter;

import android.os.CountDownTimer;

import com.myapp.android.R;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class AttemptCountdownTimer extends CountDownTimer {
   public final LiveTestAdapter.UpcomingViewHolder holder;
   public final LiveTestAdapter owner;

   public AttemptCountdownTimer(LiveTestAdapter.UpcomingViewHolder holder, LiveTestAdapter owner, long millisInFuture) {
      super(millisInFuture, 1000L);
      this.holder = holder;
      this.owner = owner;
   }

   @Override
   public void onFinish() {
      this.holder.timerText.setText(((MyAppLiveTestActivity)this.owner.activity).getResources().getString(R.string.attempt));
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // remaining time split into days, hours, minutes and seconds
      Object[] parts = new Object[4];
      TimeUnit hours = TimeUnit.HOURS;
      TimeUnit millis = TimeUnit.MILLISECONDS;
      // Each part is the total in its unit minus the whole larger units already counted. For
      // 90,061,000 ms the total is 25 hours, so days is 1, hours is 25 - 24 = 1, minutes is 1501 -
      // 1500 = 1 and seconds is 90061 - 90060 = 1, shown as 01:01:01:01.
      parts[0] = hours.toDays(millis.toHours(millisUntilFinished));
      parts[1] = millis.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(millis.toDays(millisUntilFinished));
      parts[2] = millis.toMinutes(millisUntilFinished) - hours.toMinutes(millis.toHours(millisUntilFinished));
      parts[3] = millis.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(millis.toMinutes(millisUntilFinished));
      // %02d pads each part to at least two digits but does not cut it, so 100 or more days prints
      // three digits.
      String formatted = String.format("%02d:%02d:%02d:%02d", Arrays.copyOf(parts, 4));
      Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
      this.holder.timerText.setText("DD:HH:MM:SS- " + formatted);
   }
}
