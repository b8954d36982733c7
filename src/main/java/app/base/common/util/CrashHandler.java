package app.base.common.util;

import android.content.Context;
import android.util.Log;

/**
 * The application's uncaught-exception handler: logs the crash, then hands it to the handler
 * that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The crash is logged first, so it is recorded even when the earlier handler ends the
        // process.
        Log.e("CrashHandler", context.getPackageName() + " crashed in " + thread.getName(), throwable);
        // With no earlier handler, the crash goes no further than this log.
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
