/*
 * Row models for the offer selection list: offer rows and a trailing footer row. Each answers
 * Differentiator's areItemsTheSame and areContentsTheSame, so a list update can tell whether two
 * rows are the same item and whether that item's contents changed.
 */
package com.solsaren.poweredby.ui.offers.selection

import dosh.core.Location
import dosh.core.model.OffersMapMarkerData
import dosh.core.ui.common.Differentiator

internal sealed class OfferSelectionWrapper : Differentiator {
    internal class Offer(
        val cardLinkedOffer: OffersMapMarkerData,
        val instantOffersIconFeatureAllowed: Boolean,
        val location: Location,
        val showDivider: Boolean,
        val locked: Boolean
    ) : OfferSelectionWrapper() {

        override fun areItemsTheSame(instance: Differentiator): Boolean {
            // Identity rests only on the offer's location, so two offers at the same location
            // count as the same item, and areContentsTheSame then decides whether the row changed.
            return instance is Offer && this.cardLinkedOffer.location == instance.cardLinkedOffer.location
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            // The offer, the divider, the icon flag and the lock state are compared.
            return instance is Offer && this.cardLinkedOffer == instance.cardLinkedOffer && this.showDivider == instance.showDivider &&
                this.instantOffersIconFeatureAllowed == instance.instantOffersIconFeatureAllowed && this.locked == instance.locked
        }
    }

    internal class Footer(val textId: Int) : OfferSelectionWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            return instance is Footer && this.textId == instance.textId
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            // Footers with the same textId never count as changed, so an existing footer is not
            // redrawn.
            return true
        }
    }
}
