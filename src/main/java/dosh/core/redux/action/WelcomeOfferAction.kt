/*
 * Reducers for the welcome offer modal's activation. Most cases change only the
 * WelcomeOfferAppState slice. ActivateWelcomeOfferSuccess also reaches the root state to swap a
 * feed section. The flow is ActivateWelcomeOffer (loading), then a success (dismiss) or an error,
 * then Reset.
 */
package dosh.core.redux.action

import dosh.core.model.Section
import dosh.core.model.feed.WelcomeOfferDetails
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.offers.WelcomeOfferAppState

sealed class WelcomeOfferAction : DoshAction() {

    override fun reduce(state: PoweredByAppState) = reduce(state.welcomeOfferAppState)

    /**
     * A no-op by default; ModalShown inherits it and changes no state.
     */
    open fun reduce(state: WelcomeOfferAppState) = Unit

    object ModalShown : WelcomeOfferAction()

    /**
     * [pagedItemSelected]: the user picked another offer than the one first shown.
     */
    class ActivateWelcomeOffer(offerToActivate: WelcomeOfferDetails, pagedItemSelected: Boolean) : WelcomeOfferAction() {
        /**
         * offer and didReselect expose the constructor's arguments under these names.
         */
        val offer = offerToActivate
        val didReselect = pagedItemSelected

        override fun reduce(state: WelcomeOfferAppState) {
            state.loading = true
            state.error = null
        }
    }

    /**
     * The activated offer's section replaces the welcome offer section (same id) in every feed.
     */
    data class ActivateWelcomeOfferSuccess(val section: Section) : WelcomeOfferAction() {
        override fun reduce(state: PoweredByAppState) {
            // Each feed entry is searched on its own; an entry with no matching id is left
            // unchanged.
            state.feedAppState.entries.values.forEach { entry ->
                val items = entry.pagedData.items
                // Only the first item with the id is replaced; for items [A, W, B] with W.id equal
                // to section.id, the result is [A, section, B].
                val index = items.indexOfFirst { it.id == section.id }
                if (index >= 0) {
                    items[index] = section
                }
            }
            // Routes on to the slice reducer below; without this call loading would stay true and
            // the modal would never be told to dismiss.
            super.reduce(state)
        }

        override fun reduce(state: WelcomeOfferAppState) {
            state.loading = false
            state.shouldDismiss = true
        }
    }

    data class ActivateWelcomeOfferError(val error: Throwable) : WelcomeOfferAction() {
        override fun reduce(state: WelcomeOfferAppState) {
            state.loading = false
            // Loading ends and the error stays until ActivateWelcomeOfferErrorHandled clears it.
            state.error = error
        }
    }

    object ActivateWelcomeOfferErrorHandled : WelcomeOfferAction() {
        override fun reduce(state: WelcomeOfferAppState) {
            state.error = null
        }
    }

    object Reset : WelcomeOfferAction() {
        /**
         * Clears all three fields, so the next modal starts without a pending dismiss or error.
         */
        override fun reduce(state: WelcomeOfferAppState) {
            state.loading = false
            state.error = null
            state.shouldDismiss = false
        }
    }
}
