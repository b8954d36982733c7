/*
 * Shows Lists items as subject cards and turns a tap on a card into navigation to the topic
 * screen. The course ids, isSkip, revertApi and tileId given at construction are kept as public
 * fields. Each bind builds a CourseNavigateClickListener that reads those fields and the bound
 * item when the card is tapped. ListAdapter with CoursesListDiffCallback owns the item list, so
 * callers change the content through submitList.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.diff.CoursesListDiffCallback;
import app.databinding.ComboAdapterBinding;

import com.bumptech.glide.Glide;
import app.util.ViewUtilKt;
import com.google.android.material.card.MaterialCardView;
import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectListAdapter extends ListAdapter {
    public final Context context;
    public final String mainCourseId;
    public final String parentCourseId;
    public final String isSkip;
    public final String revertApi;
    public final String tileId;

    /**
     * Only context and the two course ids are null-checked, and a null there throws at once.
     * isSkip, revertApi and tileId are stored unchecked, and a null isSkip later makes taps do
     * nothing.
     */
    public SubjectListAdapter(Context context, String maincourseid, String parentCourseId, String isSkip, String revertApi, String tileId) {
        super(new CoursesListDiffCallback());
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(maincourseid, "maincourseid");
        Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");

        this.context = context;
        this.mainCourseId = maincourseid;
        this.parentCourseId = parentCourseId;
        this.isSkip = isSkip;
        this.revertApi = revertApi;
        this.tileId = tileId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // The cast holds because onCreateViewHolder only creates CourseViewHolder instances.
        ComboAdapterBinding binding = ((CourseViewHolder) holder).binding;
        Lists data = (Lists) getItem(position);
        binding.courseName.setText(data.getTitle());
        binding.courseName.setSelected(true);
        // The badge is set on every bind, so a recycled holder that once showed a live item does
        // not keep the badge for a later item that is not live.
        if (Intrinsics.areEqual(data.getIs_live(),"1")){
            binding.liveIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.liveIndicator.setVisibility(View.GONE);
        }
        // Glide shows the progress animation while the icon loads and the launcher icon if the
        // load fails.
        Glide.with(context)
                .load(data.getImage_icon())
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.ic_launcher_app)
                .into(binding.icon);
        View segmentInfo = binding.segmentInfo;
        Intrinsics.checkNotNullExpressionValue(segmentInfo,"segmentInfo");
        segmentInfo.setVisibility(View.GONE);
        MaterialCardView parentLayout = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout,"parentLayout");
        // A new listener is made on every bind so it captures the item now in this card; otherwise
        // a recycled card would open the item it showed before.
        ViewUtilKt.singleClick(parentLayout,500L,new CourseNavigateClickListener(this,data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ComboAdapterBinding binding = ComboAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new CourseViewHolder(binding);
    }

    public final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public CourseViewHolder(ComboAdapterBinding combosBinding) {
            super(combosBinding.getRoot());
            Intrinsics.checkNotNullParameter(combosBinding, "binding");
            binding = combosBinding;
        }
    }

}
