// Stand-in server part for the chat service that com.welnolor.mobilechat's ChatRepository calls
// (through the host's ChatInteractionHandler). It answers from the chat profiles and agent
// availability stored in it: the channel directory, a profile's chat configuration with its
// subjects, whether a subject's queue is open, and live-agent sessions (ChatProxy start, send,
// refresh, disconnect) whose transcript holds what the user sent and what an agent answered
// (agentSays stands for the agent's console), chatbot conversations (ChatBotMessages: each call
// records the user's input and answers the next reply the bot's script holds, botSays standing for
// the bot's dialog service) and the surveys posted after a chat. Mounted in the app's stand-in
// server under the chat base URL (StandInServer.chat).
package standin

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ChatServerHandler(private val baseUrl: String) {

    class Answer(val code: Int, val body: String)

    private class Profile(val subjects: List<String>, val queueName: String, var agentsOnline: Int,
                          val botService: String?, val chatbotSurvey: JSONObject?)

    /** What users typed to the bot, in order, and the bot's scripted replies still to give. */
    val botInputs = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val botReplies = java.util.concurrent.ConcurrentLinkedQueue<Pair<JSONArray, JSONObject>>()

    /** Each bot call's whole input: the text and what a reply component adds to it (e.g. userSelectedDateTime). */
    val botInputObjects = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()

    /** Surveys posted (PostSurvey), each the body the app sent. */
    val surveys = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()

    /** The bot's next reply: its "generic" output items and context keys (e.g. "survey"). */
    fun botSays(generic: JSONArray, context: JSONObject = JSONObject()) {
        botReplies.add(generic to context)
    }

    private val profiles = ConcurrentHashMap<String, Profile>()

    /** One live-agent chat: its transcript, each entry a message of the ChatProxy protocol. */
    class Session(val chatId: String, val userId: String, val secureKey: String, val nickname: String) {
        val transcript = ArrayList<JSONObject>()
        var ended = false
    }

    private val sessions = ConcurrentHashMap<String, Session>()

    fun session(chatId: String): Session? = sessions[chatId]

    fun sessions(): Collection<Session> = sessions.values

    /** An agent's answer in a session, as the agent's console would send it; the agent joins the session before its first one. */
    fun agentSays(chatId: String, nickname: String, text: String) {
        val session = sessions[chatId] ?: return
        synchronized(session) {
            if (session.transcript.none { it.getString("type") == "ParticipantJoined" && it.getJSONObject("from").getString("nickname") == nickname }) {
                session.transcript.add(message("ParticipantJoined", 2, nickname, "Agent"))
            }
            session.transcript.add(message("Message", 2, nickname, "Agent").put("text", text))
        }
    }

    private fun message(type: String, participantId: Int, nickname: String, role: String) = JSONObject()
        .put("type", type)
        .put("utcTime", System.currentTimeMillis())
        .put("from", JSONObject().put("participantId", participantId).put("nickname", nickname).put("type", role))

    /** Stores a chat profile (profile/label) with the subjects a user picks from. */
    fun addProfile(profile: String, label: String, queueName: String, subjects: List<String>, agentsOnline: Int,
                   botService: String? = null, chatbotSurvey: JSONObject? = null) {
        profiles["$profile/$label"] = Profile(subjects, queueName, agentsOnline, botService, chatbotSurvey)
    }

    fun handle(method: String, path: String, body: String): Answer {
        val parts = path.trim('/').split('/')
        return when {
            path.startsWith("/REST/LaAPIs/v1/GetChannels/") && parts.size >= 6 -> channels(parts[4], parts[5])
            path.startsWith("/REST/LaAPIs/v1/GetChatConfig/") && parts.size >= 6 -> chatConfig(parts[4], parts[5])
            path.startsWith("/REST/ChatAPIs/v1/CheckAvailability2/") && method == "POST" -> availability(body)
            path.startsWith("/REST/ChatAPIs/v1/ChatProxy/") && method == "POST" -> chatProxy(parts.drop(4), form(body))
            path.startsWith("/REST/ChatAPIs/v1/ChatBotMessages") && method == "POST" -> chatBot(body)
            path.startsWith("/REST/ChatAPIs/v1/keep-alive/") -> Answer(200, """{"Success":true}""")
            path.startsWith("/REST/ChatAPIs/v1/PostSurvey") && method == "POST" -> {
                surveys.add(JSONObject(body))
                Answer(200, """{"Success":true,"Message":""}""")
            }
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

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }
        .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun chatProxy(path: List<String>, form: Map<String, String>): Answer {
        if (path.size == 1) {
            val queue = path[0]
            profiles.values.firstOrNull { it.queueName == queue && it.agentsOnline > 0 }
                ?: return Answer(503, """{"Success":false,"Message":"no agent available"}""")
            val n = sessions.size + 1
            val session = Session("chat-$n", "user-$n", java.util.UUID.randomUUID().toString(), "You")
            session.transcript.add(message("ParticipantJoined", 1, session.nickname, "Client")
                .put("text", form["subject"] ?: ""))
            sessions[session.chatId] = session
            return Answer(200, state(session, 1).toString())
        }
        val session = sessions[path[1]] ?: return Answer(404, """{"Success":false,"Message":"no such chat"}""")
        if (form["secureKey"] != session.secureKey || form["userId"] != session.userId) {
            return Answer(403, """{"Success":false,"Message":"not this chat's user"}""")
        }
        return synchronized(session) {
            when (path[2]) {
                "send" -> {
                    session.transcript.add(message("Message", 1, session.nickname, "Client").put("text", form["message"] ?: ""))
                    Answer(200, state(session, session.transcript.size + 1).toString())
                }
                "refresh" -> {
                    val from = (form["transcriptPosition"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                    val messages = JSONArray()
                    session.transcript.drop(from - 1).forEach { messages.put(it) }
                    Answer(200, state(session, session.transcript.size + 1).put("messages", messages).put("chatEnded", session.ended).toString())
                }
                "disconnect" -> {
                    session.ended = true
                    Answer(200, state(session, session.transcript.size + 1).put("chatEnded", true).toString())
                }
                else -> Answer(404, """{"Success":false,"Message":"not found"}""")
            }
        }
    }

    /** One bot turn: the request's context carried on with a conversation id and the script's context keys. */
    private fun chatBot(body: String): Answer {
        val request = JSONObject(body)
        botInputs.add(request.optJSONObject("input")?.optString("text") ?: "")
        request.optJSONObject("input")?.let { botInputObjects.add(it) }
        val (generic, contextKeys) = botReplies.poll() ?: (JSONArray() to JSONObject())
        val context = request.optJSONObject("context") ?: JSONObject()
        if (!context.has("conversation_id")) context.put("conversation_id", "bot-" + java.util.UUID.randomUUID())
        contextKeys.keys().forEach { context.put(it, contextKeys.get(it)) }
        return Answer(200, JSONObject().put("output", JSONObject().put("generic", generic)).put("context", context).toString())
    }

    private fun state(session: Session, nextPosition: Int) = JSONObject()
        .put("chatId", session.chatId)
        .put("alias", 1)
        .put("secureKey", session.secureKey)
        .put("userId", session.userId)
        .put("nextPosition", nextPosition)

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
            .put("ChatBotServiceName", p.botService ?: JSONObject.NULL)
            .put("chatbotSurvey", p.chatbotSurvey ?: JSONObject.NULL)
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
