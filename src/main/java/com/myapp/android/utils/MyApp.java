package com.myapp.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.exoplayer2.util.Util;
import com.google.firebase.FirebaseApp;
import com.myapp.android.R;

import e.x.b;

import app.base.common.util.CrashHandler;
import app.util.PreferencesHelper;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import k.a0;
import k.d0;
import k.f0;
import k.o0.c;
import k.o0.h.g_2;
import k.z;

import o.b0;
import o.e_2;
import o.g0.a.k_2;
import o.t;
import o.x;

public class MyApp extends b {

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
        String productName = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = android.os.Build.VERSION.RELEASE;

        FirebaseApp.h(this);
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
        e.x.a.e(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static String defaultValue = "";

    public static long timestamp;

    public static b0 retrofit;

    public static b0 getRetrofit() {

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

        final d0.a builder = createClientBuilder();

        // Runs for every request and reads the token and language from preferences each time, so a
        // new login or language applies without rebuilding the client.
        a0 interceptor = chain -> {
            g_2 realChain = (g_2) chain;
            f0 request = realChain.f_3;
            Objects.requireNonNull(request);
            f0.a requestBuilder = new f0.a(request);
            String tok;
            requestBuilder.b("Userid", userId);
            requestBuilder.b("Appdomain", "www.appsite.example");
            requestBuilder.b("Devicetype", "1");

            // A missing or empty token is sent as an empty Jwt header, not left out.
            tok = !TextUtils.isEmpty(PreferencesHelper.getInstance().preferences.getString("jwt", "")) ? PreferencesHelper.getInstance().preferences.getString("jwt", "") : "";

            requestBuilder.b("Jwt", tok);
            // Language defaults to 1 when none has been stored.
            requestBuilder.b("Lang", String.valueOf(PreferencesHelper.getInstance().preferences.getInt("language", 1)));
            requestBuilder.b("Version", String.valueOf(7));

            // Added to the header list rather than replacing an existing value
            requestBuilder.c_3.a("Authorization", "Bearer YOUR_API_TOKEN");
            return realChain.c(requestBuilder.a());
        };

        builder.c_3.add(interceptor);
        // Each of the three timeouts is one minute; c.b turns it into milliseconds, 60000.
        builder.u_2 = c.b("timeout", 1L, TimeUnit.MINUTES);
        builder.v = c.b("timeout", 1L, TimeUnit.MINUTES);
        builder.w = c.b("timeout", 1L, TimeUnit.MINUTES);
        // This client is discarded; the one actually used is built below from the same builder.
        new d0(builder);

        k.p0.a loggingInterceptor = new k.p0.a();
        k.p0.a.a_2 level = k.p0.a.a_2.NONE;
        loggingInterceptor.b_3 = level;

        // Added after the header interceptor, so it would see the headers that interceptor adds;
        // level NONE logs nothing.
        builder.c_3.add(loggingInterceptor);

        x platform = x.c;
        List converterFactories = new ArrayList();
        List adapterFactories = new ArrayList();
        converterFactories.add(new k_2());

        z.a urlBuilder = new z.a();
        urlBuilder.d(null, BASE_URL);
        z baseUrl = urlBuilder.a();
        // The base URL's last path segment must be empty, i.e. it has to end with a slash
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        d0 okHttpClient = new d0(builder);
        Executor callbackExecutor = platform.a();
        List adapterFactories2 = new ArrayList(adapterFactories);
        adapterFactories2.addAll(platform.a ? Arrays.asList(new e_2.a[]{o.g_2.a, new o.i_2(callbackExecutor)}) : Collections.singletonList(new o.i_2(callbackExecutor)));
        // Sized for the built-in converter, the added ones, and one more when the platform flag is
        // set.
        List converterFactories2 = new ArrayList(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter comes first, so it is tried before the added factory.
        converterFactories2.add(new o.c());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
        retrofit = new b0(okHttpClient, baseUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(adapterFactories2), callbackExecutor, false);
        return retrofit;
    }

    public static d0.a createClientBuilder() {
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

            d0.a builder = new d0.a();
            // Takes the first trust manager as X509; the default factory's list is expected to
            // start with one.
            builder.a(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
