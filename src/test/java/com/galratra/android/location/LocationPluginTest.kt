package com.galratra.android.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.plugins.ADPLocationPlugin
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LocationPluginTest {

    private class PageCallback : CallbackContext("ADPLocation1", null) {
        val results = mutableListOf<PluginResult>()
        override fun sendPluginResult(pluginResult: PluginResult) { results.add(pluginResult) }
    }

    @Test
    fun theDevicePositionIsAnsweredToThePage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Built as the web view's plugin graph (WebViewComponent) builds it.
        val component = GalraTraApplication.appComponent
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val plugin = ADPLocationPlugin(component.getLogger(), component.getFileStore(), component.getNetworkStore(),
            component.getRemoteConfigClient(), component.getSharedPreferences())
        plugin.privateInitialize("ADPLocation", CordovaInterfaceImpl(host), null, null)

        val enabled = PageCallback()
        plugin.execute("isLocationEnabled", JSONArray(), enabled)
        assertEquals("true", enabled.results.single().message.toString())

        val position = PageCallback()
        plugin.execute("getCurrentPosition", JSONArray().put(JSONObject().put("enableHighAccuracy", true)), position)
        AppStart.settle(200)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.7128; longitude = -74.006; accuracy = 5f; time = 1_700_000_000_000
        })
        AppStart.settle(200)
        val answer = JSONObject(position.results.single().message)
        assertEquals(40.7128, answer.getDouble("latitude"), 1e-9)
        assertEquals(-74.006, answer.getDouble("longitude"), 1e-9)
        assertEquals(5.0, answer.getDouble("accuracy"), 1e-9)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
