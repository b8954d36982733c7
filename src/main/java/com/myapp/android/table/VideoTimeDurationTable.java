/*
 * Plain holder for one user's remaining watch time on one video, with getters and setters only.
 * uid starts at 0 and the other fields start null.
 */
package com.myapp.android.table;

/**
 * Room table VideoTimeDurationTable: the watch time (seconds) a user has left on a video.
 */
public class VideoTimeDurationTable {
    private int uid;
    private String videoId;
    private String userid;
    /**
     * The seconds are kept as text, e.g. "125", so a caller must parse the value before counting
     * down or comparing it.
     */
    private String videoremaningTime;
    private String courseid;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getVideoremaningTime() { return videoremaningTime; }
    public void setVideoremaningTime(String videoremaningTime) { this.videoremaningTime = videoremaningTime; }
    public String getCourseid() { return courseid; }
    public void setCourseid(String courseid) { this.courseid = courseid; }
}
