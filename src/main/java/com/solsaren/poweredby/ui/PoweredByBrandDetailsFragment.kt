/*
 * Adapts the brand details screen to these UI options: it picks the header layout from the
 * configured style, shows or hides the more-info block as the observed message changes, and after
 * the base view exists adds a colored disclaimer message and a back-arrow icon. onViewCreated
 * calls the base first, so the views these helpers look up are already in place. buildArguments
 * packs a location and a brand-offers deep link into a Bundle.
 */
package com.solsaren.poweredby.ui

import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.brand.BrandDetailsFragment
import com.solsaren.poweredby.ui.common.extensions.applySpans
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction

import org.greenrobot.eventbus.EventBus

class PoweredByBrandDetailsFragment(
  factory: ViewModelProvider.Factory,
  eventBus: EventBus,
  private val uiOptions: PoweredByUiOptions
) : BrandDetailsFragment(factory, eventBus) {

  /**
   * Calls setMoreInfo, which dereferences view with !!, so values may only arrive while the
   * fragment's view exists.
   */
  override var moreInfoTextObserver: Observer<String?> = Observer {
    setMoreInfo(it)
  }

  /**
   * Covers both header styles, so adding a style requires a branch here.
   */
  override val brandLayoutRes: Int get() {
    return when (uiOptions.brandDetailsHeaderStyle) {
      DoshBrandDetailsHeaderStyle.DIAGONAL -> R.layout.poweredby_brand_details_header_diagonal
      DoshBrandDetailsHeaderStyle.RECTANGLE -> R.layout.poweredby_brand_details_header_rectangle
    }
  }

  private fun setMoreInfo(message: String?) {
    // Null, empty or whitespace-only messages hide the whole container.
    if (message.isNullOrBlank()) {
      view!!.findViewById<LinearLayout>(R.id.more_info_container)?.gone()
    } else {
      view!!.findViewById<LinearLayout>(R.id.more_info_container)?.visible()
      view!!.findViewById<TextView>(R.id.more_info_message)?.text = message
    }
  }

  private fun setupPoweredByDoshMessage(context: Context) {
    // Resolves the color against the activity theme; once detached, activity?.theme passes null.
    val color = ResourcesCompat.getColor(resources, R.color.doshDisclaimerTextBlack, activity?.theme)
    val spanBuilder = { ForegroundColorSpan(color) }
    val message = context.applySpans(
      R.string.powered_by_dosh_message,
      R.string.powered_by_dosh_highlight,
      spanBuilders = *arrayOf(spanBuilder)
    )
    view!!.findViewById<TextView>(R.id.powered_by_dosh_message)?.visible()
    view!!.findViewById<TextView>(R.id.powered_by_dosh_message)?.text = message
  }

  private fun setupBackButton(context: Context) {
    val icon = ContextCompat.getDrawable(context, R.drawable.ic_doshicon_arrowleft)
    view!!.findViewById<ImageView>(R.id.brand_details_back_button)?.setImageDrawable(icon)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val context = view.context
    setupPoweredByDoshMessage(context)
    setupBackButton(context)
  }

  companion object {

    /**
     * Keys for buildArguments; any reader of these arguments must use the same strings.
     */
    private const val ARG_LOCATION: String = "location"
    private const val ARG_BRAND_DEEP_LINK: String = "brandAction"

    /**
     * JvmStatic exposes this to Java callers as a static method.
     */
    @JvmStatic
    fun buildArguments(location: Location, offers: DeepLinkAction.FeedNavigation.BrandOffers): Bundle = Bundle().apply {
      putParcelable(ARG_LOCATION, location)
      putParcelable(ARG_BRAND_DEEP_LINK, offers)
    }
  }
}
