package app.download.adapter;

import android.view.View;

import com.google.android.gms.internal.firebase_auth_api.zzhj;
import com.myapp.android.table.VideosDownload;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;
import i.a.k0;

/**
 * Starts a coroutine for a tapped download so the click work runs off the click handler.
 */
public final class DownloadActionLauncher extends Lambda implements Function1 {
    public final DownloadAdapter adapter;
    public final VideosDownload download;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.f(view, "it");
        // The trailing 3 and null appear to be Kotlin default arguments, leaving context and start
        // mode at their defaults.
        zzhj.T(zzhj.a(k0.b_3), null, null, new DownloadClickCoroutine(this.adapter, download, null), 3, null);
        return Unit.a;
    }

    public DownloadActionLauncher(DownloadAdapter downloadAdapter, VideosDownload videosDownload) {
        super(1);
        this.adapter = downloadAdapter;
        this.download = videosDownload;
    }
}
