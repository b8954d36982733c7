package com.myapp.android.purchasehistory.model;

import com.myapp.android.model.ExtendValidity;

import java.io.Serializable;
import java.util.List;

/**
 * One order of course/get_my_orders. Dates are epoch seconds as text; course_type "8" has no
 * expiry; transaction_status "1" is a completed payment; prices are the validity extensions on
 * offer. Handed to PurchasedCourseDetailActivity as the extra "key".
 */
public class PurchaseHistoryItem implements Serializable {
    /**
     * Fields carry the JSON key names because Gson fills them by name. With no setters, only Gson
     * sets them, and a key missing from the reply stays null.
     */
    private String id;
    private String title;
    private String txn_id;
    private String mrp;
    private String invoice_no;
    private String course_type;
    private String purchase_date;
    private String expiry_date;
    private String transaction_status;
    /**
     * Java serialization needs every element to be Serializable when the item goes into an Intent.
     * Otherwise passing it as "key" fails.
     */
    private List<ExtendValidity> prices;
    private String cover_image;
    private String track_url_1;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getTxn_id() { return txn_id; }
    public String getMrp() { return mrp; }
    public String getInvoice_no() { return invoice_no; }
    public String getCourse_type() { return course_type; }
    public String getPurchase_date() { return purchase_date; }
    public String getExpiry_date() { return expiry_date; }
    public String getTransaction_status() { return transaction_status; }
    public List<ExtendValidity> getPrices() { return prices; }
    public String getCover_image() { return cover_image; }
    public String getTrack_url_1() { return track_url_1; }
}
