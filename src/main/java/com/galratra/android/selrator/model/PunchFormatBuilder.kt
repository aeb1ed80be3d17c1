/*
 * Wraps one event in a new PunchFormat, first setting the passed event's originator device to
 * QuickClock and replacing any originator already set.
 */
package com.galratra.android.selrator.model

class PunchFormatBuilder {

    companion object {

        @JvmStatic
        fun build(event: PunchEvent): PunchFormat {
            event.originator = PunchOriginator(
                    deviceID = "QuickClock"
            )
            val format = PunchFormat()
            format.events.add(event)

            return format
        }
    }
}
