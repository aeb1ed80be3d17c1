package dosh.cae.spec.generated

/**
 * CAE events of referrals.
 */
object ReferSpec {
    class ReferLinkOnWalletTapped : CAESpecEvent("ReferLinkOnWalletTapped")
}
