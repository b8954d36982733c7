package com.myapp.android.model.theme;

import java.util.ArrayList;
import java.util.List;

/** The data of master_hit/get_home: the home tabs and the banners. */
public class Data {
    /**
     * Both lists start empty, so a reply missing either key yields an empty list.
     */
    private List<HomeTab> home_tabs = new ArrayList<>();
    private List<Advertisement> advertisement = new ArrayList<>();

    public List<HomeTab> getHome_tabs() { return home_tabs; }
    public List<Advertisement> getAdvertisement() { return advertisement; }
}
