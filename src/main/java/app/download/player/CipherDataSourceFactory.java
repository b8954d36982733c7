/*
 * ExoPlayer data-source factory that returns whatever DataSource the shared Ref.ObjectRef holds at
 * call time, so each call returns that same object rather than a new one.
 */
package app.download.player;

import com.google.android.exoplayer2.upstream.DataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CipherDataSourceFactory implements DataSource.Factory {
    public final Ref.ObjectRef cipherDataSource;

    @Override
    public final DataSource createDataSource() {
        Ref.ObjectRef dataSourceRef = cipherDataSource;
        Intrinsics.checkNotNullParameter(dataSourceRef, "$aesCipherDataSource");
        // The value is read at call time, so it may be set after the factory is built; a null
        // element is returned as null.
        return (DataSource) dataSourceRef.element;
    }

    public CipherDataSourceFactory(Ref.ObjectRef cipherDataSource) {
        this.cipherDataSource = cipherDataSource;
    }
}
