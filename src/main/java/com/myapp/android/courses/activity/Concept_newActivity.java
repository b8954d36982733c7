/*
 * Shows one concept page in a WebView. onCreate chooses between a copy saved in the Room database
 * and a fresh fetch. A fetch goes through ApiCaller: getAPIB builds the encrypted request, and
 * SuccessCallBack passes the returned source list to ConceptLoader on a new thread. ConceptLoader
 * downloads the HTML, saves it and calls show, which posts both the page load and the hiding of
 * the progress bar to the WebView. Every finished load is repainted with themeColor, and the text
 * selection menu adds web search and note taking, which leads to MyNotesActivity.
 */
package com.myapp.android.courses.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.courses.modal.Example;
import com.myapp.android.courses.modal.NotesPDF.NoteData;
import com.myapp.android.courses.modal.NotesPDF.NoteList;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Video;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.HtmlTbale;
import com.myapp.android.utils.MyApp;
import com.myapp.android.webview.NestedScrollWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.courses.listeners.BackButtonClickListener;
import app.courses.listeners.ConceptDarkThemeClickListener;
import app.courses.listeners.ConceptExampleListToken;
import app.courses.listeners.ConceptHideProgressRunnable;
import app.courses.listeners.ConceptLightThemeClickListener;
import app.courses.listeners.ConceptLongClickListener;
import app.courses.listeners.ConceptRefreshListener;
import app.courses.listeners.GoogleSearchRunnable;
import app.courses.listeners.HtmlSaveRunnable;
import app.courses.listeners.TextZoomInClickListener;
import app.courses.listeners.TextZoomOutClickListener;
import app.courses.listeners.WebFileChooserCallback;
import app.sync.ApiCaller;
import app.util.PreferencesHelper;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.Base64WebLoadRunnable;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import retrofit2.Call;

/**
 * A concept page (extras id, name, course_id, modified, tile_id; adShow adds a banner ad). The page
 * saved for this user and this revision of the concept (modified) is shown as it is, and offline
 * any saved copy; otherwise meta_distributer/on_request_meta_source names the page's source, which
 * ConceptLoader reads, saves and shows. Opened from course content and current affairs rows.
 */
public class Concept_newActivity extends MyAppBaseActivity implements ApiCaller.ApiCallback {
    /**
     * Only passed as the url to callApi. getAPIB below ignores the url and always asks for the
     * meta source.
     */
    static final String META_SOURCE = "https://api.learning-portal.example/index.php/api/meta_distributer/on_request_meta_source";

    /** R.color.black for the dark theme, 0 for the light one. */
    public int themeColor;
    public NestedScrollWebView webView;
    public View darkThemeButton;
    public View lightThemeButton;
    public View nextConceptView;
    /**
     * Starting text zoom level.
     */
    public int textZoomLevel = 16;
    public int fileChooserRequestCode;
    /**
     * Holds the WebView's file callback from onShowFileChooser until the chooser's result reaches
     * WebFileChooserCallback through the launcher.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ApiCaller requestHelper;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean blockLongClick;
    public HtmlTbale htmlTable;
    /**
     * Starts empty and takes the saved copy's highlight when the saved page is shown.
     */
    public String highlight = "";
    public Video concept;
    public String courseId;
    public String tileId;
    public MyAppRoom database;
    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> fileChooser =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WebFileChooserCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concept_new);
        Intent intent = getIntent();
        // The id and modified extras set here drive the saved-page lookup and the request body
        // below.
        concept = new Video();
        concept.setId(intent.getStringExtra("id"));
        concept.setTitle(intent.getStringExtra("name"));
        concept.setModified(intent.getStringExtra("modified"));
        courseId = intent.getStringExtra("course_id");
        tileId = intent.getStringExtra("tile_id");
        database = MyAppRoom.getInstance();
        // The activity is its own callback, so the ApiCaller call in onCreate is answered by
        // getAPIB, SuccessCallBack and ErrorCallBack below.
        requestHelper = new ApiCaller(this, this);

        webView = findViewById(R.id.concept_web);
        swipeRefreshLayout = findViewById(R.id.concept_refresh);
        darkThemeButton = findViewById(R.id.dark_theme);
        lightThemeButton = findViewById(R.id.light_theme);
        nextConceptView = findViewById(R.id.next_concept);
        ((TextView) findViewById(R.id.concept_title)).setText(concept.getTitle());
        ((TextView) nextConceptView.findViewById(R.id.nameLabel)).setText(concept.getTitle());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The theme script only styles the current document, so it runs again after every
                // load, including later navigations and the reload that show starts.
                applyTheme(view, themeColor);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true below tells the WebView that this app will answer the callback
                // later. The stored callback waits for the chooser's result.
                filePathCallback = callback;
                fileChooserRequestCode = 100;
                fileChooser.launch(params.createIntent());
                return true;
            }
        });
        webView.setOnLongClickListener(new ConceptLongClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackButtonClickListener(this));
        darkThemeButton.setOnClickListener(new ConceptDarkThemeClickListener(this));
        lightThemeButton.setOnClickListener(new ConceptLightThemeClickListener(this));
        findViewById(R.id.zoom_in).setOnClickListener(new TextZoomInClickListener(this));
        findViewById(R.id.zoom_out).setOnClickListener(new TextZoomOutClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ConceptRefreshListener(this));
        // The banner is added only when the adShow extra is true; without the extra the default is
        // false.
        if (intent.getBooleanExtra("adShow", false)) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("");
            adView.loadAd(new AdRequest.Builder().build());
            ((ViewGroup) findViewById(R.id.concept_ad)).addView(adView);
        }

        HtmlTbale saved = database.getHtmlDao().getHtml(concept.getId(), MyApp.userId);
        boolean online = AppUtils.isNetworkAvailable(this);
        // With a saved copy, online, and valid_to equal to the modified extra (for example both
        // "5"), the saved page is shown. With "4" against "5" online, the page is fetched again.
        // Offline, any saved copy is shown. With no saved copy while offline, only the toast
        // appears. TextUtils.equals also counts two nulls as equal.
        if (saved != null && (!online || TextUtils.equals(saved.getValid_to(), concept.getModified()))) {
            htmlTable = saved;
            highlight = saved.getHighight();
            show(saved.getHtml());
        } else if (online) {
            requestHelper.callApi(META_SOURCE, "", true, false);
        } else {
            AppUtils.showToast(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
    }

    /** Shows the page (from any thread) and then hides the loading bar. */
    void show(String html) {
        // The HTML is encoded as UTF-8 bytes in Base64 and posted to the WebView's own queue. That
        // makes show callable from ConceptLoader's worker thread.
        webView.post(new Base64WebLoadRunnable(webView, Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING)));
        // This is posted after the load runnable on the same queue, so the progress bar is hidden
        // only once the load has been started.
        webView.post(new ConceptHideProgressRunnable(this));
    }

    /** Paints the page dark (color R.color.black) or light (0). */
    public void applyTheme(WebView webView, int color) {
        // Any nonzero value counts as dark and is resolved as a color resource; the light theme
        // ignores the value and uses white.
        boolean dark = color != 0;
        webView.setBackgroundColor(dark ? ContextCompat.getColor(this, color) : Color.WHITE);
        webView.evaluateJavascript("document.body.style.backgroundColor='" + (dark ? "#000000" : "#FFFFFF")
                + "';document.body.style.color='" + (dark ? "#FFFFFF" : "#000000") + "';", null);
    }

    /** Selected text gets a web search and an add-to-notes entry beside copy and the others. */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // evaluateJavascript returns its result JSON-encoded, so a selection abc arrives as "abc"
        // with its quotes. Gson turns it back into the plain text.
        mode.getMenu().add(R.string.web_search).setOnMenuItemClickListener(item -> {
            webView.evaluateJavascript("window.getSelection().toString()",
                    value -> runOnUiThread(new GoogleSearchRunnable(this, new Gson().fromJson(value, String.class))));
            mode.finish();
            return true;
        });
        mode.getMenu().add(R.string.add_to_notes).setOnMenuItemClickListener(item -> {
            webView.evaluateJavascript("window.getSelection().toString()",
                    value -> runOnUiThread(() -> addNote(new Gson().fromJson(value, String.class))));
            mode.finish();
            return true;
        });
    }

    /** Keeps the selected text as a note of this page (PreferencesHelper "note_data") and opens the notes. */
    void addNote(String text) {
        // With no stored list, a new one is started. The note is appended, and the whole list is
        // written back.
        NoteList saved = PreferencesHelper.getInstance().getNoteList();
        if (saved == null) saved = new NoteList();
        NoteData note = new NoteData();
        note.setTitle(concept.getTitle());
        note.setQueryData(text);
        saved.notes.add(note);
        PreferencesHelper.getInstance().saveNoteList(saved);
        // The notes screen gets this concept as JSON, together with the course and tile ids.
        AppUtils.launchActivity(new Intent(this, MyNotesActivity.class).putExtra("video", new Gson().toJson(concept))
                .putExtra("course_id", courseId).putExtra("tile_id", tileId), this);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history, for example after a link opened
        // inside the page, and leaves the screen only when that history is empty.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService apiService) {
        // The body is this concept's id, course id and tile id, serialized by Gson and then
        // encrypted.
        EncryptionData data = new EncryptionData();
        data.setId(concept.getId());
        data.setCourse_id(courseId);
        data.setTile_id(tileId);
        return apiService.onRequestMetaSource(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean flag) throws JSONException {
        // Refreshing is stopped on both success and error, so a pull to refresh always ends.
        swipeRefreshLayout.setRefreshing(false);
        if (json.optString("status").equals("true")) {
            // The download is blocking network I/O, which Android does not allow on the main
            // thread, so it runs on a new thread.
            new Thread(new ConceptLoader(this, json.getJSONArray("data").toString())).start();
        } else {
            ViewUtilKt.handleApiError(this, json.optString("auth_code"), json.getString("message"), false);
        }
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        swipeRefreshLayout.setRefreshing(false);
        AppUtils.showToast(this, message, Toast.LENGTH_SHORT);
    }

    /** Reads the page from the first source of the reply, saves it for the user and shows it (off the main thread). */
    public static final class ConceptLoader implements Runnable {
        public final Concept_newActivity activity;
        private final String sources;

        ConceptLoader(Concept_newActivity activity, String sources) {
            this.activity = activity;
            this.sources = sources;
        }

        @Override
        public void run() {
            try {
                // Only the first entry is read. An empty array throws here, and the catch below
                // turns that into the toast.
                ArrayList<Example> pages = new Gson().fromJson(sources, new ConceptExampleListToken(this).getType());
                StringBuilder html = new StringBuilder();
                // The URL goes through MyApp.routeToBackend before it is opened.
                // try-with-resources closes the stream even when reading fails.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(MyApp.routeToBackend(pages.get(0).getUrl())).openStream(), StandardCharsets.UTF_8))) {
                    // readLine strips line endings, so each line gets a newline back to keep the
                    // page's line breaks.
                    for (String line; (line = reader.readLine()) != null; ) html.append(line).append('\n');
                }
                // The save runs directly on this worker thread, so it finishes before show is
                // called.
                new HtmlSaveRunnable(this, html.toString()).run();
                activity.show(html.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure here (parsing, network or saving) ends in a long toast. The toast is
                // posted to the main thread because this code runs on the worker.
                activity.runOnUiThread(() -> AppUtils.showToast(activity, activity.getString(R.string.concept_not_loaded), Toast.LENGTH_LONG));
            }
        }
    }
}
