package com.myapp.android.courses.modal.NotesPDF;

/** The saved notes list that PreferencesHelper keeps as Gson JSON under "note_data". */
public class NoteList {
    /**
     * The list starts empty, so a new NoteList is saved as an empty notes array.
     */
    public java.util.ArrayList<NoteData> notes = new java.util.ArrayList<>();
}
