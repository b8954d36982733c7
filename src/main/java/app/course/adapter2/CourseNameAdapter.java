/*
 * Shows a list of course name strings in a RecyclerView, one row per string. onCreateViewHolder
 * inflates the row layout and wraps it in a CourseNameViewHolder, which looks up its text and
 * circle views once. onBindViewHolder then fills that holder's text with the name, trimmed and
 * rendered as HTML. The adapter reads the list given to its constructor directly rather than
 * making its own copy, so the row count and the text come from whatever that list holds when
 * RecyclerView asks.
 */
package app.course.adapter2;


import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

@SuppressLint("HardwareIds")
public final class CourseNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public final Context context;
    public final List<String> courseNames;

    /**
     * Both arguments are null-checked first, so a null context or list fails here at construction
     * rather than later during layout or binding.
     */
    public CourseNameAdapter(Context context, List<String> courseDataArrayList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(courseDataArrayList, "courseDataArrayList");
        this.context = context;
        this.courseNames = courseDataArrayList;
    }

    @Override
    public int getItemCount() {
        return courseNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CourseNameViewHolder courseNameViewHolder = (CourseNameViewHolder) holder;
        // The name is read at the holder's absolute adapter position, not from the position
        // argument; the cast above assumes every holder was created by onCreateViewHolder in this
        // adapter.
        String coursedata = courseNames.get(courseNameViewHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullParameter(coursedata, "coursedata");
        // The name is trimmed, then rendered as HTML so markup in course names shows
        // formatted.
        courseNameViewHolder.nameText.setText(Html.fromHtml(StringsKt.trim((CharSequence) coursedata).toString()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply to it.
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.myapp_allcourse_contentadapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          …ntadapter, parent, false)");
        return new CourseNameViewHolder(inflate);
    }

    public class CourseNameViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final View circleView;

        public CourseNameViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each view is looked up once per holder and null-checked, so a row layout missing
            // either id fails when the holder is created rather than on each bind.
            View findViewById = itemView.findViewById(R.id.itemname);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.itemname)");
            nameText = (TextView) findViewById;
            View findViewById1 = itemView.findViewById(R.id.circle_view);
            Intrinsics.checkNotNullExpressionValue(findViewById1, "itemView.findViewById(R.id.circle_view)");
            circleView = findViewById1;
        }
    }

}
