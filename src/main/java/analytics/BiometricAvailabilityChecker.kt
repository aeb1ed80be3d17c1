/*
 * Reports which biometric sensors the device can use for strong authentication, combining
 * BiometricManager's answer with PackageManager feature flags. getAvailableFeatures looks at the
 * features only when strong biometrics are usable or only lack enrollment, and it returns NONE,
 * one BiometricType or a Pair of two. isBiometricAvailable gives a stricter yes or no that needs
 * enrolled biometrics.
 */
package analytics

import android.content.Context
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import java.io.Serializable

class BiometricAvailabilityChecker(private val context: Context) {
    private var biometricManager: BiometricManager = BiometricManager.from(context)
    private var packageManager: PackageManager = context.packageManager

    /**
     * The return type is Serializable because the result is either a single BiometricType or a
     * Pair of them.
     */
    fun getAvailableFeatures(): Serializable {
        val authenticators = BIOMETRIC_STRONG
        // SUCCESS and NONE_ENROLLED both show strong-biometric hardware is present, so both go on
        // to the feature check; every other status gives NONE.
        return when(biometricManager.canAuthenticate(authenticators)) {
            BIOMETRIC_SUCCESS,
            BIOMETRIC_ERROR_NONE_ENROLLED -> {
                val checkList = listOf(
                    "android.hardware.fingerprint" to BiometricType.FINGERPRINT,
                    "android.hardware.biometrics.face" to BiometricType.FACE
                )
                // Keeps only the features the device declares. A phone with only the fingerprint
                // feature yields [FINGERPRINT] and returns FINGERPRINT; one with both yields
                // Pair(FINGERPRINT, FACE) in checkList order.
                val availableFeatures = checkList.filter {
                    packageManager.hasSystemFeature(it.first)
                }
                val allDevices = availableFeatures.map { it.second }
                when {
                    allDevices.isEmpty() -> BiometricType.NONE
                    allDevices.size == 1 -> allDevices.first()
                    allDevices.size == 2 -> Pair(allDevices.first(), allDevices.last())
                    else -> BiometricType.MULTIPLE
                }
            }
            else -> BiometricType.NONE
        }
    }

    /**
     * Checks BIOMETRIC_STRONG only. Only SUCCESS gives true.
     * NONE_ENROLLED gives false here, although getAvailableFeatures treats it as available.
     */
    fun isBiometricAvailable(): Boolean {
        return when(biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BIOMETRIC_ERROR_UNSUPPORTED-> false
            BIOMETRIC_SUCCESS -> true
            BIOMETRIC_STATUS_UNKNOWN -> false
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            BIOMETRIC_ERROR_NONE_ENROLLED -> false
            BIOMETRIC_ERROR_NO_HARDWARE -> false
            BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> false
            else -> false
        }
    }

}
