/*
 * Plain holder for a card's CardView root and four views. It has neither bind nor inflate, so
 * whoever constructs it looks the views up and passes them in, and the constructor stores them
 * unchecked.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding for item_follower (a teacher card), built by TeacherAdapter. */
public final class TeacherItemBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final TextView btnFollow;
    @NonNull
    public final TextView followerCount;
    @NonNull
    public final TextView followersName;
    @NonNull
    public final CircleImageView ivImage;

    /**
     * Argument order matters: btnFollow, followerCount and followersName are all TextViews, so
     * swapping them still compiles.
     */
    public TeacherItemBinding(@NonNull CardView root, @NonNull TextView btnFollow,
            @NonNull TextView followerCount, @NonNull TextView followersName,
            @NonNull CircleImageView ivImage) {
        this.root = root;
        this.btnFollow = btnFollow;
        this.followerCount = followerCount;
        this.followersName = followersName;
        this.ivImage = ivImage;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }
}
