/*
 * Shows a list of purchased courses in a RecyclerView, using one of two row layouts chosen by the
 * courseType passed at construction: 0 gives active rows and any other value gives expired rows.
 * Binding a row formats the purchase and expiry dates, works out day counts from those
 * second-based timestamps and the app clock, loads the cover image and attaches click actions that
 * capture the row's course. showExtendDialog builds a bottom sheet of price options, preselects
 * the first option and keeps its ExtendAdapter in the extendAdapter field. ConfirmPaymentAction
 * later reads that field and passes the chosen validity to listener.onValidityExtended, so the
 * watchlist and extendAdapter fields are replaced each time a dialog opens.
 */
package app.course.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.MycourseTable;
import com.myapp.android.utils.MyApp;

import androidx.recyclerview.widget.ListAdapter;

import app.util.AppUtils;
import app.learning.core.databinding.ActiveCourseItemViewBinding;
import app.learning.core.databinding.ExpireCourseItemViewBinding;
import app.subscribe.listener.ExtendCallback;
import app.course.diff.MycourseDiffCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public final class MyCourseAdapter extends ListAdapter<MycourseTable, RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Fixed for the adapter's life, so every row in one adapter uses the same layout.
     */
    public final int courseType;

    public MyCourseAdapter(Context context, int courseType, ExtendCallback myCourseListner) {
        // ListAdapter uses this callback to diff each submitted list against the current one.
        super(new MycourseDiffCallback());
        this.context = context;
        this.courseType = courseType;
        this.listener = myCourseListner;
        MyAppRoom.getInstance();
    }

    /**
     * Receives onValidityExtended from ConfirmPaymentAction when the user confirms an option in
     * the dialog.
     */
    public final ExtendCallback listener;
    /**
     * Holds the bottom sheet from the latest showExtendDialog call, which replaces it each time.
     */
    public BottomSheetDialog watchlist;

    public final BottomSheetDialog getWatchlist() {
        return watchlist;
    }

    public void setWatchlist(BottomSheetDialog watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so the view type only mirrors courseType: 0 stays
        // 0 and any other value maps to 1.
        return courseType == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object holder = null;
        switch (viewType) {
            case 0:
                ActiveCourseItemViewBinding binding = ActiveCourseItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ActiveCourseViewHolder(binding);
                break;
            case 1:
                ExpireCourseItemViewBinding binding1 = ExpireCourseItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ExpiredCourseViewHolder(binding1);
                break;

        }
        // The holder is null only for a view type other than 0 or 1, and getItemViewType never
        // returns one.
        return (RecyclerView.ViewHolder) Objects.requireNonNull(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (courseType == 0) {
            // The cast matches the holder that onCreateViewHolder builds for view type 0, which
            // getItemViewType returns whenever courseType is 0.
            ActiveCourseItemViewBinding binding = ((ActiveCourseViewHolder) holder).binding;
            MycourseTable course = getItem(position);
            // current time in seconds
            long currentTimeSeconds = (Long.parseLong(String.valueOf(MyApp.timestamp / 1000)));
            binding.courseTitle.setSelected(true);
            binding.courseTitle.setText(course.getMaster_title());
            binding.courseDesc.setText(course.getTitle());
            // Purchase dates are Unix seconds, so they are multiplied by 1000 for Date, formatted
            // as "dd MMM yyyy" in English and passed through AppUtils.toDisplayDate. An empty date
            // shows N/A instead.
            binding.coursePurchaseDate.setText(TextUtils.isEmpty(course.getPurchase_date()) ?
                    "Purchased on:- N/A" :
                    "Purchased on:- " + (AppUtils.toDisplayDate(new SimpleDateFormat("dd MMM yyyy", new Locale("en")).format(new Date(Long.parseLong(course.getPurchase_date()) * 1000)))
                    ));

            long totalDaysToExpiredCourse = 0, expiryCheckTime = 0;
            // Day counts are worked out only when expiry is after purchase. Otherwise the days
            // text, card color and extend card visibility are not set in this call.
            if (Long.parseLong(course.getExpiry_date()) > Long.parseLong(course.getPurchase_date())) {
                // Whole days between purchase and expiry, truncated. For example, purchase
                // 1,000,000 and expiry 3,592,000 differ by 2,592,000 seconds, which gives 30.
                totalDaysToExpiredCourse = ((Long.parseLong(course.getExpiry_date())) - (Long.parseLong(course.getPurchase_date()))) / (60 * 60 * 24);
                // Skipped while the purchase time is still ahead of the app clock.
                if (currentTimeSeconds >= Long.parseLong(course.getPurchase_date())) {
                    expiryCheckTime = currentTimeSeconds - (Long.parseLong(course.getPurchase_date()));
                    expiryCheckTime /= 60 * 60 * 24;
                    // Continuing the example, a clock 518,400 seconds after purchase gives 6
                    // elapsed days, so the text reads "Days : 24/30".
                    long remainingDays = totalDaysToExpiredCourse - expiryCheckTime;
                    binding.coursePurchaseDay.setText("Days : " + remainingDays + "/" +
                            totalDaysToExpiredCourse);

                    // Integer share of the span still left: 24 * 100 / 30 gives 80.
                    long percentage = remainingDays * 100 / totalDaysToExpiredCourse;

                    if (percentage > 80 && percentage < 90) {
                        binding.cardCoursePurchaseDay.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
                    } else if (percentage > 90) {
                        binding.cardCoursePurchaseDay.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
                    } else {
                        binding.cardCoursePurchaseDay.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
                    }
                    // The extend card appears only when the course has prices and a span of at
                    // least one whole day.
                    if (course.getPrices() != null && course.getPrices().size() > 0) {
                        if (totalDaysToExpiredCourse == 0) {
                            ((ActiveCourseViewHolder) holder).binding.cardExtendValidity.setVisibility(View.GONE);
                        } else {
                            ((ActiveCourseViewHolder) holder).binding.cardExtendValidity.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((ActiveCourseViewHolder) holder).binding.cardExtendValidity.setVisibility(View.GONE);
                    }
                }


            }
            String batchId = course.getBatch_id();
            // An empty or "0" batch id takes the first branch. It shows the days card, labels the
            // row free when mrp is 0 and paid otherwise, and allows deleting only free rows. Other
            // batch ids get the batch label with both the delete icon and the days card hidden.
            if ("".equals(batchId) || "0".equals(batchId)) {

                ((ActiveCourseViewHolder) holder).binding.cardCoursePurchaseDay.setVisibility(View.VISIBLE);
                if (course.getMrp() == 0) {
                    ((ActiveCourseViewHolder) holder).binding.ivCourseLable.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_free, null));
                    ((ActiveCourseViewHolder) holder).binding.courseDelete.setVisibility(View.VISIBLE);
                } else {
                    ((ActiveCourseViewHolder) holder).binding.ivCourseLable.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_paid, null));
                    ((ActiveCourseViewHolder) holder).binding.courseDelete.setVisibility(View.GONE);
                }
            } else {
                ((ActiveCourseViewHolder) holder).binding.ivCourseLable.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_batch, null));
                ((ActiveCourseViewHolder) holder).binding.courseDelete.setVisibility(View.GONE);
                ((ActiveCourseViewHolder) holder).binding.cardCoursePurchaseDay.setVisibility(View.GONE);
            }

            // The launcher icon serves as both placeholder and error image, and DATA caches the
            // downloaded source on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher_app)
                    .error(R.mipmap.ic_launcher_app)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate();
            // Spaces in the cover URL are replaced by %20 before loading.
            Glide.with(context.getApplicationContext())
                    .load(Pattern.compile(" ").matcher(course.getCover_image()).replaceAll("%20"))
                    .apply(requestOptions)
                    .into(binding.courseImage);

            RelativeLayout courseLayout = binding.courseLayout;
            // Each tap target gets a new action object that captures this row's course, registered
            // through ViewUtilKt.singleClick with 500.
            ViewUtilKt.singleClick(courseLayout, 500, new OpenCourseClickListener(this, course));

            RelativeLayout extendValidityCard = ((ActiveCourseViewHolder) holder).binding.cardExtendValidity;
            ViewUtilKt.singleClick(extendValidityCard, 500, new MycoursePriceAction(course, this));

            ImageView ivCourseDelete = ((ActiveCourseViewHolder) holder).binding.courseDelete;
            ViewUtilKt.singleClick(ivCourseDelete, 500, new MycourseRemoveAction(this, course));


        }


        else {
            // Expired rows show both dates but no day count. The span is computed only to decide
            // whether the extend card is visible.
            ExpireCourseItemViewBinding binding1 = ((ExpiredCourseViewHolder) holder).binding;
            MycourseTable course = getItem(position);
            // MyApp.timestamp is divided by 1000 so it compares with the second-based course
            // dates.
            long currentTimeSeconds = (Long.parseLong(String.valueOf(MyApp.timestamp / 1000)));
            binding1.courseTitle.setSelected(true);
            binding1.courseTitle.setText(course.getMaster_title());
            binding1.courseDesc.setText(course.getTitle());
            binding1.coursePurchaseDate.setText(TextUtils.isEmpty(course.getPurchase_date()) ?
                    "Purchased on: N/A" :
                    "Purchased on: " + (AppUtils.toDisplayDate(new SimpleDateFormat("dd MMM yyyy", new Locale("en")).format(new Date(Long.parseLong(course.getPurchase_date()) * 1000)))
                    ));

            // Expiry dates are converted the same way as purchase dates, and an empty one shows
            // N/A.
            binding1.courseEndDate.setText(TextUtils.isEmpty(course.getExpiry_date()) ?
                    "Expired on: N/A" :
                    "Expired on: " + (AppUtils.toDisplayDate(new SimpleDateFormat("dd MMM yyyy", new Locale("en")).format(new Date(Long.parseLong(course.getExpiry_date()) * 1000)))
                    ));

            long totalDaysToExpiredCourse = 0;
            if (Long.parseLong(course.getExpiry_date()) > Long.parseLong(course.getPurchase_date())) {
                totalDaysToExpiredCourse = ((Long.parseLong(course.getExpiry_date())) - (Long.parseLong(course.getPurchase_date()))) / (60 * 60 * 24);
                if (currentTimeSeconds >= Long.parseLong(course.getPurchase_date())) {
                    if (course.getPrices() != null && course.getPrices().size() > 0) {
                        // Same rule as for active rows: the card is shown only with prices and a
                        // span of at least one day.
                        if (totalDaysToExpiredCourse == 0) {
                            ((ExpiredCourseViewHolder) holder).binding.cardExtendValidity.setVisibility(View.GONE);

                        } else {
                            ((ExpiredCourseViewHolder) holder).binding.cardExtendValidity.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((ExpiredCourseViewHolder) holder).binding.cardExtendValidity.setVisibility(View.GONE);
                    }

                }
            }
            // Same image options as for active rows, chained directly on the request and loaded
            // with the adapter's context.
            Glide.with(context)
                    .load(Pattern.compile(" ").matcher(course.getCover_image()).replaceAll("%20"))
                    .placeholder(R.mipmap.ic_launcher_app)
                    .error(R.mipmap.ic_launcher_app)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(binding1.courseImage);

            RelativeLayout extendValidityCard = ((ExpiredCourseViewHolder) holder).binding.cardExtendValidity;
            // On expired rows, ExtendClickAction opens showExtendDialog when prices exist and
            // shows a toast otherwise.
            ViewUtilKt.singleClick(extendValidityCard, 500, new ExtendClickAction(course, this));

        }

    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views through fields.
     */
    public final class ActiveCourseViewHolder extends RecyclerView.ViewHolder {
        public final ActiveCourseItemViewBinding binding;

        public ActiveCourseViewHolder(ActiveCourseItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class ExpiredCourseViewHolder extends RecyclerView.ViewHolder {
        public final ExpireCourseItemViewBinding binding;

        public ExpiredCourseViewHolder(ExpireCourseItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Set by showExtendDialog only when the course has prices, and read by ConfirmPaymentAction.
     * It stays null until such a dialog has been opened.
     */
    public ExtendAdapter extendAdapter;

    // Shows the bottom sheet for choosing a validity extension of the course
    public static final void showExtendDialog(MyCourseAdapter adapter, Context context, MycourseTable course) {
        // Any exception while building the sheet is printed and swallowed, and the sheet may then
        // not be shown.
        try {
            // Clears every option's is_select flag so a choice left from an earlier dialog does
            // not carry over. A null price list throws here and ends the method through the catch.
            for (int x = 0; x < course.getPrices().size(); x++) {
                course.getPrices().get(x).setIs_select(false);
            }
            // Each call builds a new sheet and replaces the previous one in the field.
            adapter.setWatchlist(new BottomSheetDialog(context, R.style.videosheetDialogTheme));
            adapter.getWatchlist().setContentView(R.layout.top_up);
            Objects.requireNonNull(adapter.getWatchlist().getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            adapter.getWatchlist().setCancelable(false);
            adapter.getWatchlist().setCanceledOnTouchOutside(true);
            ImageView image = adapter.getWatchlist().findViewById(R.id.ibt_single_vd_iv);
            TextView buyNowBtn = adapter.getWatchlist().findViewById(R.id.buy_now);
            TextView course_name = adapter.getWatchlist().findViewById(R.id.cname);
            RecyclerView recycler_view_validy = adapter.getWatchlist().findViewById(R.id.recycler_view_validy);
            course_name.setText(course.getTitle());
            // The cover is loaded only when both a URL and the image view exist.
            if (course.getCover_image() != null && image != null) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.placeholder_16_9)
                        .error(R.mipmap.placeholder_16_9)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .dontAnimate();

                Glide.with(context.getApplicationContext())
                        .load(Pattern.compile(" ").matcher(course.getCover_image()).replaceAll("%20"))
                        .apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade())
                        .into(image);
            }

            if (course.getPrices() != null && course.getPrices().size() > 0) {
                // Preselects the first option, so ConfirmPaymentAction's is_select check finds a
                // selection unless the flag is changed in the list.
                course.getPrices().get(0).setIs_select(true);

                // The new ExtendAdapter gets the same price list whose flags were just set, plus
                // the sheet, and replaces any earlier instance.
                adapter.extendAdapter = new ExtendAdapter(context, course.getPrices(), adapter.getWatchlist());
                recycler_view_validy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recycler_view_validy.setHasFixedSize(true);
                recycler_view_validy.setAdapter(adapter.extendAdapter);
            }

            // The sheet is shown only if it is not already showing.
            if (!adapter.getWatchlist().isShowing())
                adapter.getWatchlist().show();
            // A layout without a buy_now view throws here, and the catch ends the method before
            // any confirm action is attached.
            Objects.requireNonNull(buyNowBtn);
            // The confirm action captures this course and the adapter, so it reads the
            // extendAdapter field when tapped rather than now.
            ViewUtilKt.singleClick(buyNowBtn, 500, new ConfirmPaymentAction(course, context, adapter));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
