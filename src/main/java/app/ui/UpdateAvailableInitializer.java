/*
 * Creates AppUpdateViewModel's updateAvailable LiveData on first access, using one shared
 * stateless instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

public final class UpdateAvailableInitializer extends Lambda implements Function0 {
    public static final UpdateAvailableInitializer instance;

    public UpdateAvailableInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Returns a fresh MutableLiveData with no value; AppUpdateResultHandler later sets it to
        // true or false.
        return new MutableLiveData();
    }

    static {
        UpdateAvailableInitializer initializer = new UpdateAvailableInitializer();
        instance = initializer;
    }
}
