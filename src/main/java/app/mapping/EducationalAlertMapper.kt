/*
 * Converts an educational alert query response into the core EducationalAlert model. mapAlert
 * checks which response variant arrived and passes it to the pagination or list mapper. Each of
 * those builds nav bar actions, the primary action and additional text through ActionButtonMapper
 * and TextMapper, sharing one DeepLinkManager, and maps its cards one by one through mapCard. A
 * variant whose details fragment is absent yields null, and an unknown variant throws.
 */
package app.mapping

import app.contentfeed.GetEducationalAlertResponseQuery
import app.feed.EducationalAlertCardDetails
import app.feed.EducationalAlertDetails
import app.feed.ListEducationalAlertDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.EducationAlertType
import dosh.core.model.EducationalAlert
import dosh.core.model.EducationalAlertCard

object EducationalAlertMapper {

    /**
     * Keeps the card order from the response; an empty card list gives an empty list, not null.
     */
    private fun mapPaginationCards(details: EducationalAlertDetails): List<EducationalAlertCard> {
        return details.cards.map {
            mapCard(it.fragments.educationalAlertCardDetails)
        }
    }

    /**
     * Works like the pagination card mapping but reads items and fragments through accessor
     * methods of the list details type.
     */
    private fun mapListCards(details: ListEducationalAlertDetails): List<EducationalAlertCard> {
        return details.items().map {
            mapCard(it.fragments().educationalAlertCardDetails())
        }
    }

    private fun mapPaginationAlert(
        data: GetEducationalAlertResponseQuery.AsEducationalAlert,
        deepLinkManager: DeepLinkManager,
    ): EducationalAlert? {
        // Stays null when the details fragment is missing, and mapAlert then returns that null for
        // this variant.
        var educationalAlert: EducationalAlert? = null
        val educationalAlertDetails = data.fragments.educationalAlertDetails
        educationalAlertDetails?.let {
            // Nav bar actions and additional info are reached through safe calls, so a missing one
            // is passed on as null. primaryAction is read without safe calls, so it must be
            // present. Subtitle is always null for this style.
            educationalAlert = EducationalAlert(
                navBarLeftAction = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    educationalAlertDetails.navBarLeftAction?.fragments?.urlActionButtonDetails
                ),
                navBarRightAction = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    educationalAlertDetails.navBarRightAction?.fragments?.urlActionButtonDetails
                ),
                title = educationalAlertDetails.title,
                subtitle = null,
                cards = mapPaginationCards(it),
                primaryAction = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    educationalAlertDetails.primaryAction.fragments.urlActionButtonDetails
                ),
                additionalInformation = TextMapper.fromNullableText(
                    educationalAlertDetails.additionalInfo?.fragments?.formattedTextDetails
                ),
                style = EducationAlertType.PAGINATION
            )
        }
        return educationalAlert
    }

    private fun mapListAlert(
        data: GetEducationalAlertResponseQuery.AsListEducationalAlert,
        deepLinkManager: DeepLinkManager,
    ): EducationalAlert? {
        var educationalAlert: EducationalAlert? = null
        val educationalAlertDetails = data.fragments.listEducationalAlertDetails
        // Mirrors the pagination mapper but takes the subtitle from the response and tags the
        // alert with the LIST style.
        educationalAlertDetails?.let { alert ->
            educationalAlert = EducationalAlert(
                navBarLeftAction = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    educationalAlertDetails.navBarLeftAction()?.fragments()?.urlActionButtonDetails()
                ),
                navBarRightAction = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    educationalAlertDetails.navBarRightAction()?.fragments()?.urlActionButtonDetails()
                ),
                title = educationalAlertDetails.title(),
                subtitle = educationalAlertDetails.subtitle(),
                cards = mapListCards(alert),
                primaryAction = ActionButtonMapper.toActionButtonOrNull(
                    deepLinkManager,
                    educationalAlertDetails.primaryAction().fragments().urlActionButtonDetails()
                ),
                additionalInformation = TextMapper.fromNullableText(
                    educationalAlertDetails.additionalInfo()?.fragments()?.formattedTextDetails()
                ),
                style = EducationAlertType.LIST
            )
        }
        return educationalAlert
    }

    /**
     * Image and body are optional: each is read through safe calls and handed to its mapper as
     * null when the field is absent.
     */
    private fun mapCard(cardDetails: EducationalAlertCardDetails): EducationalAlertCard {
        return EducationalAlertCard(
            image = ImageMapper.toImageOrNull(cardDetails.image()?.fragments()?.imageDetails()),
            title = cardDetails.subtitle(),
            body = TextMapper.fromNullableText(cardDetails.body()?.fragments()?.formattedTextDetails())
        )
    }

    fun mapAlert(
        data: GetEducationalAlertResponseQuery.Data2,
        deepLinkManager: DeepLinkManager,
    ): EducationalAlert? {
        // Branches on the runtime type of the response: an AsEducationalAlert becomes a PAGINATION
        // alert and an AsListEducationalAlert becomes a LIST alert.
        return when (val response = data.educationalAlertResponse) {
            is GetEducationalAlertResponseQuery.AsEducationalAlert -> {
                mapPaginationAlert(response, deepLinkManager)
            }

            is GetEducationalAlertResponseQuery.AsListEducationalAlert -> {
                mapListAlert(response, deepLinkManager)
            }

            else -> {
                // Any other response type raises an exception instead of returning null, so
                // callers must be ready to catch it.
                throw IllegalArgumentException("Unsupported GetEducationalAlertResponseQuery")
            }
        }
    }
}
