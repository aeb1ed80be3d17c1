package com.solsaren.poweredby.ui.cardlinking

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import dosh.analytics.CaeEventTracker
import dosh.cae.analytics.LinkCardAnalytics
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.LinkCardTranslator
import dosh.core.arch.redux.translator.TravelTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.CvvChange
import dosh.core.redux.action.ExpirationDateChange
import dosh.core.redux.action.FetchCardLinkConfiguration
import dosh.core.redux.action.LinkCard
import dosh.core.redux.action.LinkCardError
import dosh.core.redux.action.NumberChange
import dosh.core.redux.action.ResetLinkCard
import dosh.core.redux.action.ZipCodeChange
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Store

/**
 * The link-card screen's model: the typed card goes to the store field by field, the store's
 * link-card state comes back as a [LinkCardUIModel], and a complete card is vaulted and linked.
 */
open class LinkCardViewModel(
    application: Application,
    private val store: Store<out PoweredByAppState>,
    globalPreferences: IGlobalPreferences,
    cardLinkingAnalyticsService: LinkCardAnalytics,
    caeAnalyticsService: CaeEventTracker,
    featureTranslator: FeatureTranslator,
    private val linkCardTranslator: LinkCardTranslator,
    travelTranslator: TravelTranslator
) : CardVaultingViewModel(store, caeAnalyticsService, application, linkCardTranslator) {

    private val uiMapper = LinkCardUIMapper(cardLinkingAnalyticsService)

    val uiModel = MutableLiveData<LinkCardUIModel>()

    init {
        store.subscribe(this)
    }

    /** A new card: the last card and answer are cleared, and the configuration is fetched once. */
    fun start() {
        store.dispatch(ResetLinkCard)
        if (linkCardTranslator.getLinkCardAppState(store.state)?.cardLinkConfiguration == null) {
            store.dispatch(FetchCardLinkConfiguration)
        }
    }

    override fun newState(state: BaseAppState) {
        super.newState(state)
        uiModel.value = uiMapper.mapToUIModel(linkCardTranslator.getLinkCardAppState(state), uiModel.value)
    }

    fun onNumberChanged(number: String) = store.dispatch(NumberChange(number))

    fun onExpirationDateChanged(expiration: String) = store.dispatch(ExpirationDateChange(expiration))

    fun onCvvChanged(cvv: String) = store.dispatch(CvvChange(cvv))

    fun onZipCodeChanged(zipCode: String) = store.dispatch(ZipCodeChange(zipCode))

    fun selectField(field: CreditCardField) {
        uiModel.value = uiMapper.selectField(field, uiModel.value)
    }

    fun goBack() {
        uiModel.value = uiModel.value?.let { uiMapper.selectField(uiMapper.getBackField(it.focusedField), it) }
    }

    /**
     * Vaults the typed card and links the nonce; a card the vault refuses ends as a link error.
     */
    fun linkCard(fragment: Fragment) {
        val card = linkCardTranslator.getLinkCardAppState(store.state)?.cardInfo ?: return
        tokenizeCard(
            fragment, card,
            onSuccess = { nonce -> store.dispatch(LinkCard(nonce)) },
            onError = { store.dispatch(LinkCardError(it)) }
        )
    }

    /** Called once a card is linked; hosts that want to hear of it override this. */
    open fun onCardLinked(activity: FragmentActivity) = Unit
}
