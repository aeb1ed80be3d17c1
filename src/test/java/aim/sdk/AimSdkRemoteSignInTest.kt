package aim.sdk

import analytics.SignInCallback
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.welnolor.nexo.aimandroidsdk.activity.CustomTabActivity
import com.welnolor.nexo.aimandroidsdk.activity.SchemeActivity
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import cookie.SessionCookieHolder
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.time.Duration

/**
 * Remote sign-in through the sign-in SDK as AuthModel starts it: the SDK opens its custom tab
 * host, and the outcome comes back through the redirect activity or the closed tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AimSdkRemoteSignInTest {

    private val server = StandInServer()
    private val outcomes = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server.start()
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun startRemoteSignIn(): Pair<AppCompatActivity, android.content.Intent> {
        val client = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = AimSdk.Builder.setUserAgent("test").build(client, Uri.parse(server.baseUrl + "/ipb/v2/mobile"))
        sdk.signInWithRemoteAuth(object : SignInCallback {
            override fun onResult(aimCookie: SessionCookieHolder) {
                outcomes.add(aimCookie)
            }

            override fun onError(ex: SignInException) {
                outcomes.add(ex)
            }
        })
        val tabHost = shadowOf(client).nextStartedActivity
        assertEquals(CustomTabActivity::class.java.name, tabHost.component?.className)
        return client to tabHost
    }

    @Test
    fun redirectNamingAHostOutsideTheAllowListEndsSignInWithHostError() {
        val (client, _) = startRemoteSignIn()

        val redirect = Uri.parse("wisadpsso://olp?sessionId=s-123&transaction_id=t-1&apiHost=https://login.elsewhere.test")
        Robolectric.buildActivity(SchemeActivity::class.java, SchemeActivity.createIntent(client, redirect)).create()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(20005, (outcomes.single() as SignInException).errorCode)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun customTabClosedWithoutRedirectCancelsSignIn() {
        val (_, tabHostIntent) = startRemoteSignIn()

        val tabHost = Robolectric.buildActivity(CustomTabActivity::class.java, tabHostIntent).setup()
        // the browser tab comes to the front, then the user closes it
        tabHost.pause().stop()
        tabHost.restart().start().resume()
        tabHost.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(24002, (outcomes.single() as SignInException).errorCode)
    }
}
