// Replaces TedNaverMapClustering's Cluster and TedClusterItem (ted.gun0912.clustering.clustering),
// which the Maven registry does not serve: the items grouped at one position.
package ted.gun0912.clustering.clustering

import ted.gun0912.clustering.geometry.TedLatLng

interface TedClusterItem {
    fun getTedLatLng(): TedLatLng
}

class Cluster<T : TedClusterItem>(val position: TedLatLng, val items: Collection<T>) {
    val size: Int
        get() = items.size
}
