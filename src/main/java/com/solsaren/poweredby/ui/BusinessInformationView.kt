/*
 * Shows one location's business details (address, phone, cash-back badge and text, opening hours
 * and supported cards) in a vertical LinearLayout inflated from a layout resource. bind stores the
 * location and callback, then sets each section visible or gone from the data and flags. The
 * address and phone click handlers read that stored location, so they do nothing until bind has
 * run. Taps on the container, or confirmed single taps on the address, show or hide the hours view
 * and expand or collapse its header together.
 */
package com.solsaren.poweredby.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.brand.cards.BrandDetailsSupportedCardsAdapter
import com.solsaren.poweredby.ui.brand.participating.locations.ParticipatingLocationsUiModel.LocationInfo
import com.solsaren.poweredby.ui.common.ExpandableHeader
import com.solsaren.poweredby.ui.common.HoursOfOperationView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.events.DialPhone

import java.util.Locale

import org.greenrobot.eventbus.EventBus

class BusinessInformationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Set by bind; while it is null, the address and phone handlers return early.
   */
  private var locationInfo: LocationInfo? = null
  /**
   * Invoked by showDialDialog just before the dial event is posted.
   */
  private var callback: (() -> Unit)? = null

  /**
   * Optional; with no bus assigned, tapping the phone still runs the callback but posts nothing.
   */
  var eventBus: EventBus? = null

  init {
    orientation = VERTICAL
    isClickable = true

    // Inflates with this view as parent, so every findViewById here and in later methods searches
    // its children.
    LinearLayout.inflate(context, R.layout.poweredby_biz_info, this)

    findViewById<TextView>(R.id.business_info_address).setOnClickListener { launchGoogleMaps() }
    findViewById<TextView>(R.id.business_info_phone).setOnClickListener { showDialDialog() }

    // The detector waits out the double-tap window before confirming a single tap, so a double tap
    // on the address does not toggle the hours.
    val gestureDetector = GestureDetector(
      context,
      object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
          toggleHoursOfOperation()
          return super.onSingleTapConfirmed(e)
        }
      }
    )

    // Single taps on the address also toggle the opening hours
    findViewById<TextView>(R.id.business_info_address).setOnTouchListener(BusinessInformationTouchListener(gestureDetector))

    // Clicks on the container itself also toggle the hours.
    setOnClickListener { toggleHoursOfOperation() }
  }

  /**
   * Decides from the hours view's current visibility, so both gone and invisible count as
   * collapsed and lead to expanding.
   */
  private fun toggleHoursOfOperation() {
    findViewById<HoursOfOperationView>(R.id.business_info_hours).let {
      if (it.visibility != VISIBLE) {
        expandHoursOfOperation()
      } else {
        hideHoursOfOperation()
      }
    }
  }

  private fun hideHoursOfOperation() {
    findViewById<HoursOfOperationView>(R.id.business_info_hours)?.gone()
    findViewById<ExpandableHeader>(R.id.business_info_hours_header).collapse()
  }

  /**
   * Public so callers can open the hours section directly, showing the view and expanding the
   * header in one step.
   */
  fun expandHoursOfOperation() {
    findViewById<HoursOfOperationView>(R.id.business_info_hours)?.visible()
    findViewById<ExpandableHeader>(R.id.business_info_hours_header).expand()
  }

  /**
   * Address, phone, cash-back icon and details are set visible or gone on every call, so a reused
   * view keeps none of an earlier location's state for them.
   */
  fun bind(
    locationInfo: LocationInfo,
    hasCashBack: Boolean,
    showCashBackText: Boolean,
    showSupportedCards: Boolean,
    callback: () -> Unit
  ) {
    this.locationInfo = locationInfo
    this.callback = callback

    if (locationInfo.address.isNotBlank()) {
      findViewById<TextView>(R.id.business_info_address)?.text = locationInfo.address
      findViewById<TextView>(R.id.business_info_address)?.visible()
    } else {
      findViewById<TextView>(R.id.business_info_address)?.gone()
    }

    // The badge is made visible in both branches, which differ only in its title; the block below
    // may hide it again.
    if (hasCashBack) {
      findViewById<ImageView>(R.id.business_info_cashback).visible()
      findViewById<TextView>(R.id.business_info_cashback_badge)?.visible()
      findViewById<TextView>(R.id.business_info_cashback_badge).setText(R.string.powered_by_brand_details_location_cash_back_badge_details_title)
    } else {
      findViewById<ImageView>(R.id.business_info_cashback).gone()
      findViewById<TextView>(R.id.business_info_cashback_badge)?.visible()
      findViewById<TextView>(R.id.business_info_cashback_badge).setText(R.string.powered_by_brand_details_location_card_linked_badge_details_title)
    }

    if (locationInfo.dialLocation.displayablePhoneNumber.isNotBlank()) {
      findViewById<TextView>(R.id.business_info_phone)?.text = locationInfo.dialLocation.displayablePhoneNumber
      findViewById<TextView>(R.id.business_info_phone)?.visible()
    } else {
      findViewById<TextView>(R.id.business_info_phone)?.gone()
    }

    // Hiding happens only when cashBack is a non-null blank string or the flag is off, and a null
    // cashBack takes the else branch. Example: hasCashBack true with showCashBackText false hides
    // both the details and the badge shown above.
    if (locationInfo.cashBack?.isBlank() == true || !showCashBackText) {
      findViewById<TextView>(R.id.business_info_cashback_details)?.gone()
      findViewById<TextView>(R.id.business_info_cashback_badge)?.gone()
    } else {
      findViewById<TextView>(R.id.business_info_cashback_details)?.text = locationInfo.cashBack
      findViewById<TextView>(R.id.business_info_cashback_details)?.visible()
    }

    // Hours are bound even while hidden, so expanding later shows this location's hours.
    findViewById<HoursOfOperationView>(R.id.business_info_hours)
      .bind(locationInfo.hours)

    if (showSupportedCards) {
      // When supportedCardImages returns null, the list keeps its previous adapter and visibility.
      locationInfo.supportedCardImages()?.let {
        findViewById<RecyclerView>(R.id.business_info_supported_cards)?.adapter = BrandDetailsSupportedCardsAdapter(it)
        findViewById<RecyclerView>(R.id.business_info_supported_cards).visible()
      }
    } else {
      findViewById<RecyclerView>(R.id.business_info_supported_cards).gone()
    }
  }

  /**
   * Runs the callback first, then posts a DialPhone event built from the stored location's dial
   * data.
   */
  private fun showDialDialog() {
    if (locationInfo == null) {
      return
    }

    callback?.invoke()

    eventBus?.post(DialPhone.create(resources, locationInfo!!.dialLocation))
  }

  /**
   * Opens navigation to the stored coordinates in the Google Maps app only.
   */
  private fun launchGoogleMaps() {
    if (locationInfo == null) {
      return
    }

    // Locale.US keeps a dot as decimal separator; lat 40.5 and lon -73.25 give
    // google.navigation:q=40.500000,-73.250000, since %f prints six decimals.
    val uri = String.format(
      Locale.US,
      "google.navigation:q=%f,%f", locationInfo!!.lat, locationInfo!!.lon
    )
    val gmaps = Uri.parse(uri)
    val intent = Intent(Intent.ACTION_VIEW, gmaps)
    intent.setPackage("com.google.android.apps.maps")
    // resolveActivity returns null when no activity handles the intent, and the tap is then
    // ignored rather than startActivity throwing.
    if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
    }
  }
}
