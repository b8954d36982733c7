/*
 * Hands the result of the file picker launched for a web page's file input back to the activity's
 * pending filePathCallback, clearing the field after each answer so the same callback is not
 * answered twice here.
 */
package app.courses.listeners;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.myapp.android.courses.activity.Concept_newActivity;

import java.util.Objects;

public final class WebFileChooserCallback implements ActivityResultCallback<ActivityResult> {
    public final Concept_newActivity activity;

    @Override
    public final void onActivityResult(ActivityResult o) {
        Concept_newActivity concept_newActivity = activity;
        ActivityResult result = o;
        Objects.requireNonNull(concept_newActivity);
        int resultCode = result.getResultCode();
        // Only RESULT_OK is passed on; other results answer the callback with null.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Intent intent = result.getData();
                // With RESULT_OK, the callback is answered only when fileChooserRequestCode is
                // 100; for any other code it stays pending and set.
                if (concept_newActivity.fileChooserRequestCode == 100) {
                    ValueCallback callback = concept_newActivity.filePathCallback;
                    if (callback != null) {
                        // parseResult turns the returned intent into an array of picked URIs, or
                        // null when none can be read.
                        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                        concept_newActivity.filePathCallback = null;
                    }
                }
            } catch (Exception e) {
                // A failure while parsing or delivering is only logged; if it happens before the
                // field is cleared, filePathCallback keeps its value.
                e.printStackTrace();
            }
        } else if (concept_newActivity.filePathCallback != null) {
            concept_newActivity.filePathCallback.onReceiveValue(null);
            concept_newActivity.filePathCallback = null;
        }
    }

    public WebFileChooserCallback(Concept_newActivity activity) {
        this.activity = activity;
    }
}
