/*
 * Callback that reports whether an item is selected after each selection change.
 */
package com.galratra.android.selrator.ui.transfercodeselection;

public interface SelectionListener {
    void onSelectionChanged(boolean itemSelected);
}
