/*
 * Draws a divider drawable under each visible RecyclerView child except the last one, after the
 * children themselves are drawn. The divider spans the parent's width inside its left and right
 * padding.
 */
package dosh.core.ui.common

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DoshDividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable, nothing is drawn and the items are left undivided.
        if (divider == null) return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // The range stops at childCount - 2, which skips the last visible child; with zero or one
        // child the range is empty.
        for (i in 0..childCount - 2) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // For example, a child bottom of 100, a margin of 8 and an intrinsic height of 2 give
            // bounds from 108 to 110.
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
