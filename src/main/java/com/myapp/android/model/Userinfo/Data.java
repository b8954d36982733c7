/*
 * Carries the signed-in user's profile as plain strings that are read from the profile reply and
 * written back when the object is stored as JSON. Field names double as JSON keys, except
 * profilePicture, which the annotation maps to profile_picture. There are no defaults, so a key
 * missing from the JSON leaves its field null.
 */
package com.myapp.android.model.Userinfo;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as users/get_my_profile returns it; PreferencesHelper keeps it as Gson JSON
 * under "user_logged_in".
 */
public class Data {
    /**
     * Every field is a String, numeric ones such as id included, so reading them needs no number
     * parsing.
     */
    private String id;
    private String name;
    private String username;
    private String email;
    private String mobile;
    private String state;
    private String city;
    /**
     * Gson reads and writes this field under the key profile_picture, so the Java name and the
     * JSON key can differ.
     */
    @SerializedName("profile_picture")
    private String profilePicture;
    private String notification;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getProfilePicture() { return profilePicture; }
    public void setProfilePicture(String profilePicture) { this.profilePicture = profilePicture; }
    public String getNotification() { return notification; }
    public void setNotification(String notification) { this.notification = notification; }

    /** "1": the user may not write in live class chats. */
    private String chat_block;

    /**
     * Kept as text, so callers compare it as a string; an absent key leaves null, which never
     * equals "1".
     */
    public String getChat_block() { return chat_block; }
    public void setChat_block(String chat_block) { this.chat_block = chat_block; }
}
