/*
 * Holds one selectable coded entry, built directly or from a CodeType, and passes it between
 * Android components as a Parcelable. Identity rests on codeValue alone, so equals and hashCode
 * treat two items with the same code as one entry in sets and maps. Only the six constructor
 * properties go through a parcel.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ListItem(
    var codeValue: String = "",
    var shortName: String = "",
    var foreignKey: String? = null,
    var defaultIndicator: Boolean? = null,
    var hideFromEmployee: Boolean? = null,
    @Transient var isHome: Boolean? = null
) : Parcelable {
    /**
     * These body fields are runtime-only: writeToParcel skips them, so an unparceled item has them
     * null, or false for isEmpty.
     */
    @Transient
    var parentKey: String? = null
    @Transient
    var parentFieldKey: String? = null
    @Transient
    var runtimeVisible: Boolean? = null
    @Transient
    var isEmpty: Boolean = false
    @Transient
    var parentCodeValues: MutableList<String>? = null
    @Transient
    var offlineParentKey: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListItem> = object : Parcelable.Creator<ListItem> {
            // Reads in exactly the order writeToParcel writes. Each nullable Boolean is a presence
            // int then a value int, so 0 means null, 1 then 1 means true, and 1 then 0 means
            // false. The !! calls expect codeValue and shortName to be present.
            override fun createFromParcel(source: Parcel): ListItem = ListItem(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Copies a CodeType, turning a null code or name into an empty string and a null
     * hideFromEmployee into false; defaultIndicator and isHome stay null.
     */
    constructor(typeCode: CodeType) : this() {
        this.codeValue = typeCode.codeValue ?: ""
        this.shortName = typeCode.shortName ?: ""
        this.foreignKey = typeCode.foreignKey
        this.hideFromEmployee = typeCode.hideFromEmployee ?: false
    }

    override fun equals(obj: Any?): Boolean = if (obj is ListItem) {
        codeValue == obj.codeValue
    } else {
        false
    }

    override fun toString(): String {
        return "ListItem(codeValue='$codeValue', shortName='$shortName', foreignKey=$foreignKey, defaultIndicator=$defaultIndicator, hideFromEmployee=$hideFromEmployee, isHome=$isHome, parentKey=$parentKey, parentFieldKey=$parentFieldKey, runtimeVisible=$runtimeVisible, isEmpty=$isEmpty)"
    }

    override fun hashCode(): Int {
        return codeValue.hashCode()
    }

    override fun describeContents(): Int = 0

    /**
     * True for empty or whitespace-only codes such as " ", and independent of the isEmpty flag.
     */
    fun isEmptyAllocationCode(): Boolean {
        return this.codeValue.isBlank()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(codeValue)
        dest.writeString(shortName)
        dest.writeString(foreignKey)
        if (defaultIndicator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (defaultIndicator == true) 1 else 0)
        }
        if (hideFromEmployee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hideFromEmployee == true) 1 else 0)
        }
        if (isHome == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHome == true) 1 else 0)
        }
    }
}
