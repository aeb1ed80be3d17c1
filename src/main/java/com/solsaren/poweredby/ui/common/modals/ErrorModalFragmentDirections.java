/*
 * Exposes one static factory for the error modal's navigation directions, handing back whatever
 * NavigationActions.errorModal() returns.
 */
package com.solsaren.poweredby.ui.common.modals;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solsaren.poweredby.NavigationActions;

public class ErrorModalFragmentDirections {
    private ErrorModalFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionToErrorModalFragment() {
        return NavigationActions.errorModal();
    }
}
