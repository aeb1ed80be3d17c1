/*
 * Holds a timestamp and a list of events, and renders itself as text through a serializer built
 * once in the companion with a fixed date pattern.
 */
package dosh.cae.model

import com.google.gson.f_2
import com.google.gson.g_2
import com.google.gson.annotations.SerializedName as c_2

import dosh.cae.event.CAEBaseEvent

import java.util.ArrayList
import java.util.Date

class CAENotification {
    /**
     * The timestamp is serialized under the key ts.
     */
    @c_2("ts")
    var timestamp : Date = Date()
    var events : List<CAEBaseEvent> = ArrayList()

    override fun toString(): String = GSON.v(this)

    companion object {
        private const val ISO_8061 = "yyyy-MM-dd'T'HH:mm:ssZ"

        private val GSON: f_2 = g_2().f(ISO_8061).b()
    }
}
