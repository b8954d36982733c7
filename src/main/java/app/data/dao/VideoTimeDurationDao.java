package app.data.dao;

import com.myapp.android.table.VideoTimeDurationTable;

import java.util.List;

/**
 * The watch time a user has left on each video.
 */
public interface VideoTimeDurationDao {
    long insert(VideoTimeDurationTable timeDurationTable);

    VideoTimeDurationTable getByUserAndVideo(String userId, String videoId);

    List<VideoTimeDurationTable> getByUserAndCourse(String userId, String courseId);

    void updateRemainingTime(String timeDurationTable, String userId, String videoId);
}
