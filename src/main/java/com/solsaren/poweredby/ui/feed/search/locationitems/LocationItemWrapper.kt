package com.solsaren.poweredby.ui.feed.search.locationitems

import dosh.core.Location
import dosh.core.model.SearchLocation
import dosh.core.redux.appstate.Address
import dosh.core.ui.common.Differentiator

/**
 * The rows under the search screen's location field: a "searching" row, the prompts for the
 * location permission or settings, or the places the user can pick (a found place, or where the
 * user is now).
 */
sealed class LocationItemWrapper : Differentiator {

    override fun areContentsTheSame(instance: Differentiator): Boolean = this == instance

    object SearchingLocations : LocationItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean = instance is SearchingLocations
    }

    object AskLocationPermission : LocationItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean = instance is AskLocationPermission
    }

    object AskLocationSettings : LocationItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean = instance is AskLocationSettings
    }

    sealed class Result : LocationItemWrapper() {

        data class SearchResult(val location: SearchLocation) : Result() {
            override fun areItemsTheSame(instance: Differentiator): Boolean =
                instance is SearchResult && instance.location == location
        }

        data class CurrentLocation(val location: Location?, val address: Address?) : Result() {
            override fun areItemsTheSame(instance: Differentiator): Boolean = instance is CurrentLocation
        }
    }
}
