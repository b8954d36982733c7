/*
 * Click handler for a subject row in PdfListAdapter. It opens TopicPdfContentActivity for that
 * row's subject, passing the subject id and name in a Bundle, and starts it from the adapter's
 * activity.
 */
package pdf.download.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;

import com.myapp.android.pdfvideodownload.activity.TopicPdfContentActivity;
import com.myapp.android.table.PDFdownloadTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenTopicPdfAction extends Lambda implements Function1 {
  public final PdfListAdapter adapter;
  public final PDFdownloadTable table;

  public OpenTopicPdfAction(final PdfListAdapter adapter,
                            final PDFdownloadTable table) {
    super(1);
    this.adapter = adapter;
    this.table = table;
  }

  @Override
  public Object invoke(Object view) {
    // The tapped view is only null-checked. The screen to open depends on the captured row alone.
    Intrinsics.checkNotNullParameter((View) view, "it");
    Intent intent = new Intent(adapter.context,
        TopicPdfContentActivity.class);
    // The extras are collected in a Bundle and merged in with putExtras, so the activity sees
    // subject_id and subject_name as ordinary intent extras.
    Bundle bundle = new Bundle();
    PDFdownloadTable table = this.table;
    bundle.putString("subject_id", table.getSubject_id());
    bundle.putString("subject_name", table.getSubject_name());
    intent.putExtras(bundle);
    AppUtils.launchActivity(intent, adapter.context);
    return Unit.INSTANCE;
  }
}
