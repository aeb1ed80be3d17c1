/*
 * Reports whether the host app overrides the library's theme colors and fonts, as a single THEME
 * Check. evaluate() compares each color with its default through ColorResolver, loads each font
 * through FontResolver, and counts overrides in two instance fields before choosing one of three
 * results. Both resolvers are constructor parameters that default to Context-backed instances, so
 * resolution can be replaced without a real Context.
 */
package com.solsaren.poweredby.checklist

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.FontResources
import com.solsaren.poweredby.ui.Check
import com.solsaren.poweredby.ui.CheckStatus
import com.solsaren.poweredby.ui.CheckType
import dosh.core.log.DoshLogger

internal class ThemeChecker(
    context: Context,
    private val colorResolver: ColorResolver = ColorResolver(context),
    private val fontResolver: FontResolver = FontResolver(context)
) {
    /**
     * These counters live on the instance and are never reset, so a second evaluate() call adds to
     * the totals from the first.
     */
    private var customColorCount = 0
    private var customFontCount = 0

    // Each color is counted as custom when the two resources of its pair resolve to different values
    private val colorInfos: Set<ColorInfo> = setOf(
        ColorInfo("Header color", ColorResources.headerColor to ColorResources.headerColorDefault),
        ColorInfo("Primary color", ColorResources.primaryColor to ColorResources.primaryColorDefault),
        ColorInfo("Interactive color", ColorResources.interactiveColor to ColorResources.interactiveColorDefault),
        ColorInfo("Light gray color", ColorResources.lightGrayColor to ColorResources.lightGrayColorDefault),
        ColorInfo("Medium gray color", ColorResources.mediumGrayColor to ColorResources.mediumGrayColorDefault),
        ColorInfo("Dark gray color", ColorResources.darkGrayColor to ColorResources.darkGrayColorDefault),
        ColorInfo("Black color", ColorResources.blackColor to ColorResources.blackColorDefault)
    )

    private val fontInfos: Set<Pair<String, Int>> = setOf(
        "Bold font" to FontResources.boldFont,
        "Light font" to FontResources.lightFont,
        "Medium font" to FontResources.mediumFont,
        "Regular font" to FontResources.regularFont,
    )

    fun evaluate(): Check {
        colorInfos.forEach {
            // Example: if headerColor and headerColorDefault resolve to the same int, nothing is
            // added, and any difference adds one, so one call adds between 0 and 7.
            if (colorResolver.resolveColor(it.getResIds().first) != colorResolver.resolveColor(it.getResIds().second)) {
                customColorCount++
            }
        }
        // This is cleared when any font fails to resolve, and that failure outranks every count in
        // the result below.
        var fontsResolved = true
        fontInfos.forEach { (_, idRes) ->
            try {
                // Any non-null Typeface counts as custom, and a null return neither counts nor
                // marks a failure.
                fontResolver.loadTypeface(idRes)?.let {
                    customFontCount++
                }
            } catch (e: Resources.NotFoundException) {
                // The catch only logs and records the failure, so the remaining fonts are still
                // tried.
                val resNameString = fontResolver.getStringResource(idRes)
                DoshLogger.e("Font resource not found for: $resNameString")
                fontsResolved = false
            }
        }

        // The checks run in order: a missing font gives a warning even if colors were customised,
        // and default is reported only when both counts are zero.
        return if (!fontsResolved) {
            Check("Some fonts have not been overridden (Tap for details)", CheckStatus.Warning, CheckType.THEME)
        } else if (customColorCount == 0 && customFontCount == 0) {
            Check("Using default theme (Tap for details)", CheckStatus.Warning, CheckType.THEME)
        } else {
            Check("Using custom theme (Tap for details)", CheckStatus.Success, CheckType.THEME)
        }
    }

    private data class ColorInfo(private val name: String, private val resIds: Pair<Int, Int>) {
        fun getResIds(): Pair<Int, Int> {
            return resIds
        }
    }

    /**
     * Both resolvers are thin wrappers around the given Context, so resources are resolved against
     * that Context's current configuration.
     */
    class FontResolver(private val context: Context) {
        fun loadTypeface(resId: Int): Typeface? {
            return ResourcesCompat.getFont(context, resId)
        }

        fun getStringResource(resId: Int): String {
            return context.getString(resId)
        }
    }

    class ColorResolver(private val context: Context) {
        fun resolveColor(resId: Int): Int {
            return ContextCompat.getColor(context, resId)
        }
    }
}
