package app.profile.listener;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.fragment.ProfileFragment;

import h.Unit;
import h.s.a.Function1;
import h.s.b.Intrinsics;
import h.s.b.Lambda;

/**
 * Click handler for one row of the state/city picker; it closes the dialog and hands the chosen
 * entry back to the adapter.
 */
public final class StateCityClickListener extends Lambda implements Function1 {
    public final ProfileFragment.StateCityAdapter owner;
    public final StatesCitiesData cityData;

    public StateCityClickListener(ProfileFragment.StateCityAdapter owner, StatesCitiesData cityData) {
        super(1);
        this.owner = owner;
        this.cityData = cityData;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Dialog dialog = this.owner.dialog;
        // The dialog may be null when the adapter was not opened from a dialog, so dismiss is
        // skipped then.
        if (dialog != null) {
            Intrinsics.c(dialog);
            dialog.dismiss();
        }

        String searchType = this.owner.searchType;
        // Both branches do the same thing; any searchType other than "1" or "2" ignores the click
        // apart from closing the dialog.
        if (Intrinsics.a(searchType, "1")) {
            ProfileFragment.StateCityAdapter adapter = this.owner;
            ProfileFragment.StateCityAdapter.setClearTextHere(adapter, adapter.searchType, this.cityData, adapter.targetField);
        } else if (Intrinsics.a(searchType, "2")) {
            ProfileFragment.StateCityAdapter adapter = this.owner;
            ProfileFragment.StateCityAdapter.setClearTextHere(adapter, adapter.searchType, this.cityData, adapter.targetField);
        }

        return Unit.a;
    }
}
