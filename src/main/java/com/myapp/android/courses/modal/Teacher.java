/*
 * Holds one teacher's id, name, picture, follower count and follow flag, all as strings.
 * isFollowed and totalFollowing must be compared or parsed as text.
 */
package com.myapp.android.courses.modal;

/** A teacher listed with the courses of a category; isFollowed is "1" when the user follows them. */
public class Teacher implements Cloneable {
    private String id;
    private String name;
    private String profilePicture;
    private String totalFollowing;
    private String isFollowed;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProfilePicture() { return profilePicture; }
    public void setProfilePicture(String profilePicture) { this.profilePicture = profilePicture; }
    public String getTotalFollowing() { return totalFollowing; }
    public void setTotalFollowing(String totalFollowing) { this.totalFollowing = totalFollowing; }
    public String getIsFollowed() { return isFollowed; }
    public void setIsFollowed(String isFollowed) { this.isFollowed = isFollowed; }

    /**
     * Makes a field-by-field copy with Object.clone. Every field is an immutable String, so
     * changing the copy's fields leaves the original alone. Because the class implements
     * Cloneable, CloneNotSupportedException cannot occur, and the catch only turns it into an
     * AssertionError.
     */
    @Override
    public Teacher clone() {
        try {
            return (Teacher) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
