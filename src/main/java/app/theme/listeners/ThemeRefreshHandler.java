package app.theme.listeners;

import com.myapp.android.theme.activity.ThemeActivity;

/**
 * Shows the update snackbar only when the observed value is true. A false value is ignored.
 */
public final class ThemeRefreshHandler extends h.s.b.j_2 implements h.s.a.l_2 {
   public  final  ThemeActivity activity;

    @Override
    public Object invoke(Object o) {
        Boolean it = (Boolean)o;
        h.s.b.i_2.e(it, "it");
        if (it) {
            ThemeActivity.showUpdateSnackbar(this.activity);
        }

        return h.n_2.a;
    }

    public ThemeRefreshHandler(final ThemeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
