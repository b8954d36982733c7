/*
 * Acts on the choice made in the profile photo dialog by matching the chosen label in options. The
 * camera and gallery choices each build an intent with an output URI in the app's pictures folder,
 * record the source in the activity's requestTag, and launch it through the activity's
 * resultLauncher. Cancel closes the dialog. ProfileNewImageResultHandler checks the recorded tag
 * when the result comes back. Labels that match none of the three do nothing.
 */
package app.profile.filter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.myapp.android.profile.ProfileActivityNew;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoOptionsListener implements DialogInterface.OnClickListener {

    public final CharSequence[] options;
    public final ProfileActivityNew activity;

    public ProfilePhotoOptionsListener(CharSequence[] cSeq, ProfileActivityNew activity) {
        this.options = cSeq;
        this.activity = activity;

    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence[] options = this.options;
        ProfileActivityNew activity = this.activity;
        Intrinsics.checkNotNullParameter(options, "$options");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Uri uri;
        // which indexes options, so it must lie within the array; matching uses equals against
        // these fixed strings, so only entries equal to them take effect.
        if (Intrinsics.areEqual(options[which], "Take Photo")) {
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");


                // The camera writes to temp_image.jpg, the name the result handler later searches
                // for in the same folder.
                File fle = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_image.jpg");

                // Android 7 and up get a FileProvider content URI, because sharing a file URI with
                // another app there throws FileUriExposedException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, "com.myapp.android.provider", fle);
                    Intrinsics.checkNotNullExpressionValue(uri, "{\n                      \u2026  )\n                    }");
                } else {
                    uri = Uri.fromFile(fle);
                    Intrinsics.checkNotNullExpressionValue(uri, "{\n                      \u2026(f)\n                    }");
                }
                // The tag is set before launch so the result callback can tell which source
                // answered. If the URI step throws first, the tag keeps its old value.
                activity.requestTag = "PhotoCameraRequest";
                intent.putExtra("output", uri);
                activity.resultLauncher.launch(intent);
            } catch (Exception exception) {
                // A failure to start the camera is ignored
            }
        } else if (Intrinsics.areEqual(options[which], "Choose from Gallery")) {
            // The gallery branch has no try block, so a failure here propagates to the dialog's
            // caller.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_gallery.jpg");


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.myapp.android.provider", file);
                Intrinsics.checkNotNullExpressionValue(uri, "{\n                    Fi\u2026      )\n                }");
            } else {
                uri = Uri.fromFile(file);
                Intrinsics.checkNotNullExpressionValue(uri, "{\n                    Ur\u2026File(f)\n                }");
            }

            activity.requestTag = "PhotoGalleryRequest";
            intent.putExtra("output", uri);
            activity.resultLauncher.launch(intent);

        } else if (Intrinsics.areEqual(options[which], "Cancel")) {
            dialog.dismiss();
        }

    }
}
