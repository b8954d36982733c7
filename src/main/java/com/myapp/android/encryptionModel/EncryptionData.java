/*
 * Holds the parameters of one request as a flat set of optional strings, plus a nested
 * LocationInfo and a list of selected_course. A caller fills it through the setters and hands it
 * to Gson, and the resulting JSON is encrypted and passed to an ApiService method. Gson reads the
 * fields themselves, so each field's name is its JSON key and the getters and setters play no part
 * in serialization. Each call sets only what its endpoint needs: in ActiveCourseFragment the
 * course list sets user_id alone, removal sets course_id alone, and the validity extension sets
 * eight fields.
 */
package com.myapp.android.encryptionModel;

import java.util.List;

/**
 * The body of every API request: the fields a call sets are sent as Gson JSON, encrypted by
 * EncryptionUtils; fields left null are not sent.
 */
public class EncryptionData {
    /**
     * Every scalar here, counts and flags included, is a String, so it is written as a JSON
     * string: setDelivery_price("0") produces "delivery_price":"0", not the number 0.
     */
    private String is_social;
    private String mobile;
    private String device_id;
    private String otp;
    private String is_registration;
    /**
     * The wire key is device_tokken exactly as spelled, because Gson takes the key from the field
     * name; renaming the field changes the key the server receives.
     */
    private String device_tokken;
    private String resend;
    private String password;
    private String notification;
    private String name;
    private String email;
    private String profile_picture;
    private String state;
    private String city;
    /**
     * The course list request in ActiveCourseFragment sets only this field, from MyApp.userId; if
     * that is null, the body serializes to an empty object {}.
     */
    private String user_id;
    private String state_id;
    private String ext;
    private String key;
    private String size;
    private String page;
    /**
     * Only the extension payment sets this, to "3". The course list and removal requests leave it
     * null, so their JSON has no type key.
     */
    private String type;
    /**
     * Set from MycourseTable.getId() for both removal and the extension payment. The same key name
     * also appears one level deeper, inside each courseList element.
     */
    private String course_id;
    /**
     * The extension payment sends "3" here.
     */
    private String pay_via;
    /**
     * The extension payment sets this to the empty string. Unlike null, an empty string is still
     * written, so the body contains "txn_id":"".
     */
    private String txn_id;
    /**
     * Carries ExtendValidity.getId() of the chosen plan. openCheckout later puts the same id into
     * the checkout description, after a tilde.
     */
    private String extender_id;
    /**
     * The extension payment sends "0" for delivery_price, purchase_type and address_id alike,
     * always as strings.
     */
    private String delivery_price;
    private String purchase_type;
    private String address_id;
    /**
     * ActiveCourseFragment sets none of these three. The checkout's order_id is read from a
     * pre_transaction_id key in the server's reply, not from this field.
     */
    private String pre_transaction_id;
    private String transaction_status;
    private String post_transaction_id;
    private String category;
    private String title;
    private String description;
    private String query_id;
    private String text;
    private String address;
    private String api_version;
    private String coins;
    private String coupon_applied;
    private String coupon_code;
    private String course_price;
    private String course_type;
    private String first_attempt;
    private String folder_id;
    private String id;
    private String is_reattempt;
    private String lang;
    private String layer;
    private String main_cat;
    private String my_copy;
    private String parent_id;
    private String price_master_id;
    private String revert_api;
    private String subject_id;
    private String submission_type;
    private String tab_id;
    private String tax;
    private String test_id;
    private String theme;
    private String tile_id;
    private String topic_id;
    private String device_name;
    private String file_id;
    private String file_type;
    private String index_id;
    private String info;
    private String time;
    private String video_id;
    private String video_length;
    private String video_type;
    private String watched_time;
    /**
     * Written as a nested JSON object under "location" that holds whichever LocationInfo fields
     * are set. Left null, the whole key is dropped.
     */
    private LocationInfo location;

    /**
     * The accessors do no validation or trimming. A setter given null undoes an earlier set, so
     * that key disappears from the next serialization.
     */
    public String getIs_social() { return is_social; }
    public void setIs_social(String is_social) { this.is_social = is_social; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getDevice_id() { return device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public String getOtp() { return otp; }
    public void setOtp(String otp) { this.otp = otp; }
    public String getIs_registration() { return is_registration; }
    public void setIs_registration(String is_registration) { this.is_registration = is_registration; }
    public String getDevice_tokken() { return device_tokken; }
    public void setDevice_tokken(String device_tokken) { this.device_tokken = device_tokken; }
    public String getResend() { return resend; }
    public void setResend(String resend) { this.resend = resend; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getNotification() { return notification; }
    public void setNotification(String notification) { this.notification = notification; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getProfile_picture() { return profile_picture; }
    public void setProfile_picture(String profile_picture) { this.profile_picture = profile_picture; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getState_id() { return state_id; }
    public void setState_id(String state_id) { this.state_id = state_id; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getPay_via() { return pay_via; }
    public void setPay_via(String pay_via) { this.pay_via = pay_via; }
    public String getTxn_id() { return txn_id; }
    public void setTxn_id(String txn_id) { this.txn_id = txn_id; }
    public String getExtender_id() { return extender_id; }
    public void setExtender_id(String extender_id) { this.extender_id = extender_id; }
    public String getDelivery_price() { return delivery_price; }
    public void setDelivery_price(String delivery_price) { this.delivery_price = delivery_price; }
    public String getPurchase_type() { return purchase_type; }
    public void setPurchase_type(String purchase_type) { this.purchase_type = purchase_type; }
    public String getAddress_id() { return address_id; }
    public void setAddress_id(String address_id) { this.address_id = address_id; }
    public String getPre_transaction_id() { return pre_transaction_id; }
    public void setPre_transaction_id(String pre_transaction_id) { this.pre_transaction_id = pre_transaction_id; }
    public String getTransaction_status() { return transaction_status; }
    public void setTransaction_status(String transaction_status) { this.transaction_status = transaction_status; }
    public String getPost_transaction_id() { return post_transaction_id; }
    public void setPost_transaction_id(String post_transaction_id) { this.post_transaction_id = post_transaction_id; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getQuery_id() { return query_id; }
    public void setQuery_id(String query_id) { this.query_id = query_id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getApi_version() { return api_version; }
    public void setApi_version(String api_version) { this.api_version = api_version; }
    public String getCoins() { return coins; }
    public void setCoins(String coins) { this.coins = coins; }
    public String getCoupon_applied() { return coupon_applied; }
    public void setCoupon_applied(String coupon_applied) { this.coupon_applied = coupon_applied; }
    public String getCoupon_code() { return coupon_code; }
    public void setCoupon_code(String coupon_code) { this.coupon_code = coupon_code; }
    public String getCourse_price() { return course_price; }
    public void setCourse_price(String course_price) { this.course_price = course_price; }
    public String getCourse_type() { return course_type; }
    public void setCourse_type(String course_type) { this.course_type = course_type; }
    public String getFirst_attempt() { return first_attempt; }
    public void setFirst_attempt(String first_attempt) { this.first_attempt = first_attempt; }
    public String getFolder_id() { return folder_id; }
    public void setFolder_id(String folder_id) { this.folder_id = folder_id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIs_reattempt() { return is_reattempt; }
    public void setIs_reattempt(String is_reattempt) { this.is_reattempt = is_reattempt; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getLayer() { return layer; }
    public void setLayer(String layer) { this.layer = layer; }
    public String getMain_cat() { return main_cat; }
    public void setMain_cat(String main_cat) { this.main_cat = main_cat; }
    public String getMy_copy() { return my_copy; }
    public void setMy_copy(String my_copy) { this.my_copy = my_copy; }
    public String getParent_id() { return parent_id; }
    public void setParent_id(String parent_id) { this.parent_id = parent_id; }
    public String getPrice_master_id() { return price_master_id; }
    public void setPrice_master_id(String price_master_id) { this.price_master_id = price_master_id; }
    public String getRevert_api() { return revert_api; }
    public void setRevert_api(String revert_api) { this.revert_api = revert_api; }
    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getSubmission_type() { return submission_type; }
    public void setSubmission_type(String submission_type) { this.submission_type = submission_type; }
    public String getTab_id() { return tab_id; }
    public void setTab_id(String tab_id) { this.tab_id = tab_id; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getTest_id() { return test_id; }
    public void setTest_id(String test_id) { this.test_id = test_id; }
    public String getTheme() { return theme; }
    public void setTheme(String theme) { this.theme = theme; }
    public String getTile_id() { return tile_id; }
    public void setTile_id(String tile_id) { this.tile_id = tile_id; }
    public String getTopic_id() { return topic_id; }
    public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
    public String getDevice_name() { return device_name; }
    public void setDevice_name(String device_name) { this.device_name = device_name; }
    public String getFile_id() { return file_id; }
    public void setFile_id(String file_id) { this.file_id = file_id; }
    public String getFile_type() { return file_type; }
    public void setFile_type(String file_type) { this.file_type = file_type; }
    public String getIndex_id() { return index_id; }
    public void setIndex_id(String index_id) { this.index_id = index_id; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getVideo_id() { return video_id; }
    public void setVideo_id(String video_id) { this.video_id = video_id; }
    public String getVideo_length() { return video_length; }
    public void setVideo_length(String video_length) { this.video_length = video_length; }
    public String getVideo_type() { return video_type; }
    public void setVideo_type(String video_type) { this.video_type = video_type; }
    public String getWatched_time() { return watched_time; }
    public void setWatched_time(String watched_time) { this.watched_time = watched_time; }
    public LocationInfo getLocation() { return location; }
    public void setLocation(LocationInfo location) { this.location = location; }

    // Course list, search and delivery address requests
    private String sub_cat;
    /**
     * These are declared after the accessors but serialize exactly like the fields above, because
     * Gson takes every non-transient instance field wherever it sits in the class.
     */
    private String search;
    private String is_paid;
    private String phone;
    private String pincode;
    /**
     * The key is the field name as written, so this pair goes out in camelCase as addressOne and
     * addressTwo, while most other keys here are snake_case.
     */
    private String addressOne;
    private String addressTwo;
    private String city_id;
    private String country;
    /**
     * Written as a JSON array of objects that each hold one course_id, for example
     * [{"course_id":"12"}]. An empty list is sent as [], while null drops the key.
     */
    private List<selected_course> courseList;
    public String getSub_cat() { return sub_cat; }
    public void setSub_cat(String sub_cat) { this.sub_cat = sub_cat; }
    public String getSearch() { return search; }
    public void setSearch(String search) { this.search = search; }
    public String getIs_paid() { return is_paid; }
    public void setIs_paid(String is_paid) { this.is_paid = is_paid; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPincode() { return pincode; }
    public void setPincode(String pincode) { this.pincode = pincode; }
    public String getAddressOne() { return addressOne; }
    public void setAddressOne(String addressOne) { this.addressOne = addressOne; }
    public String getAddressTwo() { return addressTwo; }
    public void setAddressTwo(String addressTwo) { this.addressTwo = addressTwo; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public List<selected_course> getCourseList() { return courseList; }
    /**
     * Stores the caller's list reference, not a copy. Changes made to that list before
     * serialization therefore show up in the JSON.
     */
    public void setCourseList(List<selected_course> courseList) { this.courseList = courseList; }
}
