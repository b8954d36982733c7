/*
 * Hosts the download-browsing navigation graph and passes the launching Intent's extras to its
 * start screen. onCreate inflates the layout and reads subject_id and topic_id from the extras. It
 * then publishes the stored user's id into the shared static MyApp.userId, builds the
 * NavController and graph, and applies the extras as start arguments. Fragments that read
 * MyApp.userId for their database queries, such as the download fragments, depend on it being set
 * first. getNavGraph only works after onCreate has assigned the graph.
 */
package com.myapp.android.downloadHierarchy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.model.Userinfo.Data;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.CourseDetailTable;
import com.myapp.android.utils.MyApp;

import app.databinding.NoDataFoundBinding;
import app.databinding.SingleViewBinding;
import app.util.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadhierarchyActivity extends MyAppBaseActivity {
   /**
    * Caches views looked up through _$_findCachedViewById, keyed by view id.
    */
   public Map<Integer, View> _$_findViewCache;
   public SingleViewBinding binding;
   public NavController navController;
   public NavGraph navGraph;
   /**
    * Both ids default to the empty string, so the length checks in onCreate work when no extras
    * are passed.
    */
   public String subjectId;
   public String topicId;

   public DownloadhierarchyActivity() {
      this._$_findViewCache = (Map)(new LinkedHashMap());
      new CourseDetailTable();
      this.subjectId = "";
      this.topicId = "";
   }

   /**
    * Throws UninitializedPropertyAccessException if called before onCreate assigns navGraph, so
    * the return null is never reached.
    */
   public final NavGraph getNavGraph() {
      NavGraph navGraph = this.navGraph;
      if (navGraph != null) {
         return navGraph;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("navGraph");
         return null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View rootView = this.getLayoutInflater().inflate(R.layout.download_hieracrhy_activity, null, false);
      View emptyView = rootView.findViewById(R.id.noDataFoundLayout);
      // The layout must contain noDataFoundLayout; if it does not, this fails fast with an
      // exception naming the missing resource.
      if (emptyView == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.noDataFoundLayout)));
      } else {
         NoDataFoundBinding emptyState = NoDataFoundBinding.bind(emptyView);
         this.binding = new SingleViewBinding((RelativeLayout)rootView, emptyState);
         Intrinsics.checkNotNull(this.binding);
         this.setContentView(this.binding.root);
         Intent intent = this.getIntent();
         if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
               // Missing keys fall back to the empty string, which later counts as no subject or
               // no topic.
               String subjectId = bundle.getString("subject_id", "");
               Intrinsics.checkNotNullExpressionValue(subjectId, "it.getString(Const.SUBJECT_ID, \"\")");
               this.subjectId = subjectId;
               String topicId = bundle.getString("topic_id", "");
               Intrinsics.checkNotNullExpressionValue(topicId, "it.getString(Const.TOPIC_ID, \"\")");
               this.topicId = topicId;
               Intrinsics.checkNotNullExpressionValue(bundle.getString("topic_name", this.getResources().getString(R.string.app_name)), "it.getString(Const.TOPIC…tring(R.string.app_name))");
            }
         }

         Data userModel = PreferencesHelper.getInstance().getUserData();
         // When no user is stored, MyApp.userId keeps whatever value it already held.
         if (userModel != null) {
            MyApp.userId = userModel.getId();
         }

         MyAppRoom.getInstance();
         NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
         Intrinsics.checkNotNullParameter(controller, "<set-?>");
         this.navController = controller;
         NavGraph graph = controller.getNavInflater().inflate(R.navigation.download_hierarchy);
         Intrinsics.checkNotNullParameter(graph, "<set-?>");
         this.navGraph = graph;
         boolean hasTopic;
         // hasTopic ends true only when both subjectId and topicId are non-empty; for example,
         // subject "12" with topic "" gives false.
         if (this.subjectId.length() > 0) {
            hasTopic = true;
         } else {
            hasTopic = false;
         }

         if (hasTopic && this.topicId.length() > 0) {
            hasTopic = true;
         } else {
            hasTopic = false;
         }

         // Both cases open the downloaded content screen first
         if (hasTopic) {
            this.getNavGraph().setStartDestination(R.id.downloadContentFragment);
         } else if (!hasTopic) {
            this.getNavGraph().setStartDestination(R.id.downloadContentFragment);
         }

         NavController currentController = this.navController;
         if (currentController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            return;
         }
         // The Intent extras become the start destination's arguments, which is how subject_id and
         // topic_id reach the first screen.
         currentController.setGraph(this.getNavGraph(), this.getIntent().getExtras());
         FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
         Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance()");
         // Reports errors under the user id that was just published, or under the earlier value
         // when no user was stored.
         crashlytics.setUserId(MyApp.userId);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Dropping the binding lets its views be collected after the activity is destroyed.
      this.binding = null;
   }

   public void _$_clearFindViewByIdCache() {
      this._$_findViewCache.clear();
   }

   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this._$_findViewCache;
      View view = cache.get(id);
      // Only hits are cached; a null lookup is retried on the next call.
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }
}
