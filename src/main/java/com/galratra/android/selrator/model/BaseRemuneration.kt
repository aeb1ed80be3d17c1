package com.galratra.android.selrator.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every rate is optional and defaults to null, so any mix may be present; readers must null-check
 * each one before using it.
 */
data class BaseRemuneration(
    @c_2("annualRateAmount")
    val annualRateAmount: AnnualRateAmount? = null,
    @c_2("payPeriodRateAmount")
    val payPeriodRateAmount: PayPeriodRateAmount? = null,
    @c_2("semiMonthlyRateAmount")
    val semiMonthlyRateAmount: SemiMonthlyRateAmount? = null,
    @c_2("biweeklyRateAmount")
    val biweeklyRateAmount: BiweeklyRateAmount? = null,
    @c_2("recordingBasisCode")
    val recordingBasisCode: RecordingBasisCode? = null,
    @c_2("weeklyRateAmount")
    val weeklyRateAmount: WeeklyRateAmount? = null,
    @c_2("dailyRateAmount")
    val dailyRateAmount: DailyRateAmount? = null,
    @c_2("monthlyRateAmount")
    val monthlyRateAmount: MonthlyRateAmount? = null,
    @c_2("hourlyRateAmount")
    val hourlyRateAmount: HourlyRateAmount? = null
)
