/*
 * Receives the result of the camera or gallery launch for ProfileActivity and, when it is a
 * success the activity is waiting for, hands the picked image URI to the crop screen. It reads and
 * writes two fields on the activity. requestTag says which source was launched. pendingRequest
 * must be 0 for a result to be used and is set to 223 once cropping starts. Any result that does
 * not qualify, and any failure while preparing the crop, puts pendingRequest back to 0.
 */
package app.profile.filter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.myapp.android.profile.ProfileActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileImageResultHandler implements ActivityResultCallback<ActivityResult> {

    public final ProfileActivity activity;

    public ProfileImageResultHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ProfileActivity activity = this.activity;
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Goes ahead only when nothing is pending, the result code is -1 (RESULT_OK) and
        // requestTag matches ignoring case; a null tag never matches.
        if ((activity.pendingRequest == 0) && (result.getResultCode() == -1) && StringsKt.equals(activity.requestTag, "PhotoCameraRequest", true)) {
            try {
                // Lists the app's pictures folder. If the folder is unavailable, listFiles returns
                // null, requireNonNull throws, and the catch below resets pendingRequest.
                File file = new File(String.valueOf(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                File[] files = file.listFiles();
                Objects.requireNonNull(files);
                Intrinsics.checkNotNullExpressionValue(files, "requireNonNull(f.listFiles())");

                // Look for the photo saved by the camera
                for (File temp : files) {
                    // temp_image.jpg is the file name the photo options listener hands the camera
                    // as its output.
                    if (Intrinsics.areEqual(temp.getName(), "temp_image.jpg")) {
                        Intrinsics.checkNotNullExpressionValue(temp, "temp");
                        file = temp;
                        break;
                    }
                }

                Uri uri;
                // From Android 7 (N) on, a FileProvider content URI is used; older versions take a
                // plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.myapp.android.provider", file);
                    Intrinsics.checkNotNullExpressionValue(uri, "{\n                    Fi\u2026      )\n                }");
                } else {
                    uri = Uri.fromFile(file);
                    Intrinsics.checkNotNullExpressionValue(uri, "{\n                    Ur\u2026File(f)\n                }");
                }
                // Mark the request as in progress and open the cropper
                activity.pendingRequest = 223;
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(guidelines);
                cropBuilder.start(activity);
                return;
            } catch (Exception exception) {
                activity.pendingRequest = 0;
                exception.printStackTrace();
            }
        } else if ((activity.pendingRequest == 0) && (result.getResultCode() == -1) && StringsKt.equals(activity.requestTag, "PhotoGalleryRequest", true)) {
            try {
                Intent data = result.getData();
                // The picked image URI comes from the returned intent. A missing intent makes
                // checkNotNull throw, which the catch handles by clearing pendingRequest.
                Intrinsics.checkNotNull(data);
                Uri uri = data.getData();
                activity.pendingRequest = 223;
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
                cropBuilder.setGuidelines(guidelines);
                cropBuilder.start(activity);
            } catch (Exception exception) {
                activity.pendingRequest = 0;
                exception.printStackTrace();
            }
        } else {
            // Covers cancelled results, tag mismatches and results that arrive while
            // pendingRequest is non-zero, such as 223 after a crop started, so the next launch
            // starts from 0.
            activity.pendingRequest = 0;
        }
    }
}
