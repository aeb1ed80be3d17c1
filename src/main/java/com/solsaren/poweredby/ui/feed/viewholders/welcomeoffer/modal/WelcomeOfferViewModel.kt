/*
 * Connects a redux store to LiveData for the welcome offer modal. Construction builds the UI model
 * once from the current feed state and then subscribes to the store. Later store updates refresh
 * only the loading, error and dismissal flags. The UI model changes only when updateUiModel is
 * called again. User actions become WelcomeOfferAction dispatches, and onCleared unsubscribes so
 * the store no longer holds this view model.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal

import android.app.Application
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dosh.core.SectionContentItem
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DeepLinkManager
import dosh.core.extensions.update
import dosh.core.model.Section
import dosh.core.model.feed.WelcomeOfferDetails
import dosh.core.redux.action.WelcomeOfferAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class WelcomeOfferViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val feedTranslator: FeedTranslator,
    private val deepLinkManager: DeepLinkManager
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    val uiModel = MutableLiveData<WelcomeOfferModalUiModel>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable?>()
    val shouldDismiss = MutableLiveData<Boolean>()

    /**
     * The UI model is built before subscribing, so the modal's content comes from the state
     * present at construction time.
     */
    init {
        updateUiModel(store.state)
        store.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    /**
     * Only the welcome offer sub-state is read here. If the translator returns null, all three
     * LiveData keep their previous values.
     */
    override fun newState(state: BaseAppState) {
        feedTranslator.getWelcomeOfferAppState(state)?.also {
            loading.update(it.loading)
            error.update(it.error)
            shouldDismiss.update(it.shouldDismiss)
        }
    }

    fun onModalShown() {
        store.dispatch(WelcomeOfferAction.ModalShown)
    }

    fun onErrorHandled() {
        store.dispatch(WelcomeOfferAction.ActivateWelcomeOfferErrorHandled)
    }

    fun reset() {
        store.dispatch(WelcomeOfferAction.Reset)
    }

    /**
     * pagedItemSelected is true whenever the current model has a non-null selectedPosition. It is
     * false when no model exists yet.
     */
    fun activateOffer(offer: WelcomeOfferDetails) {
        store.dispatch(
            WelcomeOfferAction.ActivateWelcomeOffer(
                offerToActivate = offer,
                pagedItemSelected = uiModel.value?.selectedPosition != null
            )
        )
    }

    fun updateUiModel(state: BaseAppState) {
        feedTranslator.getFeedAppState(state)?.also { feedAppState ->
            // The welcome offer section is the first one whose leading item is a welcome offer
            val section = feedAppState.getFeedEntryByAction(DeepLinkAction.FeedNavigation.MAIN_FEED)
                ?.pagedData?.items?.firstOrNull { section ->
                    section.content.items?.firstOrNull() is SectionContentItem.ContentFeedItemWelcomeOffer
                }
            // Only the first welcome offer item of that section is used. If there is no section or
            // no such item, uiModel is left unchanged.
            section?.content?.items
                ?.filterIsInstance<SectionContentItem.ContentFeedItemWelcomeOffer>()
                ?.firstOrNull()
                ?.also { welcomeOffer ->
                    val deepLinkAction = getDeepLinkAction(welcomeOffer, deepLinkManager)
                    // If the resolved action is not a WelcomeOffer action, the title, description
                    // and button text all fall back to empty strings.
                    val welcomeOfferDeepLinkAction = deepLinkAction as? DeepLinkAction.WelcomeOffer
                    // Expiration is set only when the section is Section.Timed. selectedPosition
                    // is the index of selectedOfferBrand in welcomeOffers: a brand at index 2
                    // gives 2, a brand not in the list gives -1, and no selected brand gives null.
                    uiModel.update(
                        WelcomeOfferModalUiModel(
                            title = welcomeOfferDeepLinkAction?.title.orEmpty(),
                            description = welcomeOfferDeepLinkAction?.subtitle.orEmpty(),
                            buttonText = welcomeOfferDeepLinkAction?.button.orEmpty(),
                            expiration = (section as? Section.Timed)?.expiration,
                            offers = welcomeOffer.welcomeOffers,
                            selectedPosition = welcomeOffer.selectedOfferBrand?.let(welcomeOffer.welcomeOffers::indexOf)
                        )
                    )
                }
        }
    }

    /**
     * Uses the button's deep link when it is a WelcomeOffer action. Otherwise it uses whatever the
     * manager parses from the sub text, which the caller still has to cast. Returns null when
     * neither source applies.
     */
    private fun getDeepLinkAction(
        welcomeOffer: SectionContentItem.ContentFeedItemWelcomeOffer,
        deepLinkManager: DeepLinkManager,
    ): DeepLinkAction? {
        // Falls back to the first link found in the offer's sub text
        return welcomeOffer.buttonAction?.deepLinkAction as? DeepLinkAction.WelcomeOffer
            ?: welcomeOffer.subtext?.htmlText?.let {
                val spanned = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                // If the HTML has no link, an empty string is passed to the parser.
                deepLinkManager.parse(spans.firstOrNull()?.url ?: "")
            }
    }

}
