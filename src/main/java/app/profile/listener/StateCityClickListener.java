/*
 * Click handler bound to one row of ProfileFragment's state/city adapter. On invoke it first
 * dismisses the adapter's dialog if one is open, then passes the row's StatesCitiesData, the
 * search type and the adapter's binding to handleItemClick.
 */
package app.profile.listener;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.fragment.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateCityClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ProfileFragment.StateCityAdapter owner;
    public final StatesCitiesData cityData;

    public StateCityClickListener(ProfileFragment.StateCityAdapter owner, StatesCitiesData cityData) {
        super(1);
        this.owner = owner;
        this.cityData = cityData;
    }

    @Override
    public Unit invoke(View view) {
        Dialog dialog = this.owner.getDialog();
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }

        // Both "1" and "2" make the same call; any other search type, including null, only
        // dismisses the dialog.
        String searchType = this.owner.getSearchType();
        if (Intrinsics.areEqual(searchType, "1")) {
            ProfileFragment.StateCityAdapter adapter = this.owner;
            ProfileFragment.StateCityAdapter.handleItemClick(adapter, adapter.getSearchType(), this.cityData, adapter.getBinding());
        } else if (Intrinsics.areEqual(searchType, "2")) {
            ProfileFragment.StateCityAdapter adapter = this.owner;
            ProfileFragment.StateCityAdapter.handleItemClick(adapter, adapter.getSearchType(), this.cityData, adapter.getBinding());
        }

        return Unit.INSTANCE;
    }
}
