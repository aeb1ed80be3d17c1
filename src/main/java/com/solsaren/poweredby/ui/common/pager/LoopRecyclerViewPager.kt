/*
 * Turns a RecyclerView into a snapping pager that can loop endlessly and advance on a timer.
 * PagerSnapHelper settles each swipe on one page. The adapter pads its list at both edges with
 * wrapped-around copies and keeps a map from adapter positions to real indices. Setting items
 * fires dataSetChangedListener, which setAdapter installs to reset the pager and restart
 * auto-scroll. onScrolled turns visible positions into real indices for the listeners, then lets
 * infiniteLoopHandler jump from an edge copy to the matching real page, while drag state pauses
 * and resumes the Rx timer.
 */
package com.solsaren.poweredby.ui.common.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.solsaren.poweredby.ResourceIds
import dosh.core.ui.common.Differentiator
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericListener
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.widget.getSnapPosition

class LoopRecyclerViewPager : RecyclerView {

    abstract class PagerAdapter<WRAPPER : Differentiator, LISTENER : GenericListener<WRAPPER>>(
            context: Context,
            listener: LISTENER) : GenericAdapter<WRAPPER, LISTENER>(context = context, listener = listener) {
        /**
         * Maps each padded adapter position to its index in the unpadded list; getRealPosition
         * reads it.
         */
        var itemIndices = mutableListOf<Int>()
        /**
         * Copies added at each edge; the items setter reads it, so set it before assigning items.
         */
        var extraItemsInEdges = 1
        var dataSetChangedListener: ((Int) -> Unit)? = null

        val realItemCount: Int get() {
            val count = itemCount
            // With 3 items and 1 copy per edge, itemCount is 5 and this returns 3; below two items
            // no padding exists.
            return if (count >= 2) {
                count - extraItemsInEdges * 2
            }
            else {
                count
            }
        }

        override var items: List<WRAPPER>
            get() = super.items
            set(value) {
                var localVariableItems = value
                itemIndices.clear()
                itemIndices.addAll(localVariableItems.indices)
                // Pads both edges with wrapped-around copies so the pager can loop
                if (value.count() >= 2) {
                    val before = mutableListOf<Int>()
                    val after = mutableListOf<Int>()
                    val itemsBefore = mutableListOf<WRAPPER>()
                    val itemsAfter = mutableListOf<WRAPPER>()
                    // With 3 items and 4 copies per edge, loopNumber is 1 and remainingItems 1, so
                    // before becomes [2,0,1,2] and after [0,1,2,0].
                    val loopNumber = extraItemsInEdges / localVariableItems.count()
                    val remainingItems = extraItemsInEdges % localVariableItems.count()
                    (1..loopNumber).forEach {
                        before.addAll(itemIndices)
                        after.addAll(itemIndices)
                        itemsBefore.addAll(localVariableItems)
                        itemsAfter.addAll(localVariableItems)
                    }
                    (1..remainingItems).forEach {
                        // Prepending reversed elements keeps the wrap order, so the copies before
                        // the real items end with the last real item.
                        before.addAll(0, listOf(itemIndices.reversed()[it-1]))
                        after.addAll(listOf(itemIndices[it-1]))
                        itemsBefore.add(0, localVariableItems.reversed()[it-1])
                        itemsAfter.add(localVariableItems[it-1])
                    }
                    // Default padding with 3 items gives indices [2,0,1,2,0].
                    itemIndices.addAll(0, before)
                    itemIndices.addAll(after)
                    localVariableItems = mutableListOf<WRAPPER>()
                    localVariableItems.addAll(0, itemsBefore)
                    localVariableItems.addAll(value)
                    localVariableItems.addAll(itemsAfter)
                }
                // The adapter holds the padded list before the listener runs, so the listener can
                // scroll to padded positions.
                super.items = localVariableItems

                // Receives the padded count, not realItemCount.
                dataSetChangedListener?.invoke(localVariableItems.count())
            }

        /**
         * Position must lie inside the padded list, or the lookup throws.
         */
        fun getRealPosition(position: Int): Int = itemIndices[position]
    }

    private enum class AutoScrollState {
        STARTED, PAUSED, STOPPED
    }

    var dotsIndicatorOnScrolled: ((Int, Int, Float) -> Unit)? = null
    /**
     * With default padding and 3 items (positions [2,0,1,2,0]), reaching position 4 jumps to 1 and
     * reaching 0 jumps to 3. Each jump lands on the same real page, so the swap is not visible.
     */
    var infiniteLoopHandler: (LoopRecyclerViewPager, PagerAdapter<*, *>) -> Unit = { loopRecyclerViewPager, adapter ->
        val manager = loopRecyclerViewPager.layoutManager as LinearLayoutManager
        val itemCount = adapter.itemCount

        val currentPosition = manager.findFirstCompletelyVisibleItemPosition()
        if (currentPosition == itemCount - 1) {
            manager.scrollToPosition(1)
        } else if (currentPosition == 0) {
            manager.scrollToPositionWithOffset(itemCount - 2, 0)
        }
    }
    /**
     * Targets the page after the last fully visible one; the scroll is sent to this view, not to
     * the passed pager.
     */
    var scrollToNextPosition: (LoopRecyclerViewPager) -> Unit = { loopRecyclerViewPager ->
        val manager = loopRecyclerViewPager.layoutManager as LinearLayoutManager
        val currentPosition: Int = manager.findLastCompletelyVisibleItemPosition() + 1

        smoothScrollToPosition(currentPosition)
    }

    /**
     * Both delays are in milliseconds and feed the Rx interval.
     */
    var initialScrollDelay: Long = 4000 /* milis */
    var scrollDelay: Long = 4000 /* milis */
    var draggable: Boolean = true
    var initialScrollPosition: Int = 0
    var autoScroll: Boolean = true
    var pageChangeListener: LoopPageChangeListener? = null

    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    private var autoScrollSubscription: Subscription? = null
    private var autoScrollState: AutoScrollState = AutoScrollState.STOPPED
    /**
     * Real index of the page that the dots indicator treats as selected.
     */
    private var currentPosition: Int = 0

    private fun setAutoScrollState(value: AutoScrollState) {
        // PAUSED and STOPPED both cancel the timer. Only the stored state differs, and
        // onScrollStateChanged resumes only from PAUSED.
        when (value) {
            AutoScrollState.STARTED -> startAutoScrollInternal()
            AutoScrollState.STOPPED -> stopAutoScrollInternal()
            AutoScrollState.PAUSED -> stopAutoScrollInternal()
            else -> {}
        }
        autoScrollState = value
    }

    fun startAutoScroll() {
        setAutoScrollState(AutoScrollState.STARTED)
    }

    fun stopAutoScroll() {
        setAutoScrollState(AutoScrollState.STOPPED)
    }

    constructor(context: Context) : super(context) {
        // Each constructor attaches the snap helper, so every swipe settles on a single page.
        snapHelper.attachToRecyclerView(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        snapHelper.attachToRecyclerView(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        snapHelper.attachToRecyclerView(this)
    }

    private fun startAutoScrollInternal() {
        // The null check blocks a second timer, and autoScroll false blocks any start.
        if (autoScrollSubscription == null && autoScroll) {
            // Ticks first after initialScrollDelay, then every scrollDelay. Ticks the main thread
            // can't take are dropped, and errors are ignored.
            autoScrollSubscription = rx.Observable
                    .interval(initialScrollDelay, scrollDelay, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                scrollToNextPosition(this)
                            },
                            { })
        }
    }

    private fun stopAutoScrollInternal() {
        autoScrollSubscription?.unsubscribe()
        autoScrollSubscription = null
    }

    /**
     * When draggable is false, both handlers return false and the pager ignores swipes.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = draggable && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = draggable && super.onTouchEvent(event)

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            // Resumes only a timer that dragging paused, so a stopped pager stays stopped.
            SCROLL_STATE_IDLE -> if (autoScrollState == AutoScrollState.PAUSED && autoScroll) {
                setAutoScrollState(AutoScrollState.STARTED)
            }
            SCROLL_STATE_DRAGGING -> if (autoScrollState == AutoScrollState.STARTED) {
                setAutoScrollState(AutoScrollState.PAUSED)
            }
            else -> {}
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Plain adapters, or fewer than two items, mean there is no padding to map.
        val adapter = adapter as? PagerAdapter<*, *> ?: return
        if (adapter.itemCount < 2) {
            return
        }
        val manager: LinearLayoutManager = layoutManager as LinearLayoutManager
        val firstVisible: Int = manager.findFirstVisibleItemPosition()
        val lastVisible: Int = manager.findLastVisibleItemPosition()
        val positionOffsets: MutableList<Float> = mutableListOf()
        // One slot per real index plus one; slots of pages off-screen stay 0.
        repeat(adapter.realItemCount + 1) {
            positionOffsets.add(0f)
        }
        (firstVisible..lastVisible).forEach {
            val view: View = manager.findViewByPosition(it) ?: return@forEach
            val realPosition: Int = adapter.getRealPosition(it)
            // A page at x=0 gives 1, and a page half off-screen gives 0.5. Copies share a real
            // index, so the later position overwrites it.
            positionOffsets[realPosition] = 1f - (abs(view.x) / width)
        }
        pageChangeListener?.onPageScrolled(positionOffsets)
        dotsIndicatorOnScrolled?.let { dotsIndicatorOnScrolledInternal ->
            var dotsUpdatePreselectingNeighbours = -1
            // When one page is visible it becomes current. During a swipe, the neighbour is the
            // page in the scroll direction.
            when (firstVisible) {
                lastVisible -> currentPosition = adapter.getRealPosition(firstVisible)
                else -> {
                    val indexToScroll: Int = if (dx > 0) lastVisible else firstVisible
                    dotsUpdatePreselectingNeighbours = adapter.getRealPosition(indexToScroll)
                    // A gap over 1 means a wrap, for example from real 2 to real 0 of 3. Current
                    // then steps by one and is clamped: 2+1 becomes 3, which is clamped to 2.
                    if (abs(currentPosition - dotsUpdatePreselectingNeighbours) > 1) {
                        currentPosition = if (dx > 0) currentPosition + 1 else currentPosition - 1
                        when {
                            currentPosition < 0 -> currentPosition = 0
                            currentPosition >= adapter.realItemCount -> currentPosition = adapter.realItemCount - 1
                        }
                    }
                }
            }
            // The neighbour stays -1 when only one page is visible; the last argument is the share
            // of the first visible page that has moved off-screen.
            dotsIndicatorOnScrolledInternal(
                    currentPosition,
                    dotsUpdatePreselectingNeighbours,
                    manager.findViewByPosition(firstVisible)?.let { abs(it.x) / width } ?: 0f)
        }
        // Runs after the listeners, so they see the position from before the jump.
        infiniteLoopHandler(this, adapter)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Any other adapter, null included, never reaches RecyclerView.
        if (adapter is PagerAdapter<*, *>) {
            // Installed before super.setAdapter, so only items assigned after this call trigger
            // the reset.
            adapter.dataSetChangedListener = { itemsCount ->
                setAutoScrollState(AutoScrollState.STOPPED)
                pageChangeListener?.onPagesReset(adapter.realItemCount)
                if (itemsCount >= 2) {
                    // With 1 copy per edge and initialScrollPosition 0, this is adapter position
                    // 1, the first real page.
                    val position = adapter.extraItemsInEdges + initialScrollPosition
                    scrollToPosition(position)
                    currentPosition = adapter.getRealPosition(position)
                    pageChangeListener?.onPageSelected(currentPosition)
                    if (autoScroll) {
                        setAutoScrollState(AutoScrollState.STARTED)
                    }
                }
            }
            super.setAdapter(adapter)
        }
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        // Other managers are ignored, which keeps the LinearLayoutManager casts in the handlers
        // valid.
        if (layout is LinearLayoutManager) {
            super.setLayoutManager(layout)
        }
    }

    /**
     * Delegates to the getSnapPosition extension with this pager.
     */
    val snapPosition: Int get() = snapHelper.getSnapPosition(this)
}
