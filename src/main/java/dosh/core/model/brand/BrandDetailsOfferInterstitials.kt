package dosh.core.model.brand

/**
 * The backticks are needed because in is a Kotlin keyword.
 */
data class BrandDetailsOfferInterstitials(
    val `in`: In,
    val out: Out
) {
    data class In(
        val title: String,
        val termsPrefix: String,
        val termsAndConditions: String,
        val buttonTitle: String
    )
    data class Out(
        val title: String,
        val stepsPrefix: String,
        val stepsSuffix: String,
        val steps: List<String>,
        val buttonTitle: String
    )
}
