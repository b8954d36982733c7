package com.myapp.android.model;

/**
 * One chat record of a live class node (chat_master/<node>/...): a message (type "text" or an
 * image url) or a lock record (type "is_chat_locked", message "0" opens the chat). platform "1"
 * marks a message sent from the app. Stored in the chat database through its getters and setters.
 */
public class chatPojo {
    private String id;
    /**
     * Compare type, platform and status as strings; "1" and "0" are text here, not numbers.
     */
    private String message;
    private String name;
    private long date;
    private String platform;
    private String profile_picture;
    private String status;
    private String type;
    private String course_id;
    private String firebase_id;

    /**
     * Leaves every field null and date 0; kept for code that builds a record and then fills it
     * through the setters.
     */
    public chatPojo() {
    }

    /**
     * Takes every field except firebase_id, which stays null until setFirebase_id.
     */
    public chatPojo(String id, String message, String name, long date, String platform,
                    String profile_picture, String status, String type, String course_id) {
        this.id = id;
        this.message = message;
        this.name = name;
        this.date = date;
        this.platform = platform;
        this.profile_picture = profile_picture;
        this.status = status;
        this.type = type;
        this.course_id = course_id;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getProfile_picture() { return profile_picture; }
    public void setProfile_picture(String profile_picture) { this.profile_picture = profile_picture; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getFirebase_id() { return firebase_id; }
    public void setFirebase_id(String firebase_id) { this.firebase_id = firebase_id; }
}
