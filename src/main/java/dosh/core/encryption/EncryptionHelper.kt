package dosh.core.encryption

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Helper class for AES-256-CBC encryption.
 */
object EncryptionHelper: Encryption {

    private val HEX_CHARS = "0123456789abcdef"

    fun String.decodeHexString(): ByteArray {
        // Two hex characters make one byte, so "0aff" decodes to the bytes 0x0a and 0xff.
        val result = ByteArray(length / 2)
        for (i in indices step 2) {
            val firstIndex = HEX_CHARS.indexOf(this[i], ignoreCase = true);
            val secondIndex = HEX_CHARS.indexOf(this[i + 1], ignoreCase = true);

            val octet = firstIndex.shl(4).or(secondIndex)
            result[i.shr(1)] = octet.toByte()
        }

        return result
    }

    fun ByteArray.encodeAsHexString(): String {
        val result = StringBuilder()
        forEach {
            val octet = it.toInt()
            // Masking after toInt() drops the sign extension of negative bytes, so -1 gives 0xFF
            // and prints "ff".
            val firstIndex = octet and 0xF0 ushr 4
            val secondIndex = octet and 0x0F
            result.append(HEX_CHARS[firstIndex])
            result.append(HEX_CHARS[secondIndex])
        }

        return result.toString()
    }

    /**
     * Encrypt a string using AES-256-CBC encryption with the provided [encryptionKey]
     * This will generate a new IV (initialization vector) of which both the encrypted
     * value and IV will be returned as hex strings.
     *
     * @return Pair<CipherHexString, IVHexString>
     */
    override fun encryptWithAES256CBC(plainText: String, encryptionKey: String): Pair<String, String> {
        // A fresh random 16-byte IV, the AES block size, is made on every call, so equal plain
        // texts give different cipher texts.
        val iv = ByteArray(16).apply {
            SecureRandom().nextBytes(this)
        }

        return encryptWithAES256CBC(plainText, encryptionKey, iv)
    }

    fun encryptWithAES256CBC(plainText: String, encryptionKey: String, iv: ByteArray): Pair<String, String> {
        val data = plainText.toByteArray(Charsets.UTF_8)
        // The key arrives as hex; 64 hex characters give the 32 bytes AES-256 needs.
        val keyValue = encryptionKey.decodeHexString()
        val key = SecretKeySpec(keyValue, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv));
        val encrypted = cipher.doFinal(data)
        return encrypted.encodeAsHexString() to iv.encodeAsHexString()
    }
}
