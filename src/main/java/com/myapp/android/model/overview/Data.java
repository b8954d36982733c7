/*
 * Holds a course overview's two text blocks and the visibility code that picks which to show. Both
 * Description objects, and their heading and data, start non-null, so a block missing from the
 * data reads as empty text rather than null.
 */
package com.myapp.android.model.overview;

/**
 * A course's overview tile meta: description (English) and description2 (Hindi); visibility "0"
 * shows the first, "1" the second, "2" both with a language switch.
 */
public class Data {
    /**
     * No default: when absent it stays null and matches none of the three codes.
     */
    private String visibility;
    private Description description = new Description();
    private Description description2 = new Description();

    public String getVisibility() { return visibility; }
    public void setVisibility(String visibility) { this.visibility = visibility; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription2() { return description2; }
    public void setDescription2(Description description2) { this.description2 = description2; }

    /**
     * Static, so it can be created on its own, without a surrounding Data.
     */
    public static class Description {
        private String heading = "";
        private String data = "";

        public String getHeading() { return heading; }
        public void setHeading(String heading) { this.heading = heading; }
        public String getData() { return data; }
        public void setData(String data) { this.data = data; }
    }
}
