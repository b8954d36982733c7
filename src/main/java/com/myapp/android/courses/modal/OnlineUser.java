/*
 * Holds one viewer's presence as a plain bean. Every field is a String except timestamp, a long,
 * so online and interact are compared as the strings "true" and "1", not as booleans.
 */
package com.myapp.android.courses.modal;

/**
 * The presence record of a viewer of a live class (chat_master/<node>/User/<user id>): online is
 * "true" while watching, interact "1" once the viewer has chatted. Stored in the chat database
 * through its getters and setters.
 */
public class OnlineUser {
    private String name;
    private String profile_picture;
    private String platform;
    private String online;
    private String id;
    private String mobile;
    private String interact;
    private long timestamp;
    private String chat_block;

    /**
     * The empty constructor lets a mapper create the object and fill it through setters. Until
     * then, every string is null and timestamp is 0.
     */
    public OnlineUser() {
    }

    /**
     * Seven of the nine parameters are Strings. An argument passed in the wrong place still
     * compiles and silently stores the wrong field, so keep this order: name, profile_picture,
     * platform, online, id, mobile, interact, timestamp, chat_block.
     */
    public OnlineUser(String name, String profile_picture, String platform, String online, String id,
                      String mobile, String interact, long timestamp, String chat_block) {
        this.name = name;
        this.profile_picture = profile_picture;
        this.platform = platform;
        this.online = online;
        this.id = id;
        this.mobile = mobile;
        this.interact = interact;
        this.timestamp = timestamp;
        this.chat_block = chat_block;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProfile_picture() { return profile_picture; }
    public void setProfile_picture(String profile_picture) { this.profile_picture = profile_picture; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getOnline() { return online; }
    public void setOnline(String online) { this.online = online; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getInteract() { return interact; }
    public void setInteract(String interact) { this.interact = interact; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public String getChat_block() { return chat_block; }
    public void setChat_block(String chat_block) { this.chat_block = chat_block; }
}
