package com.myapp.android.model.Userinfo.StatesCities;

/** One state or city of a StatesCities list. */
public class StatesCitiesData {
    /**
     * Getters only; the fields are written by the JSON mapper, never by this code.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
