// Replaces Naver Map's geometry (com.naver.maps.geometry: LatLng, LatLngBounds), which the Maven
// registry does not serve. wrap() wraps a coordinate into range.
package com.naver.maps.geometry

import java.io.Serializable

data class LatLng(val latitude: Double, val longitude: Double) : Serializable {
    /** The same point with its longitude wrapped into -180..180 and its latitude clamped to -90..90. */
    fun wrap(): LatLng {
        var lng = (longitude + 180.0) % 360.0
        if (lng < 0) lng += 360.0
        return LatLng(latitude.coerceIn(-90.0, 90.0), lng - 180.0)
    }
}

data class LatLngBounds(val southWest: LatLng, val northEast: LatLng) : Serializable {
    val center: LatLng
        get() = LatLng((southWest.latitude + northEast.latitude) / 2, (southWest.longitude + northEast.longitude) / 2)

    fun contains(point: LatLng): Boolean =
        point.latitude in southWest.latitude..northEast.latitude && point.longitude in southWest.longitude..northEast.longitude

    class Builder {
        private var south = Double.NaN
        private var west = Double.NaN
        private var north = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder {
            if (south.isNaN()) {
                south = point.latitude
                north = point.latitude
                west = point.longitude
                east = point.longitude
            } else {
                south = minOf(south, point.latitude)
                north = maxOf(north, point.latitude)
                west = minOf(west, point.longitude)
                east = maxOf(east, point.longitude)
            }
            return this
        }

        /** Throws IllegalStateException when no point was included. */
        fun build(): LatLngBounds {
            check(!south.isNaN()) { "No points included" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }
}
