/*
 * Binds one chat row: a LinearLayout root and twenty child views. inflate creates the row, may
 * attach it, and calls bind. bind casts the root and passes it to the private constructor, which
 * stores each findViewById result directly. No lookup result is checked, so binding succeeds even
 * when an id is absent from the inflated row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.myapp.android.R;

/**
 * Binding of recycler_chat_layout, a chat row of the online player (ChatAdapter): the four bubble
 * containers and their views, looked up by id as generated ViewBinding does.
 */
public final class RecyclerChatLayoutBinding {
    /**
     * Private, unlike the public root field of the other bindings, so it is reached only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout cvrLeft;
    @NonNull
    public final LinearLayout cvrLeftimage;
    @NonNull
    public final LinearLayout cvrRight;
    @NonNull
    public final LinearLayout cvrRightimage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView letfmessageTv;
    @NonNull
    public final TextView lefttexttime;
    @NonNull
    public final TextView userNameimage;
    @NonNull
    public final TextView leftimagetime;
    @NonNull
    public final TextView userNameright;
    @NonNull
    public final TextView rightmessage;
    @NonNull
    public final TextView righttexttime;
    @NonNull
    public final TextView userNamerightimage;
    @NonNull
    public final TextView rightimagettime;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ImageView profileImageimage;
    @NonNull
    public final ImageView letfmessageTvimage;
    @NonNull
    public final ImageView profileImage2;
    @NonNull
    public final ImageView profileImage2image;
    @NonNull
    public final ImageView rightmessageimage;

    private RecyclerChatLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each result is stored as returned: an id absent from the row leaves that field null, and
        // nothing throws. Because the result type is inferred from the field, a view of another
        // class under one of these ids throws ClassCastException at its assignment.
        cvrLeft = rootView.findViewById(R.id.cvrLeft);
        cvrLeftimage = rootView.findViewById(R.id.cvrLeftimage);
        cvrRight = rootView.findViewById(R.id.cvrRight);
        cvrRightimage = rootView.findViewById(R.id.cvrRightimage);
        userName = rootView.findViewById(R.id.userName);
        letfmessageTv = rootView.findViewById(R.id.letfmessageTv);
        lefttexttime = rootView.findViewById(R.id.lefttexttime);
        userNameimage = rootView.findViewById(R.id.userNameimage);
        leftimagetime = rootView.findViewById(R.id.leftimagetime);
        userNameright = rootView.findViewById(R.id.userNameright);
        rightmessage = rootView.findViewById(R.id.rightmessage);
        righttexttime = rootView.findViewById(R.id.righttexttime);
        userNamerightimage = rootView.findViewById(R.id.userNamerightimage);
        rightimagettime = rootView.findViewById(R.id.rightimagettime);
        profileImage = rootView.findViewById(R.id.profileImage);
        profileImageimage = rootView.findViewById(R.id.profileImageimage);
        letfmessageTvimage = rootView.findViewById(R.id.letfmessageTvimage);
        profileImage2 = rootView.findViewById(R.id.profileImage2);
        profileImage2image = rootView.findViewById(R.id.profileImage2image);
        rightmessageimage = rootView.findViewById(R.id.rightmessageimage);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerChatLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_chat_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RecyclerChatLayoutBinding bind(@NonNull View rootView) {
        // The cast is the only check bind makes. A root that is not a LinearLayout throws
        // ClassCastException, and a null rootView passes the cast but fails at the first
        // findViewById.
        return new RecyclerChatLayoutBinding((LinearLayout) rootView);
    }
}
