/*
 * Events of act-and-earn bonuses. Where bonusId appears it is required, while the other arguments
 * may be null and are then left out.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the act-and-earn bonuses.
 */
object ActAndEarnSpec {
    enum class VisualState { COMPLETED, LOCKED, UNLOCKED }

    class ActEarnBonusDescriptionModal : CAESpecEvent("ActEarnBonusDescriptionModal")
    class ActEarnBonusDetailsButtonTapped(bonusId: String, buttonText: String?, deeplinkUrl: String?) :
        CAESpecEvent("ActEarnBonusDetailsButtonTapped", "bonusId" to bonusId, "buttonText" to buttonText, "deeplinkUrl" to deeplinkUrl)
    /**
     * rewardAmount is Any?, so any value, or none, passes through as given. bonusState goes in as
     * the VisualState value.
     */
    class ActEarnBonusDetailsTapped(bonusId: String, bonusState: VisualState?, buttonText: String?, deeplinkUrl: String?, rewardAmount: Any?) :
        CAESpecEvent("ActEarnBonusDetailsTapped", "bonusId" to bonusId, "bonusState" to bonusState, "buttonText" to buttonText, "deeplinkUrl" to deeplinkUrl, "rewardAmount" to rewardAmount)
    class ActEarnEarnedBonusModal : CAESpecEvent("ActEarnEarnedBonusModal")
    class ActEarnEducation : CAESpecEvent("ActEarnEducation")
    class ActEarnOptedIn(bonusId: String) : CAESpecEvent("ActEarnOptedIn", "bonusId" to bonusId)
}
