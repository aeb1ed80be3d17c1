/*
 * Picks which view holder builds each kind of item in the new-offers list: loading placeholders,
 * offer cards and blank spaces. The getter returns a map from each wrapper class to a function
 * that takes the parent view group and creates the holder with the base adapter's layoutInflater.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.content.Context
import android.view.ViewGroup

import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesListener
import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesLoadingViewHolder
import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesWrapper

import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

import java.util.HashMap

class NewOnDoshCategoryAdapter(context: Context, listener: OfferCategoriesListener) :
    GenericAdapter<OfferCategoriesWrapper, OfferCategoriesListener>(context, listener) {
    override val viewHolderCreators:
            Map<Class<out OfferCategoriesWrapper>, (ViewGroup) -> GenericViewHolder<out OfferCategoriesWrapper, out OfferCategoriesListener>>
        get() {
            // A new map is built on every read of the property, since it has a custom getter and
            // no backing field.
            val map =
                HashMap<Class<out OfferCategoriesWrapper>, (ViewGroup) -> GenericViewHolder<out OfferCategoriesWrapper, out OfferCategoriesListener>>()
            map[OfferCategoriesWrapper.Loading::class.java] =
                { parent -> OfferCategoriesLoadingViewHolder.create(layoutInflater, parent) }
            map[OfferCategoriesWrapper.NewOffer::class.java] = { parent ->
                NewOnDoshCategoriesCategoryViewHolder.create(
                    layoutInflater,
                    parent
                )
            }
            map[OfferCategoriesWrapper.BlankSpace::class.java] = blankSpaceViewHolderCreator
            return map
        }
}
