package app.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.myapp.android.utils.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.EncryptionUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the request that the callback's getAPIB builds for a URL key and hands the decrypted JSON
 * reply to SuccessCallBack (whatever its status), or the failure's message to ErrorCallBack. The
 * URL is only a key between the caller and its own getAPIB and SuccessCallBack; the real address
 * is the @POST of the ApiService method getAPIB picks. Callbacks run on the main thread.
 */
public class ApiCaller {

    public interface ApiCallback {
        Call<String> getAPIB(String url, String tag, ApiService apiService);

        void SuccessCallBack(JSONObject jsonObject, String url, String tag, boolean flag) throws JSONException;

        void ErrorCallBack(String message, String url, String tag);
    }

    private final ApiCallback callback;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ApiCaller(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * @param showLoader shows the app's progress dialog over the calling activity until the reply
     * @param flag       handed back unchanged as SuccessCallBack's last argument
     */
    public void callApi(String url, String tag, boolean showLoader, boolean flag) {
        // The loader needs an Activity, so with any other context it is skipped even when
        // showLoader is set; the same flag decides whether each reply hides it.
        boolean loader = showLoader && context instanceof Activity;
        if (loader)
            AppUtils.showProgress((Activity) context);
        Call<String> call = callback.getAPIB(url, tag, MyApp.getRetrofit().create(ApiService.class));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is read here and captured by the posted block, which runs later on the
                // main thread.
                String body = response.body();
                main.post(() -> {
                    if (loader)
                        AppUtils.hideProgress();
                    // Retrofit gives no body for a reply outside 2xx, so it is reported with its
                    // HTTP code, for example "Server error 500".
                    if (body == null) {
                        callback.ErrorCallBack("Server error " + response.code(), url, tag);
                        return;
                    }
                    JSONObject json;
                    // Bad Base64 or padding comes out of decrypt as IllegalArgumentException, and
                    // a decrypted text that is not a JSON object as JSONException; both get the
                    // same message.
                    try {
                        json = new JSONObject(EncryptionUtils.decrypt(body, EncryptionUtils.getKey(), EncryptionUtils.getIv()));
                    } catch (JSONException | IllegalArgumentException e) {
                        callback.ErrorCallBack("Invalid reply from the server", url, tag);
                        return;
                    }
                    // A JSONException from the caller's own parsing reaches ErrorCallBack with its
                    // message instead of escaping on the main thread. Other exceptions are not
                    // caught.
                    try {
                        callback.SuccessCallBack(json, url, tag, flag);
                    } catch (JSONException e) {
                        callback.ErrorCallBack(e.getMessage(), url, tag);
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                main.post(() -> {
                    if (loader)
                        AppUtils.hideProgress();
                    // The message may be null.
                    callback.ErrorCallBack(t.getMessage(), url, tag);
                });
            }
        });
    }
}
