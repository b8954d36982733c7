/*
 * Full-screen, non-cancelable translucent dialog showing the progress_layout content. Its show,
 * hide and dismiss catch and ignore any exception the base Dialog throws, so callers can call them
 * without guarding.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.myapp.android.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.progress_layout);

        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Clears the blur flag so content behind the translucent window is not blurred.
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes((WindowManager.LayoutParams) params);
        // -1 is MATCH_PARENT for both width and height, so the window covers the screen.
        getWindow().setLayout(-1, -1);

        final AVLoadingIndicatorView progress = findViewById(R.id.testLoader);
        // The back button and outside touches cannot close it; it must be dismissed in code.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void hide() {
        try {
            super.hide();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
