/*
 * Encrypts and decrypts byte arrays and streams with AES through the JCE, by default in CBC mode
 * with a 16-byte IV written in front of the ciphertext. Each operation asks getCipher for a fresh
 * Cipher, initialises it with a spec from createParameterSpec and runs it, and encryption records
 * its IV in a per-thread slot. The prepended layout links the two directions: encryptWithIv and
 * encryptStream emit IV then ciphertext, and the decrypt methods take the IV back from the front.
 */
package crypto

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.Key
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.ShortBufferException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec

/**
 * tagLength is in bits and matters only for GCM, where zero selects 128; an ivLength of zero means
 * the IV size comes from the supplied IV.
 */
class AesCipher(private var key: Key, private var algorithm: String = "AES/CBC/PKCS7Padding", private var ivLength: Int = 16, private var tagLength: Int = 0) {
    companion object factory {
        @JvmStatic
        fun fromPassword(password: String): AesCipher {
            // Runs PBKDF2 with the default deriver settings, then uses CBC with a 16-byte IV.
            val key = PasswordKeyDeriver.createKeyDeriver().deriveKey(password.toCharArray())
            return AesCipher(key, "AES/CBC/PKCS7Padding", 16)
        }

        fun fromKey(key: Key): AesCipher {
            return AesCipher(key, "AES/CBC/PKCS7Padding", 16)
        }
    }

    /**
     * When null, Cipher.getInstance picks the first installed provider that supports the
     * algorithm.
     */
    private var provider: String? = null
    // IV last used for encryption on this thread
    private var lastIv = ThreadLocal<ByteArray?>()
    /**
     * Cipher objects are not thread-safe, so each thread keeps its own.
     */
    private var cipherCache = ThreadLocal<Cipher>()

    private var randomIv: Boolean = true // Generate a random IV when none is given
    private var ivPrepended: Boolean = true // Prepend IV to encrypted data

    private fun createCipher(): Cipher {
        return provider?.let { Cipher.getInstance(algorithm, it) } ?: Cipher.getInstance(algorithm)
    }

    private fun generateIv(): ByteArray {
        return ByteArray(ivLength).also { SecureRandom().nextBytes(it) }
    }

    private fun createParameterSpec(iv: ByteArray?): AlgorithmParameterSpec {
        // With ivLength 0 the whole supplied IV is used, otherwise only its first ivLength bytes;
        // a 48-byte message with ivLength 16 yields bytes 0 to 15.
        val subLength = if (ivLength == 0 && iv != null) iv.size else ivLength
        val parts = algorithm.split("/").toTypedArray()
        // The mode is the second slash-separated part, so "AES/GCM/NoPadding" gets a GCM spec,
        // while a bare "AES" gets an IvParameterSpec.
        return if (parts.size > 1 && parts[1].equals("GCM", ignoreCase = true)) {
            GCMParameterSpec(if (tagLength > 0) tagLength else 128, iv, 0, subLength)
        } else {
            IvParameterSpec(iv, 0, subLength)
        }
    }

    private fun getCipher(reset: Boolean): Cipher {
        var cipher = cipherCache.get()
        // Every caller here passes reset = true, so each call builds a new Cipher and the cache
        // keeps only the latest.
        if (cipher == null || reset) {
            cipher = createCipher()
            cipherCache.set(cipher)
        }
        return cipher
    }

    @Throws(GeneralSecurityException::class)
    fun decryptWithIv(message: ByteArray, aad: ByteArray? = null, iv: ByteArray? = null): ByteArray {
        val cipher = getCipher(reset = true)
        if (ivLength > 0) {
            if (!ivPrepended) throw IllegalStateException("Could not obtain IV")
            // IV is prepended to message
            cipher.init(Cipher.DECRYPT_MODE, key, createParameterSpec(message))
            // AAD must be given before doFinal and must match what encryption used, or GCM
            // decryption fails.
            if (aad != null) cipher.updateAAD(aad)
            return cipher.doFinal(message, ivLength, message.size - ivLength)
        } else {
            // No prepended IV: use the given one, if any
            if (iv != null) {
                cipher.init(Cipher.DECRYPT_MODE, key, createParameterSpec(iv))
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key)
            }
            if (aad != null) cipher.updateAAD(aad)
            return cipher.doFinal(message)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun encryptWithIv(message: ByteArray, aad: ByteArray? = null, iv: ByteArray? = null): ByteArray {
        val cipher = getCipher(reset = true)
        var useIv = iv
        // A caller-supplied IV takes precedence; otherwise a random one is made when randomIv is
        // set and ivLength is positive.
        if (useIv == null && randomIv && ivLength > 0) {
            useIv = generateIv()
        }
        if (useIv != null) {
            cipher.init(Cipher.ENCRYPT_MODE, key, createParameterSpec(useIv))
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // The cipher chose its own parameters, so its IV is read back; this may be null for
            // modes without one.
            useIv = cipher.iv
        }
        lastIv.set(useIv)
        if (aad != null) cipher.updateAAD(aad)
        return if (ivPrepended && useIv != null) {
            // Prepend IV
            var cipherBuf = ByteArray(cipher.getOutputSize(message.size) + useIv.size)
            System.arraycopy(useIv, 0, cipherBuf, 0, useIv.size)
            try {
                // getOutputSize can overestimate, so the buffer is trimmed when fewer bytes come
                // back; a 20-byte CBC message pads to 32 bytes, giving 48 bytes with the IV.
                val ctLen = cipher.doFinal(message, 0, message.size, cipherBuf, useIv.size)
                if (ctLen < cipherBuf.size - useIv.size) {
                    val trimmed = ByteArray(useIv.size + ctLen)
                    System.arraycopy(cipherBuf, 0, trimmed, 0, trimmed.size)
                    cipherBuf = trimmed
                }
            } catch (e: ShortBufferException) {
                // Rethrown unchecked rather than as a GeneralSecurityException.
                throw RuntimeException(e)
            }
            cipherBuf
        } else {
            // Without prepending, the caller must keep the IV separately to decrypt.
            cipher.doFinal(message)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(message: ByteArray): ByteArray {
        // Expects the IV-then-ciphertext layout produced by encrypt, with no AAD.
        return decryptWithIv(message)
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(message: ByteArray): ByteArray {
        return encryptWithIv(message)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun decryptStream(inputStream: InputStream, iv: ByteArray? = null): CipherInputStream {
        var useIv = iv
        val cipher = getCipher(reset = true)
        if (useIv == null && ivLength > 0) {
            if (!ivPrepended) throw IllegalStateException("Could not obtain IV")
            // IV is prepended to the stream
            useIv = ByteArray(ivLength)
            var ivRead = 0
            while (ivRead < ivLength) {
                // read may return fewer bytes than asked, so this loops until the IV is full or
                // the stream ends.
                val n = inputStream.read(useIv, ivRead, ivLength - ivRead)
                if (n < 0) break
                ivRead += n
            }
        }
        if (useIv != null) {
            cipher.init(Cipher.DECRYPT_MODE, key, createParameterSpec(useIv))
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key)
        }
        return CipherInputStream(inputStream, cipher)
    }

    @Throws(IOException::class)
    fun encryptStream(outputStream: OutputStream, iv: ByteArray? = null): CipherOutputStream {
        var useIv = iv
        val cipher = getCipher(reset = true)
        if (useIv == null && randomIv && ivLength > 0) {
            useIv = generateIv()
        }
        if (useIv != null) {
            cipher.init(Cipher.ENCRYPT_MODE, key, createParameterSpec(useIv))
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, key)
            useIv = cipher.iv
        }
        lastIv.set(useIv)
        if (ivPrepended && useIv != null) {
            // The IV is written unencrypted before any ciphertext, matching what decryptStream
            // reads back.
            outputStream.write(useIv)
        }
        // The caller must close the returned stream so the final padded block is written.
        return CipherOutputStream(outputStream, cipher)
    }
}
