/*
 * Builds a LocalizationManager over a temporary folder of JSON bundles named locale_bundle.json.
 * The default locale is set to fr-CA before each test and restored after it. Each file shows one
 * rule: the container bundle exists only as fr-CA, the global bundle only as fr, and the mini-app
 * bundle overlaps the global one on AND_shared.
 */
package localization

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalizationManagerTest {
    /**
     * Captured when the instance is built, before setUp changes it, so tearDown can restore the
     * JVM-wide default for later tests.
     */
    private val saved = Locale.getDefault()
    private lateinit var dir: File
    private lateinit var manager: LocalizationManager

    @Before
    fun setUp() {
        Locale.setDefault(Locale("fr", "CA"))
        dir = Files.createTempDirectory("locales").toFile()
        // AND_Welcome is in both this bundle and the global one. The expected text is the global
        // one.
        File(dir, "fr-CA_container.json").writeText("""{"AND_ok":"D'accord","AND_Welcome":"Bienvenue (app)"}""")
        // Only a language file for the global bundle: the lookup falls back from fr-CA to fr.
        File(dir, "fr_global.json").writeText("""{"AND_Welcome":"Bienvenue","AND_shared":"global"}""")
        // AND_shared is in the global bundle too, and the mini-app value is expected to win when
        // the two merge.
        File(dir, "fr-CA_myapp.json").writeText("""{"AND_shared":"mini-app"}""")
        val context = RuntimeEnvironment.getApplication()
        manager = LocalizationManager(context, context.getSharedPreferences("loc", Context.MODE_PRIVATE), dir)
    }

    @After
    fun tearDown() {
        Locale.setDefault(saved)
        dir.deleteRecursively()
    }

    @Test
    fun textForKeyInDeviceLanguageAndFallbackWhenMissing() {
        manager.initialize()
        assertEquals("D'accord", manager.okLabel)
        // global overrides the container bundle
        assertEquals("Bienvenue", manager.getLocalizedString("AND_Welcome", "Welcome"))
        assertEquals("Default", manager.getLocalizedString("AND_missing", "Default"))
        // The reported locale keeps the hyphenated form used in the file names.
        assertEquals("fr-CA", LocalizationManager.utils.currentLocale())
    }

    @Test
    fun miniAppBundleMergesOverGlobal() {
        // initialize is not called here, so loadBundle is expected to read the bundle files by
        // itself.
        val bundle = manager.loadBundle("myapp", "fr-CA", null)
        assertEquals("mini-app", bundle.getString("AND_shared"))
        assertEquals("Bienvenue", bundle.getString("AND_Welcome"))
    }
}
