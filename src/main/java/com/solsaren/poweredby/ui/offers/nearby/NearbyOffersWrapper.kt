/*
 * Models every kind of row in the nearby offers list as one sealed type, so a when over it can be
 * exhaustive and each view holder binds a single subclass. Each subclass implements the
 * Differentiator pair used when an old list is compared with a new one: areItemsTheSame decides
 * whether two entries are the same row, and areContentsTheSame decides whether that row has
 * changed. Several kinds return true from areContentsTheSame without checking the type. For those
 * kinds, a true result is meaningful only after areItemsTheSame has already matched.
 */
package com.solsaren.poweredby.ui.offers.nearby

import dosh.core.model.OfferCategoryRow
import dosh.core.model.feed.Venue
import dosh.core.ui.common.Differentiator
import dosh.core.ui.loadingadapter.ListIndexInformation

sealed class NearbyOffersWrapper : Differentiator {
    /**
     * showDivider is part of identity, so two Loading rows that differ only in that flag are
     * different items rather than one item with changed content.
     */
    class Loading(val showDivider: Boolean): NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is Loading) && (showDivider == instance.showDivider)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return (instance is Loading) && (showDivider == instance.showDivider)
        }

    }

    /**
     * Both flags are var and both feed identity; for example, (true,false) and (false,true) are
     * different items, and changing a flag on an instance already in a list changes what it
     * matches.
     */
    class DisabledLocation(var showEnableLocation: Boolean = false, var showRequestLocationPermission: Boolean = false): NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is DisabledLocation && showEnableLocation == instance.showEnableLocation && showRequestLocationPermission == instance.showRequestLocationPermission)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return (instance is DisabledLocation && showEnableLocation == instance.showEnableLocation && showRequestLocationPermission == instance.showRequestLocationPermission)
        }
    }

    /**
     * Identity is the Int text. Contents are always equal because that Int is the only field, so a
     * matching item never needs a redraw.
     */
    class Header(val text: Int): NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is Header && text == instance.text)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return true
        }
    }
    /**
     * The resource id, not the resolved string, is compared, so the same id counts as unchanged
     * even if the string it resolves to would differ.
     */
    class Subtitle(val text: Int): NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is Subtitle && text == instance.text)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return true
        }
    }

    /**
     * The String is compared with ==, by value, so distinct instances holding equal text match as
     * the same item.
     */
    class SubtitleText(val text: String): NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is SubtitleText && text == instance.text)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return true
        }
    }

    /**
     * Offer object that provides parameters for brand item
     *
     * @param venue contains information about specific venue
     * @param instantOffersIconFeatureAllowed boolean flag that dictates if instant offers icon should be shown.
     * @param listIndexInformation object that contains index information about the item in the list
     * @param showDivider boolean flag that dictates if we should show divider.
     * */
    class NearbyOffer(val venue: Venue, val instantOffersIconFeatureAllowed: Boolean, val listIndexInformation: ListIndexInformation, val showDivider: Boolean): NearbyOffersWrapper() {
        /**
         * Only venue is compared for identity; content also compares the icon flag. A change in
         * listIndexInformation or showDivider alone counts as no change.
         */
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is NearbyOffer && venue == instance.venue)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return (instance is NearbyOffer && venue == instance.venue && instantOffersIconFeatureAllowed == instance.instantOffersIconFeatureAllowed)
        }
    }

    /**
     * One shared object stands for every divider row, and any Divider matches any other, so
     * dividers can differ only by their position in the list.
     */
    object Divider: NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is Divider)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return true
        }
    }

    /**
     * Like Divider, it is one shared object with no data, so any two blank cells match and never
     * need a redraw.
     */
    object BlankCell: NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is BlankCell)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return true
        }
    }

    /**
     * Any two Categories match as the same item, so new rows or a new loading flag show up as a
     * content change of that one row, not as a new row. categoryRows is compared with List ==,
     * element by element in order; for example, the same rows reordered count as changed.
     */
    class Categories(val categoryRows: List<OfferCategoryRow>, val isLoading: Boolean): NearbyOffersWrapper() {

        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is Categories)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return (instance is Categories && categoryRows == instance.categoryRows && isLoading == instance.isLoading)
        }
    }

    /**
     * Declared as a class rather than an object, but it holds no data: separate instances still
     * match by type alone, and their contents are always equal.
     */
    class CardsNotLinked: NearbyOffersWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return (instance is CardsNotLinked)
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return true
        }
    }
}
