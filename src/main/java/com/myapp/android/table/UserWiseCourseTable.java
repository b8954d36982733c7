package com.myapp.android.table;

/**
 * Room table UserWiseCourseTable: a course (meta_id) a user opened, with its API code,
 * version and the time it was fetched (exp).
 */
public class UserWiseCourseTable {
    private String userid;
    private String meta_id;
    /**
     * code is the API code the course was fetched with.
     */
    private String code;
    private String version;
    /**
     * exp holds the time of the fetch, not an expiry. Like version, it is text and must be parsed
     * before comparing.
     */
    private String exp;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getMeta_id() { return meta_id; }
    public void setMeta_id(String meta_id) { this.meta_id = meta_id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getExp() { return exp; }
    public void setExp(String exp) { this.exp = exp; }
}
