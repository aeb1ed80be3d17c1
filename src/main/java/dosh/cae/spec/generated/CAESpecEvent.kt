package dosh.cae.spec.generated

/**
 * An event of the CAE specs: its name and its attributes (null values left out).
 */
open class CAESpecEvent(val name: String, vararg attributes: Pair<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    val attributes: Array<Pair<String, Any>> =
        attributes.filter { it.second != null }.map { it as Pair<String, Any> }.toTypedArray()
}

/**
 * An error of the CAE specs: its code (name), message and severity, and its attributes.
 */
open class CAESpecError(
    name: String,
    val message: String,
    val severity: String,
    vararg attributes: Pair<String, Any?>
) : CAESpecEvent(name, *attributes)
