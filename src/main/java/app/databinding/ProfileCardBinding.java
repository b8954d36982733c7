/*
 * Holds the views of a profile card with an avatar, a badge, three text views and an action
 * button, all supplied by the caller. root and rootLayout are the same CardView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileCardBinding {

    public final CardView rootLayout;

    public final ImageView badgeImage;
    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RoundedImageView avatarImage;
    public final TextView nameText;
    public final CardView root;

    /**
     * avatarImage is profileAvatar, badgeImage is projectBadge, nameText is projectName, titleText
     * is fundLabel, subtitleText is yearsLabel and actionButton is manageButton.
     */
    public ProfileCardBinding(CardView rootView, RoundedImageView profileAvatar,
            ImageView projectBadge, CardView projectCard, TextView projectName, TextView fundLabel,
            LinearLayout linearLayout, TextView yearsLabel, AppCompatButton manageButton) {
        this.avatarImage = profileAvatar;
        this.badgeImage = projectBadge;
        this.nameText = projectName;
        this.titleText = fundLabel;
        this.subtitleText = yearsLabel;
        this.actionButton = manageButton;
        this.rootLayout = rootView;
        this.root = rootView;
    }

    public CardView getRoot() {
        return root;
    }

}
