/*
 * Sends each distinct impression once as an analytics event and remembers the ones already sent
 * until clearImpressions empties the set. Deduplication relies on ImpressionMetadata equality. The
 * synchronized methods keep the check-and-add atomic across threads.
 */
package dosh.analytics

import dosh.cae.event.ImpressionMetadata
import dosh.cae.model.CAEEventData
import dosh.cae.model.CAEEventType

open class ImpressionTracker(
    private val caeProvider: CAEAnalyticsTracker
) {
    private var impressions: MutableSet<ImpressionMetadata> = mutableSetOf()

    private fun sendEvent(impressionMetadata: ImpressionMetadata) {
        val additionalProperties = mutableMapOf<String, Any?>()

        impressionMetadata.analytics?.forEach {
            additionalProperties[it.key] = it.value
        }

        // Non-null eventAttributes are applied after analytics, so when a key appears in both, the
        // attribute value wins.
        impressionMetadata.eventAttributes?.forEach {
            if (it.second != null) {
                additionalProperties[it.first] = it.second
            }
        }

        val caeEventData = CAEEventData(
            type = CAEEventType.EVENT.name,
            attributes = additionalProperties,
            eventName = impressionMetadata.eventName,
            sent = false,
            userId = impressionMetadata.userId
        )

        caeProvider.trackEventData(caeEventData)
    }

    @Synchronized
    open fun trackImpression(impressionMetadata: ImpressionMetadata) {
        // A repeated impression sends nothing.
        if (!impressions.contains(impressionMetadata)) {
            impressions.add(impressionMetadata)

            sendEvent(impressionMetadata)
        }
    }

    @Synchronized
    open fun clearImpressions() {
        impressions.clear()
    }
}
