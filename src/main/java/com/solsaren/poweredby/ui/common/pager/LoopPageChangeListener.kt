package com.solsaren.poweredby.ui.common.pager

/**
 * Page events of a [LoopRecyclerViewPager], in real (unpadded) positions. Every method has a
 * default, so a listener overrides only what it needs; a selected page is also reported as a
 * changed page.
 */
interface LoopPageChangeListener {

    fun onPageSelected(position: Int) = onPageChanged(position)

    fun onPageChanged(position: Int) {}

    fun onPagesReset(pagesCount: Int) {}

    fun onPageScrolled(pages: List<Float>) {}
}
