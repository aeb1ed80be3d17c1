/*
 * Drives swipe gestures on the log rows. Rows can be swiped only toward the start edge, and
 * dragging is disabled. A finished swipe gives the row focus and remembers its holder. Selecting a
 * different holder later slides the remembered row closed.
 */
package selrator.log

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension

class SwipeCallback() : ItemTouchHelperExtension.Callback() {
    private var selectedHolder: SelraTorLogAdapter.LogViewHolder? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // No drag; swipe toward the start edge (flag 16)
        return makeMovementFlags(0, 16)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false means rows are never reordered.
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        viewHolder?.let {
            val currentView = selectedHolder?.rowView
            // Nothing happens when the selection is cleared (a null holder), when the same holder
            // is selected again, or when no row is remembered yet.
            if (viewHolder != selectedHolder && currentView != null && viewHolder is SelraTorLogAdapter.LogViewHolder) {
                viewHolder.animateRowIn(currentView)
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        if (viewHolder is SelraTorLogAdapter.LogViewHolder) {
            // Focus here lets the adapter's focus listener close the row once focus moves away.
            viewHolder.rowView.requestFocus()
            selectedHolder = viewHolder
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        end: Float,
        linesUp: Float,
        directionIsVertical: Int,
        translateWhenLaidOut: Boolean
    ) {
        val logVh = viewHolder as SelraTorLogAdapter.LogViewHolder
        // The row is placed directly at the given offset, so it tracks the gesture as it is drawn.
        logVh.rowView.translationX = end
    }
}
