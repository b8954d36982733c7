package com.myapp.android.table;

/**
 * Room table TestTable: a user's local attempt state of a test; a non-blank status means
 * attempted.
 */
public class TestTable {
    private String test_id;
    private String user_id;
    /**
     * A null or blank status means not attempted. Any other value, even "0", counts as attempted.
     */
    private String status;

    public String getTest_id() { return test_id; }
    public void setTest_id(String test_id) { this.test_id = test_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
