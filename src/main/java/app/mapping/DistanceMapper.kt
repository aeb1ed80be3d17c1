/*
 * Wraps formatted distance text in a core model, passing null through.
 */
package app.mapping

import dosh.core.model.Distance
import app.feed.DistanceDetails

object DistanceMapper {
    fun mapDistance(data: DistanceDetails?): Distance? = data?.let { Distance(it.formatted()) }
}
