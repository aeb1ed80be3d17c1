package com.galratra.android.selrator.model

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

class PunchTypeAdapterFactory {

    companion object {
        @JvmStatic
        fun getPunchTypeAdapterFactory(): RuntimeTypeAdapterFactory<ClockPunch> {
            // The JSON "type" value must be exactly "SelraTor" or "TransferPunch" to pick the
            // subclass.
            val factory = RuntimeTypeAdapterFactory.of(ClockPunch::class.java, "type")
                .registerSubtype(SelraTor::class.java, "SelraTor")
                .registerSubtype(TransferPunch::class.java, "TransferPunch")
            return factory
        }
    }
}
