package dosh.core.model

/**
 * An educational alert (GetEducationalAlertResponseQuery): cards shown page by page
 * ([EducationAlertType.PAGINATION]) or as a list ([EducationAlertType.LIST]), with its navigation
 * bar actions, primary action and additional information.
 */
data class EducationalAlert(
    val navBarLeftAction: ActionButton?,
    val navBarRightAction: ActionButton?,
    val title: String?,
    val subtitle: String?,
    val cards: List<EducationalAlertCard>,
    val primaryAction: ActionButton?,
    val additionalInformation: FormattedText?,
    val style: EducationAlertType
)

data class EducationalAlertCard(
    val image: Image?,
    val title: String?,
    val body: FormattedText?
)

enum class EducationAlertType {
    PAGINATION,
    LIST
}
