/*
 * Taps on the linking screen, each a bare name, plus the success event. Its one attribute is the
 * required location where linking began.
 */
package dosh.cae.spec.generated

/**
 * CAE events of Venmo linking.
 */
object VenmoSpec {
    /**
     * A FromLocation of its own, separate from the same-named enums of the other linking specs.
     */
    enum class FromLocation { ACCOUNT_LIST, TRANSFER_LIST }

    class LinkVenmoClickGetVenmoStore : CAESpecEvent("LinkVenmoClickGetVenmoStore")
    class LinkVenmoClickOpenVenmo : CAESpecEvent("LinkVenmoClickOpenVenmo")
    class LinkVenmoClickPrivacyPolicy : CAESpecEvent("LinkVenmoClickPrivacyPolicy")
    class LinkVenmoClickSubmit : CAESpecEvent("LinkVenmoClickSubmit")
    class LinkVenmoClickUserAgreement : CAESpecEvent("LinkVenmoClickUserAgreement")
    class LinkVenmoClickWhatIsVenmo : CAESpecEvent("LinkVenmoClickWhatIsVenmo")
    class LinkVenmoSuccess(fromLocation: FromLocation) : CAESpecEvent("LinkVenmoSuccess", "fromLocation" to fromLocation)
}
