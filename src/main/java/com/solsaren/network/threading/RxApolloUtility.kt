/*
 * Wraps the Apollo network client in RxJava Single and Completable calls for content-feed
 * mutations and queries. Each method builds a generated query or mutation, sends it to an ApiPath,
 * and maps the typed response into a core model through a mapper object; several of these mappers
 * receive the shared deepLinkManager. Completable-returning methods discard the response and
 * report only completion or error. Errors from the client, and exceptions thrown inside a mapping
 * step, reach subscribers as the Single's error.
 */
package com.solsaren.network.threading

import app.contentfeed.ActivateFeaturesMutation
import app.contentfeed.ActivateOfferItemMutation
import app.contentfeed.ActivateSlideToRevealOfferMutation
import app.contentfeed.ActivateWelcomeOfferMutation
import app.contentfeed.ActOnContentFeedItemBonusMutation
import app.contentfeed.ContentFeedSectionNextPageQuery
import app.contentfeed.GeocodeLookupQuery
import app.contentfeed.GetEducationalAlertResponseQuery
import app.contentfeed.GetVenuesQuery
import app.contentfeed.PingQuery
import app.feed.mapping.ContentMapper
import app.feed.mapping.SectionMapper
import app.mapping.EducationalAlertMapper
import com.solsaren.network.ApiPath
import com.solsaren.network.apollo.ApolloNetworkClient
import dosh.core.Location
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.EducationalAlert
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.SearchLocationSegment
import dosh.core.model.Section
import dosh.core.model.feed.Content
import dosh.core.model.feed.Venue
import dosh.schema.model.authed.type.Coordinate
import dosh.schema.model.authed.type.ProductArea
import rx.Completable
import rx.Single
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Query

open class RxApolloUtility(
    private val apolloUtility: ApolloNetworkClient,
    val deepLinkManager: DeepLinkManager,
) {

    /**
     * Sends all the feature names in one activation mutation; SuccessMapper turns the reply into
     * true only when the server reports success.
     */
    fun checkFeatures(features: List<String>, endPoint: ApiPath): Single<Boolean> {
        val mutate = ActivateFeaturesMutation(features)
        return apolloUtility.mutate(endPoint, mutate).map(SuccessMapper)
    }

    /**
     * The response body is discarded; subscribers learn only whether the mutation completed or
     * failed.
     */
    open fun executeMutation(authenticated: ApiPath, mutate: ActOnContentFeedItemBonusMutation): Completable {
        return apolloUtility.mutate(authenticated, mutate).toCompletable()
    }

    /**
     * Always targets the powered-by path and sends only the activation context taken from the
     * details.
     */
    fun activateOfferItem(offerItemActivationDetails: OfferItemActivationDetails): Completable {
        return apolloUtility.mutate(
            ApiPath.PoweredByPath,
            ActivateOfferItemMutation(offerItemActivationDetails.activationContext)
        ).toCompletable()
    }

    open fun mutateSuccess(endPoint: ApiPath, mutate: ActivateSlideToRevealOfferMutation): Single<Boolean> {
        return apolloUtility.mutate(endPoint, mutate).map(MutationSuccessMapper)
    }

    /**
     * The section fragment is null when the welcome offer result is absent, and SectionMapper
     * receives that null as is.
     */
    open fun mutateFeedSection(endPoint: ApiPath, mutate: ActivateWelcomeOfferMutation): Single<Section> {
        return apolloUtility.mutate(endPoint, mutate).map {
            SectionMapper.toSection(deepLinkManager, it.activateWelcomeOffer()?.fragments()?.contentFeedSectionDetails())
        }
    }

    fun fetchEducationalAlert(alertId: String, endpoint: ApiPath): Single<EducationalAlert> {
        return apolloUtility.query(endpoint, GetEducationalAlertResponseQuery(alertId))
            .map { response ->
                val mapper = EducationalAlertMapper
                mapper.mapAlert(response, deepLinkManager)
            }
    }

    /**
     * A null contentFeedSection throws inside map, so the Single fails with IllegalStateException
     * instead of emitting content.
     */
    open fun fetchContent(endPoint: ApiPath, query: ContentFeedSectionNextPageQuery): Single<Content> {
        return apolloUtility.query(endPoint, query)
            .map { response ->
                val contentSection = response.contentFeedSection
                    ?: throw IllegalStateException("Content section cannot be null")
                ContentMapper.toContent(
                    deepLinkManager,
                    contentSection.content.fragments.contentFeedSectionContentDetails
                )
            }
    }

    open fun searchVenues(search: String?, categories: List<String>?, location: Location?, endPoint: ApiPath): Single<List<Venue>> {
        // A Coordinate is built only when a location is given; its lon value goes into the lng
        // field.
        val schemaCoordinate = location?.let {
            Coordinate.builder().lat(it.lat).lng(it.lon).build()
        }
        // Each filter is wrapped in Input so that search text, categories and coordinate may each
        // be null.
        val venuesQuery = GetVenuesQuery(
            Input.fromNullable(search),
            Input.fromNullable(categories),
            Input.fromNullable(schemaCoordinate)
        )

        return apolloUtility.query(endPoint, venuesQuery).map(VenuesMapper)
    }

    /**
     * The lookup is always scoped to the OFFERS product area; SearchLocationSegmentsMapper turns
     * the reply into segments.
     */
    open fun searchLocations(endPoint: ApiPath, text: String): Single<List<SearchLocationSegment>> {
        val searchLocationQuery = GeocodeLookupQuery(text, Input.fromNullable(ProductArea.OFFERS))
        return apolloUtility.query(endPoint, searchLocationQuery).map(SearchLocationSegmentsMapper)
    }

    // The query is always sent to the powered-by path, whatever endpoint is passed.
    fun runQuery(endpoint: ApiPath, query: Query<PingQuery.PingData, PingQuery.PingData, *>): Single<PingQuery.PingData> {
        return apolloUtility.query(ApiPath.PoweredByPath, query)
    }
}
