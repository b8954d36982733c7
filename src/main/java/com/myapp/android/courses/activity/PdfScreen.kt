/*
 * Shows a PDF on screen and can save it. It looks for a local copy in the app's external Downloads
 * folder first. If a copy exists it renders that file. If not, it streams the PDF from the given
 * URL. The download button deletes any local copy and queues a DownloadManager request for that
 * same file name. A broadcast receiver, registered from onResume to onStop, opens the finished
 * download in an external viewer. The path check and the download both build the file name from
 * pdfName and the companion pdfId.
 */
package com.myapp.android.courses.activity

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View

import app.core.common.util.toast
import app.util.singleClick
import com.myapp.android.baseClass.MyAppBaseActivity

import app.util.AppUtils
import app.courses.listeners.PdfScreenDismissRunnable
import app.courses.listeners.PdfScreenDownloadErrorRunnable
import app.courses.listeners.PdfScreenRenderErrorRunnable
import app.databinding.PdfScreenBinding

import com.danjdt.pdfviewer.PdfViewer
import com.danjdt.pdfviewer.interfaces.OnErrorListener
import com.danjdt.pdfviewer.interfaces.OnLoadFileListener
import com.danjdt.pdfviewer.interfaces.OnPageChangedListener
import com.danjdt.pdfviewer.view.PdfViewerRecyclerView
import com.myapp.android.utils.MyApp

import java.io.File
import java.io.IOException

class PdfScreen : MyAppBaseActivity(), OnPageChangedListener, OnErrorListener, OnLoadFileListener {
    @JvmField
    var binding: PdfScreenBinding? = null
    private lateinit var pdfName: String
    private lateinit var url: String
    private var isDownload: Boolean = false
    private var downloadManager: DownloadManager? = null
    private var downloadId = 0L
    private var downloadRequest: DownloadManager.Request? = null
    private var filePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val bundle = intent.extras
        bundle?.let {
            // pdfId must be set before filePath is built, because the file name ends with it.
            pdfId = it.getString("id", "")
            // the course id is passed in but not used on this screen
            it.getString("course_id", "")
            pdfName = it.getString("pdf_name", "")
            url = it.getString("url", "")
            isDownload = it.getBoolean("is_download", false)
            binding!!.downloadPdf.visibility = if (isDownload) View.VISIBLE else View.GONE
            binding!!.toolbarTitleTV.text = pdfName
            // Spaces are removed from the name, then the id and ".pdf" are added. For example,
            // pdfName "Unit 1 Notes" with id "42" gives Unit1Notes42.pdf. startDownload writes to
            // the same name, so a finished download is found here on the next visit.
            filePath =
                File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/${pdfName.replace(" ", "")}$pdfId.pdf").absolutePath
            val file = File(filePath)
            // A cached file is rendered directly with setup. Setup failures are split: IOException
            // goes to the renderer-error path, and any other exception goes to the attach-error
            // path.
            if (file.exists()) {
                AppUtils.prepareScreen(this)
                val pdfView = binding!!.rootView
                PdfViewerRecyclerView(pdfView.context).apply {
                    setQuality(1080)
                    setZoomEnabled(true)
                    setMaxZoom(3f)
                    setOnPageChangedListener(this@PdfScreen)
                }.run {
                    try {
                        pdfView.addView(this)
                        setup(file)
                    } catch (e: IOException) {
                        onPdfRendererError(e)
                    } catch (e: Exception) {
                        onAttachViewError(e)
                    }
                }
            } else {
                // With no local file and an empty url, nothing is loaded and the viewer stays
                // empty.
                if (url.isNotEmpty()) {
                    AppUtils.prepareScreen(this)
                    val pdfView = binding!!.rootView
                    val viewer = PdfViewerRecyclerView(pdfView.context)
                    viewer.apply {
                        setQuality(1080)
                        setZoomEnabled(true)
                        setMaxZoom(3f)
                        setOnPageChangedListener(this@PdfScreen)
                    }
                    // Only this remote path registers the activity as OnErrorListener, so the
                    // loader's failures arrive through onFileLoadError and the other callbacks.
                    val loader = PdfViewer.Builder(pdfView).view(viewer).setOnErrorListener(this).build()
                    loader.load(MyApp.routeToBackend(url))
                }
            }
        }
        binding!!.downloadPdf.singleClick(1000L) {
            if (!isFinishing) {
                // The old copy is removed first, so the new download takes the name that onCreate
                // checks for.
                if (File(filePath).exists()) {
                    File(filePath).delete()
                }
                this@PdfScreen.toast(getString(com.myapp.android.R.string.pdf_notification))
                // The button stays disabled until the receiver sees ACTION_DOWNLOAD_COMPLETE and
                // turns it back on.
                binding!!.downloadPdf.isEnabled = false
                startDownload(url)
            }
        }
        binding!!.ivBack.singleClick {
            onBackPressed()
        }
    }

    /**
     * pdfId lives in the companion, so all instances of this screen share one value, and the
     * latest onCreate overwrites it.
     */
    companion object {
        lateinit var pdfId: String
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.resetScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onStop, so completion broadcasts are handled only while
        // the screen is in between.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(downloadReceiver)
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Until this screen has queued a download the manager is unset, so the broadcast is
            // ignored.
            if (downloadId == -1L || downloadManager == null)
                return
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                binding!!.downloadPdf.isEnabled = true
                if (intent.extras != null) {
                    // The content URI for the stored downloadId is opened with ACTION_VIEW. The
                    // read grant lets the viewer app access it. NEW_TASK is set because the intent
                    // is started from the receiver's context.
                    val downloadUri = downloadManager!!.getUriForDownloadedFile(downloadId)
                    val install = Intent(Intent.ACTION_VIEW)
                    install.setDataAndType(downloadUri, "application/pdf")
                    install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        context.startActivity(install)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } else {
                this@PdfScreen.toast(getString(com.myapp.android.R.string.pdf_error))
            }
        }
    }

    private fun startDownload(value: String): Boolean {
        // Only values beginning with "http", which includes https, are queued. Anything else
        // returns false without showing a toast.
        if (value.startsWith("http")) {
            return try {
                downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                // The download goes through MyApp.routeToBackend, the same mapping used for
                // streaming in onCreate.
                downloadRequest = DownloadManager.Request(Uri.parse(MyApp.routeToBackend(value)))
                downloadRequest!!.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                downloadRequest?.setDestinationInExternalFilesDir(
                    this,
                    Environment.DIRECTORY_DOWNLOADS,
                    "${pdfName.replace(" ", "") + pdfId}.pdf"
                )
                downloadRequest?.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                downloadRequest?.setTitle(pdfName)
                // The ID returned by enqueue is kept for the receiver, which uses it to look up
                // the downloaded file's URI.
                downloadId = downloadManager!!.enqueue(downloadRequest)
                true
            } catch (ex: java.lang.Exception) {
                this.toast(this.getString(com.myapp.android.R.string.pdf_error))
                Log.e(">>>>>", ex.toString())
                false
            }
        } else return false
    }

    /**
     * resetScreen undoes the prepareScreen call made before loading. It runs here, on load
     * completion and on back.
     */
    override fun onPageChanged(page: Int, total: Int) {
        AppUtils.resetScreen()
    }

    /**
     * Loader and renderer callbacks are posted with runOnUiThread, so each error runnable runs on
     * the main thread whichever thread reports it.
     */
    override fun onPdfRendererError(e: IOException) {
        e.toString()
        runOnUiThread(PdfScreenRenderErrorRunnable(this))
    }

    override fun onAttachViewError(e: Exception) {
        runOnUiThread(PdfScreenDismissRunnable())
    }

    /**
     * A failed remote load from the PdfViewer loader ends up here and hands the activity to the
     * download-error runnable.
     */
    override fun onFileLoadError(e: Exception) {
        runOnUiThread(PdfScreenDownloadErrorRunnable(this))
    }

    override fun onFileLoaded(file: File) {
        AppUtils.resetScreen()
    }
}
