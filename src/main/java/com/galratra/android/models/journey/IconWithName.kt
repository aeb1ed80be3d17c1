/*
 * Holds an icon's name as one string; instances compare by value.
 */
package com.galratra.android.models.journey

data class IconWithName(
        val name: String
)
