package com.myapp.android.model;

import java.io.Serializable;

/**
 * One validity extension a purchased course offers: how long (validity) for what price, and
 * whether it is the one picked in the extend sheet. Serializable: it travels inside a purchase
 * history item handed to the detail screen.
 */
public class ExtendValidity implements Serializable {
    private String id;
    /**
     * validity and price are held as text as received; nothing here parses or checks them.
     */
    private String validity;
    private String price;
    // public: Kotlin callers write the field, Java callers use the accessors
    public boolean is_select;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    /**
     * isIs_select and setIs_select are the bean accessors of is_select and read and write that
     * same public field.
     */
    public boolean isIs_select() { return is_select; }
    public void setIs_select(boolean is_select) { this.is_select = is_select; }
}
