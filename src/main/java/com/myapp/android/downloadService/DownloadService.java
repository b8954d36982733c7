package com.myapp.android.downloadService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that downloads videos (extras resume_status, urlpath, download_service_id, filepath,
 * status, name, token). Only the state the download screens read and set is here so far: the id of
 * the video being downloaded and the action asked of that running download; the downloading itself
 * is not written yet.
 */
public class DownloadService extends Service {
    /** Id of the video the service is downloading now. */
    public static String currentVideoId = "";

    /** "pause" or "cancel", asked of the running download by the download screens. */
    public static String pendingAction = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
