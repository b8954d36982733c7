package app.ui;

// Re-enables clicks for DebouncedClickListener once the delay has passed.
public final class ClickGateReset implements Runnable {

    /**
     * Shared gate resetter; every debounced listener posts this one instance, so any reset reopens
     * all of them.
     */
    public static final ClickGateReset instance;

    public ClickGateReset() {
    }

    @Override
    public final void run() {
        // Static flag, so re-enabling here unblocks every DebouncedClickListener at once, not just
        // the one that posted it.
        DebouncedClickListener.enabled = true;
    }

    static {
        ClickGateReset gate = new ClickGateReset();
        instance = gate;
    }
}
