package app.login.listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.myapp.android.login.fragment.ForgetPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so a single shared instance serves every view.
 */
public final class ForgetPasswordClickListener implements View.OnClickListener {
   public static final ForgetPasswordClickListener INSTANCE = new ForgetPasswordClickListener();

   @Override
   public final void onClick(View view) {
      int defaultCode = ForgetPasswordFragment.defaultCode;
      Intrinsics.checkNotNullExpressionValue(view, "it");
      // Goes back one step in the navigation graph.
      Navigation.findNavController(view).navigateUp();
   }
}
