/*
 * Runs when a dialog from the change-password screen is dismissed. It opens the login activity
 * with is_change_pass set to false and with the NEW_TASK and CLEAR_TASK flags, so the login screen
 * starts a fresh task and every activity already in that task is removed.
 */
package app.login.listeners;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.myapp.android.login.activity.LoginModuleActivity;
import com.myapp.android.login.fragment.ChangePasswordFragment;

import app.util.AppUtils;
import app.util.DialogDismissCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordNavigation implements DialogDismissCallback {
   public final ChangePasswordFragment fragment;

   public ChangePasswordNavigation(ChangePasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDismissed() {
      Fragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intent intent = new Intent(fragment.getActivity(), LoginModuleActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBoolean("is_change_pass", false);
      intent.putExtras(bundle);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      AppUtils.launchActivity(intent, fragment.requireActivity());
   }
}
