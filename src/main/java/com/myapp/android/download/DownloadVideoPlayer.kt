/*
 * Plays a locally stored video file through ExoPlayer, decrypting it with AES as it is read.
 * Playback is built in onCreate only when no token extra is given. That method also wires the
 * control bar: a speed-picker popup, 10-second skip buttons, a control lock, and a fullscreen
 * toggle that works with the orientation listener, onBackPressed and onConfigurationChanged. When
 * AppState.timerEnabled is "1", a countdown is seeded from the remaining seconds stored in Room
 * for this user and video. The player listener starts and stops that countdown as playback runs
 * and halts, and onPause writes the remaining seconds back. The lifecycle callbacks pause and
 * resume the player and release it in onDestroy.
 */
package com.myapp.android.download

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.C.ContentType
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.model.UrlObject
import com.myapp.android.room.MyAppRoom
import com.myapp.android.table.VideoTimeDurationTable
import com.myapp.android.utils.MyApp
import app.util.AppUtils
import app.util.PreferencesHelper
import app.download.player.DismissPopupRunnable
import app.download.player.PlayerCountDownTimer
import app.config.AppState
import app.timer.PausableCountdown
import app.player.speed.SpeedChangeListener
import app.player.speed.SpeedListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * Also acts as the SpeedChangeListener handed to SpeedListAdapter, so a tap on a row in the speed
 * popup comes back through onSpeedChanged.
 */
class DownloadVideoPlayer : MyAppBaseActivity(), SpeedChangeListener {
    private var videoNameView: TextView? = null
    private var marqueeView: TextView? = null
    private var videoName: String? = null
    private var videoTime: String? = null
    var rootLayout: RelativeLayout? = null
    var progressBar: ProgressBar? = null
    var database: MyAppRoom? = null
    /**
     * Start offset in milliseconds from the "current_pos" extra. It defaults to 0 when the extra
     * is missing, but stays null if the intent has no extras at all.
     */
    var resumePosition: Long? = null
    var unlockIcon: ImageView? = null
    var lockIcon: ImageView? = null
    var controlsLayout: RelativeLayout? = null
    var countdownTimer: PausableCountdown? = null
    /**
     * Countdown length in milliseconds, from the stored remaining seconds times 1000. onPause
     * converts it back to seconds when saving.
     */
    @JvmField
    var remainingMillis: Long = 0
    @JvmField
    var warningView: TextView ?= null
    @JvmField
    var remainingTimeView:TextView?= null


    /**
     * Set in onPause only while a player exists. onResume reads it so that playback restarts only
     * after a real pause.
     */
    private var resumeAfterPause = false
    /**
     * Orientation band last seen by the orientation listener: 0 for readings of 85 to 100 degrees,
     * 1 for any other reading. It starts at 0.
     */
    private var orientationMode = 0
    /**
     * Tracks the fullscreen state for the fullscreen button. onConfigurationChanged also rewrites
     * it from the actual orientation, so the two stay in step after a rotation.
     */
    private var isFullscreen = false
    @JvmField
    var speedPopup: PopupWindow? = null
    var forwardButton: ImageView? = null
    var rewindButton: ImageView? = null
    var fullscreenButton: FrameLayout? = null

    @JvmField
    var playerView: PlayerView? = null
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var trackSelector: DefaultTrackSelector? = null
    private var fullscreenIcon: ImageView? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Index into speedOptions of the active speed. It is used both to mark the popup row and to
     * set the initial playback speed.
     */
    var selectedSpeedIndex = 3
    val speedOptions: ArrayList<UrlObject> = AppUtils.getSpeedList()
    private var videoId: String ?= ""
    private var videoFile: String ?= ""
    private var token: String ?= ""

    /**
     * The JvmField annotation exposes DEFAULT_INDEX to Java as a plain static field instead of a
     * getter.
     */
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_video_player)
        // Resets the shared pause flag and elapsed-second count for this session. onPause
        // subtracts elapsedSeconds from the stored time, so a stale value from an earlier video
        // would be subtracted too.
        AppState.pausedState = ""
        AppState.elapsedSeconds = 0
        database = MyAppRoom.getInstance()
        if (intent.extras != null) {
            videoName = intent.getStringExtra("video_name")
            videoId = intent.extras!!.getString("video_id")
            videoFile = intent.extras!!.getString("video")
            videoTime = intent.extras!!.getString("video_time")
            intent.extras!!.getString("course_id")
            token = intent.extras!!.getString("token")
            intent.extras!!.getString("thumbnailurl")
            intent.extras!!.getString("is_audio")
            intent.extras!!.getString("valid_to")
            // Missing name and time extras become empty strings, so later text assignments get a
            // non-null value.
            if (videoTime == null) videoTime = ""
            resumePosition = intent.extras!!.getLong("current_pos", 0L)
            if (videoName == null) videoName = ""
        }
        progressBar = findViewById(R.id.progress_bar)
        playerView = findViewById<View>(R.id.player_view_new) as PlayerView
        rootLayout = findViewById(R.id.root_new)
        videoNameView = findViewById(R.id.video_name)
        marqueeView = findViewById(R.id.MarqueeText)
        remainingTimeView = findViewById(R.id.remaningTime)
        warningView = findViewById(R.id.warningtxt)
        videoNameView!!.text = videoName
        videoNameView!!.isSelected = true
        // Shows the logged-in user's mobile number in the scrolling text view over the video.
        marqueeView!!.text = PreferencesHelper.getInstance().getUserData().mobile
        Util.getUserAgent(this, "ExoPlayerDemo")
        val controlView = playerView!!.findViewById<PlayerControlView>(R.id.exo_controller)
        fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon)
        val exoQuality = controlView.findViewById<ImageView>(R.id.quality)
        exoQuality.visibility = View.VISIBLE
        // Builds a fresh PopupWindow on each tap, throttled to one tap per 500 ms. The popup lists
        // speedOptions and has the current speed marked.
        exoQuality.singleClick(500L) {
            speedPopup = PopupWindow(this)
            val view = layoutInflater.inflate(R.layout.dialog_speed, null)
            val speed_recyclerview: RecyclerView = view.findViewById(R.id.speed_recyclerview)
            val layput: RelativeLayout = view.findViewById(R.id.layput)
            // Converts 150 dp to pixels with rounding. For example, at density 2.0 this gives 150
            // × 2 + 0.5 = 300.5, which truncates to 300 px of list height.
            val px1height = (150 * this.getResources().getDisplayMetrics().density + 0.5f).toInt()
            val relp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                px1height
            )
            layput.layoutParams = relp
            // Marks the entry at selectedSpeedIndex as selected before the adapter renders the
            // list.
            for (i in speedOptions.indices) {
                if (i == selectedSpeedIndex) {
                    speedOptions.get(selectedSpeedIndex).isSelected = true
                }
            }
            val adapter = SpeedListAdapter(this, speedOptions, this)
            speed_recyclerview.adapter = adapter
            speedPopup!!.isFocusable = true
            speedPopup!!.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.background_rectangle_gray))
            // Uses the same 150 dp in pixels minus 100 raw pixels. At density 2.0 this is 300 −
            // 100 = 200 px wide.
            val px2width = (150 * this.getResources().getDisplayMetrics().density + 0.5f).toInt() - 100
            speedPopup!!.width = px2width

            speedPopup!!.showAtLocation(view, Gravity.RIGHT, 0, 0)
            speedPopup!!.contentView = view
            speedPopup!!.showAsDropDown(it, 100, -it.height - 550, Gravity.RIGHT)
        }
        forwardButton = controlView.findViewById(R.id.exo_ffwd_new)
        rewindButton = controlView.findViewById(R.id.exo_rew_new)
        lockIcon = controlView.findViewById(R.id.lockIcBtn)
        unlockIcon = controlView.findViewById(R.id.unlockIconBtn)
        controlsLayout = controlView.findViewById(R.id.rootPlayerCtrlView)
        // Skips forward 10 seconds only when at least 10 seconds remain. For example, with a 60000
        // ms duration, a position of 49000 jumps to 59000, but a position of 55000 does nothing.
        forwardButton!!.singleClick(500L) {
            if (player!!.currentPosition < player!!.duration - 10000) player!!.seekTo(
                player!!.currentPosition + 10000
            )
        }
        // Skips back 10 seconds only when past the first 10 seconds. A position of 8000 ms stays
        // put instead of going to −2000.
        rewindButton!!.singleClick(500L) {
            if (player!!.currentPosition > 10000) player!!.seekTo(
                player!!.currentPosition - 10000
            )
        }

        // Locking hides the whole control layout and shows only the unlock icon. Unlocking
        // reverses this.
        if (lockIcon != null) {
            lockIcon!!.singleClick {
                if (controlsLayout != null) controlsLayout!!.visibility = View.INVISIBLE
                if (unlockIcon != null) unlockIcon!!.visibility = View.VISIBLE
            }
        }
        if (unlockIcon != null) {
            unlockIcon!!.singleClick {
                if (controlsLayout != null) controlsLayout!!.visibility = View.VISIBLE
                if (unlockIcon != null) unlockIcon!!.visibility = View.GONE
            }
        }
        try {
            // Creation and enabling sit inside a try, so a failure here only skips auto-rotation
            // handling and does not stop the activity.
            val mOrientationEventListener: OrientationEventListener =
                object : OrientationEventListener(applicationContext) {
                    override fun onOrientationChanged(orientation: Int) {
                        try {
                            // Acts only when the system auto-rotate setting reads 1. It defaults
                            // to 0 if the setting is missing, so nothing happens then.
                            if (Settings.System.getInt(
                                    this@DownloadVideoPlayer.contentResolver,
                                    Settings.System.ACCELEROMETER_ROTATION,
                                    0
                                ) == 1
                            ) {
                                Log.d("devlog", "" + orientation)
                                // The requested orientation is set only when the band changes. For
                                // example, readings of 90 then 95 make no request, while 90 then
                                // 180 flips orientationMode to 1 and makes one request. Because
                                // the mode starts at 0, a first reading of 90 does nothing.
                                if (orientation in 85..100) {
                                    if (orientationMode == 1) {
                                        orientationMode = 0
                                        this@DownloadVideoPlayer.setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_USER
                                        )
                                    }
                                } else {
                                    if (orientationMode == 0) {
                                        orientationMode = 1
                                        this@DownloadVideoPlayer.setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_USER
                                        )
                                    }
                                }
                            }
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    }
                }
            mOrientationEventListener.enable()
            orientationListener = mOrientationEventListener
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        var offlineTimeDuration : VideoTimeDurationTable ?= null
        // A local decrypted file is played only when token is null or empty. With a token, no
        // player is built and the player-dependent calls below are skipped through null checks.
        if (token.isNullOrEmpty()) {
            // The file is expected at app-specific external storage Pictures/.Videos/<video>.mp4.
            // The video extra supplies the base name without the extension.
            val videoUri = Uri.fromFile(
                File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/.Videos/",
                    "$videoFile.mp4"
                )
            )
            val dataSpec = DataSpec(videoUri)
            try {
                // The downloaded file is AES-encrypted and decrypted while it is read
                val bytekey = "YOUR_16_BYTE_KEY".toByteArray(StandardCharsets.UTF_8)
                val finalDataSource: DataSource = AesCipherDataSource(bytekey, FileDataSource())
                // The data source is opened before asking for its uri, because uri is read back
                // from the opened source.
                finalDataSource.open(dataSpec)
                // The factory hands back this one already-opened source on every call instead of
                // creating new ones.
                val factory = DataSource.Factory { finalDataSource }
                val uri = finalDataSource.uri
                // Because of the .mp4 name, buildMediaSource infers the "other" type and returns a
                // progressive source.
                val mediaSource: MediaSource? = uri?.let {
                    buildMediaSource(
                        it,
                        factory
                    )
                }

                // A null media source throws here. The catch below swallows it, so no player is
                // built and player stays null for the rest of the lifecycle.
                checkNotNull(mediaSource)
                trackSelector = DefaultTrackSelector(this)

                player = ExoPlayer.Builder(this)
                    .setLoadControl(DefaultLoadControl())
                    .setTrackSelector(trackSelector!!)
                    .build()
                player!!.addListener(playerListener)
                playerView!!.player = player
                player!!.playWhenReady = true
                player!!.prepare(mediaSource)
                // Seeks to the saved position after prepare. resumePosition is non-null here
                // whenever extras were present.
                player!!.seekTo(resumePosition!!)
                // A title of "Normal" maps to speed 1.0. Other titles drop their "x", so "1.5x"
                // becomes 1.5, and pitch stays at 1.
                if (speedOptions.get(selectedSpeedIndex).title.equals("Normal", ignoreCase = true)) {
                    player!!.playbackParameters =
                        PlaybackParameters("1".toFloat(), 1f)
                } else {
                    val speed =
                        speedOptions.get(selectedSpeedIndex).title.replace("x", "").toFloat()
                    player!!.playbackParameters =
                        PlaybackParameters(speed, 1f)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Toggles between forced landscape and forced portrait and swaps the icon to match,
        // throttled to one tap per 500 ms.
        fullscreenButton = controlView.findViewById(R.id.exo_fullscreen_button)
        fullscreenButton!!.singleClick(500L) {
            if (!isFullscreen) {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.fullscreenexit
                    )
                )
                isFullscreen = true
            } else {
                isFullscreen = false
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.fullscreen
                    )
                )
            }
        }


        // The timer feature is on only when the shared flag equals the string "1". The
        // remaining-time view is shown even if no stored row is found.
        if(AppState.timerEnabled == "1")
        {
            remainingTimeView?.visibility = View.VISIBLE

            if(database     !=  null    &&  (database!!.noteDao   !=  null))
            {

                // Looks up the stored remaining time for this user and video id on the calling
                // thread.
                offlineTimeDuration = database!!.noteDao.getByUserAndVideo(MyApp.userId,videoId)
            }
            if(offlineTimeDuration !=  null)
            {
                // Stored seconds become milliseconds. For example, a stored "120" gives 120000 ms
                // for the countdown.
                remainingMillis = offlineTimeDuration.videoremaningTime.toLong()*1000
                countdownTimer = PlayerCountDownTimer(this,remainingMillis)

            }

        }

    }

    /**
     * Stops orientation callbacks first, then tears down the player only if one was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        orientationListener = null
        if (player != null) {
            database = null
            player!!.stop()
            player!!.clearVideoSurface()
            // The listener is removed before release, so no further state changes reach the
            // countdown or progress bar code.
            player!!.removeListener(playerListener)
            playerView!!.player!!.release()
            player!!.release()
            player = null
            trackSelector = null
        }
    }

    /**
     * Picks a media source by content type inferred from the last path segment. A uri without a
     * path segment throws at the non-null assertion.
     */
    private fun buildMediaSource(uri: Uri, mediaDataSourceFactory: DataSource.Factory): MediaSource {
        @ContentType val type = Util.inferContentType(uri.lastPathSegment!!)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_SS -> SsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> {
                // Any type outside these four cases throws. In onCreate that exception is caught
                // and printed, and no player is created.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    //player Listener
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {}
        // Shows the spinner while buffering, hides it once ready, and clears playWhenReady at the
        // end so playback does not restart by itself.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    progressBar?.visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    if (progressBar!!.isShown) progressBar!!.visibility = View.GONE
                }
                Player.STATE_ENDED -> {
                    player!!.playWhenReady = false
                }
                else -> {
                }
            }
            // The countdown runs only while the player exists, is neither ended nor idle, and is
            // set to play. Any other combination stops it, so pausing or finishing also halts the
            // timer.
            if (player != null && player!!.playbackState != Player.STATE_ENDED &&
                player!!.playbackState != Player.STATE_IDLE && player!!.playWhenReady
            )
                countdownTimer?.start()
            else countdownTimer?.stop()
        }

        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        // A fall-behind-live-window error is recovered by jumping to the default position and
        // preparing again. Any other error just pauses playback.
        override fun onPlayerError(error: PlaybackException) {
            if (progressBar!!.isShown) progressBar!!.visibility = View.GONE
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                player!!.seekToDefaultPosition()
                player!!.prepare()
            } else {
                if (player != null) {
                    player!!.playWhenReady = false
                    player!!.playbackState
                }
            }
        }
    }

    /**
     * The remaining time is saved only when a countdown exists, that is, when the timer feature
     * was on and a stored row was found.
     */
    override fun onPause() {
        super.onPause()
        if (countdownTimer != null) {
            countdownTimer?.stop()
            // Marks the session as paused in shared state; the value is the string "true".
            AppState.pausedState = "true"
            CoroutineScope(Dispatchers.IO).launch{

                if(database != null &&  database!!.noteDao != null)
                    // Saves remaining seconds minus elapsed seconds as a string, on an IO
                    // coroutine off the main thread. For example, 120000 ms with 30 elapsed
                    // seconds saves "90".
                    database!!.noteDao.updateRemainingTime((remainingMillis/1000- AppState.elapsedSeconds).toString(),MyApp.userId,videoId)
            }
        }
        if (player != null) {
            resumeAfterPause = true
        }
    }


    override fun onResume() {
        super.onResume()
        // The flag is cleared before resuming, so a later resume without a new pause does not act
        // again.
        if (resumeAfterPause) {
            resumeAfterPause = false
            if (player != null) {
                player!!.playWhenReady = true
                player!!.playbackState
            }
        }
    }

    /**
     * Pauses playback before the superclass stop. onResume can restart it only if onPause set
     * resumeAfterPause.
     */
    override fun onStop() {
        if (player != null) {
            player!!.playWhenReady = false
            player!!.playbackState
        }
        super.onStop()
    }

    /**
     * In landscape, back releases the orientation lock and resets the icon instead of leaving.
     * onConfigurationChanged then updates isFullscreen. A second back press in portrait exits.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            fullscreenIcon!!.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.fullscreen
                )
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Resizes the player container on every orientation change, so layout follows both button
     * toggles and sensor rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // This branch runs when the new orientation matches the portrait constant. It leaves
            // fullscreen, restores the status bar and sets a fixed player height by screen size.
            if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                isFullscreen = false
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.fullscreen
                    )
                )
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val scale = resources.displayMetrics.density
                // Masks screenLayout down to its size bits, so other layout flags do not affect
                // the size match.
                val size255 = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                // Heights are 350 dp for large, 400 dp for xlarge, and otherwise 230 dp. For
                // example, a large screen at density 2.0 gives 700 px.
                val dpAsPixels = when (size255) {
                    Configuration.SCREENLAYOUT_SIZE_LARGE -> (350 * scale + 0.5f).toInt()
                    Configuration.SCREENLAYOUT_SIZE_XLARGE -> (400 * scale + 0.5f).toInt()
                    else -> (230 * scale + 0.5f).toInt()
                }
                val relp = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpAsPixels
                )
                rootLayout!!.layoutParams = relp
            } else {
                isFullscreen = true
                fullscreenIcon!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.fullscreenexit
                    )
                )
                // The other branch enters fullscreen: it hides the status bar and lets the player
                // fill the parent both ways.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                val relp = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                rootLayout!!.layoutParams = relp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the speed list adapter with the tapped row index. It applies the speed with the
     * same title rules as onCreate and then closes the popup.
     */
    override fun onSpeedChanged(index: Int) {
        var speed: Float ?= null
        selectedSpeedIndex = index
        val params: PlaybackParameters
        if (speedOptions.get(index).title
                .equals("Normal", ignoreCase = true)
        ) {
            params =
                PlaybackParameters("1".toFloat(), 1f)
            // player may be null when a token was passed or setup failed, so the call is
            // skipped then.
            player?.playbackParameters = params
        } else {
            // Strips "x" and parses the rest, so "2x" becomes 2.0. A title that does not parse as
            // a number after this throws here.
            speed = speedOptions.get(index).title.replace("x", "").toFloat()
            params = PlaybackParameters(speed, 1f)
            player?.playbackParameters = params
        }
        // Marks the new index as selected in the shared list, which the next popup reuses.
        for (i in speedOptions.indices) {
            if (i == selectedSpeedIndex) {
                speedOptions.get(selectedSpeedIndex).isSelected = true
            }
        }
        if (speedPopup != null) {
            if (speedPopup!!.isShowing) {
                // Dismissal is posted 250 ms later through DismissPopupRunnable rather than done
                // at once. It runs only if the popup is still showing.
                Handler().postDelayed(DismissPopupRunnable(this), 250)
            }
        }
    }

}
