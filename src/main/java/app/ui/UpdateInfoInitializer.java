package app.ui;

import e.t.x;

import h.s.b.j_2;

/**
 * Factory for the updateInfo live value; the single shared instance creates a new, empty one per
 * call.
 */
public final class UpdateInfoInitializer extends j_2 implements h.s.a.a {
    public static final UpdateInfoInitializer instance;

    public UpdateInfoInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new x<>();
    }

    static {
        UpdateInfoInitializer initializer = new UpdateInfoInitializer();
        instance = initializer;
    }
}
