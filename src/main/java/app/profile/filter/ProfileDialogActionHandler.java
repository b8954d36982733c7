package app.profile.filter;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.ProfileActivity;

import h.n_2;
import h.s.a.l_2;
import h.s.b.i_2;
import h.s.b.j_2;

/**
 * Click action for a state or city item: closes the dialog, then applies the selection for types
 * "1" and "2".
 */
public final class ProfileDialogActionHandler extends j_2 implements l_2 {
    public final ProfileActivity.StateCityAdapter parentHolder;
    public final StatesCitiesData citiesData;

    public ProfileDialogActionHandler(ProfileActivity.StateCityAdapter staCiAdapter, StatesCitiesData citiesData) {
        super(1);
        this.parentHolder = staCiAdapter;
        this.citiesData = citiesData;

    }


    @Override
    public Object invoke(Object o) {
        View v = (View) o;
        Dialog dialog = parentHolder.dialog;
        // The dialog may be absent; the selection logic below runs either way.
        if (dialog != null) {
            i_2.c(dialog);
            dialog.dismiss();
        }

        // Only the types "1" and "2" update the selection
        String type = parentHolder.type;
        // Both branches make the same call; any other type only closes the dialog.
        if (i_2.a(type, "1")) {
            ProfileActivity.StateCityAdapter.updateSelection(this.parentHolder, parentHolder.type, citiesData, parentHolder.selected);
        } else if (i_2.a(type, "2")) {
            ProfileActivity.StateCityAdapter.updateSelection(this.parentHolder, parentHolder.type, citiesData, parentHolder.selected);
        }
        return n_2.a;
    }
}
