/*
 * Shows the downloaded PDF rows for one subject, read from the subject_id and subject_name
 * arguments. onCreate queries the PDF download DAO by MyApp.userId and subject id into pdfList,
 * and onCreateView inflates the binding. onViewCreated hands the list to a PdfTopicAdapter built
 * with the subject id and puts the subject name in the toolbar. The list lives as long as the
 * fragment instance and is emptied only in onDestroy, so recreating just the view reuses the rows
 * already loaded.
 */
package com.myapp.android.downloadHierarchy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import app.data.dao.PdfDownloadDaoImpl;
import app.data.dao.PdfDownloadDao;
import app.databinding.FragmentDownloadSubjectBinding;
import app.download.topic.PdfTopicAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadPdfTopicFragment extends Fragment {
   public Map<Integer, View> _$_findViewCache;
   public FragmentDownloadSubjectBinding binding;
   public String subjectName;
   public String subjectId;
   /**
    * Final and filled in place; the same instance is given to the adapter.
    */
   public final List<PDFdownloadTable> pdfList;

   public DownloadPdfTopicFragment() {
      this._$_findViewCache = (Map)(new LinkedHashMap());
      this.subjectName = "";
      this.subjectId = "";
      this.pdfList = (List)(new ArrayList());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments nothing is loaded and the toolbar title stays empty.
      if (this.getArguments() != null) {
         String subjectId = this.requireArguments().getString("subject_id", "");
         Intrinsics.checkNotNullExpressionValue(subjectId, "requireArguments().getString(Const.SUBJECT_ID, \"\")");
         this.subjectId = subjectId;
         String subjectName = this.requireArguments().getString("subject_name", "");
         Intrinsics.checkNotNullExpressionValue(subjectName, "requireArguments().getSt…g(Const.SUBJECT_NAME, \"\")");
         this.subjectName = subjectName;
         // The query runs only while the list is still empty, so rows are not appended twice.
         if (this.pdfList.isEmpty()) {
            this.requireContext();
            PdfDownloadDao dao = MyAppRoom.getInstance().getPdfDownloadDao();
            String userId = MyApp.userId;
            String currentSubjectId = this.subjectId;
            PdfDownloadDaoImpl pdfDao = (PdfDownloadDaoImpl)dao;
            // Looks up rows for this user and subject; the returned list must be non-null or the
            // check below throws.
            List<PDFdownloadTable> list = pdfDao.getTopicsForSubject(userId, currentSubjectId);
            Intrinsics.checkNotNullExpressionValue(list, "getAllVideoTopicId(MyApp.userId, subjectId)");
            this.pdfList.addAll(list);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated with the fragment's own inflater and no parent; the container argument is unused.
      this.binding = FragmentDownloadSubjectBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNull(this.binding);
      RelativeLayout root = this.binding.root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.pdfList.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Requires that onCreateView ran; the adapter is cleared before the binding is dropped so
      // the list view lets go of it.
      Intrinsics.checkNotNull(this.binding);
      this.binding.subjectListView.setAdapter(null);
      this.binding = null;
      this._$_findViewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Intrinsics.checkNotNull(this.binding);
      View titleLayout = this.binding.titleLayout;
      Intrinsics.checkNotNullExpressionValue(titleLayout, "binding.llTitle");
      // The title layout is hidden and the subject name goes in the toolbar title.
      titleLayout.setVisibility(View.GONE);
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // A fresh adapter per view, keyed to this subject id.
      PdfTopicAdapter adapter = new PdfTopicAdapter(context, this.subjectId);
      Intrinsics.checkNotNull(this.binding);
      this.binding.subjectListView.setAdapter(adapter);
      adapter.submitList(this.pdfList);
      Intrinsics.checkNotNull(this.binding);
      // Empty when no arguments were given.
      this.binding.toolbarTitle.setText((CharSequence)this.subjectName);
   }
}
