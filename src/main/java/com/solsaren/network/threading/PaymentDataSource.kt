/*
 * Sends the SDK's GraphQL queries and mutations through one private helper, execute. On an io
 * thread it blocks until its preconditions are met, then subscribes to the operation's Single and
 * delivers the mapped result or the error on mainScheduler. By default a call waits for both the
 * token and session preconditions; fetchPing and fetchConfiguration wait only for the token. Each
 * running call's Cancelable sits in the shared requests set until its chain is unsubscribed, so
 * cancelAllRequests can reach them. The constructor hands this object to the session precondition,
 * which loads the user configuration back through fetchConfiguration.
 */
package com.solsaren.network.threading

import app.contentfeed.ActOnContentFeedItemBonusMutation
import app.contentfeed.ActivateProductOfferMutation
import app.contentfeed.ActivateSlideToRevealOfferMutation
import app.contentfeed.ActivateWelcomeOfferMutation
import app.contentfeed.BraintreeConfigurationQuery
import app.contentfeed.ContentFeedNextPageQuery
import app.contentfeed.ContentFeedSectionNextPageQuery
import app.contentfeed.DelinkCardMutation
import app.contentfeed.GetAccountSummaryQuery
import app.contentfeed.GetCardLinkConfigurationQuery
import app.contentfeed.GetCardsQuery
import app.contentfeed.GetContentFeedScreenQuery
import app.contentfeed.GetUserConfigurationQuery
import app.contentfeed.LinkCardMutation
import app.contentfeed.OffersWidgetQuery
import app.contentfeed.PoweredBySettingsQuery
import app.contentfeed.SetCardNameMutation
import app.feed.mapping.ContentFeedMapper
import app.feed.mapping.ContentFeedScreenIdTypeMapper
import app.feed.mapping.ContentFeedScreenMapper
import app.feed.mapping.FeedContextMapper
import app.mapping.BraintreeConfigurationMapper
import app.mapping.CardLinkMapper
import app.mapping.AccountTransactionInfoMapper
import app.mapping.ConfigurationMapper
import app.mapping.LinkCardMapper
import app.mapping.LinkedCardMapper
import app.mapping.OffersWidgetMapper
import app.mapping.RemoveLinkedCardMapper
import app.mapping.TransactionStatusMapper
import app.mapping.UrlActionMapper
import com.apollographql.apollo.api.Input
import com.solsaren.network.ApiPath
import com.solsaren.network.Precondition
import com.solsaren.network.PreconditionChecker
import com.solsaren.network.apollo.ApolloNetworkClient
import com.solsaren.network.preconditions.SessionPrecondition
import com.solsaren.network.preconditions.TokenPrecondition
import com.solsaren.network.threading.RxSubscriptionCancelable.Companion.rxCancelableRequest
import dosh.analytics.CAEAnalyticsTracker
import dosh.analytics.ImpressionTracker
import dosh.core.Location
import dosh.core.deeplink.DeepLinkManager
import dosh.core.error.DoshErrorManager
import dosh.core.error.DoshException
import dosh.core.model.AccountTransactionInfo
import dosh.core.model.Affiliate
import dosh.core.model.BraintreeConfigurationResponse
import dosh.core.model.Card
import dosh.core.model.CardLinkConfiguration
import dosh.core.model.ConfigurationResponse
import dosh.core.model.EducationalAlert
import dosh.core.model.LinkCardResponse
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.OffersWidgetResponse
import dosh.core.model.RemoveLinkedCardResponse
import dosh.core.model.SearchLocation
import dosh.core.model.Section
import dosh.core.model.SetCardNameResponse
import dosh.core.model.TransactionStatus
import dosh.core.model.feed.Content
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedScreenIdType
import dosh.core.model.feed.ContentFeedScreenResponse
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.Venue
import com.solsaren.network.repository.ThreadRepository
import app.contentfeed.PingQuery
import dosh.core.model.PoweredBySettingsLineItem
import rx.Completable
import rx.Scheduler
import rx.Single
import rx.schedulers.Schedulers
import java.util.Collections

/**
 * The SDK's gateway to its server (SdkFactory.createNetworkComponent builds it): every call first
 * waits for its preconditions on an io thread (a valid session token from the host's token
 * creator, then the user's session ids from the user configuration), then runs its GraphQL
 * operation and hands the mapped result, or the error, to its callbacks on [mainScheduler].
 */
class PaymentDataSource internal constructor(
    private val rxApolloUtility: RxApolloUtility,
    private val apolloUtility: ApolloNetworkClient,
    private val mainScheduler: Scheduler,
    private val sessionPrecondition: SessionPrecondition,
    private val caeProvider: CAEAnalyticsTracker,
    private val caeImpressionsTracker: ImpressionTracker,
    internal val tokenPrecondition: TokenPrecondition,
    private val deepLinkManager: DeepLinkManager
) : BaseRxService(rxApolloUtility, apolloUtility, mainScheduler), ThreadRepository {

    /** The host's session token creator (PoweredByDosh.setSessionTokenCreator) as the token precondition's fetcher. */
    val sessionTokenFetcher = SessionTokenFetcher(tokenPrecondition)

    /**
     * Cancelables of calls still running. execute adds an entry only when the subscription has not
     * already ended, and the chain's doOnUnsubscribe hook removes it. The set is synchronized
     * because the add and the remove can happen on different threads.
     */
    private val requests: MutableSet<Cancelable> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Runs during construction, after the fields above are set, so the precondition already holds
     * this object before any call waits on it.
     */
    init {
        // The session precondition loads the user configuration through this gateway.
        sessionPrecondition.setRepository(this)
    }

    /**
     * Adapts a host token creator, whose callback accepts a nullable token, to the precondition's
     * fetcher, whose callback takes a non-null String.
     */
    class SessionTokenFetcher internal constructor(private val tokenPrecondition: TokenPrecondition) {
        /**
         * The creator is called with a callback when a call needs a token and none valid is held; a
         * null token it gives counts as a missing one. A null creator leaves no way to get a token.
         */
        fun updateTokenCreator(tokenCreator: ((getSessionToken: (String?) -> Unit) -> Unit)?) {
            // A non-null creator is wrapped so each token it reports passes through, with null
            // replaced by an empty string; a null creator reaches setFetcher as null rather than
            // wrapped.
            tokenPrecondition.setFetcher(tokenCreator?.let { creator ->
                { callback: (String) -> Unit -> creator { token -> callback(token ?: "") } }
            })
        }
    }

    /** Stops every call still running; their callbacks are not called. */
    fun cancelAllRequests() {
        // Copies and clears the set under its lock, then cancels outside the lock. Cancelling runs
        // each chain's doOnUnsubscribe hook, which calls requests.remove; iterating the live set
        // would race with those removals, while after the clear they find nothing to remove.
        val running = synchronized(requests) { requests.toList().also { requests.clear() } }
        running.forEach { it.cancel() }
    }

    fun noOp() = Unit

    /**
     * Shared by the calls below: subscribes to operation only once the preconditions are
     * satisfied, and returns a Cancelable for the whole chain. The wait runs on an io thread, so
     * the caller's thread is not blocked, and the callbacks run on mainScheduler.
     */
    private fun <T> execute(
        operation: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        preconditions: List<Precondition> = listOf(tokenPrecondition, sessionPrecondition)
    ): Cancelable {
        // Left null until subscribe returns, because the unsubscribe hook captures it before the
        // Cancelable exists. If the chain ends before the assignment, the hook finds null and
        // removes nothing, which is why the add below checks isUnsubscribed first.
        var cancelable: Cancelable? = null
        val subscription = Single.fromCallable {
            var timedOut: Precondition? = null
            // Blocks this io thread until the checker finishes; the callback stores the
            // precondition it reports as timed out, so a failed wait can name its cause.
            val satisfied = PreconditionChecker(preconditions) { timedOut = it }.awaitPreconditions()
            satisfied to timedOut
        }
            .subscribeOn(Schedulers.io())
            .flatMap { (satisfied, timedOut) ->
                if (satisfied) {
                    // The operation is subscribed only here, after the checker reported success;
                    // when it did not, the operation is never subscribed.
                    operation
                } else {
                    // For example, if the token precondition timed out, onError receives
                    // DoshException.TokenFetchTimeout.
                    Single.error(preconditionTimeout(timedOut))
                }
            }
            .observeOn(mainScheduler)
            .doOnUnsubscribe { cancelable?.let { requests.remove(it) } }
            .subscribe({ onSuccess(it) }, { onError(it) })
        // Records the Cancelable for the hook and registers it unless the chain already ended, so
        // a finished call is not left in requests.
        return subscription.rxCancelableRequest().also {
            cancelable = it
            if (!subscription.isUnsubscribed) requests.add(it)
        }
    }

    /**
     * Builds the error for an unsatisfied wait. A TokenPrecondition timeout is tracked through
     * that precondition's analytics service and passed to DoshErrorManager before the shared
     * TokenFetchTimeout is returned. Any other precondition gives an IllegalStateException naming
     * its runtime class, for example "Timed out waiting for SessionPrecondition". If no
     * precondition was reported, the message ends in "null".
     */
    private fun preconditionTimeout(precondition: Precondition?): Throwable =
        if (precondition is TokenPrecondition) {
            precondition.caeAnalyticsService.trackSdkAuthTokenPartnerTimedOut()
            DoshException.TokenFetchTimeout.also { DoshErrorManager.onError(it) }
        } else {
            IllegalStateException("Timed out waiting for ${precondition?.javaClass?.simpleName}")
        }

    /**
     * Lets a Completable go through execute, which expects a Single: completion becomes one Unit
     * value and an error stays an error.
     */
    private fun Completable.toUnitSingle(): Single<Unit> = toSingle { Unit }

    /**
     * Renames the card on the fixed PoweredByPath endpoint and copies the returned id and name
     * into SetCardNameResponse.
     */
    override fun setCardName(
        card: Card,
        cardName: String,
        onSuccess: (SetCardNameResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.mutate(ApiPath.PoweredByPath, SetCardNameMutation(card.cardId, cardName))
                .map { SetCardNameResponse(it.setCardName.cardId, it.setCardName.cardName) },
            onSuccess, onError
        )
    }

    override fun removeLinkedCard(
        card: Card,
        onSuccess: (RemoveLinkedCardResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.mutate(ApiPath.PoweredByPath, DelinkCardMutation(card.cardId))
                .map { RemoveLinkedCardMapper.mapRemoveLinkedCard(it.removeLinkedCard) },
            onSuccess, onError
        )
    }

    /**
     * Loads the next page of one feed section, starting at pageToken. Unlike the Unit-returning
     * calls, this one returns the Cancelable, so the caller can stop the page load.
     */
    override fun fetchContent(
        id: String,
        session: String,
        feedContext: FeedContext,
        pageToken: String,
        pageSize: Int,
        endPoint: ApiPath,
        onSuccess: (Content) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable? = execute(
        rxApolloUtility.fetchContent(
            endPoint,
            ContentFeedSectionNextPageQuery(id, session, FeedContextMapper.toSearchInput(feedContext), pageToken, pageSize, false)
        ),
        onSuccess, onError
    )

    /**
     * Runs the slide-to-reveal activation for itemID; onSuccess gets the Boolean that
     * mutateSuccess produces.
     */
    override fun verifyOfferItem(
        itemID: String,
        endPoint: ApiPath,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(rxApolloUtility.mutateSuccess(endPoint, ActivateSlideToRevealOfferMutation(itemID)), onSuccess, onError)
    }

    /**
     * The activation yields no value, so its Completable becomes a Unit Single, and the wrapper
     * lambda drops that Unit before calling the no-argument onSuccess.
     */
    override fun activateOfferItem(
        offerItemActivationDetails: OfferItemActivationDetails,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(rxApolloUtility.activateOfferItem(offerItemActivationDetails).toUnitSingle(), { onSuccess() }, onError)
    }

    /**
     * toCompletable discards the mutation's data; only success or failure reaches the callbacks.
     */
    override fun activateProductOfferItem(
        offerItemActivationDetails: OfferItemActivationDetails,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.mutate(
                ApiPath.PoweredByPath,
                ActivateProductOfferMutation(offerItemActivationDetails.activationContext)
            ).toCompletable().toUnitSingle(),
            { onSuccess() }, onFailure
        )
    }

    /**
     * Builds one line item per settings row whose url action could be created. Rows for which
     * createUrlActionOrNull returns null are dropped, and order is kept. For example, three rows
     * where only the second yields null give a two-item list of the first and third.
     */
    override fun fetchPoweredBySettings(
        onSuccess: (List<PoweredBySettingsLineItem>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.query(ApiPath.PoweredByPath, PoweredBySettingsQuery()).map { data ->
                data.poweredBySettings.mapNotNull { row ->
                    UrlActionMapper.createUrlActionOrNull(deepLinkManager, row.urlAction?.fragments?.urlActionDetails)
                        ?.let { PoweredBySettingsLineItem(row.title, row.subtitle, it) }
                }
            },
            onSuccess, onError
        )
    }

    /**
     * Calls onError at once on the caller's thread. There is no request, no precondition wait and
     * no switch to mainScheduler, and nothing enters requests, so cancelAllRequests cannot
     * suppress this error.
     */
    override fun deactivateOfferItem(
        offerItemActivationDetails: OfferItemActivationDetails,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        onError(UnsupportedOperationException("The SDK's schema has no operation to deactivate an offer"))
    }

    /**
     * Every argument is wrapped with Input.fromNullable. A null result from ContentFeedMapper
     * becomes an IllegalStateException thrown inside map, which the Rx chain delivers to onError
     * instead of onSuccess.
     */
    override fun fetchContentFeed(
        endPoint: ApiPath,
        id: String,
        session: String,
        feedContext: FeedContext,
        pageToken: String,
        pageSize: Int,
        onSuccess: (ContentFeed) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable? = execute(
        apolloUtility.query(
            endPoint,
            ContentFeedNextPageQuery(
                Input.fromNullable(id),
                Input.fromNullable(session),
                Input.fromNullable(FeedContextMapper.toSearchInput(feedContext)),
                Input.fromNullable(pageToken),
                Input.fromNullable(pageSize),
                false
            )
        ).map { data ->
            ContentFeedMapper.mapFeed(
                deepLinkManager,
                data.contentFeed?.sectionsResponse?.fragments?.contentFeedSectionsResponseDetails
            ) ?: throw IllegalStateException("Content feed cannot be null")
        },
        onSuccess, onError
    )

    /** Acts on a bonus content item (opts in to or redeems it). */
    override fun fetchContentItem(
        contentItemId: String,
        onSuccess: (Unit) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable? = execute(
        rxApolloUtility.executeMutation(ApiPath.PoweredByPath, ActOnContentFeedItemBonusMutation(contentItemId, false))
            .toUnitSingle(),
        onSuccess, onError
    )

    /**
     * As with the content feed, a null configuration from CardLinkMapper becomes an
     * IllegalStateException that reaches onError.
     */
    override fun fetchCardLinkConfiguration(
        onSuccess: (CardLinkConfiguration) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.query(ApiPath.PoweredByPath, GetCardLinkConfigurationQuery()).map {
                CardLinkMapper.toCardLinkConfiguration(it)
                    ?: throw IllegalStateException("Card link configuration cannot be null")
            },
            onSuccess, onError
        )
    }

    /**
     * Flattens the geocode results of all returned segments into one list, in segment order. For
     * example, segments holding [a, b] and [c] give [a, b, c], and no segments give an empty list.
     */
    override fun searchLocations(
        endPoint: ApiPath,
        text: String,
        onSuccess: (List<SearchLocation>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            rxApolloUtility.searchLocations(endPoint, text).map { segments -> segments.flatMap { it.geocodeResults } },
            onSuccess, onError
        )
    }

    override fun fetchBraintreeConfiguration(
        onSuccess: (BraintreeConfigurationResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.query(ApiPath.PoweredByPath, BraintreeConfigurationQuery())
                .map { BraintreeConfigurationMapper.toBraintreeConfigurationResponse(it.appConfiguration) },
            onSuccess, onError
        )
    }

    /**
     * accountId and the converted affiliate go in as Input.fromNullable values, so either may be
     * null; the nonce is passed as is.
     */
    override fun linkCard(
        nonce: String,
        accountId: String?,
        affiliate: Affiliate?,
        onSuccess: (LinkCardResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            apolloUtility.mutate(
                ApiPath.PoweredByPath,
                LinkCardMutation(nonce, Input.fromNullable(accountId), Input.fromNullable(toAffiliateInput(affiliate)))
            ).map { LinkCardMapper.mapLinkCardResponse(it.linkCard) },
            onSuccess, onError
        )
    }

    override fun searchVenues(
        search: String?,
        categories: List<String>?,
        location: Location?,
        endPoint: ApiPath,
        onSuccess: (List<Venue>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Passes the arguments straight to rxApolloUtility; execute adds only the precondition
        // wait and the thread switch.
        execute(rxApolloUtility.searchVenues(search, categories, location, endPoint), onSuccess, onError)
    }

    /** Activates the welcome offer [offerId]; the answer is the welcome offer's section as it now is. */
    override fun fetchOfferSection(
        offerId: String,
        sessionId: String,
        onSuccess: (Section) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(
            rxApolloUtility.mutateFeedSection(ApiPath.PoweredByPath, ActivateWelcomeOfferMutation(offerId, sessionId, false)),
            onSuccess, onError
        )
    }

    /** The integration checklist's check that the server takes the session token: its ping. */
    fun fetchPing(onSuccess: (PingResponse) -> Unit, onError: (Throwable) -> Unit) {
        // Waits only for the token precondition, so the ping can run before the session
        // precondition is satisfied.
        execute(
            apolloUtility.query(ApiPath.PoweredByPath, PingQuery()).map { PingResponse(it.ping) },
            onSuccess, onError,
            preconditions = listOf(tokenPrecondition)
        )
    }

    /** Called by the session precondition itself, so it waits only for the session token. */
    override fun fetchConfiguration(
        endPoint: ApiPath,
        onSuccess: (ConfigurationResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Listing sessionPrecondition here would make the configuration load wait on the very
        // precondition that needs its result, so the load could only time out.
        execute(
            apolloUtility.query(endPoint, GetUserConfigurationQuery()).map { ConfigurationMapper.toConfiguration(it) },
            onSuccess, onError,
            preconditions = listOf(tokenPrecondition)
        )
    }

    /**
     * Hands the list to checkFeatures; onSuccess receives the single Boolean it produces for all
     * requested features.
     */
    override fun fetchFeatureFlags(
        features: List<String>,
        endPoint: ApiPath,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(rxApolloUtility.checkFeatures(features, endPoint), onSuccess, onError)
    }

    /**
     * Converts the screen id type to the schema's type. The session goes in as Input.fromNullable,
     * while the search input built from feedContext is passed directly.
     */
    override fun fetchFeedScreen(
        id: String,
        type: ContentFeedScreenIdType,
        session: String,
        feedContext: FeedContext,
        endPoint: ApiPath,
        onSuccess: (ContentFeedScreenResponse) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable? = execute(
        apolloUtility.query(
            endPoint,
            GetContentFeedScreenQuery(
                id,
                ContentFeedScreenIdTypeMapper.toSchemaScreenIdType(type),
                Input.fromNullable(session),
                FeedContextMapper.toSearchInput(feedContext),
                false
            )
        ).map { ContentFeedScreenMapper.mapScreenResponse(deepLinkManager, it) },
        onSuccess, onError
    )

    override fun fetchEducationalAlert(
        alertId: String,
        endPoint: ApiPath,
        onSuccess: (EducationalAlert) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        execute(rxApolloUtility.fetchEducationalAlert(alertId, endPoint), onSuccess, onError)
    }

    /**
     * Named success and failure where the other calls say onSuccess and onError. The Cancelable is
     * not returned, so only cancelAllRequests can stop this call.
     */
    fun fetchCards(success: (List<Card>) -> Unit, failure: (Throwable) -> Unit) {
        execute(
            apolloUtility.query(ApiPath.PoweredByPath, GetCardsQuery()).map { LinkedCardMapper.toCardList(it) },
            success, failure
        )
    }

    /**
     * Returns the Cancelable to the caller; a null sessionId is still passed, wrapped by
     * Input.fromNullable.
     */
    fun fetchOffersWidget(
        sessionId: String?,
        onSuccess: (OffersWidgetResponse) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable = execute(
        apolloUtility.query(ApiPath.PoweredByPath, OffersWidgetQuery(Input.fromNullable(sessionId)))
            .map { OffersWidgetMapper.toOffersWidgetResponse(deepLinkManager, it) },
        onSuccess, onError
    )

    /** A page of the wallet's transactions (from [cursor]; null is the first page), with the summary around them. */
    fun fetchTransactions(
        cursor: String?,
        limit: Int,
        statusFilter: List<TransactionStatus>,
        onSuccess: (AccountTransactionInfo) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable = execute(
        apolloUtility.query(
            ApiPath.PoweredByPath,
            GetAccountSummaryQuery(
                Input.fromNullable(cursor), Input.fromNullable(limit),
                Input.fromNullable(TransactionStatusMapper.toSchemaStatuses(statusFilter))
            )
        ).map { AccountTransactionInfoMapper.toAccountTransactionInfo(it, deepLinkManager) },
        onSuccess, onError
    )
}
