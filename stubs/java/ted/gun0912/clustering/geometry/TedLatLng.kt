// Replaces TedNaverMapClustering's TedLatLng (ted.gun0912.clustering.geometry), which the Maven
// registry does not serve: a point of a cluster item.
package ted.gun0912.clustering.geometry

data class TedLatLng(val latitude: Double, val longitude: Double)
