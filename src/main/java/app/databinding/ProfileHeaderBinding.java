/*
 * Holds the views of a profile header given by the caller; of the eight constructor arguments,
 * userName and userEmail are not kept.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final RelativeLayout container;
    @NonNull public final TextView name;
    @NonNull public final CircleImageView avatar;
    @NonNull public final TextView phone;
    @NonNull public final TextView email;

    public ProfileHeaderBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout profileContainer,
            @NonNull TextView name,
            @NonNull CircleImageView avatarImage,
            @NonNull TextView userName,
            @NonNull TextView userNumber,
            @NonNull TextView email,
            @NonNull TextView userEmail) {
        this.root = root;
        this.container = profileContainer;
        this.name = name;
        this.avatar = avatarImage;
        // phone is the userNumber argument and avatar is avatarImage. The name and email fields
        // keep the arguments called name and email, not userName or userEmail.
        this.phone = userNumber;
        this.email = email;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
