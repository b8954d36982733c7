/*
 * Runs when a topic card from TopicAdapter is tapped. With a network and an isSkip of "0" or "1",
 * it packs the topic's id and name with the adapter's subject, course, tile and revert values into
 * a Bundle. It then navigates from the topic screen to the second-layer screen. Offline it shows a
 * long no-connection toast, and any other isSkip, including null, does nothing.
 */
package app.course.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicNavigateClickListener extends Lambda implements Function1 {
    public final TopicAdapter adapter;
    public final Lists topic;

    public TopicNavigateClickListener(TopicAdapter adapter, Lists topic) {
        super(1);
        this.adapter = adapter;
        this.topic = topic;
    }

    public Object invoke(Object obj) {
        boolean z;
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        if (AppUtils.isNetworkAvailable(this.adapter.context)) {

            String str = this.adapter.isSkip;
            // Intrinsics.areEqual is null-safe, so a null isSkip fails both comparisons instead of
            // throwing.
            if (Intrinsics.areEqual(str, "0")) {
                z = true;
            } else {
                z = Intrinsics.areEqual(str, "1");
            }
            if (z) {
                Bundle bundle = new Bundle();
                bundle.putString("isSkip", this.adapter.isSkip);
                bundle.putString("tile_id", this.adapter.tileId);
                bundle.putString("revert_api", this.adapter.revertApi);
                bundle.putString("topic_id", this.topic.getId());
                bundle.putString("topic_name", this.topic.getTitle());
                bundle.putString("subject_id", this.adapter.subjectId);
                bundle.putString("course_id_main", this.adapter.mainCourseId);
                bundle.putString("course_parent_id", this.adapter.parentCourseId);
                // The NavController is found from the tapped view, which must sit inside a
                // navigation host or findNavController throws.
                Navigation.findNavController(view).navigate(R.id.action_topicFragment_to_myAppSeconLayer, bundle);
            }
        } else {
            AppUtils.showToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
