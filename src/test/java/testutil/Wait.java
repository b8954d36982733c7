package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds; the app's network replies arrive on other threads.
 * The looper's clock moves on as the real time waited, so the app's delayed work runs as it would.
 */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        // Gives up after 20 s of real time with an AssertionError.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Each round moves the looper clock 10 ms and then sleeps 10 ms, so the clock keeps
            // roughly to wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                throw new AssertionError(e);
            }
        }
    }
}
