package app.ui;

import e.t.x;

import h.s.b.j_2;

/**
 * Factory for the updateAvailable live value; the single shared instance creates a new, empty one
 * per call.
 */
public final class UpdateAvailableInitializer extends j_2 implements h.s.a.a {
    public static final UpdateAvailableInitializer instance;

    public UpdateAvailableInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new x();
    }

    static {
        UpdateAvailableInitializer initializer = new UpdateAvailableInitializer();
        instance = initializer;
    }
}
