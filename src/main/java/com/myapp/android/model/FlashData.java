package com.myapp.android.model;

/** One flashcard: the term on its front, the description on its back. */
public class FlashData {
    private String terms;
    private String description;
    /**
     * Accessors isIs_selectecd and setIs_selectecd follow this field's spelling; it starts false
     * until set.
     */
    private boolean is_selectecd;

    public String getTerms() { return terms; }
    public void setTerms(String terms) { this.terms = terms; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isIs_selectecd() { return is_selectecd; }
    public void setIs_selectecd(boolean is_selectecd) { this.is_selectecd = is_selectecd; }
}
