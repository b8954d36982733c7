/*
 * Click handler for the English option in the test instructions popup. It records English as the
 * chosen language and swaps the backgrounds of the two options.
 */
package app.quiz.instruction;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.myapp.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnglishLanguageClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final Context context;

    /**
     * The constructor order is English view, then context, then Hindi view.
     */
    public final TextView englishView;

    public final TextView hindiView;

    public EnglishLanguageClickHandler(TextView textView, Context context2, TextView textView2) {
        super(1);
        this.englishView = textView;
        this.context = context2;
        this.hindiView = textView2;
    }

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter(((View) o), "it");
        // selectedLang is a static value shared with StartTestOnResultHandler, which sends it as
        // the "Lang" extra; 1 is the value set here.
        TestInstructionPopup.selectedLang = 1;
        // context must be a FragmentActivity, or this cast throws ClassCastException.
        this.englishView.setBackground(ResourcesCompat.getDrawable(((FragmentActivity) this.context).getResources(), R.drawable.selected_lang_bg, null));
        this.hindiView.setBackground(ResourcesCompat.getDrawable(((FragmentActivity) this.context).getResources(), R.drawable.unselected_lang_bg, null));
        return Unit.INSTANCE;
    }
}
