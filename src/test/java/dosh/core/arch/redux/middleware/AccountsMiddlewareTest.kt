package dosh.core.arch.redux.middleware

import com.google.gson.JsonArray
import com.solsaren.network.threading.OffersGateway
import com.solsaren.network.threading.OffersGateway.Companion.awaitMain
import com.solsaren.network.threading.OffersGateway.Companion.json
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.core.authentication.AuthService
import dosh.core.authentication.SessionCredentials
import dosh.core.model.DoshCardNetwork
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.AccountsAndCardsAction
import dosh.core.redux.action.CardsAction
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.Completable
import rx.Single
import stubs.server.StandInServer

/**
 * The user's linked cards through the store: listed from the stand-in server, a delinked card is
 * removed on the server and the list is loaded again without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountsMiddlewareTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = server.stop()

    /** The identity the delink analytics event is sent under (Cognito is not reached from tests). */
    private val identity = object : AuthService {
        override fun getID(): Single<String> = Single.just("identity-1")
        override fun getCognitoProviderId() = ""
        override fun getTwoFaCode() = ""
        override fun setTwoFaCode(twoFaCode: String?) = Unit
        override fun getCognitoId() = ""
        override fun isUserLoggedIn(): Single<Boolean> = Single.just(true)
        override fun changePassword(userID: String, currentPassword: String, newPassword: String) = Completable.complete()
        override fun resetPassword(userID: String) = Completable.complete()
        override fun login(userID: String, password: String) = Completable.complete()
        override fun login2Fa(userID: String, password: String) = Completable.complete()
        override fun logOut() = Completable.complete()
        override fun verifyAndResetPassword(userID: String, verificationCode: String, newPassword: String) = Completable.complete()
        override fun getSessionCredentials(): Single<SessionCredentials> = Single.error(UnsupportedOperationException())
        override fun getSession(onSuccess: Function1<SessionCredentials?, Any>, onFailure: Function1<Throwable?, Any>) = Unit
    }

    private fun card(id: String, network: String, last4: String) = json(
        """{"__typename":"LinkedCard","cardId":"$id","network":"$network","last4":"$last4","description":"$network card",
            "thumbnailImage":{"__typename":"Base64Image","base64":"aWNvbg==","scaleFactor":2,"tintColor":null}}"""
    )

    @Test
    fun cardsAreListedAndADelinkedCardLeavesTheList() {
        val offers = OffersGateway(RuntimeEnvironment.getApplication(), server).signIn()
        server.data["cards"] = JsonArray().apply { add(card("c1", "VISA", "4242")); add(card("c2", "AMEX", "1005")) }
        server.onGraphQl("GetCards") { _, call ->
            OffersGateway.authorise(server, call)
            json("""{"linkedCards":{"__typename":"LinkedCards","cards":${server.data["cards"]}}}""")
        }
        server.onGraphQl("DelinkCard") { v, call ->
            OffersGateway.authorise(server, call)
            val cards = server.data["cards"]!!.asJsonArray
            val card = cards.firstOrNull { it.asJsonObject["cardId"] == v["cardId"] } ?: error("No such card")
            cards.remove(card)
            json("""{"removeLinkedCard":{"__typename":"RemovedLinkedCard","cardId":${v["cardId"]}}}""")
        }
        val store = PoweredByReduxBuilder.build(
            PoweredByAppReducer(), PoweredByAppState(),
            listOf(PoweredByAccountsMiddleware(offers.gateway, AccountsAndCardsAnalytics(AnalyticsProvidersDao(listOf(offers.cae))), identity))
        )

        store.dispatch(AccountsAndCardsAction.Load)
        awaitMain { store.state!!.accountsAppState.cards != null }
        val cards = store.state!!.accountsAppState.cards!!
        assertEquals(listOf("4242", "1005"), cards.map { it.last4 })
        assertEquals(DoshCardNetwork.VISA, cards[0].cardNetwork)

        store.dispatch(CardsAction.DeLink.Load(cards[0]))
        awaitMain { store.state!!.accountsAppState.cards!!.size == 1 && !store.state!!.accountsAppState.accountsLoading.isLoading }

        assertEquals("c1", store.state!!.accountsAppState.delink.data!!.removedId)
        assertEquals(listOf("c2"), store.state!!.accountsAppState.cards!!.map { it.cardId })
    }
}
