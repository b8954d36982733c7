/*
 * Holds the figures of a priced purchase after a coupon, with the applied coupon nested as Coupon.
 * Every amount is a String and nothing here computes with it. A caller must parse mrp, tax,
 * discount and final_mrp before any arithmetic, and must interpret coupon_value through
 * coupon_type.
 */
package com.myapp.android.coupon.models;

/** payment/apply_coupon's reply: prices after the coupon, and the coupon that was applied. */
public class CoursesCoupon {
    private String mrp;
    private String tax;
    private String discount;
    private String final_mrp;
    /**
     * Null until set, for example when a reply carries no coupon object.
     */
    private Coupon coupon;

    public String getMrp() { return mrp; }
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getFinal_mrp() { return final_mrp; }
    public void setFinal_mrp(String final_mrp) { this.final_mrp = final_mrp; }
    public Coupon getCoupon() { return coupon; }
    public void setCoupon(Coupon coupon) { this.coupon = coupon; }

    /** coupon_type "1" is a flat amount in rupees, anything else a percentage. */
    public static class Coupon {
        /**
         * Coupon only stores these values; nothing checks that the type and value agree.
         */
        private String id;
        private String coupon_type;
        private String coupon_value;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getCoupon_type() { return coupon_type; }
        public void setCoupon_type(String coupon_type) { this.coupon_type = coupon_type; }
        public String getCoupon_value() { return coupon_value; }
        public void setCoupon_value(String coupon_value) { this.coupon_value = coupon_value; }
    }
}
