// Replaces TedNaverMapClustering's TedLatLng (ted.gun0912.clustering.geometry), imported by the app
// as xp.ClusterLatLng (the Maven registry does not serve the library): a point of a cluster item.
// a() and b() are the latitude and longitude, as the app calls them.
package xp

data class ClusterLatLng(val latitude: Double, val longitude: Double) {
    fun a(): Double = latitude

    fun b(): Double = longitude
}
