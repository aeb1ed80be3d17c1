/*
 * Models a cash-back boost in three shapes: a fixed start–end window, a countdown to an end time,
 * and a boost with no time limit. Each shape builds a Joda interval and derives an AmplifiedState
 * from the current time given by DateTimeProvider. determinateState stores that result in the
 * mutable state, which the time-range description reads, so callers must refresh state before
 * building text. Each shape writes itself to an Android Parcel field by field.
 */
package dosh.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import dosh.core.R
import dosh.core.extensions.hoursOfDayMinimal
import dosh.core.utils.DateTimeProvider
import org.joda.time.DateTime
import org.joda.time.Interval

sealed class CashBackAmplifiedDetails(
    open val cashBack: CashBackRepresentableDetails.CashBackFixedDetails?,
    open var state: AmplifiedState = AmplifiedState.UNDEFINED
) : Parcelable {

    abstract val interval: Interval

    /**
     * Recomputes against the current time without touching the stored state, so the two can
     * disagree until determinateState runs.
     */
    fun isFinished() = calculateState() == AmplifiedState.FINISHED

    fun determinateState() {
        state = calculateState()
    }

    protected abstract fun calculateState(): AmplifiedState

    data class CashBackAmplifiedTimeRange(
        override val cashBack: CashBackRepresentableDetails.CashBackFixedDetails?,
        var start: DateTime,
        var end: DateTime,
        override var state: AmplifiedState = AmplifiedState.UNDEFINED
    ) : CashBackAmplifiedDetails(cashBack, state) {
        /**
         * Rebuilt on every read, so changes to start or end take effect at once; Joda throws
         * IllegalArgumentException when end is before start.
         */
        override val interval
            get() = Interval(start.millis, end.millis)

        /**
         * Joda intervals are half-open: for 10:00–12:00, a current time of 10:00 or 11:59 gives
         * STARTED, while 12:00 gives FINISHED, since isBefore holds once the end is at or before
         * the instant.
         */
        override fun calculateState(): AmplifiedState {
            val interval = interval
            return when {
                interval.isBefore(DateTimeProvider.currentDateTime) -> AmplifiedState.FINISHED
                interval.isAfter(DateTimeProvider.currentDateTime) -> AmplifiedState.UPCOMING
                else -> AmplifiedState.STARTED
            }
        }

        /**
         * Reads the stored state rather than recomputing it, so UNDEFINED or FINISHED give an
         * empty string; with showValue false the value slot of the format gets an empty string.
         */
        fun getDescription(applicationContext: Context, showValue: Boolean = false, isShortFormat: Boolean = false): CharSequence {
            val details = if (showValue) cashBack?.getDetailsDisplay() else EMPTY
            return if (state == AmplifiedState.UPCOMING && isShortFormat) {
                applicationContext.getString(R.string.count_down_upcoming_short, details, start.hoursOfDayMinimal(), end.hoursOfDayMinimal())
            } else if (state == AmplifiedState.UPCOMING && !isShortFormat) {
                applicationContext.getString(R.string.count_down_upcoming, details, start.hoursOfDayMinimal(), end.hoursOfDayMinimal())
            } else if (state == AmplifiedState.STARTED) {
                applicationContext.getString(R.string.count_down_started, details, end.hoursOfDayMinimal())
            } else {
                EMPTY
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the reads in createFromParcel; the state travels as its
         * enum name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(cashBack, flags)
            parcel.writeSerializable(start)
            parcel.writeSerializable(end)
            parcel.writeString(state.name)
        }

        companion object CREATOR : Parcelable.Creator<CashBackAmplifiedTimeRange> {
            override fun createFromParcel(parcel: Parcel): CashBackAmplifiedTimeRange {
                // valueOf throws if the parcelled name matches no AmplifiedState constant.
                return CashBackAmplifiedTimeRange(
                    cashBack = parcel.readParcelable(CashBackAmplifiedTimeRange::class.java.classLoader),
                    start = parcel.readSerializable() as DateTime,
                    end = parcel.readSerializable() as DateTime,
                    state = AmplifiedState.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CashBackAmplifiedTimeRange?> = arrayOfNulls(size)
        }
    }

    data class CashBackAmplifiedCountDown(
        override val cashBack: CashBackRepresentableDetails.CashBackFixedDetails?,
        val end: DateTime,
        override var state: AmplifiedState = AmplifiedState.UNDEFINED
    ) : CashBackAmplifiedDetails(cashBack) {
        /**
         * Because the interval starts at the epoch, it never lies after a present-day instant, so
         * calculateState returns only FINISHED or STARTED; with end 18:00, a current time of 18:00
         * already counts as FINISHED.
         */
        override val interval
            get() = Interval(0, end.toDateTime().millis)

        override fun calculateState(): AmplifiedState {
            return if (interval.isBefore(DateTimeProvider.currentDateTime)) AmplifiedState.FINISHED else AmplifiedState.STARTED
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(cashBack, flags)
            parcel.writeSerializable(end)
            parcel.writeString(state.name)
        }

        companion object CREATOR : Parcelable.Creator<CashBackAmplifiedCountDown> {
            override fun createFromParcel(parcel: Parcel): CashBackAmplifiedCountDown {
                return CashBackAmplifiedCountDown(
                    cashBack = parcel.readParcelable(CashBackAmplifiedCountDown::class.java.classLoader),
                    end = parcel.readSerializable() as DateTime,
                    state = AmplifiedState.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CashBackAmplifiedCountDown?> = arrayOfNulls(size)
        }
    }

    data class CashBackAmplified(
        override val cashBack: CashBackRepresentableDetails.CashBackFixedDetails?
    ) : CashBackAmplifiedDetails(cashBack) {
        /**
         * A zero-length interval at the epoch only fills the abstract member; calculateState never
         * reads it.
         */
        override val interval
            get() = Interval(0, 0)

        override fun calculateState() = AmplifiedState.STARTED

        override fun describeContents(): Int = 0

        /**
         * Only cashBack is written, so a restored instance starts with the base default UNDEFINED
         * until determinateState is called.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(cashBack, flags)
        }

        companion object CREATOR : Parcelable.Creator<CashBackAmplified> {
            override fun createFromParcel(parcel: Parcel): CashBackAmplified {
                return CashBackAmplified(
                    cashBack = parcel.readParcelable(CashBackAmplified::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<CashBackAmplified?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val EMPTY = ""

        /**
         * Data-class copy gives new start, end and state values but shares the same cashBack
         * object; with no else branch, adding a subclass stops this compiling until a branch is
         * added.
         */
        fun copy(cashBackAmplifiedDetails: CashBackAmplifiedDetails?): CashBackAmplifiedDetails? = when (cashBackAmplifiedDetails) {
            null -> null
            is CashBackAmplifiedTimeRange -> cashBackAmplifiedDetails.copy()
            is CashBackAmplifiedCountDown -> cashBackAmplifiedDetails.copy()
            is CashBackAmplified -> cashBackAmplifiedDetails.copy()
        }
    }
}
