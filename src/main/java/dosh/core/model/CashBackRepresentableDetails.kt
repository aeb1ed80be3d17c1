package dosh.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The cash back an offer gives: one fixed value (a percentage or an amount of money) or a range
 * between two fixed values.
 */
data class CashBackRepresentableDetails(
    val cashBackFixedDetails: CashBackFixedDetails?,
    val cashBackRangeDetails: CashBackRangeDetails?
) {

    /**
     * The cash back as analytics report it: a percentage in percent, money in its currency unit
     * (amount over 10^scaleFactor); for a range, its top. None without a value.
     */
    val analyticAmount: Float?
        get() = when (val fixed = cashBackFixedDetails ?: cashBackRangeDetails?.max) {
            is CashBackFixedDetails.CashBackPercentageDetails -> fixed.basisPoints / 100f
            is CashBackFixedDetails.CashBackMoneyDetails ->
                fixed.amount.amount?.let { it / Math.pow(10.0, (fixed.amount.scaleFactor ?: 0).toDouble()).toFloat() }
            null -> null
        }

    /** The kind of cash back analytics report: "percentage" or "money" (none without a value). */
    val analyticType: String?
        get() = when (cashBackFixedDetails ?: cashBackRangeDetails?.max) {
            is CashBackFixedDetails.CashBackPercentageDetails -> "percentage"
            is CashBackFixedDetails.CashBackMoneyDetails -> "money"
            null -> null
        }

    sealed class CashBackFixedDetails : Parcelable {
        abstract val display: String
        abstract val amplified: CashBackAmplifiedDetails?
        abstract val label: String?

        /**
         * The text to show: while amplified, the amplified value, unless [showAmplified] is false
         * (the struck-through base value).
         */
        fun getDetailsDisplay(showAmplified: Boolean = true): String =
            amplified?.cashBack?.display?.takeIf { showAmplified } ?: display

        override fun describeContents(): Int = 0

        data class CashBackPercentageDetails(
            val basisPoints: Int,
            override val display: String,
            override val amplified: CashBackAmplifiedDetails?,
            override val label: String?
        ) : CashBackFixedDetails() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(basisPoints)
                parcel.writeString(display)
                parcel.writeParcelable(amplified, flags)
                parcel.writeString(label)
            }

            companion object CREATOR : Parcelable.Creator<CashBackPercentageDetails> {
                override fun createFromParcel(parcel: Parcel) = CashBackPercentageDetails(
                    basisPoints = parcel.readInt(),
                    display = parcel.readString()!!,
                    amplified = parcel.readParcelable(CashBackAmplifiedDetails::class.java.classLoader),
                    label = parcel.readString()
                )

                override fun newArray(size: Int): Array<CashBackPercentageDetails?> = arrayOfNulls(size)
            }
        }

        data class CashBackMoneyDetails(
            val amount: MoneyDetails,
            override val display: String,
            override val amplified: CashBackAmplifiedDetails?,
            override val label: String?
        ) : CashBackFixedDetails() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(amount.currency)
                parcel.writeValue(amount.amount)
                parcel.writeValue(amount.scaleFactor)
                parcel.writeString(amount.display)
                parcel.writeString(amount.formattingLocale)
                parcel.writeString(display)
                parcel.writeParcelable(amplified, flags)
                parcel.writeString(label)
            }

            companion object CREATOR : Parcelable.Creator<CashBackMoneyDetails> {
                override fun createFromParcel(parcel: Parcel) = CashBackMoneyDetails(
                    amount = MoneyDetails(
                        currency = parcel.readString()!!,
                        amount = parcel.readValue(Int::class.java.classLoader) as Int?,
                        scaleFactor = parcel.readValue(Int::class.java.classLoader) as Int?,
                        display = parcel.readString()!!,
                        formattingLocale = parcel.readString()
                    ),
                    display = parcel.readString()!!,
                    amplified = parcel.readParcelable(CashBackAmplifiedDetails::class.java.classLoader),
                    label = parcel.readString()
                )

                override fun newArray(size: Int): Array<CashBackMoneyDetails?> = arrayOfNulls(size)
            }
        }
    }

    data class CashBackRangeDetails(
        val max: CashBackFixedDetails,
        val min: CashBackFixedDetails,
        val display: String,
        val label: String?
    )

    /** The cash back to show: the fixed value (its boosted one while boosted), else the range. */
    val display: String?
        get() = cashBackFixedDetails?.getDetailsDisplay() ?: cashBackRangeDetails?.display

    /** The words shown with the cash back, from the fixed value, else the range. */
    val label: String?
        get() = cashBackFixedDetails?.label ?: cashBackRangeDetails?.label
}
