/*
 * Binds course list items to combo rows and diffs them with CoursesListDiffCallback through
 * ListAdapter. Each bind sets the title, a live badge, a Glide icon and a SubjectClickHandler. The
 * handler checks the network before calling subjectItem. It reads the adapter's context and
 * listener, so both must stay valid while rows can be tapped.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import app.databinding.ComboAdapterBinding;
import app.theme.callbacks.CourseMenuListener;
import app.ui.diff.CoursesListDiffCallback;

public final class SubjectAdapter extends ListAdapter<Lists, RecyclerView.ViewHolder> {
    public final Context context;
    public final CourseMenuListener subjectItem;

    public SubjectAdapter(Context context, CourseMenuListener subjectItem) {
        super(new CoursesListDiffCallback());
        this.context = context;
        this.subjectItem = subjectItem;
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public SubjectViewHolder(ComboAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so the row theme follows
        // the context passed to the constructor.
        ComboAdapterBinding binding =
                ComboAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SubjectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe because onCreateViewHolder only creates SubjectViewHolder.
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        ComboAdapterBinding binding = viewHolder.binding;
        Lists data = getItem(position);
        binding.courseName.setText(data.getTitle());
        // Selected state is what lets a TextView with marquee ellipsize scroll a long title.
        binding.courseName.setSelected(true);
        // Only "1" marks a live item. The indicator is hidden otherwise, so a recycled row does
        // not keep it visible for a non-live item.
        if ("1".equals(data.getIs_live())) {
            binding.liveIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.liveIndicator.setVisibility(View.GONE);
        }
        // The progress animation shows while loading; a null or failing icon URL falls back to the
        // launcher icon.
        Glide
                .with(context)
                .load(data.getImage_icon())
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.ic_launcher_app)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.icon);
        // Hidden on every bind, so no row in this list shows segment info.
        binding.segmentInfo.setVisibility(View.GONE);
        // click handler with a 500 ms interval
        ViewUtilKt.singleClick(binding.parentLayout, 500L, new SubjectClickHandler(this, data));
    }
}
