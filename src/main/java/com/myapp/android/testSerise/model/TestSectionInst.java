/*
 * Holds one section's figures for the instructions popup as strings read through getters;
 * optional_que is the only field that can be changed after filling.
 */
package com.myapp.android.testSerise.model;

/** One section's summary on the instructions popup; optional_que may be missing. */
public class TestSectionInst {
    private String id = "";
    private String name = "";
    private String totalQuestions = "";
    /**
     * The other fields default to "", but optional_que has no default and is null when the reply
     * leaves it out.
     */
    private String optional_que;
    private String marksPerQuestion = "";
    private String negativeMarks = "";
    private String sectionTiming = "";

    public String getId() { return id; }
    public String getName() { return name; }
    public String getTotalQuestions() { return totalQuestions; }
    public String getOptional_que() { return optional_que; }
    public void setOptional_que(String optional_que) { this.optional_que = optional_que; }
    public String getMarksPerQuestion() { return marksPerQuestion; }
    public String getNegativeMarks() { return negativeMarks; }
    public String getSectionTiming() { return sectionTiming; }
}
