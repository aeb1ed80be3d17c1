/*
 * Base for analytics events. It copies app, session, foreground and locale fields from the props
 * when constructed, stamps the creation time under the JSON key ts, and leaves location, user ids
 * and variants as mutable fields to fill in later.
 */
package dosh.cae.event

import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEEventType
import dosh.cae.model.CAEVariant
import dosh.core.Location
import java.util.Date
import java.util.UUID
import com.google.gson.annotations.SerializedName

abstract class CAEBaseEvent(
    props: CAEBaseEventProps,
    private val type: CAEEventType
) {

    /**
     * Only for an internal use.
     */
    internal val id: String = UUID.randomUUID().toString()

    private val appVersion: String = props.appVersion
    private val sdkVersion: String = props.sdkVersion
    private val applicationId: String = props.applicationId
    private val sessionId: String = props.sessionId
    private val foregroundId: String = props.foregroundId
    private val foregroundTs: Date = props.foregroundTs
    private val timeZone: String = props.timeZone
    private val languages: List<String> = props.languages

    @SerializedName("ts")
    private val timestamp = Date()

    /**
     * User location
     */
    var location: Location? = null

    /**
     * User-scoped ids
     */
    var userId: String? = null

    var marketplaceUserId: String? = null

    /**
     * Variants the user is assigned to
     */
    var variants: List<CAEVariant>? = null
}
