/*
 * Holds one PDF attached to a video as strings with getters only; isDownloadable stays a text
 * code, not a boolean, and absent fields are null.
 */
package com.myapp.android.model.playerPojo;

/** A PDF attached to a video (its notes tab). */
public class Pdf {
    private String id;
    private String pdfTitle;
    private String pdfThumbnail;
    private String pdfUrl;
    private String isDownloadable;

    public String getId() { return id; }
    public String getPdfTitle() { return pdfTitle; }
    public String getPdfThumbnail() { return pdfThumbnail; }
    public String getPdfUrl() { return pdfUrl; }
    public String getIsDownloadable() { return isDownloadable; }
}
