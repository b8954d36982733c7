/*
 * When a dialog shown from SubCatActivity is cancelled, closes it and tells the current purchase
 * screen which address to show: the first of the activity's selectedAddresses, or null when that
 * list is empty. The screen is taken as the first child of the navigation host fragment and is
 * updated only when it is a CoursePurchaseFragment.
 */
package app.theme.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.myapp.android.R;
import com.myapp.android.courses.fragment.CoursePurchaseFragment;
import com.myapp.android.theme.activity.SubCatActivity;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CoursePurchaseCancelListener implements DialogInterface.OnCancelListener {

    public final SubCatActivity activity;

    public CoursePurchaseCancelListener(SubCatActivity subCatActivity) {
        super();
        activity = subCatActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SubCatActivity p0 = activity;
        Intrinsics.checkNotNullParameter(p0, "this$0");
        Fragment fragment = p0.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager childFragmentManager;
        List<Fragment> list;
        Fragment a2;
        if (fragment != null && (childFragmentManager = fragment.getChildFragmentManager()) != null
                && (list = childFragmentManager.getFragments()) != null) {
            // Requires at least one child fragment; an empty list throws
            // IndexOutOfBoundsException.
            a2 = list.get(0);
        } else {
            a2 = null;
        }
        // Both branches dismiss and cancel the dialog; they differ only in the address passed to
        // the fragment.
        if (!p0.selectedAddresses.isEmpty()) {
            dialogInterface.dismiss();
            dialogInterface.cancel();
            if (a2 instanceof CoursePurchaseFragment) {
                ((CoursePurchaseFragment) a2).showAddress(p0.selectedAddresses.get(0).getAddress());
            }
        } else {
            dialogInterface.dismiss();
            dialogInterface.cancel();
            if (a2 instanceof CoursePurchaseFragment) {
                CoursePurchaseFragment purchaseFragment = (CoursePurchaseFragment) a2;
                purchaseFragment.showAddress(null);
            }
        }
    }
}
