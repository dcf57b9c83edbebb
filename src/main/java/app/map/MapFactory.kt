/*
 * Picks the map view implementation from the map type set on the FuncSet singleton, building a
 * Google or Naver view for the given context.
 */
package app.map

import android.content.Context
import me.obteno.io.data.G.MAP.TYPE as MapType
import me.obteno.io.util.FuncSet

abstract class MapFactory {
    companion object {
        fun createMapView(context: Context): MapInfoViewBase = when (FuncSet.getInstance().mapType) {
            MapType.GOOGLE -> {
                GoogleMapView(context)
            }
            MapType.NAVER -> {
                NaverMapAdapter(context)
            }
            else -> {
                GoogleMapView(context)
            }
        }
    }
}
