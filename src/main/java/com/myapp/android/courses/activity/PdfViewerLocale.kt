/*
 * Shows one course PDF, either from a per-user file in app external storage or streamed from the
 * backend, and lets the user save it for later use. onCreate reads the intent extras into
 * companion fields, builds the local path from the user and pdf id, and deletes a stored file the
 * Room DAO does not list as downloaded before choosing between the disk view and the remote
 * PdfViewer. The download button creates a DownloadTask that copies pdfPath, progressDialog and
 * meta when it is built, streams the file to disk with percentage progress, and on success records
 * it in Room on an IO coroutine.
 */
package com.myapp.android.courses.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import androidx.core.view.isVisible
import app.courses.listeners.PdfDownloadErrorRunnable
import app.courses.listeners.PdfViewerCancelListener
import app.courses.listeners.PdfViewerDismissRunnable
import app.courses.listeners.PdfViewerLocaleStoreTask
import app.courses.listeners.PdfViewerRenderErrorRunnable
import app.data.dao.PdfDownloadDaoImpl
import app.databinding.PdfScreenBinding
import app.util.AppUtils
import app.core.main.util.setSafeOnClickListener
import app.core.main.util.showToastError
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import com.danjdt.pdfviewer.PdfViewer
import com.danjdt.pdfviewer.interfaces.OnErrorListener
import com.danjdt.pdfviewer.interfaces.OnLoadFileListener
import com.danjdt.pdfviewer.interfaces.OnPageChangedListener
import com.danjdt.pdfviewer.view.PdfViewerRecyclerView

class PdfViewerLocale : MyAppBaseActivity(), OnPageChangedListener,
    OnErrorListener, OnLoadFileListener {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the activity is
     * alive.
     */
    @JvmField
    var binding: PdfScreenBinding? = null
    var url: String? = null
    /**
     * Holds the most recent download so onDestroy can cancel it and dismiss its dialog.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * These fields are static, so they outlive each activity and are shared by all instances. If
     * an intent has no extras, the values from the previous screen stay in place. DownloadTask
     * reads pdfPath, progressDialog and meta from here.
     */
    companion object {
        @JvmField
        var progressDialog: ProgressDialog? = null
        @JvmField
        var pdfPath = ""
        @JvmField
        var pdfId: String? = ""
        @JvmField
        var pdfName: String? = ""
        /**
         * Decides whether the download button is visible and which cleanup branch onCreate takes.
         */
        var isDownload = false
        @JvmField
        var courseId = ""
        @JvmField
        var meta: JSONObject? = null
    }

    /**
     * The first page change means rendering has started, so the progress shown in onCreate is
     * hidden here.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        AppUtils.hideProgress()
    }

    override fun onPdfRendererError(e: IOException) {
        e.toString()
        // runOnUiThread runs the runnable at once when already on the main thread, and otherwise
        // posts it there.
        runOnUiThread(PdfViewerRenderErrorRunnable(this))
    }

    override fun onAttachViewError(e: Exception) {
        runOnUiThread(PdfViewerDismissRunnable())
    }

    override fun onFileLoadError(e: Exception) {
        runOnUiThread(PdfDownloadErrorRunnable(this))
    }

    override fun onFileLoaded(file: File) {
        AppUtils.hideProgress()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Hides the progress indicator in case the PDF was still loading when the user left.
        AppUtils.hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.apply {
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    // An empty or missing "meta" extra leaves meta null. Any other value is parsed
                    // as a JSON object.
                    meta = if (bundle.getString("meta", "").isNotEmpty())
                        JSONObject(bundle.getString("meta", "")) else null
                    courseId = bundle.getString("course_id", "")
                    pdfName = bundle.getString("pdf_name", "")
                    url = bundle.getString("url", "")
                    pdfId = bundle.getString("id", "")
                    // Falls back to the app name when no pdf name was passed.
                    toolbarTitleTV.text =
                        if (TextUtils.isEmpty(pdfName)) getString(R.string.app_name) else pdfName
                    isDownload = bundle.getBoolean("is_download", false)
                }
            }

            // For user 7 and pdf id "42", this gives <external
            // files>/Pictures/learnhub/7/.Pdf/42.pdf. DownloadTask writes to the same path.
            pdfPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/learnhub/" + MyApp.userId + "/.Pdf/" + pdfId + ".pdf"

            AppUtils.showProgress(this@PdfViewerLocale)
            downloadPdf.isVisible = true
            downloadPdf.isVisible = isDownload
            // a stored file that the database does not list as downloaded is removed
            if (isDownload) {
                if (File(pdfPath).exists()) {
                    if (!(MyAppRoom.getInstance().pdfDownloadDao as PdfDownloadDaoImpl).isPdfDownloaded(
                            MyApp.userId,
                            pdfId
                        )
                    ) File(pdfPath).delete()
                }
            } else {
                // File.delete returns false when nothing exists at the path, so the missing exists
                // check does no harm here.
                if (!(MyAppRoom.getInstance().pdfDownloadDao as PdfDownloadDaoImpl).isPdfDownloaded(
                        MyApp.userId,
                        pdfId
                    )
                ) File(pdfPath).delete()
            }

            // A file that is still present after the cleanup above is treated as a finished
            // download. It gets the check icon and is rendered straight from disk.
            if (File(pdfPath).exists()) {
                if (!this@PdfViewerLocale.isFinishing) {
                    downloadPdf.setImageResource(R.drawable.ic_check_success)
                    PdfViewerRecyclerView(rootView.context).apply {
                        setQuality(1080)
                        setZoomEnabled(true)
                        setMaxZoom(3f)
                        setOnPageChangedListener(this@PdfViewerLocale)
                        val file = File(pdfPath)
                        try {
                            // IOException is caught before Exception because it is the narrower
                            // type. Render failures go to onPdfRendererError, and any other
                            // failure goes to onAttachViewError.
                            binding!!.rootView.addView(this)
                            setup(file)
                        } catch (e: IOException) {
                            this@PdfViewerLocale.onPdfRendererError(e)
                        } catch (e: Exception) {
                            this@PdfViewerLocale.onAttachViewError(e)
                        }
                    }
                }
            } else if (!this@PdfViewerLocale.isFinishing) {
                // With an empty url nothing is loaded, and the progress from onCreate stays until
                // the user goes back. Errors from the remote load reach this activity through
                // setOnErrorListener.
                if (url.isNullOrEmpty().not()) {
                    PdfViewer.Builder(rootView).setOnErrorListener(this@PdfViewerLocale)
                        .view(PdfViewerRecyclerView(rootView.context).apply {
                            setQuality(1080)
                            setZoomEnabled(true)
                            setMaxZoom(3f)
                            setOnPageChangedListener(this@PdfViewerLocale)

                        }).build().load(MyApp.routeToBackend(url ?: ""))
                }
            }

            ivBack.setSafeOnClickListener { onBackPressed() }

            downloadPdf.setSafeOnClickListener(500) {
                // The database is checked again on each click, because a download could have
                // finished since onCreate ran.
                if (!(MyAppRoom.getInstance().pdfDownloadDao as PdfDownloadDaoImpl).isPdfDownloaded(
                        MyApp.userId,
                        pdfId
                    )
                ) {
                    // The dialog must be stored in the companion field before the task is built,
                    // because DownloadTask copies progressDialog in its constructor. Swapping
                    // these steps would give the task the previous dialog or null.
                    progressDialog = ProgressDialog(this@PdfViewerLocale)
                    progressDialog!!.setMessage("Pdf Loading, Please Wait...")
                    // The dialog starts indeterminate. onProgressUpdate switches it to a 0–100 bar
                    // once a percentage arrives.
                    progressDialog!!.isIndeterminate = true
                    progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    progressDialog!!.setCancelable(true)
                    progressDialog!!.setCanceledOnTouchOutside(true)
                    val task = DownloadTask(this@PdfViewerLocale, binding!!)
                    downloadTask = task
                    // execute runs onPreExecute on this thread right away, which shows the dialog
                    // before the cancel listener is attached just below.
                    task.execute(url)
                    // Cancelling the dialog by back key or outside touch, both allowed above,
                    // hands the task to PdfViewerCancelListener.
                    progressDialog!!.setOnCancelListener(
                        PdfViewerCancelListener(
                            this@PdfViewerLocale,
                            task
                        )
                    )
                } else {
                    binding!!.downloadPdf.setImageResource(R.drawable.ic_check_success)
                    this@PdfViewerLocale.showToastError(getString(R.string.pdfalreadyexist))
                }
            }
        }


    }



    override fun onDestroy() {
        // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute. So a download
        // cancelled here shows no toast and writes nothing to Room.
        downloadTask?.let {
            it.cancel(true)
            it.dialog?.dismiss()
        }
        super.onDestroy()
        binding = null
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * The task keeps the pdfPath, progressDialog and meta that were current when it was created,
     * so a later screen does not change where it writes or what it stores.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadTask(var context: Context, val binding: PdfScreenBinding) :
        AsyncTask<String?, Int?, String?>() {
        private val path = pdfPath
        private val storeTask = PdfViewerLocaleStoreTask(meta)
        val dialog = progressDialog

        override fun doInBackground(vararg sUrl: String?): String? {
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                // sUrl[0] is the url passed to execute in the click handler, routed through the
                // backend helper.
                val url = URL(MyApp.routeToBackend(sUrl[0]))
                connection = url.openConnection() as HttpURLConnection
                // Asking for an uncompressed body keeps contentLength equal to the bytes actually
                // read, so the percentage stays meaningful.
                connection.setRequestProperty("Accept-Encoding", "identity")
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return "Server returned HTTP " + connection.responseCode + " " + connection.responseMessage

                // This is -1 when the server sends no length. In that case no progress is
                // published and the dialog stays indeterminate.
                val fileLength = connection.contentLength
                input = connection.inputStream
                val outputFile = File(path)
                if (outputFile.parentFile?.exists()!!.not()) {
                    outputFile.parentFile?.mkdirs()
                }

                if (File(path).exists().not()) {
                    File(path).createNewFile()
                }
                // The stream opens without append, so any existing file at the path is overwritten
                // from the start.
                output = FileOutputStream(path)
                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                // Each read fills up to 4096 bytes, and count holds how many were read. The loop
                // ends when read returns -1 at the end of the stream.
                while (input.read(data).also { count = it } != -1) {
                    if (isCancelled) {
                        // A cancelled download removes its partial file so it is never shown as a
                        // saved PDF.
                        if (File(path).exists()) File(path).delete()
                        input.close()
                        break
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) publishProgress((total * 100 / fileLength).toInt())
                    // Only count bytes are written, since the last read may fill the buffer only
                    // partly.
                    output.write(data, 0, count)
                }
            } catch (e: Exception) {

                // Any failure, such as a bad URL or a dropped connection, becomes a non-null
                // result. onPostExecute treats that as an error, while null means success.
                return e.toString()
            } finally {
                // Close errors are ignored, and the connection is released whatever the outcome.
                try {
                    output?.close()
                    input?.close()
                } catch (ignored: IOException) {
                }
                connection?.disconnect()
            }
            return null
        }

        @SuppressLint("WakelockTimeout")
        override fun onPreExecute() {
            super.onPreExecute()
            dialog?.show()
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            dialog?.dismiss()

            if (s != null) {
                // A failed download deletes whatever was written to the path, then shows a long
                // error toast.
                if (File(path).exists()) File(path).delete()
                Toast.makeText(
                    context,
                    context.getString(R.string.loadingerror),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                binding.downloadPdf.apply {
                    // Disabling the button stops another download from starting on this screen
                    // once the file is saved.
                    isEnabled = false
                    setImageResource(R.drawable.ic_check_success)
                }
                // The database write runs off the main thread, and it uses the pdf and meta
                // captured when the task was created.
                CoroutineScope(Dispatchers.IO).launch {
                    storeTask.storeDownloadedPdfInRoom()
                }

            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            dialog?.isIndeterminate = false
            dialog?.max = 100
            // publishProgress always passes one non-null percentage, so values[0] is safe to
            // unwrap here.
            dialog?.progress = values[0]!!
        }
    }
}
