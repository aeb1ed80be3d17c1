package com.galratra.android.location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.internal.maps.zze
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy

/**
 * Stand-in for Google Play services' map renderer, which a Robolectric device does not carry (MapView
 * loads it from the Play services app): getMapAsync hands out a GoogleMap whose delegate keeps the
 * options of the markers and shapes added to it. Use with instrumentedPackages = ["com.google.android.gms.maps"].
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        callback.onMapReady(map())
    }

    companion object {
        /** The CircleOptions, MarkerOptions... given to the map, in order. */
        val added: MutableList<Any> = java.util.Collections.synchronizedList(mutableListOf())

        fun map() = GoogleMap(delegate(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)

        /** The marker-icon and camera factories, which MapsInitializer would take from Play services. */
        fun initialize() {
            BitmapDescriptorFactory.zza(delegate(zze::class.java) as zze)
            CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
        }

        private fun delegate(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name.startsWith("add")) args?.firstOrNull()?.let { added += it }
            val returns = method.returnType
            when {
                returns.isInterface -> delegate(returns)
                returns == CameraPosition::class.java -> CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 12f)
                returns == LatLng::class.java -> LatLng(0.0, 0.0)
                returns == Boolean::class.javaPrimitiveType -> false
                returns == Int::class.javaPrimitiveType -> 0
                returns == Float::class.javaPrimitiveType -> 0f
                returns == Double::class.javaPrimitiveType -> 0.0
                returns == Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
    }
}

/** The same stand-in for SupportMapFragment (which holds its own MapView): getMapAsync hands out that GoogleMap. */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    init {
        // as the fragment's creation sets up the maps API on a device, before any marker icon is made
        ShadowMapView.initialize()
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        callback.onMapReady(ShadowMapView.map())
    }
}
