/*
 * Builds the card-linking form's UI model from the app state. mapToUIModel copies the previous
 * model and reruns the field validations only when the state's card info differs. When a field
 * newly becomes valid, focus moves to the first field that is still invalid; the loading,
 * response, error and configuration fields are then copied over. selectField changes focus outside
 * the state flow, and both paths recompute the masked display number. Analytics events fire when a
 * field turns valid and when the number first shows an error.
 */
package com.solsaren.poweredby.ui.cardlinking

import dosh.cae.analytics.LinkCardAnalytics
import dosh.core.model.CardModel
import dosh.core.model.DoshCardMatch
import dosh.core.redux.appstate.LinkCardAppState
import dosh.core.utils.DateUtils
import dosh.core.utils.RegexUtils
import org.joda.time.DateTime

/**
 * Compares the UIModel to the AppState and applies any updates to the UIModel.
 *
 * @param cardLinkingAnalyticsService tracking.
 */
class LinkCardUIMapper(private val cardLinkingAnalyticsService: LinkCardAnalytics) {

    /**
     * Order matters here: isValidCardType feeds validNumber, which feeds hasNumberError.
     * maxCardLength adds the number of space positions, so 16 digits with 3 spaces allows 19
     * characters.
     */
    private fun updateValidations(uiModel: LinkCardUIModel) {
        val cardInfo = uiModel.cardInfo
        uiModel.isValidCardType = isCardTypeValid(cardInfo.digitsOnlyNumber, cardInfo.match)
        uiModel.rejectionAlert = cardInfo.match.rejectionAlert
        uiModel.rejectionAnalytics = cardInfo.match.rejectionAnalytics
        uiModel.validNumber = isValidNumber(uiModel.isValidCardType, cardInfo)
        uiModel.hasNumberError = hasNumberError(uiModel.validNumber, cardInfo)
        uiModel.validExpirationDate = isExpirationDateValid(cardInfo.expDate)
        uiModel.hasExpirationError = hasExpirationError(uiModel.validExpirationDate, cardInfo)
        // The CVV counts as valid only at exactly the match's securityCodeLength, so both shorter
        // and longer inputs fail.
        uiModel.validCVV = uiModel.cardInfo.cvv.length == cardInfo.match.securityCodeLength
        uiModel.validZipCode = RegexUtils.ZIPCODE_PATTERN.matcher(cardInfo.zipCode).matches()
        uiModel.maxCardLength = cardInfo.match.maxCardLength + cardInfo.match.spaceIndices.size
    }

    /**
     * Fields are checked in form order: number, expiration, CVV, zip. A null result means every
     * field is valid.
     */
    fun findNextInvalidField(uiModel: LinkCardUIModel): CreditCardField? {
        return if (!uiModel.validNumber) CreditCardField.NUMBER
        else if (!uiModel.validExpirationDate) CreditCardField.EXPIRATION_DATE
        else if (!uiModel.validCVV) CreditCardField.CVV
        else if (!uiModel.validZipCode) CreditCardField.ZIP_CODE
        else {
            null
        }
    }

    /**
     * Going back from CVV lands on expiration, and from zip on CVV. Any other value, including
     * expiration and null, goes to the number field.
     */
    fun getBackField(currentField: CreditCardField?): CreditCardField {
        return when (currentField) {
            CreditCardField.CVV -> CreditCardField.EXPIRATION_DATE
            CreditCardField.ZIP_CODE -> CreditCardField.CVV
            else -> CreditCardField.NUMBER
        }
    }

    /**
     * When the number field is not focused and there are at least four digits, only the last four
     * are shown; for example, 4111111111111111 becomes 1111. Otherwise the formatted number is
     * shown.
     */
    fun getDisplayNumber(uiModel: LinkCardUIModel): String {
        return if (onlyShowLastFourNumbers(uiModel.focusedField)
            && uiModel.cardInfo.digitsOnlyNumber.length >= ABBREVIATED_NUMBER_LENGTH) {
            uiModel.cardInfo.digitsOnlyNumber
                .substring(uiModel.cardInfo.digitsOnlyNumber.length - ABBREVIATED_NUMBER_LENGTH)
        } else {
            uiModel.cardInfo.number
        }
    }

    /**
     * With no previous model this returns false, so the first mapping neither tracks events nor
     * moves focus. Every check runs even after an earlier one succeeds, so each field that turned
     * from invalid to valid is tracked.
     */
    fun hasNewValidationOccurred(uiModel: LinkCardUIModel, previousUIModel: LinkCardUIModel?): Boolean {
        if (previousUIModel == null) {
            return false
        }
        val numberValidated = !previousUIModel.validNumber && uiModel.validNumber
        if (numberValidated) {
            cardLinkingAnalyticsService.trackAddCardNumberEntered()
        }
        val expirationValidated = !previousUIModel.validExpirationDate && uiModel.validExpirationDate
        if (expirationValidated) {
            cardLinkingAnalyticsService.trackAddCardYearEntered()
        }
        val cvvValidated = !previousUIModel.validCVV && uiModel.validCVV
        if (cvvValidated) {
            cardLinkingAnalyticsService.trackAddCardCvvEntered()
        }
        val zipValidated = !previousUIModel.validZipCode && uiModel.validZipCode
        if (zipValidated) {
            cardLinkingAnalyticsService.trackAddCardZipEntered()
        }
        return numberValidated || expirationValidated || cvvValidated || zipValidated
    }

    /**
     * The date must parse, lie after the current time and be exactly EXPIRATION_LENGTH (5)
     * characters long, so a longer input fails even if it parses.
     */
    fun isExpirationDateValid(expiration: String): Boolean {
        val expirationDate = DateUtils.parseCardExpirationDate(expiration)
        return expirationDate != null
            && DateTime.now().isBefore(expirationDate)
            && expiration.length == EXPIRATION_LENGTH
    }

    fun mapToUIModel(state: LinkCardAppState?, previousUIModel: LinkCardUIModel?): LinkCardUIModel {
        val uiModel = previousUIModel?.copy() ?: LinkCardUIModel()
        // Validations rerun only when the card info differs. A state change that only touches
        // loading or errors keeps the copied validation flags and focus.
        if (state?.cardInfo != null && hasCardInfoChanged(state, uiModel)) {
            uiModel.cardInfo = state?.cardInfo!!.copy()
            updateValidations(uiModel)
            // The invalid-number event fires only on the change from no error to error, not on
            // every update while the error persists.
            if (previousUIModel != null && !previousUIModel.hasNumberError
                && uiModel.hasNumberError && !uiModel.cardInfo.match.validate(uiModel.cardInfo.digitsOnlyNumber)) {
                cardLinkingAnalyticsService.trackAddCardInvalidNumber()
            }
            if (hasNewValidationOccurred(uiModel, previousUIModel)) {
                uiModel.focusedField = findNextInvalidField(uiModel)
            }
        }
        uiModel.displayNumber = getDisplayNumber(uiModel)
        uiModel.linkCardResponse = state?.response
        uiModel.error = state?.error
        uiModel.loading = state?.isLoading ?: false
        uiModel.cardLinkConfiguration = state?.cardLinkConfiguration
        uiModel.loadingCardLinkConfiguration = state?.isLoadingCardLinkConfiguration ?: false
        uiModel.cardLinkConfigurationError = state?.cardLinkConfigurationError
        // While loading, or once a response or error arrives, no field keeps focus.
        if (uiModel.loading || state?.response != null || state?.error != null) {
            uiModel.focusedField = null
        }
        return uiModel
    }

    fun onlyShowLastFourNumbers(focusedField: CreditCardField?): Boolean {
        return focusedField != CreditCardField.NUMBER
    }

    /**
     * Clearing the response and error keeps a stale result from showing once the user focuses a
     * field again.
     */
    fun selectField(field: CreditCardField, previousUIModel: LinkCardUIModel?): LinkCardUIModel {
        val uiModel = previousUIModel?.copy() ?: LinkCardUIModel()
        uiModel.linkCardResponse = null // Reset server response
        uiModel.error = null // Reset error
        uiModel.focusedField = field
        uiModel.displayNumber = getDisplayNumber(uiModel)
        return uiModel
    }

    /**
     * This relies on cardInfo equality, so a null state cardInfo counts as changed; mapToUIModel
     * checks for null first.
     */
    fun hasCardInfoChanged(state: LinkCardAppState?, previousUIModel: LinkCardUIModel): Boolean {
        return state?.cardInfo != previousUIModel.cardInfo
    }

    /**
     * The error appears only once at least five characters are typed, so partial input is not
     * flagged.
     */
    fun hasExpirationError(isValidExpiration: Boolean, cardInfo: CardModel): Boolean {
        return !isValidExpiration
            && cardInfo.expDate.length >= EXPIRATION_LENGTH
    }

    /**
     * As with expiration, an invalid number is flagged only after reaching the match's
     * minCardLength digits.
     */
    fun hasNumberError(isValidNumber: Boolean, cardInfo: CardModel): Boolean {
        return !isValidNumber
            && cardInfo.digitsOnlyNumber.length >= cardInfo.match.minCardLength
    }

    /**
     * An empty number counts as an allowed type, so a blank field triggers no type rejection.
     */
    fun isCardTypeValid(number: String, cardMatch: DoshCardMatch): Boolean {
        return number.isEmpty() || cardMatch.isLinkingAllowed
    }

    fun isValidNumber(isValidCardType: Boolean, cardInfo: CardModel): Boolean {
        return isValidCardType && cardInfo.match.validate(cardInfo.digitsOnlyNumber)
    }

    companion object {
        private const val ABBREVIATED_NUMBER_LENGTH = 4
        private const val EXPIRATION_LENGTH = 5
    }
}
