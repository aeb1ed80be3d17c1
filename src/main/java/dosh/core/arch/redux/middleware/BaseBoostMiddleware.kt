/*
 * Middleware for a ReKotlin store that runs boost offer activations as side effects. Each action
 * first goes to `next`, and only then is the state read. When the state is non-null, the two
 * BoostAction activation types start the matching ApiService call, and every other action goes to
 * an overridable hook. A successful call dispatches nothing. A failed call dispatches
 * ActivationError and then a toast.
 */
package dosh.core.arch.redux.middleware

import android.app.Application
import com.solsaren.network.threading.ApiService
import dosh.core.arch.R
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.Toast
import dosh.core.redux.action.BoostAction
import dosh.core.redux.action.ToastAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.utils.noOp
import org.rekotlin.Action

open class BaseBoostMiddleware<STATE : BaseAppState>(
    private val threadRepository: ApiService,
    private val application: Application
) : Function2<Function1<Action, Unit>, () -> STATE?, Function1<@ParameterName(name = "next") Function1<Action, Unit>, Function1<Action, Unit>>> {
    private val activationErrorMessage by lazy {
        application.getString(R.string.dosh_boost_action_error)
    }

    /**
     * Lazy, so the string is read from the application on the first failed product activation and
     * reused after that.
     */
    private val productOfferActivationErrorMessage by lazy {
        application.getString(R.string.dosh_product_offer_activation_error)
    }

    override fun invoke(
        dispatchFunction: (Action) -> Unit,
        stateFunction: () -> STATE?
    ): (@ParameterName(name = "next") Function1<Action, Unit>) -> Function1<Action, Unit> {
        return { next ->
            { action ->
                next(action)
                val safeState = stateFunction()
                if (safeState != null) {
                    when (action) {
                        is BoostAction.Activation ->
                            activate(action.offerItemActivationDetails, dispatchFunction)
                        is BoostAction.ProductOfferActivation ->
                            activateProductOffer(action.offerItemActivationDetails, dispatchFunction)
                        else -> handleOtherAction(action, safeState, dispatchFunction)
                    }
                }
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to other actions and always receive
     * a non-null state.
     */
    protected open fun handleOtherAction(action: Action, safeState: STATE, dispatch: (Action) -> Unit) = noOp()

    internal fun activate(
        offerItemActivationDetails: OfferItemActivationDetails,
        dispatchFunction: (Action) -> Unit
    ) {
        // The empty onSuccess means a successful activation produces no follow-up action from this
        // class.
        threadRepository.activateOfferItem(
            offerItemActivationDetails,
            onSuccess = {
            },
            onError = { throwable ->
                dispatchFunction(BoostAction.ActivationError(offerItemActivationDetails, throwable))

                val errorMessage = getErrorMessage(offerItemActivationDetails)

                dispatchFunction(ToastAction.DisplayToast(Toast(message = errorMessage, duration = 2750)))
            })
    }

    internal fun activateProductOffer(
        offerItemActivationDetails: OfferItemActivationDetails,
        dispatchFunction: (Action) -> Unit
    ) {
        threadRepository.activateProductOfferItem(
            offerItemActivationDetails,
            onSuccess = {
            },
            // build the error state
            onFailure = { throwable ->
                dispatchFunction(BoostAction.ActivationError(offerItemActivationDetails, throwable))

                val errorMessage = productOfferActivationErrorMessage
                val toast = Toast(message = errorMessage, duration = 2750)

                dispatchFunction(ToastAction.DisplayToast(toast))
            })
    }

    /**
     * Picks the text from `before`: for example, a details object whose `before` is null gets
     * dosh_boost_action_error, and any non-null value gets dosh_boost_boost_error.
     */
    private fun getErrorMessage(offerItemActivationDetails: OfferItemActivationDetails): String {
        val stringRes = if (offerItemActivationDetails.before == null)
            R.string.dosh_boost_action_error
        else
            R.string.dosh_boost_boost_error
        return application.getString(stringRes)
    }
}
