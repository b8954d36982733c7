package app.data.dao;

import com.myapp.android.table.VideosDownload;

import java.util.List;

/**
 * The videos each user downloads (VideosDownload).
 */
public interface DownloadDao {
    VideosDownload getVideoForUser(String videoId, String userId);

    /**
     * Matches the completion state, not the user, so any user's row may be returned.
     */
    VideosDownload getVideo(String videoId, String isComplete);

    List<VideosDownload> getAllVideos();

    List<VideosDownload> getAllVideos(String userId);

    List<VideosDownload> getVideosBySubjectTopic(String userId, String subjectId, String topicId);

    void deleteVideo(String videoId, String userId);

    void updateVideoStatus(String videoId, String status, String userId);

    /**
     * Matches video and completion state across all users.
     */
    void updateVideoStatus(String videoId, String isComplete, String status, int percentage);

    /** The download service's state of a download: bytes stored, and is_complete "1" once done. */
    void updateProgress(String videoId, String userId, String status, int percentage, long downloaded, String isComplete);
}
