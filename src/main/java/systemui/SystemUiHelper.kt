package systemui

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * The status bar of the offers screens: its colour and icon shade. Keeps the host's own state from
 * when it was made, puts it back on hide() and the screen's state again on show().
 */
class SystemUiHelper(private val window: Window) {

    private val hostColor: Int = window.statusBarColor
    private val hostLightStatusBar: Boolean = isLight()
    private var color: Int = hostColor
    private var darkIcons: Boolean = hostLightStatusBar

    fun setStatusBarColor(color: Int) {
        this.color = color
        apply(color, darkIcons)
    }

    fun applyStatusBar(color: Int, darkIcons: Boolean = this.darkIcons, post: Boolean = false) {
        this.color = color
        this.darkIcons = darkIcons
        if (post) window.decorView.post { apply(color, darkIcons) } else apply(color, darkIcons)
    }

    fun applyStyle(color: Int, darkIcons: Boolean) = applyStatusBar(color, darkIcons)

    /** Puts the host's status bar back. */
    fun hide() = apply(hostColor, hostLightStatusBar)

    /** Shows this screen's status bar again. */
    fun show() = apply(color, darkIcons)

    fun onHostPause(isLightStatusBars: Boolean) = apply(hostColor, isLightStatusBars)

    fun onHostResume(isLightStatusBars: Boolean) {
        darkIcons = isLightStatusBars
        show()
    }

    private fun isLight(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0

    private fun apply(color: Int, darkIcons: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (darkIcons) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
