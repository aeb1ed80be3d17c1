package dosh.core.authentication

/**
 * The PoweredBy session: the token and the ids the partner app, the device and the user
 * configuration give.
 */
interface PoweredBySessionCredentials : SessionCredentials {
    val doshUserId: String
    val marketPlaceId: String
    val appId: String
    val deviceId: String
    val adId: String
}
