/*
 * Models one content row read from JSON, with @SerializedName letting payloadData arrive under
 * either of two keys. Most player, test and live strings start as "" and the two nested objects
 * start as fresh instances, so a row missing those keys still yields non-null values. Fields left
 * without a default, such as id, title, video_type, is_locked and the status fields, stay null
 * when absent. clone makes a shallow copy, so copies share their nested objects with the original.
 */
package com.myapp.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * One content row of a layer-3 list (course/get_master_data): a video, PDF, test, concept or
 * folder by file_type. percentage, video_status and state are the device's download and result
 * state; remaining_time and sendwatchtimeapi the watch-time limit left and to be reported.
 */
public class Video implements Cloneable {
    private String id;
    private String title;
    /**
     * Starts as "" so getFile_type returns an empty string rather than null when no type was set.
     */
    private String file_type = "";
    private String video_type;
    private String thumbnail_url;
    private String attached_at;
    private String modified;
    private String is_locked;
    private String remaining_time;
    private String sendwatchtimeapi;
    private String video_status;
    private String state;
    /**
     * An int, unlike the other status fields, so it reads 0 until set and never null.
     */
    private int percentage;
    /**
     * Gson accepts this field from either key, payloadData or payload, and always writes it back
     * as payloadData.
     */
    @SerializedName(value = "payloadData", alternate = "payload")
    private PayloadData payloadData = new PayloadData();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getFile_type() { return file_type; }
    public void setFile_type(String file_type) { this.file_type = file_type; }
    public String getVideo_type() { return video_type; }
    public void setVideo_type(String video_type) { this.video_type = video_type; }
    public String getThumbnail_url() { return thumbnail_url; }
    public void setThumbnail_url(String thumbnail_url) { this.thumbnail_url = thumbnail_url; }
    public String getAttached_at() { return attached_at; }
    public void setAttached_at(String attached_at) { this.attached_at = attached_at; }
    public String getModified() { return modified; }
    public void setModified(String modified) { this.modified = modified; }
    public String getIs_locked() { return is_locked; }
    public void setIs_locked(String is_locked) { this.is_locked = is_locked; }
    public String getRemaining_time() { return remaining_time; }
    public void setRemaining_time(String remaining_time) { this.remaining_time = remaining_time; }
    public String getSendwatchtimeapi() { return sendwatchtimeapi; }
    public void setSendwatchtimeapi(String sendwatchtimeapi) { this.sendwatchtimeapi = sendwatchtimeapi; }
    public String getVideo_status() { return video_status; }
    public void setVideo_status(String video_status) { this.video_status = video_status; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
    public PayloadData getPayloadData() { return payloadData; }
    public void setPayloadData(PayloadData payloadData) { this.payloadData = payloadData; }

    // Player fields (the player reads them from the video's JSON; absent ones stay empty)
    private String video_length = "";
    private String chat_node = "";
    private String is_chat_lock = "";
    private String audio = "";

    /**
     * These player fields have getters only, audio excepted, so once parsed their values are
     * exactly what the reply held or "".
     */
    public String getVideo_length() { return video_length; }
    public String getChat_node() { return chat_node; }
    public String getIs_chat_lock() { return is_chat_lock; }
    public String getAudio() { return audio; }
    public void setAudio(String audio) { this.audio = audio; }

    // Test, share and live fields of a content row
    private String result_date = "";
    private String end_date = "";
    private String total_questions = "";
    private String submission_type = "";
    private String image = "";
    private String is_live = "";

    /**
     * Read-only like the player fields; each keeps its "" default when the row is not a test,
     * share or live item.
     */
    public String getResult_date() { return result_date; }
    public String getEnd_date() { return end_date; }
    public String getTotal_questions() { return total_questions; }
    public String getSubmission_type() { return submission_type; }
    public String getImage() { return image; }
    public String getIs_live() { return is_live; }

    // Subjective test fields: when the paper opens and the upload closes (epoch seconds), and its files
    private String start_date = "";
    /**
     * Starts as a fresh TestAssets, so getTest_assets never returns null for a row whose JSON
     * lacks the block.
     */
    private TestAssets test_assets = new TestAssets();

    public String getStart_date() { return start_date; }
    public TestAssets getTest_assets() { return test_assets; }

    /** A subjective test's files: question paper, answer key, the user's copy and the checked copy. */
    public static class TestAssets {
        /**
         * All four start as "", so a missing file reads as an empty string; my_copy alone has a
         * setter and can change after parsing.
         */
        private String question_paper = "";
        private String answer_key = "";
        private String my_copy = "";
        private String checked_copy = "";

        public String getQuestion_paper() { return question_paper; }
        public String getAnswer_key() { return answer_key; }
        public String getMy_copy() { return my_copy; }
        public void setMy_copy(String my_copy) { this.my_copy = my_copy; }
        public String getChecked_copy() { return checked_copy; }
    }

    /**
     * super.clone copies each field as it stands: strings are shared harmlessly, but payloadData
     * and test_assets point at the same objects, so a setter called on a clone's PayloadData also
     * changes the original row.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; the AssertionError spares
            // callers a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Where the row sits: its course, tile, subject and topic. */
    public static class PayloadData {
        /**
         * Unlike most Video fields, these have no defaults and stay null when a key is absent.
         */
        private String course_id;
        private String tile_id;
        private String tile_type;
        private String subject_id;
        private String topic_id;
        private String revert_api;

        public String getCourse_id() { return course_id; }
        public void setCourse_id(String course_id) { this.course_id = course_id; }
        public String getTile_id() { return tile_id; }
        public void setTile_id(String tile_id) { this.tile_id = tile_id; }
        public String getTile_type() { return tile_type; }
        public void setTile_type(String tile_type) { this.tile_type = tile_type; }
        public String getSubject_id() { return subject_id; }
        public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
        public String getTopic_id() { return topic_id; }
        public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
        public String getRevert_api() { return revert_api; }
        public void setRevert_api(String revert_api) { this.revert_api = revert_api; }
    }
}
