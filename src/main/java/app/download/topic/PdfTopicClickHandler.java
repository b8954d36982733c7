/*
 * Click handler for a downloaded PDF topic row, written as a one-argument Kotlin function. When
 * invoked with the clicked view, it puts subject_id from the owning adapter, plus topic_id and
 * topic_name from the captured row item, into a Bundle. It then navigates with the nav controller
 * found from that view, so the view must sit inside a navigation host.
 */
package app.download.topic;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.R;
import com.myapp.android.table.PDFdownloadTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfTopicClickHandler extends Lambda implements Function1 {
    public final PdfTopicAdapter adapter;
    public final PDFdownloadTable topic;

    public PdfTopicClickHandler(PdfTopicAdapter adapter, PDFdownloadTable topic) {
        super(1);
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "it");

        Bundle bundle = new Bundle();
        bundle.putString("subject_id", adapter.subjectId);
        bundle.putString("topic_id", topic.getTopic_id());
        bundle.putString("topic_name", topic.getTopic_name());

        Navigation.findNavController(it).navigate(R.id.action_downloadPdfTopicFragment_to_downloadPdfContentFragment, bundle);
        return Unit.INSTANCE;
    }
}
