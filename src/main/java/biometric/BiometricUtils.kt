@file:JvmName("BiometricUtils")

package biometric

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.util2.AppLog
import java.security.KeyStoreException
import java.security.ProviderException

private const val tag = "BiometricUtils"

//We know the fingerprint hardware exists, now we need to know if a strong biometric can be used on the device.
fun isBiometricAvailable(context: Context): Boolean {
    try {
        val canAuth = androidx.biometric.BiometricManager
            .from(context).canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return (canAuth == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS)
    } catch (ex: KeyStoreException) {
        AppLog.logCrash(tag, ex)
    } catch (ex: ProviderException) {
        AppLog.logCrash(tag, ex)
    }

    return false
}

fun canAuthenticate(context: Context): Boolean {
    // The cheap permission check runs first, so short-circuiting skips both canAuthenticate calls
    // when permission is missing.
    return hasBiometricPermission(context) && isHardwareDetected(context) && isBiometricAvailable(context)
}

//Check for hardware detection, if it is actually a phone/capable device.
fun isHardwareDetected(context: Context): Boolean {
    // Here -1 stands for a thrown exception.
    val canAuth: Int = try {
        androidx.biometric.BiometricManager
            .from(context)
            .canAuthenticate(
                androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
    } catch (ex: KeyStoreException) {
        AppLog.logCrash(tag, ex)
        -1
    } catch (ex: ProviderException) {
        AppLog.logCrash(tag, ex)
        -1
    }

    // If we can't auth but the API level is below R then we definitely have hardware, as this API was introduced in R
    return if ((canAuth == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) ||
        (canAuth == androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ||
        (canAuth == -1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
    ) {
        true
    } else {
        AppLog.warning("Biometric", "isHardwareDetected() canAuthenticate = $canAuth")
        false
    }
}

/**
 * USE_BIOMETRIC applies from API 28 (P) and USE_FINGERPRINT below it.
 */
private fun hasBiometricPermission(context: Context): Boolean = (when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Manifest.permission.USE_BIOMETRIC
    else -> Manifest.permission.USE_FINGERPRINT
}).run { context.checkSelfPermission(this) == PackageManager.PERMISSION_GRANTED }

fun isApi28OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
