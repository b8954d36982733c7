/*
 * Holds one subscription plan's charges for a course, with every value kept as a String and no
 * parsing, defaults or checks, next to a boolean for whether the plan is the chosen one. Each
 * getter and setter only reads or writes its own field. A field that is never set stays null, so a
 * caller that adds price and tax has to parse them and handle null itself.
 */
package com.myapp.android.home.model;

/** One subscription plan of a course (payment/get_subscription_charges); isSelected is the sheet's choice. */
public class SubscribeModel {
    private String id;
    private String price;
    private String tax;
    private String price_sp;
    private String validity;
    private String attribute;
    private String amt_title;
    private String old_price;
    private String currency;
    private String period;
    private String is_valid_id;
    /**
     * Starts false and changes only through setSelected. Nothing in this class clears it on any
     * other plan, so keeping a single chosen plan is up to whoever holds the list.
     */
    private boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getPrice_sp() { return price_sp; }
    public void setPrice_sp(String price_sp) { this.price_sp = price_sp; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    public String getAttribute() { return attribute; }
    public void setAttribute(String attribute) { this.attribute = attribute; }
    public String getAmt_title() { return amt_title; }
    public void setAmt_title(String amt_title) { this.amt_title = amt_title; }
    public String getOld_price() { return old_price; }
    public void setOld_price(String old_price) { this.old_price = old_price; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }
    public String getIs_valid_id() { return is_valid_id; }
    public void setIs_valid_id(String is_valid_id) { this.is_valid_id = is_valid_id; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
}
