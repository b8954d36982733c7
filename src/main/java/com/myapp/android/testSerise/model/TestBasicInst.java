package com.myapp.android.testSerise.model;

/** A test's totals on the instructions popup; lang_id lists its languages, e.g. "1,2". */
public class TestBasicInst {
    private String id = "";
    /**
     * Numbers kept as text, "" when absent.
     */
    private String totalQuestions = "";
    /**
     * Defaults to "1", so a test without lang_id counts as English only.
     */
    private String lang_id = "1";
    private String testSeriesName = "";
    private String timeInMins = "";

    public String getId() { return id; }
    public String getTotalQuestions() { return totalQuestions; }
    public String getLang_id() { return lang_id; }
    public String getTestSeriesName() { return testSeriesName; }
    public String getTimeInMins() { return timeInMins; }
}
