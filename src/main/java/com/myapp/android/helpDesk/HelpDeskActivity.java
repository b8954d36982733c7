package com.myapp.android.helpDesk;

import android.os.Bundle;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

/**
 * Hosts the help desk screens (help_desk_nav_graph): the user's queries, raising a query and a
 * query's conversation. Opened from the home side menu.
 */
public class HelpDeskActivity extends MyAppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the super call. The screens come from the layout's navigation graph,
        // not from code here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk);
    }
}
