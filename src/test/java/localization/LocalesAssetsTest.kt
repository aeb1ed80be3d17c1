package localization

import com.galratra.android.GalraTraApplication
import com.galratra.android.maffmanager.MaffFileUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import java.io.File

/**
 * Job 1 of the foundations, from the app's start: the bundles shipped in assets/locales, copied
 * where the app's LocalizationManager reads them, give the device language's texts, and a mini-app's
 * bundle there is served merged over the global one.
 */
@RunWith(RobolectricTestRunner::class)
class LocalesAssetsTest {

    @Test
    fun shippedBundlesAndAMiniAppBundleFromTheLocalesFolder() {
        val component = GalraTraApplication.getAppComponent()
        component.getMaffRepository().copyLocalesAssets()
        val manager = component.getLocalizationManager()
        manager.initialize()
        assertEquals("Network Error", manager.getLocalizedString("AND_NetworkError", "x"))
        assertEquals("Fallback", manager.getLocalizedString("AND_noSuchKey", "Fallback"))

        // A mini-app's bundle lands in the same folder (from the locales MAFF).
        val locales = File(MaffFileUtils.getMiniAppCacheDir(RuntimeEnvironment.getApplication()), "locales")
        File(locales, "en_payroll.json").writeText("""{"PAY_title":"Pay statements"}""")
        val bundle = manager.loadBundle("payroll", "en-US", null)
        assertEquals("Pay statements", bundle.getString("PAY_title"))
        assertEquals("Close", bundle.getString("WZD_Close"))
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
