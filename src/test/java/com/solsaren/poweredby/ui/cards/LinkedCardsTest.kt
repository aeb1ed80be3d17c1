/*
 * Opens the linked cards screen as a host would, through PoweredByHost over a StandInServer, and
 * drives it by clicks and text entry. The server's "cards" entry is the shared record: the stub
 * handlers read and append to it, and the tests check it after each action. Progress is awaited by
 * polling the main looper until the visible text or the nav host's current fragment matches, so
 * background server calls can finish. A timed-out wait reports the current screen and its visible
 * texts.
 */
package com.solsaren.poweredby.ui.cards

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.json
import com.solsaren.poweredby.PoweredByHost
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.PoweredByFeedActivity
import com.solsaren.poweredby.ui.PoweredByUiOptions
import com.solsaren.poweredby.ui.cardlinking.CardSecurityModalFragment
import com.solsaren.poweredby.ui.cardlinking.LinkCardFragment
import com.solsaren.poweredby.ui.cardlinking.LinkCardSuccessFragment
import deeplink.DeepLinkContext
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StandInServer

/** The linked cards screen as a host opens it: openFeedWithDeepLink with a cards link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkedCardsTest {
    private val host = PoweredByHost(StandInServer().start())
    private val server = host.server

    @After
    fun tearDown() = host.close()

    private fun card(id: String, network: String, last4: String) = json(
        """{"__typename":"LinkedCard","cardId":"$id","network":"$network","last4":"$last4","description":"$network card",
            "thumbnailImage":{"__typename":"Base64Image","base64":"aWNvbg==","scaleFactor":2,"tintColor":null}}"""
    )

    /** The stand-in's linked cards (stubs/standin/OffersCardsHandler.kt) answer from these. */
    private fun serveCards(vararg cards: JsonElement) {
        // Replaces the whole list, so each test starts from exactly these cards.
        server.data["cards"] = JsonArray().apply { cards.forEach { add(it) } }
    }

    /**
     * Only shown TextViews count (EditTexts and Buttons included), so a removed or hidden card's
     * digits drop out.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Remembered only so a timeout message can describe the screen.
     */
    private var current: PoweredByFeedActivity? = null

    /**
     * Gives up after 30 seconds; each round runs main-looper work due within 20 ms, then sleeps 10
     * ms so other threads can progress.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // With no activity opened yet, the message ends in "null".
            check(System.currentTimeMillis() < end) { "timed out: " + current?.let { screen(it).toString() + shown(it) } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun openCards(): PoweredByFeedActivity {
        // openFeedWithDeepLink needs a launching activity; Robolectric does not start the feed
        // itself, so the recorded intent builds it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The !! fails early if the link is not recognised.
        val link = DeepLinkContext.fromDeepLink(Uri.parse("poweredbydosh://cards"))!!
        host.dosh.openFeedWithDeepLink(caller, link, PoweredByUiOptions("Rewards"))
        return Robolectric.buildActivity(PoweredByFeedActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get().also { current = it }
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** The screen the feed's nav host shows now. */
    private fun screen(activity: PoweredByFeedActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.poweredByNavHost)!!.childFragmentManager.primaryNavigationFragment

    /** A tap on a card's row opens its sheet; the sheet's [button] is tapped. */
    private fun manage(activity: PoweredByFeedActivity, cardId: String, button: Int) {
        // Rows are found by a tag equal to the card id; the sheet's view may appear a little
        // later, so it is awaited before the button is clicked.
        activity.findViewById<RecyclerView>(R.id.cardListRecyclerView).findViewWithTag<View>(cardId).performClick()
        awaitMain { activity.supportFragmentManager.findFragmentByTag("EDIT_NICKNAME_OR_DELETE_CARD")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("EDIT_NICKNAME_OR_DELETE_CARD")!!.requireView().findViewById<View>(button).performClick()
        // Runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown modal's button labelled [label]. */
    private fun tap(activity: PoweredByFeedActivity, label: String) {
        // Depth-first search for the first shown text that equals the label, within the current
        // screen's view only.
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == label -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(screen(activity)!!.requireView())!!.performClick()
    }

    @Test
    fun aCardsLinkListsTheCardsAndACardIsRenamedOrRemoved() {
        // The AMEX card's digits appearing means the list has loaded.
        serveCards(card("c1", "VISA", "4242"), card("c2", "AMEX", "1005"))
        val activity = openCards()
        awaitMain { "1005" in shown(activity) }

        manage(activity, "c2", R.id.editCardNicknameButton)
        val nickname = activity.findViewById<RecyclerView>(R.id.cardListRecyclerView).findViewWithTag<View>("c2").findViewById<EditText>(R.id.nickname)
        // The spaces test trimming; DONE submits the name.
        nickname.setText(" Travel ")
        nickname.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The trimmed name goes to the server, which keeps it, and the list's card carries it.
        awaitMain { host.dosh.dependencies.store.state.accountsAppState.cards?.single { it.cardId == "c2" }?.cardName == "Travel" && "Travel" in shown(activity) }
        // Confirms the server stored the trimmed name too, not just the screen.
        assertEquals("Travel", server.data["cards"]!!.asJsonArray.single { it.asJsonObject["cardId"].asString == "c2" }.asJsonObject["cardName"].asString)
        // Renaming does not leave the cards screen.
        assertTrue(screen(activity) is PoweredByCardsFragment)

        // The removal is confirmed with the dialog's negative button.
        manage(activity, "c1", R.id.removeCardButton)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Waiting for one card gone and the other still shown tells a refreshed list from an
        // emptied one.
        awaitMain { "4242" !in shown(activity) && "1005" in shown(activity) }
        assertEquals(listOf("c2"), server.data["cards"]!!.asJsonArray.map { it.asJsonObject["cardId"].asString })
    }

    @Test
    fun aCardIsLinkedAfterTheSecurityModalAndTheSuccessScreenOffersAnother() {
        // The configuration gives one BIN "4" rule of 16 digits and an "Unknown card" alert for
        // any other number.
        serveCards(card("c1", "VISA", "4242"))
        server.onGraphQl("GetCardLinkConfiguration") { _, call ->
            OffersGateway.authorise(server, call)
            json(
                """{"cardLinkRules":{"__typename":"CardLinkRules","rules":[{"__typename":"CardLinkBINFilter","bins":[{"__typename":"CardLinkBIN",
                "bin":"4","length":16,"spaceIndices":[4,8,12]}],"isLinkingAllowed":true,"cardImageBase64":$image,"securityCodeLength":3,
                "rejectionAlert":null,"rejectionAnalytic":null}],
                "invalidCard":{"__typename":"InvalidCard","rejectionAlert":${alert("Unknown card")},
                "rejectionAnalytic":{"__typename":"Analytic","name":"card_rejected","properties":[]}}},
                "cardLinkTerms":{"__typename":"CardLinkTerms","body":{"__typename":"FormattedString","plainText":"Terms","htmlText":null,"markdownText":null}}}"""
            )
        }
        server.onGraphQl("BraintreeConfiguration") { _, call ->
            OffersGateway.authorise(server, call)
            json("""{"appConfiguration":{"__typename":"AppConfiguration","braintree":{"__typename":"Braintree","token":"client-token"}}}""")
        }
        // Fails unless the nonce starts with "tokencc_"; on success it appends c9 to the server's
        // cards and answers with a "Card linked" alert.
        server.onGraphQl("LinkCard") { v, call ->
            OffersGateway.authorise(server, call)
            check(v["nonce"].asString.startsWith("tokencc_")) { "Not a vaulted card" }
            val linked = card("c9", "VISA", "1111")
            server.data["cards"]!!.asJsonArray.add(linked)
            json("""{"linkCard":{"__typename":"LinkCardPayload","card":$linked,"infoAlert":null,"alert":${alert("Card linked")}}}""")
        }
        val activity = openCards()
        awaitMain { "4242" in shown(activity) }

        // Add card, then the security modal, whose OK leads back to the form with its fields
        // present.
        activity.findViewById<View>(R.id.addDebitCardContainer).performClick()
        awaitMain { screen(activity) is LinkCardFragment && activity.findViewById<View>(R.id.cardNumberEditText) != null }
        activity.findViewById<View>(R.id.cardSecurityInfo).performClick()
        awaitMain { screen(activity) is CardSecurityModalFragment && "Your card is safe" in shown(activity) }
        tap(activity, "OK")
        awaitMain { screen(activity) is LinkCardFragment && activity.findViewById<View>(R.id.cardNumberEditText) != null }

        // Sixteen digits match the BIN rule; the button is polled until enabled rather than
        // clicked at once.
        activity.findViewById<EditText>(R.id.cardNumberEditText).setText("4111111111111111")
        activity.findViewById<EditText>(R.id.expirationDateEditText).setText("12/40")
        activity.findViewById<EditText>(R.id.cvvEditText).setText("123")
        activity.findViewById<EditText>(R.id.zipCodeEditText).setText("10001")
        awaitMain { activity.findViewById<View>(R.id.linkCardButton).isEnabled }
        activity.findViewById<View>(R.id.linkCardButton).performClick()
        // The success screen shows the alert body, and c9 follows c1 on the server.
        awaitMain { screen(activity) is LinkCardSuccessFragment }
        assertEquals("Card linked", activity.findViewById<TextView>(R.id.linkCardSuccessMessage).text.toString())
        assertEquals(listOf("c1", "c9"), server.data["cards"]!!.asJsonArray.map { it.asJsonObject["cardId"].asString })

        // From success, "add another" opens a new link form.
        activity.findViewById<View>(R.id.addAnotherCardButton).performClick()
        awaitMain { screen(activity) is LinkCardFragment }
    }

    /**
     * Declared here but initialised with the instance, so the handlers can use it when called.
     */
    private val image = """{"__typename":"Base64Image","base64":"aWNvbg==","scaleFactor":2,"tintColor":null}"""

    /**
     * The body goes into the JSON unescaped, so it must not contain quotes.
     */
    private fun alert(body: String) =
        """{"__typename":"BasicAlert","title":"Card","body":"$body","bodyAlignment":"CENTER","button":"OK"}"""
}
