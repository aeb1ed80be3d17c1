package com.galratra.android.location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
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
        callback.onMapReady(GoogleMap(delegate(IGoogleMapDelegate::class.java) as IGoogleMapDelegate))
    }

    companion object {
        /** The CircleOptions, MarkerOptions... given to the map, in order. */
        val added: MutableList<Any> = java.util.Collections.synchronizedList(mutableListOf())

        private fun delegate(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name.startsWith("add")) args?.firstOrNull()?.let { added += it }
            val returns = method.returnType
            when {
                returns.isInterface -> delegate(returns)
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
