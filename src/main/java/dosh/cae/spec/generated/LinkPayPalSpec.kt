/*
 * A linked account of this kind, with its one required attribute: the list where linking began.
 */
package dosh.cae.spec.generated

/**
 * CAE events of PayPal linking.
 */
object LinkPayPalSpec {
    enum class FromLocation { ACCOUNT_LIST, TRANSFER_LIST }

    class LinkPayPalSuccess(fromLocation: FromLocation) : CAESpecEvent("LinkPayPalSuccess", "fromLocation" to fromLocation)
}
