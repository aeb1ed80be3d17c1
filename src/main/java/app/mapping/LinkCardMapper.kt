/*
 * Turns a link-card mutation payload into a LinkCardResponse. The response holds the linked card,
 * an optional info alert and a confirmation alert. The two alert mappers copy the same title, body
 * and button fields from the basic alert fragment, and each one accepts a different generated
 * alert type.
 */
package app.mapping

import app.contentfeed.LinkCardMutation
import dosh.core.model.BasicAlert
import dosh.core.model.LinkCardResponse

object LinkCardMapper {
    /**
     * Only infoAlert is null-checked and stays null when absent. The card and confirmation alert
     * are passed on without any check.
     */
    fun mapLinkCardResponse(data: LinkCardMutation.LinkCard2): LinkCardResponse {
        return LinkCardResponse(
            card = data.card.let { LinkedCardMapper.toCard(it) },
            infoAlert = data.infoAlert?.let { mapOptionalAlert(it) },
            confirmationAlert = data.alert.let { mapBasicAlert(it) },
        )
    }

    /**
     * The fragment's button field becomes buttonTitle.
     */
    private fun mapOptionalAlert(data: LinkCardMutation.InfoAlert): BasicAlert {
        return data.let { alert ->
            BasicAlert(
                title = alert.fragments.basicAlertDetails.title,
                body = alert.fragments.basicAlertDetails.body,
                buttonTitle = alert.fragments.basicAlertDetails.button,
            )
        }
    }

    private fun mapBasicAlert(data: LinkCardMutation.Alert2): BasicAlert {
        return data.let { alert ->
            BasicAlert(
                title = alert.fragments.basicAlertDetails.title,
                body = alert.fragments.basicAlertDetails.body,
                buttonTitle = alert.fragments.basicAlertDetails.button,
            )
        }
    }
}
