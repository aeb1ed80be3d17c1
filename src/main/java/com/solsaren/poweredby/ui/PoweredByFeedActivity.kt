/*
 * Hosts the feed screen. Before super.onCreate it settles the theme, the system bar flags and the
 * enter animation. After that it routes to an initial destination from the intent's deep link or
 * the configured landing screen, registers a finish broadcast receiver and starts observing
 * toasts. Dependencies come lazily from the PoweredByDosh instance; when any of them is null, the
 * related animations, deep-link resolution or toasts are silently skipped. The receiver registered
 * in onCreate is paired with the unregister in onDestroy.
 */
package com.solsaren.poweredby.ui

import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StyleIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.modals.ModalFragment
import com.solsaren.poweredby.ui.toast.ToastManagerFactory
import com.solsaren.poweredby.ui.toast.ToastViewModel
import dosh.core.log.DoshLogger
import dosh.core.model.Toast
import dosh.core.model.UrlAction
import dosh.core.model.toast.ToastInfo

internal class PoweredByFeedActivity : AppCompatActivity(LayoutIds.layoutFeed) {

    /**
     * Set in onCreate before super.onCreate. getTheme reads it on every call to decide whether to
     * re-apply the old style.
     */
    private var usingOldTheme = false
    private val poweredByDosh: PoweredByDosh? by lazy { PoweredByDosh.getInstance() }
    private val deepLinkConverter by lazy { poweredByDosh?.dependencies?.deepLinkController }
    private val uiOptions by lazy { poweredByDosh?.dependencies?.fragmentFactory?.uiOptions }

    private val receiver by lazy { FinishFeedBroadcastReceiver(this) }

    /**
     * Scoped to this activity's ViewModelStore, so it survives configuration changes. It is null
     * when no view model factory is available.
     */
    private val toastViewModel: ToastViewModel? by lazy {
        poweredByDosh?.dependencies?.viewModelFactory?.let {
            ViewModelProvider(
                viewModelStore,
                it
            )[ToastViewModel::class.java]
        }
    }

    private fun adjustLandingScreen(
        deepLink: Uri?,
        landingScreen: LandingScreen?
    ) {
        // A deep link takes precedence over the landing screen. If a link is present but resolve
        // returns null, dest is null and the landing screen is not consulted at all.
        val dest = when {
            deepLink != null ->
                deepLinkConverter?.resolve(deepLink)?.let {
                    Destination.DeepLink(UrlAction(it, null), true)
                }

            landingScreen == LandingScreen.ACCOUNT_SUMMARY ->
                Destination.Up

            else -> null
        }

        dest?.let {
            NavigationManager.instance?.navigate(it)
        }
    }

    private fun adjustSystemUi() {
        // Change System UI colors
        val typedValue = TypedValue()
        // Reading through theme goes via the overridden getTheme. This is why usingOldTheme must
        // be set first: the old style can change statusBarColor.
        theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)

        window.apply {
            decorView.let {
                // Existing flags are kept, and the content is laid out behind the status bar with
                // stable insets.
                var newVisibility: Int = it.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                // A transparent status bar gets dark status icons through LIGHT_STATUS_BAR. Any
                // other colour keeps the current icon style.
                if (typedValue.data == android.graphics.Color.TRANSPARENT) {
                    newVisibility = newVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                it.systemUiVisibility = newVisibility
            }
        }
    }

    private fun checkIfWeAreUsingOldTheme(): Boolean {
        // Check if we have special attributes and warn about the oldTheme.
        val oldTheme = resources.newTheme().apply {
            applyStyle(StyleIds.oldTheme, true)
        }
        val specialAttrs = mutableListOf(
            android.R.attr.statusBarColor,
            android.R.attr.navigationBarColor
        ).apply {
            // windowLightNavigationBar only exists from API 27, so it is checked only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                add(android.R.attr.windowLightNavigationBar)
            }
        }
        val typedValue = TypedValue()
        // any stops at the first attribute the old style resolves. typedValue is only scratch
        // space.
        val hasAnySpecialAttrs = specialAttrs.any {
            oldTheme.resolveAttribute(it, typedValue, true)
        }
        if (hasAnySpecialAttrs) {
            DoshLogger.w("PoweredBy.Main theme is being deprecated in " +
                "favor of PoweredBy.Default.Main, please use the later")
        }
        return hasAnySpecialAttrs
    }

    private fun handleEnterAnimation() {
        uiOptions?.enterAnimationId?.let {
            // Only the incoming transition is overridden; 0 means no animation for the outgoing
            // side.
            overridePendingTransition(it, 0)
        }
    }

    private fun handleExitAnimation() {
        uiOptions?.exitAnimationId?.let {
            overridePendingTransition(0, it)
        }
    }

    private fun registerObservers() {
        // Null values are ignored. For a non-null toast the view model is notified first, then the
        // toast is drawn.
        toastViewModel?.toastLiveData?.observe(this) { toast ->
            toast?.let {
                toastViewModel?.onToastShown()
                showToast(it)
            }
        }
    }

    override fun finish() {
        // overridePendingTransition takes effect only when called right after finish, so it has to
        // follow super.finish.
        super.finish()
        handleExitAnimation()
    }

    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply {
            // The theme returned by super is changed in place on every call. Force is true, so the
            // old style overrides matching attributes.
            if (usingOldTheme) {
                applyStyle(StyleIds.oldTheme, true)
            }
        }
    }

    override fun onBackPressed() {
        // The !! throws if the layout lacks the nav host.
        val navHostFragment = supportFragmentManager
            .findFragmentById(ResourceIds.poweredByNavHost)!!

        val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment

        // A modal fragment gets first refusal. A true result consumes the back press.
        if (fragment is ModalFragment) {
            if (fragment.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: getTheme depends on usingOldTheme, adjustSystemUi reads the theme,
        // and the enter animation is applied before super.onCreate.
        usingOldTheme = checkIfWeAreUsingOldTheme()
        adjustSystemUi()
        handleEnterAnimation()

        super.onCreate(savedInstanceState)

        adjustLandingScreen(
            intent.getParcelableExtra("dosh_deep_link_extra"),
            uiOptions?.landingScreen
        )

        // Paired with unregisterReceiver in onDestroy. From API 33 an app's own receiver says it is
        // not exported (a target of 34 requires it); the SDK's own broadcasts still reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, FinishFeedBroadcastReceiver.buildIntentFilter(), android.content.Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, FinishFeedBroadcastReceiver.buildIntentFilter())
        }

        registerObservers()
    }

    override fun onDestroy() {
        val actualContainer = findViewById<ConstraintLayout>(ResourceIds.rootContainer)
        // Pending toasts are cleared while the views still exist, before super.onDestroy.
        ToastManagerFactory.getToastManager(actualContainer.rootView)?.clear()

        super.onDestroy()
        // This unregister is required because the receiver was registered in every onCreate.
        unregisterReceiver(receiver)
    }

    /**
     * Display the toast event
     */
    fun showToast(event: Toast) {
        val actualContainer = findViewById<ConstraintLayout>(ResourceIds.rootContainer)
        // If no toast manager is returned for the root view, the toast is dropped.
        val toastManager = ToastManagerFactory.getToastManager(actualContainer.rootView)
        toastManager?.showToast(
            ToastInfo(
                event.title,
                event.message,
                event.duration,
                event.theme
            )
        )
    }
}
