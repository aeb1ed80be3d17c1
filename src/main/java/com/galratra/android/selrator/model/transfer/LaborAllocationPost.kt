/*
 * Carries two optional CodeType values for Gson serialization and also implements Parcelable so
 * the object can travel between Android components. writeToParcel and CREATOR must stay in step:
 * each field is written as a presence flag followed by the CodeType's own parcel data,
 * allocationCode first and then allocationTypeCode, and read back in that same order.
 */
package com.galratra.android.selrator.model.transfer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galratra.android.selrator.model.CodeType

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LaborAllocationPost(

        @Expose
        @SerializedName("allocationCode")
        var allocationCode : CodeType? = null,

        @Expose
        @SerializedName("allocationTypeCode")
        var allocationTypeCode : CodeType? = null
) : Parcelable {

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<LaborAllocationPost> = object : Parcelable.Creator<LaborAllocationPost> {
                        // Each value is preceded by a 0/1 marker telling whether it is present
                        override fun createFromParcel(parcel: Parcel): LaborAllocationPost = LaborAllocationPost(
                                if (parcel.readInt() == 0) null else CodeType.CREATOR.createFromParcel(parcel),
                                if (parcel.readInt() == 0) null else CodeType.CREATOR.createFromParcel(parcel)
                        )
                        override fun newArray(size: Int): Array<LaborAllocationPost?> = arrayOfNulls(size)
                }
        }

       override fun describeContents(): Int{
          return 0;
       }

       override fun writeToParcel(out: Parcel, flag : Int){
           // A null field is written as the flag alone, so createFromParcel skips CodeType.CREATOR
           // and the field comes back as null.
           if(allocationCode== null){
               out.writeInt(0);
           }else{
               out.writeInt(1);
               allocationCode!!.writeToParcel(out,flag);
           }

           if(allocationTypeCode== null){
               out.writeInt(0);
           }else{
               out.writeInt(1);
               allocationTypeCode!!.writeToParcel(out,flag);
           }
       }
}
