/*
 * Turns a list of Video items into rows whose layout is picked by file_type, and sends the taps
 * that need the server through one ApiCaller bound to this adapter. A tap first stores what it is
 * about in the adapter's public fields, then calls callApi with one of the three endpoint
 * constants. ApiCaller calls back into getAPIB, which reads those fields to build an encrypted
 * JSON body. It later calls SuccessCallBack or ErrorCallBack, which use the same fields and the
 * url to decide what to open. A reply is read with whatever the fields hold when it arrives, so a
 * second tap before the first reply changes how the first is handled.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.UrlObject;
import com.myapp.android.model.Video;
import com.myapp.android.testSerise.ViewSolutionActivityNew;
import com.myapp.android.testSerise.model.InstructionData;
import com.myapp.android.testSerise.model.ResultTestSeries_Report;
import com.myapp.android.webview.PdfHtmlAcivity;
import com.myapp.android.webview.WebViewActivty;
import com.myapp.android.youtubeExtractor.downloader.YoutubeDownloader;

import org.json.JSONObject;

import java.util.ArrayList;

import app.config.AppState;
import app.core.common.util.CommonUtilKt;
import app.courses.ui.callbacks.VideosDownloadListener;
import app.databinding.ThreeLayerTestItemBinding;
import app.download.adapter.DownloadableAdapter;
import app.livetest.VideoSelectListener;
import app.quiz.instruction.TestInstructionPopup;
import app.sync.ApiCaller;
import app.sync.ApiService;
import app.util.AppUtils;
import app.util.EncryptionUtils;
import app.util.ViewUtilKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import retrofit2.Call;

/**
 * The rows of a layer-3 list or a folder: one row layout per file_type, each row's buttons wired
 * to its actions. The meta-source, instructions and solution replies of those actions come back
 * here.
 */
public class CourseContentAdapter extends ListAdapter<Video, RecyclerView.ViewHolder> implements ApiCaller.ApiCallback {
    /**
     * getAPIB and SuccessCallBack tell requests apart only by comparing the url with these
     * constants; any url that is neither META_SOURCE nor INSTRUCTIONS is built and read as a
     * solution request.
     */
    static final String META_SOURCE = "https://api.learning-app.example/index.php/api/meta_distributer/on_request_meta_source";
    static final String INSTRUCTIONS = "https://api.learning-app.example/index.php/api/test/get_instructions";
    static final String VIEW_SOLUTION = "https://api.learning-app.example/index.php/api/test/get_test_learn";

    public final Activity activity;
    /** "1" when the course is purchased. */
    public final String purchaseStatus;
    /**
     * Joined into the course key that document screens get: parent, underscore, main, or main
     * twice when there is no parent.
     */
    public final String mainCourseId;
    public final String parentCourseId;
    public final VideosDownloadListener downloadListener;
    public final VideoSelectListener itemClickListener;
    public final String folderId;
    public final boolean isFree;
    /**
     * Built in the constructor with this adapter as its callback, so the replies to this adapter's
     * requests come back to SuccessCallBack or ErrorCallBack here.
     */
    public final ApiCaller apiRequester;

    // the test the last tapped test action is about, read when its reply comes
    public String courseId = "";
    public String testId = "";
    /**
     * Holds the title given to requestViewSolution, not a course id; the solution screen gets it
     * as its "name" extra.
     */
    public String pendingCourseId = "";
    /**
     * Starts as "1" and is sent as first_attempt by a solution request unless requestViewSolution
     * overwrites it; it and the next two go to the instructions popup.
     */
    public String paramFirst = "1";
    public String paramSecond = "";
    public String paramThird = "";

    // the video the last meta-source request is for, and whether it asks to download it
    public Video currentVideo;
    /**
     * Decides, in a video's meta-source reply, between showing the download sheet and playing;
     * requestDownload sets it true.
     */
    public boolean downloadRequested;
    /**
     * -1 means no download is pending; a rejected or failed reply sets it back to -1.
     */
    public int downloadPosition = -1;

    public CourseContentAdapter(Activity activity, String purchaseStatus, String mainCourseId,
            String parentCourseId, VideosDownloadListener downloadListener,
            VideoSelectListener itemClickListener, String folderId, boolean isFree) {
        super(new DiffUtil.ItemCallback<Video>() {
            @Override
            public boolean areItemsTheSame(@NonNull Video oldItem, @NonNull Video newItem) {
                // Two rows are the same item only if they share a non-null id; items with a null
                // id never match, so they count as removed and inserted.
                return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Video oldItem, @NonNull Video newItem) {
                // Contents count as unchanged only for the very same object, so a fresh list of
                // newly built but equal Video objects rebinds every matching row.
                return oldItem == newItem;
            }
        });
        this.activity = activity;
        this.purchaseStatus = purchaseStatus;
        this.mainCourseId = mainCourseId;
        this.parentCourseId = parentCourseId;
        this.downloadListener = downloadListener;
        this.itemClickListener = itemClickListener;
        this.folderId = folderId;
        this.isFree = isFree;
        this.apiRequester = new ApiCaller(this, activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate viewType as it
        // is. Any file_type not listed here, null included, gets the document row; for example
        // "2", "4", "5" and "8" all land there.
        String type = getItem(position).getFile_type();
        if ("folder".equals(type)) return R.layout.content_folder_item;
        if ("t".equals(type)) return R.layout.myapp_3layer_test_adapter;
        if ("st".equals(type)) return R.layout.content_subjective_item;
        if ("3".equals(type)) return R.layout.content_video_item;
        if ("7".equals(type)) return R.layout.content_concept_item;
        return R.layout.content_pdf_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Test rows use their generated binding; every other type is inflated from the view type
        // itself, and subjective, concept and document rows share the plain RowViewHolder.
        if (viewType == R.layout.myapp_3layer_test_adapter)
            return new TestViewHolder(ThreeLayerTestItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.content_folder_item) return new FolderViewHolder(view);
        if (viewType == R.layout.content_video_item) return new LiveClassViewHolder(view);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The title goes to testName in a test row and to the view with id title in every other
        // row.
        Video video = getItem(position);
        ((TextView) (holder instanceof TestViewHolder ? ((TestViewHolder) holder).binding.testName
                : holder.itemView.findViewById(R.id.title))).setText(video.getTitle());
        // parent_layout is the area tapped to open a folder, subjective, video, concept or
        // document row; test rows do not use it.
        View row = holder.itemView.findViewById(R.id.parent_layout);
        int type = holder.getItemViewType();
        if (type == R.layout.content_folder_item) {
            ViewUtilKt.singleClick(row, 500L, new VideoPracticeClickListener(this, video, (FolderViewHolder) holder));
        } else if (type == R.layout.myapp_3layer_test_adapter) {
            TestViewHolder test = (TestViewHolder) holder;
            // a submitted test (state "1") offers its result, solution and a re-attempt
            boolean done = "1".equals(video.getState());
            // Only the label of attempt changes; reAttempt, viewRank and learn are shown only for
            // a submitted test, and practice and share keep their layout visibility.
            test.attempt.setText(done ? R.string.attempted : R.string.attempt);
            test.reAttempt.setVisibility(done ? View.VISIBLE : View.GONE);
            test.viewRank.setVisibility(done ? View.VISIBLE : View.GONE);
            test.learn.setVisibility(done ? View.VISIBLE : View.GONE);
            // position is taken at bind time and is passed to the attempt action only.
            ViewUtilKt.singleClick(test.attempt, 500L, new TestSeriesClickAction(this, video, position, test));
            ViewUtilKt.singleClick(test.reAttempt, 500L, new VideoStartAction(this, video, test));
            ViewUtilKt.singleClick(test.practice, 500L, new VideoStartAlternateAction(this, video, test));
            ViewUtilKt.singleClick(test.viewRank, 500L, new VideoResultAction(this, video));
            ViewUtilKt.singleClick(test.learn, 500L, new VideoQuizClickListener(this, video));
            ViewUtilKt.singleClick(test.share, 500L, new VideoTestLaunchAction(this, video));
        } else if (type == R.layout.content_subjective_item) {
            ViewUtilKt.singleClick(row, 500L, new VideoMarksClickListener(video, this));
            ViewUtilKt.singleClick(holder.itemView.findViewById(R.id.marks), 500L, new MarksClick(this, video));
        } else if (type == R.layout.content_video_item) {
            LiveClassViewHolder live = (LiveClassViewHolder) holder;
            String status = video.getVideo_status();
            // A finished download wins, so percentage 100 shows downloaded whatever the status.
            // Otherwise status "Downloading Running" shows the downloading text filled in with the
            // percentage, for example 40. Any other status offers a download.
            live.download.setText(video.getPercentage() == 100 ? activity.getString(R.string.downloaded)
                    : "Downloading Running".equals(status) ? activity.getString(R.string.downloading, video.getPercentage())
                    : activity.getString(R.string.download));
            ViewUtilKt.singleClick(row, 500L, new VideoPlaybackAction(this, video, live, position));
            ViewUtilKt.singleClick(live.play, 500L, new VideoClickAction(this, video, live));
            ViewUtilKt.singleClick(live.icon, 500L, new VideoSelectAction(this, video, live));
            ViewUtilKt.singleClick(live.audio, 500L, new VideoDownloadClickAction(this, video, live));
            // The download button reads the holder's position at tap time rather than the bound
            // one, since rows may have moved since binding; it is -1 if the row is leaving the
            // list.
            ViewUtilKt.singleClick(live.download, 500L, v -> {
                requestDownload(video, live.getAbsoluteAdapterPosition());
                return kotlin.Unit.INSTANCE;
            });
            ViewUtilKt.singleClick(live.share, 500L, new VideoOpenAction(this, video));
        } else if (type == R.layout.content_concept_item) {
            ViewUtilKt.singleClick(row, 500L, new VideoClickListener(this, video));
            ViewUtilKt.singleClick(holder.itemView.findViewById(R.id.share), 500L, new PdfOpenClick(this, video));
        } else {
            ViewUtilKt.singleClick(row, 500L, new VideoMetaRequestClickListener(this, video));
            ViewUtilKt.singleClick(holder.itemView.findViewById(R.id.share), 500L, new PdfOpenClickListener(this, video));
        }
    }

    /** Asks the meta source of an unlocked video for its link, to offer its download qualities. */
    void requestDownload(Video video, int position) {
        // Checks run in order: without a network the user gets a toast and nothing else happens.
        // Next, a purchased course ("1") or an unlocked video (is_locked "0") may ask for the
        // link. Anything else gets the purchase toast.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, activity.getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        } else if ("1".equals(purchaseStatus) || "0".equals(video.getIs_locked())) {
            // All three must be set before callApi, since getAPIB builds the body from
            // currentVideo and the reply reads these fields again.
            downloadRequested = true;
            currentVideo = video;
            downloadPosition = position;
            apiRequester.callApi(META_SOURCE, "", true, false);
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.accesscontentcoursepurchase), Toast.LENGTH_SHORT);
        }
    }

    /** The download sheet: the qualities of the video; its button records and starts the download. */
    public void showDownloadQualities(ArrayList<UrlObject> urls, Video video, String courseId, JSONObject payloadJson) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.videosheetDialogTheme);
        // Inflated without a parent because setContentView gives the sheet its place in the
        // dialog.
        View sheet = LayoutInflater.from(activity).inflate(R.layout.download_quality_sheet, null);
        RecyclerView list = sheet.findViewById(R.id.quality_list);
        // Each sheet gets its own DownloadableAdapter over urls, and the start action is handed
        // that adapter and this dialog, so it works with this sheet's list.
        DownloadableAdapter qualities = new DownloadableAdapter(activity, urls, dialog);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(qualities);
        ViewUtilKt.singleClick(sheet.findViewById(R.id.start_download), 500L,
                new DownloadStartClick(qualities, dialog, payloadJson, this, video, courseId));
        dialog.setContentView(sheet);
        dialog.show();
    }

    /** Loads a test's solution report and opens the solution screen with it. */
    public void requestViewSolution(String testId, String courseId, String firstAttempt, String title) {
        // All four fields are written before callApi: getAPIB sends testId, courseId and
        // paramFirst, and the reply names the screen by pendingCourseId, which here holds the
        // title.
        this.testId = testId;
        this.courseId = courseId;
        this.paramFirst = firstAttempt;
        this.pendingCourseId = title;
        apiRequester.callApi(VIEW_SOLUTION, "", true, false);
    }

    @Override
    public Call<String> getAPIB(String url, String tag, ApiService service) {
        // One EncryptionData serves each kind of request; only the fields that kind sets go into
        // the Gson JSON that is encrypted and sent.
        EncryptionData data = new EncryptionData();
        if (META_SOURCE.equals(url)) {
            Video video = currentVideo;
            // a video is named "<id>_0_0" as the player asks for it; other content by its id
            if ("3".equals(video.getFile_type())) data.setName(video.getId() + "_0_0");
            else data.setId(video.getId());
            // Course id, tile id and tile type come from the payload data the video carries,
            // whatever its file_type.
            data.setCourse_id(video.getPayloadData().getCourse_id());
            data.setTile_id(video.getPayloadData().getTile_id());
            data.setType(video.getPayloadData().getTile_type());
            return service.onRequestMetaSource(EncryptionUtils.encrypt(new Gson().toJson(data)));
        }
        // Test requests send testId and courseId as the last tap left them; an instructions
        // request sends only these two.
        data.setTest_id(testId);
        data.setCourse_id(courseId);
        if (INSTRUCTIONS.equals(url)) return service.getInstructions(EncryptionUtils.encrypt(new Gson().toJson(data)));
        // Any other url is a solution request and also sends first_attempt, "1" unless
        // requestViewSolution set another value.
        data.setFirst_attempt(paramFirst);
        return service.getTestLearn(EncryptionUtils.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject json, String url, String tag, boolean isLoadMore) {
        try {
            // A status other than "true" in any letter case, or a missing one, shows the server's
            // message and clears the pending download position; nothing opens.
            if (!"true".equalsIgnoreCase(json.optString("status"))) {
                CommonUtilKt.toast(activity, json.optString("message"));
                downloadPosition = -1;
                return;
            }
            // The reply is matched against currentVideo as it is now, not as it was when the
            // request left.
            if (META_SOURCE.equals(url)) {
                Video video = currentVideo;
                if (!"3".equals(video.getFile_type())) {
                    // a document or a web page: its source url, read in the screen of its kind
                    String link = json.getJSONArray("data").getJSONObject(0).getString("url");
                    // For example, main "12" with no parent gives "12_12", and parent "7" gives
                    // "7_12".
                    String courseKey = parentCourseId.isEmpty() ? mainCourseId + "_" + mainCourseId : parentCourseId + "_" + mainCourseId;
                    // Kinds "8" and "5" open their screen through openPage; "2" and the default
                    // also hand the payload JSON to the opener, while "4" passes no payload.
                    switch (video.getFile_type()) {
                        case "8":
                            openPage(WebViewActivty.class, video, link, courseKey);
                            break;
                        case "5":
                            openPage(PdfHtmlAcivity.class, video, link, courseKey);
                            break;
                        case "2":
                            AppUtils.openPdfLocale(activity, video.getId(), link, true, video.getTitle(), courseKey,
                                    new Gson().toJson(video.getPayloadData()));
                            break;
                        case "4":
                            AppUtils.openPdfScreen(activity, video.getId(), link, true, video.getTitle(), courseKey);
                            break;
                        default:
                            AppUtils.openPdf(activity, video.getId(), link, true, video.getTitle(), courseKey,
                                    new Gson().toJson(video.getPayloadData()));
                    }
                } else if (downloadRequested) {
                    // For a video, data is an object holding link and possibly token; for the
                    // other kinds above it was an array of url entries.
                    JSONObject data = json.getJSONObject("data");
                    if ("1".equals(video.getVideo_type())) {
                        // a YouTube video: its qualities are the streams of YouTube's player response
                        YoutubeDownloader.getVideoInfo(data.getString("link"), new VideoInfoCallback(this, video,
                                video.getPayloadData().getCourse_id(), new JSONObject(new Gson().toJson(video.getPayloadData()))));
                        // Returns so that the single default-quality sheet below is not shown as
                        // well.
                        return;
                    }
                    // Any other video offers one quality, the link itself, with an empty size;
                    // optString leaves the token empty when the reply has none.
                    UrlObject url0 = new UrlObject();
                    url0.setTitle(activity.getString(R.string.default_quality));
                    url0.setUrl(data.getString("link"));
                    url0.setSize("");
                    url0.setToken(data.optString("token"));
                    ArrayList<UrlObject> urls = new ArrayList<>();
                    urls.add(url0);
                    showDownloadQualities(urls, video, video.getPayloadData().getCourse_id(),
                            new JSONObject(new Gson().toJson(video.getPayloadData())));
                } else if ("1".equals(video.getVideo_type())) {
                    // a YouTube video plays its streams in the stream player
                    activity.startActivity(new android.content.Intent(activity, com.myapp.android.player.ExoYoutubeActivity.class)
                            .putExtra("videoJson", new Gson().toJson(video)).putExtra("apiresponse", json.toString()));
                } else {
                    // Other videos go to the player with the video and the whole reply, both as
                    // JSON strings.
                    AppUtils.openPlayer(new Gson().toJson(video), json.toString(), activity);
                }
            } else if (INSTRUCTIONS.equals(url)) {
                // Only the data object is parsed; the popup gets courseId and the three params as
                // the last tap stored them.
                InstructionData instructions = new Gson().fromJson(json.getJSONObject("data").toString(), InstructionData.class);
                TestInstructionPopup.INSTANCE.show(activity, instructions, courseId, paramFirst, paramSecond, paramThird);
            } else {
                // A solution reply is parsed whole, not just its data, and stored as JSON in the
                // app-wide AppState.reportJson before the solution screen opens.
                ResultTestSeries_Report report = new Gson().fromJson(json.toString(), ResultTestSeries_Report.class);
                AppState.reportJson = new Gson().toJson(report);
                android.content.Intent intent = new android.content.Intent(activity, ViewSolutionActivityNew.class);
                intent.putExtra("name", pendingCourseId);
                intent.putExtra("type", "1");
                AppUtils.launchActivity(intent, activity);
            }
        } catch (Exception e) {
            // Any failure while reading the reply or opening a screen is printed and dropped; no
            // toast is shown and downloadPosition keeps its value.
            e.printStackTrace();
        }
    }

    /** A web page (kind "8") or a document kept as an HTML page (kind "5"), shown and recorded by its screen. */
    private void openPage(Class<?> screen, Video video, String url, String courseKey) {
        // The screen gets the url, the title as pdf_name, the item's id and the joined course key.
        android.content.Intent intent = new android.content.Intent(activity, screen);
        intent.putExtra("url", url);
        intent.putExtra("pdf_name", video.getTitle());
        intent.putExtra("id", video.getId());
        intent.putExtra("course_id", courseKey);
        AppUtils.launchActivity(intent, activity);
    }

    @Override
    public void ErrorCallBack(String message, String url, String tag) {
        // Clears the pending download just as a rejected reply does; a null message shows no
        // toast.
        downloadPosition = -1;
        if (message != null) CommonUtilKt.toast(activity, message);
    }

    /** A row whose views are looked up when bound. */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public RowViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Folder rows keep no views of their own; onBindViewHolder picks this type from the view type
     * and casts to it for the folder action.
     */
    public static class FolderViewHolder extends RowViewHolder {
        public FolderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Not static, so it can reach the adapter's apiRequester; it keeps the binding for testName
     * and each button for wiring.
     */
    public class TestViewHolder extends RowViewHolder {
        final ThreeLayerTestItemBinding binding;
        final TextView attempt, reAttempt, practice, viewRank, learn, share;

        public TestViewHolder(ThreeLayerTestItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            attempt = binding.attempt;
            reAttempt = binding.reAttempt;
            practice = binding.practice;
            viewRank = binding.viewRank;
            learn = binding.learn;
            share = binding.share;
        }

        /** Asks for the instructions of the test the adapter's fields name; the reply shows them. */
        void requestInstructions() {
            // Only the url is passed; the test and course come from testId and courseId, so they
            // must be set before this call.
            apiRequester.callApi(INSTRUCTIONS, "", true, false);
        }

        public static void onInstructionsClick(TestViewHolder holder) {
            holder.requestInstructions();
        }
    }

    /** A video row: it plays online, opens its download offline, or starts a download. */
    public class LiveClassViewHolder extends RowViewHolder {
        /**
         * Looked up once per holder; onBindViewHolder wires each of them to its action.
         */
        final View play, icon, audio, share;
        final TextView download;

        public LiveClassViewHolder(View view) {
            super(view);
            play = view.findViewById(R.id.play);
            icon = view.findViewById(R.id.icon);
            audio = view.findViewById(R.id.audio);
            share = view.findViewById(R.id.share);
            download = view.findViewById(R.id.download);
        }

        /** Plays the video online: its link comes from the meta source. */
        public void handleLiveClassClick(Video video) {
            // Runs the action at once with the row view, without waiting for a tap.
            new VideoMetaClickListener(CourseContentAdapter.this, video).invoke(itemView);
        }

        /** Plays a video that has no finished download online. */
        public void handleWatchClick(Video video) {
            new VideoUnlockClick(CourseContentAdapter.this, video).invoke(itemView);
        }

        /** Opens the downloaded file of the video (the Room lookup runs off the main thread). */
        void launchDownloadJob(Video video) {
            // Starts on the IO dispatcher in a new scope made for this call; nothing here keeps or
            // cancels the job.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new DownloadVideoCoroutine(CourseContentAdapter.this, video, this).run(continuation));
        }

        /**
         * A static entry point that forwards to the instance method, for callers that hold only
         * the holder.
         */
        public static void launchDownloadJob(LiveClassViewHolder holder, Video video) {
            holder.launchDownloadJob(video);
        }
    }
}
