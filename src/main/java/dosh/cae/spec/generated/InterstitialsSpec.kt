/*
 * Educational alert events. Only the card update carries attributes, its alertId and position, and
 * both are always present.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the educational alerts.
 */
object InterstitialsSpec {
    class EducationalAlert : CAESpecEvent("EducationalAlert")
    class EducationalAlertCardUpdated(alertId: String, position: Int) :
        CAESpecEvent("EducationalAlertCardUpdated", "alertId" to alertId, "position" to position)
}
