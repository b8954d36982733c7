/*
 * Callback that SpeedCheckListener invokes with the newly selected row's position once the player
 * is ready.
 */
package app.player.speed;

public interface SpeedSelectListener {
    void onSpeedSelected(int position);
}
