/*
 * Stand-in for the identity service (Amazon Cognito Identity's JSON protocol) that the offers SDK's
 * analytics ask for the user's identity id: GetId (target "AWSCognitoIdentityService.GetId") gives
 * one id per identity pool and set of logins, the same id each time it is asked again. Other
 * operations are refused. The SDK reaches it through the setting "poweredby.cognito.url".
 */
package standin

import com.google.gson.JsonObject
import stubs.server.StandInServer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CognitoIdentityHandler(server: StandInServer) {
    private val ids = ConcurrentHashMap<String, String>()

    init {
        server.route("POST", PATH) { call ->
            val request = call.json()
            if (call.header("x-amz-target") != "AWSCognitoIdentityService.GetId") {
                return@route StandInServer.Answer.json(400, JsonObject().apply {
                    addProperty("__type", "InvalidParameterException")
                    addProperty("message", "Unsupported operation: ${call.header("x-amz-target")}")
                })
            }
            val pool = request.get("IdentityPoolId")?.asString ?: ""
            val key = pool + "|" + (request.get("Logins")?.toString() ?: "")
            val id = ids.getOrPut(key) { pool.substringBefore(':') + ":" + UUID.randomUUID() }
            StandInServer.Answer.json(200, JsonObject().apply { addProperty("IdentityId", id) })
        }
    }

    companion object {
        const val PATH = "/cognito/"
    }
}
