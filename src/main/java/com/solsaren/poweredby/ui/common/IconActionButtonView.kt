package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.logo.LogoImageLoader
import dosh.core.model.IconActionButton
import dosh.core.model.UrlAction

/**
 * A button with an optional icon before its title. Bound either to an [IconActionButton] (a tap
 * hands over its action) or to a plain title and click callback. With nothing to show it is gone.
 */
class IconActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isClickable = true
        addView(iconView)
        addView(titleView)
        iconView.gone()
    }

    fun bind(iconActionButton: IconActionButton?, onClick: (UrlAction) -> Unit) {
        if (iconActionButton == null) {
            setOnClickListener(null)
            gone()
            return
        }
        titleView.text = iconActionButton.title
        val icon = iconActionButton.icon
        if (icon != null) {
            LogoImageLoader.loadLogo(iconView, icon.url, icon.scalingMode)
            iconView.visible()
        } else {
            iconView.gone()
        }
        setOnClickListener { onClick(iconActionButton.action) }
        visible()
    }

    fun bind(title: String, onClick: () -> Unit) {
        titleView.text = title
        iconView.gone()
        setOnClickListener { onClick() }
        visible()
    }
}
