package com.myapp.android.profile

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.profile.filter.ProfileBackClickListener
import app.profile.filter.ProfileNewImageResultHandler
import app.profile.filter.ProfilePhotoOptionsListener
import com.myapp.android.R
import com.myapp.android.baseClass.MyAppBaseActivity
import com.myapp.android.profile.fragment.KYCFragment
import com.myapp.android.profile.fragment.ProfileFragment
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File

/**
 * The profile screen: hosts ProfileFragment (edit profile) and KYCFragment (profile_nav_graph).
 * pickImage() asks for the camera or the gallery (ProfilePhotoOptionsListener); the photo goes
 * through ProfileNewImageResultHandler to the cropper, and the cropped file to the fragment shown,
 * which uploads it.
 */
class ProfileActivityNew : MyAppBaseActivity() {

    /**
     * Kept as a compile-time constant so the listeners can read it without a screen instance.
     */
    companion object {
        /** The screen's request code; the photo listeners read it (and use nothing of it). */
        const val requestCode = 0
    }

    /** 223 while the cropper is open; the photo handler acts only on results that come at 0. */
    @JvmField
    var pendingRequest = 0

    /** Which source was opened: "PhotoCameraRequest" or "PhotoGalleryRequest". */
    @JvmField
    var requestTag = ""

    /**
     * Registered in the property initializer, before onCreate: the Activity Result API rejects
     * registration once the activity is started.
     */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileNewImageResultHandler(this))

    private lateinit var title: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_new)
        // title is lateinit, so setToolbarTitle throws if a fragment calls it before this line has
        // run.
        title = findViewById(R.id.profile_title)
        findViewById<ImageView>(R.id.profile_back).setOnClickListener(ProfileBackClickListener(this))
    }

    fun setToolbarTitle(text: String) {
        title.text = text
    }

    fun pickImage() {
        // The listener receives this same array along with the tapped index, so the order and
        // wording here are shared with it.
        val options = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")
        AlertDialog.Builder(this).setTitle(R.string.add_photo)
            .setItems(options, ProfilePhotoOptionsListener(options, this)).show()
    }

    /** The cropper's result: the cropped file goes to the screen shown, with its size and folder. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cropper's result is handled here. The camera and gallery results come back
        // through resultLauncher.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) return
        // Cleared before the result is checked: the cropper is closed whether it succeeded, was
        // cancelled or failed, so the photo handler must act again.
        pendingRequest = 0
        val uri = CropImage.getActivityResult(data)?.uri
        // A cancelled crop, or a result without a file path, uploads nothing.
        if (resultCode != RESULT_OK || uri?.path == null) return
        val file = File(uri.path!!)
        val host = supportFragmentManager.findFragmentById(R.id.profile_nav_host) as NavHostFragment
        // Only the destination currently shown gets the file; any other screen ignores it. The
        // size is in bytes as text, e.g. "204800"; File.length gives 0 if the file is gone.
        when (val screen = host.childFragmentManager.primaryNavigationFragment) {
            is ProfileFragment -> screen.callThis(file.path, file.length().toString(), "profile")
            is KYCFragment -> screen.requestUpload(file.path, file.length().toString(), "kyc")
        }
    }
}
