package com.solsaren.poweredby.ui.cardlinking

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import com.solsaren.cardvaulting.CardVaulting
import com.solsaren.cardvaulting.DoshCardVaulting
import dosh.analytics.CaeEventTracker
import dosh.core.arch.redux.translator.LinkCardTranslator
import dosh.core.model.CardModel
import dosh.core.redux.action.CardVaultingAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

/**
 * Base ViewModel for card vaulting.
 *
 * Call [getVault] to get a [CardVaulting] object; when none exists yet, the Braintree
 * configuration is fetched through the store and the vault is created from the received token.
 */
abstract class CardVaultingViewModel(
  private val store: Store<out BaseAppState>,
  private val caeAnalyticsService: CaeEventTracker,
  application: Application,
  private val linkCardTranslator: LinkCardTranslator,
  private val doshCardVaulting: DoshCardVaulting = DoshCardVaulting()
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

  private var onTokenCallback: ((String?, Throwable?) -> Unit)? = null

  private val pendingVaultCallbacks = mutableListOf<Pair<(CardVaulting) -> Unit, (Exception) -> Unit>>()

  /**
   * When != null then the vaulting has been initialized,
   * calling [getVault] again will not fetch a new braintree
   * configuration, rather it will just return the
   * initialized instance of [CardVaulting].
   */
  private var cardVaulting: CardVaulting? = null

  private fun getVault(
    fragment: Fragment,
    onSuccess: (CardVaulting) -> Unit,
    onError: (Exception) -> Unit
  ) {
    if (cardVaulting != null) {
      onSuccess(cardVaulting!!)
    } else {
      // The fetched token arrives through newState, which calls this once the store is no longer
      // loading the Braintree token.
      pendingVaultCallbacks.add(onSuccess to onError)
      if (pendingVaultCallbacks.size > 1) return
      onTokenCallback = { token, err ->
        val callbacks = pendingVaultCallbacks.toList()
        pendingVaultCallbacks.clear()
        if (token != null) {
          doshCardVaulting.createProviderForBraintree(fragment, token).init(
            onSuccess = { vault ->
              cardVaulting = vault
              callbacks.forEach { cb -> cb.first(vault) }
            },
            onFailure = { e ->
              callbacks.forEach { cb -> cb.second(e) }
            }
          )
        }
        if (err != null) {
          // Wrapped because onError accepts only Exception, while the state holds a Throwable.
          callbacks.forEach { cb -> cb.second(Exception(err)) }
        }
      }
      store.dispatch(CardVaultingAction.FetchBraintreeConfiguration)
    }
  }

  /**
   * Every failure, whether fetching the configuration, tokenizing or getting a CVV nonce, is
   * tracked as an invalid Braintree response before reaching the caller.
   */
  private fun handleError(onError: (Exception) -> Unit, ex: Exception) {
    caeAnalyticsService.trackBraintreeInvalidResponse()
    onError(ex)
  }

  /**
   * Call this to tokenize the [card] and callback with the result.
   */
  fun tokenizeCard(
    fragment: Fragment,
    card: CardModel,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
  ) {
    getVault(
      fragment,
      onSuccess = { vault ->
        vault.tokenizeCard(
          card = card,
          onSuccess = onSuccess,
          onFailure = { handleError(onError, it) }
        )
      },
      onError = { handleError(onError, it) }
    )
  }

  /**
   * Call this to get a nonce for the [cvv] and callback with the result.
   */
  fun getCvvNonce(fragment: Fragment, cvv: String?, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
    getVault(fragment, onSuccess = {
      it.getCvvNonce(cvv, onSuccess, {
        handleError(onError, it)
      })
    }, onError = {
      handleError(onError, it)
    })
  }

  override fun onCleared() {
    store.unsubscribe(this)
    // Null when no vault was ever initialized, so there is nothing to clean up.
    cardVaulting?.cleanUp()
  }

  override fun newState(state: BaseAppState) {
    // Acts only while a getVault call is waiting for a token; other state changes are ignored.
    onTokenCallback?.let { callback ->
      val cardVault = linkCardTranslator.getCardVaultingState(state)
      if (cardVault != null && !cardVault.isLoadingBraintreeToken) {
        // Cleared before the call so a later state change cannot deliver the same token twice.
        onTokenCallback = null
        callback(cardVault.braintreeToken, cardVault.braintreeTokenError)
      }
    }
  }
}
