/*
 * Event payload holding the punch context and the clock-entry transform, serialized under
 * "eventContext" and "transform".
 */
package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PostData(@Expose @SerializedName("eventContext") var eventContext: EventContext = EventContext(), @Expose @SerializedName("transform") var transform: TransformPost = TransformPost())
