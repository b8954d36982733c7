/*
 * Filters the states or cities list of ProfileActivity as the user types in its search field. Each
 * edit runs afterTextChanged, which shows or removes the clear button, then rebuilds the
 * activity's filteredCities from the static statesData or citiesData chosen by filterType. A
 * non-empty result is handed to the activity's stateCityAdapter and the result list is shown; an
 * empty one hides the list. The watcher and activity share filteredCities and the binding views,
 * so the list is emptied and refilled in place on every change. The chosen data must be loaded
 * before typing starts, or the null checks throw.
 */
package app.profile.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.myapp.android.model.Userinfo.StatesCities.StatesCities;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;
import com.myapp.android.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProfileActivityCityWatcher implements TextWatcher {
    public final ProfileActivity activity;
    /**
     * "1" selects states and "2" cities. Any other non-null value clears the list and adds
     * nothing, so the result list goes invisible. Null skips filtering, leaving only the
     * clear-button update.
     */
    public final String filterType;

    public ProfileActivityCityWatcher(ProfileActivity activity, String filterType) {
        this.activity = activity;
        this.filterType = filterType;
    }

    /**
     * Both this and beforeTextChanged only check the argument; all the work waits until the text
     * has settled in afterTextChanged.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        // The clear button is shown only while the field has text; GONE removes it from layout rather
        // than just hiding it.
        if (editable.length() > 0) {
            this.activity.binding1.clearSearch.setVisibility(View.VISIBLE);
        } else {
            this.activity.binding1.clearSearch.setVisibility(View.GONE);
        }

        String newText = this.filterType;
        if (newText != null) {
            String filter = editable.toString();
            // Cleared before matching so entries from the previous keystroke do not survive into
            // the new result.
            this.activity.filteredCities.clear();
            // "1" filters the states, "2" filters the cities
            if (StringsKt.equals(newText, "1", true)) {
                StatesCities states = ProfileActivity.statesData;
                Intrinsics.checkNotNull(states);
                for (StatesCitiesData country : states.getData()) {
                    String name = country.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "country.name");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    // Name and query are both lowercased with the default locale and compared with
                    // ignoreCase false, so the match is a case-insensitive substring test: typing
                    // "PUR" becomes "pur" and matches "Jaipur". An empty query is contained in
                    // every name, so clearing the field lists every entry.
                    String lowerName = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                    Locale filterLocale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(filterLocale, "getDefault()");
                    String searchedTxt = filter.toLowerCase(filterLocale);
                    Intrinsics.checkNotNullExpressionValue(searchedTxt, "this as java.lang.String).toLowerCase(locale)");
                    if (StringsKt.contains(lowerName, searchedTxt, false)) {
                        this.activity.filteredCities.add(country);
                    }
                }
            } else if (StringsKt.equals(newText, "2", true)) {
                StatesCities cities = ProfileActivity.citiesData;
                List<StatesCitiesData> cityList;
                // With no cities loaded, cityList stays null and the checkNotNull below throws
                // instead of looping.
                if (cities != null) {
                    cityList = cities.getData();
                } else {
                    cityList = null;
                }

                Intrinsics.checkNotNull(cityList);
                for (StatesCitiesData country : cityList) {
                    String name = country.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "country.name");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerName = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                    Locale filterLocale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(filterLocale, "getDefault()");
                    String searchedTxt = filter.toLowerCase(filterLocale);
                    Intrinsics.checkNotNullExpressionValue(searchedTxt, "this as java.lang.String).toLowerCase(locale)");
                    if (StringsKt.contains(lowerName, searchedTxt, false)) {
                        this.activity.filteredCities.add(country);
                    }
                }
            }

            if (!this.activity.filteredCities.isEmpty()) {
                this.activity.binding1.searchList.setVisibility(View.VISIBLE);
                ProfileActivity.StateCityAdapter adapter = this.activity.stateCityAdapter;
                // stateCityAdapter is an uninitialised late property when null; the helper throws,
                // so the throw null after it is never reached.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stateCityAdapter");

                    throw null;
                }

                ArrayList<StatesCitiesData> newList = this.activity.filteredCities;
                Intrinsics.checkNotNullParameter(newList, "newCountryArrayList");
                // The adapter receives the activity's own list object, so the next keystroke's
                // clear also empties the adapter's items before they are refilled and redrawn.
                adapter.items = newList;
                adapter.notifyDataSetChanged();
            } else {
                // INVISIBLE hides the result list but keeps its space, so the layout does not jump while
                // typing.
                this.activity.binding1.searchList.setVisibility(View.INVISIBLE);
            }
        }

    }
}
