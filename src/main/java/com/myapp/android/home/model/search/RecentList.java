package com.myapp.android.home.model.search;

/** The recent searches list that PreferencesHelper keeps as Gson JSON under "recent_data". */
public class RecentList {
}
