package com.welnolor.mobileocr

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/*
  Keeps the referenced object in a process-wide map so that only its id travels through a parcel.
 */
@Serializable
class TrackedReference<ReferenceType : Any> private constructor(private var uniqueID: Int = -1) : java.io.Serializable, Parcelable {
  
  constructor(reference: ReferenceType) : this() {
    // The id is the wrapper's identity hash, and the referenced object is stored under it.
    uniqueID = System.identityHashCode(this)
  
    references[uniqueID] = reference
  }

  @Suppress("UNCHECKED_CAST")
  val reference: ReferenceType?
    get() = references[uniqueID] as ReferenceType?

  /** Drops the referenced object from the map once nothing will resolve this id again. */
  fun release() {
    references.remove(uniqueID)
  }
  
  override fun describeContents(): Int = 0
  /**
   * Equality and hash go by id alone, so an instance rebuilt from a parcel equals the one that
   * wrote it.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrackedReference<*>) return false
    return uniqueID == other.uniqueID
  }
  override fun hashCode(): Int = uniqueID
  
  override fun toString(): String = "TrackedReference(uniqueID=$uniqueID)"
  
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(uniqueID)
  }
  
  companion object {
    
    private var references = HashMap<Int, Any>()

    @JvmField
    val CREATOR = object : Parcelable.Creator<TrackedReference<Any>> {
      // Restores only the id; reference resolves only while the map in this process still holds
      // that id, and is null otherwise.
      override fun createFromParcel(parcel: Parcel) =
        TrackedReference<Any>(parcel.readInt())
      override fun newArray(size: Int): Array<TrackedReference<Any>?> = arrayOfNulls(size)
    }
    
  }
  
}
