package app.util;

import com.myapp.android.model.MediaFile;
import com.myapp.android.utils.MyApp;

import e.t.MutableLiveData;
import e.t.ViewModel;

import java.io.File;

import k.MediaType;
import k.OkHttpClient;
import k.Request;
import k.Response;
import k.g0;
import k.o0.g.RealCall;

import h.s.b.Intrinsics;
import h.x.StringsKt;

/**
 * Uploads a local file with a PUT and always posts one MediaFile to result, success or not.
 */
public final class UploadViewModel extends ViewModel {
    public final MutableLiveData<MediaFile> result = new MutableLiveData<>();

    @Override
    public void onCleared() {

    }

    /**
     * Blocks on the network, so it must not run on the main thread.
     */
    public final void uploadFile(String uploadUrl, String filePath, String finalUrl, String mimeType) {
        Intrinsics.checkNotNullParameter(uploadUrl, "uploadUrl");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(finalUrl, "finalUrl");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");

        MediaFile mediaFile = new MediaFile();
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            OkHttpClient client = new OkHttpClient(clientBuilder);

            MediaType mediaTypeObject;
            if (StringsKt.endsWith(filePath, ".pdf", true))
                mediaTypeObject = MediaType.Companion.b("application/pdf");
            else
                mediaTypeObject = MediaType.Companion.b("image/*");

            File file = new File(filePath);

            Intrinsics.checkNotNullParameter(file, "file");
            g0 requestBody = new g0(file, mediaTypeObject);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(uploadUrl);
            requestBuilder.method("PUT", requestBody);
            Intrinsics.checkNotNullParameter("Content-Type", "name");
            Intrinsics.checkNotNullParameter(mimeType, "value");
            // The Content-Type header takes the caller's mimeType, not the body type chosen above.
            requestBuilder.headers.a("Content-Type", mimeType);
            Request request = requestBuilder.build();
            Intrinsics.checkNotNullParameter(request, "request");


            Response executeJson = new RealCall(client, request, false).execute();
            if (
                    executeJson.isSuccessful() && executeJson.code == 200) {
                // On success the stored file is finalUrl, not uploadUrl.
                mediaFile.setFile(finalUrl);
                result.k(mediaFile);
            } else {
                result.k(mediaFile);
                new StringBuilder().append("uploadFile: ").append(executeJson).toString();
            }
        } catch (Exception e) {
            // Callers tell failure apart only because the file is left unset.
            result.k(mediaFile);
            e.printStackTrace();
        }
    }
}
