package com.myapp.android.model.theme;

/** One tile of the home grid; its type picks the screen it opens. */
public class HomeTab {
    /**
     * Public fields without accessors; every field is null until the reply sets it.
     */
    public String id;
    public String title;
    public String type;
    public String revert_api;
    public String icon;
    public String top_color;
    public String bottom_color;
}
