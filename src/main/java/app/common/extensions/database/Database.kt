package app.common.extensions.database

import androidx.fragment.app.Fragment
import app.data.dao.DownloadDao
import com.myapp.android.room.MyAppRoom

/**
 * The download DAO of the app's database, for the download screens.
 */
fun Fragment.getDaoInstanceDownload(): DownloadDao =
    MyAppRoom.getAppDatabase(requireContext()).videoDownloadDao
