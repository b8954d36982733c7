/*
 * ViewModel that uploads a local file with one blocking HTTP PUT and reports the outcome through
 * the result LiveData. Every path posts a MediaFile. After a 200 response it carries finalUrl as
 * its file; otherwise that field is left unset, and observers use this to tell the two cases
 * apart.
 */
package app.util;

import com.myapp.android.model.MediaFile;
import com.myapp.android.utils.MyApp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UploadViewModel extends ViewModel {
    public final MutableLiveData<MediaFile> result = new MutableLiveData<>();

    public MutableLiveData<MediaFile> getResult() {
        return result;
    }

    @Override
    public void onCleared() {

    }

    /**
     * The request runs synchronously, so call this from a background thread; postValue lets that
     * thread deliver the result.
     */
    public final void uploadFile(String uploadUrl, String filePath, String finalUrl, String mimeType) {
        Intrinsics.checkNotNullParameter(uploadUrl, "uploadUrl");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(finalUrl, "finalUrl");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");

        MediaFile mediaFile = new MediaFile();
        try {
            // A new client with default settings is built for each call.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            OkHttpClient client = clientBuilder.build();

            MediaType mediaTypeObject;
            if (StringsKt.endsWith(filePath, ".pdf", true))
                mediaTypeObject = MediaType.get("application/pdf");
            else
                mediaTypeObject = MediaType.get("image/*");

            File file = new File(filePath);

            Intrinsics.checkNotNullParameter(file, "file");
            // The file is read only when the request is sent, so a missing file shows up then as
            // an exception caught below.
            RequestBody requestBody = RequestBody.create(file, mediaTypeObject);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(uploadUrl);
            requestBuilder.method("PUT", requestBody);
            Intrinsics.checkNotNullParameter("Content-Type", "name");
            Intrinsics.checkNotNullParameter(mimeType, "value");
            requestBuilder.addHeader("Content-Type", mimeType);
            Request request = requestBuilder.build();
            Intrinsics.checkNotNullParameter(request, "request");


            Response executeJson = client.newCall(request).execute();
            // Only status 200 counts; other 2xx codes such as 201 or 204 take the failure branch.
            if (
                    executeJson.isSuccessful() && executeJson.code() == 200) {
                mediaFile.setFile(finalUrl);
                result.postValue(mediaFile);
            } else {
                // The MediaFile is still posted, without a file, so observers hear about failures
                // too.
                result.postValue(mediaFile);
                new StringBuilder().append("uploadFile: ").append(executeJson).toString();
            }
        } catch (Exception e) {
            // Network errors, an unreadable file or an invalid URL also end here and post the same
            // file-less MediaFile.
            result.postValue(mediaFile);
            e.printStackTrace();
        }
    }
}
