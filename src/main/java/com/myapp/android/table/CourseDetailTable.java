/*
 * Plain holder for one course's detail: String, int and List fields with getters and setters, and
 * no logic. tileList starts as an empty ArrayList, while notes_type and every other reference
 * field start null. The int fields (is_downloadable, level, plan_id, total_lecture, course_demo)
 * start at 0, so an unset value and a real 0 look the same. Lists go in and come out by reference,
 * and neither accessor copies them.
 */
package com.myapp.android.table;

import com.myapp.android.courses.modal.NotesType;
import com.myapp.android.courses.modal.TileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room table CourseDetailTable: one course's detail, cached per user under
 * "<parent id>_<course id>". tileList and notes_type are kept as JSON text.
 */
public class CourseDetailTable {
    /**
     * Nothing here fills or checks course_id or user_id; an object made with the no-argument
     * constructor has both null until the setters run.
     */
    private String course_id;
    private String user_id;
    private String course_title;
    private String course_type;
    private String course_code;
    private String desc_header_image;
    private String validity;
    private String is_purchased;
    private String is_tile_prefix;
    /**
     * Initialised to an empty list, so getTileList returns a list rather than null for an object
     * built here and never given tiles. A call to setTileList(null) undoes that.
     */
    private List<TileModel> tileList = new ArrayList<>();
    /**
     * Unlike tileList, notes_type has no initial value, so getNotes_type returns null until
     * setNotes_type runs; a caller must check for null before iterating.
     */
    private List<NotesType> notes_type;
    private String course_link;
    private String expiry_period;
    /**
     * is_downloadable is an int while is_purchased and is_tile_prefix are Strings, so flags in
     * this class are tested two ways: by number here and by text there.
     */
    private int is_downloadable;
    private String lecture_duration;
    private int level;
    private String author;
    /**
     * price and course_revised_price are text; e.g. "499" and "399" must be parsed before one can
     * be subtracted from the other.
     */
    private String price;
    private String course_revised_price;
    private int plan_id;
    private int total_lecture;
    private String course_description;
    private String l1;
    private String l2;
    private String l3;
    private String l4;
    private String tag;
    private String category_id;
    private String parent_course_id;
    private int course_demo;

    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getCourse_title() { return course_title; }
    public void setCourse_title(String course_title) { this.course_title = course_title; }
    public String getCourse_type() { return course_type; }
    public void setCourse_type(String course_type) { this.course_type = course_type; }
    public String getCourse_code() { return course_code; }
    public void setCourse_code(String course_code) { this.course_code = course_code; }
    public String getDesc_header_image() { return desc_header_image; }
    public void setDesc_header_image(String desc_header_image) { this.desc_header_image = desc_header_image; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    public String getIs_purchased() { return is_purchased; }
    public void setIs_purchased(String is_purchased) { this.is_purchased = is_purchased; }
    public String getIs_tile_prefix() { return is_tile_prefix; }
    public void setIs_tile_prefix(String is_tile_prefix) { this.is_tile_prefix = is_tile_prefix; }
    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes this object's
     * tiles.
     */
    public List<TileModel> getTileList() { return tileList; }
    /**
     * Keeps the caller's list, not a copy: later edits to that list show through getTileList, and
     * passing null makes getTileList return null.
     */
    public void setTileList(List<TileModel> tileList) { this.tileList = tileList; }
    public List<NotesType> getNotes_type() { return notes_type; }
    public void setNotes_type(List<NotesType> notes_type) { this.notes_type = notes_type; }
    public String getCourse_link() { return course_link; }
    public void setCourse_link(String course_link) { this.course_link = course_link; }
    public String getExpiry_period() { return expiry_period; }
    public void setExpiry_period(String expiry_period) { this.expiry_period = expiry_period; }
    public int getIs_downloadable() { return is_downloadable; }
    public void setIs_downloadable(int is_downloadable) { this.is_downloadable = is_downloadable; }
    public String getLecture_duration() { return lecture_duration; }
    public void setLecture_duration(String lecture_duration) { this.lecture_duration = lecture_duration; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getCourse_revised_price() { return course_revised_price; }
    public void setCourse_revised_price(String course_revised_price) { this.course_revised_price = course_revised_price; }
    public int getPlan_id() { return plan_id; }
    public void setPlan_id(int plan_id) { this.plan_id = plan_id; }
    public int getTotal_lecture() { return total_lecture; }
    public void setTotal_lecture(int total_lecture) { this.total_lecture = total_lecture; }
    public String getCourse_description() { return course_description; }
    public void setCourse_description(String course_description) { this.course_description = course_description; }
    public String getL1() { return l1; }
    public void setL1(String l1) { this.l1 = l1; }
    public String getL2() { return l2; }
    public void setL2(String l2) { this.l2 = l2; }
    public String getL3() { return l3; }
    public void setL3(String l3) { this.l3 = l3; }
    public String getL4() { return l4; }
    public void setL4(String l4) { this.l4 = l4; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public String getParent_course_id() { return parent_course_id; }
    public void setParent_course_id(String parent_course_id) { this.parent_course_id = parent_course_id; }
    public int getCourse_demo() { return course_demo; }
    public void setCourse_demo(int course_demo) { this.course_demo = course_demo; }
}
