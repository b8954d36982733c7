package com.myapp.android.model;

/**
 * One choice in a player or download list: a playback speed or a video quality (title, url, size,
 * token), and whether it is the selected one.
 */
public class UrlObject {
    private String title;
    private String url;
    private String size;
    private String token;
    /**
     * Starts false; setSelected touches only this object, so keeping one selected choice per list
     * falls to whoever fills the list.
     */
    private boolean selected;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
