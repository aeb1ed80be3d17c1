package com.galratra.android.selrator

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.server.StandInServer

/**
 * The clock tests' shared setup: each test class starts its own stand-in server and records the first
 * crash of any thread (the app's crash handler would otherwise end the VM); a test throws [crash] at its end.
 */
abstract class ClockServerTest {
    companion object {
        lateinit var server: StandInServer
        @Volatile var crash: Throwable? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            crash = null
            Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
