/*
 * Wraps welcome-offer details so list diffing can compare entries, treating matching ids as the
 * same item.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal

import dosh.core.model.feed.WelcomeOfferDetails
import dosh.core.ui.common.Differentiator

sealed class WelcomeOfferItemWrapper : Differentiator {

    data class Item(val item: WelcomeOfferDetails) : WelcomeOfferItemWrapper() {

        override fun areItemsTheSame(instance: Differentiator) =
            instance is Item && instance.item.id == item.id

        /**
         * Contents match only when the details are equal, so any changed field causes a rebind.
         */
        override fun areContentsTheSame(instance: Differentiator) =
            instance is Item && instance.item == item

    }

}
