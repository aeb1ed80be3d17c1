/*
 * Holds one batch of serialized analytics events along with the device, app, session and user
 * fields sent with them. A batch takes at most 20 events, and its id, in-flight flag and retry
 * count live in transient fields that Gson leaves out of the JSON. The batch judges whether it is
 * still worth sending from its age and its retry count.
 */
package dosh.cae.dto

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.annotations.SerializedName

class CAEBatch(
    private val device: JsonObject,
    @SerializedName("ts") private val timeStamp: String,
    private val appVersion: String,
    private val sdkVersion: String?,
    private val applicationId: String,
    private val languages: JsonArray?,
    private val sessionId: String,
    private val userId: String?,
    private val marketplaceUserId: String?,
    val events: JsonArray
) {

    companion object {
        const val MAX_EVENTS_PER_BATCH = 20
        const val MAX_RETRIES_PER_BATCH = 8
        /**
         * 24 hours: 1000 × 60 × 60 × 24 = 86,400,000 ms.
         */
        const val TIME_SPAN_MS_PER_BATCH = 1000 * 60 * 60 * 24L
        internal const val ISO_8061 = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    @Transient
    var id: Long = 0

    @Transient
    var inFlight = false

    @Transient
    var retryCounter = 0

    @Transient
    private val creationDate = SimpleDateFormat(ISO_8061, Locale.US).parse(timeStamp)

    fun addEvent(caeBaseEvent: JsonElement) {
        if (isFull()) {
            return
        }
        events.add(caeBaseEvent)
        // Adding an event resets the retry count, so the batch gets a fresh set of attempts.
        retryCounter = 0
    }

    fun isFull() = events.size() == MAX_EVENTS_PER_BATCH

    /**
     * True while the batch is under 24 hours old or has fewer than 8 retries; for example, a batch
     * that is 30 hours old with 3 retries still qualifies.
     */
    fun isRetrievable() = Date().time.let { activeTime ->
        (creationDate != null && (activeTime - creationDate.time) < TIME_SPAN_MS_PER_BATCH) || retryCounter < MAX_RETRIES_PER_BATCH
    }

    /**
     * Equality rests on id alone, so two batches that both still have id 0 compare equal.
     */
    override fun equals(other: Any?) = other is CAEBatch && this.id == other.id
    override fun hashCode() = id.hashCode()
}
