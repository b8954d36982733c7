/*
 * Binds Lists items into ComboAdapterBinding cards and attaches a TopicNavigateClickListener to
 * each card. The constructor values are public fields, so the listener reads them from the adapter
 * when the tap happens and copies them into its navigation Bundle. ListAdapter with
 * CoursesListDiffCallback holds the items, and content changes go through submitList.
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

/**
 * Adapter for topics inside a subject. It is laid out like SubjectListAdapter but also carries
 * subjectId into the next screen, and a tap opens the second-layer screen.
 */
public final class TopicAdapter extends ListAdapter {
    public final Context context;
    public final String mainCourseId;
    public final String parentCourseId;
    public final String isSkip;
    public final String subjectId;
    public final String revertApi;
    public final String tileId;

    /**
     * context, maincourseid and parentCourseId throw at once if null. isSkip, subjectId, revertApi
     * and tileId are stored unchecked, and a null isSkip later makes taps do nothing.
     */
    public TopicAdapter(Context context, String maincourseid, String parentCourseId, String isSkip, String subjectId, String revertApi, String tileId) {
        super(new CoursesListDiffCallback());
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(maincourseid, "maincourseid");
        Intrinsics.checkNotNullParameter(parentCourseId, "parentCourseId");

        this.context = context;
        this.mainCourseId = maincourseid;
        this.parentCourseId = parentCourseId;
        this.isSkip = isSkip;
        this.subjectId = subjectId;
        this.revertApi = revertApi;
        this.tileId = tileId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // The cast relies on onCreateViewHolder returning only TopicViewHolder instances.
        ComboAdapterBinding binding = ((TopicViewHolder) holder).binding;
        Lists data = (Lists) getItem(position);
        binding.courseName.setText(data.getTitle());
        binding.courseName.setSelected(true);
        // The live badge is shown for items whose is_live is "1" and hidden otherwise.
        // Rebinding a recycled row sets its visibility each time.
        if (Intrinsics.areEqual(data.getIs_live(),"1")){
            binding.liveIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.liveIndicator.setVisibility(View.GONE);
        }
        // Glide shows a progress animation until the icon loads and falls back to the launcher
        // icon if the load fails.
        Glide.with(context)
                .load(data.getImage_icon())
                .placeholder(R.drawable.progress_animation)
                .error(R.mipmap.ic_launcher_app)
                .into(binding.icon);
        View segmentInfo = binding.segmentInfo;
        Intrinsics.checkNotNullExpressionValue(segmentInfo,"segmentInfo");
        // segmentInfo is hidden on every bind; nothing in this adapter ever shows it.
        segmentInfo.setVisibility(View.GONE);
        MaterialCardView parentLayout = binding.parentLayout;
        Intrinsics.checkNotNullExpressionValue(parentLayout,"parentLayout");
        // Building the listener on each bind ties it to the item now in this card, which matters
        // once cards are recycled.
        ViewUtilKt.singleClick(parentLayout,500L,new TopicNavigateClickListener(this,data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        // The inflater comes from the adapter's context, not the parent's. attachToRoot is false
        // because RecyclerView adds the row itself.
        ComboAdapterBinding binding = ComboAdapterBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,"inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new TopicViewHolder(binding);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final ComboAdapterBinding binding;

        public TopicViewHolder(ComboAdapterBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

}
