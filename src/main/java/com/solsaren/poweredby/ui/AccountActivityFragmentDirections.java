package com.solsaren.poweredby.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solsaren.poweredby.R;

/**
 * Navigation actions out of the account summary. The way back to the feed takes no arguments, so
 * it is a plain ActionOnlyNavDirections.
 */
public class AccountActivityFragmentDirections {
    private AccountActivityFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAccountSummaryFragmentToFeedFragment() {
        return new ActionOnlyNavDirections(R.id.actionAccountSummaryFragmentToFeedFragment);
    }
}
