/*
 * Holds the states or cities of one reply; data starts as an empty list, so getData returns empty,
 * not null, when nothing fills it.
 */
package com.myapp.android.model.Userinfo.StatesCities;

import java.util.ArrayList;
import java.util.List;

/** The reply of master_hit/get_states and master_hit/get_cities. */
public class StatesCities {
    private List<StatesCitiesData> data = new ArrayList<>();

    public List<StatesCitiesData> getData() {
        return data;
    }
}
