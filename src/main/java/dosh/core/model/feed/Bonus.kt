/*
 * Models the bonus variants of a content feed item as parcelable data classes that each carry a
 * current metadata plus an optional earlier one for a single-step undo. Callers replace the
 * metadata through update and can restore it once through rollback. cloneBonus gives an
 * independent holder for such changes. Each variant serialises its fields in a fixed order, and
 * its CREATOR reads them back in that same order.
 */
package dosh.core.model.feed

import android.os.Parcel
import android.os.Parcelable

import dosh.core.model.CashBackRepresentableDetails

/**
 * Every variant overrides both metadata properties as vars, so update and rollback here work the
 * same on all of them.
 */
sealed class Bonus : Parcelable {
    abstract var metadata: BonusMetadata
    abstract var previousMetadata: BonusMetadata?
    abstract fun cloneBonus(): Bonus

    /**
     * Only one level of history is kept. With metadata M and no previous value, update(A) leaves A
     * current and M previous. A second update(B) makes A previous, so M can no longer be restored.
     */
    fun update(newBonusMetadata: BonusMetadata) {
        previousMetadata = metadata
        metadata = newBonusMetadata
    }

    /**
     * Continuing the update example, rollback restores M and clears the previous value. A second
     * rollback, or a rollback with nothing stored, leaves metadata as it is.
     */
    fun rollback() {
        previousMetadata?.let { metadata = it }
        previousMetadata = null
    }

    data class ContentFeedItemBonusAwardStart(
        override var metadata: BonusMetadata,
        val metadataAfterActivation: BonusMetadata,
        val nextBonusMetadataAfterActivation: BonusMetadata,
        override var previousMetadata: BonusMetadata? = null
    ) : Bonus() {

        /**
         * copy() copies field references only. Reassigning metadata on the clone through update or
         * rollback therefore leaves the original's fields unchanged.
         */
        override fun cloneBonus(): ContentFeedItemBonusAwardStart = copy()

        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly: metadata, the two activation
         * metadata, then the flagged previous value. The flags argument is not passed on; nested
         * writes always use 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            metadata.writeToParcel(parcel, 0)
            metadataAfterActivation.writeToParcel(parcel, 0)
            nextBonusMetadataAfterActivation.writeToParcel(parcel, 0)
            // Inside run, the receiver is the previous metadata, so writeToParcel here writes that
            // object. A 1 goes before it to mark that it is present. run returns Unit, so the
            // elvis branch writes 0 only when previousMetadata is null.
            previousMetadata?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        companion object CREATOR : Parcelable.Creator<ContentFeedItemBonusAwardStart> {
            /**
             * The presence flag is read only after all fixed fields. A nonzero value means a
             * previous metadata follows; zero restores null.
             */
            override fun createFromParcel(parcel: Parcel): ContentFeedItemBonusAwardStart =
                ContentFeedItemBonusAwardStart(
                    metadata = BonusMetadata.CREATOR.createFromParcel(parcel),
                    metadataAfterActivation = BonusMetadata.CREATOR.createFromParcel(parcel),
                    nextBonusMetadataAfterActivation = BonusMetadata.CREATOR.createFromParcel(parcel),
                    previousMetadata = if (parcel.readInt() != 0) BonusMetadata.CREATOR.createFromParcel(parcel) else null
                )

            override fun newArray(size: Int): Array<ContentFeedItemBonusAwardStart?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds only metadata and its previous value, so the parcel layout is just metadata followed
     * by the flagged previous value.
     */
    data class ContentFeedItemBonusAwardTransact(
        override var metadata: BonusMetadata,
        override var previousMetadata: BonusMetadata? = null
    ) : Bonus() {

        override fun cloneBonus(): ContentFeedItemBonusAwardTransact = copy()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            metadata.writeToParcel(parcel, 0)
            previousMetadata?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        companion object CREATOR : Parcelable.Creator<ContentFeedItemBonusAwardTransact> {
            override fun createFromParcel(parcel: Parcel): ContentFeedItemBonusAwardTransact =
                ContentFeedItemBonusAwardTransact(
                    metadata = BonusMetadata.CREATOR.createFromParcel(parcel),
                    previousMetadata = if (parcel.readInt() != 0) BonusMetadata.CREATOR.createFromParcel(parcel) else null
                )

            override fun newArray(size: Int): Array<ContentFeedItemBonusAwardTransact?> = arrayOfNulls(size)
        }
    }

    /**
     * Same parcel layout and undo behaviour as the transact variant.
     */
    data class ContentFeedItemBonusAwardShare(
        override var metadata: BonusMetadata,
        override var previousMetadata: BonusMetadata? = null
    ) : Bonus() {

        override fun cloneBonus(): ContentFeedItemBonusAwardShare = copy()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            metadata.writeToParcel(parcel, 0)
            previousMetadata?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        companion object CREATOR : Parcelable.Creator<ContentFeedItemBonusAwardShare> {
            override fun createFromParcel(parcel: Parcel): ContentFeedItemBonusAwardShare =
                ContentFeedItemBonusAwardShare(
                    metadata = BonusMetadata.CREATOR.createFromParcel(parcel),
                    previousMetadata = if (parcel.readInt() != 0) BonusMetadata.CREATOR.createFromParcel(parcel) else null
                )

            override fun newArray(size: Int): Array<ContentFeedItemBonusAwardShare?> = arrayOfNulls(size)
        }
    }

    /**
     * cashBack is a val that update and rollback never touch; only metadata and its previous value
     * change.
     */
    data class ContentFeedItemBonusAwardReward(
        override var metadata: BonusMetadata,
        val cashBack: CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails,
        override var previousMetadata: BonusMetadata? = null
    ) : Bonus() {

        override fun cloneBonus(): ContentFeedItemBonusAwardReward = copy()

        override fun describeContents(): Int = 0

        /**
         * cashBack sits between metadata and the presence flag. Moving it would misalign
         * createFromParcel, which expects the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            metadata.writeToParcel(parcel, 0)
            cashBack.writeToParcel(parcel, 0)
            previousMetadata?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        companion object CREATOR : Parcelable.Creator<ContentFeedItemBonusAwardReward> {
            override fun createFromParcel(parcel: Parcel): ContentFeedItemBonusAwardReward =
                ContentFeedItemBonusAwardReward(
                    metadata = BonusMetadata.CREATOR.createFromParcel(parcel),
                    cashBack = CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails.CREATOR.createFromParcel(parcel),
                    previousMetadata = if (parcel.readInt() != 0) BonusMetadata.CREATOR.createFromParcel(parcel) else null
                )

            /**
             * Returns an array of nulls to be filled in later, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<ContentFeedItemBonusAwardReward?> = arrayOfNulls(size)
        }
    }
}
