/*
 * Hosts the link-card form and keeps it in step with LinkCardViewModel. The four fields are mapped
 * by CreditCardField, and their focus, delete-key and text listeners forward each user action to
 * the view model. Every uiModel the view model emits goes through show, which writes back the
 * number text, input limits, errors, button state and focus, and acts on a link response or error.
 * Writes made by show are guarded so they are not sent back as edits, and each response or error
 * object is acted on once.
 */
package com.solsaren.poweredby.ui.cardlinking

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import auth.errors.ErrorMessageResolver
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import dosh.cae.analytics.LinkCardAnalytics
import dosh.cae.analytics.ScreenAnalytics
import dosh.core.model.LinkCardResponse
import org.greenrobot.eventbus.EventBus

/**
 * The link-card form: number, expiration date, security code and zip code, each checked as typed;
 * a complete card is vaulted and linked, then the success screen follows.
 */
open class LinkCardFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    eventBus: EventBus,
    private val stateAnalyticsService: ScreenAnalytics,
    private val cardLinkingAnalyticsService: LinkCardAnalytics
) : Fragment(R.layout.link_card_fragment) {

    /**
     * Scoped to this fragment and built by the factory given to the constructor.
     */
    private val viewModel: LinkCardViewModel by viewModels { viewModelFactory }

    /** True while the form writes the model's text into a field, so that write is not an edit. */
    private var showingModel = false
    /**
     * Compared by identity with the model's response and error. The model keeps holding them after
     * they are handled, so without these fields each later emission would navigate again or show
     * the error again.
     */
    private var handledResponse: LinkCardResponse? = null
    private var shownError: Throwable? = null

    private lateinit var fields: Map<CreditCardField, EditText>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fields = mapOf(
            CreditCardField.NUMBER to view.findViewById<EditText>(R.id.cardNumberEditText),
            CreditCardField.EXPIRATION_DATE to view.findViewById<ExpirationDateEditText>(R.id.expirationDateEditText),
            CreditCardField.CVV to view.findViewById<EditText>(R.id.cvvEditText),
            CreditCardField.ZIP_CODE to view.findViewById<EditText>(R.id.zipCodeEditText)
        )
        // Started only on a fresh creation; after recreation the view model, which outlives the
        // view, has already started.
        if (savedInstanceState == null) {
            viewModel.start()
        }
        // Focus gained on a field the model already marks as focused is not reported, so focus
        // moved by show does not loop back into selectField.
        fields.forEach { (field, editText) ->
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && viewModel.uiModel.value?.focusedField != field) viewModel.selectField(field)
            }
            // Deleting in an empty field goes back to the field before it.
            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && editText.text.isEmpty()) {
                    viewModel.goBack()
                }
                // Returning false lets the field still handle the key as usual.
                false
            }
            editText.doAfterTextChanged { text ->
                if (!showingModel) onFieldEdited(field, text?.toString().orEmpty())
            }
        }
        view.findViewById<TextView>(R.id.cardSecurityInfo).setOnClickListener {
            cardLinkingAnalyticsService.trackAddCardEnterNumberSecurity()
            CardSecurityModalFragment.Builder()
                .setCardLinkingAnalyticsService(cardLinkingAnalyticsService)
                .setTitle(getString(R.string.dosh_card_security_title))
                .setMessage(getString(R.string.dosh_card_security_message))
                .setPrimaryButton(getString(R.string.dosh_ok))
                .show(requireActivity(), true)
        }
        view.findViewById<TextView>(R.id.linkCardButton).setOnClickListener { viewModel.linkCard(this) }
        view.findViewById<TextView>(R.id.linkCardClose).setOnClickListener {
            cardLinkingAnalyticsService.trackAddCardEnterNumberDismiss()
            NavigationManager.instance?.navigate(Destination.Back)
        }
        viewModel.uiModel.observe(viewLifecycleOwner) { it?.let { uiModel -> show(uiModel) } }
    }

    override fun onResume() {
        super.onResume()
        stateAnalyticsService.trackAddCardModalScreen()
    }

    /**
     * Entry start is tracked whenever the model held no number before this edit: on the first
     * digit typed, and again after the number is cleared.
     */
    private fun onFieldEdited(field: CreditCardField, text: String) {
        when (field) {
            CreditCardField.NUMBER -> {
                if (viewModel.uiModel.value?.cardInfo?.number.isNullOrEmpty()) {
                    cardLinkingAnalyticsService.trackAddCardNumberEntryStarted()
                }
                viewModel.onNumberChanged(text)
            }
            CreditCardField.EXPIRATION_DATE -> viewModel.onExpirationDateChanged(text)
            CreditCardField.CVV -> viewModel.onCvvChanged(text)
            CreditCardField.ZIP_CODE -> viewModel.onZipCodeChanged(text)
        }
    }

    private fun show(uiModel: LinkCardUIModel) {
        val view = view ?: return
        val numberField = fields.getValue(CreditCardField.NUMBER)
        // A length of zero or less leaves the number field's current filters in place.
        if (uiModel.maxCardLength > 0) {
            numberField.filters = arrayOf(InputFilter.LengthFilter(uiModel.maxCardLength))
        }
        // The security code limit follows the matched card: with a length of 3, a fourth digit is
        // refused.
        fields.getValue(CreditCardField.CVV).filters =
            arrayOf(InputFilter.LengthFilter(uiModel.cardInfo.match.securityCodeLength))
        showText(numberField, uiModel.displayNumber)

        val numberError = view.findViewById<TextView>(R.id.cardNumberError)
        if (uiModel.hasNumberError) {
            // The rejection alert's body is shown only for an unsupported card type. Any other
            // number error, or a missing body, gets the generic message.
            numberError.text = uiModel.rejectionAlert?.body?.takeIf { !uiModel.isValidCardType }
                ?: getString(R.string.dosh_link_card_invalid_number)
            numberError.visible()
        } else {
            numberError.gone()
        }
        if (uiModel.hasExpirationError) {
            view.findViewById<TextView>(R.id.expirationDateError).visible()
        } else {
            view.findViewById<TextView>(R.id.expirationDateError).gone()
        }

        // The button waits for both loads, a loaded configuration and all four fields being valid.
        val busy = uiModel.loading || uiModel.loadingCardLinkConfiguration
        if (busy) view.findViewById<ProgressBar>(R.id.linkCardLoading).visible() else view.findViewById<ProgressBar>(R.id.linkCardLoading).gone()
        view.findViewById<TextView>(R.id.linkCardButton).isEnabled = !busy && uiModel.cardLinkConfiguration != null &&
            uiModel.validNumber && uiModel.validExpirationDate && uiModel.validCVV && uiModel.validZipCode

        // Focus is only requested when it is missing, which keeps the focus listener from firing
        // again for the same field. A null field clears the focus of every field.
        val focused = uiModel.focusedField?.let { fields.getValue(it) }
        if (focused == null) {
            fields.values.forEach { it.clearFocus() }
        } else if (!focused.hasFocus()) {
            focused.requestFocus()
        }

        // The success data uses empty strings for missing alert parts, and onCardLinked runs after
        // the success screen is requested.
        uiModel.linkCardResponse?.takeIf { it !== handledResponse }?.let { response ->
            handledResponse = response
            val alert = response.confirmationAlert
            NavigationManager.instance?.navigate(
                Destination.CardLinkSuccess(LinkCardSuccessData(alert.title.orEmpty(), alert.body.orEmpty(), alert.buttonTitle.orEmpty()))
            )
            viewModel.onCardLinked(requireActivity())
        }
        (uiModel.error ?: uiModel.cardLinkConfigurationError)?.takeIf { it !== shownError }?.let { error ->
            shownError = error
            // A link error comes before a configuration error when both are set.
            showError(error)
        }
    }

    private fun showText(editText: EditText, text: String) {
        // Text that already matches is left alone, so the caret stays put while typing; after a
        // write, the caret goes to the end.
        if (editText.text.toString() != text) {
            showingModel = true
            editText.setText(text)
            editText.setSelection(editText.text.length)
            showingModel = false
        }
    }

    private fun showError(error: Throwable) {
        // With no context, for example after detaching, the message is empty.
        val message = context?.let { ErrorMessageResolver.toUserMessage(it, error) } ?: ""
        // Configuration load errors are shown but not tracked as link errors; the check is by
        // identity against the current model's configuration error.
        if (error !== viewModel.uiModel.value?.cardLinkConfigurationError) {
            cardLinkingAnalyticsService.trackAddCardLinkedError(message)
        }
        NavigationManager.instance?.navigate(
            Destination.ErrorModal(ErrorAlertData(true, null, message, R.drawable.errorIcon, null, getString(R.string.dosh_ok), null))
        )
    }
}
