package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

/**
 * A vertical list that asks for more once the user scrolls within [LOWER_BOUND_THRESHOLD] items
 * of its end. The request is made once per page: a new one waits until the adapter has added
 * items, or until reset. The empty view shows while the adapter holds nothing.
 */
class EndLessRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var emptyView: View? = null
        set(value) {
            field = value
            updateEmptyView()
        }

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var lowerBoundListener: (() -> Unit)? = null
    private var scrollCallback: ((Int) -> Unit)? = null
    private var lowerBoundRequested = false

    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() = onDataChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onDataChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onDataChanged()
    }

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollCallback?.invoke(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkLowerBound()
            }
        })
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        onDataChanged()
    }

    fun setLowerBoundListener(listener: () -> Unit) {
        lowerBoundListener = listener
    }

    fun setScrollCallback(callback: ((Int) -> Unit)?) {
        scrollCallback = callback
    }

    /**
     * Forgets the pending request, so reaching the end asks again.
     */
    fun reset() {
        lowerBoundRequested = false
        swipeRefreshLayout?.isRefreshing = false
    }

    private fun onDataChanged() {
        lowerBoundRequested = false
        swipeRefreshLayout?.isRefreshing = false
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.let { if (empty) it.visible() else it.gone() }
    }

    private fun checkLowerBound() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val itemCount = manager.itemCount
        if (lowerBoundRequested || itemCount == 0) return
        if (manager.findLastVisibleItemPosition() >= itemCount - 1 - LOWER_BOUND_THRESHOLD) {
            lowerBoundRequested = true
            // Asked after the scroll callback: the list may not change while it lays out or scrolls.
            post { lowerBoundListener?.invoke() }
        }
    }

    companion object {
        private const val LOWER_BOUND_THRESHOLD = 5
    }
}
