/*
 * Builds a setup checklist in three stages: a theme check, obtaining a JWT from the network
 * session holder, and validating that JWT with a ping request. Each stage reports `TokenStatus`
 * values to a callback, which turns them into `Check` entries and pushes a snapshot of the list to
 * the caller's `update` function. `updateChecks` dispatches on the current `step`, and a
 * successful stage starts the next one itself. The `checks` list and `step` are shared, mutable
 * state that is changed from token listeners, scheduled timeouts and network callbacks.
 */
package com.solsaren.poweredby.checklist

import com.solsaren.network.ApiPath
import com.solsaren.network.JwtToken
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.ui.Check
import com.solsaren.poweredby.ui.CheckStatus
import com.solsaren.poweredby.ui.CheckType
import dosh.auth.interceptor.TokenCallback
import dosh.core.log.DoshLogger
import dosh.core.model.ConfigurationResponse
import java.util.concurrent.CountDownLatch

/**
 * Dependencies default to `PoweredByDosh.instance`; when it or its services are null, the JWT and
 * validation stages report their first status and then stop.
 */
internal class ChecklistPresenter(
    private val poweredByDosh: PoweredByDosh? = PoweredByDosh.instance,
    private val themeChecker: ThemeChecker
) {
    /**
     * The stage `updateChecks` resumes from; once it is `COMPLETE`, further `updateChecks` calls
     * do nothing.
     */
    private enum class Step {
        CUSTOM_THEME, REQUEST_JWT, VALIDATE_JWT, COMPLETE
    }

    /**
     * Lazy, so the dependencies are read on first use rather than at construction.
     */
    private val threadingService by lazy {
        poweredByDosh?.dependencies?.threadingManager
    }
    private val networkService by lazy {
        poweredByDosh?.dependencies?.network
    }
    /**
     * Each `update` call receives a `toList` copy, so a list the caller already holds does not
     * change when later entries are added or replaced here.
     */
    private val checks: MutableList<Check> = mutableListOf()
    private var step = Step.CUSTOM_THEME

    /**
     * Reports `RequestingJwt`, registers a token listener, starts a timeout, then checks the token
     * already held; every path ends in `UsingPreviousJwt`, `ReceivedJwt` or `NoJwtProvided`,
     * unless services are missing.
     */
    private fun requestJwt(requestToken: (TokenStatus) -> Unit) {
        step = Step.REQUEST_JWT
        requestToken(TokenStatus.RequestingJwt)
        val sessionHolder = networkService ?: return
        val rxService = threadingService
        // The value returned by `scheduleAfterDelay` is stored as `cancelTimer` and invoked
        // whenever an outcome is reported first, so the timeout does not report `NoJwtProvided`
        // afterwards.
        fun timer() = rxService?.scheduleAfterDelay(30) {
            DoshLogger.e("Timeout limit reached finding new token")
            requestToken(TokenStatus.NoJwtProvided)
        }

        // Tokens that arrive later are handled by this listener
        val cancelTimer = timer()
        sessionHolder.setListener(object : TokenCallback {
            override fun onToken(token: JwtToken) {
                // Tokens that arrive after this stage has ended, for example once validation
                // started, are ignored.
                if (step != Step.REQUEST_JWT) return
                when (token.status) {
                    // The partner app has provided us with a valid JWT
                    JwtToken.TokenStatus.Valid -> {
                        cancelTimer?.invoke()
                        // The holder's credentials are put into the interceptor's header before
                        // `ReceivedJwt` triggers validation.
                        threadingService?.tokenPrecondition?.interceptor?.setCredentialsInHeader(sessionHolder.sessionCredentials)
                        requestToken(TokenStatus.ReceivedJwt)
                    } // The token has expired or is unparsable
                    JwtToken.TokenStatus.Expired, JwtToken.TokenStatus.Malformed, JwtToken.TokenStatus.Empty -> {
                        cancelTimer?.invoke()
                        requestToken(TokenStatus.NoJwtProvided)
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        })

        // If a token exists we can use it
        // When there is no token we request a new one
        when (sessionHolder.getToken()?.status) {
            // Success! We already have a valid JWT
            JwtToken.TokenStatus.Valid -> {
                cancelTimer?.invoke()
                requestToken(TokenStatus.UsingPreviousJwt)
                return
            }
            // Our token has expired, we need to request it again
            JwtToken.TokenStatus.Expired -> {
                // The token request is started via `onUnsatisfied(0)`; the result then arrives
                // through the listener registered above or through the timeout, which is still
                // running.
                rxService?.tokenPrecondition?.let {
                    val latch = CountDownLatch(1)
                    it.onUnsatisfied(0)
                    it.callbacks[0] = {
                        latch.countDown()
                    }
                }
            }
            // There is no JWT to begin with
            JwtToken.TokenStatus.Malformed, JwtToken.TokenStatus.Empty -> {
                cancelTimer?.invoke()
                requestToken(TokenStatus.NoJwtProvided)
            }
            // We're missing the JWT
            null -> {
                rxService?.tokenPrecondition?.let {
                    val latch = CountDownLatch(1)
                    it.onUnsatisfied(0)
                    it.callbacks[0] = {
                        latch.countDown()
                    }
                }
            }
        }
    }

    /**
     * Reports `ValidatingJwt`, then pings the backend; success or failure is reported once, and
     * the step becomes `COMPLETE` in either case, so validation is not retried by `updateChecks`.
     */
    private fun validateJwt(validateToken: (TokenStatus) -> Unit) {
        step = Step.VALIDATE_JWT
        validateToken(TokenStatus.ValidatingJwt)
        val paymentDataSource = threadingService ?: return
        // If neither ping callback runs in time, the check ends as `RequestFailed`.
        val timer = paymentDataSource.scheduleAfterDelay(30) {
            DoshLogger.e("Timeout limit reached validating token")
            validateToken(TokenStatus.RequestFailed)
            step = Step.COMPLETE
        }

        // The configuration fetch that follows a successful ping only logs its outcome and does
        // not affect the checklist.
        val secondOnSuccess: (ConfigurationResponse) -> Unit = { it ->
            DoshLogger.i("User config response success")
        }
        val secondOnFailure: (throwable: Throwable) -> Unit = { throwable ->
            throwable.message?.let(DoshLogger::e)
        }

        paymentDataSource.fetchPing(
            { pingResponse ->
                DoshLogger.i("Ping success: ${pingResponse.ping}")
                timer.invoke()
                validateToken(TokenStatus.ValidatedJwt)
                step = Step.COMPLETE
                paymentDataSource.fetchConfiguration(
                    ApiPath.PoweredByPath,
                    secondOnSuccess,
                    secondOnFailure
                )
            },
            { throwable ->
                throwable.message?.let(DoshLogger::e)
                timer.invoke()
                validateToken(TokenStatus.RequestFailed)
                step = Step.COMPLETE
            }
        )
    }

    /**
     * `message` becomes the title of the `Check` built for each status.
     */
    private sealed class TokenStatus(val message: String) {
        object RequestingJwt : TokenStatus("Requesting JWT from partner")
        object UsingPreviousJwt : TokenStatus("Using previously provided JWT")
        object ReceivedJwt : TokenStatus("Received JWT")
        object NoJwtProvided : TokenStatus("No JWT Provided")
        object ValidatingJwt : TokenStatus("Validating JWT")
        object ValidatedJwt : TokenStatus("Successfully validated JWT")
        object InvalidJwt : TokenStatus("Invalid JWT")
        object RequestFailed : TokenStatus("Request Failed")
    }

    /**
     * The first call runs the whole chain starting with the theme check; a later call restarts the
     * current stage, for example retrying the JWT request after `NoJwtProvided`.
     */
    fun updateChecks(update: (List<Check>) -> Unit) {
        when (step) {
            Step.CUSTOM_THEME -> addCustomThemeCheck(update)
            Step.REQUEST_JWT -> requestJwtUpdates(update)
            Step.VALIDATE_JWT -> validateJwtUpdates(update)
            Step.COMPLETE -> return
        }
    }

    /**
     * The theme result is always the first entry, so the JWT handlers below always find a last
     * element to replace.
     */
    private fun addCustomThemeCheck(update: (List<Check>) -> Unit) {
        val customThemeCheck = themeChecker.evaluate()
        checks += customThemeCheck
        update(checks.toList())
        requestJwtUpdates(update)
    }

    /**
     * Prevents a second Loading entry when a stage is restarted, and tells the handlers whether
     * there is a Loading entry to replace.
     */
    private fun isLastCheckLoading() = checks.lastOrNull()?.status == CheckStatus.Loading
    private fun requestJwtUpdates(update: (List<Check>) -> Unit) {
        requestJwt { status ->
            when (status) {
                TokenStatus.RequestingJwt -> {
                    if (!isLastCheckLoading()) {
                        checks += Check(status.message, CheckStatus.Loading, CheckType.JWT)
                        update(checks.toList())
                    }
                }
                // Replaces the Loading entry with a success, e.g. [Theme, Loading "Requesting
                // JWT"] becomes [Theme, Success "Received JWT"], and then starts validation.
                TokenStatus.UsingPreviousJwt, TokenStatus.ReceivedJwt -> {
                    checks.remove(checks.last())
                    checks += Check(status.message, CheckStatus.Success, CheckType.JWT)
                    update(checks.toList())
                    validateJwtUpdates(update)
                }
                // The step stays `REQUEST_JWT`, so the next `updateChecks` call requests a token
                // again.
                TokenStatus.NoJwtProvided -> {
                    checks.remove(checks.last())
                    checks += Check(status.message, CheckStatus.Error(), CheckType.JWT)
                    update(checks.toList())
                }
                else -> { /* no-op */
                }
            }
        }
    }

    private fun validateJwtUpdates(update: (List<Check>) -> Unit) {
        validateJwt { status ->
            when (status) {
                TokenStatus.ValidatingJwt -> {
                    if (!isLastCheckLoading()) {
                        checks += Check(status.message, CheckStatus.Loading, CheckType.JWT)
                        update(checks.toList())
                    }
                }
                TokenStatus.ValidatedJwt -> {
                    // Continuing the example, [Theme, Success "Received JWT", Loading "Validating
                    // JWT"] becomes [Theme, Success "Received JWT", Success "Successfully
                    // validated JWT"].
                    if (isLastCheckLoading()) {
                        checks.remove(checks.last())
                    }
                    checks += Check(status.message, CheckStatus.Success, CheckType.JWT)
                    update(checks.toList())
                }
                // The pending Loading entry is replaced by an error entry, so the list ends with
                // one error rather than a loading state.
                TokenStatus.InvalidJwt, TokenStatus.RequestFailed -> {
                    if (isLastCheckLoading()) {
                        checks.remove(checks.last())
                    }
                    checks += Check(status.message, CheckStatus.Error(), CheckType.JWT)
                    update(checks.toList())
                }
                else -> { /* no-op */
                }
            }
        }
    }
}
