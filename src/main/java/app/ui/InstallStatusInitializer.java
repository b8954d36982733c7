/*
 * Builds AppUpdateViewModel's installStatus LiveData when it is first read, via one shared static
 * instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

public final class InstallStatusInitializer extends Lambda implements Function0 {
    public static final InstallStatusInitializer instance;

    public InstallStatusInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The new MutableLiveData starts empty and is filled by the view model's install state
        // callback.
        return new MutableLiveData();
    }

    static {
        InstallStatusInitializer initializer = new InstallStatusInitializer();
        instance = initializer;
    }
}
