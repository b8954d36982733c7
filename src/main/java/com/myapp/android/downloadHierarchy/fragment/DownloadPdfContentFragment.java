/*
 * Lists the current user's downloaded PDFs and lets each one be deleted. onCreate loads rows from
 * the Room table into pdfList, filtered by subject and topic when both arguments are non-empty and
 * otherwise taking every row for the user. onViewCreated attaches a new PdfDownloadAdapter with
 * this fragment as its action listener, then either submits pdfList or shows the empty-state
 * message. onPdfAction removes the file and its row, then rebuilds the list without the given
 * position and resubmits it. MyApp.userId must already be set, because every query reads it.
 */
package com.myapp.android.downloadHierarchy.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import app.data.dao.PdfDownloadDaoImpl;
import app.data.dao.PdfDownloadDao;
import app.databinding.EmptyStateBinding;
import app.databinding.RecyclerEmptyBinding;
import app.download.callback.PdfActionListener;
import pdf.download.ui.PdfDownloadAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DownloadPdfContentFragment extends Fragment implements PdfActionListener {
   public Map<Integer, View> _$_findViewCache;
   public RecyclerEmptyBinding binding;
   public String topicId;
   public String subjectId;
   public PdfDownloadAdapter pdfAdapter;
   /**
    * Holds the rows loaded in onCreate; onPdfAction replaces it with a shortened copy and
    * onDestroy empties it.
    */
   public List<PDFdownloadTable> pdfList;

   public DownloadPdfContentFragment() {
      this._$_findViewCache = (Map)(new LinkedHashMap());
      this.topicId = "";
      this.subjectId = "";
      this.pdfList = (List)(new ArrayList());
   }

   /**
    * Throws if read before onViewCreated assigns the adapter; the return null is not reached.
    */
   public final PdfDownloadAdapter getPdfAdapter() {
      PdfDownloadAdapter adapter = this.pdfAdapter;
      if (adapter != null) {
         return adapter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("pdfAdapter");
         return null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments both ids stay empty and the unfiltered branch below is taken.
      if (this.getArguments() != null) {
         String topicId = this.requireArguments().getString("topic_id", "");
         Intrinsics.checkNotNullExpressionValue(topicId, "requireArguments().getString(Const.TOPIC_ID, \"\")");
         this.topicId = topicId;
         String subjectId = this.requireArguments().getString("subject_id", "");
         Intrinsics.checkNotNullExpressionValue(subjectId, "requireArguments().getString(Const.SUBJECT_ID, \"\")");
         this.subjectId = subjectId;
         Intrinsics.checkNotNullExpressionValue(this.requireArguments().getString("topic_name", ""), "requireArguments().getString(Const.TOPIC_NAME, \"\")");
      }

      // Example: subject "5" and topic "" give false, so all of the user's PDFs are listed.
      boolean hasTopic = this.subjectId.length() > 0 && this.topicId.length() > 0;

      if (hasTopic) {
         this.requireContext();
         PdfDownloadDao dao = MyAppRoom.getInstance().getPdfDownloadDao();
         String userId = MyApp.userId;
         String subjectId = this.subjectId;
         String topicId = this.topicId;
         PdfDownloadDaoImpl pdfDao = (PdfDownloadDaoImpl)dao;
         Objects.requireNonNull(pdfDao);
         // The three ? placeholders are bound by position, 1 to 3, as user, subject and topic; a
         // null binding compares against SQL NULL, which matches no row.
         RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PDFdownloadTable  WHERE userid = ? And subject_id =? And  topic_id =? ", 3);
         if (userId == null) {
            query.bindNull(1);
         } else {
            query.bindString(1, userId);
         }

         if (subjectId == null) {
            query.bindNull(2);
         } else {
            query.bindString(2, subjectId);
         }

         if (topicId == null) {
            query.bindNull(3);
         } else {
            query.bindString(3, topicId);
         }

         // Runs synchronously, so onCreate blocks until the rows are read.
         Cursor cursor = pdfDao.__db.query(query, null);
         List<PDFdownloadTable> list;
         try {
            // Each getColumnIndexOrThrow throws if the table lacks that column, and the finally
            // block still cleans up afterwards.
            int uidIndex = cursor.getColumnIndexOrThrow("uid");
            int pdfIdIndex = cursor.getColumnIndexOrThrow("pdf_id");
            int pdfNameIndex = cursor.getColumnIndexOrThrow("pdf_name");
            int pdfCourseIdIndex = cursor.getColumnIndexOrThrow("pdf_courseid");
            int pdfParentCourseNameIndex = cursor.getColumnIndexOrThrow("pdf_parentcoursename");
            int pdfFileNameIndex = cursor.getColumnIndexOrThrow("pdf_filename");
            int userIdIndex = cursor.getColumnIndexOrThrow("userid");
            int pdfCourseNameIndex = cursor.getColumnIndexOrThrow("pdf_coursename");
            int subjectNameIndex = cursor.getColumnIndexOrThrow("subject_name");
            int subjectIdIndex = cursor.getColumnIndexOrThrow("subject_id");
            int topicIdIndex = cursor.getColumnIndexOrThrow("topic_id");
            int topicNameIndex = cursor.getColumnIndexOrThrow("topic_name");
            // Sized from the cursor's row count, with one PDFdownloadTable per row.
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               PDFdownloadTable table = new PDFdownloadTable();
               table.setUid(cursor.getInt(uidIndex));
               table.setPdf_id(cursor.getString(pdfIdIndex));
               table.setPdf_name(cursor.getString(pdfNameIndex));
               table.setPdf_courseid(cursor.getString(pdfCourseIdIndex));
               table.setPdf_parentcoursename(cursor.getString(pdfParentCourseNameIndex));
               table.setPdf_filename(cursor.getString(pdfFileNameIndex));
               table.setUserid(cursor.getString(userIdIndex));
               table.setPdf_coursename(cursor.getString(pdfCourseNameIndex));
               table.setSubject_name(cursor.getString(subjectNameIndex));
               table.setSubject_id(cursor.getString(subjectIdIndex));
               table.setTopic_id(cursor.getString(topicIdIndex));
               table.setTopic_name(cursor.getString(topicNameIndex));
               list.add(table);
            }
         } finally {
            // The cursor is closed and the query is released back to Room's pool even when column
            // lookup or mapping throws.
            cursor.close();
            query.release();
         }

         // Appends rather than replaces; the list starts empty for each new fragment instance.
         this.pdfList.addAll(list);
      } else {
         this.requireContext();
         PdfDownloadDao dao = MyAppRoom.getInstance().getPdfDownloadDao();
         String userId = MyApp.userId;
         PdfDownloadDaoImpl pdfDao = (PdfDownloadDaoImpl)dao;
         // Unfiltered case: every downloaded PDF row for this user.
         List<PDFdownloadTable> list = pdfDao.getAllByUser(userId);
         this.pdfList.addAll(list);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated without a parent; the passed inflater and container are not used.
      View rootView = this.getLayoutInflater().inflate(R.layout.frgament_download_pdf_content, null, false);
      View emptyView = rootView.findViewById(R.id.noDataFoundLayout);
      // Both noDataFoundLayout and subjectList must exist in the layout, otherwise an exception
      // names the missing id.
      if (emptyView != null) {
         EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
         RecyclerView recyclerView = rootView.findViewById(R.id.subjectList);
         if (recyclerView != null) {
            this.binding = new RecyclerEmptyBinding((RelativeLayout)rootView, emptyState, recyclerView);
            RecyclerEmptyBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            RelativeLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
         } else {
            String resourceName = rootView.getResources().getResourceName(R.id.subjectList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.noDataFoundLayout)));
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Clears the loaded rows when the fragment itself is destroyed, not when only its view is.
      this.pdfList.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      RecyclerEmptyBinding binding = this.binding;
      // Only valid after onCreateView has set the binding; throws otherwise.
      Intrinsics.checkNotNull(binding);
      // Detaching the adapter before dropping the binding makes the RecyclerView let go of the
      // adapter.
      binding.recyclerView.setAdapter(null);
      this.binding = null;
      this._$_findViewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      // A new adapter is built each time the view is created, with this fragment receiving its PDF
      // actions.
      PdfDownloadAdapter adapter = new PdfDownloadAdapter(activity, this);
      Intrinsics.checkNotNullParameter(adapter, "<set-?>");
      this.pdfAdapter = adapter;
      RecyclerEmptyBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      binding.recyclerView.setAdapter(this.getPdfAdapter());
      // Rows go to the adapter when present; when there are none, the empty-state layout is made
      // visible with the no-downloads message.
      if (!this.pdfList.isEmpty()) {
         this.getPdfAdapter().submitList(this.pdfList);
      } else {
         RecyclerEmptyBinding emptyBinding = this.binding;
         Intrinsics.checkNotNull(emptyBinding);
         emptyBinding.emptyState.descriptionText.setText((CharSequence)this.getResources().getString(R.string.no_downloaded_item_found));
         emptyBinding = this.binding;
         Intrinsics.checkNotNull(emptyBinding);
         emptyBinding.emptyState.rootLayout.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onPdfAction(int pos, PDFdownloadTable pdf) {
      // A null pdf skips file and database deletion, but the row at pos is still removed from the
      // displayed list.
      if (pdf != null) {
         File pdfFile = new File(pdf.getPdf_filename());
         // File.delete returns false instead of throwing when the file is absent, so the database
         // row is deleted either way.
         pdfFile.delete();
         this.requireContext();
         PdfDownloadDao dao = MyAppRoom.getInstance().getPdfDownloadDao();
         String userId = MyApp.userId;
         String pdfId = pdf.getPdf_id();
         PdfDownloadDaoImpl pdfDao = (PdfDownloadDaoImpl)dao;
         pdfDao.deleteByPdfId(userId, pdfId);
      }

      // Works on a copy, so the list previously handed to the adapter is left as it was; for
      // example, removing pos 1 from [A, B, C] submits [A, C].
      List<PDFdownloadTable> list = CollectionsKt.toMutableList(this.pdfList);
      // pos must be a valid index into pdfList, or remove throws IndexOutOfBoundsException.
      list.remove(pos);
      this.getPdfAdapter().submitList(list);
      this.pdfList = list;
      // Deleting the last item switches to the same empty-state message shown in onViewCreated.
      if (list.isEmpty()) {
         RecyclerEmptyBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         binding.emptyState.descriptionText.setText((CharSequence)this.getResources().getString(R.string.no_downloaded_item_found));
         binding = this.binding;
         Intrinsics.checkNotNull(binding);
         binding.emptyState.rootLayout.setVisibility(View.VISIBLE);
      }

   }
}
