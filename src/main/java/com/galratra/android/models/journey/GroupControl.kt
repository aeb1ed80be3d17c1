/*
 * Holds a control's entries, each wrapping an optional GroupItem read by Gson from the JSON key
 * GroupItem.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

class GroupControl(
        comments: String,
        identifier: String,
        var items: MutableList<Item> = mutableListOf()
) : Control(comments, identifier) {

    /**
     * The groupItem field is nullable, so an entry may carry none.
     */
    inner class Item(
            @SerializedName("GroupItem")
            var groupItem: GroupItem? = null
    )
}
