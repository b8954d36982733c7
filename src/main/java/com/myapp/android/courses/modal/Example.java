package com.myapp.android.courses.modal;

/** One source of a concept page in the meta source reply: where its HTML is read from. */
public class Example {
    /**
     * This stays null when the reply has no url.
     */
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
