/*
 * Wraps Android's CountDownTimer so a countdown can be stopped and resumed. Each start() builds a
 * fresh timer for the remaining time, and subclasses receive ticks and the finish through onTick2
 * and onFinished.
 */
package app.timer;

import android.os.CountDownTimer;

public abstract class PausableCountdown {
    public CountDownTimer countDownTimer;
    public boolean stopped;
    /**
     * Updated on each tick, and a later start() resumes from the latest tick's value: for example,
     * 10000 ms total, stopped after the tick at 7000, restarts with 7000.
     */
    public long remainingMillis;
    public long totalMillis;
    public long intervalMillis;
    public PausableCountdown(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        stopped = true;
        remainingMillis = totalMillis;
    }
    public final void stop() {
        if (!stopped) {
            countDownTimer.cancel();
        }
        // stopped is set only here; after onFinished it stays false, so start() does nothing until
        // stop() is called.
        stopped = true;
    }
    public final synchronized void start() {

        if (stopped) {
            countDownTimer = new CountDownTimer(remainingMillis, intervalMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingMillis = millisUntilFinished;
                    onTick2(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    onFinished();
                }
            };
            countDownTimer.start();
            stopped = false;
        }
    }
    abstract public void onTick2(long millisUntilFinished);
    abstract public void onFinished();
}
