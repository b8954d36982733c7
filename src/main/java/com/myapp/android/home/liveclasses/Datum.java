package com.myapp.android.home.liveclasses;

import com.google.gson.annotations.SerializedName;

/**
 * One class of course/get_live_videos (and one video of course/get_suggested_videos), as Gson
 * reads it. The adapter hands it on as Gson JSON to the video player, which reads the same keys.
 * Times are epoch seconds; live_status is "0" not started, "1" live, "2" finished, "3" cancelled.
 */
public class Datum {
    private String id;
    private String title;
    private String course_name;
    /**
     * Gson uses these annotated keys both to read the reply and to write the JSON the player gets,
     * so the player still sees video_type, not videoType.
     */
    @SerializedName("video_type")
    private String videoType;
    @SerializedName("open_in_app")
    private String openInApp;
    @SerializedName("live_status")
    private String liveStatus;
    @SerializedName("start_date")
    private String startdate;
    private String end_date;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    private String is_live;
    private String audio;
    /**
     * Gson leaves this null when the reply has no payload key.
     */
    private Payload payload;
    /** The class's live chat node and lock flag and a recorded class's watch time left, read by the player from this JSON. */
    private String chat_node;
    private String is_chat_lock;
    private String remaining_time;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getCourse_name() { return course_name; }
    public String getVideoType() { return videoType; }
    public String getOpenInApp() { return openInApp; }
    public String getLiveStatus() { return liveStatus; }
    public String getStartdate() { return startdate; }
    public String getEnd_date() { return end_date; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getIs_live() { return is_live; }
    public void setAudio(String audio) { this.audio = audio; }
    public Payload getPayload() { return payload; }

    /** Where the class sits in its course: what the player and the meta-source request need. */
    public static class Payload {
        private String course_id;
        private String tile_id;
        private String tile_type;
        private String topic_id;
        private String revert_api;

        public String getCourse_id() { return course_id; }
        public String getTile_id() { return tile_id; }
        public String getTile_type() { return tile_type; }
        public String getTopic_id() { return topic_id; }
        public String getRevert_api() { return revert_api; }
    }
}
