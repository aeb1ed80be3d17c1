/*
 * The welcome offer choice. Only IntroductoryOfferSelected carries attributes, and of those only
 * offerTitle may be null and dropped.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the welcome offer.
 */
object OffersWelcomeSpec {
    class ChangeIntroductoryOfferTapped : CAESpecEvent("ChangeIntroductoryOfferTapped")
    class IntroductoryOfferSelected(offerId: String, offerTitle: String?, didReselect: Boolean, selectionReason: String) :
        CAESpecEvent("IntroductoryOfferSelected", "offerId" to offerId, "offerTitle" to offerTitle, "didReselect" to didReselect, "selectionReason" to selectionReason)
    class IntroductoryOfferSelectionScreen : CAESpecEvent("IntroductoryOfferSelectionScreen")
}
