package dosh.cae.model

/**
 * A ready-made event (an impression) to track as it is: its name, attributes and user.
 * With overrideUserId the tracker's current user replaces userId.
 */
class CAEEventData(
    val type: String,
    val attributes: Map<String, Any?>,
    val eventName: String,
    val sent: Boolean,
    val userId: String?,
    val overrideUserId: Boolean = false
)
