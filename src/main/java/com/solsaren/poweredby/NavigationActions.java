package com.solsaren.poweredby;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Navigation actions shared by every screen of the feed's graph.
 */
public final class NavigationActions {
    private NavigationActions() {
    }

    /** To the error modal; its data goes in the arguments the caller adds. */
    @NonNull
    public static NavDirections errorModal() {
        return new ActionOnlyNavDirections(R.id.errorModalFragment);
    }
}
