/*
 * Base for API services built on RxJava and the Apollo client: it runs a cancellable delayed
 * callback on the Android main thread and turns an optional affiliate into a redeem-offer input.
 */
package com.solsaren.network.threading

import app.mapping.AffiliateNetworkTypeMapper
import com.solsaren.network.apollo.ApolloNetworkClient
import dosh.core.Location
import dosh.core.model.Affiliate
import dosh.schema.model.authed.type.RedeemOfferInput
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

abstract class BaseRxService(
    private val rxApolloUtility: RxApolloUtility,
    private val apolloUtility: ApolloNetworkClient,
    private val mainScheduler: Scheduler
) : ApiService {

    /**
     * Returns a cancel function; calling it before the timer fires stops onFinish from running,
     * and any timer error is dropped by IgnoreErrorAction.
     */
    fun scheduleAfterDelay(timeInSeconds: Long, onFinish: () -> Unit): () -> Unit {
        val timer = Observable
            .timer(timeInSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { onFinish() }, IgnoreErrorAction)

        return {
            timer.unsubscribe()
        }
    }

    protected fun toAffiliateInput(affiliate: Affiliate?): RedeemOfferInput? {
        // No affiliate means no input; otherwise the offer id, token and mapped network are copied
        // in.
        if (affiliate == null) return null
        return RedeemOfferInput.builder().offerId(affiliate.offerId).offerToken(affiliate.offerToken)
            .network(AffiliateNetworkTypeMapper.toSchemaNetworkType(affiliate.network)).build()
    }

    // Only forwards the location; the callbacks are not invoked here.
    override fun reverseGeocode(location: Location, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        apolloUtility.updateLocation(location)
    }
}
