/*
 * Row click for the sign-up location picker. It first dismisses the adapter's dialog when one is
 * set. It then reports the clicked entry, with the adapter's type, to its listener's
 * onStateSelected, but only for type "1" or "2"; any other type just closes the dialog.
 */
package app.login.listeners;

import android.app.Dialog;
import android.view.View;

import com.myapp.android.login.fragment.SignUpFragment;
import com.myapp.android.model.Userinfo.StatesCities.StatesCitiesData;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySelectClickListener implements View.OnClickListener {
   public final SignUpFragment.StatesCitiesAdapter adapter;
   public final StatesCitiesData country;

   public CountrySelectClickListener(SignUpFragment.StatesCitiesAdapter adapter, StatesCitiesData country) {
      this.adapter = adapter;
      this.country = country;
   }

   @Override
   public final void onClick(View view) {
      SignUpFragment.StatesCitiesAdapter adapter = this.adapter;
      StatesCitiesData country = this.country;
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(country, "$country");
      Dialog dialog = adapter.dialog;
      if (dialog != null) {
         Intrinsics.checkNotNull(dialog);
         dialog.dismiss();
      }

      String countryType = adapter.countryType;
      // areEqual is null-safe, so a null type fails both checks and nothing is reported.
      if (Intrinsics.areEqual(countryType, "1") ? true : Intrinsics.areEqual(countryType, "2")) {
         adapter.listener.onStateSelected(adapter.countryType, country);
      }
   }
}
