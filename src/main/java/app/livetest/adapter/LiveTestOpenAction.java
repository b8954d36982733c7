/*
 * Click handler that shares a live test. It reads the course id, topic id, tile type, tile id and
 * revert API from the test's payload, along with the test id. It passes them to
 * AppUtils.shareContent together with the owning adapter's activity and the fixed content type
 * "Test".
 */
package app.livetest.adapter;

import android.app.Activity;
import android.view.View;

import com.myapp.android.home.livetest.LiveTestData;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveTestOpenAction extends Lambda<Unit> implements Function1<View, Unit> {
   public final LiveTestAdapter owner;
   public final LiveTestData data;

   public LiveTestOpenAction(LiveTestAdapter owner, LiveTestData data) {
      super(1);
      this.owner = owner;
      this.data = data;
   }

   @Override
   public Unit invoke(View view) {
      Intrinsics.checkNotNullParameter((View)view, "it");
      Activity activity = this.owner.activity;
      String courseId = this.data.getPayload().getCourse_id();
      String id = this.data.getId();
      String topicId = this.data.getPayload().getTopic_id();
      String tileType = this.data.getPayload().getTile_type();
      String tileId = this.data.getPayload().getTile_id();
      String revertApi = this.data.getPayload().getRevert_api();
      this.data.getImage();
      this.data.getTitle();
      // The content label is always "Test", and the final two arguments are always empty strings.
      AppUtils.shareContent(activity, courseId, id, topicId, tileType, tileId, revertApi, "Test", "", "");
      return Unit.INSTANCE;
   }
}
