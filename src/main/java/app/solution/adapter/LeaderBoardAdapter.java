/*
 * RecyclerView ListAdapter for leaderboard rows of TopTenList entries. It diffs submitted lists
 * with TopTenDiffCallback. Creating a row inflates leader_board_item and looks up each of its
 * seven child views by id to build a ProfileHeaderBinding. Binding a row loads the avatar through
 * Glide, highlights the current user's row, and fills in the name, marks and rank.
 */
package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TopTenList;
import com.myapp.android.utils.MyApp;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.ProfileHeaderBinding;
import app.testseries.diff.TopTenDiffCallback;

/**
 * Because ListAdapter diffs lists through TopTenDiffCallback, submitting a new list rebinds only
 * the rows the callback reports as changed.
 */
public final class LeaderBoardAdapter extends ListAdapter {
    public final Context context;

    public LeaderBoardAdapter(Context context2) {
        super(new TopTenDiffCallback());
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaderBoardViewHolder leaderBoardViewHolder = (LeaderBoardViewHolder) holder;
        Intrinsics.checkNotNullParameter(leaderBoardViewHolder, "holder");
        // The item is taken at the holder's absolute adapter position rather than the position
        // argument. These two can differ when the adapter sits inside a ConcatAdapter.
        Object item = getItem(leaderBoardViewHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "getItem(holder.absoluteAdapterPosition)");
        TopTenList list = (TopTenList) item;
        Intrinsics.checkNotNullParameter(list, "topTenList");
        // Glide loads the picture asynchronously into the avatar view. The launcher icon is shown
        // while it loads and also when the load fails, for example for a missing or broken picture
        // address.
        com.bumptech.glide.Glide.with(LeaderBoardAdapter.this.context).load(list.getProfilePicture()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher_app).error(R.mipmap.ic_launcher_app)).into(leaderBoardViewHolder.binding.avatar);
        View b1 = leaderBoardViewHolder.binding.container;
        Intrinsics.checkNotNullExpressionValue(b1, "binding.rlYou");
        // The container is VISIBLE (0) only on the row whose user id equals MyApp.userId, and GONE
        // (8) otherwise. Setting it on every bind stops a recycled row from keeping an old
        // highlight. Intrinsics.areEqual is null-safe, so two null ids count as a match.
        b1.setVisibility(Intrinsics.areEqual(list.getUserId(), MyApp.userId) ? 0 : 8);
        TextView textView = leaderBoardViewHolder.binding.email;
        String name = list.getName();
        // A null or empty name falls back to the app_name string read through com.razorpay.R, so
        // the text is never left blank.
        textView.setText((name == null || name.length() == 0) ? LeaderBoardAdapter.this.context.getResources().getString(com.razorpay.R.string.app_name) : list.getName());
        leaderBoardViewHolder.binding.phone.setText(list.getMarks());
        leaderBoardViewHolder.binding.name.setText(list.getRank());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.leader_board_item, parent, false);
        // i always holds the id currently being looked up. When a lookup returns null, the code
        // falls out of the nested ifs with that id still set, and it is used for the error
        // message.
        int i = R.id.rl_you;
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_you);
        if (relativeLayout != null) {
            i = R.id.sr_num;
            TextView textView = inflate.findViewById(R.id.sr_num);
            if (textView != null) {
                i = R.id.st_image;
                CircleImageView circleImageView = inflate.findViewById(R.id.st_image);
                if (circleImageView != null) {
                    i = R.id.st_mark;
                    TextView textView2 = inflate.findViewById(R.id.st_mark);
                    if (textView2 != null) {
                        i = R.id.st_mark_num;
                        TextView textView3 = inflate.findViewById(R.id.st_mark_num);
                        if (textView3 != null) {
                            i = R.id.st_name;
                            TextView textView4 = inflate.findViewById(R.id.st_name);
                            if (textView4 != null) {
                                i = R.id.tv_solution;
                                TextView textView5 = inflate.findViewById(R.id.tv_solution);
                                if (textView5 != null) {
                                    // The inflated root is cast to RelativeLayout, so the
                                    // leader_board_item layout must have one as its root.
                                    ProfileHeaderBinding inflate2 = new ProfileHeaderBinding((RelativeLayout) inflate, relativeLayout, textView, circleImageView, textView2, textView3, textView4, textView5);
                                    Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                                    return new LeaderBoardViewHolder(inflate2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if one of the seven lookups failed. For example, if st_mark is
        // missing, i still holds R.id.st_mark and the message ends with that id's resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views without looking them up
     * again. The binding's root view becomes the holder's itemView.
     */
    public final class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        public final ProfileHeaderBinding binding;

        public LeaderBoardViewHolder(ProfileHeaderBinding profileHeaderBinding) {
            super(profileHeaderBinding.root);
            Intrinsics.checkNotNullParameter(profileHeaderBinding, "binding");
            this.binding = profileHeaderBinding;
        }
    }
}
