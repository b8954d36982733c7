/*
 * RecyclerView ListAdapter for test sections, diffed with TestSectionDiffCallback. Each row shows
 * a title and a nested RecyclerView. Binding a row builds a new QuestionItemAdapter for that
 * section, using the row position as its index, and submits the section's questions to it.
 * Creating a row finds nameSection and rl_questionpad by id, and fails with the resource name of
 * the first one that is missing.
 */
package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TestSection;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.TitledListBinding;
import app.testseries.diff.TestSectionDiffCallback;

public final class TestSectionAdapter extends ListAdapter {
    public final Context context;

    public TestSectionAdapter(Context context2) {
        super(new TestSectionDiffCallback());
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        Intrinsics.checkNotNullParameter(sectionViewHolder, "holder");
        // Both the item and the section index come from the holder's absolute adapter position,
        // not from the position argument.
        TestSection testSection = (TestSection) getItem(sectionViewHolder.getAbsoluteAdapterPosition());
        int absoluteAdapterPosition = sectionViewHolder.getAbsoluteAdapterPosition();
        TitledListBinding titledListBinding = sectionViewHolder.binding;
        // A null section leaves the title and the nested list from the row's previous binding.
        if (testSection != null) {
            titledListBinding.titleText.setText(testSection.getName().toString());
            // A fresh QuestionItemAdapter is made on every bind, so nothing from the previous
            // section's grid carries over. The row's absolute position becomes the section index,
            // so the third section gets index 2.
            QuestionItemAdapter questionItemAdapter = sectionViewHolder.itemAdapter = new QuestionItemAdapter(TestSectionAdapter.this.context, absoluteAdapterPosition);
            RecyclerView recyclerView = titledListBinding.recyclerView;
            recyclerView.setAdapter(questionItemAdapter);
            QuestionItemAdapter questionItemAdapter2 = sectionViewHolder.itemAdapter;
            if (questionItemAdapter2 != null) {
                // The nested adapter diffs the section's question list with QuestionDiffCallback
                // before showing it.
                questionItemAdapter2.submitList(testSection.getQuestions());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                throw null;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item_adapter, parent, false);
        // i holds the id being looked up, so the thrown message names whichever view was missing.
        int i = R.id.nameSection;
        TextView textView = inflate.findViewById(R.id.nameSection);
        if (textView != null) {
            // The inflated root must be a LinearLayout. It is passed to TitledListBinding in two
            // argument slots.
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.rl_questionpad;
            RecyclerView recyclerView = inflate.findViewById(R.id.rl_questionpad);
            if (recyclerView != null) {
                TitledListBinding inflate2 = new TitledListBinding(linearLayout, textView, linearLayout, recyclerView);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(\n            Lay\u2026          false\n        )");
                return new SectionViewHolder(inflate2);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TitledListBinding binding;
        /**
         * Replaced on every bind. Keeping it on the holder ties each row to the nested adapter it
         * currently shows.
         */
        public QuestionItemAdapter itemAdapter;

        public SectionViewHolder(TitledListBinding titledListBinding) {
            super(titledListBinding.rootLayout);
            Intrinsics.checkNotNullParameter(titledListBinding, "binding");
            this.binding = titledListBinding;
        }
    }
}
