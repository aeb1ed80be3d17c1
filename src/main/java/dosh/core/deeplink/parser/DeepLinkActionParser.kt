/*
 * Turns an incoming deep-link Uri into a DeepLinkAction. Each link kind is a singleton parser
 * object. The companion's factory walks a fixed list of parsers in order and picks the first whose
 * ableToParse accepts the Uri. It stores the Uri on that object and returns it, or falls back to
 * NotHandledParser. The caller then invokes parseToAction, which reads the stored Uri and query
 * parameters. Missing or invalid required parameters usually yield a NotHandled action instead of
 * null. The stored Uri is shared state on each singleton, so factory must run before
 * parseToAction, and the next factory match on the same parser replaces the Uri.
 */
package dosh.core.deeplink.parser

import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dosh.core.Constants
import dosh.core.Location
import dosh.core.SupportedCallbacksManager
import dosh.core.TravelSortByType
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DeepLinkManager
import dosh.core.extensions.getImage
import dosh.core.extensions.getLocation
import dosh.core.log.DoshLogger
import dosh.core.model.Image
import dosh.core.model.TrackingSource
import dosh.core.model.brand.BrandDetailsOfferInterstitials
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedScreen
import java.lang.reflect.Type
import java.net.URLDecoder
import java.util.Locale

/**
 * Base for all link parsers; the sealed hierarchy means every parser is one of the objects
 * declared below, and each is also registered in the companion's list so factory can reach it.
 */
internal sealed class DeepLinkActionParser {
    /**
     * Set by factory just before the parser is returned. parseToAction reads it, and most
     * implementations return null or build from it only when it is non-null. Because every
     * subclass is an object, this value is held across calls and replaced by the next matching
     * factory call.
     */
    var uri: Uri? = null

    open fun ableToParse(uri: Uri): Boolean {
        return uri.host == host
    }

    /**
     * The Uri host this parser claims through the default ableToParse; parsers that override
     * ableToParse may not consult it at all.
     */
    protected abstract val host: String

    /** URLDecoder's second pass over a query value; a value that fails it is kept as decoded once. */
    protected fun decodeAgain(value: String): String =
        runCatching { URLDecoder.decode(value, "UTF-8") }.getOrDefault(value)

    /**
     * Builds the action from the stored uri; the deepLinkManager argument is used only when a link
     * embeds another link that must itself be parsed.
     */
    abstract fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction?

    object ActivityParser : DeepLinkActionParser() {
        override val host: String = "activity"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Activity? {
            // The action simply carries the full link text; no query parameters are read.
            return uri?.let { DeepLinkAction.Activity(it.toString()) }
        }
    }

    object TravelParser : DeepLinkActionParser() {
        override val host: String = "travel"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Travel? {
            return uri?.let { DeepLinkAction.Travel(it.toString()) }
        }
    }

    object TravelSearchParser : DeepLinkActionParser() {
        override val host: String = "travel_search"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            // Every travel field defaults to an empty string when absent. The exception is
            // propertyNameFilter, which stays null so the action can tell "no filter" apart from
            // an empty one.
            return uri?.let { uri ->
                val query = uri.getQueryParameter("city").orEmpty()
                val lat = uri.getQueryParameter("lat").orEmpty()
                val lng = uri.getQueryParameter("lon").orEmpty()

                val checkInAsIsoString = uri.getQueryParameter("checkin").orEmpty()
                val checkOutAsIsoString = uri.getQueryParameter("checkout").orEmpty()
                val adults = uri.getQueryParameter("adults").orEmpty()
                val children = uri.getQueryParameter("children").orEmpty()
                val propertyNameFilter = uri.getQueryParameter("property_name_filter")

                // Accepts only 1 through 5. Example: "4" gives 4, while "7", "0", "abc" or a
                // missing value all give 2.
                val minStars =
                    uri.getQueryParameter("min_stars")?.toIntOrNull()?.takeIf { it in 1..5 } ?: 2
                // Lowercased with Locale.ROOT so matching does not depend on the device language;
                // "PRICE_LOW_TO_HIGH" and "price_low_to_high" both map to PRICE_LOW_TO_HIGH.
                // Unknown or missing values use the default sort.
                val sortBy =
                    uri.getQueryParameter("sort")?.lowercase(Locale.ROOT)?.let {
                        when (it) {
                            "price_low_to_high" ->
                                TravelSortByType.PRICE_LOW_TO_HIGH

                            "price_high_to_low" ->
                                TravelSortByType.PRICE_HIGH_TO_LOW

                            "most_cash_back" ->
                                TravelSortByType.MOST_CASH_BACK

                            "percent_cash_back" ->
                                TravelSortByType.PERCENT_CASH_BACK

                            "closest_to_location" ->
                                TravelSortByType.CLOSEST_TO_LOCATION

                            else -> Constants.Travel.DEFAULT_SORT_BY
                        }
                    } ?: Constants.Travel.DEFAULT_SORT_BY

                DeepLinkAction.TravelSearch(
                    url = uri.toString(),
                    query = query,
                    latitude = lat,
                    longitude = lng,
                    checkInDate = checkInAsIsoString,
                    checkOutDate = checkOutAsIsoString,
                    adults = adults,
                    children = children,
                    propertyNameFilter = propertyNameFilter,
                    minStars = minStars,
                    sortBy = sortBy
                )
            }
        }
    }

    object TravelPropertyParser : DeepLinkActionParser() {
        override val host: String = "travel_property"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val propertyId = uri.getQueryParameter("propertyId").orEmpty()
                val propertyName = uri.getQueryParameter("propertyName").orEmpty()
                val city = uri.getQueryParameter("city").orEmpty()
                val lat = uri.getQueryParameter("lat").orEmpty()
                val lng = uri.getQueryParameter("lon").orEmpty()
                val checkInAsIsoString = uri.getQueryParameter("checkin").orEmpty()
                val checkOutAsIsoString = uri.getQueryParameter("checkout").orEmpty()
                val adults = uri.getQueryParameter("adults").orEmpty()
                val children = uri.getQueryParameter("children").orEmpty()
                // String.toBoolean is true only for "true" in any letter case, so "1", "yes" or a
                // missing value leave onboarding false and the tracking source becomes DEEP_LINK.
                val onboarding = uri.getQueryParameter("onboarding")?.toBoolean() ?: false

                DeepLinkAction.TravelProperty(
                    url = uri.toString(),
                    propertyId = propertyId,
                    propertyName = propertyName,
                    city = city,
                    latitude = lat,
                    longitude = lng,
                    checkInDate = checkInAsIsoString,
                    checkOutDate = checkOutAsIsoString,
                    adults = adults,
                    children = children,
                    trackingSource = if (onboarding) TrackingSource.ONBOARDING else TrackingSource.DEEP_LINK
                )
            }
        }
    }

    object BrandParser : DeepLinkActionParser() {
        override val host: String = "brand"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            // A link without an id becomes NotHandled; name, logo and banner are optional and
            // passed through as null when absent.
            return uri?.let { uri ->
                val brandId = uri.getQueryParameter("id")
                brandId?.let {
                    DeepLinkAction.FeedNavigation.BrandOffers(
                        url = uri.toString(),
                        brandId = brandId,
                        brandName = uri.getQueryParameter("name"),
                        logo = uri.getQueryParameter("logo"),
                        banner = uri.getQueryParameter("banner"),
                        geolocation = uri.getQueryParameter("lat")?.toDoubleOrNull()?.let { lat ->
                            uri.getQueryParameter("lon")?.toDoubleOrNull()?.let { lon ->
                                Location(lat, lon)
                            }
                        }
                    )
                } ?: DeepLinkAction.NotHandled(uri.toString())
            }
        }
    }

    object WalletParser : DeepLinkActionParser() {
        override val host: String = "wallet"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Wallet? {
            return uri?.let { DeepLinkAction.Wallet(it.toString()) }
        }
    }

    object OffersParser : DeepLinkActionParser() {
        override val host: String = "offers"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Offers? {
            return uri?.let { DeepLinkAction.Offers(it.toString()) }
        }
    }

    object SocialParser : DeepLinkActionParser() {
        override val host: String = "social"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Social? {
            return uri?.let { DeepLinkAction.Social(it.toString()) }
        }
    }

    object CardsParser : DeepLinkActionParser() {
        override val host: String = "cards"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Cards? {
            return uri?.let { DeepLinkAction.Cards(it.toString()) }
        }
    }

    object LinkCardParser : DeepLinkActionParser() {
        override val host: String = "link_card"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.LinkCards? {
            return uri?.let { DeepLinkAction.LinkCards(it.toString()) }
        }
    }

    object CharityParser : DeepLinkActionParser() {
        override val host: String = "charity"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.DonateCharity? {
            // success is true only when status is exactly "success"; any other value, a different
            // letter case, or no status gives false.
            return uri?.let {
                DeepLinkAction.DonateCharity(
                    success = uri?.getQueryParameter("status") == "success",
                    url = it.toString()
                )
            }
        }
    }

    object OffersSearchParser : DeepLinkActionParser() {
        /**
         * Claims both "offers_search" and "search" hosts; the host property is not consulted by
         * this override.
         */
        override fun ableToParse(uri: Uri): Boolean {
            return uri.host == "offers_search" || uri.host == "search"
        }
        override val host: String = "offers_search"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            // All four search fields are optional and may each be null; the result always reports
            // the main feed as its parent.
            return uri?.let { uri ->
                val term = uri.getQueryParameter("term")
                val lat = uri.getQueryParameter("lat")
                val lon = uri.getQueryParameter("lon")
                val name = uri.getQueryParameter("location_name")

                DeepLinkAction.OffersSearch(
                    data = DeepLinkAction.OffersSearch.Data(
                        searchTerm = term,
                        lat = lat,
                        lon = lon,
                        name = name
                    ),
                    parentFeed = DeepLinkAction.FeedNavigation.MAIN_FEED,
                    url = uri.toString()
                )
            }
        }
    }

    object OfferFeedParser : DeepLinkActionParser() {
        override val host: String = "offer_feed"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let {
                DeepLinkAction.OfferFeed(
                    it.toString()
                )
            }
        }
    }

    object RewardFeedParser : DeepLinkActionParser() {
        override val host: String = "reward_feed"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            // Builds the same OfferFeed action as OfferFeedParser; the two differ only in the host
            // they match.
            return uri?.let {
                DeepLinkAction.OfferFeed(
                    it.toString()
                )
            }
        }
    }

    object OfferSubFeedParser : DeepLinkActionParser() {
        override val host: String = "offer_subfeed"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val id = uri.getQueryParameter("id")
                val name = uri.getQueryParameter("name")
                val geolocation = uri.getLocation()
                // Both id and name are required; if either is missing the link is reported as
                // NotHandled rather than opening an untitled sub-feed.
                if (id != null && name != null) {
                    DeepLinkAction.FeedNavigation.OfferSubFeed(
                        id = id,
                        title = name,
                        url = uri.toString(),
                        geolocation = geolocation
                    )
                } else {
                    DeepLinkAction.NotHandled(uri.toString())
                }
            }
        }
    }

    object OffersMapParser : DeepLinkActionParser() {
        override val host: String = "offer_map"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val title = uri.getQueryParameter("title")
                // Splits on commas with no trimming, so "food,travel" gives ["food", "travel"]. An
                // empty value gives a single empty entry, and a missing parameter gives null.
                val categories = uri.getQueryParameter("categories")?.split(",")
                DeepLinkAction.OffersMap(
                    url = uri.toString(),
                    title = title,
                    filterCategory = categories,
                    showFilterButton = null,
                    geolocation = uri.getLocation(),
                    parentFeed = DeepLinkAction.FeedNavigation.MAIN_FEED
                )
            }
        }
    }

    object OfferCollectionParser : DeepLinkActionParser() {
        override val host: String = "offer_collection"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val id = uri.getQueryParameter("id")
                val title = uri.getQueryParameter("title")
                val detail = uri.getQueryParameter("detail")
                val image = uri.getImage()
                val geolocation = uri.getLocation()
                // Only id is required; title, detail, image and location may be null in the
                // collection feed action.
                if (id != null) {
                    DeepLinkAction.FeedNavigation.CollectionFeed(
                        id = id,
                        title = title,
                        detail = detail,
                        image = image,
                        url = uri.toString(),
                        geolocation = geolocation
                    )
                } else {
                    DeepLinkAction.NotHandled(uri.toString())
                }
            }
        }
    }

    object SignUpParser : DeepLinkActionParser() {
        override val host: String = "signup"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Signup? {
            return uri?.let { DeepLinkAction.Signup(it.toString()) }
        }
    }

    object NotHandledParser : DeepLinkActionParser() {
        /**
         * Never matches, so the factory loop never selects it even though it is in the list; it is
         * reached only as factory's fallback.
         */
        override fun ableToParse(uri: Uri): Boolean {
            return false
        }

        override val host: String = ""

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { DeepLinkAction.NotHandled(it.toString()) }
        }
    }

    object BonusTutorialParser : DeepLinkActionParser() {
        override val host: String = "bonus_tutorial"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            // The bonus parameter is required; without it the link becomes NotHandled.
            val bonusType = uri?.getQueryParameter("bonus")
            return if (bonusType != null) {
                return uri?.let { DeepLinkAction.BonusTutorial(it.toString(), bonusType) }
            } else {
                uri?.let { DeepLinkAction.NotHandled(it.toString()) }
            }
        }
    }

    object ShareSheetParser : DeepLinkActionParser() {
        override val host: String = "share_sheet"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction {
            val shareText = uri?.getQueryParameter("shareText")
            // Accepted only on the "dosh-internal" scheme and only with shareText present. The
            // same host on any other scheme, or a link without text, becomes NotHandled.
            return if (uri?.scheme != "dosh-internal" || shareText == null) {
                DeepLinkAction.NotHandled(uri.toString())
            } else {
                DeepLinkAction.ShareSheet(uri.toString(), shareText)
            }
        }
    }

    object SDKCallbackParser : DeepLinkActionParser() {
        override val host: String = "sdk_callback"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            val callbackType = uri?.getQueryParameter("name")
            val context = uri?.getQueryParameter("context")
            // Three checks must pass: the scheme is "dosh-internal", a name parameter is present,
            // and SupportedCallbacksManager reports that name as supported. Failing any one gives
            // NotHandled. The context parameter is optional and passed through as is.
            return uri?.let { uri ->
                val isCallbackSupported = callbackType?.let {
                    SupportedCallbacksManager.isSdkCallbackSupported(it)
                } ?: false
                if (uri.scheme != "dosh-internal" || callbackType == null || !isCallbackSupported) {
                    DeepLinkAction.NotHandled(uri.toString())
                } else {
                    DeepLinkAction.SDKCallback(callbackType, context, uri.toString())
                }
            }
        }
    }

    object WelcomeOfferParser : DeepLinkActionParser() {
        override val host: String = "welcome_offer"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.WelcomeOffer? {
            // Missing title, subtitle or button parameters become empty strings before decoding,
            // so the action always receives three non-null texts.
            return uri?.let { uri ->
                val title = uri.getQueryParameter("title") ?: ""
                // `getQueryParameter` has already percent-decoded the value once. URLDecoder
                // decodes it a second time and also turns '+' into a space, so "Hello+World"
                // becomes "Hello World". A missing parameter decodes to "". A value that is no
                // valid escape for the second pass (a bare '%', as in "10% back") is kept as
                // decoded once.
                val decodedTitle = decodeAgain(title)

                val subtitle = uri.getQueryParameter("subtitle") ?: ""
                val decodedSubtitle = decodeAgain(subtitle)

                val button = uri.getQueryParameter("button") ?: ""
                val decodedButton = decodeAgain(button)

                DeepLinkAction.WelcomeOffer(uri.toString(), decodedTitle, decodedSubtitle, decodedButton)
            }
        }
    }

    object AccountSummaryParser : DeepLinkActionParser() {
        override val host: String = "account_summary"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.AccountSummary? {
            // A missing detail becomes an empty string, so the action always receives non-null
            // text.
            return uri?.let { uri ->
                val detail = uri.getQueryParameter("detail") ?: ""
                // Decoded a second time in the same way as the WelcomeOffer fields, so '+' becomes
                // a space and a bare '%' is kept.
                val decodedDetail = decodeAgain(detail)

                DeepLinkAction.AccountSummary(uri.toString(), decodedDetail)
            }
        }
    }

    object WebLinkParser : DeepLinkActionParser() {
        /**
         * Matches any http or https link. Because this parser is last in the list, a web link
         * whose host equals an earlier parser's host is taken by that parser first.
         */
        override fun ableToParse(uri: Uri): Boolean {
            return uri.scheme == "https" || uri.scheme == "http"
        }

        override val host: String = ""
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            val stringUrl = uri.toString()

            // Links on a listed authority become NotHandled instead of WebLink, so they are not
            // treated as ordinary web pages.
            return if (AUTHORITIES_EXCEPTIONS.contains(uri?.authority)) {
                DeepLinkAction.NotHandled(stringUrl)
            } else {
                DeepLinkAction.WebLink(stringUrl)
            }
        }

        /**
         * Ensure that urls using these authorities will not be passed to the browser as a web link
         */
        private val AUTHORITIES_EXCEPTIONS = listOf(
            "app.links.example"
        )
    }

    object LoginParser : DeepLinkActionParser() {
        override val host: String = "login"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Login {
            // Wraps the link text with no query parsing, as do Terminate, NoOp and
            // GooglePlayMarket below.
            return DeepLinkAction.Login(uri.toString())
        }
    }

    object TerminateParser : DeepLinkActionParser() {
        override val host: String = "terminate"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.Terminate {
            return DeepLinkAction.Terminate(uri.toString())
        }
    }

    object NoOp : DeepLinkActionParser() {
        override val host: String = "no_op"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.NoOp {
            return DeepLinkAction.NoOp(uri.toString())
        }
    }

    object GooglePlayMarket : DeepLinkActionParser() {
        override val host: String = "details"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction.GooglePlayMarket {
            return DeepLinkAction.GooglePlayMarket(uri.toString())
        }
    }

    object EducationalAlert : DeepLinkActionParser() {
        override val host: String = "educational_alert"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val alertId = uri.getQueryParameter("id")
                // The alert id is required; without it the link becomes NotHandled.
                if (alertId != null) {
                    DeepLinkAction.EducationalAlert(uri.toString(), alertId)
                } else {
                    DeepLinkAction.NotHandled(uri.toString())
                }
            }
        }
    }

    object ContentFeedParser : DeepLinkActionParser() {
        override val host: String = "feed_screen"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val id = uri.getQueryParameter("id")
                val title = uri.getQueryParameter("title")
                // id and title must both be present and non-blank; a title of only spaces fails
                // the check and the link becomes NotHandled.
                if (id != null && !id.isBlank() && title != null && !title.isBlank()) {
                    val header = parseHeader(uri, title)
                        DeepLinkAction.FeedNavigation.ContentFeed(
                            url = uri.toString(),
                            id = id,
                            header = header,
                            geolocation = uri.getLocation(),
                        )
                } else {
                    DeepLinkAction.NotHandled(uri.toString())
                }
            }
        }

        /**
         * Chooses the header from the style parameter. "basic", a missing style and any unknown
         * style all give a Basic header with only the title. "banner" and "logo" read extra
         * optional parameters.
         */
        private fun parseHeader(uri: Uri, title: String): ContentFeedScreen.Header {
            return when (uri.getQueryParameter("style")) {
                "basic" -> ContentFeedScreen.Header.Basic(
                    title = title
                )

                "banner" -> {
                    val detail = uri.getQueryParameter("detail")
                    val imageUrl = uri.getQueryParameter("image")
                    // The banner image uses FILL scaling; with no image parameter it stays null.
                    val image = imageUrl?.let { dosh.core.model.Image(it, dosh.core.model.Image.ScalingMode.FILL) }
                    ContentFeedScreen.Header.Banner(title = title, detail = detail, image = image)
                }

                "logo" -> {
                    val subtitle = uri.getQueryParameter("subtitle")
                    val bannerImageUrl = uri.getQueryParameter("banner")
                    // In the logo style the banner fills its area while the logo uses FIT, so the
                    // logo is shown whole. No background image is read from the link.
                    val bannerImage = bannerImageUrl?.let { dosh.core.model.Image(it, dosh.core.model.Image.ScalingMode.FILL) }
                    val logoImageUrl = uri.getQueryParameter("logo")
                    val logoImage = logoImageUrl?.let { dosh.core.model.Image(it, dosh.core.model.Image.ScalingMode.FIT) }
                    ContentFeedScreen.Header.Logo(
                        title = title,
                        subtitle = subtitle,
                        bannerImage = bannerImage,
                        logoImage = logoImage,
                        backgroundImage = null
                    )
                }

                else -> {
                    // default to Basic
                    ContentFeedScreen.Header.Basic(title = title)
                }
            }
        }
    }

    object OfferInterstitialsParser : DeepLinkActionParser() {
        override val host: String = "offer_interstitials"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            // Any exception during the steps below is caught, logged and turned into NotHandled.
            // This covers bad Base64, malformed JSON, missing keys and a failed inner parse, so
            // one bad link cannot throw out of parseToAction.
            return try {
                // The data parameter holds Base64 text; decoding it yields the JSON object with
                // the analytics, logo, in, out and url keys.
                val decodedData = Base64.decode(uri?.getQueryParameter("data"), Base64.DEFAULT)
                val jsonData = String(decodedData)
                val gson = Gson()
                val obj = gson.fromJson(jsonData, JsonObject::class.java)
                val listType: Type = object : TypeToken<List<Analytic>>() {}.type
                // analytics is optional and stays null when the key is absent. logo and url are
                // read with asString, so a missing key throws, is caught, and gives NotHandled.
                val analytics: List<Analytic>? = obj.get("analytics")?.let { gson.fromJson(it, listType) }
                val logo = obj.get("logo").asString
                val inData = gson.fromJson(obj.get("in"), BrandDetailsOfferInterstitials.In::class.java)
                val outData =
                    gson.fromJson(obj.get("out"), BrandDetailsOfferInterstitials.Out::class.java)
                val url = obj.get("url").asString
                // The embedded url is parsed through the manager as a link of its own. If that
                // inner link is NotHandled, the whole interstitial is NotHandled, so an
                // interstitial never wraps a link that cannot be handled.
                val deepLinkAction = deepLinkManager.parse(url)
                if (deepLinkAction is DeepLinkAction.NotHandled) {
                    DeepLinkAction.NotHandled(uri.toString())
                } else {
                    DeepLinkAction.OfferInterstitials(uri.toString(), analytics, logo, BrandDetailsOfferInterstitials(inData, outData), deepLinkAction)
                }
            } catch (e: Exception) {
                DoshLogger.e(TAG, "Error parsing OfferInterstitial", e)
                DeepLinkAction.NotHandled(uri.toString())
            }
        }
    }

    object SDKSettingsParser : DeepLinkActionParser() {
        override val host: String = "settings"
        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction {
            // Always returns the same SDKSettings action; neither the stored uri nor any parameter
            // is read.
            return DeepLinkAction.FeedNavigation.SDKSettings
        }
    }

    object SearchEditParser : DeepLinkActionParser() {
        override val host: String = "search_edit"

        override fun parseToAction(deepLinkManager: DeepLinkManager): DeepLinkAction? {
            return uri?.let { uri ->
                val termPlaceholder = uri.getQueryParameter("termPlaceholder")
                // Location entry is enabled only when locationEnabled is "true" in any letter
                // case; both placeholders are optional and may be null.
                val isLocationEnabled = uri.getQueryParameter("locationEnabled")?.toBoolean() ?: false
                val locationPlaceholder = uri.getQueryParameter("locationPlaceholder")
                DeepLinkAction.SearchEdit(
                    url = uri.toString(),
                    termPlaceholder = termPlaceholder,
                    isLocationEnabled = isLocationEnabled,
                    locationPlaceholder = locationPlaceholder,
                    parentFeed = DeepLinkAction.FeedNavigation.MAIN_FEED
                )
            }
        }
    }

    companion object {
        private const val TAG = "DeepLinkActionParser"

        /**
         * Order matters: factory returns the first match. NotHandledParser never matches, and
         * WebLinkParser comes last so host-based custom links are matched before any scheme check.
         * Adding a parser means declaring the object and listing it here, or factory will never
         * return it.
         */
        private val parsers: List<DeepLinkActionParser> = listOf(
            ActivityParser,
            TravelParser,
            TravelSearchParser,
            TravelPropertyParser,
            BrandParser,
            WalletParser,
            OffersParser,
            SocialParser,
            CardsParser,
            LinkCardParser,
            CharityParser,
            OffersSearchParser,
            OfferSubFeedParser,
            OffersMapParser,
            OfferCollectionParser,
            SignUpParser,
            NotHandledParser,
            BonusTutorialParser,
            ShareSheetParser,
            SDKCallbackParser,
            WelcomeOfferParser,
            SDKSettingsParser,
            OfferFeedParser,
            RewardFeedParser,
            AccountSummaryParser,
            LoginParser,
            TerminateParser,
            NoOp,
            GooglePlayMarket,
            EducationalAlert,
            ContentFeedParser,
            OfferInterstitialsParser,
            SearchEditParser,
            WebLinkParser
        )

        fun factory(uri: Uri): DeepLinkActionParser {
            for (parser in parsers) {
                if (parser.ableToParse(uri)) {
                    // The uri is stored on the shared singleton before it is returned, because
                    // parseToAction takes no Uri argument and reads only this property.
                    parser.uri = uri
                    return parser
                }
            }
            // Fallback when nothing matches, whatever the scheme or host.
            return NotHandledParser.apply {
                this.uri = uri
            }
        }
    }
}
