/*
 * Stores and hands back an affiliate deep link that carries a btn_ref query parameter.
 * handleDeepLink saves the link with a save time in millis. getAffiliateOrClear later rebuilds an
 * Affiliate from it only while the saved entry is at most 30 days old. Otherwise it deletes both
 * preference keys.
 */
package dosh.core.arch.utils

import android.net.Uri

import dosh.core.model.Affiliate
import dosh.core.model.travel.AffiliateNetworkType

import org.joda.time.DateTime
import org.joda.time.Days

open class AffiliateManager(private val globalPreferences: IGlobalPreferences) {

    open fun getAffiliateOrClear(): Affiliate? {
        var result: Affiliate? = null

        val travelUriString = globalPreferences.get(TRAVEL_AFFILIATE_URI_KEY, null)
        travelUriString?.let {
            val uriTimestamp: Long = globalPreferences.get(TRAVEL_AFFILIATE_URI_TIMESTAMP_KEY, 0L)
            // A link without a saved time counts as invalid, and both keys are dropped together.
            if (uriTimestamp == 0L) {
                globalPreferences.remove(TRAVEL_AFFILIATE_URI_KEY)
                globalPreferences.remove(TRAVEL_AFFILIATE_URI_TIMESTAMP_KEY)
            } else {
                val interval = Days.daysBetween(DateTime(uriTimestamp), DateTime.now())
                // The check counts whole days and uses a strict greater-than. A link saved 30 days
                // ago is still returned, while one saved 31 days ago is cleared.
                if (interval.days > AFFILIATE_TTL_DAYS) {
                    globalPreferences.remove(TRAVEL_AFFILIATE_URI_KEY)
                    globalPreferences.remove(TRAVEL_AFFILIATE_URI_TIMESTAMP_KEY)
                } else {
                    // If the stored URI lacks btn_ref, the result is null but nothing is removed.
                    Uri.parse(travelUriString).getQueryParameter(BUTTON_AFFILIATE_KEY)?.let { btnAff ->
                        result = Affiliate(travelUriString, btnAff, AffiliateNetworkType.BUTTON)
                    }
                }
            }
        }

        return result
    }

    companion object {
        /**
         * Affiliate TTL in days
         */
        private const val AFFILIATE_TTL_DAYS = 30

        private const val TRAVEL_AFFILIATE_URI_KEY = "travel_affiliate_uri"
        private const val TRAVEL_AFFILIATE_URI_TIMESTAMP_KEY = "travel_affiliate_uri_timestamp"
        private const val BUTTON_AFFILIATE_KEY = "btn_ref"
    }

    open fun handleDeepLink(deepLink: String) {
        val uri = Uri.parse(deepLink)
        // Links without btn_ref leave any stored affiliate untouched. A matching link overwrites
        // the previous one and resets its age to now.
        if (uri.getQueryParameter(BUTTON_AFFILIATE_KEY) != null) {
            globalPreferences.save(TRAVEL_AFFILIATE_URI_KEY, uri.toString())
            globalPreferences.save(TRAVEL_AFFILIATE_URI_TIMESTAMP_KEY, DateTime.now().millis)
        }
    }

}
