/*
 * Kotlin one-argument callback that jumps the AwsExoActivity's player to the end of the current
 * media and ignores its argument.
 */
package app.player.listeners;

import com.google.android.exoplayer2.Player;
import com.myapp.android.player.AwsExoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeekToEndAction extends Lambda implements Function1 {
    public final AwsExoActivity activity;

    public SeekToEndAction(AwsExoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        // Without a player the call does nothing and still returns Unit.
        if (activity.exoPlayer != null) {
            Player player = activity.exoPlayer;
            Player player1 = activity.exoPlayer;
            player.seekTo(player1.getDuration());
        }
        return Unit.INSTANCE;
    }
}
