package com.galratra.android.sso

/**
 * How the federated sign-in at hand was started: the user's own login, or a biometric unlock of
 * the stored refresh blob.
 */
enum class LoginType {
    LOGIN,
    BIOMETRIC
}
