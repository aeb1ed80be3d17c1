/*
 * Stand-in for loopeer's ItemTouchHelperExtension (com.loopeer.library:itemtouchhelperextension),
 * which the registry does not serve. Written from the clock screen's callers (SwipeCallback,
 * SelraTorLogAdapter, SelraTorModule): it runs on androidx's ItemTouchHelper and stops a swiped row
 * at the width of the actions behind it (Extension.getActionWidth), so the row's delete button shows.
 */
package com.loopeer.itemtouchhelperextension

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperExtension(callback: Callback) : ItemTouchHelper(ActionWidthCallback(callback)) {

    /** A view holder whose swipe reveals actions of this width. */
    interface Extension {
        fun getActionWidth(): Float
    }

    /** What the caller implements: which swipes a row takes, and what a swipe and a draw do. */
    abstract class Callback {
        abstract fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int

        abstract fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean

        abstract fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int)

        open fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}

        open fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {}

        open fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            viewHolder.itemView.translationX = dX
            viewHolder.itemView.translationY = dY
        }

        fun makeMovementFlags(dragFlags: Int, swipeFlags: Int): Int =
            ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }
}

/** Hands every event to the caller's callback, with a swipe held to the holder's action width. */
private class ActionWidthCallback(private val callback: ItemTouchHelperExtension.Callback) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        callback.getMovementFlags(recyclerView, viewHolder)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = callback.onMove(recyclerView, viewHolder, target)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        callback.onSwiped(viewHolder, direction)

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) =
        callback.onSelectedChanged(viewHolder, actionState)

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        callback.clearView(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val width = (viewHolder as? ItemTouchHelperExtension.Extension)?.getActionWidth()
        val x = if (width != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) dX.coerceIn(-width, width) else dX
        callback.onChildDraw(c, recyclerView, viewHolder, x, dY, actionState, isCurrentlyActive)
    }
}
