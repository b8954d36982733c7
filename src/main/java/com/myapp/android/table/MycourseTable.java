/*
 * Plain holder for one course in the user's library, with getters and setters only. Fields the
 * source leaves out stay null, including the boxed mrp and the prices list.
 */
package com.myapp.android.table;

import com.myapp.android.model.ExtendValidity;

import java.util.List;

/**
 * A course in the user's library as course/get_my_courses lists it (Gson).
 */
public class MycourseTable {
    private String id;
    private String title;
    private String master_title;
    private String batch_id;
    /**
     * purchase_date and expiry_date are text, so any date check must first parse them in whatever
     * format the source sends.
     */
    private String purchase_date;
    private String expiry_date;
    /**
     * mrp is a boxed Integer, not an int: it can be null, and reading a null mrp into an int
     * throws NullPointerException.
     */
    private Integer mrp;
    private String cover_image;
    /**
     * prices is stored and returned by reference, with no copy.
     */
    private List<ExtendValidity> prices;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMaster_title() { return master_title; }
    public void setMaster_title(String master_title) { this.master_title = master_title; }
    public String getBatch_id() { return batch_id; }
    public void setBatch_id(String batch_id) { this.batch_id = batch_id; }
    public String getPurchase_date() { return purchase_date; }
    public void setPurchase_date(String purchase_date) { this.purchase_date = purchase_date; }
    public String getExpiry_date() { return expiry_date; }
    public void setExpiry_date(String expiry_date) { this.expiry_date = expiry_date; }
    public Integer getMrp() { return mrp; }
    public void setMrp(Integer mrp) { this.mrp = mrp; }
    public String getCover_image() { return cover_image; }
    public void setCover_image(String cover_image) { this.cover_image = cover_image; }
    public List<ExtendValidity> getPrices() { return prices; }
    public void setPrices(List<ExtendValidity> prices) { this.prices = prices; }
}
