/*
 * Acts as an invisible trampoline: onCreate injects dependencies, picks a route by the intent's
 * scheme, and then finishes, so this activity does not stay visible. Intents with the companion
 * scheme go to handleCompanionScheme, which launches the requesting package and may pass it the
 * stored user id. All other intents go to routeActionableIntent. It points the same intent object
 * at the login or main screen and handles time-off action buttons from notifications. Otherwise
 * handleIntent turns a push or URI deep link into a Deeplink extra before starting the intent.
 */
package com.galratra.android.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welnolor.wiselymobile.R
import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.FeatureManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.selrator.ClockTransferUrl
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.TimeManager
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.push.AdpFcmListenerService
import com.galratra.android.session.SessionService
import app.di.activityComponent
import javax.inject.Inject
import app.session.SessionManager
import appsetup.context.prepare
import app.util2.AppLog
import app.util2.PreferenceHelper
import app.util2.toWisadpUrl

@SuppressLint("GoogleAppIndexingApiWarning")
class IntentForwardingActivity : AppCompatActivity() {
    companion object {
        private val TAG = IntentForwardingActivity::class.java.simpleName
    }

    @Inject
    lateinit var mLifecycleHandler: ADPLifecycleHandler
    @Inject
    lateinit var mNotificationRepository: NotificationRepository
    @Inject
    lateinit var mPunchManager: PunchManager
    @Inject
    lateinit var mTimeManager: TimeManager
    @Inject
    lateinit var mSessionManager: SessionManager
    @Inject
    lateinit var mSharedPreferences: SharedPreferences
    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager
    @Inject
    lateinit var mNetworkManager: ADPNetworkManager
    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Back is ignored because the activity finishes by itself at the end of onCreate.
     */
    override fun onBackPressed() { /* no-op */  }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field below is set before
        // onCreate and its helpers use them.
        activityComponent().inject(this)
        super.onCreate(savedInstanceState)

        val intent = intent
        if (intent.scheme != null && intent.scheme == "com.welnolor.mobile.companion") {
            // forwarding from the companion app
            handleCompanionScheme(intent)
        } else {
            routeActionableIntent(intent)
        }

        finish()
    }

    private fun handleCompanionScheme(intent: Intent) {
        val deepLinkUri = intent.data
        // The getuser query parameter names the package to launch; without it nothing is launched
        // and the activity just finishes.
        val packageName = deepLinkUri?.getQueryParameter("getuser")
        if (packageName != null) { // continue handling deep link

            // The stored user id is read only when that package is signed with the same
            // certificate as this app; for any other package userId stays null and only the launch
            // is tracked.
            val isTrustedPackage = packageManager.checkSignatures(getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH
            val userId = if (isTrustedPackage) PreferenceHelper.getStoredUserId(mSharedPreferences) else null
            if (userId != null) {
                mAnalyticsManager.trackUserIdShared()
            } else {
                mAnalyticsManager.trackCompanionAppLaunched()
            }

            var launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                // Pass along the stored user id, if any
                if (userId != null) {
                    launchIntent.putExtra("adpid", userId)
                }
            } else {
                // In case we couldn't get the launch intent
                val url = packageName + "://?adpid="
                launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(if (userId != null) url + userId else url))
            }


            startActivity(launchIntent)
        }
    }

    private fun routeActionableIntent(intent: Intent) {
        val isLoggedIn = mSessionManager.isLoggedIn()
        val sessionExpired = SessionService.isSessionTimedOut(mSharedPreferences)
        val ssoRedirectScheme = resources.getString(R.string.app_sso_redirect_scheme)
        // An expired session is logged out here, but isLoggedIn keeps its earlier value, so the
        // routing below relies on sessionExpired to send such users to login.
        if (sessionExpired && isLoggedIn) {
            mSessionManager.logout(mNetworkManager, false)
        }
        // When isFlutterLoginEnabled is true every intent goes to MainActivity whatever the
        // session state; otherwise a missing or expired session routes to AuthAppActivity.
        // Example: logged in, not expired, flag off gives MainActivity.
        if (!mFeatureManager.isFlutterLoginEnabled() && (!isLoggedIn || sessionExpired)) {
            intent.setClass(this, AuthAppActivity::class.java)
        } else {
            intent.setClass(this, MainActivity::class.java)
        }
        // The incoming flags are replaced, not added to, so an existing instance of the target is
        // reused and the activities above it are cleared.
        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Actionable intents come from notification buttons: the notification is dismissed and the
        // time-off action is sent, and only if sending fails does the intent go on to handleIntent
        // and open the app; if any of the three extras is missing nothing further happens.
        if (intent.getBooleanExtra("actionable", false)) {
            val pushOsId = intent.getIntExtra("PushOsId", -1)
            if (pushOsId >= 0) {
                AdpFcmListenerService.cancelNotification(this, pushOsId)
            }
            val offId = intent.getStringExtra("associateOID")
            val reqId = intent.getStringExtra("timeOffRequestID")
            val action = intent.getStringExtra("actionStatusCode")

            if (offId != null && reqId != null && action != null) {
                mTimeManager.sendTimeOffRequest(offId, reqId, action) { success ->
                    if (!success) handleIntent(intent)
                }
            }
        } else {
            // handle SSO deep linking, otherwise the logic below handles it
            val deepLinkUri = intent.data
            val deepLinkScheme = deepLinkUri?.scheme
            // SSO redirect URIs start the re-targeted intent directly without deep-link
            // conversion; a null scheme never equals the resource string, so it falls through to
            // handleIntent.
            if (deepLinkScheme == ssoRedirectScheme) {
                startActivity(intent)
            } else {
                handleIntent(intent)
            }
        }
    }

    /**
     * Fills the Deeplink extra from either a push payload or the intent's data URI, records
     * analytics, then starts the intent with the class and flags the caller set, unless a punch
     * URL re-targets it; it is also called from the time-off failure callback.
     */
    fun handleIntent(intent: Intent) {
        val isLoggedIn = mSessionManager.isLoggedIn()

        var deeplink: String? = null
        if (intent.hasExtra("Deeplink")) {
            // push notification came in
            deeplink = intent.getStringExtra("Deeplink")
            val messageId = intent.getStringExtra("PushMessageId")

            // Marking the notification read, prepare and the selection event happen only for
            // pushes that carry a message id.
            if (messageId != null) {
                mNotificationRepository.markNotificationReadByMessageIdSync(messageId)
                prepare(this)
                mAnalyticsManager.trackNotificationItemSelected(deeplink)
            }
            // Cancel the notification if we have the OS Id
            val pushOsId = intent.getIntExtra("PushOsId", -1)
            if (pushOsId >= 0) {
                AdpFcmListenerService.cancelNotification(this, pushOsId)
            }
            AppLog.debug(TAG, "in handleIntent with intent extra deeplink = $deeplink")
            val title = intent.getStringExtra("PushTitle")
            mAnalyticsManager.trackPushNotificationTapped(deeplink, title, isLoggedIn)

            // The push deeplink is overwritten with its toWisadpUrl form, so the target screen
            // reads the converted value.
            intent.putExtra("Deeplink", deeplink.toWisadpUrl())
        } else {
            // handle deep linking
            val deepLinkUri = intent.data
            if (deepLinkUri != null) {
                AppLog.info(
                    TAG,
                    "in handleIntent with data deeplinkUri scheme = ${deepLinkUri.scheme} | SpecificPart =  ${deepLinkUri.schemeSpecificPart}"
                )

                var handled = false
                // When isSelraTorAvailable is true, transfer or punch URLs win: the intent is sent
                // to SelraTorActivity with the full URI as the deeplink, and the conversion below
                // is skipped.
                if (mPunchManager.isSelraTorAvailable) {
                    val url = deepLinkUri.toString()

                    if (ClockTransferUrl.isTransferOrPunchUrl(url)) {
                        deeplink = deepLinkUri.toString()
                        intent.setClass(this, SelraTorActivity::class.java)
                        intent.putExtra("Deeplink", deeplink)
                        handled = true
                    }
                }

                if (!handled) {
                    // Chat deep links pass through unchanged, others are converted from their scheme specific part
                    if (deepLinkUri.scheme == resources.getString(R.string.app_url_chat_scheme)) {
                        deeplink = deepLinkUri.toString()
                        intent.putExtra("Deeplink", deeplink)
                    } else {
                        // Only the scheme-specific part is converted, so for scheme:path?x=1 the
                        // value passed to toWisadpUrl is path?x=1.
                        deeplink = deepLinkUri.schemeSpecificPart.toWisadpUrl()
                        intent.putExtra("Deeplink", deeplink)
                    }
                }
            }
        }

        // Tap analytics for these notifications also record the value of
        // mLifecycleHandler.isResumed() at the moment of the tap.
        if (intent.hasExtra("SelraTorNotification")) {
            val title = intent.getStringExtra("title")
            val msg = intent.getStringExtra("message")
            mAnalyticsManager.trackSelraTorNotificationTapped(title, msg, mLifecycleHandler.isResumed())
        }

        // Started even when no deeplink was found, so a plain launch still reaches the chosen
        // screen.
        startActivity(intent)
    }
}
