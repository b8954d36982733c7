/*
 * Holds one leaderboard row read through getters. No field has a default, so any value the reply
 * lacks reads as null.
 */
package com.myapp.android.testSerise.model;

/** One row of a test's leaderboard. */
public class TopTenList {
    private String userId;
    private String name;
    private String marks;
    private String rank;
    private String profilePicture;

    public String getUserId() { return userId; }
    public String getName() { return name; }
    public String getMarks() { return marks; }
    public String getRank() { return rank; }
    public String getProfilePicture() { return profilePicture; }
}
