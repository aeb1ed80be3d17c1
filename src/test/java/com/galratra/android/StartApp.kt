package com.galratra.android

import androidx.fragment.app.FragmentActivity
import com.galratra.android.auth.ui.AuthAppFragment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File

/**
 * The start command (README): `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the stand-in server before the Application is created (the app's settings read its URL),
 * runs the manifest's application and launcher activity, prints the first screen's visible texts and
 * saves its picture as app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val activity = AppStart.launch().get()
        // The sign-in screen is the sign-in mini-app's page; its script tells the screen when it has rendered.
        ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("webview_fragment") as? AuthAppFragment)
            ?.let { AppStart.pageRendered(it.mADPWebView) }
        println("== ${activity.javaClass.name} ==")
        AppStart.visibleTexts(activity).forEach { println(it) }
        val png = AppStart.screenshot(activity, File("target/start-screen.png"))
        println("== screenshot: ${png.absolutePath}")
        crash?.let { throw it }
    }

    companion object {
        lateinit var server: StandInServer
        @Volatile var crash: Throwable? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // On a device the platform's default handler ends the app after the app's own handler;
            // here the first crash is kept and fails the start.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
