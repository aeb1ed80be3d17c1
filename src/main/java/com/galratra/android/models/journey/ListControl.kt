/*
 * Holds a control's list entries plus flags for marking selected items, preselecting the first
 * item and enabling search, each false by default.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

class ListControl(
        comments: String,
        identifier: String,
        var items: MutableList<Item> = mutableListOf(),
        var isIndicateSelectedItems: Boolean = false,
        var selectFirstItemByDefault: Boolean = false,
        var searchable: Boolean = false
) : Control(comments, identifier) {

    /**
     * Each entry wraps a ListItem read from the JSON key ListItem.
     */
    inner class Item(
            @SerializedName("ListItem")
            var listItem: ListItem
    )
}
