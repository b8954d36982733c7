/*
 * Checks that the application Robolectric starts registers itself as both the instance and the app
 * context. It then checks that a client built by MyApp sends an API call to the address in the
 * myapp.backend system property, carrying the expected headers. A local HttpServer records the
 * request's path and headers and replies with a fixed JSON body. The finally block removes the
 * property and the cached client, so later tests build their own.
 */
package com.myapp.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.sync.ApiService;
import app.util.PreferencesHelper;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void appStartsAndItsClientSendsTheHeadersToTheBackendSetting() throws Exception {
        // The manifest names MyApp, so Robolectric created and started it.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getInstance());
        assertSame(app, MyApp.appContext);

        AtomicReference<Headers> headers = new AtomicReference<>();
        AtomicReference<String> path = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port, which is read back for the backend
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's thread, so the atomic references carry the recorded
            // values over to the test thread.
            headers.set(exchange.getRequestHeaders());
            path.set(exchange.getRequestURI().getPath());
            byte[] reply = "{\"status\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("myapp.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            PreferencesHelper.instance = null;
            PreferencesHelper.getInstance().editor.putString("jwt", "token-1").putInt("language", 2).commit();
            // Cleared after the property and preferences are set, so the client used below is
            // obtained in this test.
            MyApp.retrofit = null;

            Response<String> response = MyApp.getRetrofit().create(ApiService.class).getHome("body").execute();

            assertEquals("{\"status\":true}", response.body());
            // The path is the base URL's root followed by the route of getHome.
            assertEquals("/index.php/api/master_hit/get_home", path.get());
            Headers sent = headers.get();
            assertEquals("0", sent.getFirst("Userid"));
            assertEquals("www.appsite.example", sent.getFirst("Appdomain"));
            assertEquals("1", sent.getFirst("Devicetype"));
            // Jwt and Lang carry the values stored above: "token-1" and 2.
            assertEquals("token-1", sent.getFirst("Jwt"));
            assertEquals("2", sent.getFirst("Lang"));
            assertEquals("7", sent.getFirst("Version"));
            assertEquals("Bearer YOUR_API_TOKEN", sent.getFirst("Authorization"));
        } finally {
            // Undone even when an assertion fails, so no later test sends its requests to this
            // stopped server.
            System.clearProperty("myapp.backend");
            MyApp.retrofit = null;
            server.stop(0);
        }
    }
}
