package testutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Looks at what a screen shows. */
public final class Views {
    private Views() {
    }

    /** Whether a visible text of the tree equals the given one. */
    public static boolean shows(View root, String text) {
        // A hidden view counts as not showing, and so does everything under it.
        if (root.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares the characters only, so a styled text matches its plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Lays a list out as a phone screen would, so its rows exist; returns row i. */
    public static View row(RecyclerView list, int i) {
        // 720 px wide exactly, at most 4000 px high. Only rows that fit in that height get a
        // holder, so row i must lie within it.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
