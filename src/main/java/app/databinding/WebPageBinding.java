/*
 * Binds an option view from an existing tree. bind finds the option layout, its number text and
 * the question WebView, and the constructor exposes each under two field names.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

public final class WebPageBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final TextView title;
    @NonNull public final WebView webView;
    @NonNull public final RelativeLayout optionLayout;
    @NonNull public final TextView optionNumber;
    @NonNull public final WebView tvQuestion;

    public WebPageBinding(@NonNull LinearLayout root,
            @NonNull RelativeLayout flipLayout,
            @NonNull TextView webTitle,
            @NonNull WebView webView) {
        // container and optionLayout are the same RelativeLayout, title and optionNumber the same
        // TextView, and webView and tvQuestion the same WebView.
        this.root = root;
        this.container = flipLayout;
        this.title = webTitle;
        this.webView = webView;
        this.optionLayout = flipLayout;
        this.optionNumber = webTitle;
        this.tvQuestion = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order optionLayout, option_number, tv_question, each setting id
            // first, so the exception names the first one missing. If only tv_question is absent,
            // the message ends in id/tv_question.
            id = R.id.optionLayout;
            RelativeLayout optionLayout = rootView.findViewById(id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.option_number;
            TextView optionNumber = rootView.findViewById(id);
            if (optionNumber == null) {
                break missingId;
            }

            id = R.id.tv_question;
            WebView tvQuestion = rootView.findViewById(id);
            if (tvQuestion == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast happens only after all three children are
            // found.
            return new WebPageBinding((LinearLayout) rootView, optionLayout, optionNumber,
                    tvQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
