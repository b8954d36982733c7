/*
 * Supplies, through a static Companion instance, the argument-free NavDirections for the one
 * action that leads from the add-query form back to the query list.
 */
package com.myapp.android.helpDesk.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.myapp.android.R;

public final class AddHelpDeskFragmentDirections {
    public static final Companion Companion = new Companion();

    private AddHelpDeskFragmentDirections() {}

    public static final class Companion {
        private Companion() {}

        public final NavDirections actionAddHelpDeskFragmentToHelpDeskFragment() {
            // Each call builds a new directions object around the same action id.
            return new ActionOnlyNavDirections(R.id.action_addHelpDeskFragment_to_helpDeskFragment);
        }
    }
}
