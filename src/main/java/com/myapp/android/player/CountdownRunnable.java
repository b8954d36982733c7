package com.myapp.android.player;

/**
 * The live chat's clock: advances the shared "now" (seconds) by one every second on the player's
 * timer handler, so a message sent later carries the time it was sent.
 */
public final class CountdownRunnable implements Runnable {
    /**
     * A one-slot array, so the activity and this runnable share the same count.
     */
    private final long[] now;
    private final AwsExoActivity activity;
    private boolean started;

    public CountdownRunnable(long[] now, AwsExoActivity activity) {
        this.now = now;
        this.activity = activity;
    }

    @Override
    public void run() {
        // the first run is the start (posted at once); each later one is a second later
        if (started) now[0]++;
        started = true;
        // Reposts itself on every run, so it keeps ticking until its callbacks are removed from
        // the timer handler.
        activity.getTimerHandler().postDelayed(this, 1000);
    }
}
