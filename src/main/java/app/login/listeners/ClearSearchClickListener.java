/*
 * Empties the sign-up screen's search field. Any TextWatcher on that field, such as
 * CitySearchWatcher, then runs with the empty text.
 */
package app.login.listeners;

import android.view.View;

import com.myapp.android.login.fragment.SignUpFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchClickListener implements View.OnClickListener {
   public final SignUpFragment fragment;

   public ClearSearchClickListener(SignUpFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SignUpFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.getSearchInput().setText("");
   }
}
