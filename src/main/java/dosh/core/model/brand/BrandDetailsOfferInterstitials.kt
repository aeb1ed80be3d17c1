/*
 * Serializable text model for the two interstitial screens of a brand offer: In holds terms copy,
 * Out holds a list of steps with a prefix and suffix, and each has its own title and button title.
 */
package dosh.core.model.brand

import java.io.Serializable

data class BrandDetailsOfferInterstitials(
    val `in`: In,
    val out: Out
) : Serializable {
    data class In(
        val title: String,
        val termsPrefix: String,
        val termsAndConditions: String,
        val buttonTitle: String
    ) : Serializable
    data class Out(
        val title: String,
        val stepsPrefix: String,
        val stepsSuffix: String,
        val steps: List<String>,
        val buttonTitle: String
    ) : Serializable
}
