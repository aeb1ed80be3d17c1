/*
 * Wraps a Volley DiskBasedCache so entry bodies are written AES-GCM encrypted and decrypted on
 * read. configure must run first, because it creates the disk cache and the key; before that, get
 * returns null and the other calls do nothing. Each public method is synchronized on the instance,
 * so configure never runs while an entry is being read or written.
 */
package com.galratra.android.networking.volley

import com.android.volley.Cache
import com.android.volley.toolbox.DiskBasedCache
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Volley's disk cache for sensitive responses: each entry's body is AES-GCM encrypted with a key
 * made from the session's encryption key. Until [configure] names a directory and key, it holds
 * nothing.
 */
class DiskBasedEncryptedCache : Cache {

    private var diskCache: DiskBasedCache? = null
    private var key: SecretKeySpec? = null
    private val random = SecureRandom()

    @Synchronized
    fun configure(cacheDir: File, encryptionKey: String) {
        diskCache = DiskBasedCache(cacheDir)
        // The key is the SHA-256 digest of the UTF-8 key string, 32 bytes, so the cipher runs as
        // AES-256.
        key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(encryptionKey.toByteArray(Charsets.UTF_8)), "AES")
    }

    @Synchronized
    override fun initialize() {
        diskCache?.initialize()
    }

    @Synchronized
    override fun get(key: String): Cache.Entry? {
        val entry = diskCache?.get(key) ?: return null
        return try {
            // The decrypted bytes replace the entry's data in place before the entry is returned.
            entry.data = crypt(Cipher.DECRYPT_MODE, entry.data)
            entry
        } catch (e: java.security.GeneralSecurityException) {
            // Written under another key: unreadable, so dropped.
            diskCache?.remove(key)
            null
        }
    }

    @Synchronized
    override fun put(key: String, entry: Cache.Entry) {
        val cache = diskCache ?: return
        val plain = entry.data
        // The plain bytes are put back after the write, so the caller's entry keeps its readable
        // body.
        entry.data = crypt(Cipher.ENCRYPT_MODE, plain)
        cache.put(key, entry)
        entry.data = plain
    }

    @Synchronized
    override fun invalidate(key: String, fullExpire: Boolean) {
        diskCache?.invalidate(key, fullExpire)
    }

    @Synchronized
    override fun remove(key: String) {
        diskCache?.remove(key)
    }

    @Synchronized
    override fun clear() {
        diskCache?.clear()
    }

    private fun crypt(mode: Int, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        return if (mode == Cipher.ENCRYPT_MODE) {
            // Each write gets a fresh random 12-byte IV, stored ahead of the ciphertext and its
            // 128-bit tag, so a 100-byte body is stored as 12 + 100 + 16 = 128 bytes.
            val iv = ByteArray(12).also { random.nextBytes(it) }
            cipher.init(mode, key, GCMParameterSpec(128, iv))
            iv + cipher.doFinal(data)
        } else {
            // The IV is read from the first 12 bytes and the rest is decrypted; with a different
            // key or altered bytes the tag check throws.
            cipher.init(mode, key, GCMParameterSpec(128, data, 0, 12))
            cipher.doFinal(data, 12, data.size - 12)
        }
    }
}
