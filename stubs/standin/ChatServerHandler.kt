// Stand-in server part for the chat service that com.welnolor.mobilechat's ChatRepository calls
// (through the host's ChatInteractionHandler). It answers from the chat profiles and agent
// availability stored in it: the channel directory, a profile's chat configuration with its
// subjects, and whether a subject's queue is open. Meant to be mounted in the app's stand-in
// server under the chat base URL. Not yet served: the ChatProxy session calls (start, send,
// refresh, disconnect) and the chatbot calls.
package standin

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ChatServerHandler(private val baseUrl: String) {

    class Answer(val code: Int, val body: String)

    private class Profile(val subjects: List<String>, val queueName: String, var agentsOnline: Int)

    private val profiles = ConcurrentHashMap<String, Profile>()

    /** Stores a chat profile (profile/label) with the subjects a user picks from. */
    fun addProfile(profile: String, label: String, queueName: String, subjects: List<String>, agentsOnline: Int) {
        profiles["$profile/$label"] = Profile(subjects, queueName, agentsOnline)
    }

    fun handle(method: String, path: String, body: String): Answer {
        val parts = path.trim('/').split('/')
        return when {
            path.startsWith("/REST/LaAPIs/v1/GetChannels/") && parts.size >= 6 -> channels(parts[4], parts[5])
            path.startsWith("/REST/LaAPIs/v1/GetChatConfig/") && parts.size >= 6 -> chatConfig(parts[4], parts[5])
            path.startsWith("/REST/ChatAPIs/v1/CheckAvailability2/") && method == "POST" -> availability(body)
            else -> Answer(404, """{"Success":false,"Message":"not found"}""")
        }
    }

    private fun channels(profile: String, label: String): Answer {
        profiles["$profile/$label"] ?: return Answer(404, """{"Success":false,"Message":"unknown profile"}""")
        return Answer(200, JSONObject()
            .put("chatAPIBaseUrl", "$baseUrl/REST/ChatAPIs/v1/")
            .put("jwtAPIUrl", "$baseUrl/REST/JWT/v1/token")
            .put("Channels", JSONArray().put("chat"))
            .toString())
    }

    private fun chatConfig(profile: String, label: String): Answer {
        val p = profiles["$profile/$label"] ?: return Answer(404, """{"Success":false,"Message":"unknown profile"}""")
        val subjects = JSONArray()
        p.subjects.forEachIndexed { i, subject ->
            subjects.put(JSONObject().put("id", i + 1).put("chatName", p.queueName).put("subject", subject))
        }
        return Answer(200, JSONObject()
            .put("id", 0)
            .put("chatName", p.queueName)
            .put("chatConfigName", "$profile/$label")
            .put("subjectList", subjects)
            .toString())
    }

    private fun availability(body: String): Answer {
        val subject = try { JSONObject(body) } catch (e: Exception) { null }
            ?: return Answer(400, """{"Success":false,"Message":"chat config expected"}""")
        val p = profiles.values.firstOrNull { it.queueName == subject.optString("chatName") }
            ?: return Answer(404, """{"Success":false,"Message":"unknown queue"}""")
        val open = p.agentsOnline > 0
        return Answer(200, JSONObject()
            .put("open", open)
            .put("closedMessage", if (open) JSONObject.NULL else "Our agents are not available right now.")
            .put("Success", true)
            .put("Message", "")
            .toString())
    }
}
