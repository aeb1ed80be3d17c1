/*
 * Tests AesCipher under Robolectric with fixed 32-byte keys. One test round-trips a message both
 * as byte arrays and through the stream wrappers. The other checks that a different key cannot
 * recover the plaintext.
 */
package crypto

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AesCipherTest {

    // fromPassword derives its key through PasswordKeyDeriver, whose Firebase Performance trace
    // needs Firebase's components, which are not registered here; the keys below are fixed.
    private fun key(b: Int) = SecretKeySpec(ByteArray(32) { b.toByte() }, "AES")

    @Test
    fun keyRoundTripsBytesAndStreams() {
        val message = "punch at 09:00".toByteArray()
        val cipher = AesCipher.fromKey(key(1))
        val encrypted = cipher.encrypt(message)
        assertFalse(encrypted.contentEquals(message))
        // A second instance built from the same key decrypts, so decryption needs nothing held by
        // the encrypting instance.
        assertArrayEquals(message, AesCipher.fromKey(key(1)).decrypt(encrypted))

        val out = ByteArrayOutputStream()
        // Closing the stream through use finishes the cipher and writes the final padded block.
        // The output is read only after that.
        cipher.encryptStream(out).use { it.write(message) }
        val back = cipher.decryptStream(ByteArrayInputStream(out.toByteArray())).readBytes()
        assertArrayEquals(message, back)
    }

    @Test
    fun wrongKeyDoesNotDecrypt() {
        val encrypted = AesCipher.fromKey(key(1)).encrypt("data".toByteArray())
        // A wrong key either fails the padding check with BadPaddingException or yields different
        // bytes, and both count as failure. Any other exception still fails the test.
        val failed = try {
            !AesCipher.fromKey(key(2)).decrypt(encrypted).contentEquals("data".toByteArray())
        } catch (e: BadPaddingException) {
            true
        }
        assertTrue(failed)
    }
}
