package com.galratra.android.selrator.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * This is not a data class, so equality is by identity, not codeValue.
 */
@Keep
@Parcelize
class UnitCode (var codeValue: String? = null) : Parcelable
