/*
 * Builds analytics events, each a name, category, action, integer value and flag, through factory
 * functions and function-valued "mapper" properties grouped by SDK operation. Every factory goes
 * through the private create, which logs the event's JSON under the "AIM-SDK" tag as soon as it is
 * built. Logging does not deliver the event; delivery happens only when send is called, which
 * passes the five fields to the AimSdk singleton's listener. No shown factory passes a flag, so
 * every event built here has flag false, and events without a mapper argument carry value 0.
 */
package analytics

import aim.sdk.AimSdk
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

/**
 * Events are built only through the nested objects, because the constructor and create are
 * private. Fields marked @Expose make up the JSON in toString.
 */
class AnalyticEvent private constructor(
    @Expose
    private var name: String,
    @Expose
    private var category: String,
    @Expose
    private var action: String,
    @Expose
    private var value: Int,
    @Expose
    private var flag: Boolean
) {

    private fun toJson(): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    fun send() {
        // If no listener is set, the safe call makes send do nothing, and the event is dropped
        // without error.
        AimSdk.getInstance().listener?.onSuccess(name, category, action, value, flag)
    }

    override fun toString(): String {
        return "Analytic Event: ${this.toJson()}"
    }

    companion object {
        /**
         * Defaults make value 0 and flag false for the no-argument factories. Because the log call
         * sits here, an event is logged even if the caller never sends it.
         */
        private fun create(name: String, category: String, action: String, value: Int = 0, flag: Boolean = false): AnalyticEvent {
            val e = AnalyticEvent(name, category, action, value, flag)
            Log.i("AIM-SDK", e.toString())
            return e
        }
    }

    object GetAuthenticatorsEvents {

        fun get(): AnalyticEvent {
            return create("AIM_SDK_METHOD","GetLocalAuthenticators", "MethodInvoked")
        }

        /**
         * The property holds an anonymous function, so callers write availabilityMapper(x), and
         * the Int goes into value; availabilityMapper(2) gives an AIM_SDK_RESULT event with value
         * 2.
         */
        val availabilityMapper =
            fun(availability: Int) = create(
                "AIM_SDK_RESULT",
                "GetLocalAuthenticators",
                "Biometrics_Avaliability",
                availability
            )

    }

    object EnableLocalAuthEvents {

        fun enable(): AnalyticEvent {
            return create(
                "AIM_SDK_METHOD",
                "EnableLocalAuthentication",
                "MethodInvoked"
            )
        }

        fun enableBiometrics(): AnalyticEvent {
            return create(
                "AIM_SDK_BIOMETRICS",
                "EnableLocalAuthentication",
                "Prompts_Biometrics"
            )
        }

        /**
         * The duration becomes value, so succeededMapper(1500) gives an event with value 1500; the
         * unit is whatever the caller measured.
         */
        val succeededMapper =
            fun(duration: Int) = create(
                "AIM_SDK_PERFORMANCE",
                "EnableLocalAuthentication",
                "MethodSuccess",
                duration
            )

        /**
         * This shares its category with the success event and differs only by the AIM_SDK_ERROR
         * name and "Failed" action, with the duration again in value.
         */
        val failedMapper =
            fun(duration: Int) = create(
                "AIM_SDK_ERROR",
                "EnableLocalAuthentication",
                "Failed",
                duration
            )

    }

    object IsLocalAuthEnabledEvents {
        /**
         * Unlike the other MethodInvoked events, which always carry 0, this one stores the
         * caller's Int in value.
         */
        val enabledMapper = fun(value: Int) = create("AIM_SDK_METHOD", "IsLocalAuthenticationEnabled", "MethodInvoked", value)
    }

    object LocalAuthEvents {

        fun authenticate(): AnalyticEvent {
            return create(
                "AIM_SDK_METHOD",
                "LocalAuthentication",
                "MethodInvoked"
            )
        }

        fun authenticateBiometrics(): AnalyticEvent {
            return create(
                "AIM_SDK_BIOMETRICS",
                "LocalAuthentication",
                "Prompts_Biometrics"
            )
        }

        val succeededMapper =
            fun(duration: Int) = create(
                "AIM_SDK_PERFORMANCE",
                "LocalAuthentication",
                "MethodSuccess",
                duration
            )

        val failedMapper =
            fun(duration: Int) = create(
                "AIM_SDK_ERROR",
                "LocalAuthentication",
                "Failed",
                duration
            )

    }

    object RemoteAuthEvents {

        fun authenticate(): AnalyticEvent {
            return create(
                "AIM_SDK_METHOD",
                "RemoteAuthentication",
                "MethodInvoked"
            )
        }

        fun openBrowser(): AnalyticEvent {
                return create(
                    "AIM_SDK_BROWSER",
                    "RemoteAuthentication",
                    "Open_Browser"
                )
        }

        fun onSuccessReturn(): AnalyticEvent {
            return create(
                "AIM_SDK_RESULT",
                "RemoteAuthentication",
                "Success_Olp_Return"
            )
        }

        /**
         * Reports the stored mobile secret for remote authentication, with the caller's duration
         * as value.
         */
        val tokenSavedMapper =
            fun(duration: Int) = create(
                "AIM_SDK_TOKEN",
                "RemoteAuthentication",
                "MobileSecret_Saved",
                duration
            )

        val succeededMapper =
            fun(duration: Int) = create(
                "AIM_SDK_PERFORMANCE",
                "RemoteAuthentication",
                "MethodSuccess",
                duration
            )

        val failedMapper =
            fun(duration: Int) = create(
                "AIM_SDK_ERROR",
                "RemoteAuthentication",
                "Failed",
                duration
            )

    }

    object DisableLocalAuthEvents {
        /**
         * These three objects each expose only a MethodInvoked event with value 0 and flag false.
         */
        fun get(): AnalyticEvent = create("AIM_SDK_METHOD", "DisableLocalAuthentication", "MethodInvoked")
    }

    object ResetEvents {
        fun get(): AnalyticEvent = create("AIM_SDK_METHOD", "Reset", "MethodInvoked")
    }

    object SignOutEvents {
        fun get(): AnalyticEvent = create("AIM_SDK_METHOD", "SignOut", "MethodInvoked")
    }

}
