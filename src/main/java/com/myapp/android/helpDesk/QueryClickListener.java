package com.myapp.android.helpDesk;

import com.myapp.android.helpDesk.model.HelpDesk;

/** Told when a query of the help desk list is tapped. */
public interface QueryClickListener {
    /**
     * Receives the tapped row's item. The adapter calls it only once a listener has been set.
     */
    void onClickQuery(HelpDesk query);
}
