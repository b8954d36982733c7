package com.myapp.android.courses.modal.NotesPDF;

import java.io.Serializable;

/** One saved note: its kind ("note" ...), title and text; select marks it on the selection screen. */
public class NoteData implements Serializable {
    /**
     * The defaults mean a note built without the setters has type "note" and empty strings, never
     * null.
     */
    private String type = "note";
    private String title = "";
    private String queryData = "";
    private boolean select;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getQueryData() { return queryData; }
    public void setQueryData(String queryData) { this.queryData = queryData; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
