package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/** Reading and driving screens in tests. */
public final class Screens {
    private Screens() {
    }

    /** Lets posted work, layout and the click gate's reset run. */
    public static void settle() {
        // Moves the main looper's clock 600 ms ahead. This runs delayed posts due within that
        // time, not only the work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so its children are skipped whether
        // it is GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Clicks the view, then lets its work run. */
    public static void click(View view) {
        view.performClick();
        settle();
    }
}
