/*
 * Submit-button listener for a dialog that takes a title for a given time in AwsExoActivity. A
 * non-empty title closes the dialog, shows progress, stores the time and title in the activity's
 * pollTime and pollInfo fields, and fires the request through the activity's ApiCaller. An empty
 * title only shows a toast and leaves the dialog open.
 */
package app.player.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.myapp.android.player.AwsExoActivity;

import app.util.AppUtils;
import app.sync.ApiCaller;

import kotlin.jvm.internal.Intrinsics;

public final class TitleSubmitListener implements View.OnClickListener
{
    public final EditText titleInput;
    public final String time;
    public final Dialog dialog;
    public final AwsExoActivity activity;

    @Override
    public final void onClick(View view)
    {
        EditText editText = this.titleInput;
        Dialog dialog = this.dialog;
        AwsExoActivity activity = this.activity;
        String time = this.time;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(time, "$time");
        String title = editText.getText().toString();
        // Any character counts, so a title of only spaces is accepted.
        if (title.length() > 0)
        {
            dialog.dismiss();
            AppUtils.showProgress(activity);
            // The time and title go into activity fields, not into the call, whose parameter
            // string is empty, so they have to be set before callApi.
            activity.pollTime = time;
            activity.pollInfo = title;
            ApiCaller apiCaller = activity.apiClient;
            Intrinsics.checkNotNull(apiCaller);
            apiCaller.callApi("https://api.example/index.php/api/poll/add_video_index", "", false, false);
        }
        else
        {
            Toast.makeText(activity, "Add Title", Toast.LENGTH_SHORT).show();
        }
    }

    public TitleSubmitListener(EditText titleInput, Dialog dialog, AwsExoActivity activity, String time)
    {
        this.titleInput = titleInput;
        this.dialog = dialog;
        this.activity = activity;
        this.time = time;
    }
}
