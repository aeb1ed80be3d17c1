/*
 * Holds one bottom-sheet row: id, token, default text, an optional image and an optional
 * ItemCallback.
 */
package com.galratra.android.ui.bottomsheets

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import callbacks.ItemCallback

class ItemBottomSheet {

    @Keep
    data class ListItem(
        val id: String,
        val token: String,
        val defaultText: String,
        val image: Drawable?,
        val callback: ItemCallback?
    )
}
