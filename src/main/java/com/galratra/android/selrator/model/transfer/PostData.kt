package com.galratra.android.selrator.model.transfer

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The defaults allow empty construction; generate always passes both values.
 */
@Keep
data class PostData(@a_2 @c_2("eventContext") var eventContext: EventContext = EventContext(), @a_2 @c_2("transform") var transform: TransformPost = TransformPost())
