/*
 * Open base for GroupItem and ListItem: identifier and titles are required, while the other fields
 * are optional and default to null.
 */
package com.galratra.android.models.journey

import com.google.gson.annotations.SerializedName

open class Item(
        val identifier: String,
        val title: String,
        @SerializedName("title_token")
        val titleToken: String,

        val pressTouch: String? = null,
        val pressTouchURI: String? = null,
        val defaultDeeplink: String? = null,
        val subtitle: String? = null,
        val icon: Icon? = null,
        val accessibility: Accessibility? = null
)
