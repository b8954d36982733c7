/*
 * Handles a pick in the state and city dialog. When invoked, it closes the adapter's dialog and,
 * for some selection types, passes the picked StatesCitiesData back to the adapter's
 * updateSelection along with the adapter's current type and selected value. The clicked view
 * passed in is not read.
 */
package app.profile.filter;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileDialogActionHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProfileActivity.StateCityAdapter parentHolder;
    public final StatesCitiesData citiesData;

    public ProfileDialogActionHandler(ProfileActivity.StateCityAdapter staCiAdapter, StatesCitiesData citiesData) {
        super(1);
        this.parentHolder = staCiAdapter;
        this.citiesData = citiesData;

    }


    @Override
    public Unit invoke(View v) {
        Dialog dialog = parentHolder.dialog;
        // The dialog may be null, in which case only the selection step runs.
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }

        // Only the types "1" and "2" update the selection
        String type = parentHolder.type;
        // areEqual is null-safe, so a null type or any other type skips both calls and the method
        // just returns Unit.
        if (Intrinsics.areEqual(type, "1")) {
            ProfileActivity.StateCityAdapter.updateSelection(this.parentHolder, parentHolder.type, citiesData, parentHolder.selected);
        } else if (Intrinsics.areEqual(type, "2")) {
            ProfileActivity.StateCityAdapter.updateSelection(this.parentHolder, parentHolder.type, citiesData, parentHolder.selected);
        }
        return Unit.INSTANCE;
    }
}
