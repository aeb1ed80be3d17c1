/*
 * Sets up the process-wide app object. The dependency graph is built in attachBaseContext and kept
 * in static fields. onCreate then starts Firebase and the WebView and lifecycle wiring, and
 * launches most of the remaining setup as separate background coroutines. Static accessors in the
 * companion hand the same graph and instance to callers. An uncaught-exception hook logs the
 * crash, resets the rating prompt and hands off to the previously installed handler.
 */
package com.galratra.android

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.AppCookieStore
import com.galratra.android.rating.RatingSolicitationManager
import com.google.firebase.FirebaseApp
import app.di.AppComponent
import di.DaggerAppComponent
import app.di.DaggerComponentProvider
import java.net.CookieHandler
import java.net.CookieManager
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import perf.PerformanceTraces
import app.util2.AppLog
import app.util2.UserAgent

open class GalraTraApplication : Application(), DaggerComponentProvider {

    /**
     * SupervisorJob keeps one failing startup coroutine from cancelling the others launched on
     * this scope.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        sInstance = this
        // Built here, before onCreate, so the lateinit sAppcomponent is set before any code reads
        // component; reading it any earlier throws.
        val component = DaggerAppComponent.factory()
            .create(this)
        sAppcomponent = component
    }

    override fun onCreate() {
        // The trace stops at the end of onCreate, so it times only the synchronous part, not the
        // coroutines launched below.
        val appStartTrace = PerformanceTraces.startTrace("GalraTraApplication_onCreate")
        super.onCreate()

        FirebaseApp.initializeApp(this)
        AppLog.debug("GalraTraApplication", "onCreate started")

        run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Gives this process's WebView its own data directory. Android throws
                    // IllegalStateException if a WebView was already used in the process; that
                    // exception is logged instead of ending startup.
                    WebView.setDataDirectorySuffix(Application.getProcessName())
                } catch (e: IllegalStateException) {
                    AppLog.logCrash("GalraTraApplication", e)
                }
            }
        }

        scope.launch(Dispatchers.IO) { installCrashHandler() }

        appContext = applicationContext

        scope.launch(Dispatchers.IO) {
            runDeferredInit()
        }


        val handler = component.lifecycleHandler
        ProcessLifecycleOwner.get().lifecycle.addObserver(handler)
        scope.launch(Dispatchers.IO) {

            registerActivityLifecycleCallbacks(handler)

            registerComponentCallbacks(handler)

            // The background flag is set only when the reported state is 0.
            handler.addCallback(this, CallbackHolder { state ->
                userAgent?.setBackground(state == 0)
            })
        }

        scope.launch(Dispatchers.IO) {
            // A null policy makes java.net.CookieManager use its default policy. The store is
            // emptied and the WebView cookies are removed, so each launch starts with no cookies
            // in either place.
            val cookieManager = CookieManager(AppCookieStore(), null)
            cookieManager.getCookieStore().removeAll()
            CookieHandler.setDefault(cookieManager)
            android.webkit.CookieManager.getInstance().removeAllCookies(null)
        }

        scope.launch(Dispatchers.IO) {
            // Only the first run creates the agent; the static field keeps it for other code,
            // including the background callback registered above.
            if (userAgent == null) {
                userAgent = UserAgent(
                    this@GalraTraApplication,
                    getEnvironmentName(),
                    "isi",
                    false,
                )
            }
            AppLog.debug("GalraTraApplication", "USER_AGENT = $userAgent")
        }

        scope.launch(Dispatchers.IO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        scope.launch(Dispatchers.IO) {
            val config = component.maffManager.fetchMobileConfig()
            // Analytics start only when the flag reads false; any other value skips building and
            // sending the device data.
            if (config.androidSettings.disablePendoAPI == false) {
                val pendoHelper = AnalyticsManager
                val pendoMap = pendoHelper.buildDeviceData(
                    this@GalraTraApplication,
                    component.sharedPreferences,
                    component.adpGuid,
                    "ISI",
                    false,
                    component.selraTorStore
                )
                pendoHelper.initializePendo(this@GalraTraApplication, pendoMap)
            }
        }


        appStartTrace.stop()
    }
    private fun installCrashHandler() {
        // Read before it is replaced, so the new handler can chain to it.
        val systemDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            handleUncaughtException(systemDefaultExceptionHandler, thread, e)
        }
    }

    private fun runDeferredInit() {
    }


    private fun handleUncaughtException(
        systemDefaultExceptionHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        throwable: Throwable
    ) {
        AppLog.errorWithThrowable("GalraTraApplication", "In Uncaught Exception Handler:", throwable)
        val sharedPreferences = component.sharedPreferences
        // Runs inside the crash path, before control passes to the previous handler or the process
        // exits.
        RatingSolicitationManager.checkAndResetPrompt(sharedPreferences)
        val exceptionHandler = systemDefaultExceptionHandler
        // Without a previous handler the process is terminated directly
        exceptionHandler?.uncaughtException(thread, throwable) ?: exitProcess(1)
    }

    override val component: AppComponent
        get() = sAppcomponent

    companion object {
        /**
         * Set in onCreate; null until then.
         */
        private var appContext: Context? = null

        @JvmField
        var userAgent: UserAgent? = null

        lateinit var sAppcomponent: AppComponent

        private lateinit var sInstance: GalraTraApplication

        /** The app's graph, under each name its callers use. */
        @JvmStatic
        fun getAppComponent(): AppComponent = sAppcomponent

        fun appComponent(): AppComponent = sAppcomponent

        /**
         * The JvmName keeps this getter's JVM name from clashing with getAppComponent(); instance
         * does the same with getInstance().
         */
        val appComponent: AppComponent
            @JvmName("appComponentProperty") get() = sAppcomponent

        @JvmStatic
        fun getInstance(): GalraTraApplication = sInstance

        val instance: GalraTraApplication
            @JvmName("instanceProperty") get() = sInstance

        @JvmStatic
        fun requireComponent(): AppComponent {
            return sAppcomponent
        }

        /**
         * Fixed value, passed to UserAgent as the environment name.
         */
        fun getEnvironmentName(): String {
            return "PROD"
        }
    }
}
