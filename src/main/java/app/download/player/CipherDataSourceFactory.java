package app.download.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.myapp.android.download.DownloadVideoPlayer;

import h.s.b.Intrinsics;
import h.s.b.q;

/**
 * Hands out the one shared data source held in the reference, so every call returns the same
 * instance.
 */
public final class CipherDataSourceFactory implements DataSource.Factory {
    public final q cipherDataSource;

    @Override
    public final DataSource createDataSource() {
        q dataSourceRef = cipherDataSource;
        int defaultIndex = DownloadVideoPlayer.DEFAULT_INDEX;
        Intrinsics.f(dataSourceRef, "$aesCipherDataSource");
        // The held value is cast on each call; it must be a DataSource by the time playback asks
        // for one.
        return (DataSource) dataSourceRef.a;
    }

    public CipherDataSourceFactory(q cipherDataSource) {
        this.cipherDataSource = cipherDataSource;
    }
}
