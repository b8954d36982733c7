/*
 * Produces the LiveData behind AppUpdateViewModel.updateInfo on first read, through one shared
 * static instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

public final class UpdateInfoInitializer extends Lambda implements Function0 {
    public static final UpdateInfoInitializer instance;

    public UpdateInfoInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The LiveData starts empty; AppUpdateResultHandler stores the AppUpdateInfo or null in
        // it.
        return new MutableLiveData<>();
    }

    static {
        UpdateInfoInitializer initializer = new UpdateInfoInitializer();
        instance = initializer;
    }
}
