/*
 * Shows a course PDF inside the app, downloading it first into a per-user hidden folder in the
 * app's external files area when no kept copy exists. onCreate copies the intent extras into
 * companion fields, builds a shared progress dialog and works out the file path. It then deletes
 * any stored file that the Room download table does not list, and either starts PdfDownloadTask or
 * renders the file at once. The task reads the companion filePath, isDownload and progressDialog
 * directly, so onCreate must set them before calling execute. onDestroy cancels the task and
 * dismisses the dialog.
 */
package com.myapp.android.courses.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import app.core.common.util.toast
import app.util.singleClick
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.room.MyAppRoom
import com.myapp.android.utils.MyApp
import app.util.AppUtils
import app.courses.listeners.PdfInAppCancelListener
import app.courses.listeners.PdfInAppDismissRunnable
import app.courses.listeners.PdfInAppStoreTask
import app.databinding.PdfInAppBinding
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

class PdfInAppActivity : MyAppBaseActivity() {

    var binding: PdfInAppBinding? = null
    var context: Context? = null

    var url: String? = null

    private var pdfDownloadTask: PdfDownloadTask? = null

    /**
     * Companion fields are static, so a second PdfInAppActivity overwrites filePath, pdfId,
     * isDownload and the dialog that a running PdfDownloadTask reads.
     */
    companion object {
        var progressDialog: ProgressDialog? = null
        @JvmField
        var filePath = ""

        //intent var
        @JvmField
        var pdfId: String? = ""
        @JvmField
        var pdfName: String? = ""
        var isDownload = false
        @JvmField
        var courseId = ""
        @JvmField
        var meta: JSONObject? = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfInAppBinding.inflate(layoutInflater)
        context = this
        setContentView(binding!!.root)
        val extras = intent?.extras
        if (extras != null) {
            // meta is parsed only from a non-empty string and is null otherwise; text that is not
            // valid JSON makes the JSONObject constructor throw.
            meta = if (extras.getString("meta", "").isNotEmpty())
                JSONObject(extras.getString("meta", "")) else null
            url = extras.getString("url", "")
            pdfId = extras.getString("id", "")
            courseId = extras.getString("course_id", "")
            pdfName = extras.getString("pdf_name", "")
            binding!!.pdfName.text = if (TextUtils.isEmpty(pdfName)) getString(R.string.app_name) else pdfName
            isDownload = extras.getBoolean("is_download", false)
        }
        // The dialog can be cancelled by back or an outside touch; only the download path attaches
        // a cancel listener to it.
        progressDialog = ProgressDialog(this)
        progressDialog!!.ownerActivity = this
        progressDialog!!.setMessage("Pdf Loading, Please Wait...")
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setCancelable(true)
        progressDialog!!.setCanceledOnTouchOutside(true)
        // Literal spaces are encoded as "%20" and encoded spaces are kept; url must be
        // non-null here or this throws.
        if (url!!.isNotEmpty()) {
            url = url?.replace(" ", "%20")
        }

        // With userId 42 and pdfId 7 this gives <external files>/Pictures/learnhub/42/.Pdf/7.pdf.
        filePath = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/learnhub/" + MyApp.userId + "/.Pdf/" + pdfId + ".pdf"
        // a stored file that is not registered as downloaded is discarded
        if (isDownload) {
            if (File(filePath).exists()) {
                if (!MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(MyApp.userId, pdfId)) {
                    File(filePath).delete()
                }
            }
        } else {
            if (!MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(MyApp.userId, pdfId)) {
                File(filePath).delete()
            }
        }

        // After the cleanup above, a missing file means a fresh download. execute runs
        // onPreExecute at once, so the dialog shows before the cancel listener is attached.
        if (!File(filePath).exists()) {
            if (!this.isFinishing) {
                val downloadTask = PdfDownloadTask(context!!, binding!!)
                pdfDownloadTask = downloadTask
                downloadTask.execute(url)
                progressDialog!!.setOnCancelListener(PdfInAppCancelListener(this, downloadTask))
            }

        } else {
            // This branch renders the kept file directly and schedules PdfInAppDismissRunnable on
            // the main looper after 3000 ms.
            binding!!.downloadPdf.visibility = View.VISIBLE
            binding!!.downloadPdf.setImageResource(R.drawable.ic_check_success)
            binding!!.pdfViewPager.fromFile(filePath).show()
            AppUtils.hideProgress()
            try {
                Handler().postDelayed(PdfInAppDismissRunnable.INSTANCE, 3000)
            } catch (e: Exception) {
                AppUtils.logError()
                e.localizedMessage?.run {
                    context!!.toast(this)
                }
            }
        }
        // ON CLICK EVENT
        binding!!.back.singleClick(500L) {
            onBackPressed()
        }
        // ON CLICK EVENT
        binding!!.downloadPdf.singleClick(500L) {
            // The Room lookup decides between the two toasts. The success toast is shown as soon
            // as the IO coroutine is launched, without waiting for PdfInAppStoreTask to finish.
            if (!MyAppRoom.getInstance().getPdfDownloadDao().isPdfDownloaded(MyApp.userId, pdfId)) {
                binding!!.downloadPdf.setImageResource(R.drawable.ic_check_success)
                CoroutineScope(Dispatchers.IO).launch {
                    PdfInAppStoreTask(this@PdfInAppActivity).run()
                }
                getString(R.string.downloadsuccessfullypdf).run { this@PdfInAppActivity.toast(this) }
            } else {
                binding!!.downloadPdf.setImageResource(R.drawable.ic_check_success)
                getString(R.string.pdfalreadyexist).run { this@PdfInAppActivity.toast(this) }
            }
        }

    }

    /**
     * cancel(true) interrupts the worker; the read loop then sees isCancelled and deletes the
     * partial file. The ownership check stops a closing instance from dismissing a dialog that a
     * newer instance created.
     */
    override fun onDestroy() {
        pdfDownloadTask?.cancel(true)
        pdfDownloadTask = null
        if (progressDialog?.ownerActivity == this) {
            progressDialog?.dismiss()
            progressDialog = null
        }
        super.onDestroy()
    }

    /**
     * Runs the download off the main thread. A null result means success; any other value is an
     * error text for onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    class PdfDownloadTask(private val context: Context, private val binding: PdfInAppBinding) :
        AsyncTask<String /*url*/, Int /*Progress*/, String /*Result*/>() {
        @SuppressLint("WakelockTimeout")
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog?.show()
        }

        /**
         * The request URL goes through MyApp.routeToBackend. Identity encoding is asked for so
         * that contentLength counts the same bytes that are read from the stream.
         */
        override fun doInBackground(vararg sUrl: String): String? {
            var urlConnection: HttpURLConnection? = null
            var outStream: FileOutputStream? = null
            var inStream: InputStream? = null
            try {
                val url = URL(MyApp.routeToBackend(sUrl[0]))
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.setRequestProperty("Accept-Encoding", "identity")
                urlConnection.connect()
                // expect HTTP 200 OK
                if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + urlConnection.responseCode + " " + urlConnection.responseMessage
                }
                val fileLength = urlConnection.contentLength
                inStream = urlConnection.inputStream
                val temp = ByteArray(1024 * 4)
                var length: Int
                var total: Long = 0
                // Parent folders and the file are created before writing, because the .Pdf folder
                // may not exist on a first download.
                if (!File(filePath).parentFile?.exists()!!) {
                    File(filePath).parentFile?.mkdirs()
                }
                if (!File(filePath).exists()) {
                    File(filePath).createNewFile()
                }
                outStream = FileOutputStream(filePath)
                // The file is copied in 4 KiB chunks. On cancel the partial file is removed and
                // the loop ends. AsyncTask then calls onCancelled instead of onPostExecute, so the
                // null returned here is not shown.
                while (inStream.read(temp).also { length = it } != -1) {
                    if (isCancelled) {
                        if (File(filePath).exists()) {
                            File(filePath).delete()
                        }
                        inStream.close()
                        break
                    }
                    total += length.toLong()
                    // Progress is only published when the server sends a length. For example,
                    // 500,000 of 2,000,000 bytes gives 25. total is a Long, so multiplying by 100
                    // cannot overflow on large files.
                    if (fileLength > 0) {
                        publishProgress((total * 100 / fileLength).toInt())
                    }
                    outStream.write(temp, 0, length)
                }
            } catch (e: Exception) {
                // Every failure becomes a text result. The finally block still closes both
                // streams, ignoring close errors, and disconnects.
                return e.toString()
            } finally {
                try {
                    outStream?.close()
                } catch (ignored: IOException) {
                }
                try {
                    inStream?.close()
                } catch (ignored: IOException) {
                }
                urlConnection?.disconnect()
            }
            return null
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // The first update switches the dialog from indeterminate to a 0–100 bar.
            progressDialog?.isIndeterminate = false
            progressDialog?.max = 100
            progressDialog?.progress = values[0]!!
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            progressDialog?.dismiss()
            if (result != null) {
                Toast.makeText(context, context.getString(R.string.loadingerror), Toast.LENGTH_LONG).show()
                Log.wtf("Error: ", "Download error: $result")
            } else { // Download complete
                // The download icon appears only when the intent asked for is_download. Rendering
                // happens either way.
                if (isDownload) {
                    binding.downloadPdf.visibility = View.VISIBLE
                }
                binding.pdfViewPager.fromFile(filePath).show()
            }
        }
    }
}
