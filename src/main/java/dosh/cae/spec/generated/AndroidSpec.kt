package dosh.cae.spec.generated

/**
 * CAE errors particular to Android.
 */
object AndroidSpec {
    class VoyageDirectionsNotFound(message: String) :
        CAESpecError("VoyageDirectionsNotFound", message, "warning", "message" to message)
}
