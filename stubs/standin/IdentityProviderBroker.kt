// Stand-in server part for the sign-in SDK's Identity Provider Broker (IPB; aim.sdk and
// com.welnolor.nexo call it). Not the vendor's IPB: it knows the users and devices registered with
// it. A user who signs in on its OLP page (olpSignIn) gets a one-time session id, which GET
// <path>/getSession trades (headers adpGuid, sessionId) for an SMSESSION cookie, a mobile secret
// for that device and an in-memory session token; POST <path> or <path>/returnblob with Basic
// auth deviceGuid:mobileSecret and {"refreshBlob"} trades a valid blob for a cookie and a new
// blob (the old one stops working). Errors carry the {GroupErrorCode, ErrorCode,
// ErrorDescription, transaction_id} body the SDK parses. Mount it with mount(server, path).
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class IdentityProviderBroker {

    private class Device(val userId: String, val mobileSecret: String)

    private val passwords = ConcurrentHashMap<String, String>()
    private val olpSessions = ConcurrentHashMap<String, String>()
    private val devices = ConcurrentHashMap<String, Device>()
    private val blobs = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    fun addUser(userId: String, password: String) {
        passwords[userId.lowercase()] = password
    }

    /** The OLP page's sign-in: the session id its redirect carries, or null for wrong credentials. */
    fun olpSignIn(userId: String, password: String): String? {
        if (password.isEmpty() || passwords[userId.lowercase()] != password) return null
        return hex(16).also { olpSessions[it] = userId }
    }

    /** A device that already enabled local sign-in: its GUID, secret and the refresh blob it stored. */
    fun registerDevice(deviceGuid: String, mobileSecret: String, userId: String, refreshBlob: String) {
        devices[deviceGuid] = Device(userId, mobileSecret)
        blobs[refreshBlob] = deviceGuid
    }

    fun mount(server: StandInServer, path: String) {
        server.route("GET", "$path/getSession") { getSession(it) }
        server.route("POST", path) { refresh(it) }
        server.route("POST", "$path/returnblob") { refresh(it) }
    }

    private fun getSession(call: StandInServer.Call): StandInServer.Answer {
        val guid = call.header("adpguid") ?: return refused(call, "3", "101", "No device")
        val userId = call.header("sessionid")?.let { olpSessions.remove(it) }
            ?: return refused(call, "3", "102", "Unknown session")
        val secret = hex(16)
        devices[guid] = Device(userId, secret)
        val sessionToken = hex(24)
        blobs[sessionToken] = guid
        return signedIn(JsonObject().apply {
            addProperty("mobileSecret", secret)
            addProperty("refreshBlob", sessionToken)
        })
    }

    private fun refresh(call: StandInServer.Call): StandInServer.Answer {
        val credentials = call.header("authorization")?.removePrefix("Basic ")?.trim()
            ?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
            ?: return refused(call, "3", "103", "No credentials")
        val guid = credentials.substringBefore(":")
        val device = devices[guid]
        if (device == null || device.mobileSecret != credentials.substringAfter(":")) {
            return refused(call, "3", "104", "Unknown device")
        }
        val blob = runCatching { JsonParser.parseString(call.text()).asJsonObject.get("refreshBlob").asString }.getOrNull()
        if (blob == null || blobs[blob] != guid) return refused(call, "3", "105", "Invalid refresh blob")
        blobs.remove(blob)
        val newBlob = hex(32)
        blobs[newBlob] = guid
        return signedIn(JsonObject().apply { addProperty("refreshBlob", newBlob) })
    }

    private fun signedIn(body: JsonObject) = StandInServer.Answer.json(
        200, body, mapOf("Set-Cookie" to "${StandInServer.SESSION_COOKIE}=${hex(24)}; Path=/; HttpOnly")
    )

    private fun refused(call: StandInServer.Call, group: String, code: String, description: String) =
        StandInServer.Answer.json(401, JsonObject().apply {
            addProperty("GroupErrorCode", group)
            addProperty("ErrorCode", code)
            addProperty("ErrorDescription", description)
            addProperty("transaction_id", call.query["transaction_id"] ?: "-")
        })

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
