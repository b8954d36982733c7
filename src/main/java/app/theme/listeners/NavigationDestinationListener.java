/*
 * Runs each time the activity's navigation controller moves to a new destination. It resets
 * purchase-related state on the sub-category activity and sets the visibility of the share button
 * and the buy-now bar. It branches on the id of the controller's current destination, not on the
 * passed destination. Coins reset to "0.0" on every branch except the purchase fragment, and the
 * selected addresses are cleared on every branch except the purchase and content-listing
 * fragments.
 */
package app.theme.listeners;

import android.os.Bundle;
import android.view.View;

import app.databinding.SubCatBinding;
import com.myapp.android.R;
import com.myapp.android.theme.activity.SubCatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {
    public final SubCatActivity subCatActivity;

    public NavigationDestinationListener(SubCatActivity subCatActivity) {
        this.subCatActivity = subCatActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle nullable) {
        Intrinsics.checkNotNullParameter(subCatActivity, "this$0");
        Intrinsics.checkNotNullParameter(navDestination, "destination");

        // num stays null when the controller has no current destination. A null id follows the
        // unlisted-destination path: coins reset, addresses cleared and share hidden.
        Integer num = null;
        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            num = currentDestination.getId();
        }
        if (num == null || num.intValue() != R.id.coursePurchaseFragment) {
            boolean contentScreen = true;
            // contentScreen ends up true only for the all-content or sub-category course
            // fragments. The condition reads as: neither of those ids means false.
            if ((num == null || num.intValue() != R.id.allCourseContentFragment) && (num == null || num.intValue() != R.id.subCatCourseFragment)) {
                contentScreen = false;
            }
            if (contentScreen) {
                // On content listings both the share button and the buy-now bar are hidden, and
                // the addresses are kept.
                subCatActivity.coins = "0.0";
                SubCatBinding binding = subCatActivity.binding;
                // checkNotNull throws when the binding is null, so this listener must only run
                // while the activity's binding is set.
                Intrinsics.checkNotNull(binding);
                View view = binding.share;
                Intrinsics.checkNotNullExpressionValue(view, "binding.share");
                view.setVisibility(View.GONE);
                SubCatBinding buyNowBinding = subCatActivity.binding;
                Intrinsics.checkNotNull(buyNowBinding);
                View mainBuyNow = buyNowBinding.purchaseLayout.mainBuyNow;
                Intrinsics.checkNotNullExpressionValue(mainBuyNow, "binding.purchaseLayout.mainBuyNow");
                mainBuyNow.setVisibility(View.GONE);
                return;
            } else if (num == null || num.intValue() != R.id.courseDetailsFragment) {
                if (num == null || num.intValue() != R.id.comboCourseDetailsFragment) {
                    // Unlisted destinations reset coins, clear the addresses and hide share.
                    subCatActivity.coins = "0.0";
                    subCatActivity.selectedAddresses.clear();
                    SubCatBinding binding = subCatActivity.binding;
                    Intrinsics.checkNotNull(binding);
                    View view = binding.share;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.share");
                    view.setVisibility(View.GONE);
                    return;
                }
                // Combo course details gets the same reset, but share is shown unless isBatch is
                // set.
                subCatActivity.coins = "0.0";
                subCatActivity.selectedAddresses.clear();
                SubCatBinding binding = subCatActivity.binding;
                Intrinsics.checkNotNull(binding);
                View view = binding.share;
                Intrinsics.checkNotNullExpressionValue(view, "binding.share");
                if (subCatActivity.isBatch) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                // Course details also clears fromDatabase and then follows the combo rule for
                // share.
                subCatActivity.fromDatabase = false;
                subCatActivity.coins = "0.0";
                subCatActivity.selectedAddresses.clear();
                SubCatBinding binding = subCatActivity.binding;
                Intrinsics.checkNotNull(binding);
                View view = binding.share;
                Intrinsics.checkNotNullExpressionValue(view, "binding.share");
                if (subCatActivity.isBatch) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } else {
            // On the purchase fragment only share is hidden, and coins, addresses and the buy-now
            // bar are left as they are.
            SubCatBinding binding = subCatActivity.binding;
            Intrinsics.checkNotNull(binding);
            View view = binding.share;
            Intrinsics.checkNotNullExpressionValue(view, "binding.share");
            view.setVisibility(View.GONE);
        }
    }
}
