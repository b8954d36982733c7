/*
 * Runnable that replaces the shared AppUtils.progressDialog with a new non-cancelable transparent
 * dialog for the given activity and shows it.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.android.R;

public final class ProgressDialogRunnable implements Runnable {
    public final Activity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        // hideProgress is called before the shared field is reassigned, while it still refers to
        // the earlier dialog.
        AppUtils.hideProgress();
        AppUtils.progressDialog = new Dialog(activity, R.style.TransparentDialog);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        AppUtils.progressDialog.requestWindowFeature(1);
        // Inflated with a null parent, so the root layout params in the XML are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.progress_layout_new, (ViewGroup) null);
        AppUtils.progressDialog.setContentView(view);
        AppUtils.progressDialog.setCancelable(false);
        AppUtils.progressDialog.show();
    }

    public ProgressDialogRunnable(Activity activity) {
        this.activity = activity;
    }
}
