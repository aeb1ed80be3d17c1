package com.galratra.android

import android.os.Looper
import app.di.AppComponent

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Signs a user in through the app's own calls (user look-up, SiteMinder form post) against the
 * stand-in server and sets the session the app's graph holds, as AuthModel.loginUser does.
 */
object SignedInApp {

    fun signIn(server: StandInServer, userId: String = "ada", password: String = "pass1",
               session: com.google.gson.JsonObject = com.google.gson.JsonObject()): AppComponent {
        server.addUser(userId, password, session = session)
        val component = GalraTraApplication.getAppComponent()
        val network = component.remoteConfigClient
        val sessionManager = component.networkStore
        offMain {
            val user = network.fetchUserAuth(server.apiUrl + StandInServer.USER_PATH + userId)
            sessionManager.setUserResponse(user)
            sessionManager.setServerSession(runBlocking { network.loginUser(user, userId, password) })
        }
        assertNotNull("signed in", sessionManager.getServerSession())
        return component
    }

    /** Runs [block] on a worker thread while the main looper (where Volley answers) keeps running. */
    fun <T> offMain(block: () -> T): T {
        val result = CompletableFuture<T>()
        Thread { try { result.complete(block()) } catch (e: Throwable) { result.completeExceptionally(e) } }.start()
        val end = System.currentTimeMillis() + 20_000
        while (!result.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get(1, TimeUnit.SECONDS)
    }

    /** Lets the main looper and background calls run until [done] holds (or 10 s pass). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
