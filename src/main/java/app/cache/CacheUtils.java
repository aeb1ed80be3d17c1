/*
 * Derives cache file locations and per-user cache names. A session's associate OID flows through
 * getUserCacheKey into getUniqueCacheName, which trims, validates, joins it with a fixed realm,
 * lowercases and hashes it. The three name helpers then append a short suffix so that one user's
 * session, auth and unsecure caches get distinct names.
 */
package app.cache;

import android.content.Context;

import com.galratra.android.models.journey.ServerSession;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

public class CacheUtils {

    /**
     * Picks one of four file names under the app's cache directory: data_cache, or data_cache with
     * _s for session only, _a for auth only, or _sa for both.
     */
    public static File getDataCacheFile(Context context, boolean isAuth, boolean isSession) {
        File dataCacheFolder = context.getApplicationContext().getCacheDir();
        String cacheFileName = "data_cache";
        String fileName;

        if (isAuth) {
            fileName = isSession ? cacheFileName + "_sa" : cacheFileName + "_a";
        } else {
            fileName = isSession ? cacheFileName + "_s" : cacheFileName;
        }

        return new File(dataCacheFolder, fileName);
    }

    public static String getSessionCacheName(ServerSession session) {
        return getUserCacheKey(session) + "S";
    }

    public static String getAuthCacheName(ServerSession session) {
        return getUserCacheKey(session) + "A";
    }

    public static String getUnsecureCacheName(ServerSession session) {
        return getUserCacheKey(session) + "US";
    }

    /**
     * Returns null when there is no session or it has no associate OID; otherwise the key depends
     * only on that OID, since the realm passed on is always the constant "REALM".
     */
    public static String getUserCacheKey(ServerSession session) {
        if (session == null) {
            return null;
        }

        String userIdentifier = session.getAssociateOID();

        if (userIdentifier == null) {
            return null;
        }

        return getUniqueCacheName(userIdentifier, "REALM");
    }

    public static String getUniqueCacheName(String userIdentifier, String hostIdentifier) {
        AppLog.debug("CacheUtils", "getUniqueCacheName: userid= " + userIdentifier + " realm= " + hostIdentifier);

        String userId = userIdentifier != null ? userIdentifier.trim() : null;
        String realm = hostIdentifier != null ? hostIdentifier.trim() : null;

        if (AppUtilsKt.isNullOrBlank(userId)) {
            AppLog.error("CacheUtils", "uniqueCacheName:realm: was called with invalid userid" + userIdentifier);
            return null;
        }

        if (AppUtilsKt.isNullOrBlank(realm)) {
            AppLog.error("CacheUtils",
                    "uniqueCacheName:realm: was called with invalid realm " + hostIdentifier);
            return null;
        }

        // Example: user " Ab " with realm "REALM" becomes "ab_realm" after trimming, joining and
        // lowercasing; Locale.ENGLISH keeps the lowercasing independent of the device locale.
        userId = userId + "_" + realm;
        userId = userId.toLowerCase(Locale.ENGLISH);

        try {
            userId = AppUtilsKt.md5(userId);
        } catch (NoSuchAlgorithmException e) {
            // If hashing is unavailable, the joined lowercase string is returned unhashed instead
            // of null.
            AppLog.errorWithThrowable("CacheUtils", "Problem hashing unique cache name: ", e);
        }

        return userId;
    }

    /**
     * Returns the hashed form of the given name, or null if hashing fails.
     */
    public static String getHashedFileName(String name) {
        String hashedName = null;

        try {
            hashedName = AppUtilsKt.md5(name);
        } catch (NoSuchAlgorithmException e) {
            AppLog.errorWithThrowable("CacheUtils", "Error creating hashed file name: ", e);
        }
        return hashedName;
    }
}
