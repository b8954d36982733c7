/*
 * Supplies the value for AppUpdateViewModel's lazy downloaded LiveData through one shared
 * stateless instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

public final class DownloadedInitializer extends Lambda implements Function0 {
    public static final DownloadedInitializer instance;

    public DownloadedInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call returns a new MutableLiveData with no value, so observers see nothing until it
        // is set.
        return new MutableLiveData();
    }

    static {
        DownloadedInitializer initializer = new DownloadedInitializer();
        instance = initializer;
    }
}
