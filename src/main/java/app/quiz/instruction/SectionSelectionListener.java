/*
 * Callback that receives a chosen TestSection together with three int values.
 */
package app.quiz.instruction;

import com.myapp.android.testSerise.model.TestSection;

public interface SectionSelectionListener {
    void onSectionSelected(TestSection testSection, int i, int i2, int i3);
}
