/*
 * Routes app logging through one companion object: each level method checks isEnabled before
 * writing to android.util.Log, the object variants render their argument with commons-lang
 * ToStringBuilder reflection, and the many short aliases near the end forward to those methods.
 * isEnabled returns false for every level, so as written none of the guarded Log calls run.
 * Crashlytics is reached directly: setCrashlyticsKeys writes custom keys, and logCrash records the
 * exception before its guarded log call. No state is kept here beyond the Crashlytics singleton,
 * and calls need no particular order.
 */
package app.util2

import android.util.Log
import com.galratra.android.analytics.EventAttributes
import com.galratra.android.analytics.ExperienceType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Class used to route logs
 */
class AppLog {

    companion object {

        /** The forms callers use for this logger: `AppLog.logger.x`, `AppLog.instance.x`. */
        @JvmStatic
        val logger: Companion get() = this

        @JvmStatic
        val instance: Companion get() = this

        /**
         * Writes one Crashlytics custom key for each non-null attribute of keys and skips the null
         * ones, so a key set by an earlier call keeps its old value when that attribute is null
         * now. Key names are fixed strings, and values pass as they stand except experience, which
         * is stored as its toString().
         */
        fun setCrashlyticsKeys(keys: EventAttributes) {
            keys.companyId?.run {
                FirebaseCrashlytics.getInstance().setCustomKey("WatchInstalled", this)
            }
            keys.profileId?.run {
                FirebaseCrashlytics.getInstance().setCustomKey("MobileSessionID", this)
            }
            keys.userRole?.run {
                FirebaseCrashlytics.getInstance().setCustomKey("MobileInstallID", this)
            }
            keys.experience?.run {
                FirebaseCrashlytics.getInstance().setCustomKey("MobileExperience", this.toString())
                // isMevo is written as false only for a non-Mevo experience; for ExperienceMevo
                // this call leaves that key as it was.
                if (this != ExperienceType.ExperienceMevo) {
                    FirebaseCrashlytics.getInstance().setCustomKey("isMevo", false)
                }
            }
            keys.appVersion?.run {
                FirebaseCrashlytics.getInstance().setCustomKey("RealmID", this)
            }
        }

        /**
         * reflectionToString walks the object's fields by reflection, and that cost is paid only
         * after the level check passes.
         */
        @JvmStatic
        fun debugObject(tag: String, `object`: Any?) {
            if (isEnabled(Log.DEBUG)) {
                Log.d(tag, ToStringBuilder.reflectionToString(`object`))
            }
        }

        @JvmStatic
        fun debug(tag: String, message: String) {
            if (isEnabled(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun debugWithObject(tag: String, message: String, `object`: Any?) {
            if (isEnabled(Log.DEBUG)) {
                Log.d(tag, "$message\n\t${ToStringBuilder.reflectionToString(`object`)}")
            }
        }

        /**
         * The message is a lambda, so building it costs nothing while debug is off. It runs only
         * after the check, an Exception it throws becomes a failure text instead of escaping, and
         * a null result is logged as "null" by toString().
         */
        fun debugLazy(tag: String, message: () -> Any?) {
            if (isEnabled(Log.DEBUG)) {
                val logMessage = try {
                    message()
                } catch (e: Exception) {
                    "Log message invocation failed: $e"
                }

                // Goes through debug, which repeats the DEBUG check before writing.
                debug(tag, logMessage.toString())
            }
        }

        /**
         * Writes at error level but is gated on DEBUG, like errorWithObject, infoWithObject and
         * warningWithObject below; the tag may be null here.
         */
        fun errorObject(tag: String?, `object`: Any?) {
            if (isEnabled(Log.DEBUG)) {
                Log.e(tag, ToStringBuilder.reflectionToString(`object`))
            }
        }

        @JvmStatic
        fun error(tag: String, message: String) {
            if (isEnabled(Log.ERROR)) {
                Log.e(tag, message)
            }
        }

        fun errorWithObject(tag: String, message: String, `object`: Any?) {
            if (isEnabled(Log.DEBUG)) {
                Log.e(tag, "$message\n\t${ToStringBuilder.reflectionToString(`object`)}")
            }
        }

        @JvmStatic
        fun errorWithThrowable(tag: String, message: String, throwable: Throwable) {
            if (isEnabled(Log.ERROR)) {
                Log.e(tag, message, throwable)
            }
        }

        @JvmStatic
        fun info(tag: String, message: String) {
            if (isEnabled(Log.INFO)) {
                Log.i(tag, message)
            }
        }

        fun infoWithObject(tag: String, message: String, `object`: Any?) {
            if (isEnabled(Log.DEBUG)) {
                Log.i(tag, "$message\n\t${ToStringBuilder.reflectionToString(`object`)}")
            }
        }

        /**
         * recordException runs whatever isEnabled returns, so the throwable reaches Crashlytics
         * even when nothing goes to Logcat; the local log line carries a fixed message.
         */
        @JvmStatic
        fun logCrash(tag: String, throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            this.errorWithThrowable(tag, "Crashlytics log message", throwable)
        }

        // Logging is switched off for every level
        fun isEnabled(level: Int): Boolean {
            return false
        }

        fun verbose(tag: String, message: String) {
            if (isEnabled(Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun warning(tag: String, message: String) {
            // Writes at warning level but is gated on VERBOSE.
            if (isEnabled(Log.VERBOSE)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun warningWithObject(tag: String, message: String, `object`: Any?) {
            if (isEnabled(Log.DEBUG)) {
                Log.w(tag, "$message\n\t${ToStringBuilder.reflectionToString(`object`)}")
            }
        }


        // The short names callers use for the calls above.
        @JvmStatic
        fun d(tag: String, message: String) = debug(tag, message)

        @JvmStatic
        fun i(tag: String, message: String) = info(tag, message)

        /**
         * This overload hands the throwable to infoWithObject, so it is rendered by reflection
         * rather than as a stack trace; w with a throwable does the same through
         * warningWithObject.
         */
        @JvmStatic
        fun i(tag: String, message: String, throwable: Throwable) = infoWithObject(tag, message, throwable)

        @JvmStatic
        fun error(tag: String, message: String, throwable: Throwable) = errorWithThrowable(tag, message, throwable)

        @JvmStatic
        fun e(tag: String, message: String) = error(tag, message)

        @JvmStatic
        fun e(tag: String, message: String, throwable: Throwable) = errorWithThrowable(tag, message, throwable)

        @JvmStatic
        fun ex(tag: String, message: String, throwable: Throwable) = errorWithThrowable(tag, message, throwable)

        @JvmStatic
        fun w(tag: String, message: String) = warning(tag, message)

        @JvmStatic
        fun w(tag: String, message: String, throwable: Throwable) = warningWithObject(tag, message, throwable)

        @JvmStatic
        fun warn(tag: String, message: String) = warning(tag, message)

        @JvmStatic
        fun v(tag: String, message: String) = verbose(tag, message)

        @JvmStatic
        fun log(tag: String, message: String) = debug(tag, message)

        @JvmStatic
        fun logDebug(tag: String, message: String) = debug(tag, message)

        @JvmStatic
        fun logInfo(tag: String, message: String) = info(tag, message)

        @JvmStatic
        fun logError(tag: String, message: String) = error(tag, message)

        @JvmStatic
        fun logError(tag: String, message: String, throwable: Throwable) = errorWithThrowable(tag, message, throwable)

        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) =
            errorWithThrowable(tag, message, throwable)

        @JvmStatic
        fun debugError(tag: String, message: String, throwable: Throwable) = errorWithThrowable(tag, message, throwable)

        /**
         * The throwable's toString(), its class name plus message, serves as the log message.
         */
        @JvmStatic
        fun logThrowable(tag: String, throwable: Throwable) = errorWithThrowable(tag, throwable.toString(), throwable)

        /**
         * Unlike the other error aliases, this one goes through logCrash and so also records to
         * Crashlytics.
         */
        @JvmStatic
        fun logException(tag: String, throwable: Throwable) = logCrash(tag, throwable)

        fun logDebugWithObject(tag: String, message: String, `object`: Any?) = debugWithObject(tag, message, `object`)

        fun logWarningWithObject(tag: String, message: String, `object`: Any?) = warningWithObject(tag, message, `object`)

        fun logErrorObject(tag: String?, `object`: Any?) = errorObject(tag, `object`)

        fun lazyDebug(tag: String, message: () -> Any?) = debugLazy(tag, message)

        fun logCrashlyticsKeys(keys: EventAttributes) = setCrashlyticsKeys(keys)

    }


}
