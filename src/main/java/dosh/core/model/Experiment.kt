package dosh.core.model

/** An experiment the user is in, and the variant they see (null: none). */
data class Experiment(
    val name: String,
    val variant: String?
)

/** The user's experiments, keyed by experiment name. */
data class Experiments(
    val experimentsMap: Map<String, Experiment>
)

/** Third-party keys from the user configuration (the Button SDK's application id). */
data class VendorKeys(
    val buttonApplicationId: String?
)
