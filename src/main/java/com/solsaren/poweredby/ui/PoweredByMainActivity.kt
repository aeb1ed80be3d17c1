/*
 * Shows a sample of the theme's fonts. Before super.onCreate it applies a fixed theme and title,
 * then inflates the layout and gives each of five labels its font resource. A label falls back to
 * the default typeface when its font resource is missing. The action bar's up button is enabled
 * and handled as a back press.
 */
package com.solsaren.poweredby.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.AnyRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.FontResources
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.StyleIds

class PoweredByMainActivity : AppCompatActivity() {

    private fun setupFont(textView: TextView, fontName: String,
                          @AnyRes resId: Int) {
        // For "bold" the text is "This the theme's bold font", or "This the theme's bold font
        // (using default)" when the lookup throws.
        var label = "This the theme's $fontName font"

        try {
            textView.typeface = ResourcesCompat.getFont(this, resId)

        } catch (notFound: Resources.NotFoundException) {
            textView.typeface = Typeface.DEFAULT

            label += " (using default)"
        }

        textView.text = label
    }

    private fun setupFonts() {
        setupFont(
                findViewById(ResourceIds.boldFontLabel),
                "bold", FontResources.boldFont
        )

        setupFont(
                findViewById(ResourceIds.mediumFontLabel),
                "medium", FontResources.mediumFont
        )

        setupFont(
                findViewById(ResourceIds.regularFontLabel),
                "regular", FontResources.regularFont
        )

        setupFont(
                findViewById(ResourceIds.lightFontLabel),
                "light", FontResources.lightFont
        )

        setupFont(
                findViewById(ResourceIds.navigationBarFontLabel),
                "navigation_bar", FontResources.navigationBarFont
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and title are set before super.onCreate and setContentView so that the window and
        // the inflated views use them.
        setTheme(StyleIds.mainActivityTheme)

        setTitle(StringIds.mainActivityTitle)

        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activityPoweredByMain)

        // Must run after setContentView, because findViewById needs the inflated layout.
        setupFonts()

        // If the theme provides no action bar, supportActionBar is null and no up button is shown.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.homeAsUpIndicator)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        // The up button is treated as back, and returning true marks the item as handled.
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(menuItem)
    }
}
