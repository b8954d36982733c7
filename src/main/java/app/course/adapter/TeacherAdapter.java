/*
 * Lists teachers with a name, a profile picture, a shortened follower count and a follow button
 * styled by follow state. Rows are built by hand from the item_follower layout. onCreateViewHolder
 * looks up the four required child views and wraps them in a TeacherItemBinding, and throws if any
 * of them is absent. Each bind attaches a TeacherClickListener built from this adapter, the
 * teacher and the holder.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.diff.TeacherDiffCallback;
import app.databinding.TeacherItemBinding;

import com.bumptech.glide.Glide;
import com.myapp.android.R;
import com.myapp.android.courses.modal.Teacher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class TeacherAdapter extends ListAdapter {

    public final Context context;
    public app.courses.ui.callbacks.TeacherClickListener followHandler;

    public TeacherAdapter(Context context) {
        super(new TeacherDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TeacherViewHolder teacherViewHolder = (TeacherViewHolder) holder;
        Teacher teacher = (Teacher) getItem(position);
        Intrinsics.checkNotNullExpressionValue(teacher, "getItem(position)");
        Intrinsics.checkNotNullParameter(teacher,"teacher");
        teacherViewHolder.binding.followersName.setText(teacher.getName());

        Glide.with(this.context)
                .load(teacher.getProfilePicture())
                .placeholder(R.mipmap.default_profile_img)
                .into(teacherViewHolder.binding.ivImage);

        // The follower total arrives as a string and must parse as a number; a null or non-numeric
        // value throws here. For example, "2500" is shown as "2.5k+ Followers".
        teacherViewHolder.binding.followerCount.setText(formatNumbersAsCodeSample(Double.parseDouble(teacher.getTotalFollowing())) + "+ Followers");

        // Only "0" counts as not followed and gets the follow style; any other value gets the
        // following style. Both branches set the text, background and color, so a recycled row
        // never keeps the look of the other state.
        if (teacher.getIsFollowed().equals("0")) {
            teacherViewHolder.binding.btnFollow.setText(context.getString(R.string.follow));
            teacherViewHolder.binding.btnFollow.setBackground(context.getDrawable(R.drawable.btn_follower_bg));
            teacherViewHolder.binding.btnFollow.setTextColor(context.getColor(R.color.gray_7F7F8A));
        }else {
            teacherViewHolder.binding.btnFollow.setText(context.getString(R.string.following));
            teacherViewHolder.binding.btnFollow.setBackground(context.getDrawable(R.drawable.btn_following_bg));
            teacherViewHolder.binding.btnFollow.setTextColor(context.getColor(R.color.black));
        }
        TextView textView = teacherViewHolder.binding.btnFollow;
        textView.setOnClickListener(new TeacherClickListener(this, teacher, teacherViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follower, parent, false);

        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names the view that is missing.
        int id = R.id.btn_follow;
        TextView btnFollow = view.findViewById(id);
        if (btnFollow != null) {
            id = R.id.follower_cout;
            TextView followerCount = view.findViewById(id);
            if (followerCount != null) {
                id = R.id.followers_name;
                TextView followersName = view.findViewById(id);
                if (followersName != null) {
                    id = R.id.iv_image;
                    CircleImageView ivImage = view.findViewById(id);
                    if (ivImage != null) {

                        // The root is cast to CardView, so item_follower must have a CardView as
                        // its root.
                        TeacherItemBinding binding = new TeacherItemBinding((CardView) view, btnFollow, followerCount, followersName, ivImage);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
                        return new TeacherViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    /**
     * Shortens a count with a thousands-power suffix. The exponent is floor(log10(n)) and base is
     * exponent / 3. From 1000 up, the value is divided by 10^(3*base) and printed with one
     * decimal; below that, it is printed whole with grouping. For example, 1234567 has exponent 6
     * and base 2, giving 1.234567 and "1.2M", while 999 has exponent 2 and prints "999". For 0,
     * log10 is negative infinity, so it also takes the plain branch and prints "0".
     */
    public final String formatNumbersAsCodeSample(Number number){
        Intrinsics.checkNotNullParameter(number,"number");
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        // The fractional part is dropped before formatting, so 1999.9 is treated as 1999.
        long numValue = number.longValue();
        int value = (int) Math.floor(Math.log10((double) numValue));
        int base = value / 3;
        if (value >= 3 && base < suffix.length) {
            return new DecimalFormat( "#0.0" ).format(numValue / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(numValue);
        }
    }

    public final class TeacherViewHolder extends RecyclerView.ViewHolder {

        public final TeacherItemBinding binding;

        public TeacherViewHolder(TeacherItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
