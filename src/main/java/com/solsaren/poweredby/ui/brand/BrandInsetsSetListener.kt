/*
 * Moves the back button, toolbar shadow and title down when window insets are applied. It reads
 * each view's ConstraintLayout params and adds the same top inset, taken from the helper's last
 * recorded insets, to each top margin. It then assigns the params back to the views.
 */
package com.solsaren.poweredby.ui.brand

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.view.WindowInsetsCompat

import com.solsaren.poweredby.ui.utils.WindowInsetsHelper

import com.solsaren.poweredby.ViewIds

class BrandInsetsSetListener internal constructor(
    private val helper: WindowInsetsHelper,
    private val fragment: BrandDetailsFragment
) : WindowInsetsHelper.InsetsSetListener {
    override fun onInsetsSet(view: View) {
        val toolbar: ImageView = fragment.view!!.findViewById(ViewIds.backButton)
        // These casts require the views to sit directly in a ConstraintLayout; a missing shadow or
        // title makes its cast throw, because null cannot become a non-null type.
        val toolbarLayoutParams = toolbar.layoutParams as ConstraintLayout.LayoutParams

        val toolbarShadow = fragment.view!!.findViewById<ImageView>(ViewIds.toolbarShadow)
        val toolbarShadowLayoutParams =
            toolbarShadow?.layoutParams as ConstraintLayout.LayoutParams

        val title = fragment.view!!.findViewById<TextView>(ViewIds.titleTextView)
        val titleLayoutParams = title?.layoutParams as ConstraintLayout.LayoutParams

        // Shift the top controls down by the top inset of the last applied insets
        helper.lastInsets?.let {
            val topInset = WindowInsetsCompat.toWindowInsetsCompat(it).n()
            // Margins are increased rather than set, so each call adds the inset again: a
            // topMargin of 8 with an inset of 24 becomes 32, then 56 on a second call.
            toolbarLayoutParams.topMargin += topInset
            toolbarShadowLayoutParams.topMargin += topInset
            titleLayoutParams.topMargin += topInset
        }

        // Assigning layoutParams makes the views request a new layout with the new margins.
        fragment.view!!.findViewById<ImageView>(ViewIds.backButton)?.layoutParams = toolbarLayoutParams
        fragment.view!!.findViewById<ImageView>(ViewIds.toolbarShadow)
            ?.layoutParams = toolbarShadowLayoutParams
        fragment.view!!.findViewById<TextView>(ViewIds.titleTextView)?.layoutParams = titleLayoutParams
    }
}
