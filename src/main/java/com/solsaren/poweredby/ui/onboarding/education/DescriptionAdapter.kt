/*
 * Builds one title-and-body page per (title, formatted body) pair for a ViewPager. instantiateItem
 * inflates the page, attaches it to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it from the container
 * again.
 */
package com.solsaren.poweredby.ui.onboarding.education

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.setFormattedText

import dosh.core.model.FormattedText

class DescriptionAdapter(context: Context, private val descriptionData: List<Pair<String, FormattedText>>) :
    PagerAdapter() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(collection: ViewGroup, position: Int, any: Any) {
        (any as? View)?.let(collection::removeView)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The layout is inflated without attaching so that the addView call below adds it exactly
        // once.
        val view = layoutInflater.inflate(R.layout.fragment_slideshow_item, collection, false)
        collection.addView(view)

        val title = view.findViewById<TextView>(R.id.slideshow_item_title)
        val body = view.findViewById<TextView>(R.id.slideshow_item_body)

        // position is expected to be below getCount, so it indexes a valid pair.
        val descriptionPosition = descriptionData[position]
        title.text = descriptionPosition.first
        body.setFormattedText(descriptionPosition.second)

        return view
    }

    override fun getCount() = descriptionData.size
    override fun isViewFromObject(view: View, any: Any) = view === any
}
