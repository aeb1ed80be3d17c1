/*
 * A function object that repositions a looping pager's LinearLayoutManager from what is currently
 * visible. When position 0 is fully visible, it jumps to total minus twice the edge extras. When
 * the last position is fully visible, it jumps to the index of the matching real item and keeps
 * the first child's pixel offset.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.common.pager.LoopRecyclerViewPager

// Moves the pager back among the real items once it reaches either edge of the looped list.
internal object WelcomeOfferLoopHandlerHandler: (LoopRecyclerViewPager, LoopRecyclerViewPager.PagerAdapter<*,*>) -> Unit {

    override fun invoke(loopRecyclerView: LoopRecyclerViewPager, pagerAdapter: LoopRecyclerViewPager.PagerAdapter<*,*>) {
        (loopRecyclerView.layoutManager as LinearLayoutManager).run {
            val total = pagerAdapter.itemCount
            val extraItems = pagerAdapter.extraItemsInEdges
            var targetIndex = findFirstVisibleItemPosition()
            var targetOffset = 0
            when {
                // With total 10 and 2 extras at each edge, the pager jumps to position 6.
                findFirstCompletelyVisibleItemPosition() == 0 -> {
                    scrollToPositionWithOffset(total - extraItems * 2, targetOffset)
                }
                findLastCompletelyVisibleItemPosition() == total-1 -> {
                    // The real position of the first visible item is looked up in itemIndices,
                    // with extraItems as the fallback when there is no match.
                    val foundIndex = pagerAdapter.itemIndices.find { i ->
                        i == pagerAdapter.getRealPosition(targetIndex)
                    } ?: extraItems
                    // A match of 0 is also replaced by extraItems.
                    targetIndex = if (foundIndex != 0) foundIndex else extraItems
                    // The offset is the first attached child's left or top, depending on
                    // orientation, so the list keeps the same pixel shift after the jump.
                    targetOffset = if (orientation == RecyclerView.HORIZONTAL) loopRecyclerView.getChildAt(0).left
                    else loopRecyclerView.getChildAt(0).top
                    scrollToPositionWithOffset(targetIndex , targetOffset)
                }
            }
        }
    }
}
