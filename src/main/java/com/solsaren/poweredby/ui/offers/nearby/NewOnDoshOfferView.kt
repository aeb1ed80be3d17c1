/*
 * Hosts a horizontal grid of new offers in a frame layout and keeps it in step with either loaded
 * rows or a loading state. bind flattens the rows' offers into one list and uses the row count as
 * the span count, while showLoading puts in one row of placeholders. Both go through
 * updateIfChanged, and clicks reach the listener stored by the latest bind.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesListener
import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesWrapper

import dosh.core.model.NewOnDoshRow

class NewOnDoshOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_NUMBER_OF_ROWS = 1
        private const val LOADING_ITEMS_PER_ROW = 3
    }

    private var listener: NearbyOffersListener? = null

    /**
     * Clicks read the listener field when they happen, so clicks before the first bind are dropped
     * and later binds redirect them without a new adapter.
     */
    private val adapter = NewOnDoshCategoryAdapter(context, object : OfferCategoriesListener {
        override fun onItemClicked(wrapperItem: OfferCategoriesWrapper) {
            if (wrapperItem is OfferCategoriesWrapper.NewOffer) {
                listener?.newOfferClicked(wrapperItem.newOnDoshOffer)
            }
        }

    })
    private val layoutManager =
        GridLayoutManager(context, DEFAULT_NUMBER_OF_ROWS, GridLayoutManager.HORIZONTAL, false)

    /**
     * Runs after adapter and layoutManager exist, as they are declared above it, and the layout
     * must be inflated before the grid can be found.
     */
    init {
        inflate(context, LayoutIds.layoutNewOnDoshOffers, this)
        findViewById<RecyclerView>(ResourceIds.categoriesGrid).let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.isNestedScrollingEnabled = false
        }
    }

    private fun updateIfChanged(newOnDoshOffers: List<OfferCategoriesWrapper>, numberOfRows: Int) {
        // In the horizontal grid the span count is the number of rows
        if (newOnDoshOffers != adapter.items || layoutManager.spanCount != numberOfRows) {
            layoutManager.spanCount = numberOfRows
            adapter.items = newOnDoshOffers
            adapter.notifyDataSetChanged()
        }
    }

    fun bind(rows: List<NewOnDoshRow>, listener: NearbyOffersListener) {
        this.listener = listener
        val ads: MutableList<OfferCategoriesWrapper> = mutableListOf()
        // Offers are added in row order, but a horizontal grid fills each column top to bottom, so
        // with 2 rows offer 1 sits top-left, offer 2 beneath it, offer 3 atop the next column.
        rows.forEach { newOnDoshRow ->
            newOnDoshRow.newOnDoshOffer.forEach { offer ->
                ads.add(OfferCategoriesWrapper.NewOffer(offer))
            }
        }

        updateIfChanged(ads, rows.size)
    }

    fun showLoading() {
        val loading: MutableList<OfferCategoriesWrapper> = mutableListOf()
        for (i in 1..LOADING_ITEMS_PER_ROW) {
            loading.add(OfferCategoriesWrapper.Loading())
        }
        updateIfChanged(loading, DEFAULT_NUMBER_OF_ROWS)

    }

}
