/*
 * Parcelable pair of a Balance amount and an availability flag; @Parcelize generates its parceling
 * code from both constructor properties.
 */
package dosh.core.model

import android.os.Parcelable
import dosh.core.model.wallet.Balance
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardLinkBonus(val amount: Balance, val available: Boolean): Parcelable
