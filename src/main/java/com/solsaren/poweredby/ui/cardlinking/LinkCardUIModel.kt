package com.solsaren.poweredby.ui.cardlinking

import dosh.core.model.Alert
import dosh.core.model.CardLinkConfiguration
import dosh.core.model.CardModel
import dosh.core.model.LinkCardResponse
import dosh.core.model.UrlActionAnalytics

/**
 * What the link-card screen shows: the card as typed with its validations ([LinkCardUIMapper]
 * fills them), the focused field, and the link call's and the configuration's progress.
 */
data class LinkCardUIModel(
    var cardInfo: CardModel = CardModel(),
    var isValidCardType: Boolean = false,
    var rejectionAlert: Alert? = null,
    var rejectionAnalytics: UrlActionAnalytics? = null,
    var validNumber: Boolean = false,
    var hasNumberError: Boolean = false,
    var validExpirationDate: Boolean = false,
    var hasExpirationError: Boolean = false,
    var validCVV: Boolean = false,
    var validZipCode: Boolean = false,
    var maxCardLength: Int = 0,
    var focusedField: CreditCardField? = CreditCardField.NUMBER,
    var displayNumber: String = "",
    var linkCardResponse: LinkCardResponse? = null,
    var error: Throwable? = null,
    var loading: Boolean = false,
    var cardLinkConfiguration: CardLinkConfiguration? = null,
    var loadingCardLinkConfiguration: Boolean = false,
    var cardLinkConfigurationError: Throwable? = null
)
