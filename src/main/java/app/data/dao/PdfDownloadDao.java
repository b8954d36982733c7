package app.data.dao;

import com.myapp.android.table.PDFdownloadTable;

import java.util.List;

/**
 * The PDFs each user downloaded (PDFdownloadTable).
 */
public interface PdfDownloadDao {
    boolean isPdfDownloaded(String userid, String pdf_id);

    /**
     * Takes only a user id. The grouping comes from the implementing query.
     */
    List<PDFdownloadTable> getDownloadsGroupedBySubject(String userId);
}
