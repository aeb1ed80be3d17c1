/*
 * Holds a bank-routing result as nullable mutable properties, split into a status block and a data
 * block. Every property defaults to null, so a payload that leaves out any field still decodes and
 * that field stays null. Each class is marked for kotlinx serialization and also implements
 * java.io.Serializable, and @Keep stops code shrinking from removing or renaming them.
 */
package com.welnolor.mobileocr.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
class BankRoutingResponse(
    var status: Status? = null,
    var data: Data? = null
) : Serializable {

    @Keep
    @kotlinx.serialization.Serializable
    class Status(
        var code: Int? = null,
        var statusMsg: String? = null,
        var transactionID: String? = null,
        var timestamps: Timestamps? = null,
        var imageProperties: ImageProperties? = null,
    ): Serializable {
        /**
         * Times are kept as raw strings, and nothing here parses or compares them.
         */
        @Keep
        @kotlinx.serialization.Serializable
        class Timestamps (
            var deviceStartTime: String? = null,
            var microServiceStartTime: String? = null,
            var captivaRequestStartTime: String? = null,
            var captivaResponseEndTime: String? = null
        ): Serializable

        @Keep
        @kotlinx.serialization.Serializable
        class ImageProperties (
            var size: Int? = null,
            var type: String? = null,
            var resolution: String? = null
        ): Serializable
    }

    @Keep
    @kotlinx.serialization.Serializable
    class Data (
        var bankNumber: String? = null,
        var accountNumber: String? = null,
        var routingNumber: String? = null
    ): Serializable
}
