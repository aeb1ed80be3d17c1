package crypto2

import android.provider.Settings
import app.prefs.value.IntegerValue
import app.prefs.value.StringPair
import app.prefs.value.StringValue
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureKeyStoreTest {

    private fun keyStore(): SecureKeyStore {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        return SecureKeyStore(context)
    }

    @Test
    fun keystoreRsaRoundTripOfATypedValue() {
        val store = keyStore()

        // writeValue returns a pair of the key name and the stored text, and readValue takes that
        // same pair back.
        val written = store.writeValue(IntegerValue("count", 42))
        assertEquals("count", written.first)
        // The stored text must differ from the plain value-and-type form.
        assertNotEquals("42|INTEGER", written.second)
        assertEquals(42, store.readValue(written).value)
        // Text that is not this key's ciphertext reads nothing.
        assertNull(store.readValue(StringPair("count", "bm90IGVuY3J5cHRlZA==")))
    }

    @Test
    fun aLongTextWithAnEmojiAcrossTheFiftyCharSliceReadsBackWhole() {
        val store = keyStore()

        // the emoji's surrogate pair sits at index 49 and 50, across the end of the first 50-char slice
        val note = "a".repeat(49) + "\uD83D\uDE00 see you at nine"
        assertEquals(note, store.readValue(store.writeValue(StringValue("note", note))).value)
    }
}
