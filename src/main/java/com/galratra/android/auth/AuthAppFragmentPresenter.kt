/*
 * Runs startup work once a view attaches, then hands the resulting path to that view.
 * doInitialization starts an init job and a load-then-fetch job on the IO dispatcher, waits for
 * the path and passes it to the listener through loadMiniApp. On failure it logs a crash and shows
 * a dialog whose retry reruns the whole sequence. initComplete stops reruns once a path has been
 * delivered, and unsubscribe drops the listener so later callbacks do nothing.
 */
package com.galratra.android.auth

import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.model.AuthModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppLog

class AuthAppFragmentPresenter(
    private val authModel: AuthModel,
    private val analyticsManager: AnalyticsManager,
    private val logout: Boolean,
    private val mCoroutineScope: CoroutineScope
) : AuthComponent {

    private var authListener: AuthListener? = null

    /**
     * Set only in loadMiniApp, so after a failure it stays false and a retry or a reattach runs
     * everything again.
     */
    private var initComplete: Boolean = false

    override fun attachView(view: AuthListener) {
        authListener = view
        doInitialization()
    }

    override fun unsubscribe() {
        authListener = null
    }

    fun doInitialization() {
        AppLog.debug(TAG, "doInitialization() - initComplete = $initComplete")
        if (!initComplete) {
            mCoroutineScope.launch {
                try {
                    val maffPath =
                        withContext(Dispatchers.IO) {
                            AppLog.debug(
                                TAG,
                                "calling asynchronous init jobs ... "
                            )

                            // withContext waits for this child and the async below before it
                            // returns, and a failure in either one is thrown into the catch.
                            launch { authModel.initMaffs(this) }

                            val maffDownloadDeferred = async {
                                authModel.loadPreLoginCommonMaff()
                                // This call gets the outer scope, not the IO scope of withContext.
                                authModel.getAuthAppMaff(mCoroutineScope)
                            }

                            maffDownloadDeferred
                        }
                    AppLog.debug(
                        TAG,
                        "called all init jobs asynchronously and now waiting ... "
                    )
                    // await rethrows any exception from the async block, which sends control to
                    // the catch.
                    loadMiniApp(maffPath.await())
                } catch (err: Exception) {
                    AppLog.logCrash(TAG, err)

                    // Retrying re-runs the whole initialization
                    showNetworkErrorDialog(::doInitialization)
                }

                // The catch does not return, so this scheduling runs after both success and
                // failure.
                launch(Dispatchers.IO) {
                    authModel.schedulePreLoginManifestDownloads()
                }
            }
        }
    }

    private fun loadMiniApp(maffPath: String) {
        AppLog.debug(TAG, "loadAuthMiniAppOrLocalMaff() - Init complete!")
        // For example, logout = true sends "?view=logout", and false sends null.
        val viewParam = if (logout) "?view=logout" else null
        authListener?.onMessage(maffPath, viewParam)
        initComplete = true
    }

    private fun showNetworkErrorDialog(retryCallback: () -> Unit) {
        // With no listener attached, no dialog appears, but the analytics event is still sent.
        authListener?.onConfirm(authModel.getServerUnreachableMessage(), authModel.getOkLabel(), retryCallback)
        analyticsManager.sendEventWithoutValue(
            "Alert",
            "Network Error",
            "The Server cannot be reached. Please check your network connection and try again."
        )
    }

    companion object {
        private const val TAG = "AuthAppFragmentPresenter"
    }
}
