package aim.sdk

/** The sign-in SDK's themes and layouts, under the names its activities use. */
object AppTheme {
    @JvmField
    val biometric = R.style.AppTheme_Biometric
}

object BiometricThemes {
    @JvmField
    val transparentTheme = R.style.AppTheme_Translucent
}

object BiometricLayouts {
    @JvmField
    val biometricActivity = R.layout.aim_biometric_activity

    @JvmField
    val customTabLayout = R.layout.aim_custom_tab

    @JvmField
    val bufferActivityLayout = R.layout.aim_buffer_activity
}
