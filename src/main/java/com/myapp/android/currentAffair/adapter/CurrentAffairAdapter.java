/*
 * Shows a list of Video items in a RecyclerView, with ListAdapter handing diffing to
 * DiffUtillCurrentAffairAdapter. getItemViewType turns each item's file type string into an
 * integer. onCreateViewHolder builds a banner ad holder for type 1090 and a ConceptHolder for
 * every other type, and the payload-aware onBindViewHolder fills the holder. A ConceptHolder shows
 * the title, thumbnail and attach time. When clicked, it opens Concept_newActivity with the item's
 * fields if the network is available, and otherwise shows a toast. The host Activity and
 * mainCourseId are fixed at construction and shared by all holders.
 */
package com.myapp.android.currentAffair.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.courses.activity.Concept_newActivity;
import com.myapp.android.currentAffair.diffUtil.DiffUtillCurrentAffairAdapter;
import com.myapp.android.model.Video;

import app.databinding.AdmobAdapterBinding;
import app.databinding.CurrentAffairItemBinding;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class CurrentAffairAdapter extends ListAdapter< Video,RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, creating AdView instances, starting activities and reading resources.
     */
    private final Activity context;
    /**
     * Package-private; read only by the click handler to build the course_id extra.
     */
    final String mainCourseId;

    public CurrentAffairAdapter(Activity context,String mainCourseId){
        super(new DiffUtillCurrentAffairAdapter());
        this.context=context;
        this.mainCourseId=mainCourseId;
    }

    public final Activity getContext() {
        return this.context;
    }

    @Override
    public int getItemViewType(int i) {
        Video item = getItem(i);
        String file_type = item.getFile_type();

        // Maps the item's file type to a view type; unknown types use 9
        switch (file_type == null ? 0 : file_type.hashCode()) {
            // Each case checks the hash first and then calls equals on one exact string, so a
            // different string that shares the hash still returns 9. Several codes share a type:
            // "1", "2", "4" and "5" all give 1, "folder" gives 10 and "st" gives 11.
            case -1268966290:
                return !file_type.equals("folder") ? 9 : 10;
            case 3681:
                return !file_type.equals("st") ? 9 : 11;
            case 49:
                return !file_type.equals("1") ? 9 : 1;
            case 50:
                return !file_type.equals("2") ? 9 : 1;
            case 51:
                return !file_type.equals("3") ? 9 : 3;
            case 52:
                return !file_type.equals("4") ? 9 : 1;
            case 53:
                return !file_type.equals("5") ? 9 : 1;
            case 54:
                return !file_type.equals("6") ? 9 : 6;
            case 55:
                return !file_type.equals("7") ? 9 : 7;
            case 56:
                return !file_type.equals("8") ? 9 : 8;
            case 116:
                // "t" uses the default view type
                return 9;
            // "1090" is the only type that onCreateViewHolder turns into an ad holder.
            case 1507702:
                return !file_type.equals("1090") ? 9 : 1090;
            default:
                return 9;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> list) {
        // Only a full bind with no payloads updates the holder; a partial bind that carries
        // payloads leaves the views as they were.
        if (list.isEmpty()) {
            // The type is read again from the holder's current position. Case 7 and the default
            // branch do the same thing, so only 1090 takes a different path.
            switch (getItemViewType(viewHolder.getAbsoluteAdapterPosition())) {
                case 7:
                    Video currentAffairData = getItem(position);
                    ConceptHolder obj = (ConceptHolder) viewHolder;
                    obj.setData(currentAffairData);
                    return;
                case 1090:
                    ((AdRecyclerHolder) viewHolder).setData();
                    return;
                default:
                    Video currentAffairData2 = getItem(position);
                    ConceptHolder obj2 = (ConceptHolder) viewHolder;
                    obj2.setData(currentAffairData2);
                    return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except 1090 inflates the same item layout, so types 1, 3, 6, 7, 8, 9, 10 and
        // 11 all look alike. Only 1090 gets the ad layout.
        if (viewType != 7) {
            if (viewType != 1090) {
                CurrentAffairItemBinding currentAffairAdapterBinding = CurrentAffairItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
                return new ConceptHolder(currentAffairAdapterBinding);
            }
            AdmobAdapterBinding admobAdapterBinding = AdmobAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdRecyclerHolder(admobAdapterBinding);
        }
        CurrentAffairItemBinding currentAffairAdapterBinding2 = CurrentAffairItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ConceptHolder(currentAffairAdapterBinding2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is done in the overload that receives payloads
    }

    public class AdRecyclerHolder extends RecyclerView.ViewHolder {
        private final AdmobAdapterBinding admobAdapterBinding;
        public AdRecyclerHolder(AdmobAdapterBinding admobAdapterBinding) {
            super(admobAdapterBinding.getRoot());
            this.admobAdapterBinding=admobAdapterBinding;
        }

        public final AdmobAdapterBinding getAdmobAdapterBinding() {
            return this.admobAdapterBinding;
        }

        public final void setData(){
            AdmobAdapterBinding admobAdapterBinding1=this.admobAdapterBinding;
            CurrentAffairAdapter currentAffairAdapter=CurrentAffairAdapter.this;
            // Clearing first stops a recycled holder from stacking a second banner next to the one
            // from its earlier bind.
            admobAdapterBinding1.contentLayout.removeAllViews();
            // A new AdView and a new ad request are created on every bind, so an ad row that
            // scrolls back into view loads a fresh banner.
            AdView mAdView = new AdView(currentAffairAdapter.getContext());
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("");
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // The banner is laid out to fill the container in both directions.
            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            admobAdapterBinding1.contentLayout.addView(mAdView,params);

        }
    }



    public class ConceptHolder extends RecyclerView.ViewHolder {
        private final CurrentAffairItemBinding currentAffairAdapterBinding;
        public ConceptHolder(CurrentAffairItemBinding currentAffairAdapterBinding) {
            super(currentAffairAdapterBinding.getRoot());
            this.currentAffairAdapterBinding=currentAffairAdapterBinding;
        }

        public final CurrentAffairItemBinding getCurrentAffairAdapterBinding() {
            return this.currentAffairAdapterBinding;
        }

        /**
         * Runs on every full bind and overwrites the title, image, date and click handler, so
         * nothing from the item the holder showed before carries over.
         */
        public final void setData(Video video){
            CurrentAffairItemBinding currentAffairItemBinding1=this.currentAffairAdapterBinding;
            CurrentAffairAdapter currentAffairAdapter=CurrentAffairAdapter.this;

            currentAffairItemBinding1.title.setText(video.getTitle());
            // Glide shows the progress animation while the thumbnail loads and the 16:9
            // placeholder if the load fails.
            Glide.with(currentAffairAdapter.getContext())
                    .load(video.getThumbnail_url())
                    .placeholder(R.drawable.progress_animation)
                    .error(R.mipmap.placeholder_16_9)
                    .into(currentAffairItemBinding1.icon);
            TextView textView = currentAffairItemBinding1.date;
            String attached_at = video.getAttached_at();
            // attached_at is in seconds
            long timeMillis =  1000;
            // Long.parseLong throws NumberFormatException for null or non-numeric text, which
            // aborts the bind. For "60" the result is 60 * 1000 = 60000 ms.
            long currentTimeMillis =  Long.parseLong(attached_at)  * timeMillis;

            // The pattern uses the default locale and Calendar.getInstance uses the default time
            // zone, so the same timestamp can read differently across devices.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM,yyyy | hh:mm a");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            String format1 = simpleDateFormat.format(calendar.getTime());
            textView.setText(format1);
            RelativeLayout relativeLayout = currentAffairItemBinding1.parentLayout;

            // The handler captures this bind's video, so a click always acts on the item bound
            // most recently.
            ViewUtilKt.singleClick(
                    relativeLayout,  (long) 500 , new Function1<View, Unit>(){
                        @Override
                        public Unit invoke(View view) {
                            // With no network, no activity starts and a long toast with the
                            // no_internet_connection string is shown instead.
                            if (AppUtils.isNetworkAvailable(currentAffairAdapter.getContext())) {
                                // The course id is mainCourseId joined to itself with an
                                // underscore, so "12" becomes "12_12".
                                String str = currentAffairAdapter.mainCourseId + "_" + currentAffairAdapter.mainCourseId;
                                Intent intent = new Intent(currentAffairAdapter.getContext(), Concept_newActivity.class);
                                intent.putExtra("id", video.getId());
                                intent.putExtra("adShow", true);
                                intent.putExtra("name", video.getTitle());
                                intent.putExtra("course_id", str);
                                intent.putExtra("modified", video.getModified());
                                // Requires getPayloadData() to return an object, because tile_id
                                // is read from it with no check.
                                intent.putExtra("tile_id", video.getPayloadData().getTile_id());
                                AppUtils.launchActivity(intent, currentAffairAdapter.getContext());
                                return Unit.INSTANCE;
                            }
                            AppUtils.showToast(currentAffairAdapter.getContext(), currentAffairAdapter.getContext().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
                            return Unit.INSTANCE;
                        }
                    }
            );
        }
    }
}
