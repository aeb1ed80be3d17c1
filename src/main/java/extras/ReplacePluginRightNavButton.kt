package extras

import ui.navigation.RightNavButton

/**
 * A screen whose toolbar's right button a web page may replace (the Action plugin's
 * "replaceRightNavButton" view option).
 */
interface ReplacePluginRightNavButton {
    fun setRightNavButton(rightNavButton: RightNavButton)
}
