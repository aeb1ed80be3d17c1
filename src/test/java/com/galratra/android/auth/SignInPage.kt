package com.galratra.android.auth

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.galratra.android.AppStart
import com.galratra.android.auth.ui.AuthAppFragment
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * What the sign-in mini-app's page (stubs/standin/AuthMiniApp.kt) does on the sign-in screen: its
 * calls to the app's registered Auth plugin, and its own post of the SiteMinder form.
 */
class SignInPage(activity: Activity) {
    val webView = ((activity as FragmentActivity).supportFragmentManager
        .findFragmentByTag("webview_fragment") as AuthAppFragment).mADPWebView

    fun fetchUser(userId: String): PluginResult =
        AppStart.callPlugin(webView, "Auth", "fetchUser", JSONArray().put(userId))!!

    /** The form post to the user's authServerURL + fccURI: the status and the answered JSON. */
    fun postForm(user: JSONObject, userId: String, password: String): Pair<Int, JSONObject> {
        val pwd = user.getJSONObject("user").getJSONObject("ADPSiteMinder").getJSONObject("PWD")
        val connection = URL(pwd.getString("authServerURL") + pwd.getString("fccURI")).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val form = "USER=" + URLEncoder.encode(userId, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8") +
            "&TARGET=" + URLEncoder.encode(pwd.getString("apiServerURL") + "/auth/v1/serverSession", "UTF-8")
        connection.outputStream.use { it.write(form.toByteArray()) }
        val status = connection.responseCode
        val body = (if (status < 400) connection.inputStream else connection.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
        return status to JSONObject(body)
    }

    fun setServerSession(answer: JSONObject): PluginResult =
        AppStart.callPlugin(webView, "Auth", "setServerSession", JSONArray().put(answer))!!

    /** The whole page: user look-up (the user handed to the app), form post, the session and the user ID handed to the app. */
    fun signIn(userId: String, password: String): PluginResult {
        val user = JSONObject(fetchUser(userId).message)
        AppStart.callPlugin(webView, "Auth", "setUser", JSONArray().put(user))
        val (status, answer) = postForm(user, userId, password)
        check(status == 200) { "refused: $answer" }
        return setServerSession(answer).also { AppStart.callPlugin(webView, "Auth", "saveUserID", JSONArray().put(userId)) }
    }
}
