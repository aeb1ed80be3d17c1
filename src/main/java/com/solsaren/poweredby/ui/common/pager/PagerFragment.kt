/*
 * Drives a walkthrough screen with two pagers kept on the same page, a page indicator and a next
 * button whose label follows the current page. The host fills it through setContentAdapter,
 * setDescriptionAdapter and setButtonTitles. Subclasses supply a page transformer and react to
 * page selection. onViewCreated installs a custom scroller, the transformer, the listeners that
 * keep the pagers in step and the button click, and onDestroyView removes the listeners. The
 * content adapter's page count, held in pageCount, decides isLastPage and how far the next button
 * can advance.
 */
package com.solsaren.poweredby.ui.common.pager

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.common.DoshCirclePageIndicator
import com.solsaren.poweredby.ui.common.extensions.invisible
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.onboarding.education.ContentAdapter
import com.solsaren.poweredby.ui.onboarding.education.DescriptionAdapter
import dosh.core.log.DoshLogger
import errors.ThrowableFormatter

/**
 * Subclass layouts must contain the contentPager, descriptionPager, pageIndicator and btnNextPage
 * views that are looked up below.
 */
internal abstract class PagerFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

  abstract val pageTransformer: ViewPager.PageTransformer
  /**
   * True while the content pager shows its final page; it is handed to onNextPage so a subclass
   * can finish instead of advancing.
   */
  var isLastPage = false
  /**
   * Stays 0 until setContentAdapter runs, so until then isLastPage is false and nextPage never
   * moves.
   */
  private var pageCount = 0
  /**
   * Button titles indexed by content page; an empty list leaves the default next title on every
   * page.
   */
  private var buttonTitles: List<String> = emptyList()

  private val pageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int
    ) {
      this@PagerFragment.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
      // With 3 pages, position 2 gives 2 == 2, so isLastPage is true; positions 0 and 1 give
      // false.
      isLastPage = position == pageCount - 1
      requireView().findViewById<ViewPager>(ResourceIds.descriptionPager)?.setCurrentItem(position, true)
      this@PagerFragment.onPageSelected(position)
      requireView().findViewById<Button>(ResourceIds.btnNextPage)?.visible()

      // A position past the end of the list falls back to the default, e.g. two titles at position
      // 2 gives nextButtonTitle.
      requireView().findViewById<Button>(ResourceIds.btnNextPage)?.text =
        buttonTitles.getOrNull(position) ?: getString(StringIds.nextButtonTitle)
    }
  }

  private val descriptionPageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageSelected(position: Int) {
      // Mirrors a selection on the description pager into the content pager, so swiping either
      // pager moves both.
      requireView().findViewById<ViewPager>(ResourceIds.contentPager)?.setCurrentItem(position, true)
    }
  }

  /**
   * Keeps the titles for later selections and labels the button at once with the first title, or
   * with the default when the list is empty.
   */
  fun setButtonTitles(titles: List<String>) = withViews {
    buttonTitles = titles
    requireView().findViewById<Button>(ResourceIds.btnNextPage).visible()

    requireView().findViewById<Button>(ResourceIds.btnNextPage).text =
      buttonTitles.firstOrNull() ?: getString(StringIds.nextButtonTitle)
  }

  fun setContentAdapter(adapter: ContentAdapter) {
    // pageCount must come from the same adapter the content pager gets, since it bounds nextPage
    // and decides isLastPage.
    pageCount = adapter.count
    // The pager starts the new adapter at page 0 without reporting it, so the listener does not
    // set isLastPage for it.
    isLastPage = 0 == pageCount - 1
    withViews {
      requireView().findViewById<ViewPager>(ResourceIds.contentPager).adapter = adapter
      // A limit equal to the page count keeps every page attached, so pages are not recreated
      // while paging.
      requireView().findViewById<ViewPager>(ResourceIds.contentPager).offscreenPageLimit = adapter.count
    }
  }

  fun setDescriptionAdapter(adapter: DescriptionAdapter) = withViews {
    requireView().findViewById<ViewPager>(ResourceIds.descriptionPager).adapter = adapter
    requireView().findViewById<ViewPager>(ResourceIds.descriptionPager).offscreenPageLimit = adapter.count
    // The indicator is bound to the description pager only when it has at least two pages;
    // otherwise it is hidden.
    if (adapter.count > 1) requireView().findViewById<DoshCirclePageIndicator>(ResourceIds.pageIndicator).setViewPager(requireView().findViewById<ViewPager>(ResourceIds.descriptionPager))
    else requireView().findViewById<DoshCirclePageIndicator>(ResourceIds.pageIndicator).invisible()
  }

  private fun nextPage() = withViews {
    // Advances one page and does nothing on the last one: with 3 pages at item 2, the check 3 < 3
    // fails.
    val currentItem = requireView().findViewById<ViewPager>(ResourceIds.contentPager).currentItem + 1
    if (currentItem < pageCount) {
      requireView().findViewById<ViewPager>(ResourceIds.contentPager).setCurrentItem(currentItem, true)
    }
  }

  protected fun getButtonTitlesSize(): Int = buttonTitles.size

  // Swaps ViewPager's private scroller through reflection to change the paging animation
  private fun changePagerScroller(viewPager: ViewPager) {
    try {
      val viewpager = ViewPager::class.java
      val scroller = viewpager.getDeclaredField("mScroller")
      scroller.isAccessible = true
      scroller[viewPager] = ViewPagerScroller(viewPager.context)
    } catch (e: Exception) {
      // Any reflection failure is only logged, and the pager keeps its default scroller.
      DoshLogger.e(ThrowableFormatter.format(e))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    changePagerScroller(view.findViewById<ViewPager>(ResourceIds.contentPager))
    view.findViewById<ViewPager>(ResourceIds.contentPager).setPageTransformer(false, pageTransformer)
    view.findViewById<ViewPager>(ResourceIds.contentPager)
      .addOnPageChangeListener(pageChangeListener)
    view.findViewById<ViewPager>(ResourceIds.descriptionPager)
      .addOnPageChangeListener(descriptionPageChangeListener)

    view.findViewById<Button>(ResourceIds.btnNextPage).setOnClickListener {
      // isLastPage is read at click time, so it reflects the latest selection or the value set in
      // setContentAdapter.
      val position = view.findViewById<ViewPager>(ResourceIds.contentPager).currentItem
      onNextPage(position, isLastPage)
    }

    // Subclasses hear about the starting page here, because the pager does not report it.
    onPageSelected(0)
  }

  override fun onDestroyView() {
    // The listeners are removed before super.onDestroyView while the view still exists, since
    // their requireView calls would throw without one.
    view?.findViewById<ViewPager>(ResourceIds.contentPager)?.removeOnPageChangeListener(pageChangeListener)
    view?.findViewById<ViewPager>(ResourceIds.descriptionPager)?.removeOnPageChangeListener(descriptionPageChangeListener)
    super.onDestroyView()
  }

  open fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
  }

  /**
   * By default this only advances the content pager; an override gets the position and isLastPage
   * to act on the final page.
   */
  open fun onNextPage(position: Int, isLastPage: Boolean) {
    nextPage()
  }

  /**
   * Called with 0 from onViewCreated, then on each content pager selection after isLastPage and
   * the description pager are updated.
   */
  abstract fun onPageSelected(position: Int)
}
