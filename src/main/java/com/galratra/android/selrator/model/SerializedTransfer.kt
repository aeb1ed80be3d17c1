/*
 * Lets a Punch carry a Transfer through Java serialization. The punch's three values go to the
 * superclass constructor, while the transient transfer is handled by the private
 * readObject/writeObject pair using the same GsonConfig-built parser both ways.
 */
package com.galratra.android.selrator.model

import app.util2.GsonConfig
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class SerializedTransfer(transfer: Transfer, punch: Punch): Punch(punch.associateOid, punch.deviceTimeOfPunch, punch.serverAdjustedTime){
    @Transient var transfer: Transfer = transfer

    // The transfer is stored as JSON text after the default fields.
    private fun readObject(stream: ObjectInputStream) {
        stream.defaultReadObject()
        // readBytes takes everything left in the stream, so the JSON must be the last data
        // written.
        val bytesArray: ByteArray = stream.readBytes()
        val jsonString = bytesArray.toString(Charsets.UTF_8)
        val gsonParser = GsonConfig.createGson()
        transfer = gsonParser.fromJson(jsonString, Transfer::class.java)
    }

    private fun writeObject(stream: ObjectOutputStream) {
        stream.defaultWriteObject()
        val gsonParser = GsonConfig.createGson()
        val jsonString = gsonParser.toJson(transfer)
        stream.write(jsonString.toByteArray(Charsets.UTF_8))
    }

}
