/*
 * Drives the sign-in SDK under Robolectric through three paths: a remote sign-in that opens
 * CustomTabActivity and ends either through SchemeActivity's redirect or through the tab being
 * closed, a biometric sign-in that trades stored device values for a cookie, and a round trip of
 * SessionCookieResponse through Java serialization. Every outcome reaches the one callback, which
 * appends either the cookie holder or the exception to outcomes, so each test asserts on
 * outcomes.single(). StandInServer is started and AndroidKeyStoreStandIn installed before each
 * test. After each test the shared SDK instance is signed out, and only then is the server
 * stopped. Work the SDK posts is waited for by idling or advancing the main looper.
 */
package aim.sdk

import analytics.SignInCallback
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import broker.auth.ResponseField
import broker.auth.SessionCookieResponse
import com.welnolor.nexo.aimandroidsdk.activity.BiometricActivity
import com.welnolor.nexo.aimandroidsdk.activity.CustomTabActivity
import com.welnolor.nexo.aimandroidsdk.activity.SchemeActivity
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import cookie.SessionCookieHolder
import datastore.SecurePreferences
import keystore.AndroidKeyStoreStandIn
import okhttp3.Cookie
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import standin.IdentityProviderBroker
import stubs.server.StandInServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.time.Duration
import javax.net.ssl.SSLContext

/**
 * Sign-in through the sign-in SDK as AuthModel starts it. Remote: the SDK opens its custom tab
 * host, and the outcome comes back through the redirect activity or the closed tab. Biometric: the
 * prompt unlocks the stored refresh blob, which the stand-in IPB trades for a session cookie.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AimSdkSignInTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * server and an empty outcomes list.
     */
    private val server = StandInServer()
    /**
     * Holds both SessionCookieHolder and SignInException values, hence Any?. single() fails when
     * no result arrived and also when the callback fired more than once.
     */
    private val outcomes = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server.start()
        // Runs before every test body, so the keystore is in place before any test builds the SDK
        // or touches SecurePreferences.
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun tearDown() {
        // the SDK instance is shared: drop the tokens a sign-in left in memory
        AimSdk.getInstance().signOut()
        // Comes after signOut, so signOut still runs while the server is up.
        server.stop()
    }

    /**
     * Both callback paths append to the same list, and each test tells success from failure by
     * casting the single entry.
     */
    private val callback = object : SignInCallback {
        override fun onResult(aimCookie: SessionCookieHolder) {
            outcomes.add(aimCookie)
        }

        override fun onError(ex: SignInException) {
            outcomes.add(ex)
        }
    }

    /**
     * Builds a host activity and an SDK pointed at the server's /ipb/v2/mobile path, then checks
     * that the first started activity is CustomTabActivity. The intent is returned but not
     * launched, so callers decide whether the tab host exists at all.
     */
    private fun startRemoteSignIn(): Pair<AppCompatActivity, android.content.Intent> {
        val client = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = AimSdk.Builder.setUserAgent("test").build(client, Uri.parse(server.baseUrl + "/ipb/v2/mobile"))
        sdk.signInWithRemoteAuth(callback)
        // nextStartedActivity takes the intent off the shadow's queue, so a later call sees only
        // activities started after this one.
        val tabHost = shadowOf(client).nextStartedActivity
        assertEquals(CustomTabActivity::class.java.name, tabHost.component?.className)
        return client to tabHost
    }

    /** Starts a remote sign-in, hands the redirect to SchemeActivity and gives the error code the sign-in ends with. */
    private fun errorCodeOfRedirect(redirect: String): Int {
        val (client, _) = startRemoteSignIn()
        // Only create() runs on SchemeActivity, and the tab host is never built, so the redirect
        // reaches the SDK with no tab in between.
        Robolectric.buildActivity(SchemeActivity::class.java, SchemeActivity.createIntent(client, Uri.parse(redirect))).create()
        shadowOf(Looper.getMainLooper()).idle()
        // Throws ClassCastException if a cookie arrived instead of an error, which fails the test.
        val code = (outcomes.single() as SignInException).errorCode
        // Advances the main looper clock by a second after the code is read, so work posted with a
        // delay of up to that long runs before tearDown signs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return code
    }

    @Test
    fun redirectNamingAHostOutsideTheAllowListEndsSignInWithHostError() {
        // The redirect carries a sessionId and a transaction, but its apiHost is
        // login.elsewhere.test; the sign-in has to end with code 20005 instead of a cookie.
        assertEquals(20005, errorCodeOfRedirect("wisadpsso://olp?sessionId=s-123&transaction_id=t-1&apiHost=https://login.elsewhere.test"))
    }

    @Test
    fun redirectWithANonNumericErrorCodeEndsSignInWithUnknownError() {
        // There is no sessionId, and ErrorCode is E105, which is not a number; the sign-in has to
        // end with code 20002.
        assertEquals(20002, errorCodeOfRedirect("wisadpsso://olp?transaction_id=t-1&apiHost=https://login.vendor.example&GroupErrorCode=02&ErrorCode=E105"))
    }

    @Test
    fun remoteSignInReturnsTheSessionCookieOfTheOlpSession() {
        val ipb = IdentityProviderBroker()
        ipb.addUser("jdoe", "pa55word")
        // Starts the broker over HTTPS and returns its base URL, which is used both for the SDK
        // and as the redirect's apiHost.
        val ipbBase = ipb.startHttps("/ipb/v2/mobile")
        try {
            // The SSL context trusts only the broker's trust manager, so the handshake with its
            // certificate succeeds. No key managers are given, and the default random source is
            // used.
            val trusting = OkHttpClient.Builder()
                .sslSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(ipb.trustManager), null) }.socketFactory, ipb.trustManager)
                .build()
            val client = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            AimSdk.Builder.setOkHttpClient(trusting).build(client, Uri.parse("$ipbBase/ipb/v2/mobile"))
                .signInWithRemoteAuth(callback)
            val tabHostIntent = shadowOf(client).nextStartedActivity
            // Unlike the error tests, the tab host is fully set up here, so its own lifecycle
            // handles the redirect.
            val tabHost = Robolectric.buildActivity(CustomTabActivity::class.java, tabHostIntent).setup()

            // the user signs in on the OLP page in the tab, whose redirect brings the session back
            val sessionId = ipb.olpSignIn("jdoe", "pa55word")
            // Copying the tab host's intent keeps its extras and replaces only the data with the
            // redirect that carries the broker session.
            tabHost.newIntent(Intent(tabHostIntent).setData(Uri.parse("wisadpsso://olp?sessionId=$sessionId&transaction_id=t-2&apiHost=$ipbBase")))
            // The activity the tab host started in response is built as SchemeActivity and
            // created.
            Robolectric.buildActivity(SchemeActivity::class.java, shadowOf(tabHost.get()).nextStartedActivity).create()
            // Polls for up to 100 rounds of 50 ms, about 5 seconds, while the cookie exchange with
            // the broker completes over the socket. Once an outcome is recorded, the remaining
            // rounds do nothing.
            repeat(100) {
                if (outcomes.isEmpty()) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
            }

            assertEquals("SMSESSION", (outcomes.single() as SessionCookieHolder).sessionCookie.name)
            // The empty default makes a missing secret fail with length 0 rather than with a null.
            assertEquals(32, SecurePreferences.get(ResponseField.MOBILE_SECRET, "").length)
        } finally {
            // In finally, so delayed main-looper work is drained and the broker stopped even when
            // an assertion fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ipb.stop()
        }
    }

    @Test
    fun customTabClosedWithoutRedirectCancelsSignIn() {
        val (_, tabHostIntent) = startRemoteSignIn()

        val tabHost = Robolectric.buildActivity(CustomTabActivity::class.java, tabHostIntent).setup()
        // the browser tab comes to the front, then the user closes it
        tabHost.pause().stop()
        tabHost.restart().start().resume()
        // Destroying the host without a redirect having arrived must end the sign-in with code
        // 24002.
        tabHost.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(24002, (outcomes.single() as SignInException).errorCode)
    }

    @Test
    fun biometricSignInTradesTheStoredRefreshBlobForASessionCookie() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID, so any value derived from it is the same on every run.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2d9a7b3c41")
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        // Together with the fingerprint feature, these settings make PackageManager and
        // BiometricManager report a strong biometric that can authenticate.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BIOMETRIC_STRONG)
        }
        val ipb = IdentityProviderBroker().apply { mount(server, "/ipb/v2/mobile") }
        // The device id, secret and blob registered here are the same values written into
        // SecurePreferences below, so the exchange can only succeed if the SDK sends what it
        // stored.
        ipb.registerDevice("device-guid-1", "secret-1", "jdoe", "blob-1")
        // the IPB's "a." host is this machine
        val loopback = OkHttpClient.Builder()
            .dns(object : Dns {
                override fun lookup(hostname: String) = if (hostname.endsWith("127.0.0.1")) listOf(InetAddress.getLoopbackAddress()) else Dns.SYSTEM.lookup(hostname)
            })
            .build()
        val client = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sdk = AimSdk.Builder.setOkHttpClient(loopback).build(client, Uri.parse(server.baseUrl + "/ipb/v2/mobile"))
        SecurePreferences.put(ResponseField.DEVICE_ID, "device-guid-1")
        SecurePreferences.put(ResponseField.MOBILE_SECRET, "secret-1")
        SecurePreferences.put(ResponseField.REFRESH_BLOB, "blob-1")

        sdk.signInWithBiometrics(callback)
        // The activity the SDK started is built as BiometricActivity. The looper is idled so the
        // prompt is showing before it is made to succeed.
        Robolectric.buildActivity(BiometricActivity::class.java, shadowOf(client).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        repeat(100) {
            if (outcomes.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        assertEquals("SMSESSION", (outcomes.single() as SessionCookieHolder).sessionCookie.name)
        // After the exchange the stored refresh blob must differ from the registered one.
        assertNotEquals("blob-1", SecurePreferences.get(ResponseField.REFRESH_BLOB, ""))
    }

    @Test
    fun sessionCookieResponsePassesAnObjectStream() {
        // Each attribute set on the cookie takes part in okhttp3 Cookie equality, so the final
        // assertEquals checks that every one of them survived serialization.
        val cookie = Cookie.Builder().name("SMSESSION").value("abc123").domain("login.vendor.example").path("/").secure().httpOnly().build()
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(SessionCookieResponse(cookie)) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as SessionCookieResponse
        assertEquals(cookie, read.smSessionCookie)
    }
}
