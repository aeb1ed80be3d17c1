package com.galratra.android.selrator.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ValidGeoLocation (var validGeoLocationID: String? = null,
                        var location: Location? = null,
                        var range: Range? = null) : Parcelable
