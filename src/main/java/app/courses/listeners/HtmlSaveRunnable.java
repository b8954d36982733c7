/*
 * Saves a concept page's HTML for the current user as a new HtmlTbale row, filled from the host
 * loader's activity: highlight, concept, course and tile ids, and the concept's modified value as
 * the validity limit. The built row is also kept in the activity's htmlTable field, so other code
 * on the activity sees the last saved page.
 */
package app.courses.listeners;

import app.data.dao.HtmlDaoImpl;

import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.table.HtmlTbale;
import com.myapp.android.utils.MyApp;

public final class HtmlSaveRunnable implements Runnable {
    public final Concept_newActivity.ConceptLoader host;
    public final String html;

    @Override
    public final void run() {
        Concept_newActivity.ConceptLoader conceptLoader = host;
        String str = html;
        conceptLoader.activity.htmlTable = new HtmlTbale();
        conceptLoader.activity.htmlTable.setHtml(str);
        conceptLoader.activity.htmlTable.setUser_id(MyApp.userId);
        Concept_newActivity concept_newActivity = conceptLoader.activity;
        concept_newActivity.htmlTable.setHighight(concept_newActivity.highlight);
        conceptLoader.activity.htmlTable.setConcept_id(conceptLoader.activity.concept.getId());
        conceptLoader.activity.htmlTable.setCourse_id(conceptLoader.activity.courseId);
        conceptLoader.activity.htmlTable.setTile_id(conceptLoader.activity.tileId);
        conceptLoader.activity.htmlTable.setValid_to(conceptLoader.activity.concept.getModified());
        HtmlDaoImpl htmlDao = (HtmlDaoImpl) conceptLoader.activity.database.getHtmlDao();
        HtmlTbale table = conceptLoader.activity.htmlTable;
        // Insert the page inside a database transaction
        htmlDao.db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back; the exception still propagates out of run.
            htmlDao.insertionAdapter.insertAndReturnId(table);
            htmlDao.db.setTransactionSuccessful();
        } finally {
            htmlDao.db.endTransaction();
        }
    }

    public HtmlSaveRunnable(Concept_newActivity.ConceptLoader host, String html) {
        this.host = host;
        this.html = html;
    }
}
