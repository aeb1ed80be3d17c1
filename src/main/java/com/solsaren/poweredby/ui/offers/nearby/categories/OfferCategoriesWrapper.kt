/*
 * Items for a grid that compares cells through Differentiator. Each subtype says whether another
 * instance is the same cell and whether its content has changed. Categories are matched by title
 * and new offers by brand name, and both compare content with data-class equality.
 */
package com.solsaren.poweredby.ui.offers.nearby.categories

import dosh.core.model.NewOnDoshOffer
import dosh.core.model.OfferCategory
import dosh.core.ui.common.Differentiator

/**
 * The cells of the offer category and new-offer grids.
 */
sealed class OfferCategoriesWrapper : Differentiator {

    /**
     * A placeholder cell while the grid loads; placeholders are all alike.
     */
    class Loading : OfferCategoriesWrapper() {
        /**
         * Any two Loading instances count as the same cell.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean = instance is Loading

        override fun areContentsTheSame(instance: Differentiator): Boolean = instance is Loading
    }

    data class Category(val category: OfferCategory) : OfferCategoriesWrapper() {
        /**
         * Two categories with the same title are treated as one cell even when their other fields
         * differ, and the content check then reports the change.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean =
            instance is Category && category.title == instance.category.title

        /**
         * Data-class equality, which compares the wrapped category.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean = this == instance
    }

    data class NewOffer(val newOnDoshOffer: NewOnDoshOffer) : OfferCategoriesWrapper() {
        /**
         * The brand name is the identity, so two offers from one brand count as the same cell.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean =
            instance is NewOffer && newOnDoshOffer.brandName == instance.newOnDoshOffer.brandName

        override fun areContentsTheSame(instance: Differentiator): Boolean = this == instance
    }

    /**
     * An empty cell that only makes room.
     */
    object BlankSpace : OfferCategoriesWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean = instance is BlankSpace

        /**
         * BlankSpace is a single object with no content, so its content is always reported
         * unchanged.
         */
        override fun areContentsTheSame(instance: Differentiator): Boolean = true
    }
}
