/*
 * Derives an AES key from a password with PBKDF2, choosing the hash and iteration count by Android
 * API level. createKeyDeriver builds the default instance that AesCipher.fromPassword uses, and
 * deriveKey times the work with a Firebase performance trace.
 */
package crypto

import android.os.Build
import com.google.firebase.perf.metrics.Trace
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import perf.PerformanceTraces

class PasswordKeyDeriver (private val algorithm: String, private val keySizeBits: Int, private var salt: ByteArray, private var iterations: Int) {
    companion object {
        // Placeholder; supply the real salt
        private val defaultSalt: ByteArray = ByteArray(32)

        /**
         * The iteration count here and the hash in pbeAlgorithm both depend on API level, so one
         * password gives different keys below API 26 and from API 26 on.
         */
        fun createKeyDeriver(): PasswordKeyDeriver {
            return PasswordKeyDeriver(
                "AES",
                256,
                defaultSalt,
                (if (this.isApi26OrNewer()) 65536 else 6553)
            )
        }

        private fun pbeAlgorithm(): String {
            return if (this.isApi26OrNewer()) "PBKDF2WithHmacSHA256" else "PBKDF2WithHmacSHA1"
        }

        private fun isApi26OrNewer(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }
    }

    fun deriveKey(password: CharArray?): Key {
        val trace: Trace = PerformanceTraces.newTrace("ADPKeyFactory_keyFromPassword")
        val key: SecretKeySpec
        try {
            val factory = SecretKeyFactory.getInstance(pbeAlgorithm())
            val spec: PBEKeySpec = PBEKeySpec(
                password,
                salt,
                iterations,
                Cipher.getMaxAllowedKeyLength(algorithm).coerceAtMost(keySizeBits)
            )
            key = SecretKeySpec(factory.generateSecret(spec).getEncoded(), algorithm)
        } catch (e: NoSuchAlgorithmException) {
            // The trace is stopped before rethrowing unchecked.
            val error = java.lang.RuntimeException(e)
            trace.stop()
            throw error
        } catch (e: InvalidKeySpecException) {
            val error = java.lang.RuntimeException(e)
            trace.stop()
            throw error
        }
        trace.stop()
        return key
    }
}
