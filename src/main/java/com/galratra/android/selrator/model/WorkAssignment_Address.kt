/*
 * Gson-mapped work assignment address with city, country code, postal code, first line and a
 * nested CountrySubdivisionLevel1 object; every property may be null, so callers must check before
 * use.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

data class WorkAssignment_Address (
    @field:SerializedName("cityName") val cityName: String? = null,
    @field:SerializedName("countryCode") val countryCode: String? = null,
    @field:SerializedName("postalCode") val postalCode: String? = null,
    @field:SerializedName("lineOne") val lineOne: String? = null,
    @field:SerializedName("countrySubdivisionLevel1") val countrySubdivisionLevel1: CountrySubdivisionLevel1? = null
)
