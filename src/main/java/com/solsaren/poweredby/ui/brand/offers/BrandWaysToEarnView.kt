/*
 * Inflates its layout into itself and wires one adapter to the list once, at construction. bind
 * can then be called again and again. Each call sets the title's visibility and hands the adapter
 * the listener and the new offers.
 */
package com.solsaren.poweredby.ui.brand.offers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

/**
 * The brand's "ways to earn" section: an optional title over the list of its offers.
 */
internal class BrandWaysToEarnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val adapter = BrandOffersAdapter()

    init {
        orientation = VERTICAL
        inflate(context, R.layout.brand_ways_to_earn_view, this)
        findViewById<RecyclerView>(R.id.brandWaysToEarnList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BrandWaysToEarnView.adapter
        }
    }

    fun bind(model: BrandWaysToEarnUiModel, listener: BrandOffersListener) {
        val title = findViewById<TextView>(R.id.brandWaysToEarnTitle)
        // Hidden for a null title as well as an empty one.
        if (model.title.isNullOrEmpty()) {
            title.gone()
        } else {
            title.text = model.title
            title.visible()
        }
        adapter.listener = listener
        adapter.setData(model.waysToEarn)
        // Every row is redrawn on each bind; there is no per-row diffing.
        adapter.notifyDataSetChanged()
    }
}
