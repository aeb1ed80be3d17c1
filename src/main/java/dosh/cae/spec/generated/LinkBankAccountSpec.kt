/*
 * A linked bank account, with where linking began and its source. Both enums are required, so both
 * attributes are always sent.
 */
package dosh.cae.spec.generated

/**
 * CAE events of bank account linking.
 */
object LinkBankAccountSpec {
    enum class FromLocation { ACCOUNT_LIST, TRANSFER_LIST }
    enum class Source { PLAID, OTHER }

    class LinkBankAccountSuccess(fromLocation: FromLocation, source: Source) :
        CAESpecEvent("LinkBankAccountSuccess", "fromLocation" to fromLocation, "source" to source)
}
