package dosh.core.deeplink

import android.net.Uri
import android.util.Base64
import com.solsaren.poweredby.PoweredByDosh
import deeplink.DeepLinkResolver
import dosh.core.Location
import dosh.core.SDKUrlFactory
import dosh.core.TravelSortByType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * Deep links as the SDK wires them (PoweredBySdk): the resolver over DoshDeepLinkManager, the
 * PoweredBy converter and the parser factory; a link resolves through the SDK PoweredByDosh.create makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkActionParserTest {
    private fun manager(cardVaulting: Boolean = true) =
        DoshDeepLinkManager(PoweredByDeepLinkConverterFactory(), PoweredByDeepLinkActionParserFactory(cardVaulting))

    @Test
    fun poweredByContextLinkResolvesToTheBrandItWraps() {
        val action = "dosh://brand?id=42&name=Cafe&lat=1.5&lon=2.5"
        val context = Base64.encodeToString("{\"action\":\"$action\"}".toByteArray(), Base64.NO_WRAP)
        val uri = Uri.parse("poweredbydosh://dosh_context?context=" + Uri.encode(context))

        // the SDK's own resolver, as PoweredByDosh.create wires it (its client needs a base URL, not a server)
        if (SDKUrlFactory.baseUrl.isEmpty()) SDKUrlFactory.baseUrl = "http://localhost/"
        val sdk = PoweredByDosh.create("partner-app", RuntimeEnvironment.getApplication()).dependencies
        val resolved = sdk.deepLinkController.resolve(uri) as DeepLinkAction.FeedNavigation.BrandOffers

        assertEquals("42", resolved.brandId)
        assertEquals("Cafe", resolved.brandName)
        assertEquals(Location(1.5, 2.5), resolved.geolocation)
    }

    @Test
    fun requiredParametersSchemesAndSwitchesAreChecked() {
        val m = manager(cardVaulting = false)
        // brand needs an id; share_sheet and sdk_callback are honoured only under dosh-internal
        assertEquals(DeepLinkAction.NotHandled("dosh://brand?name=Cafe"), m.parse("dosh://brand?name=Cafe"))
        assertEquals(DeepLinkAction.NotHandled("dosh://sdk_callback?name=card_link_success"),
            m.parse("dosh://sdk_callback?name=card_link_success"))
        assertEquals(DeepLinkAction.SDKCallback("card_link_success", "x", "dosh-internal://sdk_callback?name=card_link_success&context=x"),
            m.parse("dosh-internal://sdk_callback?name=card_link_success&context=x"))
        // without card vaulting a link_card link is not handled; with it, it is
        assertEquals(DeepLinkAction.NotHandled("dosh://link_card"), m.parse("dosh://link_card"))
        assertEquals(DeepLinkAction.LinkCards("dosh://link_card"), manager(cardVaulting = true).parse("dosh://link_card"))
        // a host registered only by the mend (educational_alert), and the resolver's allow-list
        assertEquals(DeepLinkAction.EducationalAlert("dosh://educational_alert?id=7", "7"), m.parse("dosh://educational_alert?id=7"))
        assertNull(DeepLinkResolver(m).resolve(Uri.parse("dosh://wallet")))
    }

    @Test
    fun aPercentSignLeftAfterTheFirstDecodingIsKept() {
        val welcome = "dosh://welcome_offer?title=10%25%20back&subtitle=On+dining&button=Get%20it"
        assertEquals(DeepLinkAction.WelcomeOffer(welcome, "10% back", "On dining", "Get it"), manager().parse(welcome))
        assertEquals("5% more", (manager().parse("dosh://account_summary?detail=5%25%20more") as DeepLinkAction.AccountSummary).detail)
    }

    @Test
    fun numbersThatAreNotNumbersFallBackAndSortsMatchInAnyLocale() {
        val m = manager()
        // a place that is not a number gives a link without a place
        assertNull((m.parse("dosh://brand?id=42&lat=&lon=2.5") as DeepLinkAction.FeedNavigation.BrandOffers).geolocation)
        assertNull((m.parse("dosh://offer_map?title=Near&lat=north&lon=2.5") as DeepLinkAction.OffersMap).geolocation)
        // a star count that is not a whole number falls back to 2; an upper-case sort matches under a Turkish locale
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale("tr", "TR"))
            val travel = m.parse("dosh://travel_search?city=Denver&min_stars=4.5&sort=PRICE_LOW_TO_HIGH") as DeepLinkAction.TravelSearch
            assertEquals(2, travel.minStars)
            assertEquals(TravelSortByType.PRICE_LOW_TO_HIGH, travel.sortBy)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
