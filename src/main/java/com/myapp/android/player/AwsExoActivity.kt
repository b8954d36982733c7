/*
 * Plays a course video or live stream in ExoPlayer, with a watch-time limit, bookmarks, an index,
 * PDF notes and Firebase chat in tabs below the player. onCreate reads the video model and raw API
 * response from the intent extras, builds a data source factory that sends signed cookies, wires
 * the custom controller buttons to action classes, fills the index, bookmark and PDF lists from
 * content_meta, and then calls initPlayer with the link from the response. The Player.Listener
 * starts and stops the PausableCountdown as playback runs, and onPause saves the remaining time to
 * Room and reports watched seconds through ApiCaller. ApiCaller calls getAPIB to build each
 * encrypted request and SuccessCallBack with the reply. Chat reads a node once, then listens for
 * children dated from the last loaded message; many public fields are shared with listener and
 * action classes that receive this activity.
 */
package com.myapp.android.player

import android.annotation.SuppressLint
import app.util.singleClick
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import app.util.handleApiError
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.encryptionModel.EncryptionData
import com.myapp.android.model.UrlObject
import com.myapp.android.model.Userinfo.Data
import com.myapp.android.model.Video
import com.myapp.android.model.chatPojo
import com.myapp.android.model.playerPojo.Addindex
import com.myapp.android.model.playerPojo.Metarespo
import com.myapp.android.model.playerPojo.Pdf
import com.myapp.android.model.playerPojo.VideoTimeFramePojo
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideoTimeDurationTable
import com.myapp.android.utils.MyApp
import com.pdfview.PDFView
import app.util.EncryptionUtils
import app.util.AppUtils
import app.util.PreferencesHelper
import app.sync.ApiService
import app.sync.ApiCaller
import app.config.AppState
import app.player.listeners.AwsTouchListener
import app.player.listeners.ChatChildEventListener
import app.player.listeners.ChatChildListener
import app.player.listeners.DialogDismissPlayListener
import app.player.listeners.FireBaseOperationCoroutine
import app.player.listeners.AwsFullscreenDialog
import app.player.listeners.FullscreenToggleAction
import app.player.listeners.HideThumbnailAction
import app.player.listeners.PopupDismissRunnable
import app.player.listeners.SeekBackAction
import app.player.listeners.SeekForwardAction
import app.player.listeners.SeekToEndAction
import app.player.listeners.SetRecordsMetaDataCoroutine
import app.player.listeners.ShowSpeedMenuAction
import app.player.listeners.ShowThumbnailAction
import app.player.listeners.TitleSubmitListener
import app.player.listeners.TrackSelectionAction
import app.player.listeners.PdfAdapter
import app.player.listeners.BookmarkTimeAdapter
import app.player.listeners.ChatAdapter
import app.player.listeners.TimeFrameAdapter
import app.timer.PausableCountdown
import app.player.dialog.TrackLabel
import app.player.speed.SpeedChangeListener
import app.player.speed.SpeedListAdapter
import app.player.speed.SpeedSelectListener
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

/**
 * Implements ApiCaller.ApiCallback, so ApiCaller asks this activity for the request body of each
 * endpoint in getAPIB and hands back replies in SuccessCallBack or ErrorCallBack. It also
 * implements the speed listener interfaces used by the speed popup adapter.
 */
class AwsExoActivity : MyAppBaseActivity(), ApiCaller.ApiCallback, SpeedChangeListener, SpeedSelectListener {

    /**
     * Smallest change in finger span between two scale events, in pixels, that ZoomGestureListener
     * acts on; smaller movements leave the zoom as it is.
     */
    private val SCALE_SPAN_THRESHOLD = 7
    var audioIcon: ImageView? = null
    /**
     * Room database used for the per-user, per-video remaining-time row; onDestroy sets it to
     * null.
     */
    var roomDatabase: MyAppRoom? = null
    var oneToOneChatRef: DatabaseReference? = null
    /**
     * Set in initChatListener when AppState.groupChat is "1"; otherwise oneToOneChatRef is set
     * instead, and onCreate and onDestroy detach listeners from whichever one exists.
     */
    @JvmField
    var groupChatRef: DatabaseReference? = null
    var pdfViewLayout: RelativeLayout? = null
    var playerView: PlayerView? = null
    var progressBar: ProgressBar? = null
    @JvmField
    var rootView: View? = null
    @JvmField
    var username: String = ""
    var floatingText: TextView? = null
    var messageInput: EditText? = null
    var sendButton: ImageView? = null
    var forwardButton: ImageView? = null
    var rewindButton: ImageView? = null
    var indexButton: TextView? = null
    var chatButton: TextView? = null
    var notesButton: TextView? = null
    var pollButton: TextView? = null
    var remainingTimeView: TextView? = null
    var warningText: TextView? = null
    var bookmarkButton: TextView? = null
    var videoNameText: TextView? = null
    @JvmField
    var fullscreenIcon: ImageView? = null
    var fullscreenButton: FrameLayout? = null
    var qualityIcon: ImageView? = null
    var qualitySection: ImageView? = null
    @JvmField
    var exoPlayer: ExoPlayer? = null
    @JvmField
    var isFullscreen = false
    var mediaSource: MediaSource? = null
    var liveButton: TextView? = null
    @JvmField
    var trackSelector: DefaultTrackSelector? = null
    var trackParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Holds the raw video type at first; onCreate rewrites it to "5" (for "5" or "7") or "0", and
     * the rest of the code checks only those two values.
     */
    var videoType: String? = null
    var videoData: Video? = null
    var videoId: String? = null
    var videoTitle: String? = null
    @JvmField
    var chatNode: String = ""
    /**
     * Remaining watch time in whole seconds, as a string. Missing, empty or "0" values become "0",
     * and the value can drop to the lower one stored in Room for this user and video.
     */
    var remainingTime: String? = ""
    var thumbnailUrl: String = ""
    /**
     * The item's chat lock flag; it decides whether the chat input shows while no lock message has
     * been loaded yet.
     */
    var chatLockFlag: String? = null
    var audioFlag: String = ""
    var fileType: String = ""
    val playerFullscreenKey = "playerFullscreen"
    var dataSourceFactory: DataSource.Factory? = null
    /**
     * The lock value from player_controls; "1" shows the lock button, but only for items that are
     * not audio.
     */
    var lockValue = ""
    @JvmField
    var zoomEnabled = false
    @JvmField
    var unlockButton: ImageView? = null
    var lockButton: ImageView? = null
    var controlsLayout: LinearLayout? = null
    var zoomLayout: RelativeLayout? = null
    @JvmField
    var zoomContainer: RelativeLayout? = null
    var zoomPercentage: TextView? = null
    @JvmField
    var scaleDetector: ScaleGestureDetector? = null
    /**
     * Id of the bookmark to delete; getAPIB sends it in the delete-index request, and
     * deletePosition marks which row to remove when the reply succeeds.
     */
    @JvmField
    var indexId = ""
    /**
     * Created only when AppState.timerEnabled is "1" and the item is not type 5. When it stays
     * null, the player listener and onPause skip all time keeping.
     */
    var countDownTimer: PausableCountdown? = null
    /**
     * Start value of the countdown in milliseconds, which is remainingTime times 1000; for
     * example, "90" gives 90000.
     */
    var remainingMillis: Long = 0
    /**
     * Last known player position in milliseconds; initPlayer seeks to it, so a rebuilt player
     * resumes where the old one stopped.
     */
    var playbackPosition: Long = 0
    var apiResponse: String = ""
    var videoLength = ""
    /**
     * Seconds counted by onTick2 since the last time-matrix request. getAPIB sends the count and
     * resets it to 0, so each report carries only the seconds that are new.
     */
    var watchedSeconds: Long = 0
    /**
     * The tab currently filling the list: "1" chat, "2" bookmarks, "3" index, "4" notes;
     * visibility code in onConfigurationChanged and the chat helpers reads it.
     */
    var tabMode: String = ""

    /**
     * "0" while the chat state is unknown, "1" when chat is open and the input shows, "2" when a
     * block or the last lock message hides the input.
     */
    var chatMode = "0"

    /**
     * Last orientation bucket the orientation listener saw: 0 for sensor readings of 85 to 100
     * degrees, 1 for any other reading. requestedOrientation changes only when the bucket flips.
     */
    var orientationState: Int = 0
    private var orientationListener: OrientationEventListener? = null

    @JvmField
    var controllerRoot: RelativeLayout? = null
    var bottomLayout: LinearLayout? = null
    @JvmField
    var userInfo: Data? = null

    /**
     * Carries the three signed-cookie values in TrackLabel fields: title holds the key-pair id,
     * url the signature and language the policy. createDataSourceFactory reads them back under the
     * same names.
     */
    var cookieData: TrackLabel? = null
    var chatListener: ValueEventListener? = null
    /**
     * Chat messages in load order; initChatListener appends each non-lock message here together
     * with its Firebase key in chatIds, so the two lists stay index-aligned.
     */
    @JvmField
    var chatList: MutableList<chatPojo> = ArrayList()
    @JvmField
    var chatIds: ArrayList<String> = ArrayList()
    /**
     * Messages of type is_chat_locked. The message text of the last one decides the chat mode,
     * with "0" meaning open.
     */
    @JvmField
    var lockedChatList: MutableList<chatPojo> = ArrayList()
    var chatQuery: Query? = null
    var childListener: ChildEventListener? = null
    var timerRunnable: Runnable? = null
    var timerHandler: Handler? = null
    /**
     * Set by onPause whenever a player exists; onResume clears it and sets playWhenReady again.
     */
    var wasPlayingBeforePause: Boolean = false
    @JvmField
    var chatAccess: String = ""
    /**
     * While false, sending a message launches FireBaseOperationCoroutine before the message is
     * pushed.
     */
    @JvmField
    var chatSessionStarted = false
    val bookmarkList: MutableList<VideoTimeFramePojo> = ArrayList()
    var bookmarkAdapter: BookmarkTimeAdapter? = null
    /**
     * Row of bookmarkList removed when the delete-index reply succeeds; it has to be set together
     * with indexId before that request is made.
     */
    @JvmField
    var deletePosition: Int = 0
    var indexAdapter: TimeFrameAdapter? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    var bookmarkFab: FloatingActionButton? = null
    val pdfList: MutableList<Pdf> = ArrayList()
    var userAgent: String? = null
    /**
     * Current pinch zoom factor applied to zoomLayout, kept between 0.25 and 3.0 by
     * ZoomGestureListener.
     */
    var zoomScale = 1.0f
    var courseId = ""
    var tileId = ""
    var videoTypeName = ""
    @JvmField
    var chatAdapter: ChatAdapter? = null
    val indexList: MutableList<VideoTimeFramePojo> = ArrayList()
    @JvmField
    var apiClient: ApiCaller? = null
    @JvmField
    var pollInfo = ""
    @JvmField
    var pollTime = ""


    @JvmField
    var speedPopup: PopupWindow? = null
    /**
     * Speed entries from AppUtils.getSpeedList. A title of "Normal" means 1.0; any other title has
     * "x" stripped and is parsed as the speed, so "1.5x" gives 1.5.
     */
    @JvmField
    var speedOptions: ArrayList<UrlObject> = AppUtils.getSpeedList()
    /**
     * Index into speedOptions used when the player is built and when the speed changes; it starts
     * at 3 and has to stay within the list.
     */
    @JvmField
    var selectedSpeedIndex = 3
    @JvmField
    var speedAdapter: SpeedListAdapter? = null
    /**
     * onDestroy writes a server timestamp to its online child for type 5 items.
     */
    @JvmField
    var presenceRef: DatabaseReference? = null
    @JvmField
    var isThumbnailShown = false

    /**
     * Routes ApiCaller replies by endpoint. Each reply's status string is compared with "true"
     * ignoring case, and a failure goes to handleApiError with auth_code when present or an empty
     * string otherwise.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun SuccessCallBack(
        jsonstring: JSONObject,
        apitype: String,
        typeApi: String,
        responseSkip: Boolean
    ) {

        when (apitype) {

            "https://api.example/index.php/api/course/update_time_matrix" -> {
                // A successful time report needs no screen change, so only the failure path is
                // handled.
                try {
                    if (!jsonstring.getString("status").equals("true", ignoreCase = true)) {
                        handleApiError(
                            this,
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


            "https://api.example/index.php/api/poll/add_video_index" -> {
                // TitleSubmitListener showed the progress dialog when it sent the request
                AppUtils.hideProgress()
                try {
                    if (jsonstring.getString("status").equals("true", ignoreCase = true)) {

                        // Parses the whole reply as Addindex and appends its data as the newest
                        // bookmark; notifyItemInserted at size - 1 redraws only that row.
                        val addindex = Gson().fromJson(jsonstring.toString(), Addindex::class.java)
                        bookmarkList.add(addindex.getData())
                        // bookmarkAdapter is created by switchToBookmarks, so this path needs the
                        // bookmark tab to have been built first.
                        bookmarkAdapter!!.notifyItemInserted(bookmarkList.size - 1)

                        // Resumes the playback that showDialog paused, but only once the player
                        // reports READY.
                        exoPlayer?.let {

                            if (it.playbackState == Player.STATE_READY) {
                                exoPlayer!!.setPlayWhenReady(true)
                            }
                        }

                    } else {
                        handleApiError(
                            this,
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            "https://api.example/index.php/api/poll/delete_video_index" -> {
                try {
                    if (jsonstring.getString("status").equals("true", ignoreCase = true)) {

                        // Removes the row chosen before the request; the full refresh is needed
                        // because the positions of all later rows shift by one.
                        bookmarkList.removeAt(deletePosition)
                        bookmarkAdapter!!.notifyDataSetChanged()

                    } else {
                        // ErrorCallBack runs first and hides the progress dialog, then the error
                        // handler reports the message.
                        ErrorCallBack(jsonstring.getString("message"), apitype, typeApi)
                        handleApiError(
                            this,
                            if (jsonstring.has("auth_code")) jsonstring.getString("auth_code") else "",
                            jsonstring.getString("message"),
                            false
                        )

                    }
                } catch (e: Exception) {
                }
            }

        }
    }

    /**
     * Builds the call ApiCaller sends for an endpoint. It fills an EncryptionData body from fields
     * of this activity, serialises it with Gson, encrypts the JSON and passes it to the matching
     * ApiService method, so those fields must already hold their values when ApiCaller calls here.
     */
    override fun getAPIB(
        apitype: String,
        typeApi: String,
        apiService: ApiService
    ): Call<String> {
        val baseRequest = EncryptionData()
        when (apitype) {
            "https://api.example/index.php/api/poll/add_video_index" -> {

                // The add-index body carries the video id plus the time and title that were
                // prepared before the call.
                baseRequest.setVideo_id(videoId)
                baseRequest.setTime(pollTime)
                baseRequest.setInfo(pollInfo)
                val encryptedRequest = EncryptionUtils.encrypt(Gson().toJson(baseRequest))
                return apiService.addVideoIndex(encryptedRequest)
            }

            "https://api.example/index.php/api/poll/delete_video_index" -> {
                baseRequest.setIndex_id(indexId)
                val encryptedRequest = EncryptionUtils.encrypt(Gson().toJson(baseRequest))
                return apiService.deleteVideoIndex(encryptedRequest)
            }

            "https://api.example/index.php/api/course/update_time_matrix" -> {
                // The time-matrix body identifies the user, course, tile, file and video type,
                // plus the seconds watched and the video length.
                baseRequest.setUser_id(MyApp.userId)
                baseRequest.setCourse_id(courseId)
                baseRequest.setFile_id(videoId)
                baseRequest.setTile_id(tileId)
                baseRequest.setFile_type(fileType)
                baseRequest.setVideo_type(videoTypeName)
                baseRequest.setWatched_time("" + watchedSeconds)
                baseRequest.setVideo_length(videoLength)
                // Resets the counter while the request is being built, so seconds counted after
                // this point go into the next report.
                watchedSeconds = 0
                val encryptedRequest = EncryptionUtils.encrypt(Gson().toJson(baseRequest))
                return apiService.updateTimeMatrix(encryptedRequest)
            }
        }
        // Any endpoint not matched above falls back to an add-index call with an empty body.
        return apiService.addVideoIndex("")
    }

    var pdfAdapter: PdfAdapter? = null

    var chatRef: DatabaseReference? = null

    /**
     * Shared listener added to each player in initPlayer and removed in onDestroy; it drives the
     * spinner, error recovery and the watch-time countdown.
     */
    val playerListener: Player.Listener = object : Player.Listener {

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        // Hides the spinner, then either rejoins a live stream that fell behind its window or
        // pauses on any other error.
        override fun onPlayerError(error: PlaybackException) {
            if (progressBar!!.isShown) {
                progressBar!!.visibility = View.GONE
            }
            // Behind the live window, seeking to the default position and preparing again resumes
            // playback at the live edge.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                exoPlayer!!.seekToDefaultPosition()
                exoPlayer!!.prepare()
            } else exoPlayer?.let {
                it.setPlayWhenReady(false)
                it.playbackState
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        // Called on every change of state or playWhenReady; READY hides the buffering spinner.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                progressBar!!.visibility = View.GONE
            }

            // True only when the state is READY and playWhenReady is set. Buffering, idle, ended,
            // paused or a null player all leave it false and stop the countdown.
            val playing = exoPlayer?.playbackState != Player.STATE_ENDED
                    && exoPlayer?.playbackState == Player.STATE_READY
                    && exoPlayer?.playWhenReady == true

            // the watch-time countdown only runs while the video is actually playing
            if (playing) {
                countDownTimer?.start()
            } else {
                countDownTimer?.stop()
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        fun onSeekProcessed() {

        }

    }

    /**
     * Sets up the whole screen in order: intent data, user data, stream link and cookies,
     * controller views, player controls and content lists, the player itself, the orientation
     * listener, and finally the tab click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_liveawsactivity)
        // The watch-second total starts at zero for this screen; onPause subtracts it from
        // remainingTime.
        AppState.watchedTime = 0L

        roomDatabase = MyAppRoom.getInstance()
        if (intent.extras != null) {
            // videoJson holds the Video model; apiresponse holds the raw reply with the link,
            // cookies, player controls and content metadata.
            val videojson = intent.extras!!.getString("videoJson", "")
            apiResponse = intent.extras!!.getString("apiresponse", "")
            if (videojson.isNotEmpty()) {
                videoData = Gson().fromJson(videojson, Video::class.java)
                videoData?.let {
                    videoLength = it.getVideo_length()
                    videoType = it.getVideo_type()
                    videoTypeName = it.getVideo_type()
                    videoId = it.getId()
                    videoTitle = it.getTitle()
                    chatNode = it.getChat_node()
                    courseId = it.getPayloadData().getCourse_id()
                    tileId = it.getPayloadData().getTile_id()
                    chatLockFlag = it.getIs_chat_lock()
                    remainingTime = it.getRemaining_time()
                    thumbnailUrl = it.getThumbnail_url()
                    audioFlag = if (it.getAudio() == null || it.getAudio().isEmpty()) "" else it.getAudio()


                    // Missing, empty or "0" time all mean 0 ms. Any other value is read as
                    // seconds, so "300" gives 300000 ms, and a non-numeric value makes toLong
                    // throw.
                    if (remainingTime == null || remainingTime == "" || remainingTime == "0") {
                        remainingTime = "0"
                        remainingMillis = 0
                    } else {
                        remainingMillis = remainingTime!!.toLong() * 1000
                    }
                    fileType = it.getFile_type()
                }
            }
        }

        // Uses the cached MyApp.username when it is set, and fills it from stored preferences
        // otherwise.
        if (MyApp.username != null && !MyApp.username.equals("", true)) {
            username = MyApp.username
        } else {
            username = PreferencesHelper.getInstance().userData.getName()
            MyApp.username = username
        }


        // A course id with an underscore is cut down. With exactly two parts the second part is
        // kept, so "12_345" becomes "345"; with more parts the first is kept, so "1_2_3" becomes
        // "1".
        if (courseId.isNotEmpty()) {
            if (courseId.contains("_")) {
                val splitstr = courseId.split("_")
                courseId = if (splitstr.size == 2) {
                    splitstr[1]
                } else {
                    splitstr[0]
                }
            }
        }

        // Fills MyApp.userId from stored preferences when it is empty or "0".
        if (MyApp.userId.equals("") || MyApp.userId.equals("0", ignoreCase = true)) {
            MyApp.userId = PreferencesHelper.getInstance().userData.getId()
            MyApp.userId = PreferencesHelper.getInstance().userData.getId()
        }

        apiClient = ApiCaller(this, this)
        // Detaches chat listeners from any refs that already exist before the views are bound;
        // each ref is set together with its listener.
        oneToOneChatRef?.run {
            removeEventListener(chatListener!!)
            chatQuery?.run {
                removeEventListener(childListener!!)
            }
        }
        groupChatRef?.run {
            removeEventListener(chatListener!!)
            chatQuery?.run {
                removeEventListener(childListener!!)
            }
        }
        playerView = findViewById<View>(R.id.player_view_new) as PlayerView
        progressBar = findViewById<View>(R.id.progress_bar) as ProgressBar
        rootView = findViewById(R.id.root_new)
        sendButton = findViewById(R.id.iv_send)
        val layout = findViewById<LinearLayout>(R.id.llll)
        messageInput = findViewById(R.id.et_message)
        val chatAddButton = findViewById<ImageView>(R.id.chatAddButton)
        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView

        bookmarkButton = findViewById<View>(R.id.bookmark_btn) as TextView
        bookmarkFab = findViewById<View>(R.id.btnBookmarkFab) as FloatingActionButton
        bottomLayout = findViewById<View>(R.id.bottomlayout) as LinearLayout
        controlsLayout = findViewById<View>(R.id.linearLayout) as LinearLayout

        indexButton = findViewById(R.id.index_btn)
        chatButton = findViewById(R.id.chat_btn)
        notesButton = findViewById(R.id.notes)
        pollButton = findViewById(R.id.poll)
        floatingText = findViewById<View>(R.id.floatingText_new) as TextView
        videoNameText = findViewById(R.id.video_name)

        pdfViewLayout = findViewById(R.id.pdf_view_layout)
        val pdfView = findViewById<PDFView>(R.id.pdfViewPager)
        val closePdf = findViewById<ImageView>(R.id.cross)
        val expandDownloadLay = findViewById<ImageView>(R.id.expand)

        remainingTimeView = findViewById(R.id.remaningTime)
        warningText = findViewById(R.id.warningtxt)

        // A chat_block of "1" in the stored user forces chat mode "2" and hides the chat input. A
        // missing value is stored as "0".
        val user = PreferencesHelper.getInstance().userData
        if (user != null) {
            userInfo = user
            if (user.getChat_block() == null) {
                user.setChat_block("0")
            } else {
                if (user.getChat_block().equals("1", true)) {
                    chatMode = "2"
                    hideChatControls()
                }
            }
        }


        videoNameText!!.text = videoTitle
        // Shows the user's mobile number over the video; measure with zero specs sizes the text to
        // its content before it is made visible.
        floatingText!!.text = userInfo?.getMobile()
        floatingText!!.measure(0, 0)
        floatingText!!.visibility = View.VISIBLE

        if (savedInstanceState != null) {
            isFullscreen = savedInstanceState.getBoolean(playerFullscreenKey)
        }

        this.userAgent = Util.getUserAgent(this, "ExoPlayerDemo")

        // Types "7" and "5" both become "5", and any other value becomes "0".
        if (videoType.equals("7", ignoreCase = true) || videoType.equals("5", ignoreCase = true)) {
            videoType = "5"
        } else {
            videoType = "0"
        }

        // stream link and CloudFront cookies come from the api response
        try {
            val jsonObject = JSONObject(apiResponse)
            // Only a reply with a data object gives a link and cookies; without it, only a toast
            // is shown, videoUrl stays empty and dataSourceFactory stays unset.
            if (jsonObject.has("data")) {
                videoUrl = jsonObject.getJSONObject("data").getString("link")
                val optJSONObject = jsonObject.optJSONObject("data")
                if (optJSONObject != null) {
                    // The watch-time limit applies only when AppState enables it and the item is
                    // not type 5.
                    if (AppState.timerEnabled == "1" && videoType != "5") {
                        remainingTimeView!!.visibility = View.VISIBLE
                        // Keeps the smallest remaining time per user and video. A first visit
                        // inserts a row with the given time. On later visits the stored value wins
                        // when it is lower, so a given 600 and a stored 240 become 240 and 240000
                        // ms.
                        val videoTimeDurationTable: VideoTimeDurationTable? =
                            roomDatabase?.noteDao?.getByUserAndVideo(MyApp.userId, videoId)
                        if (videoTimeDurationTable == null) {
                            val videoTimeDurationTable1 = VideoTimeDurationTable()
                            videoTimeDurationTable1.setVideoId(videoId)
                            videoTimeDurationTable1.setCourseid(courseId)
                            videoTimeDurationTable1.setVideoremaningTime(remainingTime)
                            videoTimeDurationTable1.setUserid(MyApp.userId)
                            // The insert runs on the IO dispatcher and does not wait; the
                            // countdown below starts from remainingMillis either way.
                            CoroutineScope(Dispatchers.IO).launch {
                                roomDatabase?.noteDao?.insert(videoTimeDurationTable1)
                            }
                        } else {
                            if (remainingTime!!.toLong() > videoTimeDurationTable.getVideoremaningTime().toLong()) {
                                remainingTime = videoTimeDurationTable.getVideoremaningTime()
                                remainingMillis = 1000 * videoTimeDurationTable.getVideoremaningTime().toLong()
                            }
                        }
                        // Counts down from remainingMillis in one-second ticks. The player
                        // listener starts and stops it so that only real playback uses up time.
                        countDownTimer = object : PausableCountdown(remainingMillis, 1000L) {

                            // When the allowed time is used up, playback pauses, the controller is
                            // disabled, the player becomes fully transparent and the time-over
                            // warning is shown.
                            override fun onFinished() {

                                playerView!!.useController = false
                                exoPlayer?.let {
                                    it.setPlayWhenReady(false)
                                    it.playbackState
                                }
                                warningText!!.visibility = View.VISIBLE
                                warningText!!.isSelected = true
                                playerView!!.alpha = 0f
                                warningText!!.text = getString(R.string.timeremain)

                            }

                            // Each tick adds one second to both the screen-wide total and the
                            // unreported count, and shows what is left as formatted time.
                            override fun onTick2(millisUntilFinished: Long) {
                                AppState.watchedTime += 1L
                                watchedSeconds += 1L
                                remainingTimeView!!.text = "Remain Time : " + AppUtils.formatTime(millisUntilFinished)
                            }
                        }
                    }
                    // Empty cookie values mean createDataSourceFactory adds no Cookie header
                    // unless all three values arrive in the reply.
                    cookieData = TrackLabel()
                    cookieData!!.title = ""
                    cookieData!!.url = ""
                    cookieData!!.language = ""

                    if (optJSONObject.has("cookie")) {
                        val obj = optJSONObject.optJSONObject("cookie")
                        if (obj != null) {
                            val title = obj.optString("CloudFront-Key-Pair-Id")
                            val CloudFrontpolicy = obj.optString("CloudFront-Signature")
                            val Cookiepolicy = obj.optString("CloudFront-Policy")

                            cookieData!!.title = title
                            cookieData!!.url = CloudFrontpolicy
                            cookieData!!.language = Cookiepolicy
                        }
                    }
                    // Built after cookieData is filled so the factory carries the cookie header;
                    // buildMediaSource reads it with !!, so it must be set before initPlayer.
                    dataSourceFactory = createDataSourceFactory()
                    // Installs the shared companion CookieManager as the default cookie handler
                    // for the process, only if it is not already the default.
                    if (CookieHandler.getDefault() !== cookieManager) {
                        CookieHandler.setDefault(cookieManager)
                    }
                }
            } else {
                Toast.makeText(this, "url not found", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        trackParameters = DefaultTrackSelector.ParametersBuilder().build()

        // custom player controller views
        val wrapper = playerView!!.findViewById<PlayerControlView>(R.id.exo_controller)
        forwardButton = wrapper.findViewById(R.id.exo_ffwd_new)
        rewindButton = wrapper.findViewById(R.id.exo_rew_new)
        lockButton = wrapper.findViewById(R.id.lockIcBtn)
        unlockButton = wrapper.findViewById(R.id.unlockIconBtn)
        controllerRoot = wrapper.findViewById(R.id.rootPlayerCtrlView)

        zoomLayout = playerView!!.findViewById(R.id.zoom_layout)
        zoomContainer = playerView!!.findViewById(R.id.zoom_container)
        zoomPercentage = playerView!!.findViewById(R.id.precentageView)

        // The detector feeds pinch events to ZoomGestureListener; it is a public field so that
        // other classes can pass touch events to it.
        scaleDetector = ScaleGestureDetector(this, ZoomGestureListener())

        playerView!!.setOnTouchListener(AwsTouchListener(this))

        // Each button gets an action class built with this activity and wrapped by singleClick.
        forwardButton!!.singleClick(action = SeekForwardAction(this) as (View) -> Unit)
        rewindButton!!.singleClick(action = SeekBackAction(this) as (View) -> Unit)

        fullscreenIcon = wrapper.findViewById(R.id.exo_fullscreen_icon)
        trackSelector = DefaultTrackSelector(this)
        trackSelector!!.setParameters(trackParameters!!)
        wrapper.findViewById<ImageView>(R.id.icon).visibility = View.GONE
        qualityIcon = wrapper.findViewById(R.id.quality)
        liveButton = wrapper.findViewById(R.id.tv_go_live)
        audioIcon = wrapper.findViewById(R.id.audiocaetimage)
        val timeBar = wrapper.findViewById<DefaultTimeBar>(R.id.exo_progress)
        val positionTv = wrapper.findViewById<TextView>(R.id.exo_position)
        val durationTv = wrapper.findViewById<TextView>(R.id.exo_duration)
        qualitySection = wrapper.findViewById(R.id.qualitysection)
        // Type 5 gets the live layout: a live button in place of the speed control, and no time
        // bar, position, duration or seek buttons.
        if (videoType!!.contains("5")) {
            qualityIcon!!.visibility = View.GONE
            liveButton!!.visibility = View.VISIBLE
            timeBar.visibility = View.INVISIBLE
            positionTv.visibility = View.INVISIBLE
            durationTv.visibility = View.INVISIBLE
            rewindButton!!.visibility = View.INVISIBLE
            forwardButton!!.visibility = View.INVISIBLE

        } else {
            qualityIcon!!.visibility = View.VISIBLE
            liveButton!!.visibility = View.GONE
        }
        // Audio items keep the controller on screen, with no timeout and no hide on touch, and
        // show the thumbnail in the audio image with a placeholder.
        if (audioFlag == "1") {
            audioIcon?.visibility = View.VISIBLE
            playerView?.setControllerShowTimeoutMs(0)
            playerView?.setControllerHideOnTouch(false)
            AppUtils.loadImage(this, thumbnailUrl, ContextCompat.getDrawable(this, R.mipmap.placeholder_16_9), audioIcon)
        }

        // The quality section shows only for items that are not audio.
        qualitySection?.visibility = if (audioFlag == "") View.VISIBLE else View.GONE

        qualitySection?.let { it.singleClick(action = TrackSelectionAction(this) as (View) -> Unit) }
        lockButton!!.singleClick(action = ShowThumbnailAction(this) as (View) -> Unit)
        unlockButton!!.singleClick(action = HideThumbnailAction(this) as (View) -> Unit)
        qualityIcon?.let { it.singleClick(action = ShowSpeedMenuAction(this) as (View) -> Unit) }
        liveButton?.let { it.singleClick(action = SeekToEndAction(this) as (View) -> Unit) }
        fullscreenButton = wrapper.findViewById(R.id.exo_fullscreen_button)
        fullscreenButton!!.singleClick(action = FullscreenToggleAction(this) as (View) -> Unit)

        AwsFullscreenDialog(this)

        val response = apiResponse
        try {
            val jsonData = JSONObject(response).getJSONObject("data")
            // player_controls must contain both lock and zoom. A missing key throws JSONException,
            // which skips everything after it in this block, including list loading and tab setup.
            val jsonPlayerControl = jsonData.getJSONObject("player_controls")
            if (jsonPlayerControl.getString("lock").isNotEmpty()) {
                lockValue = jsonPlayerControl.getString("lock")
                if (lockValue == "1" && audioFlag == "") {
                    lockButton!!.visibility = View.VISIBLE
                } else {
                    lockButton!!.visibility = View.GONE
                }
            }
            if (jsonPlayerControl.getString("zoom").isNotEmpty()) {
                zoomEnabled = !jsonPlayerControl.getString("zoom").equals("1")
            }
            val jsonContMeta = jsonData.getJSONObject("content_meta")
            val metaObj = Gson().fromJson(jsonContMeta.toString(), Metarespo::class.java)

            // content_meta supplies the index, bookmark and PDF lists that the tab adapters
            // display.
            indexList.addAll(metaObj.getIndex())
            bookmarkList.addAll(metaObj.getBookmark())
            pdfList.addAll(metaObj.getPdf())

            // Type 5 opens on chat, starts the chat listeners and shows the chat tab, plus notes
            // when PDFs exist. Type 0 opens on bookmarks and shows the index and notes tabs only
            // when they have entries.
            if (videoType.equals("5", ignoreCase = true)) {
                switchToLiveChat()
                initChatListener()
                CoroutineScope(Dispatchers.IO).launch(block = SetRecordsMetaDataCoroutine(this@AwsExoActivity, null) as suspend CoroutineScope.() -> Unit)
                setTabVisibility(0, 0, 0, 1, if (pdfList.size > 0) 1 else 0)
            } else if (videoType.equals("0", ignoreCase = true)) {
                val pdflayout = if (pdfList.size > 0) 1 else 0
                val indexLayout = if (indexList.size > 0) 1 else 0
                switchToBookmarks()
                setTabVisibility(0, indexLayout, 1, 0, pdflayout)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs after the data source factory is built, because buildMediaSource needs it.
        initPlayer(videoUrl)

        try {
            // Follows the device sensor so that rotation is handed back to the user setting after
            // exitFullscreen has forced portrait.
            val orien: OrientationEventListener = object : OrientationEventListener(
                applicationContext
            ) {
                override fun onOrientationChanged(orientation: Int) {
                    try {
                        // only follow the sensor when auto-rotate is enabled in system settings
                        if (Settings.System.getInt(
                                this@AwsExoActivity.contentResolver,
                                Settings.System.ACCELEROMETER_ROTATION, 0
                            ) == 1
                        ) {
                            Log.d("Orientation", "" + orientation)
                            // Readings of 85 to 100 degrees form bucket 0 and every other reading
                            // forms bucket 1, including -1 when the device lies flat.
                            val rotation = if (orientation >= 85 && orientation <= 100) 0 else 1
                            // On each flip between buckets, requestedOrientation goes back to
                            // SCREEN_ORIENTATION_USER; the early return skips the second check on
                            // that call.
                            if (rotation == 0 && orientationState == 1) {
                                orientationState = 0
                                this@AwsExoActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                                return
                            }
                            if (rotation != 0 && orientationState == 0) {
                                orientationState = 1
                                this@AwsExoActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            orien.enable()
            orientationListener = orien
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Index tab: a new TimeFrameAdapter over indexList is made on each click, with the input
        // bar and bookmark button hidden.
        indexButton!!.singleClick { _: View ->
            pdfViewLayout!!.visibility = View.GONE
            tabMode = "3"
            bookmarkFab!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            bottomLayout!!.visibility = View.GONE
            recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            resetTabColors()
            indexButton!!.background = ContextCompat.getDrawable(this, R.drawable.clickcurveback)
            indexButton!!.setTextColor(resources.getColor(android.R.color.black))
            indexAdapter = TimeFrameAdapter(this, indexList, "live")
            recyclerView!!.adapter = indexAdapter
        }

        chatButton!!.singleClick { _: View ->
            pdfViewLayout!!.visibility = View.GONE
            switchToLiveChat()
        }

        // Notes tab: a new PdfAdapter over pdfList is made on each click, with the course id for
        // opening notes.
        notesButton!!.singleClick { _: View ->
            tabMode = "4"
            bottomLayout!!.visibility = View.GONE
            bookmarkFab!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            resetTabColors()
            notesButton!!.background = ContextCompat.getDrawable(this, R.drawable.clickcurveback)
            notesButton!!.setTextColor(resources.getColor(android.R.color.black))
            pdfAdapter = PdfAdapter(this, pdfList, courseId)
            recyclerView!!.adapter = pdfAdapter
        }

        bookmarkButton!!.singleClick { _: View ->
            pdfViewLayout!!.visibility = View.GONE
            switchToBookmarks()
        }
    }

    /**
     * Reads the chat node once, sorting messages into chatList and lockedChatList, then listens
     * for new children from the last loaded date and wires the send button. AppState.groupChat "1"
     * uses the shared group node; any other value uses this user's own one-to-one node.
     */
    fun initChatListener() {

        // group chat node
        this.groupChatRef = FirebaseDatabase.getInstance("https://chat-db.example/")
            .getReference().child("chat_master/${chatNode}/1TOM/")

        if (AppState.groupChat == "1") {
            chatListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.getValue() != null) {

                        try {
                            for (keyNode in dataSnapshot.children) {
                                val model = keyNode.getValue(chatPojo::class.java)

                                if (model != null) {
                                    // In group chat a lock message counts only when it carries
                                    // this user's id; lock messages from other users are dropped,
                                    // while their normal messages are kept.
                                    if (model.getId() == MyApp.userId) {
                                        if (model.getType() == "is_chat_locked") {
                                            lockedChatList.add(model)
                                        } else {
                                            chatList.add(model)
                                            chatIds.add(keyNode.key!!)
                                        }
                                    } else if (model.getType() != "is_chat_locked") {
                                        chatList.add(model)
                                        chatIds.add(keyNode.key!!)
                                    }
                                }
                            }
                            chatAdapter?.submitList(chatList)
                            // Scrolls to the newest message; with an empty list the position is
                            // -1.
                            recyclerView?.scrollToPosition(chatList.size - 1)
                            chatAccess = "1"
                            // Child listening starts at the date of the last loaded message.
                            // startAt includes that date, so that message can arrive again through
                            // the child listener.
                            if (chatList.isNotEmpty()) {
                                listenGroupChat(
                                    this@AwsExoActivity,
                                    chatList[chatList.size - 1].getDate()
                                )
                            }

                            // A blocked user always ends in chat mode "2", before any lock message
                            // is looked at.
                            val blockUser = userInfo!!.getChat_block()
                            if (blockUser != null) {
                                if (blockUser == "1") {
                                    chatMode = "2"
                                    hideChatControls()
                                    return
                                }
                            }

                            // the last lock message decides whether the chat is open
                            if (lockedChatList.size > 0) {
                                // A last lock message of "0" opens the chat; any other text closes
                                // it. With no lock messages, chatMode keeps its current value.
                                if (lockedChatList[lockedChatList.size - 1].getMessage().equals("0", ignoreCase = true)) {
                                    chatMode = "1"
                                    showChatLayouts(this@AwsExoActivity)
                                    return
                                }
                                chatMode = "2"
                                hideChatControls()
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    } else {
                        // An empty node starts child listening from MyApp.timestamp, so only
                        // messages dated from that time on arrive.
                        chatAccess = "1"
                        listenGroupChat(this@AwsExoActivity, MyApp.timestamp)
                    }
                }


                override fun onCancelled(databaseError: DatabaseError) {
                }
            }
            // The single-value listener reads the node once; later messages come through the child
            // query made in listenGroupChat.
            groupChatRef!!.addListenerForSingleValueEvent(chatListener!!)
            groupChatRef!!.limitToLast(500)
        } else {
            // one to one chat node
            oneToOneChatRef =
                FirebaseDatabase.getInstance("https://chat-db.example/").getReference()
                    .child("chat_master/${chatNode}/1TO1/${MyApp.userId}")

            // Same flow as group chat, except that every lock message in this user's own node
            // counts.
            chatListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.getValue() != null) {

                        try {
                            for (keyNode in dataSnapshot.children) {
                                val model = keyNode.getValue(chatPojo::class.java)

                                if (model != null) {
                                    if (model.getType() == "is_chat_locked") {
                                        lockedChatList.add(model)
                                    } else {
                                        chatList.add(model)
                                        chatIds.add(keyNode.key!!)
                                    }
                                }
                            }
                            chatAdapter?.submitList(chatList)
                            recyclerView?.scrollToPosition(chatList.size - 1)
                            chatAccess = "1"
                            if (chatList.isNotEmpty()) {
                                listenOneToOneChat(
                                    this@AwsExoActivity,
                                    chatList[chatList.size - 1].getDate()
                                )
                            }

                            val blockUser = userInfo!!.getChat_block()

                            if (blockUser != null) {
                                if (blockUser.equals("1", ignoreCase = true)) {
                                    chatMode = "2"
                                    hideChatControls()
                                    return
                                }
                            }

                            if (lockedChatList.size > 0) {
                                if (lockedChatList[lockedChatList.size - 1].getMessage()
                                        .equals("0", ignoreCase = true)
                                ) {
                                    chatMode = "1"
                                    showChatLayouts(this@AwsExoActivity)
                                    return
                                }
                                chatMode = "2"
                                hideChatControls()
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    } else {
                        chatAccess = "1"
                        listenOneToOneChat(this@AwsExoActivity, MyApp.timestamp)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            }
            oneToOneChatRef!!.addListenerForSingleValueEvent(chatListener!!)
            oneToOneChatRef!!.limitToLast(500)
        }

        // current time in seconds, shared with the clock runnable
        val now = longArrayOf(if (MyApp.timestamp == 0L) System.currentTimeMillis() else MyApp.timestamp)
        // Converts to seconds, so 12345 ms becomes 12. The send button multiplies back by 1000, so
        // message dates are whole seconds in milliseconds.
        now[0] /= 1000
        timerHandler = Handler()

        // CountdownRunnable receives the same array, so any change it makes to now[0] is what the
        // send button stamps on new messages.
        timerRunnable = CountdownRunnable(now, this)

        // Starts the runnable straight away on the main looper; onDestroy removes it.
        timerHandler!!.postDelayed(timerRunnable!!, 0)

        sendButton!!.singleClick { _: View ->
            val text = messageInput!!.text.toString()
            // Input made only of whitespace or control characters shows a snackbar instead of
            // being sent.
            if (text.trim { it <= ' ' } != "") {
                // the chat session is started with the first message
                if (!chatSessionStarted) {
                    CoroutineScope(Dispatchers.IO).launch(block = FireBaseOperationCoroutine(this@AwsExoActivity, null) as suspend CoroutineScope.() -> Unit)
                }
                val pojo = chatPojo(
                    MyApp.userId,
                    messageInput!!.text.toString(),
                    username,
                    now[0] * 1000,
                    "1",
                    userInfo!!.getProfilePicture(),
                    "1",
                    "text",
                    courseId
                )

                // Group messages get an empty firebase id and go to the shared node, and other
                // messages go to the user's own node; push creates a new unique child key for each
                // message.
                if (AppState.groupChat == "1") {
                    pojo.setFirebase_id("")
                    groupChatRef?.push()?.setValue(pojo)
                } else {
                    oneToOneChatRef?.push()?.setValue(pojo)
                }

                messageInput!!.setText("")
                AppUtils.hideKeyboard(this@AwsExoActivity)
            } else {
                AppUtils.showSnackbar(sendButton, "Please enter your query first.")
            }
        }
    }

    /**
     * Hides the chat input only while the chat tab is shown in portrait; in landscape
     * onConfigurationChanged already hides these layouts.
     */
    fun hideChatControls() {
        if (tabMode.equals("1", ignoreCase = true)) {
            if (this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                bottomLayout!!.visibility = View.GONE
                controlsLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a new ExoPlayer with a new track selector, adds the listener and an event logger,
     * prepares the media source for urlPass, seeks to playbackPosition and applies the selected
     * speed. Any exception is printed and leaves the player as far as it got.
     */
    fun initPlayer(urlPass: String) {
        try {
            if (playerView == null) {
                playerView = findViewById<View>(R.id.player_view_new) as PlayerView
            }

            trackSelector = DefaultTrackSelector(this)
            // This new selector replaces the one made in onCreate; it caps video at 256x144 and
            // forces the highest supported bitrate within that cap.
            trackSelector!!.setParameters(
                trackSelector!!.buildUponParameters()
                    .setMaxVideoSize(256, 144)
                    .setForceHighestSupportedBitrate(true)
            )

            val uri = Uri.parse(urlPass)
            videoUrl = urlPass
            val builder = ExoPlayer.Builder(this)
            exoPlayer = builder.setTrackSelector(trackSelector!!).build()
            exoPlayer!!.addListener(playerListener)
            exoPlayer!!.addAnalyticsListener(EventLogger(trackSelector))
            if (playerView != null && exoPlayer != null) {
                playerView!!.player = exoPlayer
                // playWhenReady is set before prepare, so playback starts as soon as enough is
                // buffered; seekTo restores the saved position, which is 0 on first start.
                exoPlayer!!.setPlayWhenReady(true)
                mediaSource = buildMediaSource(uri, null)
                exoPlayer!!.prepare(mediaSource!!)
                exoPlayer!!.seekTo(playbackPosition)
            }
            // Applies the current speed so that a rebuilt player keeps it; for example, "1.25x"
            // gives a speed of 1.25 with normal pitch.
            if (speedOptions[selectedSpeedIndex].getTitle().equals("Normal", ignoreCase = true)) {
                exoPlayer!!.setPlaybackParameters(PlaybackParameters("1".toFloat(), 1.0f))
            } else {
                val valueString: String = speedOptions[selectedSpeedIndex].getTitle()
                val value: Float = valueString.replace("x", "", false).toFloat()
                exoPlayer!!.setPlaybackParameters(PlaybackParameters(value, 1.0f))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var videoUrl: String = ""

    /**
     * Seeks to position in milliseconds, or shows a toast when there is no player yet.
     */
    fun seekPlayer(position: Int) {
        if (exoPlayer != null) {
            exoPlayer!!.seekTo(position.toLong())
        } else {
            Toast.makeText(this, "please wait player is not ready", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * In landscape, back only leaves fullscreen. In portrait the player is released with its
     * position saved before the activity finishes.
     */
    override fun onBackPressed() {

        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exitFullscreen()
        } else {
            exoPlayer?.let {
                playbackPosition = it.currentPosition
                it.release()
                playerView!!.player = null
                exoPlayer = null
            }

            super.onBackPressed()
        }
    }

    /**
     * Portrait restores the icon, the title, the input bar for the current tab and a fixed player
     * height; landscape hides everything but the player, sets the window fullscreen and lets the
     * player fill the parent.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        try {
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullscreen = false
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.fullscreen
                    )
                )
                videoNameText!!.visibility = View.VISIBLE
                // In the chat tab, chatMode decides once any lock message exists; before that, the
                // item's chat lock flag decides.
                if (tabMode.equals("1", ignoreCase = true)) {
                    if (lockedChatList.size > 0) {
                        if (chatMode.equals("1", ignoreCase = true)) {
                            bottomLayout!!.visibility = View.VISIBLE
                            controlsLayout!!.visibility = View.VISIBLE
                        } else {
                            bottomLayout!!.visibility = View.GONE
                            controlsLayout!!.visibility = View.GONE
                        }
                    } else {
                        if (chatLockFlag.equals("1", ignoreCase = true)) {
                            bottomLayout!!.visibility = View.GONE
                            controlsLayout!!.visibility = View.GONE
                        } else {
                            bottomLayout!!.visibility = View.VISIBLE
                            controlsLayout!!.visibility = View.VISIBLE
                        }
                    }

                }

                if (tabMode.equals("2", ignoreCase = true)) {
                    bottomLayout!!.visibility = View.VISIBLE
                    bookmarkFab!!.visibility = View.VISIBLE
                }

                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val density = resources.displayMetrics.density
                val xlarge =
                    resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
                val large =
                    resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
                // Player height in dp by screen size: 350 for large, 450 for xlarge, 230
                // otherwise. It is converted to pixels with rounding, so 230 at density 2.0 gives
                // 460 px.
                val height = if (large) 350 else if (xlarge) 450 else 230
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (height * density + 0.5f).toInt()
                )
                rootView!!.layoutParams = params
            } else {
                isFullscreen = true
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.fullscreenexit
                    )
                )
                videoNameText!!.visibility = View.GONE
                controlsLayout!!.visibility = View.GONE
                bookmarkFab!!.visibility = View.GONE
                bottomLayout!!.visibility = View.GONE

                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )

                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                rootView!!.layoutParams = params
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the clock runnable, detaches chat listeners, stamps presence for live items, and
     * releases the player and the orientation listener. chatListener and childListener are used
     * with !!, and they are set together with their refs.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerHandler != null && timerRunnable != null) {
            timerHandler!!.removeCallbacks(timerRunnable!!)
        }
        oneToOneChatRef?.run {
            removeEventListener(chatListener!!)
            chatQuery?.run {
                removeEventListener(childListener!!)
            }
        }
        groupChatRef?.run {
            removeEventListener(chatListener!!)
            chatQuery?.run {
                removeEventListener(childListener!!)
            }
        }
        // For type 5 items, writes the server timestamp into the online child of presenceRef.
        if (videoType.equals("5", ignoreCase = true)) {
            presenceRef?.child("online")?.setValue(ServerValue.TIMESTAMP)
        }
        if (exoPlayer != null) {
            playbackPosition = exoPlayer!!.currentPosition
            exoPlayer!!.removeListener(playerListener)
            exoPlayer!!.release()
            exoPlayer = null
        }
        orientationListener?.disable()
        orientationListener = null
        playerView = null
        roomDatabase = null
    }

    /**
     * Stops the countdown, saves the remaining time to Room, marks a time sync as pending and
     * sends the time report. watchedTime counts from onCreate and remainingTime is not changed
     * here, so "600" after 45 counted seconds stores "555" on every pause until more time is
     * counted.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer?.let {
            wasPlayingBeforePause = true
            playbackPosition = it.currentPosition
        }
        countDownTimer?.let {
            it.stop()
            // persist the remaining watch time and report it to the server
            CoroutineScope(Dispatchers.IO).launch {
                roomDatabase!!.noteDao.updateRemainingTime(
                    "" + (remainingTime!!.toLong() - AppState.watchedTime),
                    MyApp.userId,
                    videoId
                )
            }
            AppState.timeSyncPending = "true"
            apiClient!!.callApi("https://api.example/index.php/api/course/update_time_matrix", "", false, false)
        }
    }

    /**
     * Restores MyApp.userId when it was cleared, and restarts playback that onPause recorded.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (MyApp.userId.equals("") || MyApp.userId.equals("0")) {
                MyApp.userId = userInfo!!.getId()
                MyApp.userId = PreferencesHelper.getInstance().userData.getId()
            }
            if (wasPlayingBeforePause) {
                wasPlayingBeforePause = false
                exoPlayer?.let {
                    it.setPlayWhenReady(true)
                    it.playbackState
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pauses without releasing, keeping the position, so the same player can resume in onResume.
     */
    override fun onStop() {
        exoPlayer?.let {
            playbackPosition = it.currentPosition
            it.setPlayWhenReady(false)
            it.playbackState
        }
        super.onStop()
    }

    /**
     * A flag of 0 hides its tab and any other value shows it. All five tabs are shown first, so
     * each call fully resets them.
     */
    fun setTabVisibility(
        pollFlag: Int,
        indexFlag: Int,
        bookmarkFlag: Int,
        chatFlag: Int,
        notesFlag: Int
    ) {
        pollButton!!.visibility = View.VISIBLE
        bookmarkButton!!.visibility = View.VISIBLE
        indexButton!!.visibility = View.VISIBLE
        chatButton!!.visibility = View.VISIBLE
        notesButton!!.visibility = View.VISIBLE

        if (pollFlag == 0) {
            pollButton!!.visibility = View.GONE
        }

        if (bookmarkFlag == 0) {
            bookmarkButton!!.visibility = View.GONE
        }

        if (indexFlag == 0) {
            indexButton!!.visibility = View.GONE
        }

        if (notesFlag == 0) {
            notesButton!!.visibility = View.GONE
        }

        if (chatFlag == 0) {
            chatButton!!.visibility = View.GONE
        }
    }

    /**
     * Bookmark tab: a new BookmarkTimeAdapter over bookmarkList, with the bookmark button and
     * bottom bar shown and the chat controls hidden.
     */
    fun switchToBookmarks() {
        tabMode = "2"
        recyclerView!!.visibility = View.VISIBLE
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomLayout!!.visibility = View.VISIBLE
        resetTabColors()
        bookmarkFab!!.visibility = View.VISIBLE
        controlsLayout!!.visibility = View.GONE

        bookmarkButton!!.background = ContextCompat.getDrawable(this, R.drawable.clickcurveback)
        bookmarkButton!!.setTextColor(resources.getColor(android.R.color.black))

        bookmarkAdapter = BookmarkTimeAdapter(this, bookmarkList, "Liveaws")
        recyclerView!!.adapter = bookmarkAdapter
    }

    /**
     * Makes a new ChatAdapter on each switch and gives it chatList; stackFromEnd keeps the newest
     * messages at the bottom.
     */
    fun switchToLiveChat() {
        tabMode = "1"
        bookmarkFab!!.visibility = View.GONE
        recyclerView!!.visibility = View.VISIBLE
        chatAdapter = ChatAdapter(this)
        val layoutManager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager1.stackFromEnd = true
        recyclerView!!.layoutManager = layoutManager1
        recyclerView!!.adapter = chatAdapter
        chatAdapter?.submitList(chatList)
        resetTabColors()
        if (chatMode == "1") {
            bottomLayout!!.visibility = View.VISIBLE
        } else if (chatMode == "0") {
            // While the mode is still unknown, an item chat lock flag containing "1" hides the
            // input.
            if (chatLockFlag!!.contains("1")) {
                bottomLayout!!.visibility = View.GONE
                controlsLayout!!.visibility = View.GONE
            } else {
                bottomLayout!!.visibility = View.VISIBLE
                controlsLayout!!.visibility = View.VISIBLE
            }
        } else {
            bottomLayout!!.visibility = View.GONE
        }
        // This leaves controlsLayout visible whichever branch ran above; only bottomLayout depends
        // on the mode.
        controlsLayout!!.visibility = View.VISIBLE

        chatButton!!.background = ContextCompat.getDrawable(this, R.drawable.clickcurveback)
        chatButton!!.setTextColor(resources.getColor(android.R.color.black))
    }

    /**
     * Paints every tab off-white; each caller then highlights the active tab with the curved
     * background.
     */
    fun resetTabColors() {
        bookmarkButton!!.setBackgroundColor(resources.getColor(R.color.off_white))
        indexButton!!.setBackgroundColor(resources.getColor(R.color.off_white))
        chatButton!!.setBackgroundColor(resources.getColor(R.color.off_white))
        pollButton!!.setBackgroundColor(resources.getColor(R.color.off_white))
        notesButton!!.setBackgroundColor(resources.getColor(R.color.off_white))
    }

    fun setRootView(view: View) {
        rootView = view
    }

    /**
     * Pauses playback and opens a dialog that cannot be cancelled, for titling a bookmark at the
     * current position. The cancel listener gets the dialog and this activity; TitleSubmitListener
     * also gets the title field and the hh:mm:ss time.
     */
    @SuppressLint("SetTextI18n")
    fun showDialog(view: View?) {
        exoPlayer?.let {
            it.setPlayWhenReady(false)
            it.playbackState

            val currentPosition: Long = it.currentPosition
            val hms: String
            // A position under 1 ms shows 00:00:00; otherwise it shows hours, then leftover
            // minutes and seconds, so 3725000 ms gives 01:02:05.
            if (currentPosition < 1) {
                hms = "00:00:00"
            } else {
                hms = String.format(
                    Locale.getDefault(), "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(currentPosition),
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            currentPosition
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            currentPosition
                        )
                    )
                )
            }

            val dialog = Dialog(this, R.style.ThemeTransparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.add_bookmark_dialog)
            val dialogTimetextView = dialog.findViewById<TextView>(R.id.text_dialog_time)
            dialogTimetextView.text = "Time :$hms"


            val title: EditText = dialog.findViewById(R.id.nameTV) as EditText
            val close: View = dialog.findViewById(R.id.btn_dialog_cancel)
            close.setOnClickListener(DialogDismissPlayListener(dialog, this))

            val btnSubmit: View = dialog.findViewById(R.id.btn_dialog_submit)
            btnSubmit.setOnClickListener(TitleSubmitListener(title, dialog, this, hms))
            dialog.show()

        } ?: run {
            Toast.makeText(this, "Player is not initialize yet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Picks the source type from the URI or overrideExtension: DASH, SmoothStreaming, HLS or
     * progressive, all reading media through dataSourceFactory. DASH and SS manifests use a new
     * factory from createDataSourceFactory, and any other type throws IllegalStateException.
     */
    fun buildMediaSource(uri: Uri, overrideExtension: String?): MediaSource {
        val type = Util.inferContentType(uri, overrideExtension)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(dataSourceFactory!!),
                createDataSourceFactory()
            ).createMediaSource(
                MediaItem.fromUri(uri)
            )

            C.TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(dataSourceFactory!!),
                createDataSourceFactory()
            ).createMediaSource(
                MediaItem.fromUri(uri)
            )

            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory!!).createMediaSource(
                MediaItem.fromUri(uri)
            )

            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory!!).createMediaSource(
                MediaItem.fromUri(uri)
            )

            else -> {
                throw IllegalStateException("Unsupported type: " + type)
            }
        }
    }

    /**
     * Makes an HTTP factory with the stored user agent and wraps it in DefaultDataSource.Factory,
     * which also serves local and content URIs. The Cookie header is added only when all three
     * cookie values are non-empty.
     */
    fun createDataSourceFactory(): DataSource.Factory {
        val dataSourceFactory2: HttpDataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        // signed CloudFront cookies are sent with every segment request
        if (cookieData != null && !TextUtils.isEmpty(cookieData!!.url) && !TextUtils.isEmpty(cookieData!!.language) && !TextUtils.isEmpty(cookieData!!.title)) {
            // For example, policy P, signature S and key-pair id K give the header value
            // "CloudFront-Policy=P;CloudFront-Signature=S;CloudFront-Key-Pair-Id=K".
            val cookies =
                "CloudFront-Policy=${cookieData!!.language};CloudFront-Signature=${cookieData!!.url};CloudFront-Key-Pair-Id=${cookieData!!.title}"
            val defaultHeader = HashMap<String, String>()
            defaultHeader["Cookie"] = cookies
            dataSourceFactory2.setDefaultRequestProperties(defaultHeader)
        }
        return DefaultDataSource.Factory(this, dataSourceFactory2)
    }

    /**
     * Forces portrait and resets the icon; onConfigurationChanged then lays out portrait, and the
     * orientation listener hands rotation back to the user on the next bucket change.
     */
    fun exitFullscreen() {
        isFullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullscreenIcon!!.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.fullscreen
            )
        )
    }

    inner class ZoomGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplies the zoom by this event's factor and clamps the result, so 2.5 times 2.0
            // gives 5.0, which is clamped to 3.0 and shown as 300%.
            if (Math.abs(detector.currentSpan - detector.previousSpan) > SCALE_SPAN_THRESHOLD) {
                // Apply scale factor to zoom level
                zoomScale *= detector.scaleFactor
                zoomScale = Math.max(0.25f, Math.min(zoomScale, 3.0f))

                // Update zoom layout
                zoomLayout!!.scaleX = zoomScale
                zoomLayout!!.scaleY = zoomScale

                // Show zoom percentage
                val zoom = (zoomScale * 100).toInt()
                zoomPercentage!!.text = "$zoom%"
                zoomContainer!!.visibility = View.VISIBLE
            }
            return true
        }

        /**
         * The percentage label shows only while a pinch is in progress.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            zoomContainer!!.visibility = View.GONE
            super.onScaleEnd(detector)
        }
    }

    /**
     * Stores the choice, dismisses an open popup after 250 ms through PopupDismissRunnable, marks
     * the chosen entry selected, redraws its row and applies the speed at once. Choosing 3x also
     * warns that the video may buffer.
     */
    override fun onSpeedChanged(position: Int) {

        selectedSpeedIndex = position

        speedPopup?.let {
            if (it.isShowing) {
                Handler().postDelayed(PopupDismissRunnable(this), 250)
            }
        }
        for (i in speedOptions.indices) {
            if (i == selectedSpeedIndex) {
                speedOptions[selectedSpeedIndex].setSelected(true)
            }
        }

        speedAdapter!!.notifyItemChanged(position)

        if (speedOptions[selectedSpeedIndex].getTitle().equals("Normal", ignoreCase = true)) {
            exoPlayer!!.setPlaybackParameters(PlaybackParameters("1".toFloat(), 1.0f))
        } else {
            val valueString: String = speedOptions[selectedSpeedIndex].getTitle()
            val value: Float = valueString.replace("x", "", false).toFloat()
            exoPlayer!!.setPlaybackParameters(PlaybackParameters(value, 1.0f))
        }
        if (speedOptions[selectedSpeedIndex].getTitle().equals("3x", ignoreCase = true)) {
            Toast.makeText(
                this,
                " if internet speed is not proper then video may buffer",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onSpeedSelected(position: Int) {
    }


    /**
     * A failed call only hides the progress dialog; SuccessCallBack handles errors that come back
     * in a reply.
     */
    override fun ErrorCallBack(jsonstring: String, apitype: String, typeApi: String) {
        AppUtils.hideProgress()
    }

    companion object {
        /**
         * One CookieManager shared by every instance; ACCEPT_ORIGINAL_SERVER accepts only cookies
         * from the server that set them.
         */
        @JvmField
        var cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * Queries the group node ordered by date, starting at lastUpload inclusive, and attaches a
         * ChatChildEventListener. The ref, query and listener are stored on the activity so
         * onDestroy can remove the listener.
         */
        fun listenGroupChat(activity: AwsExoActivity, lastUpload: Long) {
            activity.chatRef = FirebaseDatabase.getInstance("https://chat-db.example/")
                .getReference().child("chat_master/${activity.chatNode}/1TOM/")
            activity.chatQuery = activity.chatRef!!.orderByChild("date").startAt(lastUpload.toDouble())
            activity.childListener = ChatChildEventListener(activity)

            activity.chatQuery!!.addChildEventListener(activity.childListener!!)
        }

        /**
         * Same as listenGroupChat, but for this user's own one-to-one node and with a
         * ChatChildListener.
         */
        fun listenOneToOneChat(activity: AwsExoActivity, lastUpload: Long) {
            activity.chatRef = FirebaseDatabase.getInstance("https://chat-db.example/")
                .getReference()
                .child("chat_master/${activity.chatNode}/1TO1/${MyApp.userId}")
            activity.chatQuery = activity.chatRef!!.orderByChild("date").startAt(lastUpload.toDouble())

            activity.childListener = ChatChildListener(activity)

            activity.chatQuery!!.addChildEventListener(activity.childListener!!)
        }

        @JvmStatic
        fun showChatLayouts(activity: AwsExoActivity) {
            if (activity.tabMode == "1") {
                if (activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    activity.bottomLayout!!.visibility = View.VISIBLE
                    activity.controlsLayout!!.visibility = View.VISIBLE
                }
            }
        }
    }


}
