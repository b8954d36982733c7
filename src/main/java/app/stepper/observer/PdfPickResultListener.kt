/*
 * Handles the result of a document picker for a StepperFragment. On success it reads the picked
 * file's name and size, stores the size in KB on the fragment, and builds a unique file name. If
 * the file is within AppState.MAX_FILE_SIZE_MB, it copies the file into the app's external
 * Downloads directory. It then stores the path on the fragment and either shows a size-limit toast
 * or sets an upload key and starts the fragment's network call.
 */
package app.stepper.observer

import android.app.Activity
import android.database.Cursor
import android.os.Environment
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.common.util.toast
import com.myapp.android.R
import com.myapp.android.subjeectiveTest.fragment.StepperFragment
import app.config.AppState
import app.util.PreferencesHelper
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class PdfPickResultListener(val fragment: StepperFragment) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Only RESULT_OK is handled; any other result leaves the fragment's fields as they were.
     */
    override fun onActivityResult(o: ActivityResult) {
        val result = o as ActivityResult
        val filePath: String
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val video = fragment.video

            // Get the Uri of the selected file
            val uri = data?.data
            // This first query is used only for the size. The non-null assertions make a missing
            // Uri, an unattached fragment or a null cursor throw.
            val c =
                fragment.context!!.contentResolver.query(
                    uri!!,
                    arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
                    null,
                    null,
                    null
                )

            val sizeIndex: Int = c!!.getColumnIndex(OpenableColumns.SIZE)
            c.moveToFirst()
            val size = c.getLong(sizeIndex).toString()
            // Integer division, so 5,000,000 bytes is stored as "4882".
            fragment.size = (size.toLong() / 1024).toString()

            val uriString = data?.data
            val ct = fragment.context!!

            // A second query on the same Uri supplies the display name and the size again.
            val returnCursor: Cursor =
                ct.contentResolver.query(
                    uriString!!,
                    arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
                    null,
                    null,
                    null
                )!!

            val nameIndex =
                returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex3: Int =
                returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            var fileName = returnCursor.getString(nameIndex)

            //removing .pdf from file name
            if (fileName.contains(".pdf") || fileName.contains(".PDF"))
                fileName = fileName.replace(".pdf".toRegex(), "")

            val fileSize = returnCursor.getLong(sizeIndex3).toString()
            // Whole megabytes by integer division, so a file of 10.9 MB counts as 10 in the limit
            // check below.
            val fileSizeMB = fileSize.toLong() / (1024 * 1024)
            // Keeps only the last path segment and removes spaces. For example, "My Notes" becomes
            // "MyNotes_<userId>_<millis>_pdf.pdf".
            fileName = File(fileName).name.replace(" ", "")
            fileName = fileName + "_" + PreferencesHelper.getInstance()
                .getUserData().id + "_" + Calendar.getInstance().timeInMillis + "_pdf.pdf"
            if (fileSizeMB <= AppState.MAX_FILE_SIZE_MB.toLong()) {
                val destinationPath: File
                val internalStorage = File(
                    ct.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                        .absolutePath
                )
                // Creates the Downloads directory if it does not exist yet, before the file is
                // written into it.
                if (!internalStorage.exists()) {
                    internalStorage.mkdir()
                }
                destinationPath = File(
                    ct.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + "/" + fileName
                )
                try {
                    // If a file with this name already exists, the copy is skipped and the
                    // existing path is used. The user id and the millisecond time make such a
                    // clash unlikely.
                    if (!destinationPath.exists()) {
                        val `in` =
                            ct.contentResolver.openInputStream(uriString)
                        val out = FileOutputStream(destinationPath)
                        // Copies the file in 1 KB chunks until read returns -1.
                        val buf = ByteArray(1024)
                        var len: Int
                        while (`in`!!.read(buf).also { len = it } != -1) {
                            out.write(buf, 0, len)
                        }
                        `in`.close()
                        out.close()
                    }
                } catch (e: Exception) {
                    // On any error, the partly written file is deleted and the method returns
                    // without setting filePath or showing a toast.
                    destinationPath.delete()
                    return
                }

                // The path is set only when the copy did not throw.
                filePath = destinationPath.path
            } else {
                // An empty path marks a file over the size limit.
                filePath = ""
            }
            fragment.filePath = filePath
            if (filePath.isEmpty()) {
                fragment.context?.let {
                    it.toast(
                        fragment.getString(R.string.filelength) + " " + AppState.MAX_FILE_SIZE_MB + "MB"
                    )
                }
            } else {
                // The last path segment is the generated file name. The key becomes
                // "subjective_test_doc_user/<userId>/<videoId>/<fileName>".
                val fullFilePath = fragment.filePath.split("/").toTypedArray()
                fragment.key = "subjective_test_doc_user/" + PreferencesHelper.getInstance().getUserData().id +
                        "/" + video.id +
                        "/" + fullFilePath[fullFilePath.size - 1]
                // The request runs only after key and filePath have been set on the fragment.
                fragment.networkCall.callApi(
                    "https://api.coursehub.example/index.php/api/s3/generate_s3_url",
                    "",
                    false,
                    false
                )
            }
        }
    }
}
