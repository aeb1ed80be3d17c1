/*
 * Turns venue query data into venues; null data or a null mapper result gives an empty list.
 */
package com.solsaren.network.threading

import app.contentfeed.GetVenuesQuery
import app.mapper.VenueMapper
import dosh.core.model.feed.Venue
import rx.functions.Func1

internal object VenuesMapper : Func1<GetVenuesQuery.Data2?, List<Venue>> {
    override fun call(data: GetVenuesQuery.Data2?): List<Venue> = VenueMapper.toVenues(data?.venues).orEmpty()
}
