/*
 * Static helpers that read and write login-related settings: the last login type, per-user
 * fingerprint flags, the cached MobileConfig JSON, the save-user-id and debug flags, the stored
 * user id and a timestamped user session. Most take a caller-supplied SharedPreferences. Only the
 * save-user-id flag goes through the app's default preferences via a Context. fingerprintKey
 * builds the per-user key used by the three fingerprint methods, and saveUserSession writes the
 * timestamp that getUserSession later checks against a one-day window. Writes use apply(), so they
 * are queued rather than committed before the method returns.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galratra.android.models.user.UserResponse;
import com.galratra.android.remoteconfig.MobileConfig;
import com.google.gson.Gson;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PreferenceHelper {
    /**
     * The %s is replaced by the MD5 of the user id, or by the upper-cased id if hashing throws.
     */
    private static final String FINGERPRINTAUTH_FLAG = "%s_FINGERPRINTAUTH_FLAG";
    private static final String LAST_LOGIN_USER_TYPE = "last_login_user_type";
    private static final String MOBILE_CONFIG_JSON_KEY = "mobile_config_json";
    private static final String PREFERENCES_DEBUG_ONE_LOGIN = "debug_one_login_enabled";
    private static final String PREFERENCES_SAVE_USER_ID = "saveUserIdFlag";
    private static final String PREFERENCES_USER_ID = "user_id";
    private static final String TAG = "PreferenceHelper";
    private static final String USER_SESSION_DATE_KEY = "user_session_date";
    private static final String USER_SESSION_KEY = "user_session";

    /**
     * Stored by constant name through toString() and restored with valueOf, so renaming a constant
     * makes previously saved values unreadable.
     */
    public enum LoginType {
        NONE,
        DIRECT,
        FEDERATED,
        RESET
    }

    public static LoginType getLastLoginUserType(SharedPreferences securePrefs) {
        String lastLoginUser = securePrefs.getString(LAST_LOGIN_USER_TYPE, "");
        // A non-empty stored name goes through valueOf, which throws IllegalArgumentException if
        // it matches no constant; the empty default yields NONE.
        return AppUtilsKt.isNotEmpty(lastLoginUser) ? LoginType.valueOf(lastLoginUser) : LoginType.NONE;
    }

    public static void saveLastLoginUserType(SharedPreferences securePrefs, LoginType loginType) {
        securePrefs.edit().putString(LAST_LOGIN_USER_TYPE, loginType.toString()).apply();
    }

    public static void clearFingerprintAuth(SharedPreferences securePrefs, String userId) {
        // fingerprintKey returns an empty key for a null or empty id, so such calls act on that
        // one shared key instead of a per-user key.
        String key = fingerprintKey(userId);
        AppLog.debug(TAG, "Fetching fingerprint auth with key : " + key);
        // The contains() check avoids opening an editor when there is nothing to remove.
        if (securePrefs.contains(key)) {
            AppLog.debug(TAG, "Fingerprint auth flag found. Deleting ...");
            securePrefs.edit().remove(key).apply();
        }
    }

    public static void setFingerprintAuth(SharedPreferences securePrefs, String userId, boolean fingerprintAuth) {
        String key = fingerprintKey(userId);
        // Disabling removes the key instead of storing false, so the stored state matches what
        // clearFingerprintAuth leaves behind.
        if (fingerprintAuth) {
            securePrefs.edit().putBoolean(key, true).apply();
        } else {
            securePrefs.edit().remove(key).apply();
        }
    }

    public static boolean isFingerprintAuthEnabled(String userId, SharedPreferences securePrefs) {
        String key = fingerprintKey(userId);
        AppLog.debug(TAG, "Fetching fingerprint auth with key : " + key);
        // The contains() check only changes the logging; a missing key and a stored false both
        // return false.
        if (securePrefs.contains(key)) {
            AppLog.debug(TAG, "Fingerprint auth flag found");
            return securePrefs.getBoolean(key, false);
        }
        AppLog.debug(TAG, "Fingerprint auth flag not found");
        return false;
    }

    /**
     * The user id as given is hashed, not the upper-cased copy, so "abc" and "ABC" produce
     * different keys. Case is ignored only in the fallback taken when MD5 hashing throws.
     */
    public static String fingerprintKey(String userId) {
        if (AppUtilsKt.isNullOrEmpty(userId)) {
            return "";
        }
        // Fallback kept only if md5 throws below; it uses the default locale.
        String userIdFormatted = userId.toUpperCase();
        try {
            userIdFormatted = AppUtilsKt.md5(userId);
        } catch (NoSuchAlgorithmException e) {
            AppLog.error(TAG, "Error hashing userId");
        }
        return String.format(FINGERPRINTAUTH_FLAG, userIdFormatted);
    }

    public static void saveMobileConfig(SharedPreferences securePreferences, Gson gson, MobileConfig mobileConfig) {
        // Serialized with the passed Gson, so reading it back in getMobileConfig depends on a Gson
        // with matching configuration.
        securePreferences.edit().putString(MOBILE_CONFIG_JSON_KEY, gson.toJson(mobileConfig, MobileConfig.class)).apply();
    }

    public static MobileConfig getMobileConfig(SharedPreferences securePreferences, Gson gson) {
        String mobileConfigJson = securePreferences.getString(MOBILE_CONFIG_JSON_KEY, "");
        // A missing key or an empty string returns null without calling Gson. Malformed JSON makes
        // fromJson throw JsonSyntaxException, and JSON text such as "null" gives a null result
        // that is logged before null is returned.
        if (!mobileConfigJson.isEmpty()) {
            MobileConfig mobileConfig = gson.fromJson(mobileConfigJson, MobileConfig.class);
            if (mobileConfig != null) {
                return mobileConfig;
            }
            AppLog.error(TAG, "No MobileConfig found, returning null");
        }
        return null;
    }

    public static boolean isSaveUserIdEnabled(Context appContext) {
        // Unlike the other settings, this flag lives in the app's default SharedPreferences, so it
        // can be read without the secure preferences.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(PREFERENCES_SAVE_USER_ID, false);
    }

    public static boolean isDebugOneLoginEnabled(SharedPreferences securePreferences) {
        return securePreferences.getBoolean(PREFERENCES_DEBUG_ONE_LOGIN, false);
    }

    public static void setSaveUserIdEnabled(Context appContext, boolean saveUserIdEnabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        editor.putBoolean(PREFERENCES_SAVE_USER_ID, saveUserIdEnabled);
        editor.apply();
    }

    public static void saveUserId(SharedPreferences securePreferences, String userId) {
        // Null clears the stored id instead of writing a null value.
        if (userId == null) {
            clearUserId(securePreferences);
            return;
        }
        // Stored upper-cased, using the root locale.
        String upperUserId = userId.toUpperCase(Locale.ROOT);
        // The root locale makes the stored form independent of the device language; with a Turkish
        // default locale, "i" would otherwise become a dotted capital I.
        securePreferences.edit().putString(PREFERENCES_USER_ID, upperUserId).apply();
    }

    /**
     * Returns an empty string, not null, when no id has been saved.
     */
    public static String getStoredUserId(SharedPreferences securePrefs) {
        return securePrefs.getString(PREFERENCES_USER_ID, "");
    }

    public static boolean clearUserId(SharedPreferences securePreferences) {
        // Always reports true, because apply() only queues the removal and gives no result.
        securePreferences.edit().remove(PREFERENCES_USER_ID).apply();
        return true;
    }

    public static String getUserId(SessionManager sessionManager, SharedPreferences securePrefs) {
        // The session's id wins. The stored id is used only when resolveUserId returns null, so an
        // empty id from the session is returned as is, and the result is "" when neither source
        // has an id.
        String userId = sessionManager.resolveUserId();
        if (userId == null) {
            userId = getStoredUserId(securePrefs);
            AppLog.info(TAG, "getUserID from secure preferences:" + userId);
        } else {
            AppLog.info(TAG, "getUserID from sessionManager:" + userId);
        }
        return userId;
    }

    public static void saveUserSession(SplitSharedPreferences securePrefs, UserResponse userResponse, Gson gson) {
        // The object and its timestamp are written by two separate calls; getUserSession judges
        // the session's age from the timestamp key.
        securePrefs.putObject(USER_SESSION_KEY, userResponse, gson);
        securePrefs.putLong(USER_SESSION_DATE_KEY, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * When validity is true, the age check is skipped and any stored session is returned. When it
     * is false, sessions older than one day are rejected.
     */
    public static UserResponse getUserSession(boolean validity, SharedPreferences securePrefs, Gson gson) {
        long userSessionDate = securePrefs.getLong(USER_SESSION_DATE_KEY, 0L);
        long asMillis = TimeUnit.DAYS.toMillis(1L);
        // Example: a session saved at time T and read at T plus 25 hours exceeds T plus 24 hours,
        // so null is returned. With no saved date, userSessionDate is 0, so any current time is
        // outside the window.
        if (!validity && Calendar.getInstance().getTimeInMillis() > userSessionDate + asMillis) {
            return null;
        }
        String userSessionJson = securePrefs.getString(USER_SESSION_KEY, "");
        // Missing or empty JSON returns null; malformed JSON makes fromJson throw.
        if (userSessionJson.isEmpty()) {
            return null;
        }
        return gson.fromJson(userSessionJson, UserResponse.class);
    }
}
