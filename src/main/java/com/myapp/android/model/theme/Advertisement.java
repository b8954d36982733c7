package com.myapp.android.model.theme;

/** A home banner: its image, where it shows (banner_type) and the page a tap opens. */
public class Advertisement {
    /**
     * No setters; all four fields come only from the home reply.
     */
    private String id;
    private String banner_type;
    private String url;
    private String link;

    public String getId() { return id; }
    public String getBanner_type() { return banner_type; }
    public String getUrl() { return url; }
    public String getLink() { return link; }
}
