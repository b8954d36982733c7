/*
 * Holds the JSON keys of the course detail reply as constants. Each value equals its own name, so
 * code reads a field as Const.name instead of spelling the string out.
 */
package com.myapp.android.utils;

/** JSON field names of the course detail reply. */
public class Const {
    public static final String course_id = "course_id";
    public static final String course_title = "course_title";
    public static final String course_link = "course_link";
    public static final String desc_header_image = "desc_header_image";
    public static final String expiry_period = "expiry_period";
    public static final String is_downloadable = "is_downloadable";
    public static final String is_purchased = "is_purchased";
    public static final String lecture_duration = "lecture_duration";
    public static final String level = "level";
    public static final String author = "author";
    public static final String price = "price";
    public static final String course_revised_price = "course_revised_price";
    public static final String plan_id = "plan_id";
    public static final String total_lecture = "total_lecture";
    public static final String course_description = "course_description";
    /**
     * l1 to l4 follow the same rule: each key string equals the constant's name.
     */
    public static final String l1 = "l1";
    public static final String l2 = "l2";
    public static final String l3 = "l3";
    public static final String l4 = "l4";
}
