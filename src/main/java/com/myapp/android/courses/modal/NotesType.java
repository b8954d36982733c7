/*
 * Carries one price plan's id, mrp, tax, course_sp, delivery_charge and subscriptionId as plain
 * strings. Nothing here parses or checks them. Any caller that does arithmetic with them must
 * parse them first and handle null, which each field holds until it is set.
 */
package com.myapp.android.courses.modal;

/**
 * One purchase option (price plan) of a course, as its detail lists them in notes_type.
 */
public class NotesType {
    private String id;
    private String mrp;
    private String tax;
    private String course_sp;
    private String delivery_charge;
    private String subscriptionId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMrp() { return mrp; }
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getCourse_sp() { return course_sp; }
    public void setCourse_sp(String course_sp) { this.course_sp = course_sp; }
    public String getDelivery_charge() { return delivery_charge; }
    public void setDelivery_charge(String delivery_charge) { this.delivery_charge = delivery_charge; }
    public String getSubscriptionId() { return subscriptionId; }
    public void setSubscriptionId(String subscriptionId) { this.subscriptionId = subscriptionId; }
}
