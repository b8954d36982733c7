package com.myapp.android.table;

/**
 * Room table PigibagTable: per user, the server's change-detector time last seen (cd_time).
 */
public class PigibagTable {
    private String user_id;
    /**
     * Kept as the text received, so comparing with a new cd_time is a string comparison unless
     * both are parsed.
     */
    private String cdtimestamp;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getCdtimestamp() { return cdtimestamp; }
    public void setCdtimestamp(String cdtimestamp) { this.cdtimestamp = cdtimestamp; }
}
