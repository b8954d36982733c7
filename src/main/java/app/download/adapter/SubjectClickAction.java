/*
 * Click callback that moves from the subject list to the topic list, passing the record's subject
 * id and name in a Bundle under subject_id and subject_name.
 */
package app.download.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.R;
import com.myapp.android.table.VideosDownload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubjectClickAction extends Lambda implements Function1 {
    public final VideosDownload download;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", this.download.getSubject_id());
        bundle.putString("subject_name", this.download.getSubject_name());
        // findNavController searches up from the clicked view for a NavController and throws
        // IllegalStateException if the view has none.
        Navigation.findNavController(view).navigate(R.id.action_downloadSubjectFragment_to_downloadTopicFragment, bundle);
        return Unit.INSTANCE;
    }

    public SubjectClickAction(VideosDownload videosDownload) {
        // Arity 1 matches the single View argument of invoke.
        super(1);
        this.download = videosDownload;
    }
}
