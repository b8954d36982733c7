/*
 * Plain holder for one catalogue course: fifteen private String fields, each with a getter and
 * setter, and no logic of its own. Every value, prices and flags included, stays text exactly as
 * it came in. Nothing here checks or converts a value, and a field the source leaves out stays
 * null.
 */
package com.myapp.android.table;

/**
 * A course of the catalogue as the course lists get it (Gson); Room table CourseDataTable,
 * which the home refresh clears.
 */
public class CourseDataTable {
    private String course_id;
    private String title;
    private String cover_image;
    /**
     * mrp, course_sp, tax, price and old_price are Strings, so a sum or comparison needs parsing
     * first; compared as text, "100" sorts before "99".
     */
    private String mrp;
    private String course_sp;
    private String tax;
    private String course_type;
    /**
     * is_purchased and is_valid_id are text flags: a check on either is a string comparison, and
     * either may be null.
     */
    private String is_purchased;
    private String segment_information;
    private String amt_title;
    private String price;
    private String old_price;
    private String currency;
    private String period;
    private String is_valid_id;

    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover_image() { return cover_image; }
    public void setCover_image(String cover_image) { this.cover_image = cover_image; }
    public String getMrp() { return mrp; }
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getCourse_sp() { return course_sp; }
    public void setCourse_sp(String course_sp) { this.course_sp = course_sp; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getCourse_type() { return course_type; }
    public void setCourse_type(String course_type) { this.course_type = course_type; }
    public String getIs_purchased() { return is_purchased; }
    public void setIs_purchased(String is_purchased) { this.is_purchased = is_purchased; }
    public String getSegment_information() { return segment_information; }
    public void setSegment_information(String segment_information) { this.segment_information = segment_information; }
    public String getAmt_title() { return amt_title; }
    public void setAmt_title(String amt_title) { this.amt_title = amt_title; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOld_price() { return old_price; }
    public void setOld_price(String old_price) { this.old_price = old_price; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public String getIs_valid_id() { return is_valid_id; }
    public void setIs_valid_id(String is_valid_id) { this.is_valid_id = is_valid_id; }
}
