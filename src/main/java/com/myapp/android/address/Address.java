/*
 * Holds one delivery address as plain mutable fields, each with a getter and setter. Nothing is
 * validated, parsed or derived here, so every value (the ids and the price included) stays the
 * String it was set to, and is null until set.
 */
package com.myapp.android.address;

/** A delivery address as users/get_my_addresses returns it; delivery_price is the purchase's charge. */
public class Address {
    private String name;
    private String phone;
    private String addressOne;
    private String addressTwo;
    private String city;
    private String state;
    /**
     * The state and city ids sit beside the state and city names, and nothing here keeps a name
     * and its id consistent.
     */
    private String state_id;
    private String city_id;
    private String pincode;
    /**
     * This is text, so a caller must parse it before adding it to a total.
     */
    private String delivery_price;

    /**
     * Getters return the stored reference as it is, with no default for an unset field.
     */
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAddressOne() { return addressOne; }
    public void setAddressOne(String addressOne) { this.addressOne = addressOne; }
    public String getAddressTwo() { return addressTwo; }
    public void setAddressTwo(String addressTwo) { this.addressTwo = addressTwo; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getState_id() { return state_id; }
    public void setState_id(String state_id) { this.state_id = state_id; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
    public String getPincode() { return pincode; }
    public void setPincode(String pincode) { this.pincode = pincode; }
    public String getDelivery_price() { return delivery_price; }
    public void setDelivery_price(String delivery_price) { this.delivery_price = delivery_price; }
}
