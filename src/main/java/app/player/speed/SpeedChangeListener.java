/*
 * Callback that SpeedListAdapter invokes with a row position after a tap on a row other than the
 * current one.
 */
package app.player.speed;

public interface SpeedChangeListener {
    void onSpeedChanged(int position);
}
