/*
 * Filters the sign-up screen's location picker as the user types. After each edit it shows or
 * hides the clear button and rebuilds the fragment's shared filteredList by a case-insensitive
 * substring match over the countries data (type "1") or the states data (type "2"). It then either
 * hands that list to the fragment's adapter or hides the list view when nothing matched. Only
 * afterTextChanged does work; the other two callbacks just check that their argument is non-null.
 */
package app.login.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.myapp.android.login.fragment.SignUpFragment;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

public final class CitySearchWatcher implements TextWatcher {
   public final String countryCode;
   public final SignUpFragment fragment;

   public CitySearchWatcher(SignUpFragment fragment, String countryCode) {
      this.fragment = fragment;
      this.countryCode = countryCode;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      Intrinsics.checkNotNullParameter(editable, "editable");
      // The clear button is visible only while the field holds text to clear. When
      // ClearSearchClickListener empties the field, this check runs again and hides the button.
      if (editable.length() > 0) {
         this.fragment.getClearButton().setVisibility(View.VISIBLE);
      } else {
         this.fragment.getClearButton().setVisibility(View.GONE);
      }

      SignUpFragment fragment = this.fragment;
      String query = editable.toString();
      String countryCode = this.countryCode;
      // The list is emptied on every edit, so the results reflect only the current query. If the
      // type is neither "1" nor "2", the list stays empty and the list view is hidden.
      fragment.filteredList.clear();
      // case-insensitive substring match against the list picked by the type
      if (StringsKt.equals(countryCode, "1", true)) {
         for (StatesCitiesData country : fragment.getCountriesData().getData()) {
            String name = country.getName();
            Intrinsics.checkNotNullExpressionValue(name, "country.name");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // The name and the query are both lowercased with the device's default locale, so the
            // query "DEL" matches the name "Delhi".
            String lowerName = name.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
            Locale queryLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(queryLocale, "getDefault()");
            String lowerQuery = query.toLowerCase(queryLocale);
            Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(locale)");
            // An empty query is contained in every name, so clearing the field lists every entry,
            // for example all countries, rather than none.
            if (StringsKt.contains(lowerName, lowerQuery, false)) {
               fragment.filteredList.add(country);
            }
         }
      } else if (StringsKt.equals(countryCode, "2", true)) {
         for (StatesCitiesData country : fragment.getStatesData().getData()) {
            String name = country.getName();
            Intrinsics.checkNotNullExpressionValue(name, "country.name");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerName = name.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
            Locale queryLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(queryLocale, "getDefault()");
            String lowerQuery = query.toLowerCase(queryLocale);
            Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowerName, lowerQuery, false)) {
               fragment.filteredList.add(country);
            }
         }
      }

      if (!fragment.filteredList.isEmpty()) {
         fragment.getCityRecyclerView().setVisibility(View.VISIBLE);
         // checkNotNull throws if countryAdapter has not been created yet, so the adapter must
         // exist before any match is shown.
         SignUpFragment.StatesCitiesAdapter adapter = fragment.countryAdapter;
         Intrinsics.checkNotNull(adapter);
         ArrayList<StatesCitiesData> list = fragment.filteredList;
         Intrinsics.checkNotNullParameter(list, "newCountryArrayList");
         // The adapter receives the fragment's filteredList itself, not a copy. The next edit's
         // clear() and add() calls therefore change the adapter's items as well, and
         // notifyDataSetChanged then redraws every row.
         adapter.items = list;
         adapter.notifyDataSetChanged();
      } else {
         // INVISIBLE keeps the list's space in the layout, unlike the GONE used for the clear
         // button.
         fragment.getCityRecyclerView().setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(charSequence, "charSequence");
   }

   @Override
   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(charSequence, "charSequence");
   }
}
