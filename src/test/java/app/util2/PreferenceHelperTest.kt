package app.util2

import com.galratra.android.GalraTraApplication
import com.galratra.android.models.user.User
import com.galratra.android.models.user.UserResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

/**
 * Job 9 of the foundations: the login preferences in the app's split preferences (from the app's
 * start): the saved user id, the last login type, and the cached user that is valid for one day.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceHelperTest {

    @Test
    fun savedUserIdLastLoginTypeAndCachedUserForOneDay() {
        val component = GalraTraApplication.getAppComponent()
        val prefs = component.getSessionStore()
        val gson = component.getGson()

        assertEquals(PreferenceHelper.LoginType.NONE, PreferenceHelper.getLastLoginUserType(prefs))
        PreferenceHelper.saveLastLoginUserType(prefs, PreferenceHelper.LoginType.FEDERATED)
        assertEquals(PreferenceHelper.LoginType.FEDERATED, PreferenceHelper.getLastLoginUserType(prefs))
        PreferenceHelper.saveUserId(prefs, "jdoe")
        assertEquals("JDOE", PreferenceHelper.getStoredUserId(prefs))

        PreferenceHelper.saveUserSession(prefs, UserResponse(User(id = "jdoe", realmID = "R1")), gson)
        assertEquals("R1", PreferenceHelper.getUserSession(false, prefs, gson)!!.user!!.realmID)
        // Saved more than a day ago: stale unless the caller accepts any age.
        prefs.putLong("user_session_date", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25))
        assertNull(PreferenceHelper.getUserSession(false, prefs, gson))
        assertEquals("jdoe", PreferenceHelper.getUserSession(true, prefs, gson)!!.user!!.id)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
