package com.myapp.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.table.MasteAllCatTable;
import com.myapp.android.R;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.base.common.util.CrashHandler;
import app.util.PreferencesHelper;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyApp extends MultiDexApplication {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext = null;
    public static MyApp instance;

    @SuppressLint("StaticFieldLeak")
    public static String androidId = "0";

    @SuppressLint("StaticFieldLeak")
    public static String userId = "0";

    public static Context getAppContext() {
        return MyApp.appContext;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so a crash during the rest of startup still goes through CrashHandler,
        // which keeps the previous handler to chain to.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        appContext = this;
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        getApplicationContext();

        FirebaseApp.initializeApp(this);
        Util.getUserAgent(this, appContext.getResources().getString(R.string.app_name));

        // Until this runs, getInstance() builds a new MyApp that has no attached context.
        instance = this;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean nightMode = preferences.getBoolean("NIGHT_MODE", false);
    }

    public static MyApp getInstance() {
        // Outside the framework this makes a bare instance, never the running application object.
        if (instance == null)
            instance = new MyApp();
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Must run before the base context is attached, so the call goes ahead of super.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static String defaultValue = "";

    public static long timestamp;

    /** The server's clock (milliseconds) where a reply gave it, else the device's. */
    public static long getTimestamp() {
        return timestamp != 0 ? timestamp : System.currentTimeMillis();
    }

    /** The signed-in user's name, cached by the video player. */
    public static String username = "";

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {

        // The user id is refreshed on every call, even when a cached client is returned, so the
        // interceptor always sends the current login.
        if (PreferencesHelper.getInstance().getUserData() != null)
            if (PreferencesHelper.getInstance().getUserData().getId() != null)
                userId = PreferencesHelper.getInstance().getUserData().getId();
            else
                userId = "0";
        else
            userId = "0";

        String BASE_URL;

        BASE_URL = "https://api.appsite.example/";

        // The client is built once; later changes to the base URL or timeouts take effect only
        // after retrofit is cleared.
        if (retrofit != null)
            return retrofit;

        final OkHttpClient.Builder builder = createClientBuilder();

        // Runs for every request and reads the token and language from preferences each time, so a
        // new login or language applies without rebuilding the client.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Objects.requireNonNull(request);
            Request.Builder requestBuilder = request.newBuilder();
            // The backend setting (see backendUrl) sends every request to that server, path kept.
            HttpUrl backend = backendUrl();
            if (backend != null)
                requestBuilder.url(request.url().newBuilder().scheme(backend.scheme())
                        .host(backend.host()).port(backend.port()).build());
            String tok;
            requestBuilder.header("Userid", userId);
            requestBuilder.header("Appdomain", "www.appsite.example");
            requestBuilder.header("Devicetype", "1");

            // A missing or empty token is sent as an empty Jwt header, not left out.
            tok = !TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("jwt", "")) ? PreferencesHelper.getInstance().preferences.getString("jwt", "") : "";

            requestBuilder.header("Jwt", tok);
            // Language defaults to 1 when none has been stored.
            requestBuilder.header("Lang", String.valueOf(PreferencesHelper.getInstance().preferences.getInt("language", 1)));
            requestBuilder.header("Version", String.valueOf(7));

            // Added to the header list rather than replacing an existing value
            requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");
            return chain.proceed(requestBuilder.build());
        };

        builder.addInterceptor(interceptor);
        // Each of the three timeouts is one minute.
        builder.connectTimeout(1L, TimeUnit.MINUTES);
        builder.readTimeout(1L, TimeUnit.MINUTES);
        builder.writeTimeout(1L, TimeUnit.MINUTES);
        // This client is discarded; the one actually used is built below from the same builder.
        builder.build();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Added after the header interceptor, so it would see the headers that interceptor adds;
        // level NONE logs nothing.
        builder.addInterceptor(loggingInterceptor);

        // The base URL must end with a slash; Retrofit's builder checks it.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * The backend setting: the system property myapp.backend (for example http://127.0.0.1:8080/)
     * points every request at that server on this machine; unset, the URLs of ApiService stay.
     */
    public static HttpUrl backendUrl() {
        String url = System.getProperty("myapp.backend");
        return TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
    }

    public static OkHttpClient.Builder createClientBuilder() {
        try {
            // Use the platform's default trust managers to validate certificate chains
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Any failure in building the trust setup is thrown unchecked, so the client is never
            // built.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory backed by the default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Takes the first trust manager as X509; the default factory's list is expected to
            // start with one.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The categories (all_cat) of a master_hit/content reply's data, for the local table. */
    public List<MasteAllCatTable> getMasterData(Context context, JSONObject data) {
        JSONArray categories = data.optJSONArray("all_cat");
        if (categories == null) return new ArrayList<>();
        return new Gson().fromJson(categories.toString(), new TypeToken<List<MasteAllCatTable>>() {}.getType());
    }

    /**
     * Where a request for url goes: with the backend setting, to that server, path kept (as the
     * client's interceptor does); for requests made outside that client (media and PDF downloads).
     */
    public static String routeToBackend(String url) {
        HttpUrl backend = backendUrl();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return backend == null || parsed == null ? url : parsed.newBuilder().scheme(backend.scheme())
                .host(backend.host()).port(backend.port()).build().toString();
    }
}
