/*
 * Click handler for the Hindi option in the test instructions popup. It sets the shared language
 * value to 2 and updates the backgrounds of the two options.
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

public final class HindiLanguageClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final Context context;

    public final TextView englishView;

    /**
     * Unlike EnglishLanguageClickHandler, the first constructor argument becomes hindiView and the
     * third becomes englishView.
     */
    public final TextView hindiView;

    public HindiLanguageClickHandler(TextView textView, Context context2, TextView textView2) {
        super(1);
        this.hindiView = textView;
        this.context = context2;
        this.englishView = textView2;
    }

    @Override
    public Unit invoke(View o) {
        Intrinsics.checkNotNullParameter(((View) o), "it");
        // 2 is the value StartTestOnResultHandler later sends as the "Lang" extra.
        TestInstructionPopup.selectedLang = 2;
        // context must be a FragmentActivity, or the cast throws ClassCastException.
        this.hindiView.setBackground(ResourcesCompat.getDrawable(((FragmentActivity) this.context).getResources(), R.drawable.unselected_lang_bg, null));
        this.englishView.setBackground(ResourcesCompat.getDrawable(((FragmentActivity) this.context).getResources(), R.drawable.selected_lang_bg, null));
        return Unit.INSTANCE;
    }
}
