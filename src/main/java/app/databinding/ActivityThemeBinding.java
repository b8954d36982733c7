/*
 * Inflates activity_theme and resolves its views: the toolbar icons and title, the notification
 * area and count, the bottom navigation, the navigation drawer with its user name and menu list,
 * and six social labels. The private constructor looks each one up through find, so building the
 * binding throws at the first missing id, in field order. inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.myapp.android.R;

/** Binding of activity_theme: ThemeActivity's toolbar, bottom navigation and side menu. */
public final class ActivityThemeBinding {
    @NonNull public final DrawerLayout root;
    /**
     * Holds the same object as root, because the layout's root is itself the drawer.
     */
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final ImageView menuIV;
    @NonNull public final TextView titleTV;
    @NonNull public final ImageView searchIV;
    @NonNull public final ImageView walletHistoryIV;
    @NonNull public final RelativeLayout notificationLL;
    @NonNull public final TextView notificationCount;
    @NonNull public final BottomNavigationView bottomNavView;
    @NonNull public final NavigationView navView;
    @NonNull public final TextView userNameTV;
    @NonNull public final RecyclerView leftMenuRV;
    @NonNull public final TextView telegram;
    @NonNull public final TextView youtube;
    @NonNull public final TextView instagram;
    @NonNull public final TextView linkedin;
    @NonNull public final TextView facebook;
    @NonNull public final TextView twitter;

    private ActivityThemeBinding(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout's root is not a DrawerLayout.
        root = (DrawerLayout) rootView;
        drawerLayout = root;
        menuIV = find(rootView, R.id.menuIV);
        titleTV = find(rootView, R.id.titleTV);
        searchIV = find(rootView, R.id.searchIV);
        walletHistoryIV = find(rootView, R.id.walletHistoryIV);
        notificationLL = find(rootView, R.id.notificationLL);
        notificationCount = find(rootView, R.id.notificationCount);
        bottomNavView = find(rootView, R.id.bottomNavView);
        navView = find(rootView, R.id.navView);
        userNameTV = find(rootView, R.id.userNameTV);
        leftMenuRV = find(rootView, R.id.leftMenuRV);
        telegram = find(rootView, R.id.telegram);
        youtube = find(rootView, R.id.youtube);
        instagram = find(rootView, R.id.instagram);
        linkedin = find(rootView, R.id.linkedin);
        facebook = find(rootView, R.id.facebook);
        twitter = find(rootView, R.id.twitter);
    }

    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so nothing is attached and the caller has to place getRoot()
        // itself.
        return new ActivityThemeBinding(inflater.inflate(R.layout.activity_theme, null, false));
    }

    private static <T extends View> T find(View rootView, int id) {
        // T is taken from the field being assigned; if the found view is of another class,
        // ClassCastException is thrown at the assignment in the caller rather than here.
        T view = rootView.findViewById(id);
        // A null result means the id is absent from this tree; the message carries its full
        // resource name.
        if (view == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }
}
