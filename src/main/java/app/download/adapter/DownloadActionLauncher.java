/*
 * Click callback for a download action: on each call it starts a coroutine on the IO dispatcher
 * that runs DownloadClickCoroutine for its adapter and record, then returns Unit at once without
 * waiting for that work.
 */
package app.download.adapter;

import android.view.View;

import com.myapp.android.table.VideosDownload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DownloadActionLauncher extends Lambda implements Function1 {
    public final DownloadAdapter adapter;
    public final VideosDownload download;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        // Context and start mode are left at their defaults.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new DownloadClickCoroutine(this.adapter, download).invoke(continuation));
        return Unit.INSTANCE;
    }

    public DownloadActionLauncher(DownloadAdapter downloadAdapter, VideosDownload videosDownload) {
        // Arity 1 matches the single View argument of invoke.
        super(1);
        this.adapter = downloadAdapter;
        this.download = videosDownload;
    }
}
