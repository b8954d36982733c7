package app.ui;

import e.t.x;

import h.s.b.j_2;

/**
 * Factory for the installStatus live value; the single shared instance creates a new, empty one
 * per call.
 */
public final class InstallStatusInitializer extends j_2 implements h.s.a.a {
    public static final InstallStatusInitializer instance;

    public InstallStatusInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new x();
    }

    static {
        InstallStatusInitializer initializer = new InstallStatusInitializer();
        instance = initializer;
    }
}
