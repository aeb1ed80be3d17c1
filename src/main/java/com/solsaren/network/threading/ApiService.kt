/*
 * Declares the asynchronous calls of the network layer. No call returns its result: data arrives
 * through the onSuccess lambda, and failures arrive as a Throwable in onError, or in onFailure for
 * activateProductOfferItem. The content, content item, content feed and feed screen fetches return
 * a nullable Cancelable so the caller can stop the request. Several calls take an ApiPath endPoint
 * that selects the route; for example, SessionPrecondition passes ApiPath.PoweredByPath to
 * fetchConfiguration.
 */
package com.solsaren.network.threading

import com.solsaren.network.ApiPath
import dosh.core.Location
import dosh.core.model.Affiliate
import dosh.core.model.BraintreeConfigurationResponse
import dosh.core.model.Card
import dosh.core.model.CardLinkConfiguration
import dosh.core.model.ConfigurationResponse
import dosh.core.model.EducationalAlert
import dosh.core.model.LinkCardResponse
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.RemoveLinkedCardResponse
import dosh.core.model.SearchLocation
import dosh.core.model.Section
import dosh.core.model.SetCardNameResponse
import dosh.core.model.feed.Content
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedScreenIdType
import dosh.core.model.feed.ContentFeedScreenResponse
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.Venue

/**
 * @suppress
 *
 * Api calls that the Watchers and Latchers will invoke and handle
 */
interface ApiService {

    /**
     * Renames the given card; the response arrives in onSuccess.
     */
    fun setCardName(
        card: Card,
        cardName: String,
        onSuccess: (SetCardNameResponse) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun removeLinkedCard(
        card: Card,
        onSuccess: (RemoveLinkedCardResponse) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Turns a Location into a single String result.
     */
    fun reverseGeocode(
        location: Location,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * endPoint comes after pageSize here, whereas fetchContentFeed takes it first; pageToken and
     * pageSize select the page.
     */
    fun fetchContent(
        id: String,
        session: String,
        feedContext: FeedContext,
        pageToken: String,
        pageSize: Int,
        endPoint: ApiPath,
        onSuccess: (Content) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable?

    fun verifyOfferItem(
        itemID: String,
        endPoint: ApiPath,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * onSuccess carries no payload, so the call itself is the only sign of success.
     */
    fun activateOfferItem(
        offerItemActivationDetails: OfferItemActivationDetails,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Same shape as activateOfferItem, but its failure lambda is named onFailure.
     */
    fun activateProductOfferItem(
        offerItemActivationDetails: OfferItemActivationDetails,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    )

    /**
     * Undoes an activation using the same details type; success has no payload.
     */
    fun deactivateOfferItem(
        offerItemActivationDetails: OfferItemActivationDetails,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Returns a nullable Cancelable, so callers must handle a null handle.
     */
    fun fetchContentFeed(
        endPoint: ApiPath,
        id: String,
        session: String,
        feedContext: FeedContext,
        pageToken: String,
        pageSize: Int,
        onSuccess: (ContentFeed) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable?

    fun fetchContentItem(
        contentItemId: String,
        onSuccess: (Unit) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable?

    fun fetchCardLinkConfiguration(
        onSuccess: (CardLinkConfiguration) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * The free text is searched at the given endPoint, and the results arrive as a list.
     */
    fun searchLocations(
        endPoint: ApiPath,
        text: String,
        onSuccess: (List<SearchLocation>) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun fetchBraintreeConfiguration(
        onSuccess: (BraintreeConfigurationResponse) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * nonce is required, while accountId and affiliate may be null.
     */
    fun linkCard(
        nonce: String,
        accountId: String?,
        affiliate: Affiliate?,
        onSuccess: (LinkCardResponse) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * search, categories and location may each be null; only endPoint and the callbacks are
     * required.
     */
    fun searchVenues(
        search: String?,
        categories: List<String>?,
        location: Location?,
        endPoint: ApiPath,
        onSuccess: (List<Venue>) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun fetchOfferSection(
        offerId: String,
        sessionId: String,
        onSuccess: (Section) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Its response carries the user and marketplace ids that SessionPrecondition stores.
     */
    fun fetchConfiguration(
        endPoint: ApiPath,
        onSuccess: (ConfigurationResponse) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Success reports a single Boolean for the whole list of feature names.
     */
    fun fetchFeatureFlags(
        features: List<String>,
        endPoint: ApiPath,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * The screen is addressed by its id together with a ContentFeedScreenIdType.
     */
    fun fetchFeedScreen(
        id: String,
        type: ContentFeedScreenIdType,
        session: String,
        feedContext: FeedContext,
        endPoint: ApiPath,
        onSuccess: (ContentFeedScreenResponse) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable?

    fun fetchEducationalAlert(
        alertId: String,
        endPoint: ApiPath,
        onSuccess: (EducationalAlert) -> Unit,
        onError: (Throwable) -> Unit
    )
}
