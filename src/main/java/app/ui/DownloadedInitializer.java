package app.ui;

import e.t.x;

import h.s.b.j_2;

/**
 * Factory for the downloaded live value; the single shared instance creates a new, empty one per
 * call.
 */
public final class DownloadedInitializer extends j_2 implements h.s.a.a {
    public static final DownloadedInitializer instance;

    public DownloadedInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new x();
    }

    static {
        DownloadedInitializer initializer = new DownloadedInitializer();
        instance = initializer;
    }
}
