/*
 * Plain holder for one downloaded PDF, with getters and setters only. uid is the sole int and
 * reads 0 until setUid runs; the eleven String fields start null. Course, subject and topic are
 * stored both as ids and as names copied in as text. Nothing here keeps a stored name in step if
 * the course, subject or topic is later renamed.
 */
package com.myapp.android.table;

/**
 * Room table PDFdownloadTable: a PDF a user downloaded, with its course, subject and topic.
 */
public class PDFdownloadTable {
    private int uid;
    private String pdf_id;
    private String pdf_name;
    /**
     * pdf_courseid holds the course id. The parent course is kept only by name, in
     * pdf_parentcoursename, with no id field beside it.
     */
    private String pdf_courseid;
    private String pdf_parentcoursename;
    private String pdf_filename;
    /**
     * userid sits beside the PDF fields, so the same pdf_id can appear in separate objects, one
     * for each user.
     */
    private String userid;
    private String pdf_coursename;
    private String subject_name;
    private String subject_id;
    private String topic_id;
    private String topic_name;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getPdf_id() { return pdf_id; }
    public void setPdf_id(String pdf_id) { this.pdf_id = pdf_id; }
    public String getPdf_name() { return pdf_name; }
    public void setPdf_name(String pdf_name) { this.pdf_name = pdf_name; }
    public String getPdf_courseid() { return pdf_courseid; }
    public void setPdf_courseid(String pdf_courseid) { this.pdf_courseid = pdf_courseid; }
    public String getPdf_parentcoursename() { return pdf_parentcoursename; }
    public void setPdf_parentcoursename(String pdf_parentcoursename) { this.pdf_parentcoursename = pdf_parentcoursename; }
    public String getPdf_filename() { return pdf_filename; }
    public void setPdf_filename(String pdf_filename) { this.pdf_filename = pdf_filename; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getPdf_coursename() { return pdf_coursename; }
    public void setPdf_coursename(String pdf_coursename) { this.pdf_coursename = pdf_coursename; }
    public String getSubject_name() { return subject_name; }
    public void setSubject_name(String subject_name) { this.subject_name = subject_name; }
    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getTopic_id() { return topic_id; }
    public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
    public String getTopic_name() { return topic_name; }
    public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
}
