/*
 * Top-level config wrapper whose notifications section may be null.
 */
package com.galratra.android.notificationcenter.models

import androidx.annotation.Keep

@Keep
data class NativeConfig(val notifications: Notifications?)
