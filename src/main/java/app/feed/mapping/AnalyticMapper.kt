/*
 * Builds a core Analytic from one analytic property's key and value.
 */
package app.feed.mapping

import dosh.core.model.feed.Analytic
import app.feed.AnalyticProperty

object AnalyticMapper {

    fun toAnalytic(data: AnalyticProperty): Analytic {
        return Analytic(data.key(), data.value())
    }
}
