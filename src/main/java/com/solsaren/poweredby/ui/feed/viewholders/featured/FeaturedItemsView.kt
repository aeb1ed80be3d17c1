/*
 * Hosts a horizontal looping pager of featured items with a dots indicator and impression
 * tracking. bind passes the wrappers to the adapter and restores the section's last page from the
 * feed adapter's scrollingPositionMap, which pageListener keeps updated as pages change. Adapter
 * clicks and boosts, and the tracker's impression changes, are forwarded to the outer listener.
 * startAutoScroll and stopAutoScroll switch tracking and scrolling together.
 */
package com.solsaren.poweredby.ui.feed.viewholders.featured

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.pager.DotsIndicator
import com.solsaren.poweredby.ui.common.pager.LoopPageChangeListener
import com.solsaren.poweredby.ui.common.pager.LoopRecyclerViewPager
import com.solsaren.poweredby.ui.feed.FeedAdapter
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerListener
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewTracker
import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic

class FeaturedItemsView : LinearLayout, ImpressionTrackerListener {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    interface Listener : FeaturedItemAdapter.Listener, ImpressionTrackerListener {
        override fun onItemClicked(wrapperItem: FeaturedItemWrapper) {
            super.onItemClicked(wrapperItem)
        }
    }

    var onBannerVisible: ((Int) -> Unit)? = null
    var sectionId: String? = null
    var feedAdapter: FeedAdapter? = null
    /**
     * Lazy, so the object is built on first use in init; it reads sectionId and feedAdapter at
     * call time, so page changes before bind store nothing.
     */
    private val pageListener: LoopPageChangeListener by lazy {
        object : LoopPageChangeListener {
            override fun onPageChanged(position: Int) {
                // remember the page so a later bind restores it
                sectionId?.let { feedAdapter?.scrollingPositionMap?.put(it, position) }
                onBannerVisible?.invoke(position)
            }
        }
    }
    private val loopRecyclerViewPagerView: LoopRecyclerViewPager
    private val adapter: FeaturedItemAdapter
    private val recyclerViewTracker: RecyclerViewTracker

    init {
        orientation = VERTICAL
        inflate(context, LayoutIds.featuredItems, this)
        loopRecyclerViewPagerView = findViewById<LoopRecyclerViewPager>(ResourceIds.loopRecyclerViewPager).apply {
            layoutManager = LinearLayoutManager(this@FeaturedItemsView.context, HORIZONTAL, false)
        }
        // These callbacks read listener when they fire, so a listener assigned after construction
        // still gets boosts and clicks; while it is null they are dropped.
        adapter = FeaturedItemAdapter(context, object : FeaturedItemAdapter.Listener {
            override fun onBoost(item: SectionContentItem.ContentFeedItemFeatured) {
                listener?.onBoost(item)
            }

            override fun onClicked(action: UrlAction?, analytics: List<Analytic>?) {
                listener?.onClicked(action, analytics)
            }
        })

        loopRecyclerViewPagerView.pageChangeListener = pageListener
        loopRecyclerViewPagerView.adapter = adapter

        // The indicator is attached to the same pager view, looked up again by id.
        findViewById<DotsIndicator>(ResourceIds.dotsIndicator).attach(findViewById<LoopRecyclerViewPager>(ResourceIds.loopRecyclerViewPager))

        // The tracker reports visible-content changes to this view, which passes them on to
        // listener; tracking starts as soon as the view is built.
        recyclerViewTracker = RecyclerViewTracker(loopRecyclerViewPagerView, adapter)
        recyclerViewTracker.impressionTrackerListener = this

        recyclerViewTracker.startTracking()
    }

    var listener: Listener? = null

    fun bind(sectionId: String, wrappers: List<FeaturedItemWrapper>, feedAdapter: FeedAdapter) {
        this.sectionId = sectionId
        this.feedAdapter = feedAdapter
        // The safe cast ignores a missing or non-Int entry, and any saved page is applied before
        // the new items are handed to the adapter.
        val savedPosition = feedAdapter.scrollingPositionMap[sectionId] as? Int
        if (savedPosition != null) {
            loopRecyclerViewPagerView.initialScrollPosition = savedPosition
        }
        adapter.items = wrappers
        // Dots show only with two or more pages; for example, a single wrapper or an empty list
        // hides them.
        if (wrappers.size > 1) {
            findViewById<DotsIndicator>(ResourceIds.dotsIndicator).visible()
        } else {
            findViewById<DotsIndicator>(ResourceIds.dotsIndicator).gone()
        }
    }


    /**
     * The initial true is not passed through the setter, so the pager's own autoScroll setting is
     * left untouched until this property is assigned.
     */
    var autoScroll: Boolean = true
        set(value) {
            field = value
            loopRecyclerViewPagerView.autoScroll = value
        }

    fun startAutoScroll() {
        recyclerViewTracker.startTracking()
        findViewById<LoopRecyclerViewPager>(ResourceIds.loopRecyclerViewPager).startAutoScroll()
    }


    fun stopAutoScroll() {
        recyclerViewTracker.stopTracking()
        findViewById<LoopRecyclerViewPager>(ResourceIds.loopRecyclerViewPager).stopAutoScroll()
    }

    fun getVisibleImpressions(): List<ImpressionMetadata> {
        return recyclerViewTracker.visibleImpressions
    }

    // ImpressionTrackerListener
    override fun onVisibleContentChanged(impressions: List<ImpressionMetadata>) {
        listener?.onVisibleContentChanged(impressions)
    }
}
