/*
 * A single shared, stateless click handler. It moves back one step in the navigation graph of the
 * controller that owns the clicked view, and findNavController throws if the view has no
 * controller.
 */
package app.login.listeners;

import android.view.View;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordClickListener implements View.OnClickListener {
   public static final ForgetPasswordClickListener INSTANCE = new ForgetPasswordClickListener();

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullExpressionValue(view, "it");
      Navigation.findNavController(view).navigateUp();
   }
}
