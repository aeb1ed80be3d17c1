/*
 * Each reducer action's reduce is applied to a PoweredByAppState, and the mapper turns its
 * linkCardAppState into a UI model. The previous model is passed back in on each call, as the
 * screen would, and focus, validity, display and error flags are checked after every change.
 */
package com.solsaren.poweredby.ui.cardlinking

import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.LinkCardAnalytics
import dosh.core.model.CardLinkConfiguration
import dosh.core.model.CardLinkConfiguration.Rule.BIN
import dosh.core.model.FormattedText
import dosh.core.redux.action.ExpirationDateChange
import dosh.core.redux.action.FetchCardLinkConfigurationResponse
import dosh.core.redux.action.NumberChange
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The link-card form's rules as the store's card changes: a complete valid number moves the focus
 * on and shows only its last four digits; an expired date is flagged once fully typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkCardUIMapperTest {
    /**
     * One rule: BIN "4", length 16, spaces after digits 4, 8 and 12, linking allowed and a 3-digit
     * security code.
     */
    private val configuration = CardLinkConfiguration(
        listOf(CardLinkConfiguration.Rule(listOf(BIN.Single("4", 16, 16, listOf(4, 8, 12))), true, null, 3, null, null)),
        CardLinkConfiguration.InvalidCard(null, null),
        CardLinkConfiguration.Terms(FormattedText("Terms", null, null))
    )

    @Test
    fun aValidNumberMovesOnAndAnExpiredDateIsFlagged() {
        val mapper = LinkCardUIMapper(LinkCardAnalytics(AnalyticsProvidersDao(emptyList())))
        val app = PoweredByAppState()
        // The configuration goes in first, because the number is judged against its rules.
        FetchCardLinkConfigurationResponse(configuration).reduce(app)
        var model = mapper.mapToUIModel(app.linkCardAppState, null)

        // Fifteen digits is one short of 16, so the number is not valid yet and focus stays on it.
        NumberChange("4111 1111 1111 111").reduce(app)
        model = mapper.mapToUIModel(app.linkCardAppState, model)
        assertFalse(model.validNumber)
        assertEquals(CreditCardField.NUMBER, model.focusedField)

        // Sixteen digits starting with 4 are valid, so focus moves to the expiration date and only
        // the last four digits show.
        NumberChange("4111 1111 1111 1111").reduce(app)
        model = mapper.mapToUIModel(app.linkCardAppState, model)
        assertTrue(model.validNumber && !model.hasNumberError)
        assertEquals(CreditCardField.EXPIRATION_DATE, model.focusedField)
        assertEquals("1111", model.displayNumber)
        // 19 is 16 digits plus the three spaces.
        assertEquals(19, model.maxCardLength)

        // "01/2" is not yet a full month and year, so no error is shown while typing.
        ExpirationDateChange("01/2").reduce(app)
        model = mapper.mapToUIModel(app.linkCardAppState, model)
        assertFalse(model.hasExpirationError)
        // Once complete, a date already past is flagged, and focus stays on the date field.
        ExpirationDateChange("01/20").reduce(app)
        model = mapper.mapToUIModel(app.linkCardAppState, model)
        assertTrue(model.hasExpirationError)
        assertEquals(CreditCardField.EXPIRATION_DATE, model.focusedField)
    }

    @Test
    fun noStateGivesTheEmptyForm() {
        val mapper = LinkCardUIMapper(LinkCardAnalytics(AnalyticsProvidersDao(emptyList())))
        // With no state and no previous model, the mapper gives an empty number and no loading.
        val model = mapper.mapToUIModel(null, null)
        assertEquals("", model.displayNumber)
        assertFalse(model.loading)
    }
}
