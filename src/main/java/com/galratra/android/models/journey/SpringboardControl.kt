/*
 * Extends Control with springboard entries and property name/value pairs, each list empty by
 * default.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

class SpringboardControl(comments: String, identifier: String,
                         var items: List<Item> = ArrayList(),
                         var onSelectionChangeItemPropertyValues: List<OnSelectionChangeItemPropertyValue> = ArrayList()
) : Control(comments, identifier) {

    /**
     * Each entry has three nullable slots keyed by JSON names; as an inner class it also
     * references its enclosing control.
     */
    inner class Item(@SerializedName("SpringboardItem")
                     var springboardItem: SpringboardItem? = null,
                     @SerializedName("FlexibleSpaceItem")
                     var flexibleSpaceItem: FlexibleSpaceItem? = null,
                     @SerializedName("LineSpaceItem")
                     var lineSpaceItem: LineSpaceItem? = null)

}
