package com.myapp.android.table;

/**
 * Room table APITABLE: when the cached reply of one API (code, e.g. "ut_012") was last
 * fetched for a user, and for how many seconds it stays fresh.
 */
public class APITABLE {
    /**
     * All four fields are text, so a freshness check has to parse timestamp and interval first.
     * interval counts seconds.
     */
    private String code;
    private String userid;
    private String timestamp;
    private String interval;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getInterval() { return interval; }
    public void setInterval(String interval) { this.interval = interval; }
}
