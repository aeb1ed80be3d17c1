package dosh.core.ui.common.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a [GenericAdapter] list: shows one wrapped item and reports to its listener.
 */
abstract class GenericViewHolder<WRAPPER, LISTENER>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var wrapperItem: WRAPPER? = null
        private set

    var listener: LISTENER? = null
        private set

    /**
     * Keeps the item and listener, and sends a tap on the row to the listener's onItemClicked.
     */
    open fun bind(wrapperItem: WRAPPER, listener: LISTENER) {
        this.wrapperItem = wrapperItem
        this.listener = listener
        @Suppress("UNCHECKED_CAST")
        (listener as? GenericListener<WRAPPER>)?.let { itemListener ->
            itemView.setOnClickListener { itemListener.onItemClicked(wrapperItem) }
        }
    }

    /**
     * Called when the row leaves the screen and is kept for reuse.
     */
    open fun recycle() {
        wrapperItem = null
    }
}
