/*
 * Click handler for a row in PdfDownloadAdapter. It builds an Intent for PdfInAppActivity with the
 * row's pdf id, name and course id, and starts it from the adapter's activity through
 * AppUtils.launchActivity.
 */
package pdf.download.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.table.PDFdownloadTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPdfInAppAction extends Lambda implements Function1 {
  public final PdfDownloadAdapter adapter;
  public final PDFdownloadTable table;

  public OpenPdfInAppAction(final PdfDownloadAdapter adapter,
                            final PDFdownloadTable table) {
    super(1);
    this.adapter = adapter;
    this.table = table;
  }

  @Override
  public Object invoke(Object view) {
    // The tapped view is only null-checked. The intent is built entirely from the captured adapter
    // and row.
    Intrinsics.checkNotNullParameter((View) view, "it");
    Intent intent = new Intent(adapter.context,
        PdfInAppActivity.class);
    PDFdownloadTable table = this.table;
    intent.putExtra("id", table.getPdf_id());
    // Whatever the row holds, url is always sent as an empty string and is_download is always
    // true. Only id, pdf_name and course_id come from the table.
    intent.putExtra("url", "");
    intent.putExtra("pdf_name", table.getPdf_name());
    intent.putExtra("is_download", true);
    intent.putExtra("course_id", table.getPdf_courseid());
    AppUtils.launchActivity(intent, adapter.context);
    return Unit.INSTANCE;
  }
}
