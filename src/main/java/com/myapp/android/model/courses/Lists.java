package com.myapp.android.model.courses;

import java.util.ArrayList;
import java.util.List;

/**
 * One subject, topic or course-list row of a course's "meta" data; a subject's topics are its
 * own list. selectStatus marks the chip chosen on screen (not sent by the server).
 */
public class Lists implements Cloneable {
    private String id;
    private String title;
    private String is_live;
    private String image_icon;
    private String is_locked;
    /**
     * Starts empty, so getList() is not null for rows without topics; a subject's topics nest here
     * as further Lists.
     */
    private List<Lists> list = new ArrayList<>();
    private boolean selectStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIs_live() { return is_live; }
    public void setIs_live(String is_live) { this.is_live = is_live; }
    public String getImage_icon() { return image_icon; }
    public void setImage_icon(String image_icon) { this.image_icon = image_icon; }
    public String getIs_locked() { return is_locked; }
    public void setIs_locked(String is_locked) { this.is_locked = is_locked; }
    public List<Lists> getList() { return list; }
    public void setList(List<Lists> list) { this.list = list; }
    public boolean isSelectStatus() { return selectStatus; }
    public void setSelectStatus(boolean selectStatus) { this.selectStatus = selectStatus; }

    /**
     * Shallow copy: the clone shares list with the original, so setSelectStatus on a nested entry
     * shows in both; the clone's own selectStatus is independent.
     */
    @Override
    public Lists clone() {
        try {
            return (Lists) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
