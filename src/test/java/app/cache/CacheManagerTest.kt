package app.cache

import com.galratra.android.GalraTraApplication
import localization.LocalizationManager
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.util.Date

/**
 * Job 2 of the foundations: the app's file caches (from the app's start, as its graph hands them
 * out) behind the JSON cache the Cordova cache plugin uses: store, read back from disk, expire, a
 * wrong key reads nothing, and logout clears the session cache but not the user's.
 */
@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    @Test
    fun storesReadsExpiresAndLogoutClearsTheSessionCache() {
        val component = GalraTraApplication.getAppComponent()
        val userCache = component.getPunchRepository()
        val sessionCache = component.getCacheStore()
        assertTrue(userCache.setup("user-1", "enc-key", "__DCVEK__"))
        assertTrue(sessionCache.setup("session-1", "enc-key", null))
        val cache = CacheHelper(userCache, sessionCache)

        cache.putCachedObject("profile", JSONObject().put("name", "Ann"), false, 60)
        cache.putCachedObject("token", JSONObject().put("t", "abc"), true, 60)
        cache.putCachedObject("stale", JSONObject().put("t", "old"), true, 0)
        Thread.sleep(5)
        // flush drops what is held in memory: the reads below decrypt the files.
        userCache.flush()
        sessionCache.flush()
        assertEquals("Ann", cache.getObjectAndRemoveIfExpired("profile", false)!!.getString("name"))
        assertEquals("abc", cache.getObjectAndRemoveIfExpired("token", true)!!.getString("t"))
        assertNull(cache.getObjectAndRemoveIfExpired("stale", true))

        // Another key cannot read the user's files: its setup fails on the validation entry.
        assertFalse(userCache.setup("user-1", "other-key", "profile"))
        assertNull(userCache.getEntryForKey("profile"))

        component.getNetworkStore().logout(component.getRemoteConfigClient(), false)
        assertTrue(userCache.setup("user-1", "enc-key", "profile"))
        sessionCache.setup("session-1", "enc-key", null)
        assertEquals("Ann", cache.getObjectAndRemoveIfExpired("profile", false)!!.getString("name"))
        assertNull(cache.getObjectAndRemoveIfExpired("token", true))
    }

    @Test
    fun zippedTextReadsBackFromDisk() {
        val cache = GalraTraApplication.getAppComponent().getPunchRepository()
        assertTrue(cache.setup("user-2", "enc-key", null))
        val control = CacheControl.createEmpty(CacheControl.DataType.kCCDTZippedText)
        control.expirationDate = Date(System.currentTimeMillis() + 60_000)
        control.languageCode = LocalizationManager.currentLanguageCode()
        cache.storeEntry(CacheEntry.createFromText("notes", control, "Shift notes: left at 5", HashMap()))
        // flush drops what is held in memory: the read below unzips the file's text.
        cache.flush()
        assertEquals("Shift notes: left at 5", String(cache.getEntryForKey("notes")!!.dataObject, Charsets.UTF_8))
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
