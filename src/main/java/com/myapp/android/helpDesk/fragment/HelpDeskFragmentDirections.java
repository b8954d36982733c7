/*
 * Supplies, through a static Companion instance, argument-free NavDirections for the two actions
 * that lead from the query list: one to the add-query form and one to the reply screen.
 */
package com.myapp.android.helpDesk.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.myapp.android.R;

public final class HelpDeskFragmentDirections {
    public static final Companion Companion = new Companion();

    private HelpDeskFragmentDirections() {}

    public static final class Companion {
        private Companion() {}

        public final NavDirections actionHelpDeskFragmentToAddHelpDeskFragment() {
            return new ActionOnlyNavDirections(R.id.action_helpDeskFragment_to_addHelpDeskFragment);
        }

        /**
         * This object carries no arguments; onClickQuery skips it and navigates with the action id
         * and its own bundle.
         */
        public final NavDirections actionHelpDeskFragmentToHelpDeskReplyFragment() {
            return new ActionOnlyNavDirections(R.id.action_helpDeskFragment_to_helpDeskReplyFragment);
        }
    }
}
