/*
 * Plain holder for one download record, with getters and setters and no logic. It holds what to
 * fetch and show (token, mp4 url, thumbnail, name, duration, sizes) and how far the download has
 * got. It also records where the video sits under course, parent course, subject and topic, each
 * copied in as text. Numbers come in three kinds: percentage and videoCurrentPosition are
 * primitives that start at 0, toal_downloadlocale is a boxed Long that starts null, and the sizes
 * and duration are Strings.
 */
package com.myapp.android.table;

/**
 * Room table VideosDownload: a video a user downloads or downloaded, with its progress
 * (percentage, video_status, is_complete) and the file it is stored under (video_history).
 */
public class VideosDownload {
    private String video_id;
    private String user_id;
    private String video_name;
    private String video_history;
    private String video_status;
    /**
     * percentage is an int, so it holds whole percents only: a fraction such as 37.5 must be
     * rounded before setPercentage. Nothing here keeps the value within 0 to 100.
     */
    private int percentage;
    /**
     * is_complete and is_audio are text flags, tested by string comparison and null until set;
     * video_status is text as well.
     */
    private String is_complete;
    /**
     * toal_downloadlocale is a boxed Long, so unboxing it to a long while it is still null throws
     * NullPointerException.
     */
    private Long toal_downloadlocale;
    private String video_token;
    private String mp4_download_url;
    private String thumbnail_url;
    /**
     * videotime is text while videoCurrentPosition is a long, so comparing the two needs a
     * conversion first.
     */
    private String videotime;
    /**
     * videoCurrentPosition is a primitive long, so a record never given a position reads 0, the
     * same as one at the very start.
     */
    private long videoCurrentPosition;
    /**
     * originalFileLengthString and lengthInMb are both text, and neither is derived from the other
     * here, so each must be set separately.
     */
    private String originalFileLengthString;
    private String lengthInMb;
    private String is_audio;
    private String course_id;
    private String course_name;
    private String parentcourse_name;
    private String subject_id;
    private String subject_name;
    private String topic_id;
    private String topic_name;

    public String getVideo_id() { return video_id; }
    public void setVideo_id(String video_id) { this.video_id = video_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getVideo_name() { return video_name; }
    public void setVideo_name(String video_name) { this.video_name = video_name; }
    public String getVideo_history() { return video_history; }
    public void setVideo_history(String video_history) { this.video_history = video_history; }
    public String getVideo_status() { return video_status; }
    public void setVideo_status(String video_status) { this.video_status = video_status; }
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
    public String getIs_complete() { return is_complete; }
    public void setIs_complete(String is_complete) { this.is_complete = is_complete; }
    public Long getToal_downloadlocale() { return toal_downloadlocale; }
    public void setToal_downloadlocale(Long toal_downloadlocale) { this.toal_downloadlocale = toal_downloadlocale; }
    public String getVideo_token() { return video_token; }
    public void setVideo_token(String video_token) { this.video_token = video_token; }
    public String getMp4_download_url() { return mp4_download_url; }
    public void setMp4_download_url(String mp4_download_url) { this.mp4_download_url = mp4_download_url; }
    public String getThumbnail_url() { return thumbnail_url; }
    public void setThumbnail_url(String thumbnail_url) { this.thumbnail_url = thumbnail_url; }
    public String getVideotime() { return videotime; }
    public void setVideotime(String videotime) { this.videotime = videotime; }
    public long getVideoCurrentPosition() { return videoCurrentPosition; }
    public void setVideoCurrentPosition(long videoCurrentPosition) { this.videoCurrentPosition = videoCurrentPosition; }
    public String getOriginalFileLengthString() { return originalFileLengthString; }
    public void setOriginalFileLengthString(String originalFileLengthString) { this.originalFileLengthString = originalFileLengthString; }
    public String getLengthInMb() { return lengthInMb; }
    public void setLengthInMb(String lengthInMb) { this.lengthInMb = lengthInMb; }
    public String getIs_audio() { return is_audio; }
    public void setIs_audio(String is_audio) { this.is_audio = is_audio; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getCourse_name() { return course_name; }
    public void setCourse_name(String course_name) { this.course_name = course_name; }
    public String getParentcourse_name() { return parentcourse_name; }
    public void setParentcourse_name(String parentcourse_name) { this.parentcourse_name = parentcourse_name; }
    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getSubject_name() { return subject_name; }
    public void setSubject_name(String subject_name) { this.subject_name = subject_name; }
    public String getTopic_id() { return topic_id; }
    public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
    public String getTopic_name() { return topic_name; }
    public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
}
