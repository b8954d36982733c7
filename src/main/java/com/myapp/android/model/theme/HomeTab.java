package com.myapp.android.model.theme;

/** One tile of the home grid; its type picks the screen it opens. */
public class HomeTab {
    private String id;
    private String title;
    private String type;
    private String revert_api;
    private String icon;
    private String top_color;
    private String bottom_color;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getRevert_api() { return revert_api; }
    public String getIcon() { return icon; }
    public String getTop_color() { return top_color; }
    public String getBottom_color() { return bottom_color; }
}
