/*
 * Gson-mapped remuneration record: an optional nested rate amount per pay period, annual through
 * hourly, plus a recording basis code.
 */
package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON leave their property null; SerializedName pins each key, so renaming a
 * property keeps the wire name.
 */
data class BaseRemuneration(
    @SerializedName("annualRateAmount")
    val annualRateAmount: AnnualRateAmount? = null,
    @SerializedName("payPeriodRateAmount")
    val payPeriodRateAmount: PayPeriodRateAmount? = null,
    @SerializedName("semiMonthlyRateAmount")
    val semiMonthlyRateAmount: SemiMonthlyRateAmount? = null,
    @SerializedName("biweeklyRateAmount")
    val biweeklyRateAmount: BiweeklyRateAmount? = null,
    @SerializedName("recordingBasisCode")
    val recordingBasisCode: RecordingBasisCode? = null,
    @SerializedName("weeklyRateAmount")
    val weeklyRateAmount: WeeklyRateAmount? = null,
    @SerializedName("dailyRateAmount")
    val dailyRateAmount: DailyRateAmount? = null,
    @SerializedName("monthlyRateAmount")
    val monthlyRateAmount: MonthlyRateAmount? = null,
    @SerializedName("hourlyRateAmount")
    val hourlyRateAmount: HourlyRateAmount? = null
)
