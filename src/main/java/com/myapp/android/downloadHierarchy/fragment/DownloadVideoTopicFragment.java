/*
 * Shows the downloaded video rows for one subject, taken from the subject_id and subject_name
 * arguments. onCreate fills videoList from the video download DAO using MyApp.userId and the
 * subject id, and onCreateView inflates the binding. onViewCreated gives the list to a
 * VideoTopicAdapter built with the subject id and shows the subject name in the toolbar. The list
 * survives view recreation and is cleared only in onDestroy, so a rebuilt view shows the rows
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
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import app.data.dao.DownloadDao;
import app.data.dao.DownloadDaoImpl;
import app.databinding.FragmentPdfvideodownloadSubjectBinding;
import app.download.topic.VideoTopicAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadVideoTopicFragment extends Fragment {
   public Map<Integer, View> _$_findViewCache;
   public FragmentPdfvideodownloadSubjectBinding binding;
   public String subjectName;
   public String subjectId;
   /**
    * Final and filled in place; the adapter receives this same list object.
    */
   public final List<VideosDownload> videoList;

   public DownloadVideoTopicFragment() {
      this._$_findViewCache = (Map)(new LinkedHashMap());
      this.subjectName = "";
      this.subjectId = "";
      this.videoList = (List)(new ArrayList());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With no arguments both strings stay empty and no query runs.
      if (this.getArguments() != null) {
         String subjectId = this.requireArguments().getString("subject_id", "");
         Intrinsics.checkNotNullExpressionValue(subjectId, "requireArguments().getString(Const.SUBJECT_ID, \"\")");
         this.subjectId = subjectId;
         String subjectName = this.requireArguments().getString("subject_name", "");
         Intrinsics.checkNotNullExpressionValue(subjectName, "requireArguments().getSt…g(Const.SUBJECT_NAME, \"\")");
         this.subjectName = subjectName;
         // Guards against loading twice into the same list within one instance.
         if (this.videoList.isEmpty()) {
            this.requireContext();
            DownloadDao dao = MyAppRoom.getInstance().getVideoDownloadDao();
            String userId = MyApp.userId;
            String currentSubjectId = this.subjectId;
            DownloadDaoImpl downloadDao = (DownloadDaoImpl)dao;
            // Fetches this user's rows for the subject; a null result fails the check on the next
            // line.
            List<VideosDownload> list = downloadDao.getAllVideoTopicId(userId, currentSubjectId);
            Intrinsics.checkNotNullExpressionValue(list, "getAllVideoTopicId(MyApp.userId, subjectId)");
            this.videoList.addAll(list);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates with the fragment's layout inflater and no parent view; the container is not
      // passed.
      this.binding = FragmentPdfvideodownloadSubjectBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNull(this.binding);
      RelativeLayout root = this.binding.root;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.videoList.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Valid only after onCreateView; clearing the adapter first lets the list view release it
      // before the binding goes.
      Intrinsics.checkNotNull(this.binding);
      this.binding.subjectList.setAdapter(null);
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
      // The subject name is shown in the toolbar title instead.
      titleLayout.setVisibility(View.GONE);
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // A new adapter each time the view is created, tied to the current subject id.
      VideoTopicAdapter adapter = new VideoTopicAdapter(context, this.subjectId);
      Intrinsics.checkNotNull(this.binding);
      this.binding.subjectList.setAdapter(adapter);
      adapter.submitList(this.videoList);
      Intrinsics.checkNotNull(this.binding);
      // Blank title when the fragment had no arguments.
      this.binding.toolbarTitle.setText((CharSequence)this.subjectName);
   }
}
