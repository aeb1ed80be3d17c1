/*
 * Provides one process-wide entry point around a PoweredBySdk dependency bundle, with calls that
 * configure the user session and open the feed, checklist and program-education screens. create
 * checks the app identifier, builds the dependencies and stores the new object in the companion,
 * where getInstance reads it; getInstance returns null until create has succeeded. Several
 * instance methods dispatch actions to the shared store and then act through other services in
 * dependencies. Both feed launchers set fragmentFactory.uiOptions before starting
 * PoweredByFeedActivity, so the feed uses those options. The companion also holds mutable global
 * settings: a Gson with a scaling-mode adapter, the image loader, launch extras and the logging
 * flag.
 */
package com.solsaren.poweredby

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import androidx.appcompat.app.AppCompatActivity
import app.logo.image.GlideImageLoader
import app.logo.image.ImageLoader
import com.solsaren.cardvaulting.DoshCardVaulting
import com.solsaren.poweredby.ui.FinishFeedBroadcastReceiver
import com.solsaren.poweredby.ui.LandingScreen
import com.solsaren.poweredby.ui.PoweredByChecklistActivity
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.programeducation.ProgramEducationFragment
import com.solsaren.poweredby.ui.widget.DoshOffersWidgetConfiguration
import com.solsaren.poweredby.ui.widget.toInternalConfig
import com.google.gson.GsonBuilder
import deeplink.DeepLinkContext
import dosh.core.ApplicationId
import dosh.core.PartnerType
import dosh.core.log.DoshLogger
import dosh.core.model.Image
import dosh.core.performance.PerformanceEvent
import dosh.core.redux.action.AccountSummaryAction
import dosh.core.redux.action.ConsumerConfigurationAction
import dosh.core.redux.action.SessionAction
import typeadapter.ScalingModeAdapter

class PoweredByDosh internal constructor(
    internal val dependencies: PoweredBySdk
) {

    private var userId: String? = null
    private var userToken: String? = null
    private var rewardsProgramName: String? = null
    private var rewardsSummaryInfo: String? = null

    companion object {
        /**
         * Each successful create replaces this, so a second call overwrites the first instance.
         */
        internal var instance: PoweredByDosh? = null
        var gson = GsonBuilder()
            .registerTypeAdapter(Image.ScalingMode::class.java, ScalingModeAdapter())
            .create()

        var imageLoader: ImageLoader = GlideImageLoader()

        var launchExtras = mutableMapOf<String, Any>()

        var loggingEnabled = DoshLogger.defaultLoggingEnabled

        fun getInstance() = instance

        private fun storeInstance(instance: PoweredByDosh?) {
            PoweredByDosh.instance = instance
        }

        /**
         * Deep linking is always on because isPlatformSupported returns true, while card vaulting
         * depends on isCardVaultingAvailable.
         */
        private fun createInstance(partnerType: PartnerType, appId: ApplicationId, context: Context): PoweredByDosh {
            DoshLogger.d("Initializing with partnerType: $partnerType, applicationId: $appId")

            val enableDeepLinking = isPlatformSupported()
            val cardVaulting = isCardVaultingAvailable()
            val dependencies = PoweredBySdk(context, partnerType, appId, enableDeepLinking, cardVaulting)

            storeInstance(PoweredByDosh(dependencies))

            return getInstance() ?: throw IllegalStateException("PoweredByDosh – could not be instantiated")
        }

        /**
         * ApplicationId.create yields null for an invalid identifier, which ends in
         * IllegalArgumentException; a valid one always gets PartnerType.DOSH.
         */
        fun create(
            appIdentifier: String,
            context: Context
        ) = ApplicationId.create(appIdentifier)?.let {
            createInstance(
                partnerType = PartnerType.DOSH,
                appId = it,
                context = context
            )
        }
            ?: throw IllegalArgumentException("PoweredByDosh – appIdentifier is not valid")

        // Referencing the class throws NoClassDefFoundError when the card-vaulting library is not on the classpath.
        fun isCardVaultingAvailable(): Boolean {
            // The class is only probed when SdkFactory reports itself enabled; otherwise vaulting
            // is off without checking the classpath.
            return if (SdkFactory.isEnabled()) {
                try {
                    DoshCardVaulting::class.java
                    true
                } catch (ignored: NoClassDefFoundError) {
                    false
                }
            } else {
                false
            }
        }

        private fun isPlatformSupported() = true
    }

    /**
     * Order matters here: the account summary is dispatched with the current userId and userToken
     * before clearUser nulls them. The token creator is swapped before the session is cleared, and
     * SessionTokenFetcherUpdated is dispatched last.
     */
    fun setSessionTokenCreator(newTokenCreator: ((getSessionToken: (String?) -> Unit) -> Unit)?) {
        dependencies.store.dispatch(AccountSummaryAction.UserUpdateAccountSummaryAction(userId, userToken))
        dependencies.threadingManager.sessionTokenFetcher.updateTokenCreator(newTokenCreator)
        clearUser()

        dependencies.store.dispatch(SessionAction.SessionTokenFetcherUpdated)
    }

    /**
     * In-flight requests are cancelled before the network session is dropped and the store is told
     * the user is gone; the local ids are reset last.
     */
    fun clearUser() {
        dependencies.threadingManager.cancelAllRequests()
        dependencies.network.clearSession()
        dependencies.store.dispatch(SessionAction.UserCleared)
        userId = null
        userToken = null
    }

    fun sendFinishFeedBroadcast(context: Context) {
        // The intent comes from the receiver's own builder, so it matches what
        // FinishFeedBroadcastReceiver listens for.
        val intent = FinishFeedBroadcastReceiver.buildFinishIntent()
        context.applicationContext.sendBroadcast(intent)
    }

    /**
     * Unlike openFeed, this starts from the caller's activity, so no FLAG_ACTIVITY_NEW_TASK is
     * added; the URI travels under the dosh_deep_link_extra key.
     */
    fun openFeedWithDeepLink(activity: Activity, deepLinkContext: DeepLinkContext, uiOptions: PoweredByUiOptions) {
        dependencies.lifeCycleTracker.onLaunch("deepLink", deepLinkContext)
        dependencies.fragmentFactory.uiOptions = uiOptions

        val intent = Intent(activity, PoweredByFeedActivity::class.java)
        intent.putExtra("dosh_deep_link_extra", deepLinkContext.deepLinkUri)
        activity.startActivity(intent)
    }

    fun openIntegrationChecklist(context: Context) {
        dependencies.lifeCycleTracker.onLaunch("integrationChecklist")
        val intent = Intent(context, PoweredByChecklistActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the application
        // context, as on the next line.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(intent)
    }

    fun showProgramEducation(configuration: DoshOffersWidgetConfiguration, activity: AppCompatActivity) {
        // The same alert id feeds both the fragment and the tracking call, and the presentation is
        // tracked before the dialog is shown.
        val id = configuration.toInternalConfig().id
        val programEducationFragment = ProgramEducationFragment.newInstance(
            alertId = id,
            enterAnim = configuration.enterAnimationId,
            exitAnim = configuration.exitAnimationId
        )
        dependencies.caeActions.trackSdkWidgetAlertPresented(id)
        programEducationFragment.show(
            activity.supportFragmentManager,
            ProgramEducationFragment.TAG
        )
    }

    fun setRewardsProgramName(value: String?) = run {
        this.rewardsProgramName = value

        // A null value is passed to the store as it is.
        dependencies.store.dispatch(ConsumerConfigurationAction.UpdateRewardsProgramName(value))
    }

    fun setRewardsSummaryInfo(value: String?) = run {
        this.rewardsSummaryInfo = value
        dependencies.store.dispatch(ConsumerConfigurationAction.UpdateRewardsSummaryInfo(value))
    }

    /** The host's handler of the SDK callbacks (sdk_callback links). */
    fun setPayloadHandler(value: PayloadHandler?) = run {
        dependencies.deepLinkHandler.doshCallbackInterface = value
    }

    fun openFeed(context: Context, uiOptions: PoweredByUiOptions = dependencies.uiOptions) {
        dependencies.performanceInspector.register(PerformanceEvent.FeedRequested)

        // Turns the landing screen into the launch label; for example, ACCOUNT_SUMMARY gives
        // accountSummary. The when has no else branch, so any new LandingScreen value must be
        // added here.
        val launchMethod = when (uiOptions.landingScreen) {
            LandingScreen.REWARDS_FEED -> "offers"
            LandingScreen.ACCOUNT_SUMMARY -> "accountSummary"
        }

        // The title and message flag reach the store before the launch is tracked and the activity
        // starts.
        dependencies.store.dispatch(ConsumerConfigurationAction.UiOptionsUpdated(uiOptions.feedTitle, uiOptions.showPoweredByDoshMessage))

        dependencies.lifeCycleTracker.onLaunch(launchMethod)
        dependencies.fragmentFactory.uiOptions = uiOptions

        val intent = Intent(context, PoweredByFeedActivity::class.java)

        // Needed because the activity is started from the application context.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(intent)
    }
}
