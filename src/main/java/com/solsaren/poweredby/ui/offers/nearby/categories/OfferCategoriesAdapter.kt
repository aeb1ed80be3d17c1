/*
 * Maps each kind of item in the category list to the factory for its view holder: placeholders get
 * the loading holder, categories get the category card, and blank spaces reuse the base adapter's
 * creator. The map is rebuilt on every read of viewHolderCreators, and each creator takes the
 * parent view group and inflates with the base adapter's layoutInflater.
 */
package com.solsaren.poweredby.ui.offers.nearby.categories

import android.content.Context
import android.view.ViewGroup

import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

import java.util.HashMap

internal class OfferCategoriesAdapter(context: Context, listener: OfferCategoriesListener) :
    GenericAdapter<OfferCategoriesWrapper, OfferCategoriesListener>(context, listener) {

    override val viewHolderCreators:
            Map<
                    Class<out OfferCategoriesWrapper>,
                    (ViewGroup) -> GenericViewHolder<out OfferCategoriesWrapper, out OfferCategoriesListener>
                    >
        get() {
            val map =
                HashMap<
                        Class<out OfferCategoriesWrapper>,
                        (ViewGroup) -> GenericViewHolder<out OfferCategoriesWrapper, out OfferCategoriesListener>
                        >()

            map[OfferCategoriesWrapper.Loading::class.java] =
                    { viewGroup: ViewGroup ->
                        OfferCategoriesLoadingViewHolder.create(layoutInflater, viewGroup)
                    }
            // Only Category items get a card here; NewOffer has no entry in this map.
            map[OfferCategoriesWrapper.Category::class.java] =
                    { viewGroup: ViewGroup ->
                        OfferCategoriesCategoryViewHolder.create(layoutInflater, viewGroup)
                    }
            map[OfferCategoriesWrapper.BlankSpace::class.java] = blankSpaceViewHolderCreator
            return map
        }
}
